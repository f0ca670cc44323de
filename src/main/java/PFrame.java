/*
 * A top-level window showing one image. The constructors size it and move it to 50,50; loadPicture
 * then stores the image, optionally sizes the window to fit it, and waits for it to load before
 * repainting. paint draws the stored image either stretched to the area inside the insets when
 * forcesize is set, or at natural size at the inset origin, or at the window corner for any
 * nonzero framemode.
 */
import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;

// A Frame that displays a single image.

public class PFrame extends Frame {
  Image image;
  /**
   * When set and HUtil.usebrowser() is true, sizing the window to an image adds the top inset
   * twice.
   */
  boolean DOUBLESIZE = true;
  boolean forcesize = false;
  int setframe_x;
  int setframe_y;
  int framemode_regular;
  final int framemode_wo_insets = 1;
  /**
   * Zero draws at the inset origin; framemode_wo_insets or any other nonzero value draws at 0,0.
   */
  int framemode = 0;

 // returns the displayed image, logging its dimensions
 public Image getImage() {
HUtil.debugo(" GETIMAGE:"+image);
  int ph = image.getHeight(null);
  int pw = image.getWidth(null);
HUtil.debugo(" Height:"+ph+"  Width:"+pw);
  return (image);
 }

 public synchronized void show() {
  super.show();
 } 

 public PFrame(int sx,int sy) {
  show();
  move(50,50);
  setLayout(null);
  a_resize(sx,sy);
HUtil.debugo(" PFrame Constructor");
 }

 public PFrame() {
HUtil.debugo(" DUMMY PFRAME CONSTRUCTOR ");
 }

 public PFrame(Applet thisappl,URL url,int x,int y,boolean DBL) {
  this(x,y);      //forces resize
  DOUBLESIZE = DBL;
  loadPicture(thisappl,url,x,y);
 }


 public PFrame(Applet thisappl,URL url,int x,int y) {
  this(x,y);      //forces resize
  loadPicture(thisappl,url,x,y);
 }

 public PFrame(Image im,int x,int y,boolean DBL) {
  this(x,y);
  DOUBLESIZE = DBL;
  loadPicture(im,x,y);
 }

 public PFrame(Image im,int x,int y) {
  this(x,y);
  loadPicture(im,x,y);
 }

 public boolean loadPicture(Applet appl,URL url,int sx,int sy) {
  Image im = appl.getImage(url);
  return loadPicture(im,sx,sy);
 }


//loads the image; with no size given the frame is resized to fit it
 public boolean loadPicture(Image im,int sx,int sy) {
  // Zero for both sizes means fit the window to the image, so the image must finish loading first,
  // since its width and height read -1 until known.
  if(sx==0&&sy==0) {
   MediaTracker tracker = new MediaTracker(this);
   tracker.addImage(im,0);
   try {  tracker.waitForAll(); }
   catch (Exception e) { HUtil.debugo(" Tracker exception:"+e); }
   int ph = im.getHeight(null);
   int pw = im.getWidth(null);
   // Example: a 200 by 100 image with left inset 4 and top inset 20 gives 204 by 140 in doubled
   // mode, else 204 by 120.
   if(DOUBLESIZE && HUtil.usebrowser())
    a_resize( pw+insets().left,
     ph+insets().top+insets().top);  
   else a_resize( pw+insets().left,ph+insets().top);
   sx = pw; sy = ph;
  }
  image = im;
  Graphics g = getGraphics();
  Dimension d = size();
  if(forcesize)
   g.drawImage(image,insets().left,insets().top,
                     d.width-insets().left-insets().left,
                     d.height-insets().top-insets().bottom,null);
  if(g!=null) g.dispose();
  MediaTracker tracker = new MediaTracker(this);
  tracker.addImage(image,0);
  // waitForAll blocks until the image is loaded, so the repaint below draws the full image rather
  // than a partial one.
  try {  tracker.waitForAll(); }
  catch (Exception e) { HUtil.debugo(" Tracker exception:"+e); }
  repaint();  return true;
 }


 public void setImage(Image im) {
  image = im; repaint();  
 }


 public void paint(Graphics g) {
  if(forcesize) {
   Dimension d = size();
    if(image != null)
     g.drawImage(image,insets().left,insets().top,
                     d.width-insets().right-insets().left,
                     d.height-insets().top-insets().bottom,null);
  } else {  //just stick it up there, to it's own defined display 
   if(framemode==0) {
    if(image != null) 
     g.drawImage(image,insets().left,insets().top,null);
   } else {
    if(image != null) 
     g.drawImage(image,0,0,null);
  }
 }
  super.paint(g); 
 }

 public void a_resize(int sizex,int sizey) {

      super.resize(sizex,sizey);
      // Every sizing in this class goes through here, so these two fields hold the latest
      // requested outer size.
      setframe_x = sizex;
      setframe_y = sizey;
 }

 public void set_doubled(boolean mode) { DOUBLESIZE = mode; }

 public void set_mode(int framemode_new) {
  framemode = framemode_new;
 }

} // of PFrame
