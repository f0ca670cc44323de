/*
 * Runs the WebZinger applet as a standalone window: the frame is placed at (50,50) with size
 * 520x400, marks the applet standalone before calling init and start, puts it in the centre of a
 * BorderLayout, and closing the window ends the process.
 */
import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.Frame;

public
class WZFrame extends Frame {
    WebZinger app;

    public static void main( String args[] ) {

        WZFrame frame = new WZFrame();
        frame.show();

    }

    public WZFrame() {
        move(50, 50);
        resize(520,400);

        setLayout(new BorderLayout());

        app = new WebZinger();
        app.m_fStandAlone = true;
	app.init();
        app.start();
        add("Center", app);
        app.show();
 
        setTitle("WebZinger");
    }

    public boolean handleEvent(Event evt) {
       
        if (evt.id == Event.WINDOW_DESTROY) {
            hide();
            System.exit(0);
            return true;
        }
        else {
            return super.handleEvent(evt);
        }

    }
  
}
