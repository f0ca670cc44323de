import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The applets under the applet host, as a browser runs them: recordings kept under
 * user.home's wzmedia (a scratch folder here), pages opened through the host's showDocument, which
 * prints them to the console this class keeps.
 */
public class AppletJobsTest
{
 static File home, docs;
 static ByteArrayOutputStream console = new ByteArrayOutputStream();

 @BeforeClass
 public static void scratchHome() throws Exception
 {
  home = Files.createTempDirectory("home").toFile();
  System.setProperty("user.home", home.getPath());
  // the page's folder: a copy of the document files, away from the folder the JVM runs in
  docs = new File(home, "page");
  docs.mkdir();
  for (File f : Jobs.base.listFiles())
   if (f.isFile()) Files.copy(f.toPath(), new File(docs, f.getName()).toPath());
  Jobs.keep(console);
 }

 @AfterClass
 public static void dropHome() { Jobs.delete(home); }

 @After
 public void closeWindows() { Jobs.closeAll(); }

 static boolean shown(String url, String target)
 {
  synchronized (console) { return console.toString().contains(" AppletHost showDocument: " + url + " target: " + target + "\n"); }
 }

 /** Starts the player applet on the sail recording kept under home and waits for its list. */
 static WebPlayer player(String applet) throws Exception
 {
  PlayerJobsTest.copySail(Jobs.media(home));
  // listed there only: a name no other wzmedia holds
  Files.writeString(new File(home, "wzmedia/ImaginOn.idr").toPath(), "sail\nyachts\n");
  // in a browser each page is read with 2 s of pauses: the first page is held longer than that
  Files.writeString(new File(home, "wzmedia/imoplay.ini").toPath(), "TIME.FLIP=3\nTIME.HOLD=5\nREPEAT.MAX=1\n");
  AppletHost.main(new String[] {applet, docs.getPath()});
  AppletHost host = Jobs.waitShowing(AppletHost.class, 10);
  WebPlayer p = (WebPlayer) host.applet;
  Jobs.until("select panel", 20, () -> p.sp != null && p.sp.isShowing());
  assertEquals(Arrays.asList("sail", "yachts"), Arrays.asList(p.sp.Selection.getItems()));
  return p;
 }

 static void secondPage(WebPlayer p) throws Exception
 {
  // its title read from the page kept under home
  Jobs.until("second page", 20, () -> p.imo_play != null && "http://www.harbour.example/boats.html".equals(p.imo_display.imo_get_param())
    && "Club Boats".equals(p.imo_display.imo_get_title()));
 }

 @Test
 public void webZingerListsPlaysAndOpensHelpAndPagesInTheBrowser() throws Exception
 {
  WebPlayer p = player("WebZinger");
  Jobs.press(p.sp.helpButton);
  Jobs.until("help shown", 10, () -> shown(new File(docs, "help.html").getCanonicalFile().toURI().toString(), "_blank"));
  Jobs.press(p.sp.playButton);
  secondPage(p);
  Jobs.press(p.imo_display.pcf.genericonlinebutton);
  Jobs.until("page shown", 10, () -> shown("http://www.harbour.example/boats.html", "_blank"));
 }

 @Test
 public void directPlayerListsAndPlays() throws Exception
 {
  WebPlayer p = player("DirectPlayer");
  Jobs.press(p.sp.Selection);
  secondPage(p);
  // in a browser, any other sender ends the play
  p.notify(true, 0, SelectDlg.notify_base);
  assertNull(p.imo_play);
 }

 @Test
 public void recorderAppletRecordsUnderHome() throws Exception
 {
  File media = Jobs.media(home, "PROXY=true", "PROXY.ADDR=" + Jobs.web(), "MAX.SIZE=1");
  AppletHost.main(new String[] {"WebZingerApplet", docs.getPath()});
  RecordFrame frame = Jobs.waitShowing(RecordFrame.class, 20);
  Jobs.until("recorder window built", 10, () -> frame.ExitButton != null);
  Jobs.press(frame.srch.SEUrlBox);
  Jobs.until("start-at-URL frame", 10, () -> frame.srch.urldlg.isShowing());
  frame.srch.urldlg.URLField.setText("http://www.harbour.example/index.html");
  frame.srch.MainEdit.setText("sailing");
  Jobs.press(frame.RecordButton);
  Jobs.until("search ended", 60, () -> frame.stat.Status.getText().contains("Complete"));
  assertEquals(" Successfully Completed..", frame.stat.Status.getText());
  assertEquals("sailing\n", Jobs.read(new File(media, "ImaginOn.idr")));
  assertTrue(Jobs.read(new File(media, "sailing/sailing.iod")).contains("\nhttp://www.harbour.example/index.html\n"));
 }
}
