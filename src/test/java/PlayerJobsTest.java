import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Event;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;

/**
 * The player as its own program on a copy of test-classes/sail, played quickly (2 s a page,
 * one round). BROWSER and FILESYS log what they are given.
 */
public class PlayerJobsTest
{
 static final String HARBOUR = "http://www.harbour.example/index.html";
 static final String LONG = "The Harbour Sailing Club meets every Saturday for sailing lessons and races around the bay. ";
 File media, browser = new File(Jobs.base, "browser.log"), filesys = new File(Jobs.base, "filesys.log");

 @After
 public void closeWindows() { Jobs.closeAll(); }

 /** Copies the sail recording into media and makes its play quick. */
 static void copySail(File media) throws Exception
 {
  new File(media, "sail").mkdirs();
  for (File f : new File(PlayerJobsTest.class.getResource("sail").toURI()).listFiles())
   Files.copy(f.toPath(), new File(media, "sail/" + f.getName()).toPath());
  Files.writeString(new File(media, "imoplay.ini").toPath(), "TIME.FLIP=2\nTIME.HOLD=1\nREPEAT.MAX=1\n");
 }

 /** The sail recording (its first page's text made long) listed as list says; the player started. */
 WebPlayer start(String list, boolean zinger) throws Exception
 {
  browser.delete();
  filesys.delete();
  // a closed port as proxy: a search the recorder starts ends at once
  media = Jobs.media("BROWSER=" + Jobs.logger(browser), "FILESYS=" + Jobs.logger(filesys), "PROXY=true", "PROXY.ADDR=localhost:1");
  copySail(media);
  Files.writeString(new File(media, "sail/sail0h.html").toPath(), "<html>\n<head><title>Harbour Sailing Club</title></head>" + LONG + LONG + LONG + "</html>");
  if (list != null) Files.writeString(new File(media, "ImaginOn.idr").toPath(), list);
  if (!zinger) {
   WebPlayer.main(new String[0]);
   return Jobs.find(Jobs.waitShowing(WebPlayerFrame.class, 10), WebPlayer.class);
  }
  WebZinger.main(new String[0]);
  Jobs.waitShowing(ImOCRight.class, 10);
  WZFrame frame = Jobs.waitShowing(WZFrame.class, 10);
  Jobs.until("select panel", 20, () -> frame.app.sp != null && frame.app.sp.isShowing());
  return frame.app;
 }

 /** Presses play (the play button or a double-click on the list) and waits for the first page. */
 static ImOPlay play(WebPlayer p, Component how) throws Exception
 {
  Jobs.press(how);
  Jobs.until("first page", 20, () -> p.imo_play != null && page(p) != null);
  return p.imo_play;
 }

 static String page(WebPlayer p) { return p.imo_display.imo_get_param(); }

 /** The intro frame, once built: it shows itself before it has its buttons. */
 static WZIntroFrame intro() throws Exception
 {
  WZIntroFrame intro = Jobs.waitShowing(WZIntroFrame.class, 20);
  Jobs.until("intro built", 10, () -> intro.nobutton != null);
  return intro;
 }

 static String log(File f) throws Exception
 {
  Jobs.until(f.getName(), 10, () -> Jobs.read(f).endsWith("\n"));
  return Jobs.read(f).trim();
 }

 @Test
 public void listsTheNamesInAlphabeticalOrder() throws Exception
 {
  WebPlayer p = start("zeta\n\nsail\nalpha\n", true);
  assertEquals(Arrays.asList("alpha", "sail", "zeta"), Arrays.asList(p.sp.Selection.getItems()));
  Thread.sleep(500);
  assertNull(Jobs.showing(WZIntroFrame.class));
 }

