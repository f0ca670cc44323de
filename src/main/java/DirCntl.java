import java.io.DataInputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Routine controlling the directory and browsing file for the Media.
 */
public final class DirCntl {

  private static String CopyRight = "Copyright, 1996,1997 Examplesoft, Inc. All rights reserved.";

  static final int maximum = 100;

  static final String dir_list = "ImaginOn.idr"; // Browsing list for background mode

  /**
   * The default list file inside wzmedia, joined with HEnvir.e_sfile.
   */
  public static String [] Get() {
    return Get("wzmedia" + HEnvir.e_sfile + dir_list);
  }

  /**
   * Keeps at most 100 lines. Unused slots stay null, which marks the end for outList. Returns null
   * if the file cannot be read.
   */
  public static String [] Get(String pdir) {

    /* ---- Open up the filename for reading ---- */

    try {
      DataInputStream dis = HUtil.openFile(pdir);

      boolean once = true;
      int init=0;

      String [] dirlist0 = new String[maximum];

      while (once) {

	String readit = dis.readLine();

	if (readit == null) break;

	HUtil.status(" Input:" + readit);

	dirlist0[init++] = readit;
	if (init >= maximum) break;
      }
      dis.close();

      return dirlist0;
    } catch (Exception e) {
      HUtil.status(" DirCntl Exception:" + e);
      return null;
    }
  }

  public static void outList(String path, String [] list) {

    try {
    OutputStream out = SecurityWrapper.fileOutputStream(path);
    PrintStream ps = new PrintStream(out);

    // Writes until the first null entry, matching the null end mark that Get leaves, or to the end.
    for (int n = 0; n < list.length && list[n] != null;) ps.println(list[n++]);

    ps.close();

    } catch (Exception e) {
      HUtil.debugo(" Exit List:" + e);
      return;
    }
  }

  /**
   * Writes the directories found under HEnvir.e_awork to the list file. Always returns true, even
   * when writing fails.
   */
  public static boolean update_dir() {

    String [] direc = SecurityWrapper.getDirectories(HEnvir.e_awork);

    // Might also reload to actual directory?
    // No.  Let's use a util for it.
    outList(HEnvir.path(dir_list), direc);
    return true;
  }
}
