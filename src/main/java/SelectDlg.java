/*
 * Shows a non-modal selection dialog that lists a sorted set of names and reports the user's
 * choice through an HNotifyPlus callback. The constructor builds a fixed-position layout, fills
 * the list and starts an HTimer with this dialog as its target. Each timer notification that
 * arrives while the dialog is showing reloads the list from DirCntl.Get() and starts a fresh
 * timer. handleEvent routes the buttons: Play and Exit send the selection to the callback, or null
 * for Exit, and hide the dialog. Visit Us and Record are handled in handle_new_events.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.List;
import java.awt.Rectangle;
import java.net.URL;

public class SelectDlg extends Dialog implements HNotify{
	private static String CopyRight =
 "Copyright, 1996,1997 Northwind Media. All rights reserved.";

	Button PlayButton;
	Button HelpButton;
	Button RecordButton;
	Button CancelButton;
	Label Instructions;
	List Selection;
	private HNotifyPlus notify;
	private String[] names;
	private String selected;
	private HTimer updatetimer;

	/**
	 * Passed as the message argument of every callback from notify_class, whichever button
	 * triggered it.
	 */
	public static final int notify_base = 5100;

	public SelectDlg(Frame fr, HNotifyPlus mes, String[] list, String title, String caption) {
		// The false argument makes the dialog non-modal, so show returns at once and the result
		// arrives only through the callback.
		super(fr,"SelectDlg dialog",false);
		setLayout(null);
		// addNotify creates the native peer before layout, so insets() gives real border sizes for
		// the positions computed below.
		addNotify();
		resize(insets().left + insets().right + 380, insets().top + insets().bottom + 380);
		// CancelButton shows Exit. handleEvent dispatches on the field.
		PlayButton = new Button("Play");
		PlayButton.reshape(insets().left + 276, insets().top + 120, 70, 30);
		add(PlayButton);
		HelpButton = new Button("Visit Us");
		HelpButton.reshape(insets().left + 276, insets().top + 240, 70, 30);
		add(HelpButton);
		RecordButton = new Button("Record");
		RecordButton.reshape(insets().left + 276, insets().top + 180, 70, 30);
		add(RecordButton);
		CancelButton = new Button("Exit");
		CancelButton.reshape(insets().left + 276, insets().top + 300, 70, 30);
		add(CancelButton);
		Instructions = new Label("Select Item from List:");
		Instructions.reshape(insets().left + 24, insets().top + 88, 213, 22);
		Instructions.setFont(new Font("Dialog", Font.BOLD, 14));
		Instructions.setBackground(new Color(0xffffff));
		add(Instructions);
		Selection = new List(5, false);
		add(Selection);
		Selection.reshape(insets().left + 36, insets().top + 126, 189, 180);
		setTitle("");
		notify = mes;
		setTitle(title);
		if(ImOEnvir.e_demo)
			setTitle("Demo Edition: "+title);
		Instructions.setText(caption);
		HUtil.status(" POINT A ");
		// The list follows the order produced by HUtil.sort_list, not the order of the caller's
		// array.
		names = HUtil.sort_list(list);
		if(make_list() > 0)
			Selection.select(0);
		setBackground(Color.white);
		setResizable(false);
		// The timer reports back through notify(boolean,int,int), and that handler starts each
		// later timer.
		updatetimer = new HTimer(this, 60000, false);
		updatetimer.start();
	}
    public synchronized void show(){
        // Centres the dialog on its parent, then shifts it 50 pixels right and down. A parent at
        // 0,0 sized 800 by 600 with a 400 by 400 dialog puts the dialog at 250,150.
        Rectangle bounds = getParent().bounds();
        Rectangle abounds = bounds();

        move(50 + bounds.x + (bounds.width - abounds.width)/2,
             50 + bounds.y + (bounds.height - abounds.height)/2);
        super.show();
    }
	public void paint(Graphics g){
		ImOEnvir.display_product(g, 100, 50);
	}
	public synchronized void wakeUp(){ 
		// This calls Object.notify on the dialog's monitor, not the three-argument callback below.
		// The method must be synchronized so the thread owns the monitor; otherwise notify throws
		// IllegalMonitorStateException.
		notify();
	}
	public boolean handleEvent(Event evt) {
		if (evt.id == Event.ACTION_EVENT && evt.target == CancelButton) { 
			clickedCancelButton();
			return true;
		}
		if (evt.id == Event.ACTION_EVENT && evt.target == PlayButton){ 
			clickedPlayButton();
			return true;
		}
		if (evt.id == Event.ACTION_EVENT && evt.target == Selection){ 
			selectedSelection();
			return true;
		}
		if (evt.id == Event.KEY_PRESS && evt.target == this){ 
			keyPressThis(evt);
			return true;
		}
		if (evt.id == Event.WINDOW_DESTROY){ 
			hide();
			return true;
		}
		// handle_new_events runs for every event not handled above, and its result is ignored; the
		// event always goes on to super.handleEvent.
		handle_new_events(evt);
		return super.handleEvent(evt);
	}
	public void keyPressThis(Event event) {
	}
	public void selectedSelection() {
	}
	public void clickedPlayButton() { 
		selected = Selection.getSelectedItem();
		HUtil.status(" Selection:"+selected);
		if(selected == null) // No Selection; just return
			return;
		notify_class();
		hide();
	}
	public void clickedCancelButton() { 
		// Exit reports null as the selection, which lets the callback tell a cancel from a choice.
		// Play never sends null, because it returns early when nothing is selected.
		selected = null;
		HUtil.status(" Selection:"+selected);
		notify_class();
		hide();
	}
	/*----------------------------------------------------------
							notify_class
		This function calls back to the super class if one
		was defined.
	** ---------------------------------------------------------*/
	private boolean notify_class(){
		if(notify == null)
			return false;
		// The status is always true and the control id always 0; only selected differs between
		// Play and Exit.
		notify.notify(true, 0, SelectDlg.notify_base, selected);
		return true;
	}
	/*----------------------------------------------------------
							update
		Reloads the list from the current directory listing
	** ----------------------------------------------------------*/
	private boolean update(){
		// This local shadows the selected field, so reloading leaves unchanged the value last sent
		// to the callback.
		String selected = null;
		if(Selection !=null)
			selected = Selection.getSelectedItem();
		names = HUtil.sort_list(DirCntl.Get());
		if(Selection !=null)
			Selection.clear();
		if(selected != null){
			if(make_list() > 0)
				Selection.select(0);
		}
		else
			if(make_list() > 0)
				Selection.select(0);
		return true;
	}
	private int make_list(){
		// Adds names[i], then checks the next entry and stops when that entry is empty or when
		// indexing runs past the array. For {"a","b",""} it adds a and b and returns 2 at the
		// empty string. For {"a","b"} it adds both and returns 2 from the catch.
		int i=0;
		try{
			while(true) {
				Selection.addItem(names[i++]);
				if(names[i].length() <= 0){
					HUtil.status(" Found Entries::"+i);
					return i;
				}
				HUtil.status(" Num:"+(i-1)+"  Name:"+names[i-1]);
			}
		}catch(Exception e){
			HUtil.status("Ex Found Entries:"+i);
			return i;
		}
	}
	private boolean handle_new_events(Event evt){
		if (evt.id == Event.ACTION_EVENT && evt.target == HelpButton){ 

			HUtil.status(" Help Button ");
			// When HUtil.usebrowser() is false, the Visit Us button does nothing.
			if(!(HUtil.usebrowser()))
				return false;
			WebUtil util = new WebUtil();
			URL u = null;
			try{
				// The second argument is an absolute URL, so the document base does not change the
				// result. If the URL cannot be built, the button does nothing.
				u = new URL(HUtil.getDocumentBase(),
					  "http://www.vendor.example/wzhome.html");
			}catch(Exception e){
				return false;
			}
			util.showDocument(HUtil.getApplet(), u, "_blank");
			return true;
		}
		if (evt.id == Event.ACTION_EVENT && evt.target == RecordButton){ 

			HUtil.status(" Record Button ");
			// Hands a new ImORecordInfo to recorder.call. The dialog stays open and no selection
			// is sent to the callback.
			recorder.call(new ImORecordInfo());
			return true;
		}
		return false;
	}
    public void notify(boolean status, int control_id, int message){
		// Each timer return reloads the list and starts a new timer, so the reload repeats for as
		// long as the dialog is showing.
		if( message == HTimer.notify_base && isShowing()){
			HUtil.debugo(" Returned from Timer ");
			update();
			// A new HTimer replaces the old one, and the field keeps only the latest timer.
			updatetimer = new HTimer(this, 60000, false);
			updatetimer.start();
		}
	}
}
