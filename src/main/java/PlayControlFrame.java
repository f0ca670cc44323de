/*
 * Builds a playback control window from image-based buttons, a hidden URL status line and a speed
 * bar, and turns their actions into messages for the WZDisplay it was given. The constructor parks
 * the frame off screen and calls init, which places each widget relative to left() and top().
 * handleEvent keeps the play and pause pushed states consistent by hand, writes speed changes back
 * to PlayEnvir.e_time_flip, and hides the frame on stop or window close. moveto places the frame
 * on screen.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

public class PlayControlFrame extends PFrame { 
	
	/* buttons */
  
	int button_x_1 = 10;
	int button_x_2 = 78;
	int button_x_3 = 142;
	int button_y_1 = 23;
	int button_y_2 = 68;
	int button_y_3 = 152;
	/**
	 * button_h sizes the online and record buttons and button_lh the play, pause and stop ones.
	 * Each x and y is passed to the PButtonSection constructor and is also used as the offset from
	 * left() and top(), so changing one field moves both together.
	 */
	int button_w = 64;
	int button_h = 28;
	int button_lh = 35;
	int x_offset;
	int y_offset;
	/**
	 * Offsets of the speed bar from left() and top().
	 */
	int x_speed = 130;
	int y_speed = 117;

	public static int UPPERRIGHT = 1;
	public static int CENTER = 2;
	/**
	 * DEFAULT is never assigned, so it is 0; moveto treats it, like any value other than
	 * UPPERRIGHT or CENTER, as the top-left position.
	 */
	public static int DEFAULT; 

	PButtonSection genericstopbutton;
	PButtonSection genericpausebutton;
	PButtonSection genericplaybutton;
	PButtonSection genericonlinebutton;
	PButtonSection genericrecordbutton;
	ImOStatusLine urlLine;
	ControlBar speed; 
	WZDisplay wzd;
	Graphics g;

	/* 
	 * Passes the controlling display instance so that 
	 * buttons can send message events.
	 */

	public PlayControlFrame(WZDisplay wzd, Image img, int fw, int fh) 
	{
		super(img, fw, fh);

		this.wzd = wzd; 
		// The frame sits off screen until moveto or another move call places it.
		move(-500, -500);
		// Captured before init because every PButtonSection receives this Graphics.
		g = getGraphics();
		init();

	}

	/**
	 * Creates no widgets, so urlLine stays null on such an instance, which setURL checks for.
	 */
	public PlayControlFrame() { }

	/* Left button offset with insets */

	public int left() {
		// Reads x_offset at call time, so widgets placed in init use the offsets in effect then;
		// frameset changes them only for later calls.
		return x_offset + insets().left;
	}

	/* Top button offset with insets */

	public int top() {
		return y_offset + insets().top;
	}

	/* Right inset */

	public int right() {
		return insets().right;
	}

	/* Bottom inset */

	public int bottom() {
		return insets().bottom;
	}

	void init() {

	   /* 
		* Pause Button 
		*/

		genericpausebutton = new PButtonSection(this.image,
			button_w,button_lh,
			g,
			button_x_2,button_y_1, 
			button_w, button_lh);
		genericpausebutton.setSticky(true);
		genericpausebutton.move(left() + button_x_2, top() + button_y_1);
		add(genericpausebutton);
		genericpausebutton.repaint(); 
    
		/* 
		 * Online Button 
		 */

		genericonlinebutton = new PButtonSection(image,
			 button_w, button_h,
			 g, 
			 button_x_1, button_y_2, 
			 button_w, button_h);
		genericonlinebutton.setSticky(false);
		genericonlinebutton.move(left() + button_x_1, 
				top() + button_y_2);
		add(genericonlinebutton);
		genericonlinebutton.repaint(); 

		/* 
		 * Play Button 
		 */

		genericplaybutton = new PButtonSection(this.image,
			button_w, button_lh,
			g, 
			button_x_1, 
			button_y_1, 
			button_w, button_lh);
		genericplaybutton.setSticky(true);
		genericplaybutton.move(left() + button_x_1, top() + button_y_1);
		// Play starts pushed; handleEvent releases it when pause, online or record is chosen.
		genericplaybutton.setstate(PButton.PUSHED);
		add(genericplaybutton);
		genericplaybutton.repaint(); 

		/* 
		 * Stop Button 
		 */

		genericstopbutton = new PButtonSection(image,
			button_w, button_lh,
			g, 
			button_x_3, button_y_1, 
			button_w, button_lh);
		genericstopbutton.setSticky(true);
		genericstopbutton.move(left() + button_x_3, top() + button_y_1);
		add(genericstopbutton);
		genericstopbutton.repaint(); 

		/* 
		 * Record Button 
		 */

		genericrecordbutton = new PButtonSection(image,
			button_w,button_h,
			g, 
			button_x_1, button_y_3, 
			button_w, button_h);
		genericrecordbutton.setSticky(false);
		genericrecordbutton.move(left() + button_x_1, top() + button_y_3);
		add(genericrecordbutton);
		genericrecordbutton.repaint(); 

		/* 
		 * Url Line 
		 */

		urlLine = new ImOStatusLine("", new Color(38,63,114), Color.white);
		urlLine.resize(270, 20); // size of url line
		urlLine.setmaxchars(50); 
		urlLine.move(left() + button_x_2 + 5, top() + button_y_2 + 3);
		add(urlLine);
		urlLine.repaint(); 
		// Stays hidden until setURL gets a non-null string.
		urlLine.hide(); 

		/* 
		 * Speed control bar 
		 */

		speed = new ControlBar(null, 
			PlayEnvir.e_time_flip, 2, 12, 
			new Color(38,63,114),
			new Color(102,153,255),
			Color.white);	 
		speed.resize(125, 20); 
		speed.changefont(14);
		speed.move(left() + x_speed, top() + y_speed);
		// The bar already shows PlayEnvir.e_time_flip before it is added.
		setSpeed(); 
		add(speed);

		/* 
		 * Set background color 
		 */
		setBackground(Color.lightGray);

		// Sets the frame mode and offsets from ImOEnvir after the widgets have been placed.
		frameset(ImOEnvir.e_pmode, 
			ImOEnvir.e_pmode_x, 
			ImOEnvir.e_pmode_y); 

		repaint();
	}
 
	private void setSpeed() {

		// Label and bar position both come from PlayEnvir.e_time_flip; a value of 4 gives the
		// label "4 sec".
		speed.setText(
			(new Integer(PlayEnvir.e_time_flip).toString()) + " sec");
		speed.cupdate(PlayEnvir.e_time_flip);
		speed.repaint();
	} 
	 
	/**
	 * Each branch sends one message to wzd and returns true, and events matching none go to
	 * PFrame. The sticky buttons are not grouped, so the branches set the other buttons by hand:
	 * pause releases play, play releases pause, and online and record release play and push pause.
	 */
	public boolean handleEvent(Event evt) {

		if (evt.id == Event.ACTION_EVENT && evt.target == genericpausebutton) {
			wzd.sendmessage(ImODisplayInterface.MSG_PAUSE); 
			genericplaybutton.setstate(PButton.NORMAL);
			return(true);
		}
		if (evt.id == Event.ACTION_EVENT && evt.target == genericonlinebutton) {
			wzd.sendmessage(ImODisplayInterface.MSG_ONLINE); 
			genericplaybutton.setstate(PButton.NORMAL);
			genericpausebutton.setstate(PButton.PUSHED);
			return(true);
		}
		if (evt.id == Event.ACTION_EVENT && evt.target == genericrecordbutton) {
			wzd.sendmessage(ImODisplayInterface.MSG_RECORD); 
			genericplaybutton.setstate(PButton.NORMAL);
			genericpausebutton.setstate(PButton.PUSHED);
			return(true);
		}
		// Closing the window is handled the same way as the stop button.
		if (evt.id == Event.WINDOW_DESTROY) {
			wzd.sendmessage(ImODisplayInterface.MSG_STOP);
			hide();
			return(true);

        }
		if (evt.id == Event.ACTION_EVENT && evt.target == genericstopbutton) {
			wzd.sendmessage(ImODisplayInterface.MSG_STOP); 
			hide();
			return(true);
		}
		if (evt.id == Event.ACTION_EVENT && evt.target == genericplaybutton) {
			wzd.sendmessage(ImODisplayInterface.MSG_PLAY); 
			genericpausebutton.setstate(PButton.NORMAL);
			return(true);
		}
		if (evt.id == Event.ACTION_EVENT && evt.target == speed) {
			// The bar's value becomes the shared flip time before the label is refreshed and the
			// display is told to pick it up.
			PlayEnvir.e_time_flip = speed.getCurrent();
			setSpeed();
			wzd.sendmessage(ImODisplayInterface.MSG_PLAY_UPDATE); 
			return(true);
		}
		return (super.handleEvent(evt));
	}

	public int getFlipSpeed() {
		return(speed.getCurrent());
	}

	public void display() {
	}

	public void paint(Graphics g) {
		super.paint(g); 
	}

	public void frameset(String frametitle, int framemode, int x, int y) {

		// A null title leaves the current title unchanged.
		if (frametitle != null) setTitle(frametitle);
		frameset(framemode, x, y);
	}


	/**
	 * Positions come from the screen size and the frame's current size. With a 1024x768 screen and
	 * a 300x200 frame, UPPERRIGHT gives x = 1024-300-5 = 719 and y = 5, and CENTER gives x =
	 * 512-150 = 362 and y = 384-100 = 284.
	 */
	public void moveto(int which) {
		Dimension d = null;
		Dimension dc = null;
		int dh = 0;
		int dw = 0;
		int yp = 0;
		int xp = 0;
		int cw = 0;
		int ch = 0;

		d = Toolkit.getDefaultToolkit().getScreenSize();
		dh = d.height;
		dw = d.width;

		HUtil.debugo(" DH:" + dh);
		HUtil.debugo(" DW:" + dw);

   		dc = this.size();  
		ch = dc.height;
		cw = dc.width;

		HUtil.debugo(" CH:" + ch);
		HUtil.debugo(" CW:" + cw);
		
		if (which == UPPERRIGHT) {
			xp = dw - cw - 5; 
			yp = 5; 
			HUtil.debugo(" MOVE TO :" + xp + " Y:" + yp);
			move(xp, yp);
			return;
		}
		if (which == CENTER) {
			xp = (dw/2) - (cw/2); 
			yp = (dh/2) - (ch/2); 
			HUtil.debugo(" MOVE TO :" + xp + " Y:" + yp);
			move(xp, yp);
			return;
		}
		// Any other value, including DEFAULT, places the frame 5 pixels from the top-left corner.
		xp = 5; 
		yp = 5; 
		HUtil.debugo(" MOVE TO :" + xp + " Y:" + yp);
		move(xp, yp);
		return;
	}

	void setURL(String str) {

		// urlLine is null when the no-argument constructor was used.
		if (urlLine == null) return;
		if (str == null)  { 
			urlLine.hide();
			return;
		}
		urlLine.setText(str);
		urlLine.show();
	}

	public void frameset(int framemode, int x, int y) {
		// framemode is inherited from PFrame; the new offsets affect only later left() and top()
		// calls, not widgets already placed.
		this.framemode = framemode;
		this.x_offset = x;
		this.y_offset = y;
		repaint(); 
		return;
	}
}
