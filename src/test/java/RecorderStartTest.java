import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.FileDialog;
import java.io.File;
import java.util.function.Function;
import org.junit.After;
import org.junit.Test;

/**
 * The recorder started as its own program, its browser choice form and its settings
 * frames.
 */
public class RecorderStartTest
{
 @After
 public void closeWindows() { Jobs.closeAll(); }

 @Test
 public void startsThroughCopyrightAndBrowserChoiceAndSavesSettings() throws Exception
 {
  File media = Jobs.media();
  record_.main(new String[0]);
  ImOCRight copyright = Jobs.waitShowing(ImOCRight.class, 10);
  BrowserSelectForm choice = Jobs.waitShowing(BrowserSelectForm.class, 20);
  assertFalse(copyright.isShowing());

  // The browser found with the file dialog is saved as BROWSER
  new Thread(() -> Jobs.press(choice.FindBrowserButton)).start();
  // The press runs on its own thread because the modal file dialog would otherwise hold this one
  // until the dialog is hidden.
  FileDialog dialog = Jobs.waitShowing(FileDialog.class, 10);
  dialog.setDirectory("/usr/bin/");
  dialog.setFile("firefox");
  // Hiding the dialog ends it with the chosen directory and file, which the form joins into
  // "/usr/bin/firefox", as the assertions below expect.
  dialog.hide();
  RecordFrame frame = Jobs.waitShowing(RecordFrame.class, 20);
  Jobs.until("recorder window built", 10, () -> frame.ExitButton != null);
  assertEquals("/usr/bin/firefox", ImOEnvir.e_browser);
  assertTrue(Jobs.read(new File(media, "wzinger.ini")).contains("BROWSER=/usr/bin/firefox"));
  assertTrue(frame.getTitle().startsWith("Demo Edition"));

  // Simple settings, then advanced settings, saved to wzinger.ini
  Jobs.press(frame.SettingsButton);
  SSetFrame simple = Jobs.waitShowing(SSetFrame.class, 10);
  // The assertion further down expects these two choices, together with the advanced fields, to be
  // written as MAX.SIZE=25 and IMAGE.MIN=8000.
  simple.p4button.setState(true);
  simple.t3button.setState(true);
  Jobs.press(simple.advancedbutton);
  ASetFrame advanced = Jobs.waitShowing(ASetFrame.class, 10);
  assertEquals("8000", advanced.pminField.getText());
  advanced.tsiteField.setText("7");
  Jobs.press(advanced.recordbutton);
  Jobs.until("advanced settings closed", 10, () -> !advanced.isShowing() && !simple.isShowing());
  String ini = Jobs.read(new File(media, "wzinger.ini"));
  assertTrue(ini, ini.contains("IMAGE.MIN=8000") && ini.contains("MAX.SIZE=25") && ini.contains("TIME.SITE=7"));

  // a non-number is refused: the setting keeps its value
  Jobs.press(frame.SettingsButton);
  SSetFrame simple2 = Jobs.waitShowing(SSetFrame.class, 10);
  Jobs.press(simple2.advancedbutton);
  ASetFrame advanced2 = Jobs.waitShowing(ASetFrame.class, 10);
  advanced2.tsiteField.setText("seven");
  Jobs.press(advanced2.recordbutton);
  Jobs.until("advanced settings closed", 10, () -> !advanced2.isShowing());
  // "seven" cannot be parsed, so the site timer keeps the 7 saved before, both in memory and in
  // wzinger.ini.
  assertEquals(7, ImOEnvir.e_site_timer);
  assertTrue(Jobs.read(new File(media, "wzinger.ini")).contains("TIME.SITE=7"));
 }

 /** While BROWSER is NEW: presses a button of the browser choice form; the recorder opens, BROWSER stays NEW. */
 static void chooseNoBrowser(Function<BrowserSelectForm, Button> button) throws Exception
 {
  Jobs.media("BROWSER=NEW");
  recorder.main(new String[0]);
  BrowserSelectForm choice = Jobs.waitShowing(BrowserSelectForm.class, 20);
  // The choice form is treated as fully built only once its notify field is set, so no button is
  // pressed before that.
  Jobs.until("browser choice built", 10, () -> choice.notify != null);
  Jobs.press(button.apply(choice));
  Jobs.waitShowing(RecordFrame.class, 20);
  assertEquals("NEW", ImOEnvir.e_browser);
 }

 @Test
 public void cancellingTheBrowserChoiceOpensTheRecorder() throws Exception { chooseNoBrowser(c -> c.CancelButton); }

 @Test
 public void okWithNoBrowserListedOpensTheRecorder() throws Exception { chooseNoBrowser(c -> c.OKButton); }
}
