/*
 * Runs the player either as a browser applet or standalone inside a WebPlayerFrame; the standalone
 * path reads "key=value" arguments instead of applet parameters. start() launches one thread whose
 * run() does the setup in imo_setup() and then puts up the SelectPanel through imo_runner(). Later
 * work is driven by callbacks. SelectPanel, ImOPlay, HTimer and LegalFrame report back through the
 * two notify methods, which start a player, restart the timer-driven play, hide or reshow the
 * panel, or end the session. The imo_looping, imo_legal and sp fields are shared between the
 * player thread and these callbacks.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.TextArea;

public class WebPlayer extends Applet implements Runnable, HNotifyPlus {
    private static String CopyRight="Copyright, 1996,1997 Acmesoft, Inc. All rights reserved.";
	Thread m_WebPlayer;
	boolean m_fStandAlone = false;
	private String m_filename = "";
	private String m_mode = "";
    private final String PARAM_filename = "filename";    //Parameter names
    private final String PARAM_mode    = "mode"; 

    /**
     * Button labels; action() compares the clicked label against these exact strings, spaces
     * included, to tell the buttons apart.
     */
    static final String IMO_EXIT = " Quit ";
    static final String IMO_DELETE = " Delete ";
    static final String IMO_UNDELETE = " Restore ";


	/**
	 * With astr null this reads applet parameters; otherwise it scans "key=value" strings,
	 * matching the key case-insensitively. Each later match overwrites an earlier one, so the last
	 * wins, and null means no match. A value opening with a quote loses it, and then its closing
	 * quote if present, e.g. filename="intro" gives intro.
	 */
	String GetParameter(String key, String[] astr)
	{
		if (astr == null)
			return getParameter(key);
			
		// Appending "=" means "mode" does not match an argument such as "modex=1".
		key += "=";
		String tmp = null;
		for (int i = 0; i < astr.length; i++) {
			if (astr[i].length() >= key.length() && key.equalsIgnoreCase(astr[i].substring(0,key.length()))) {
				tmp = astr[i].substring(key.length());
				if (tmp.startsWith("\"")) {
					tmp = tmp.substring(1);
					if (tmp.endsWith("\""))
						tmp = tmp.substring(0,tmp.length()-1);
				}
			}
		}
		return tmp;
	}

	void GetParameters(String a[])
	{
		String str = GetParameter(PARAM_filename,a);
		if (str != null)
			m_filename = str;
		str = GetParameter(PARAM_mode,a);
		if (str != null)
			m_mode = str;
	}

    /*********************************************************************************************************************************
    Main
    *********************************************************************************************************************************/
    public static void main(String args[]) 
	{
		//Create a frame and show it
		WebPlayerFrame frame = new WebPlayerFrame("WebPlayer");
		// Showing then hiding the frame gives it its border, so insets() returns real sizes for
		// the 320x240 client area computed below.
		frame.show();
		frame.hide();
		frame.move(0,0);
		frame.resize(frame.insets().left + frame.insets().right + 320,
			frame.insets().top + frame.insets().bottom + 240);

		//Create the WebPlayer and place the Applet on the frame.
		WebPlayer applet_WebPlayer = new WebPlayer();
		frame.add("Center", applet_WebPlayer);
		// Must be set before init(), which reads applet parameters only when this flag is false.
		applet_WebPlayer.m_fStandAlone = true;
		if(args!=null)
			applet_WebPlayer.GetParameters(args);  		//Process incoming parameters

		//Initialize and start the Applet directly
		applet_WebPlayer.init();
		// Set after init() but before start(), so the player thread sees it in imo_setup(). With
		// it false, the legal-notice check there is skipped.
		applet_WebPlayer.imo_separate=false;
		applet_WebPlayer.start();

		frame.show();    //Show the frame
	}


    /*********************************************************************************************************************************
    Applet Construction, information and startup
    *********************************************************************************************************************************/
    public String getAppletInfo() {
		return "Name: WebPlayer\r\n" +
		       "Author: Sam Carter\r\n" +
		       "Copyright, 1996 Acmesoft Corporation\r\n" +
		       "Created with Microsoft Visual J++ Version 1.0";
	}

    public String[][] getParameterInfo() {
		String[][] info =
		{
			{ PARAM_filename, "String", "Parameter description" },
			{ PARAM_mode, "String", "Parameter description" },
		};
		return info;
	}

    public void init() {
		if(!m_fStandAlone){
			GetParameters(null);
		}
		// A null layout leaves every child placed by the explicit reshape/move calls in this
		// class.
		resize(640,480);
		setLayout(null);
    }

    // Web Player destructor
    public void destroy() {
    }

    /*********************************************************************************************************************************
    Player Events
    *********************************************************************************************************************************/
    // imoPlayer window paint
    public void paint(Graphics g)
	{
		if(imo_play != null)
			imo_play.display(g);
    }

    /**
     * Only one player thread at a time; a second start() while it runs, or once the selection
     * panel is up, does nothing.
     */
    public void start()
	{
		if(m_WebPlayer == null && sp == null) {
			m_WebPlayer = new Thread(this);
			m_WebPlayer.start();
		}
    }

    // Web Player stop
    public void stop()
	{
		if(m_WebPlayer != null) {
			m_WebPlayer.stop();
			// Clearing the reference lets a later start() create a fresh thread, if this one was
			// stopped before the selection panel was up.
			m_WebPlayer = null;
		}
    }


    public void run()
	{
		// The return value is ignored: a false caused by the legal notice still continues to
		// imo_runner(). Only the security result in oktogo stops the thread here.
		imo_setup();
		
		if (!oktogo) {
			HUtil.status(" oktogo is false, security issues ");
			return;
		}

		imo_runner();
    }


	//set up stuff - before we have selected a subject
	public boolean imo_setup()
	{
		//HENVIRONMENT SETUP
        int which=HUtil.vendor();
        HUtil.status(" Vendor:"+which);
        // The detected vendor is stored on SecurityWrapper before checkSecurity() runs.
        SecurityWrapper.browser=which;

        if(!SecurityWrapper.checkSecurity())
            oktogo=false;
        if(!oktogo)
            return false;

        HUtil.set_browser(this,!m_fStandAlone);

        ImOEnvir.setup("ImaginOn");		// setup ini files/folders/directories

		//PLAY ENVIRONMENT SETUP
		PlayEnvir.setup("imoplay.ini",false);		//READ imoplay.ini file
		wzpictures.setup(this);
		
		PlayEnvir.Debug();

		imo_id = new WPInitDlgs(null,this,imo_separate);

		imo_id.showCopyRight();

		imo_display = new WZDisplay(this,null,this,getGraphics());

		imo_display.hidecontrols();	//NO CONTROLS AT ALL
		// imo_legal starts true and is cleared only when a legal notice is required, the site mode
		// is off and the player runs in a browser. Once cleared, it waits for the LegalFrame
		// notification.
		imo_legal = true;
		
		//Legal notice has to be accepted before playing
		if(ImOEnvir.need_legal()&&!ImOEnvir.e_sitezinger&&imo_separate){
			imo_legal = false;
			imo_id.showLegal();
			return false;
		}
		return true;
	}


	public void imo_run()
	{
		//Wait until the legal notice has been accepted
		while(!imo_legal) {
			try{
				Thread.sleep(3000);
			}catch(Exception e){
			}
			HUtil.status(" Sleeping..");
		}

		String root = null;

		int button_width=70;
		int button_height=25;		
	
		Dimension d=size();
		// Buttons sit 50 pixels in from the right edge, e.g. x = 640 - 70 - 50 = 520 at the
		// default width.
		int button_position_x = d.width-button_width-50;

		Button exitbutton = new Button(IMO_EXIT);
		show();
		exitbutton.show();
		// The button is sized and added while shown, then hidden until a play starts.
		exitbutton.reshape(button_position_x, 130, button_width, button_height);
		add(exitbutton);
		exitbutton.hide();
		
		//Position the PageTextBox for text objects
		PageTextBox.reshape(2,2,d.width-4,100);
		

		String sellection=new String(m_filename);

		if(sellection!=null&&sellection.length()>0)
			sellection = new String(sellection);

		show_edit_button();
		//LOOP
		boolean looping = true;
		Object curr=null;
		while(looping)
		{
			// curr is reset to null on every pass, so the selection block below runs on each
			// iteration.
			curr=null;
			imo_looping = true;

		if(curr==null){

			if(PlayEnvir.e_edit)
				editbutton.show();
			else
				editbutton.hide();
			if(!ImOEnvir.e_sitezinger)
			{
				Image backgroundpicture = wzpictures.get(wzpictures.ip_entry);
				HUtil.debugo(" IMAGE BACKGROUND:"+backgroundpicture);
				
				if(PageTextBox!=null)
					PageTextBox.hide();

				sp = new SelectPanel(this,backgroundpicture, 600,500,getGraphics());
				add(sp);

		       	sp.move(0,0);
		       	sp.repaint();
		       	sp.show();

	          	 // Blocks on the selection dialog; an empty answer becomes null and ends the
	          	 // session below.
	          	 sellection = imo_id.showSelection();
				HUtil.status(" Selected:"+sellection.length());

				if(sellection.length()<=0)
	  				sellection=null;
	  		}
	  		else
	  			sellection="SiteZinger";

 			HUtil.status(" Selected Continues:"+sellection);

			root = "wzmedia";
			HUtil.debugo(" 1.E_WDIR:"+root);
			
			//Nothing selected: end the session
			if(sellection==null){
				if(editbutton != null)
					editbutton.hide();
	  			HUtil.status(" Wrapped Up Play Session and Return to:"+PlayEnvir.e_return_url);
				if(PlayEnvir.e_return_url != null)
					getAppletContext().showDocument(PlayEnvir.e_return_url);
				return;
			}
			
			if(sellection.length()>0)
			{
				// Builds e.g. "wzmedia/demo/demo" for selection "demo" when the separator is "/".
				root += (HEnvir.e_sfile+sellection+HEnvir.e_sfile+sellection);
 				HUtil.status(" PLAY_DIR:"+root);
			}
		
			}
			
			try
			{
				exitbutton.show();
				// A PROGRAMException here terminates the whole process, not just this session.
				imo_play = new ImOPlay(sellection,this,this,root,m_fStandAlone,null);
			}catch(PROGRAMException e){
				System.err.println(e.toString());
				System.exit(0);
			}


			imo_play.play();

			int count = 0;
			
			// WAIT FOR PLAY TO BE COMPLETE
			while(imo_looping)
			{
				try{
					Thread.sleep(1000);
					// One-second sleeps, so player state is logged about every 100 seconds.
					if(++count>=100) {		//SHOW STATE EVERY 100 SECONDS
						count=0;
						if(imo_play!=null)
							imo_play.showstate();
					}
				}catch(InterruptedException e){
	 				looping = false;
					stop();
				}
	
			}

			exitbutton.hide();
			
			// Site mode plays its fixed selection once and then leaves the loop.
			if(ImOEnvir.e_sitezinger)
				looping=false;
		}
 		HUtil.status(" Bottom Exit and Return to:"+PlayEnvir.e_return_url);
	    	
		if(PlayEnvir.e_return_url != null)
	     	getAppletContext().showDocument(PlayEnvir.e_return_url);
	}


    public boolean mouseDown(Event evt, int x, int y)
	{
	    // Returning true marks each mouse event as handled, so AWT does not pass it on to the
	    // containing component.
	    return true;
    }
    public boolean keyDown(Event event, int key)
	{
		HUtil.status("\t\t>>> WebPlayer KEYDOWN:"+event+" KEY:"+key);
	    return true;
    }
    public boolean mouseUp(Event evt, int x, int y)
	{
	    return true;
    }
    public boolean mouseDrag(Event evt, int x, int y)
	{
	    return true;
    }
    public boolean mouseMove(Event evt, int x, int y)
	{
	    return true;
    }
    public boolean mouseEnter(Event evt, int x, int y)
	{
	    return true;
    }
    public boolean mouseExit(Event evt, int x, int y)
	{
	    return true;
    }



    /*********************************************************************************************************************************
		Notification Receptor: HEnvir Objects
    *********************************************************************************************************************************/
    public void notify(boolean in,int message_id,int envir_id,Object message_data) {

		//Call from SELECT PANEL
		if(envir_id==SelectPanel.notify_base){
			HUtil.debugo(" Select Panel returns:"+message_id);

			if(message_id==SelectPanel.MSG_STOP) {
				HUtil.debugo(" Stop MSG");

				if(PageTextBox!=null)
					PageTextBox.hide();

				if(!HUtil.usebrowser()) {
					// Standalone: exit immediately
					System.exit(0);
				}else{
					// Clearing imo_looping ends the wait loop in imo_run(); imo_play is dropped so
					// paint() stops drawing it.
					imo_looping = false;
					imo_play=null;
                    if(sp!=null)
                        sp.hide();		//GET IT OUT OF THE WAY
					HUtil.gc();
				}
			}

			if(message_id==SelectPanel.MSG_PLAY) {
	  		  	String sell = (String) message_data;

 				HUtil.debugo(" Selection:"+sell);


				if(sell==null)
					return;

                    if(sp!=null)
				        sp.hide();

   					HUtil.debugo(" Play MSG");

					// imo_setup(String) builds the player and starts the run timer. If that fails,
					// the panel is put back so another subject can be chosen.
					if(!imo_setup(sell)){
                        if(sp!=null)
					        sp.show();						//TAKE BACK THE SELECTION PANEL
                    }
		    }	// end play message

			return;
		}


	}
	
	//From Timers,etc.
    public void notify(boolean in,int message_id,int envir_id) {
		if(envir_id==ImOPlay.notify_base){
			if(message_id==ImOPlay.DONE){	//Player done: close out
	 			HUtil.debugo(" DONE WITH PLAYER ");
				if(PageTextBox!=null)
					PageTextBox.hide();

				if(PageTextBox!=null)
					remove(PageTextBox);

				validate();
				repaint();

				if(sp!=null)
	       		    sp.show();
			}
			return;
		}
		
		if(envir_id==HTimer.notify_base){
			if(message_id==RUN_TIMER) {
				HUtil.status(" Run Timer returns");
				// The timer callback is where a player prepared by imo_setup(String) actually
				// starts playing.
				imo_player();
			}
			return;
		}

		if(envir_id==LegalFrame.notify_base){
			imo_legal = true;		//WE'RE LEGAL
			return;		
		}

		if(PageTextBox!=null)
			PageTextBox.hide();

		if(!HUtil.usebrowser()) {
			// Standalone: exit immediately
			System.exit(0);
		}else{
			imo_looping = false;
			imo_play=null;
			System.gc();
		}

	}

    /***************************************************************************
    		General Java entry points
    ***************************************************************************/
  	//@ Toolbar and Button Message Processor
	public boolean action(Event e, Object arg)
	{
   		// In a browser the Quit button does nothing here; standalone it exits the process.
   		if(arg.equals(IMO_EXIT)){
			if(!HUtil.usebrowser()){
				System.exit(0);
			}
		}


   		// Delete and Restore alternate: a Delete click relabels the button Restore, and a Restore
   		// click relabels it back to Delete.
   		if(arg.equals(IMO_DELETE)){
			edit_pushed(true);
		}

   		if(arg.equals(IMO_UNDELETE)){
			edit_pushed(false);
		}

		return true;
	}


	//Let's see if our image comes in
	public boolean imageUpdate(Image  img,int   infoflags,int   x,int   y,int   width,int   height) {
   		HUtil.debugo(" +++APPLET IMAGE UPDATE +++ ");
   		// Returning true asks AWT to keep sending updates for the image.
   		return true;
	}

	public boolean show_edit_button()
	{
		int button_width=70;
		int button_height=25;		
	
		Dimension d=size();
		int button_position_x = d.width-button_width-50;

		// Each call creates and adds a new hidden button; imo_run() shows it per pass only when
		// PlayEnvir.e_edit is set.
		editbutton = new Button(IMO_DELETE);

		show();

		editbutton.show();

		editbutton.reshape(button_position_x, 160+button_height, button_width, button_height);

		add(editbutton);

		editbutton.hide();
		
		//Position the PageTextBox for text objects
		PageTextBox.reshape(2,2,d.width-4,100);

		return true;
	}
	
	private boolean edit_pushed(boolean currently_ok)
	{
		HUtil.status(" EDIT_PUSHED:"+currently_ok);
		if(currently_ok)
			editbutton.setLabel(IMO_UNDELETE);
		else
			editbutton.setLabel(IMO_DELETE);

		show();
		return currently_ok;
	}


    /*****************************************************
    // ATTRIBUTES
    *****************************************************/
     boolean imo_looping = true;
     WPInitDlgs imo_id;
     WZDisplay imo_display;
     boolean imo_legal=false;

     /**
      * Controls whether the legal notice may be required and is passed to WPInitDlgs.
      */
     boolean imo_separate=true;		//false when run standalone

	 Button editbutton;

     boolean oktogo = true;


 	     /**
 	      * Once non-null, start() no longer creates a player thread; notify() hides and reshows it
 	      * around each play.
 	      */
 	     SelectPanel sp;
		 Button exitbutton;

	    HTimer imo_runtimer;
	    /**
	     * Timer id passed to HTimer and checked in notify() to recognise the run timer.
	     */
	    final static int RUN_TIMER = 1;

    	TextArea PageTextBox;

    	Component MediaViewer;

	    // MAIN ATTRIBUTES
	    ImOPlay imo_play;

        //Load IMO Screen in our little player
        public boolean imo_runner()
        {
				Image backgroundpicture = wzpictures.get(wzpictures.ip_entry);
				HUtil.debugo(" IMAGE BACKGROUND:"+backgroundpicture);
				
				size();
				// A fixed 600x500 panel placed at the origin over the applet.
				sp = new SelectPanel(this,backgroundpicture, 600,500,getGraphics());
				add(sp);

		       	sp.move(0,0);
		       	sp.repaint();
		       	sp.show();

				
	    		//Check for first time introduction
				if(sp.get_list_count()==0)
           			WZIntroFrame.launch(this);

        		return true;
        }

        //After selection, go to playing stage
        public boolean imo_setup(String node)
        {
        	// Same "wzmedia" + separator + node + separator + node layout as the loop in
        	// imo_run().
        	String root = "wzmedia"+HEnvir.e_sfile+node+HEnvir.e_sfile+node;

 			HUtil.debugo(" PLAY_DIR:"+root);

        	try {
               	// Any exception is logged and reported as false, which makes notify() reshow the
               	// selection panel.
               	imo_play = new ImOPlay(node,this,this,root,!HUtil.usebrowser(),imo_display);
        	}catch(Exception e){
        		HUtil.status(" Acmesoft Player Setup Exception:"+e );
        		return false;
        	}

        	// Playback is deferred: the timer's RUN_TIMER notification calls imo_player().
        	imo_runtimer = new HTimer(this,500,false,RUN_TIMER);
        	imo_runtimer.start();

        	return true;
        }

        public boolean imo_player()
        {
        	// Errors are logged and bring the selection panel back; the result is always true.
        	try{
        		if(imo_play!=null)
        			imo_play.play();
        	}catch(Exception e){
        		HUtil.status(" Acmesoft Player Run Exception:"+e );
                if(sp!=null)
			        sp.show();
        	}

	      	return true;
        }

} /*********** End of class *************/