 @Test
 public void playsEveryPageInTurnToTheEnd() throws Exception
 {
  WebPlayer p = start("sail\n", true);
  WZDisplay d = p.imo_display;
  ImOPlay play = play(p, p.sp.playButton);
  assertFalse(p.sp.isShowing());
  List<String> seen = new ArrayList<String>();
  for (int i = 0; i < 400 && play.play_state != ImOPlay.DONE; i++, Thread.sleep(50)) {
   String url = page(p), title = d.imo_get_title(), text = d.imo_get_text();
   if (title == null || text == null || !url.equals(page(p)) || !url.equals(d.pcf.urlLine.text) || seen.contains(url)) continue;
   seen.add(url);
   assertNotNull(d.imo_get_image());
   if (url.equals(HARBOUR)) {
    assertEquals("Harbour Sailing Club", title);
    // wrapped to the width of the display's text box, words kept
    String[] lines = text.split(HEnvir.e_eol);
    for (String line : lines) assertTrue(line, line.length() <= d.getTextChars());
    assertEquals((LONG + LONG + LONG).trim(), String.join(" ", lines));
   }
  }
  assertEquals(Arrays.asList(HARBOUR, "http://www.harbour.example/boats.html", "http://www.regatta.example/results.html",
    "http://www.stargazer.example/", "http://www.marina.example/"), seen);
  Jobs.until("select panel back", 10, () -> p.sp.isShowing() && !d.pcf.isShowing());
 }

 @Test
 public void aOnePageRecordingShowsItsPageOnEachRoundAndEnds() throws Exception
 {
  WebPlayer p = start("sail\n", true);
  // sail cut to its first page, as the recorder writes one: the first trunk leads back to it
  File iod = new File(media, "sail/sail.iod"), ini = new File(media, "sail/sail.ini");
  String nodes = Jobs.read(iod);
  Files.writeString(iod.toPath(), nodes.substring(0, nodes.indexOf("#Node\n2\n")) + "#Node\n2\n1\n1\n1\n1\n#Page\n0\n#Node\n3\n1\n1\n1\n2\n#Page\n0\n");
  Files.writeString(ini.toPath(), Jobs.read(ini).replace("\n10\n9\n", "\n4\n3\n"));
  ImOPlay play = play(p, p.sp.playButton);
  String last = null;
  for (int i = 0; i < 400 && play.play_state != ImOPlay.DONE; i++, Thread.sleep(50)) {
   // the title before the state: the end clears the title only after it sets DONE
   String title = p.imo_display.imo_get_title();
   if (play.play_state != ImOPlay.DONE) last = title;
  }
  // REPEAT.MAX=1: the page, the first trunk, the page again, then the end
  assertEquals(ImOPlay.DONE, play.play_state);
  assertEquals("Harbour Sailing Club", last);
  Jobs.until("select panel back", 10, () -> p.sp.isShowing());
 }

 @Test
 public void aPageWithAnInteractiveMovieShowsItsPictureAndTitle() throws Exception
 {
  WebPlayer p = start("sail\n", true);
  File iod = new File(media, "sail/sail.iod");
  Files.writeString(iod.toPath(), Jobs.read(iod).replaceFirst("#Page\n2\n(\\S+)\n", "#Page\n3\n$1\n8\nsail/tour.mov\n"));
  play(p, p.sp.playButton);
  Jobs.until("first page's title", 10, () -> "Harbour Sailing Club".equals(p.imo_display.imo_get_title()));
  assertNotNull(p.imo_display.imo_get_image());
 }

 @Test
 public void listsNodesAndPagesKeepWhatTheyHold() throws Exception
 {
  // the last item taken off, a list still links what is added next
  LList l = new LList();
  l.Add("a");
  l.Add("b");
  l.GetClear();
  l.GetNext();
  assertEquals("b", l.GetNextDelete());
  l.Add("c");
  l.GetClear();
  assertEquals(Arrays.asList("a", "c", null), Arrays.asList(l.GetNext(), l.GetNext(), l.GetNext()));
  // a node is written with as many arcs as it counts
  ByteArrayOutputStream out = new ByteArrayOutputStream();
  new Node().output(new PrintStream(out, true));
  String[] lines = out.toString().split("\n");
  assertEquals(lines.length - 5, Integer.parseInt(lines[4]));
  // a page with no items plays nothing
  assertFalse(new WebPage().play());
  // a page cued off the trunk leaves the next trunk's cues as they were
  CueControl cc = new CueControl(null, null, null);
  cc.cc_t_next.Add(new NodeCue(new Node(5, 0, 1)));
  cc.cc_t_next_num = 5;
  cc.cue(null, new Node(5, 0, 1), null);
  cc.cue(null, new Node(6, 0, 1), null);
  cc.cc_t_next.GetClear();
  assertEquals(5, ((NodeCue) cc.cc_t_next.GetNext()).number());
 }

