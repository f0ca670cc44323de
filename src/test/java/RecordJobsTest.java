import static org.junit.Assert.*;

import java.awt.Checkbox;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Searches through the recorder window against the web stand-in, which prints every
 * request it answers to the console this class also keeps. Each search sleeps its fixed pauses
 * (15 s a result page, some 10 s a page visited), so MAX.SIZE keeps the searches short.
 */
public class RecordJobsTest
{
 static final String HARBOUR = "http://www.harbour.example/index.html";
 static String web;
 static ByteArrayOutputStream console = new ByteArrayOutputStream();
 File media;

 @BeforeClass
 public static void startWeb() throws Exception
 {
  Jobs.keep(console);
  web = Jobs.web();
 }

 @After
 public void closeWindows() { Jobs.closeAll(); }

 RecordFrame recorder(String... settings) throws Exception
 {
  List<String> ini = new ArrayList<String>(Arrays.asList("BROWSER=/bin/true", "PROXY=true", "PROXY.ADDR=" + web));
  ini.addAll(Arrays.asList(settings));
  media = Jobs.media(ini.toArray(new String[0]));
  record_.main(new String[0]);
  RecordFrame frame = Jobs.waitShowing(RecordFrame.class, 20);
  Jobs.until("recorder window built", 10, () -> frame.ExitButton != null);
  return frame;
 }

 /** The URLs the stand-in was asked for since the last call. */
 static String requests()
 {
  synchronized (console) {
   StringBuffer r = new StringBuffer();
   for (String line : console.toString().split("\n"))
    if (line.startsWith(" WebStandIn: ")) r.append(line.substring(13)).append("\n");
   console.reset();
   return r.toString();
  }
 }

 static void startAt(RecordFrame frame, String url) throws Exception
 {
  Jobs.press(frame.srch.SEUrlBox);
  Jobs.until("start-at-URL frame", 10, () -> frame.srch.urldlg.isShowing());
  frame.srch.urldlg.URLField.setText(url);
 }

 /** Types the topic and presses Record. */
 static void record(RecordFrame frame, String topic)
 {
  frame.srch.MainEdit.setText(topic);
  Jobs.press(frame.RecordButton);
 }

 /** Waits for the end of the search and gives its status line. */
 static String ended(RecordFrame frame, int secs) throws Exception
 {
  Jobs.until("search ended", secs, () -> frame.stat.Status.getText().contains("Complete"));
  return frame.stat.Status.getText();
 }

 /**
  * Checks that the recording is listed for the player and that each of its pages has its header
  * page and picture; gives the pages' URLs.
  */
 static List<String> recording(File media, String name) throws Exception
 {
  assertTrue(Arrays.asList(Jobs.read(new File(media, "ImaginOn.idr")).split("\n")).contains(name));
  String iod = Jobs.read(new File(media, name + "/" + name + ".iod"));
  Matcher page = Pattern.compile("#Page\n2\n(\\S+)\n1\n(\\S+)\n6\n(\\S+)\n").matcher(iod);
  List<String> urls = new ArrayList<String>();
  while (page.find()) {
   assertTrue(page.group(2), new File(media, page.group(2)).length() > 0);
   assertTrue(page.group(3), Jobs.read(new File(media, page.group(3))).startsWith("<html>"));
   urls.add(page.group(1));
  }
  assertTrue("the pages of " + name + "/" + name + ".iod: " + iod, urls.size() > 0);
  return urls;
 }

 /** The recording's description, the last line of its .ini. */
 String description(String name) throws Exception
 {
  String[] ini = Jobs.read(new File(media, name + "/" + name + ".ini")).split("\n");
  return ini[ini.length - 1];
 }

 @Test
 public void topicSearchOnEachEngine() throws Exception
 {
  RecordFrame frame = recorder("MAX.SIZE=2");
  Checkbox[] boxes = {frame.srch.SEngine0Box, frame.srch.SEngine1Box, frame.srch.SEngine2Box};
  for (int e = 0; e < 3; e++) {
   Jobs.delete(new File(media, "sailing"));
   new File(media, "ImaginOn.idr").delete();
   Jobs.press(boxes[e]);
   requests();
   record(frame, "sailing");
   assertEquals(" Successfully Completed..", ended(frame, 150));
   String asked = requests();
   for (int o = 0; o < 3; o++)
    assertEquals(asked, o == e, asked.contains("http://" + WebStandIn.ENGINES[o] + "/"));
   // engines 0 and 1 give 10 results a page, so they are asked for a second page
   assertEquals(asked, e < 2, asked.contains("start=11"));
   assertEquals(Arrays.asList("http://www.harbour.example/boats.html", "http://www.lighthouse.example/index.html"),
     recording(media, "sailing"));
   // the first results carry pictures too big and too small: visited and turned away
   assertTrue(asked, asked.contains("bluewater.example/index.html\n") && asked.contains("bluewater.example/knots.html\n"));
   assertEquals("sailing", description("sailing"));
   assertEquals("2", frame.stat.SitesCurrent.getText());
   assertTrue(Integer.parseInt(frame.stat.VisitsCurrent.getText()) >= 4);
   String time = frame.stat.TimeCurrent.getText();
   assertTrue(time, time.matches("0:0\\d:\\d\\d") && !time.equals("0:00:00"));
  }
 }

 @Test
 public void emptyTopicAndUnreadableStartUrlAreRefused() throws Exception
 {
  RecordFrame frame = recorder();
  record(frame, " ");
  assertEquals(" Invalid Search, Unable to Complete..", ended(frame, 10));
  startAt(frame, "www.harbour.example/index.html");
  record(frame, "sailing");
  assertEquals(" Invalid Search, Unable to Complete..", ended(frame, 10));
  Thread.sleep(1000);
  assertEquals("", requests());
  assertArrayEquals(new String[] {"wzinger.ini"}, media.list());
 }

 @Test
 public void startAtUrlSearch() throws Exception
 {
  RecordFrame frame = recorder("MAX.SIZE=4");
  startAt(frame, HARBOUR);
  requests();
  record(frame, "sailing");
  assertEquals(" Successfully Completed..", ended(frame, 150));
  String asked = requests();
  assertTrue(asked, asked.startsWith(HARBOUR + "\n") && !asked.contains("search") && !asked.contains("query"));
  // visited and turned away: a picture too big, a page off the topic
  assertTrue(asked, asked.contains("http://www.bluewater.example/\n") && asked.contains("http://www.stargazer.example/\n"));
  assertEquals(Arrays.asList(HARBOUR, "http://www.harbour.example/boats.html", "http://www.regatta.example/results.html",
    "http://www.marina.example/"), recording(media, "sailing"));
  assertEquals("sailing", description("sailing"));
 }

 @Test
 public void stopEndsASearchEarly() throws Exception
 {
  RecordFrame frame = recorder();
  startAt(frame, HARBOUR);
  record(frame, "sailing");
  Jobs.until("first page kept", 60, () -> frame.stat.SitesCurrent.getText().equals("1"));
  Jobs.press(frame.StopButton);
  assertEquals(" Completed, Less than Requested Sites Found..", ended(frame, 30));
  assertTrue(recording(media, "sailing").size() <= 2);
 }
}
