/*
 * Shows an intro window drawn from a picture, with two buttons on it: yes hides the window and
 * starts the recorder with a fixed search term, while no or closing the window only hides it.
 * launch builds the frame from wzpictures.ip_intro, applies the environment's frame mode and
 * offsets, then shows it at (100,100). Button positions are measured from the frame's offsets plus
 * its insets, via left() and top().
 */
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

public
class WZIntroFrame extends PFrame {

    private String SEARCHTERM = "sailing";
    private String SEARCHNAME;
    int bh = 42;
    int bw1 = 42;
    int bw2 = 42;
    int bx1 = 66;
    int bx2 = 263;
    int by1 = 218;
    int x_offset;
    int y_offset;
    HNotify notify;
    static int notify_base=23211;

    Graphics g;

    PButtonSection yesbutton, nobutton;
    public int left() { return(x_offset + insets().left); }
    public int top() { return(y_offset + insets().top); }

    public WZIntroFrame(HNotify notify, Image imagetemp, int ix, int iy) {
        super(imagetemp,ix,iy);
	this.notify = notify;
	// Starts off screen; launch later moves it to (100,100).
	move(-500,-500);

	// init needs this Graphics, since both buttons are built with it.
	g = getGraphics();
	init();
	
    }

    public WZIntroFrame() {
	
    }

    public boolean init() {
	setTitle("Introduction to WebZinger");

	// Both buttons are 42 by 42 on one row 218 below the top, yes at x 66 and no at x 263, each
	// shifted by left() and top().
	yesbutton = new PButtonSection(image, bw1, bh, g, bx1, by1,bw1,bh);
	yesbutton.setinvert(true);
	yesbutton.setSticky(false);
	yesbutton.move(left()+bx1,top()+by1);
	add(yesbutton);
	yesbutton.repaint();

	nobutton = new PButtonSection(image, bw2, bh, g, bx2, by1,bw2,bh);
	nobutton.setinvert(true);
	nobutton.setSticky(false);
	nobutton.move(left()+bx2,top()+by1);
	add(nobutton);
	nobutton.repaint();

        return(true);
    }

    public void frameset(int mode,int x, int y) {
	framemode = mode;
	x_offset = x;
	y_offset = y;
	repaint();
    }

    public boolean handleEvent(Event evt) {

        if ((evt.id == Event.ACTION_EVENT) && 
	    (evt.target == yesbutton))
	{
	    hide();
	    // The window is hidden first, so the intro is gone before the recorder starts.
	    Launcher.launch_recorder(true,false,SEARCHTERM,null,SEARCHNAME,Launcher.SE2Mode);
	    return true;
	}
	else if ((evt.id == Event.ACTION_EVENT) && 
	    (evt.target == nobutton))
	{
	    hide();
	    return true;
	}
	else if (evt.id == Event.WINDOW_DESTROY) {
	    hide();
	    return true;
	}
	else {
	    return super.handleEvent(evt);
        }
    }

    static boolean launch(HNotify notify) {
	
	HUtil.status(" Launch WZIntroFrame ");
	WZIntroFrame frame = new WZIntroFrame(notify, wzpictures.ip_intro,0, 0);
	if (frame == null) return(false);
	// frameset changes the offsets that left() and top() use, but the buttons were already placed
	// in the constructor.
	frame.frameset(ImOEnvir.e_pmode,ImOEnvir.e_pmode_x, ImOEnvir.e_pmode_y);
	frame.move(100,100);
	frame.show();
	return(true);
    }
}
