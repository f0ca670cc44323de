import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The command-line tools ImOCreator and MakeText, run as their README commands run
 * them: the JVM's proxy set to the web stand-in, in the folder holding the document files.
 */
public class ToolJobsTest
{
 static final String HARBOUR = "http://www.harbour.example/index.html";

 @BeforeClass
 public static void proxy() throws Exception
 {
  HUtil.useProxy(true, Jobs.web());
 }

 @Test
 public void creatorRecordsFromAUrlAtMostFivePages() throws Exception
 {
  File media = Jobs.media();
  ImOCreator.main(new String[] {"harbour", HARBOUR});
  List<String> urls = RecordJobsTest.recording(media, "harbour");
  assertEquals(HARBOUR, urls.get(0));
  assertEquals(urls.toString(), 5, urls.size());
 }

 @Test
 public void creatorWithAMaximumStartsAtTheUrlGiven() throws Exception
 {
  File media = Jobs.media();
  ImOCreator.main(new String[] {"two", HARBOUR, "1"});
  assertTrue(new File(media, "two0h.html").exists());
  assertFalse(new File(media, "two1h.html").exists());
 }

 @Test
 public void aPictureThatCannotBeWrittenIsNotCopied() throws Exception
 {
  File media = Jobs.media();
  assertFalse(HtmlUtil.copyURL(new File(media, "none/marina.jpg").getPath(), new URL("http://www.marina.example/marina.jpg")));
 }

 @Test
 public void makeTextWritesTheShortPage() throws Exception
 {
  File media = Jobs.media();
  // The basedir property, defaulting to "../..", locates the stubs corpus relative to the folder
  // the test runs in.
  String in = new File(System.getProperty("basedir", "../.."), "stubs/web/www.marina.example/index.html").getPath();
  MakeText.main(new String[] {in, "wzmedia/short.html"});
  assertEquals("<html>\n<head><title>City Marina</title></head>The city marina has berths for two hundred yachts"
    + " and a shop for sailing gear and charts.</html>", Jobs.read(new File(media, "short.html")));
 }
}
