/*
 * Settings window built on PFrame that shows the values held in ImOEnvir as text fields and
 * checkboxes and writes them back when either of its two buttons is pressed. Each constructor runs
 * init, which sets the title and the drawing offsets through frameset, and then init_components,
 * which places the controls relative to those offsets, fills them through showCurrent and resizes
 * the frame. On close, handleEvent hides and disposes the window and tells the optional HNotify
 * that nothing was saved. On either button it also copies the fields into ImOEnvir and saves them
 * before notifying.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.TextField;
import java.net.URL;

public class ASetFrame extends PFrame {
	/**
	 * Codes passed to HNotify.notify to say how the window ended: closed without saving, saved
	 * through the sticky record button, or saved through the advanced button.
	 */
	final static  int  CLOSE_SETTINGS =			0;
	final static  int  EXIT_SETTINGS =				1;
	final static  int	UPDATE_SETTINGS =			2;
	

	/**
	 * Set by frameset from the ImOEnvir pmode values; left() and top() add them to the insets, so
	 * they must be set before controls are placed.
	 */
	int x_offset;
	int y_offset;

	/**
	 * Set only on systems that are neither Windows nor Mac; text fields then become 30 px tall
	 * instead of 20.
	 */
	boolean larger = false;
	
	PButtonSection advancedbutton;
	PButtonSection recordbutton;
	TextField pminField;
	TextField pmaxField;
	TextField tmaxField;
	TextField tsiteField;
	TextField urlField;
	TextField smaxField;
	TextField sizeField;
	Checkbox  serverBox;
	Checkbox  blockBox;

	Graphics g;



// Windows defaults..
	int button_x_1 = 5;
	int button_y_1 = 246;
	int button_y_2 = 277;
	int button_w = 63;
	int button_h = 20;

	int field_x1 = 10;
	int field_x2 = 97;
	int field_x3 = 282;
	int field_x4 = 465;
	int field_w = 70;
	int field_h = 20;

	/**
	 * Vertical step between rows: field_y3 comes to 128 + 71 = 199, field_y5 to 57 + 71 = 128, and
	 * field_y6 to 128 + 71 = 199.
	 */
	int field_dy = 71;
	int field_y1a =  45;
	int field_y1b =  67;
	int field_y2 = 128;
	int field_y3 = field_y2 + field_dy;
	int field_y4 = 57;
	int field_y5 = field_y4 + field_dy;
	int field_y6 = field_y5 + field_dy;



	public ASetFrame() {
		super();
	}


	public int left() {
		return  x_offset + insets().left;
	}


	public int top() {
		return  y_offset + insets().top;
	}


	public int right() {
		return  insets().right;
	}


	public int bottom() {
		return  insets().bottom;
	}


public ASetFrame(Applet a, URL url, int i, int j) {
	// The flag given to PFrame is true on Windows and Mac. init must run before init_components,
	// because the latter places controls through left() and top(), which read the offsets that
	// init sets.
	super(a, url, i, j, !HEnvir.os_not_win_mac());
		init(i, j);
	init_components();
	
}


