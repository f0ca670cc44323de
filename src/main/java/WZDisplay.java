/*
 * Presents the current page of a playback. Page elements (image, title, text, audio, video,
 * parameter, website and vzinger values) are kept in a DisplayArray; the imo_set_* methods store
 * into its slots and the imo_get_* methods read slot 0 back, cast to Image or String. display
 * draws the title and picture with the given Graphics, fills the text box and passes the parameter
 * to the PlayControlFrame. init must run before any setter or getter because it creates the array,
 * and generic_init must run before display, setTitle or showcontrols because it creates the
 * control frame.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.TextArea;

public
class WZDisplay implements ImODisplayInterface {
    
    ImOPlay imo_play;
    DisplayArray imo_darray;
    int imo_max = 3; /* keep three pages to display */
    Applet     imo_app;
    HNotify    imo_notify;
    Panel      imo_panel;
    Panel      imo_parent_panel;
    WebUtil    imo_webutil;
    Graphics   imo_g;
    String     imo_play_title;
    TextArea   PageTextBox;
    StreamMedia imo_movie;
    PlayControlFrame pcf;    /* play control panel frame */


    int imo_offsetx = 5;
    int imo_offsety = 20;
    int x_middle = 300;
    int y_middle = 180;
    int imo_summary_offsetx = 10;
    int imo_summary_offsety = 60;
    /**
     * Computed at construction: 180 - 60 = 120 pixels, so the text box ends where the picture row
     * begins at y_middle + 10.
     */
    int imo_summary_height = y_middle - imo_summary_offsety;
    int imo_summary_width = 550;
    int imo_summary_chars = 120;
    int control_x, control_y;

    private static String CopyRight = "Copyright, 1996,1997 Examplesoft, Inc. All rights reserved.";

    boolean imo_block = false;

    public boolean init() {

	imo_webutil = new WebUtil();

	imo_darray = new DisplayArray(imo_max); /* create the darray items */

        return(true);

    }


    // ============================ CONSTRUCTORS =========================

    public WZDisplay(Applet app, HNotify notify,
		     Panel parent_panel,
		     Graphics g) {
	
	imo_app = app;
	imo_notify = notify;
	imo_parent_panel = parent_panel;
	imo_g = g;

	init(); /* initialize global contants */
        generic_init(); /* create components */
        // Runs after the fields are set because setup_display checks imo_app before adding the
        // text box to the applet.
        setup_display(imo_app);
    }

    public void set_parent_to(HNotify notify) {
	imo_notify = notify;
    }




    public boolean showDocument(Applet app, String to_url,
				String screenpos)
    {
	imo_webutil.showDocument(app,to_url,screenpos);
	return(true);
    }

    // =============================== CREATION FUNCTIONS ==============


    public void display( Graphics g) {
	// Nothing is drawn while the control frame exists but is hidden, e.g. after hidecontrols or
	// imo_clear.
	if ((pcf != null) && (!pcf.isVisible())) {
	    return;
	}

        // Once the play state is DONE nothing is drawn, only a debug line is written.
        if ((imo_play != null) && (imo_play.play_state == ImOPlay.DONE)) {
            HUtil.debugo(" Don't display, DONE ");
	}
	else if (imo_darray == null) {
	    HUtil.status(" Illegal Display Items ");
	}
	else  {

	    g.setFont(new Font("Helvetica", Font.BOLD, 18));
	    String text = imo_get_text();
	    // A page with no text clears the box instead of leaving the previous page's text.
	    if (text != null) {
		if (PageTextBox != null)
		    PageTextBox.setText(text);
	    }
	    else { 
		if (PageTextBox != null)
		    PageTextBox.setText("");
	    }
	    Image pic = imo_get_image();
	    if (pic != null) {
		int height = pic.getHeight(null);
		// An image under 5 pixels in both width and height counts as missing, and so does one
		// still loading, because getWidth and getHeight return -1 until the size is known. E.g. a
		// 3x100 image is drawn, a 3x3 one gets ip_nopix.
		if ((pic.getWidth(null) < 5) && (height < 5)) {
		    if (wzpictures.ip_nopix!= null)
			HUtil.drawImage(g,wzpictures.ip_nopix, imo_offsetx, y_middle+10, imo_app);
		}
		else
		    HUtil.drawImage(g,pic, imo_offsetx, y_middle+10, imo_app);
	    }
	    else {
		if (wzpictures.ip_nopix!= null)
		    HUtil.drawImage(g,wzpictures.ip_nopix, imo_offsetx, y_middle+10, imo_app);
	    }

	    /* draw the title words */

	    String title = imo_get_title();
	    if (title != null) {
		// With the default offsets the title baseline sits at (15, 40).
		g.drawString (title, imo_offsetx+10, imo_offsety + 20);
	    }
	    String params = imo_get_param();

	    /* draw the URL change */

	    pcf.setURL(params); 
	    g.setColor(Color.black);
	
	}
    }

    // ==================== Overwritten methods =====================

    public void show () {
	if (imo_panel != null)
	    imo_panel.show();

	showcontrols();
    }

    public void repaint() {
	imo_app.repaint();
    }

    public void kill () {

        HUtil.status(" >> Display..Kill ");

    }

    public boolean show_delete(boolean confirm) {

        return false;

    }

    public void setup_display(Applet app) {
	
	/* Set up assorted fields for summary screen
	   TEXT is done in the unit calling this
	   */

	PageTextBox = new TextArea();
	PageTextBox.setEditable(false);
	PageTextBox.show();
	PageTextBox.reshape(imo_summary_offsetx, imo_summary_offsety,
			    imo_summary_width,imo_summary_height);
	// Without an applet the text box is created but added to no container.
	if (imo_app == null)
	    return;
	
	/* ADD A TEXT AREA */

	app.add(PageTextBox);
    
    }

    // ================================= INTERFACE ITEMS ================

    public void imo_set_guide(int type, String text, String command) {

	    // Type 0 gives the pause hint, any other type the hold-longer hint.
	    switch (type) {
	    
	    case 0:
		HUtil.showStatus(" Push Mouse Button to Pause Here..");
		break;
	    default:
		HUtil.showStatus(" Push Mouse Button to Hold Page Longer..");
		break;
	    }

	    return;

    }

    public void imo_set_guide(int type, String command) {

	imo_set_guide(type,"BLANK",command);        
        
    }
    
    public void imo_set_main_guide(int type, String text, String command) {
	
	switch (type) {
	    
	    case 0:
		HUtil.showStatus(" Push Mouse Button to Pause Here..");
		break;
	    default:
		HUtil.showStatus(" Push Mouse Button to Hold Page Longer..");
		break;
	    }
	
	return;

    }

    public void imo_set_debug(String text) {
    }

    public boolean imo_show_pause(boolean value) { return(true);}


