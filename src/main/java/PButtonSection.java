import java.awt.Graphics;
import java.awt.Image;

public class PButtonSection extends PButton {

 public synchronized void show() {
  super.show();
 }

 public PButtonSection(int sx,int sy,Graphics g) {
  super(sx,sy,g);
  setLayout(null); 
  resize(sx,sy);
 }

 public PButtonSection() {
  HUtil.debugo(" DUMMY PButtonSection CONSTRUCTOR ");
 }

 public PButtonSection(Image im,int sx,int sy,Graphics g,int cx,int cy,int cw,int ch) {
  // sx is passed as the width. With sx and sy both 0, the panel takes the cropped image's
  // size.
  this(sx,sy,g);
  loadPicture(cropImage(im,cx,cy,cw,ch),sx,sy);
 }

 /**
  * Crops the rectangle at cx,cy of size cw by ch, returning a new image built by ImageProcessor.
  */
 static Image cropImage(Image im,int cx,int cy,int cw,int ch) {
  ImageProcessor ip = new ImageProcessor(im);
  int ph = im.getHeight(null);
  int pw = im.getWidth(null);
  ip.crop(cx,cy,cw,ch);
  return ip.createImage(); 
 }

 public void paint(Graphics g) {
  super.paint(g);
 }

}
