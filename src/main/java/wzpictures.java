/*
 * Loads the program's eight images into static fields so other classes can read them. setup
 * records the applet, then loads each file by name through HUtil and blocks until that image has
 * finished.
 */
import java.applet.Applet;
import java.awt.Image;
import java.awt.MediaTracker;

public class wzpictures {
   public static Image ip_recbig = null;
   public static Image ip_recsm  = null;
   public static Image ip_entry  = null;
   public static Image ip_playcont = null;
   public static Image ip_sset = null;
   public static Image ip_aset = null;
   public static Image ip_nopix = null;
   public static Image ip_intro = null;
   public static Applet ip_app = null;

    static void waitForImage(Image im) {
  if (ip_app == null) {
        MediaTracker tracker = new MediaTracker(ip_app);
        tracker.addImage(im, 0);
        try {
            // waitForID blocks until image 0 finishes loading or fails; an interruption is
            // swallowed and the method simply returns.
            tracker.waitForID(0);
            }
        catch(Exception e) {
            }
        return;
  }
        MediaTracker tracker = new MediaTracker(ip_app);
        tracker.addImage(im, 0);
        try {
            tracker.waitForID(0);
            }
        catch(Exception e) {
            }
        return;
    }

  static public Image set(String fname) 
 {
   HUtil.status(" setup wzp:"+(Image) null+" file:"+fname);
   Image im = HUtil.getdocImage(fname);
   // A missing image returns null at once, skipping the wait, which setup treats as a failed load.
   if (im == null) return null;
   waitForImage(im);
   return im;
  }
  static public Image get(Image ip)
 {
   HUtil.status(" wzpictures.get:"+ip);
   return ip;
  }

 static public boolean setup (Applet what){
    boolean goodpix = true;

   HUtil.status(" wzpictures setup ");

   // The applet must be stored before any set call, since waitForImage builds its MediaTracker
   // from it.
   ip_app = what;

    ip_sset = set ("sset.gif");
    if (ip_sset == null) goodpix = false;
    ip_aset = set ("aset.gif");
    if (ip_aset == null) goodpix = false;
    ip_recsm = set ("recsm.gif");  
    if (ip_recsm == null) goodpix = false;
    ip_recbig = set ("recbig.gif"); 
    if (ip_recbig == null) goodpix = false;
    ip_playcont = set ("playcont.gif");
    if (ip_playcont == null) goodpix = false;
    ip_entry = set ("zinger.gif");
    if (ip_entry == null) goodpix = false;
    ip_nopix = set ("nopix.gif");
    if (ip_nopix == null) goodpix = false;
    ip_intro = set ("wzintro.gif");
    if (ip_intro == null) goodpix = false;

    // A single missing file makes the result false, but the other images are still loaded and
    // kept.
    return goodpix;
 }
} // end pictures
