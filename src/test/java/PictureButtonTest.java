import static org.junit.Assert.*;

import java.awt.Event;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import org.junit.Test;

/**
 * The picture buttons' pixel work (ImageProcessor): a button cut out of a picture of known pixels,
 * then its mouse-over (grey or inverted), normal and pushed looks, read back from what it paints.
 */
public class PictureButtonTest
{
 /** Pixel x,y of the 8x8 picture: red and green grow with x and y. */
 static int source(int x, int y) { return 0xff000000 | (50 + 20 * x) << 16 | (50 + 20 * y) << 8 | 100; }

 static int[] pixels(PButton b) throws Exception
 {
  PixelGrabber g = new PixelGrabber(b.imagep.createImage(), 0, 0, -1, -1, true);
  g.grabPixels();
  assertEquals(6, g.getWidth());
  assertEquals(5, g.getHeight());
  return (int[]) g.getPixels();
 }

 static void post(PButton b, int id) { b.postEvent(new Event(b, id, null)); }

 static int c(int p, int shift) { return (p >> shift) & 0xff; }

 @Test
 public void cropGreyInvertNormalAndPushed() throws Exception
 {
  int[] src = new int[64];
  for (int i = 0; i < 64; i++) src[i] = source(i % 8, i / 8);
  Image picture = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(8, 8, src, 0, 8));
  PButtonSection b = new PButtonSection(picture, 6, 5, new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB).createGraphics(), 1, 2, 6, 5);
  int[] plain = pixels(b);
  for (int i = 0; i < 30; i++) assertEquals(source(1 + i % 6, 2 + i / 6), plain[i]);

  post(b, Event.MOUSE_ENTER);
  int[] grey = pixels(b);
  for (int i = 0; i < 30; i++) {
   int p = plain[i], v = (int) Math.round(0.299 * c(p, 16) + 0.587 * c(p, 8) + 0.114 * c(p, 0));
   for (int s = 0; s <= 24; s += 8) assertEquals(s == 24 ? 255 : v, c(grey[i], s), 2);
  }
  post(b, Event.MOUSE_EXIT);
  assertArrayEquals(plain, pixels(b));

  b.setinvert(true);
  post(b, Event.MOUSE_ENTER);
  int[] inverted = pixels(b);
  for (int i = 0; i < 30; i++) assertEquals(0xff000000 | ~plain[i], inverted[i]);

  // pushed: a raised edge 2 pixels wide over the plain picture, 40 lighter top left, darker bottom right
  b.setSticky(true);
  post(b, Event.MOUSE_DOWN);
  int[] pushed = pixels(b);
  for (int i = 0; i < 30; i++) {
   int x = i % 6, y = i / 6, d = x >= 4 || y >= 3 ? -40 : x < 2 || y < 2 ? 40 : 0;
   for (int s = 0; s <= 16; s += 8) assertEquals(i + "," + s, c(plain[i], s) + d, c(pushed[i], s));
  }
  post(b, Event.MOUSE_EXIT);
  assertArrayEquals(plain, pixels(b));
 }
}
