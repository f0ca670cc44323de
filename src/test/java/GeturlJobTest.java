import static org.junit.Assert.*;

import java.io.File;
import org.junit.Test;

/**
 * geturl, in a JVM of its own: run as its README command runs it, it writes into the folder it
 * starts in, which any earlier ImOEnvir.setup in the same JVM would move to wzmedia.
 */
public class GeturlJobTest
{
 @Test
 public void geturlWritesThePagesHeaderPageAndPicture() throws Exception
 {
  HUtil.useProxy(true, Jobs.web());
  File header = new File(Jobs.base, "pageh.html"), picture = new File(Jobs.base, "page.jpg");
  try {
   geturl.main(new String[] {"page", "http://www.marina.example/"});
   assertEquals("<html>\n<head><title>City Marina</title></head>The city marina has berths for two hundred yachts"
     + " and a shop for sailing gear and charts.</html>", Jobs.read(header));
   assertEquals(7000, picture.length());
  } finally {
   header.delete();
   picture.delete();
  }
 }

 @Test
 public void geturlTakesAMaximumAsThirdArgument() throws Exception
 {
  HUtil.useProxy(true, Jobs.web());
  File header = new File(Jobs.base, "page3h.html");
  try {
   geturl.main(new String[] {"page3", "http://www.marina.example/", "1"});
   assertTrue(Jobs.read(header).contains("City Marina"));
  } finally {
   header.delete();
   new File(Jobs.base, "page3.jpg").delete();
  }
 }
}