public ASetFrame(Image src, int i, int j) {
    super(src, i, j, !HEnvir.os_not_win_mac());
	init(i,j);	
	init_components();
}


	private void init_components() {

	move(25, 25);
	g = getGraphics();
	// Without a Graphics context no controls are created, and the component fields stay null.
	if (g == null) return;

	if (HEnvir.os_not_win_mac()) { 
		HUtil.status(" Set to Non Win Mac3 ");
	   larger = true;
	}

	// The button receives the frame image and its own rectangle within it, then is moved to that
	// spot shifted by left() and top().
	advancedbutton = new PButtonSection(image,button_w,button_h,g, button_x_1, button_y_1, button_w, button_h);
	advancedbutton.setSticky(false);
	advancedbutton.move(left() + button_x_1,top() + button_y_1);
	add(advancedbutton);
	advancedbutton.repaint();


	recordbutton = new PButtonSection(image,button_w,button_h,g, button_x_1, button_y_2, button_w, button_h);
	recordbutton.setSticky(true);
	recordbutton.move(left() + button_x_1,top() + button_y_2);
	add(recordbutton);
	recordbutton.repaint();

// 1st COlumn
	pminField = new java.awt.TextField();
	if (larger) {
	     pminField.resize(field_w,field_h+10);
		 // On larger fields this one moves 4 px up (41 instead of 45), while pmaxField moves 3 px
		 // down (70 instead of 67).
		 pminField.move(insets().left + field_x2, top() + field_y1a - 4);
	}
		else {
	     pminField.resize(field_w,field_h);
		 pminField.move(insets().left + field_x2, top() + field_y1a);
	}
	add(pminField);

	pmaxField = new java.awt.TextField();
	if (larger) {
	    pmaxField.resize(field_w,field_h+10);
		pmaxField.move(insets().left + field_x2, top() + field_y1b + 3);
	}
	else {
		pmaxField.resize(field_w,field_h);
		pmaxField.move(insets().left + field_x2, top() + field_y1b);
	}

	add(pmaxField);

	tmaxField = new java.awt.TextField();
	if (larger) {
		tmaxField.resize(field_w,field_h+10);
	}
	else {
	    tmaxField.resize(field_w,field_h);
	}
    tmaxField.move(insets().left + field_x1, top() + field_y2);
	add(tmaxField);

	tsiteField = new java.awt.TextField();
	if (larger) {
		tsiteField.resize(field_w,field_h+10);
	}
	else {
		tsiteField.resize(field_w,field_h);
	}
	tsiteField.move(insets().left + field_x1, top() + field_y3);
	add(tsiteField);

// 2nd Column
	urlField = new java.awt.TextField();
	if (larger) {
	     urlField.resize(field_w,field_h+10);
	} 
	else {
		urlField.resize(field_w,field_h);
	}
	urlField.move(insets().left + field_x3, top() + field_y4);
	add(urlField);

	smaxField = new java.awt.TextField();
	if (larger) {
	     smaxField.resize(field_w,field_h+10);
	} 
	else {
	    smaxField.resize(field_w,field_h);
	}
	smaxField.move(insets().left + field_x3, top() + field_y5);
	add(smaxField);

// 3rd Column
	serverBox = new Checkbox("Only this Server");
	serverBox.setBackground(Color.lightGray);
	add(serverBox);
	// reshape sets position and size at once; both checkboxes sit on row field_y6 (199), one at x
	// 465 and the other at x 282.
	serverBox.reshape(insets().left + field_x4,top() + field_y6,130,35);

	blockBox = new Checkbox("Allow 1 site per Server");
	blockBox.setBackground(Color.lightGray);
	add(blockBox);
	blockBox.reshape(insets().left + field_x3,top() + field_y6,175,35);
	// Must follow the creation of the controls, because getEnvir writes into every field and
	// checkbox.
	showCurrent();

	adv_resize(setframe_x, setframe_y);

} //init_components


private void init(int x, int y) {
    setTitle("Advanced Settings - WebZinger");
	size();
	HUtil.debugo(" Insets top:" + insets().top);
	HUtil.debugo(" Insets left:" + insets().left);


	frameset(ImOEnvir.e_pmode,ImOEnvir.e_pmode_x,ImOEnvir.e_pmode_y);

	repaint();
}
public boolean handleEvent(Event e) {
	// Closing the window saves nothing and reports false with CLOSE_SETTINGS.
	if (e.id == Event.WINDOW_DESTROY) {
	            hide();
				if (notify != null) notify.notify(false,CLOSE_SETTINGS,notify_base);
				HUtil.dispose(this);
	            return true;
	      }
		

	if (e.id == Event.ACTION_EVENT && e.target == recordbutton)  {
			try {Thread.sleep(500);} catch (Exception ei) {}
			hide();
			// Fields are copied to ImOEnvir and written before the notifier is called, so the
			// receiver sees the new values.
			getWriteCurrent();
			if (notify != null) notify.notify(true,EXIT_SETTINGS, notify_base);
			HUtil.dispose(this);
	         return true;
	}

	if (e.id == Event.ACTION_EVENT && e.target == advancedbutton)  {
			hide();
			getWriteCurrent();
			if (notify != null) notify.notify(true,UPDATE_SETTINGS,notify_base);
			HUtil.dispose(this);
	         return true;
	}
	return super.handleEvent(e);
}
private static String CopyRight =
   "Copyright, 1996,1997 Example Software, Inc. All rights reserved.";

	public static int notify_base = 19730;
	HNotify notify;

	public ASetFrame(Applet a, URL url, int i, int j, HNotify Nfy) {
		this(a,url,i,j);
		notify = Nfy;
	}


