/*
 * Canvas that paints one line of text in a small Dialog font over a filled background, cutting the
 * text to at most maxchars characters. setText stores the string and repaints.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;

public class ImOStatusLine extends Canvas {

  /**
   * setmaxchars does not repaint, so a new limit applies only on the next paint.
   */
  int    maxchars             = 40;  // Maximum size of the text:
  String text                 = "";
  Color  foreColor            = Color.black;
  Color  backColor            = Color.lightGray;

  public void setmaxchars(int nchars) {
     maxchars = nchars;
  }

  public ImOStatusLine(String s, Color f, Color b) {
    this(s);
    foreColor = f;
    backColor = b;
  }

  public ImOStatusLine(String s) {
    // A null argument keeps the empty default text.
    if(s!=null) text = s;
  }

  public void setText(String s) {
     text = s;
     repaint();
  }

  public boolean handleEvent(Event e) {
     return super.handleEvent(e);
  }
  public void paint(Graphics g) {
    Dimension d=size();

    g.setColor(backColor);
    g.fillRect(0,0,d.width,d.height);
    g.setColor(foreColor);
    g.setFont(new Font("Dialog", Font.PLAIN, 10));
    // The background is already filled, so a null text leaves a blank bar.
    if(text == null) return;
    if(text.length()> maxchars)
    {
      // The cut string replaces text, so the lost characters stay lost even if maxchars is raised
      // later. For example, 50 characters with the default limit of 40 keep only the first 40.
      text=text.substring(0,maxchars);
    }
    try
        {
          // The baseline sits 5 pixels above the bottom edge and 3 pixels in from the left.
          g.drawString(text,3,d.height-5);
        }
        catch(Exception e)
        {
          System.out.println(" Draw Exception:"+e);
          return;
        }
  }
   public synchronized void show()
   {
      super.show();
   }
}
