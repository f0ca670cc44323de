import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

/**
 * Holds a picture's pixels (ARGB, one int each) and changes them in place: crop, gray, invert and
 * a 3-D button edge. createImage() turns the current pixels back into an Image.
 */
public class ImageProcessor {
 int width;
 int height;
 int pixels[];
 int saved[];

 // grabs all pixels of the picture, waiting until it is loaded
 public ImageProcessor(Image im) {
  PixelGrabber pg = new PixelGrabber(im,0,0,-1,-1,true);
  try { pg.grabPixels(); }
  catch (InterruptedException e) { HUtil.debugo(" ImageProcessor grab:"+e); }
  width = pg.getWidth();
  height = pg.getHeight();
  pixels = (int[]) pg.getPixels();
  // a picture that failed to load gives an empty one
  if(pixels==null || width<0 || height<0) {
   width = 0; height = 0; pixels = new int[0];
  }
 }

 // keeps only the rectangle at x,y of size w by h; parts outside the picture stay transparent
 public void crop(int x,int y,int w,int h) {
  int np[] = new int[w*h];
  for(int j=0;j<h;j++)
   for(int i=0;i<w;i++)
    if(x+i>=0 && x+i<width && y+j>=0 && y+j<height)
     np[j*w+i] = pixels[(y+j)*width+x+i];
  pixels = np; width = w; height = h;
 }

 public Image createImage() {
  int copy[] = new int[pixels.length];
  System.arraycopy(pixels,0,copy,0,pixels.length);
  return Toolkit.getDefaultToolkit().createImage(
   new MemoryImageSource(width,height,copy,0,width));
 }

 public void snapshot() {
  saved = new int[pixels.length];
  System.arraycopy(pixels,0,saved,0,pixels.length);
 }

 // back to the pixels of the last snapshot
 public void reset() {
  if(saved==null) return;
  System.arraycopy(saved,0,pixels,0,saved.length);
 }

 public void gray() {
  for(int i=0;i<pixels.length;i++) {
   int p = pixels[i];
   int v = (((p>>16)&0xff)*30 + ((p>>8)&0xff)*59 + (p&0xff)*11)/100;
   pixels[i] = (p&0xff000000) | (v<<16) | (v<<8) | v;
  }
 }

 public void invert() {
  for(int i=0;i<pixels.length;i++)
   pixels[i] = pixels[i] ^ 0x00ffffff;
 }

 /**
  * Edge of bw pixels: top and left lighter by amount, bottom and right darker (the other way
  * round when not raised).
  */
 public void button(int bw,int amount,boolean raised) {
  for(int y=0;y<height;y++)
   for(int x=0;x<width;x++) {
    int d;
    if(y>=height-bw || x>=width-bw) d = -amount;
    else if(y<bw || x<bw) d = amount;
    else continue;
    if(!raised) d = -d;
    int p = pixels[y*width+x];
    pixels[y*width+x] = (p&0xff000000) | (shade((p>>16)&0xff,d)<<16)
     | (shade((p>>8)&0xff,d)<<8) | shade(p&0xff,d);
   }
 }

 static int shade(int c,int d) {
  c += d;
  if(c<0) return 0;
  if(c>255) return 255;
  return c;
 }
}