public boolean imo_set_webpage(String value) { 
    HUtil.status(" SHOW WEB PAGE:" + value);
    // The page is opened through WebUtil rather than stored in the display array.
    imo_webutil.showNewNetDocument(imo_app, value);
    
    return(true);
    
}
    

public boolean imo_set_image(Image value) { 
    return(imo_darray.da_image.set(value));}

public boolean imo_set_audio(String value) { 
    return(imo_darray.da_audio.set(value)); }

public boolean imo_set_movie(String value) { 
    if (value != null) {
	// Each non-null value replaces the previous StreamMedia; the path is the prefix wzmedia plus
	// HEnvir.e_sfile plus the value, while Cue receives the bare value.
	imo_movie = new StreamMedia("wzmedia"+HEnvir.e_sfile+value, true, imo_app);
	imo_movie.Cue(value);
    }
    return(imo_darray.da_video.set(value)); }

public boolean imo_set_title(String value) { 
    return(imo_darray.da_title.set(value)); }

public boolean imo_set_text(String value) { 
    return(imo_darray.da_text.set(value)); }

public boolean imo_set_param(String value) { 
    return(imo_darray.da_param.set(value)); }

public boolean imo_set_website(String value) { 
    return(imo_darray.da_website.set(value)); }
public boolean imo_set_vzinger(String value) { 
    return(imo_darray.da_vzinger.set(value)); }

/* get display elements */


public Image imo_get_image() { 
    Image item;
    // Each getter reads slot 0 of its element list and returns null for an empty slot; the getters
    // below follow the same pattern.
    Object obj = imo_darray.da_image.get(0); 
    if (obj == null) return(null);
    item = (Image)obj;
    return(item);
} 