 @Test
 public void pausePlaySpeedAndStop() throws Exception
 {
  WebPlayer p = start("sail\n", true);
  ImOPlay play = play(p, p.sp.playButton);
  PlayControlFrame pcf = p.imo_display.pcf;
  Jobs.press(pcf.genericpausebutton);
  assertEquals(ImOPlay.PAUSED, play.play_state);
  String paused = page(p);
  Thread.sleep(3000);
  assertEquals(paused, page(p));
  Jobs.press(pcf.genericplaybutton);
  assertEquals(ImOPlay.PLAYING, play.play_state);
  Jobs.until("next page", 5, () -> !paused.equals(page(p)));
  // a click at the right end of the bar (2 to 12 s): pages flip every 11 s
  pcf.speed.postEvent(new Event(pcf.speed, 0, Event.MOUSE_DOWN, pcf.speed.size().width - 1, 5, 0, 0));
  assertEquals(11, PlayEnvir.e_time_flip);
  assertEquals(11000, play.play_cuecontrol.cc_sample_timer);
  Jobs.press(pcf.genericstopbutton);
  assertEquals(ImOPlay.DONE, play.play_state);
  Jobs.until("select panel back", 10, () -> p.sp.isShowing() && !pcf.isShowing());
 }

 @Test
 public void onlineOpensTheCurrentPageWithTheBrowser() throws Exception
 {
  WebPlayer p = start("sail\n", true);
  ImOPlay play = play(p, p.sp.Selection);
  Jobs.until("second page", 10, () -> !HARBOUR.equals(page(p)));
  Jobs.press(p.imo_display.pcf.genericonlinebutton);
  assertEquals(ImOPlay.PAUSED, play.play_state);
  assertEquals(page(p), log(browser));
 }

 @Test
 public void recordFromAPlaybackStartsAtThePageUrl() throws Exception
 {
  WebPlayer p = start("sail\n", true);
  ImOPlay play = play(p, p.sp.playButton);
  Jobs.press(p.imo_display.pcf.genericrecordbutton);
  assertEquals(ImOPlay.PAUSED, play.play_state);
  RecordFrame r = Jobs.waitShowing(RecordFrame.class, 20);
  Jobs.until("recorder preset", 10, () -> r.srch.urldlg != null);
  assertEquals("sailing", r.srch.MainEdit.getText());
  assertTrue(r.srch.SEUrlBox.getState());
  assertEquals(page(p), r.srch.urldlg.URLField.getText());
  assertTrue(r.preset_name, r.preset_name.matches("sailing_[1-9][0-9]*"));
  assertNull(r.info);
 }

 @Test
 public void selectPanelSettingsHelpRecordAndStop() throws Exception
 {
  WebPlayer p = start("sail\n", true);
  Jobs.press(p.sp.settingsButton);
  assertEquals(media.getCanonicalFile(), new File(log(filesys)).getCanonicalFile());
  Jobs.press(p.sp.helpButton);
  assertEquals(new File(Jobs.base, "help.html").toURI().toString(), log(browser));
  Jobs.press(p.sp.recordButton);
  Jobs.waitShowing(RecordFrame.class, 20);
  System.setSecurityManager(new SecurityManager() {
   public void checkPermission(Permission perm) { if (perm.getName().startsWith("exitVM")) throw new SecurityException(); }
  });
  try {
   Jobs.press(p.sp.stopButton);
   fail("stop did not quit");
  } catch (SecurityException e) {
  } finally {
   System.setSecurityManager(null);
  }
 }

 @Test
 public void webPlayerWithoutRecordingsShowsTheIntroAndNoClosesIt() throws Exception
 {
  WebPlayer p = start(null, false);
  WZIntroFrame intro = intro();
  assertEquals(0, p.sp.get_list_count());
  Jobs.press(intro.nobutton);
  assertFalse(intro.isShowing());
  Thread.sleep(1000);
  assertNull(Jobs.showing(RecordFrame.class));
 }

 @Test
 public void introYesSearchesSailingAtOnce() throws Exception
 {
  start(null, true);
  Jobs.press(intro().yesbutton);
  RecordFrame r = Jobs.waitShowing(RecordFrame.class, 20);
  Jobs.until("search started", 10, () -> r.info != null);
  assertEquals("sailing", r.srch.MainEdit.getText());
  assertEquals("sailing", r.info.is_main);
  assertEquals(2, r.info.is_engine);
  Jobs.press(r.StopButton);
 }
}
