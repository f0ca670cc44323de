/*
 * Top-level window for standalone runs; closing it disposes the window and exits the process.
 */
import java.awt.Event;
import java.awt.Frame;

class WebPlayerFrame extends Frame 
{
    public WebPlayerFrame(String str)
	{
	    super(str);
    }
    
    public boolean handleEvent(Event evt)
	{
		switch (evt.id) {
			case Event.WINDOW_DESTROY:
				dispose();
				System.exit(0);
				return true;
	    }
		return super.handleEvent(evt);
    }
}