public String imo_get_title() {
    String item;
    Object obj = imo_darray.da_title.get(0);
    if (obj == null) return(null);
    item = (String)obj;
    return(item);
}


public String imo_get_text() {
    String item;
    Object obj = imo_darray.da_text.get(0);
    if (obj == null) return(null);
    item = (String)obj;
    return(item);
}

public String imo_get_audio() { 
    String item;
    Object obj = imo_darray.da_audio.get(0);
    if (obj == null) return(null);
    item = (String)obj;
    return(item);
}

public String imo_get_movie() { 
    String item;
    Object obj = imo_darray.da_video.get(0);
    if (obj == null) return(null);
    item = (String)obj;
    return(item);
}

public String imo_get_param() { 
    String item;
    Object obj = imo_darray.da_param.get(0);
    if (obj == null) return(null);
    item = (String)obj;
    return(item); }

public String imo_get_website() {
    String item;
    Object obj = imo_darray.da_website.get(0);
    if (obj == null) return(null);
    item = (String)obj;
     return(item);
}
public String imo_get_vzinger() { 
    String item;
    Object obj = imo_darray.da_vzinger.get(0);
    if (obj == null) return(null);
    item = (String)obj;
    return(item);
}


public void imo_clear() {
    if (PageTextBox != null)
	PageTextBox.hide();
   
    if (pcf != null)
	pcf.hide();

    // Clearing the display also calls PlayEnvir.write.
    PlayEnvir.write();

}

public void imo_reset() {
    HUtil.status(" WZDisplay imo_reset ");
    reset();
}


private void reset() {
    // Does nothing if init has not yet created the array.
    if (imo_darray != null)
        imo_darray.reset();
    return;
}    



// ============================ CONSTRUCTORS =========================



public
WZDisplay( WebPlayer player, HNotify mailto, int page_param ) {
	this(player,mailto,page_param,true); 
}


public WZDisplay( WebPlayer player, HNotify mailto,
		 int page_param, boolean show ) {
	
    // Only init and generic_init run here: no applet, notifier or text box is set, so PageTextBox
    // stays null and sendmessage returns false until set_parent_to supplies a notifier.
    init();
    generic_init();
}

    public boolean generic_init() {

    Image temp_image;

    /* finally finished initializing, now show the pcf */

    temp_image = wzpictures.get(wzpictures.ip_playcont);
    pcf = new PlayControlFrame(this, temp_image, 0, 0);
    if (pcf == null) return(false);
    // The frame takes the environment's mode and position first, then is moved with UPPERRIGHT.
    pcf.frameset(ImOEnvir.e_pmode, ImOEnvir.e_pmode_x, ImOEnvir.e_pmode_y);
    pcf.moveto(PlayControlFrame.UPPERRIGHT);

    pcf.show(); 
   return(true);
}

    public void
setTitle( String title ) {
    imo_play_title = title;
    // The frame title is the fixed prefix plus the given title, e.g. Sailing gives WebZinger
    // Player:Sailing.
    pcf.frameset("WebZinger Player:"+imo_play_title,
		    ImOEnvir.e_pmode, ImOEnvir.e_pmode_x, ImOEnvir.e_pmode_y);
    
    /* Show The PCF */
    
    if (pcf != null) pcf.show(); 
}



public boolean sendmessage(int msg) {
    if (imo_notify == null) return(false);
    // The message number goes as the who argument and notify_base as the what argument.
    imo_notify.notify(true,msg,notify_base);
    HUtil.status("Send message:" + msg);
    return(true);
}

public int getTextChars() { return(imo_summary_chars); }

public void hidecontrols() {
    if (pcf != null)
	pcf.hide();
    if (PageTextBox != null)
	PageTextBox.hide();
    // The box is emptied on hide, and showcontrols empties it again, so page text returns only on
    // the next display call.
    if (PageTextBox != null)
	PageTextBox.setText("");
}

public void showcontrols() {
    if (pcf != null)
	pcf.show();
    if (PageTextBox != null)
	PageTextBox.setText("");
    if (PageTextBox != null)
	PageTextBox.show();
}

} // end class WZDisplay
