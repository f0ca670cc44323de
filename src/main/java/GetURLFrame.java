/*
 * AWT window with a single text field for typing a start URL, prefilled when one is given. Closing
 * the window only hides it.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.TextField;

/**
 * Url get/set/entry class
 */
public class GetURLFrame extends Frame
{
	TextField URLField;

//============================
public GetURLFrame(String dir, String url_in)
{
 super();
 setLayout(null);
 // Creates the peer so insets() reports real border sizes for the resize below.
 addNotify();
 hide();
 int wide=394;
 int high=53;
 resize(insets().left + insets().right + wide,insets().top + insets().bottom + high);
 setBackground(new Color(0xc0c0c0));
 // Leaves a 12-pixel margin on each side: 394 by 53 gives a 372 by 31 field.
 wide -= 22;
 high -= 22;
 URLField=new TextField();
 URLField.reshape(insets().left+12,insets().top+12,wide,high);
 add(URLField);
 setTitle("Start at URL: (example: http://www.sample.example)");
 setResizable(false);
 if(url_in!=null)
   URLField.setText(url_in);
}

//============================
public GetURLFrame(String dir) { this(dir,null); setTitle(dir);}

//==========================
public synchronized void show()
{
  move(0, 0);
  super.show();
}

//=========================================
public boolean handleEvent(Event evt)
{
 switch(evt.id)
 {
 // Hiding instead of disposing keeps the frame and its text reusable.
 case Event.WINDOW_DESTROY:
   {
     hide();
     return(true);
   }
 }
 return(super.handleEvent(evt));
}

}
