/*
 * Shows a list of names read from DirCntl.Get() and five image-section buttons, and turns button
 * presses into actions. Stop and Play, and a double-click on the list, send notify calls to the
 * HNotifyPlus given to the constructor, tagged with notify_base. Record, Help and Settings act
 * directly. update() reads the names again, sorts them, refills the list through make_list and
 * selects the first entry. init starts a timer with a 10000 delay, and each timer notification
 * refreshes the list and starts a new 90000 timer, so refreshes repeat for as long as the panel
 * gets notifications.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.List;
import java.net.URL;

public class SelectPanel extends PPanel implements HNotify {
    private static String CopyRight = "Copyright, 1996,1997 Example Media Corp. All rights reserved.";
    
    /**
     * An ACTION_EVENT from this AWT List comes from a double-click on an item, and handleEvent
     * treats it like the Play button.
     */
    List Selection;
    PButtonSection stopButton; 
    PButtonSection helpButton; 
    PButtonSection recordButton;
    PButtonSection playButton;
    PButtonSection settingsButton;
    /**
     * Holds the number of entries the last make_list call added; get_list_count returns it.
     */
    public int list_count;
    
    HNotifyPlus notify;
    HTimer updatetimer;
    
    /**
     * Every notify call from this panel passes notify_base as its fourth argument, so the listener
     * can tell these messages from others. MSG_STOP or MSG_PLAY goes in the second argument.
     */
    static int notify_base 	= 12324;
    static int MSG_STOP 	= 1;
    static int MSG_PLAY		= 2;
    
    public SelectPanel(HNotifyPlus n,Applet app,URL url,int xl,int yl,Graphics gr) {
	super(app,url,xl,yl,gr);
	notify = n;
	HUtil.debugo(" Select Panel Constructor(URL):"+xl+" Y:"+yl);
	init();
    
    }
    public SelectPanel(HNotifyPlus n,Image img,int xl,int yl,Graphics gr) {
	super(img,xl,yl,gr);
	notify = n;
	HUtil.debugo(" Select Panel Constructor (Image):"+xl+" Y:"+yl);
	init();
    }
    private void init() {
	size();
	
	Selection	= new List(5, false);
	add(Selection);
	
	// The list covers x 10 to 190 and y 120 to 300, to the left of the buttons, which start at x
	// 209 or more.
	Selection.reshape(10,120,180,180);
	Selection.setBackground(Color.white);
	
	
	// Each button's x,y and width,height appear twice in the constructor call and again in move,
	// so keep all copies matching when you move a button.
	settingsButton 	= new PButtonSection(image,112,28,g,210,204,112,28);
	settingsButton.setinvert(true);
	settingsButton.move(210,204);
	add(settingsButton);
	settingsButton.repaint();
	
	
	helpButton = new PButtonSection(image,70,46,g,380,8,70,46);	
	helpButton.setinvert(true);
	helpButton.move(380,8);
	add(helpButton);	
	helpButton.repaint();
	
	stopButton = new PButtonSection(image,40,45,g,322,8,40,45);
	stopButton.setinvert(true);
	stopButton.move(322,8);
	add(stopButton);
	stopButton.repaint();
	
	recordButton  = new PButtonSection(image,119,30,g,209,123,119,30);
	recordButton.setinvert(true);
	recordButton.move(209,123);
	add(recordButton);
	recordButton.repaint();
	
	playButton = new PButtonSection(image,197,29,g,209,164,197,29);
	playButton.setinvert(true);
	playButton.move(209,164);
	add(playButton);
	playButton.repaint();
	
	
	// The list is filled once before the timer starts; usetimer schedules the first refresh.
	update();
	usetimer();	
    }
    /**
     * Each ACTION_EVENT from a known component is consumed by returning true. Every other event
     * goes to the superclass.
     */
    public boolean handleEvent(Event evt) {
        if ((evt.id == Event.ACTION_EVENT) && (evt.target == helpButton)) {
            pushed_help();
	    return true;
 	}
 	if ((evt.id == Event.ACTION_EVENT) && (evt.target == stopButton)) {
            pushed_stop();
	    return true;
 	}
 	if ((evt.id == Event.ACTION_EVENT) && (evt.target == playButton)) {
            pushed_play();
	    return true;
 	}
 	if ((evt.id == Event.ACTION_EVENT) && (evt.target == Selection)) {
            pushed_play();
	    return true;
 	}
 	if ((evt.id == Event.ACTION_EVENT) && (evt.target == recordButton)) {
            pushed_record();
	    return true;
 	}
 	if ((evt.id == Event.ACTION_EVENT) && (evt.target == settingsButton)) {
            pushed_settings();
	    return true;
 	}
 	
	return super.handleEvent(evt);    
    }
    /**
     * Refreshes the directory and reloads the list before the media editor opens.
     */
    public void pushed_settings() {
	HUtil.debugo(" Pushed Settings");
       	DirCntl.update_dir();
	update();
	ImOEnvir.EditMedia();
    }
    
    
    public void pushed_record() {
	HUtil.debugo(" Pushed Record");
	recorder.call(new ImORecordInfo());
    	return;
    }
    public void pushed_stop() {
	HUtil.debugo(" Pushed Stop");
	// With no listener, pressing Stop only writes the debug line.
	if (notify != null)
	    notify.notify(false,MSG_STOP,notify_base,null);
	return;
    }    
    public void pushed_play() {
	HUtil.debugo(" Pushed Play");
	String selection = Selection.getSelectedItem();
	if ( (HEnvir.os_mac() && (!HUtil.usebrowser())) )
	    selection = HUtil.setMacString(selection);
	HUtil.debugo (" GetSelection:"+selection);
	// getSelectedItem returns null when nothing is selected, and then no play message is sent.
	if (selection == null)
	    return;
	if (notify != null)
	    notify.notify(false,MSG_PLAY,notify_base,selection);
    }
    
    
    public boolean pushed_help()  {
	HUtil.debugo(" Help Button ");
	WebUtil w = new WebUtil();
	URL url = null;
	try {
	    // help.html is resolved against the document base. If the URL can't be built, the method
	    // returns false and opens nothing.
	    url = new URL(HUtil.getDocumentBase(),"help.html");
	} catch (Exception ee) {
	    return false;
	}
	// The "_blank" target asks the browser to open a new window.
	w.showDocument(HUtil.getApplet(),url, "_blank");
	return true;
    	
    }
    /**
     * Sorted names from the last update; make_list reads them.
     */
    private String[] names;
    /**
     * The selection is read before the list is cleared, but both branches end the same way: the
     * first entry is selected whenever at least one was added. The earlier choice is not restored.
     * Always returns true.
     */
    private boolean update() {
	
    	String selection = null;
    	if (Selection != null)
    	    selection = Selection.getSelectedItem();
    	    
    	    
	names = HUtil.sort_list(DirCntl.Get());	
	if (Selection != null)
	    Selection.clear();
	if (selection != null) {
	    
	    list_count = make_list();
	    if (list_count > 0)
		Selection.select(0);
	    
	}
	else {
	    list_count = make_list();
	    
	    if (list_count > 0)
		Selection.select(0);
	}
	HUtil.status(" list_count:"+list_count);
	
	return true;
    }
    /**
     * Adds names in order until it meets an empty string or an exception ends the loop, and
     * returns how many were added. For {"a","b",""}: it adds a, sees "b" and goes on, adds b, sees
     * "" and stops, returning 2. For {"a","b"}: after b, reading names[2] throws and the catch
     * returns 2. If names is null it returns 0. names[0] is added even when it is empty.
     */
    private int make_list() {
    	int i = 0;
	try {
	    while (true) {
		// On a Mac outside a browser, each name is shown after getInvMacString converts it.
		if (HEnvir.os_mac()) {
		    if (!HUtil.usebrowser()) {
			String mname = HUtil.getInvMacString(names[i]);
			Selection.addItem(mname);
		    }
		    else
			Selection.addItem(names[i]);
		}
		else
		    Selection. addItem(names[i]);
		
		i++;	
		if (names[i].length() > 0)
		   ;
		else 
		    break;
	    }

	}catch(Exception e) {
	    HUtil.status("Ex Found Entries:"+i);
	    return i;
	}
	HUtil.status(" Found Entries::"+i);
    	return i;
    }   
    /**
     * Only timer notifications are handled. Each one refreshes the list and starts a new 90000
     * timer, so refreshes chain one after another.
     */
    public void notify(boolean f,int x, int t) {
	if (t == HTimer.notify_base) {	// timer notification
	    update();
	    updatetimer = new HTimer(this,90000,false);
	    updatetimer.start();
	}
	return;
    }
    
    /**
     * Only the first refresh uses the shorter 10000 delay.
     */
    public void usetimer() {
	updatetimer = new HTimer(this,10000,false);
	updatetimer.start();
    }
    public int get_list_count() {
	return list_count;
    }
}
