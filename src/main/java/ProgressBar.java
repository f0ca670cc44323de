/*
 * Draws a horizontal bar filled in proportion to a percent from 0 to 100, with an optional label
 * beside or over the filled part. update works out the percent and repaints only when it changes,
 * and paint draws everything from the current size.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;

public class ProgressBar extends Canvas { 

	int percent;        // percent from 0 to 100 
	String text = "";   // Text to display
	Color foreColor = Color.green;
	Color backColor = Color.black;
	Color drawColor = Color.white;
	int fontsize = 18;
	/**
	 * -1 lies outside 0 to 100, so the first update always repaints.
	 */
	int lastpercent = -1; 


	public ProgressBar(int percent, 
		String text, Color foreColor, Color backColor, Color drawColor) {

		this(percent, text);
		this.foreColor = foreColor;
		this.backColor = backColor;
    	this.drawColor = drawColor;
	}

	public ProgressBar(int percent, String text) {
		HUtil.status(" ProgressBar Constructor Percent:" 
			+ percent 
			+ "  Text:" + text);
		this.percent = percent;
		if (text != null) {
			this.text = text;
		}


	}

	public boolean handleEvent(Event evt) {
		return (super.handleEvent(evt));
	}

	public void update(int percent) {
		this.percent = percent;
		// An unchanged value skips the repaint.
		if (this.percent != lastpercent) { 
			lastpercent = this.percent;
			repaint();
		}
	}

	public void setText(String str) { 
		// Does not repaint; the new text appears on the next paint.
		this.text = str;
	}

	public void update(int done, int total) {
		// A zero total is ignored. The long arithmetic keeps done*100 from overflowing; 3 of 8
		// gives 300/8 = 37.
		if (total == 0) return; 
		update((int)((long)done*100/(long)total));
	}

	public void paint(Graphics g) {
		Dimension d = size();
		// For a 200-pixel bar at 37 percent the filled width is 74.
		long width = d.width*(long)percent / 100L;    

		/* Write backgound boxes */
		g.setColor(backColor);

		g.fillRect(0, 0, (int)width, d.height);   // left box
		g.fillRect((int)width, 0, 
			(d.width-(int)width), d.height);   // right box

		/* Write progress bar */
 
		g.setColor(foreColor);
		// The fill is inset 2 pixels on each side of the filled width.
		g.fillRect(2, 2, ((int)width)-4, d.height-4);


		/* Write text */ 

		if (text != null && text.length() > 0) { 
			Font f = new Font("Helvetica", Font.ITALIC , fontsize);
			g.setFont(f);

			int xpos = 0; 
			int ypos = 0; 

			// Below half, the label goes just right of the fill in the bar color; otherwise it
			// starts at x 4 over the fill in the background color, so it contrasts with what lies
			// under it.
			if (percent < 50) {
				xpos = (int)width + 4;
				ypos = 0;
				g.setColor(foreColor);
			} else { 
				ypos = 0;
				xpos = 4; 
				g.setColor(backColor);
			}
			ypos = 0;
			int fheight = (getFontMetrics(f)).getAscent();
			HUtil.debugo(" FHEIGHT:" + fheight); 

			// Centers the ascent vertically and then raises the baseline 2 pixels; a height of 30
			// with an ascent of 14 gives 30 - 8 - 2 = 20.
			ypos = d.height - ((d.height - fheight) / 2);
			ypos = ypos - 2;	
			HUtil.debugo(" YPOS:" + ypos); 
			g.drawString(text, xpos, ypos);
		}
	}

	public synchronized void show() {
		super.show();
	}

	public void changefont(int size) {
		fontsize = size;	
	}
}
