import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Rules the jobs rest on, through the callers of HUtil: file and document look-ups with a missing
 * file, and the words a topic filter picks.
 */
public class LookupRulesTest
{
 @Test
 public void missingFilesAndDocumentsGiveNothing() throws Exception
 {
  Jobs.media();
  ImOEnvir.setup("ImaginOn");
  assertNull(DirCntl.Get("wzmedia/none.idr"));
  assertNull(wzpictures.set("none.gif"));
  assertNotNull(wzpictures.set("zinger.gif"));
  assertNull(ImOSearchParts.get_engine_name(null, 7));
  assertEquals("Lycos", ImOSearchParts.get_engine_name(null, 0));
  assertFalse(new ImOSearchParts(null, "x", "sailing", 5, 7, new ImOSrchInfo()).success());
  assertNull(HtmlUtil.fetch_text("wzmedia/none.html"));
  assertEquals(-1, SecurityWrapper.writeFile("wzmedia/none/none.txt", "x"));
 }

 @Test
 public void theTopicFilterNeedsEveryWordOfTheTopic() throws Exception
 {
  ImOSrchInfo is = new ImOSrchInfo();
  is.is_main = "sailing  boats";
  ImODefaultSearch filter = new ImODefaultSearch();
  assertTrue(filter.accept("<P>Sailing boats in the bay</P>", is, null));
  assertFalse(filter.accept("<P>Sailing in the bay</P>", is, null));
 }
}
