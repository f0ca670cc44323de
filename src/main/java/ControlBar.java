/*
 * Progress bar used as a slider. Values stay clamped to the range c_min through c_max, and a mouse
 * press sets the value from the click position before being passed on as an action event.
 */
import java.awt.Color;
import java.awt.Event;

public class ControlBar extends ProgressBar
{
	int c_min = 0;
    int c_max = 100;
	int c_current = 50;

	public ControlBar(String id, int current, int min, int max, Color  fore, Color back, Color draw) {
			this(id,current,min,max);
			foreColor = fore;
			backColor = back;
			drawColor = draw;
	}
    public ControlBar(String id, int current, int min, int max) {
    		super(0,id);
    		c_current = current;
    		c_min = min;
    		c_max = max;
        	if (c_current < c_min) c_current = c_min;
			if (c_current > c_max) c_current = c_max;
    		cupdate(c_current);
			HUtil.status(" ControlBar Constructor  Text:"+id);
    }


    public void cupdate(int cur) {
			if (cur < c_min) cur = c_min;
			if (cur > c_max) cur = c_max;
			c_current = cur;
    		// The bar receives the offset from c_min and the span; for example, 40 in the range
    		// 20..120 becomes 20 of 100.
    		update(c_current - c_min, c_max - c_min);
    }


	public boolean handleEvent(Event e) {
			if (e.id == Event.MOUSE_DOWN) {
					click_update(e);
	                e.id = Event.ACTION_EVENT;
					return super.handleEvent(e);
			}
			return super.handleEvent(e);
	}


	private void click_update(Event e) {
			int mouse_pos = e.x;
			int pos_size = size().width;
			if (pos_size == 0) return;
			// Click x is scaled by span over width; for example, x 50 on a 200 px bar with range
			// 0..100 gives 25.
			int new_c = (mouse_pos * (c_max - c_min)) / pos_size;
			c_current = c_min + new_c;
			HUtil.status(" C_CURRENT NEW:"+c_current);
			setText(null);
			cupdate(c_current);
	}

	public int getCurrent() {
			HUtil.status(" Get Current:"+c_current);
		    return c_current;
	}
}