public ASetFrame(Image src, int i, int j, HNotify Nfy) {
	this(src,i,j);
	notify = Nfy;
}




public void frameset(int mode, int newx, int newy) {
	framemode = mode;
	x_offset = newx;
	y_offset = newy;
	repaint();
}

void showCurrent() {
	frameset(ImOEnvir.e_pmode,ImOEnvir.e_pmode_x,ImOEnvir.e_pmode_y);
	getEnvir();
	repaint();
}



void getCurrent() {
	putEnvir();
}

void getWriteCurrent() {
	getCurrent();
	ImOEnvir.write();
}

// Put current settings into TextField Okjects
private boolean getEnvir() {
    // Each numeric setting is shown as decimal text; urlField shows e_search_max and smaxField
    // shows e_layers.
    pminField.setText((new Integer(ImOEnvir.e_image_min)).toString());
    pmaxField.setText((new Integer(ImOEnvir.e_image_max)).toString());
    tmaxField.setText((new Long(ImOEnvir.e_total_timer)).toString());
    tsiteField.setText((new Integer(ImOEnvir.e_site_timer)).toString());
    urlField.setText( (new Integer(ImOEnvir.e_search_max)).toString());
    smaxField.setText( (new Integer( ImOEnvir.e_layers)).toString());
	serverBox.setState( ImOEnvir.e_local_server);
	blockBox.setState( ImOEnvir.e_block_same_server);
    return true;	
}


// Retrieve current settings from TextField Objects
private boolean putEnvir() {
   // The first pass only parses every field, so an entry such as "12a" makes the method return
   // false before any ImOEnvir value changes.
   int itemp=0;
   try {
        itemp = (new Integer(pminField.getText())).intValue();
        itemp = (new Integer(pmaxField.getText())).intValue();
        itemp = (new Integer(tmaxField.getText())).intValue();
        itemp = (new Integer(tsiteField.getText())).intValue();
        itemp = (new Integer(urlField.getText())).intValue();
        itemp = (new Integer(smaxField.getText())).intValue();
     }
     catch (Exception i) {
           HUtil.status(" Illegal Data Exception:"+i);
	       return false;
     }

	try {
    	ImOEnvir.e_total_timer = new Long(tmaxField.getText());
		ImOEnvir.e_site_timer = new Integer(tsiteField.getText());
		ImOEnvir.e_search_max = new Integer(urlField.getText());
		ImOEnvir.e_layers = new Integer(smaxField.getText());
		ImOEnvir.e_local_server = serverBox.getState();
		ImOEnvir.e_block_same_server = blockBox.getState();
		ImOEnvir.e_image_min = new Integer(pminField.getText());
		ImOEnvir.e_image_max = new Integer(pmaxField.getText());
	} 
	catch (Exception i) {
	       HUtil.status(" Fatal Exception:"+i);
	      return false;
	}

    return true;
}


public void adv_resize(int nx, int ny) {
	  setBackground(Color.white);
	  // The height passed to a_resize is 7 px more than requested; for example, 300 becomes 307.
	  super.a_resize(nx,ny+7);
}

}
