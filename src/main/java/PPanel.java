/*
 * An AWT panel holding an image plus an ImageProcessor working copy of it. loadPicture sets both,
 * and paint draws the working copy stretched to the panel size. gray, invert, normal and border
 * change the working copy and repaint; each returns false when nothing is loaded yet. PButton uses
 * these four to render its states.
 */
import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.net.URL;

public class PPanel extends Panel {
  Image image;
  ImageProcessor imagep;
  /**
   * Graphics handed in by the constructor and used by loadPicture to draw at once, apart from the
   * graphics paint receives.
   */
  Graphics g;

  public synchronized void show() {
   super.show();
  }

  public PPanel(int sx,int sy,Graphics g,int x,int y) {
   this.g = g;
   setLayout(null); 
HUtil.debugo(" PPANEL X:"+x+" Y:"+y);
   // A zero width leaves the current size, for callers that size the panel from the image later.
   if(sx!=0) resize(sx,sy); 
   move(x,y);
   show();
  }

  public PPanel(int sx,int sy,Graphics g) {
   this.g = g;
   setLayout(null); 
   resize(sx,sy);
   show();
  }

  public PPanel() {
HUtil.debugo(" DUMMY PPANEL CONSTRUCTOR ");
  }

  public PPanel(Applet thisappl,URL url,int x,int y,Graphics g) {
   this(x,y,g);
   loadPicture(thisappl,url,x,y);
  }

  public PPanel(Image im,int x,int y,Graphics g) {
   this(x,y,g);
   loadPicture(im,x,y);
  }

  public PPanel(Image im,int x,int y,Graphics g,int xx,int yy) {
   this(x,y,g,xx,yy);
   loadPicture(im,x,y);
  }

  public boolean loadPicture(Applet appl,URL url,int sx,int sy) {
   Image im = appl.getImage(url);
   return loadPicture(im,sx,sy);
  }

  public boolean loadPicture(Image im,int sx,int sy) {
   // Both sizes zero means wait for the image and size the panel to it; otherwise the image is
   // stretched to the current size.
   if(sx==0&&sy==0) {
    MediaTracker tracker = new MediaTracker(this);
    tracker.addImage(im,0);
    try {  tracker.waitForAll(); }
    catch (Exception e) { HUtil.debugo(" Tracker exception:"+e); }
     int ph = im.getHeight(null);
     int pw = im.getWidth(null);
HUtil.debugo(" PH:"+ph+"  pw:"+pw);
    resize(pw,ph);
    sx = pw; sy = ph;
    image = im; g.drawImage(image,0,0,null);
   } else {
    image = im;
    if(g == null) {
     HUtil.debugo(" NULL GRAPHIC IN PPanel");
     // Returns before imagep is rebuilt, so paint keeps showing the previous working copy although
     // image has changed.
     return false;
    }
    Dimension d = size();
    g.drawImage(image,0,0,d.width,d.height,null);
    MediaTracker tracker = new MediaTracker(this);
    tracker.addImage(image,0);
    try {  tracker.waitForAll(); }
    catch (Exception e) { HUtil.debugo(" Tracker exception:"+e); }
  }
  // A fresh processor on each load discards effects applied to the previous image.
  imagep = new ImageProcessor(image);
  repaint();  
  imagep.snapshot();
  return true;
 }

 public void paint(Graphics pg) {
  if(pg==null) { HUtil.debugo(" PPanel.paint NULL PAINT G:"+pg); return; }
  Dimension d = size();
  if(imagep!=null)
   pg.drawImage(imagep.createImage(),0,0,d.width,d.height,null);
  super.paint(pg); 
 }

 public boolean gray()  {
  if(imagep==null) return false;
  imagep.gray(); repaint(); return true;
 }

 public boolean invert() {
  if(imagep==null) return false;
  imagep.invert(); repaint(); return true;
 }

 public boolean normal()  {
  if(imagep==null) return false;
  imagep.reset(); repaint(); return true;

 }

 public boolean border() {
  if(imagep==null) return false;
  // reset runs first, as in normal(), so the border is drawn over the same base normal() shows
  // rather than over a gray or inverted copy.
  imagep.reset();
  imagep.button( 2,40,true);
  repaint(); return true;
 }


} // of PPanel
