/*
 * A clickable image button built on PPanel's image effects. setstate moves it among NOTREADY,
 * NORMAL, MOUSEOVER, PUSHED and HIDDEN, picks the matching hide or image effect and repaints.
 * handleEvent maps mouse enter, exit, press and release onto those states. Entering PUSHED starts
 * an HTimer that later calls notify, which drops a non-sticky button back to NORMAL, so a click
 * shows only a brief pushed border.
 */
import java.applet.Applet;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

public class PButton extends PPanel implements HNotify {
 /**
  * Starts at 0, which equals NOTREADY, so an early setstate(NOTREADY) does nothing and returns
  * false.
  */
 private int state = 0;
 private boolean invertmode = false;
 boolean sticky = false;
 HTimer  button_timer;
 final static int NOTREADY = 0;
 final static int NORMAL = 1;
 final static int MOUSEOVER = 2;
 final static int PUSHED = 3;
 final static int HIDDEN = 4;
 /**
  * When true a mouse press fires the action and the release passes through unchanged; when false
  * the release fires it instead.
  */
 boolean mouse_down_mode = true;


 public void setinvert(boolean invert_mode) {
  invertmode = invert_mode;
 }

 public void notify(boolean runmode,int timer_type,int message_id) {

HUtil.status(" PButton.notify:"+message_id);
  if(message_id==HTimer.notify_base) {
   if(!sticky) {
    // Only a button still PUSHED is reset, so one the mouse has since moved over or off keeps that
    // state; clearing the timer lets the next push start a new one.
    if(state==PUSHED) setstate(NORMAL); //no flash
    button_timer = null;
   }
  }
 }

 void setSticky(boolean sticky_mode) {
   sticky = sticky_mode;
 }

 //*f* sets the state of the button
 //returns false if the state is already the same or unknown--
 //meaning drawing does not have to be redone.
 boolean setstate(int st) {
  if(state==st) return false;
  state = st;
HUtil.status(" PButton State:"+state);
  switch(state) {
   case NOTREADY: 
   case HIDDEN: 
    hide(); break;
   case NORMAL:
    normal(); break;
   case MOUSEOVER:
    if(invertmode)
     invert(); else gray();
    break;
   case PUSHED:
    border(); 
    //run a 700 ms timer that will reset the pushed border
    if(button_timer==null) {
    if(!sticky) {
    button_timer = new HTimer(this,700,false,3); 
    button_timer.start();  }
    }
    break;
   default: HUtil.status(" Unknown state:"+state);
    return false;
  }
 repaint();
 return true;
 }

 public synchronized void show() {
  super.show();
 }

 public PButton(int sx,int sy,Graphics g) {
  super(sx,sy,g);
  setLayout(null); 
  resize(sx,sy);
  show();
 }

 public PButton() {
  HUtil.debugo(" DUMMY PButton CONSTRUCTOR ");
 }

 public PButton(Applet appl,URL url,int x,int y,Graphics g) {
  this(x,y,g);
  loadPicture(appl,url,x,y);
 }

 public PButton(Image im,int x,int y,Graphics g) {
  this(x,y,g);
  loadPicture(im,x,y);
 }

 public boolean loadPicture(Applet appl,URL url,int sx,int sy) {
  Image im = appl.getImage(url);
  return loadPicture(im,sx,sy);
 }

 public boolean loadPicture(Image im,int sx,int sy) {
  boolean ret =super.loadPicture(im,sx,sy);
  // NORMAL is set even when loading failed, so the state leaves NOTREADY either way.
  setstate(NORMAL);
  if(!ret) return false;
  return true;
 }

 public boolean handleEvent(java.awt.Event evt) {
  if(evt.id==Event.MOUSE_ENTER) {
   setstate(MOUSEOVER);
   return true;
  } else if(evt.id==Event.MOUSE_EXIT) {
   setstate(NORMAL);
   return true;
  } else if(evt.id==Event.MOUSE_DOWN) {
HUtil.status(" PBE ");
   if(!mouse_down_mode) {
    return super.handleEvent(evt);   
   } else {
    // The event is rewritten in place to an ACTION_EVENT before going up, so the superclass
    // handling receives an action rather than a raw press.
    evt.id = Event.ACTION_EVENT; //to the back end
    setstate(PUSHED);
    return super.handleEvent(evt);
   }
  } else if(evt.id==Event.MOUSE_UP) {
   if(mouse_down_mode) {
    return super.handleEvent(evt);
   } else {
    evt.id = Event.ACTION_EVENT;
    setstate(PUSHED);
    return super.handleEvent(evt);
   }
  } else {
   return super.handleEvent(evt);
  }
 }

 public void paint(Graphics g) {
  super.paint(g);
 }


}
