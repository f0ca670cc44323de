import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Class to maintain the destination, generally to the
 * d_name_iod, d_name_ini files or to the browser.
 */
public class Destination {

  private static String CopyRight = "Copyright 1996,1997 Examplesoft, Inc. All rights reserved.";

  private String d_ext_iod = ".iod", d_ext_ini = ".ini", d_default = "default";

  private String d_name_iod = "", d_name_ini = "";

  private boolean d_valid = false;  // Destination is valid

  public PrintStream d_out_iod, d_out_ini;

  /**
   * Construct the destination object with default destination.
   */
  public Destination() {
    d_name_iod = d_default + d_ext_iod;
    d_name_ini = d_default + d_ext_ini;
    d_valid = true;
  }

  /**
   * Construct the destination with default name.
   *
   * @param name is the name of the file to be attached as a destination.
   */
  public Destination(String name) {
    d_name_iod = name + d_ext_iod;
    d_name_ini = name + d_ext_ini;
    d_valid = true;
  }

  /**
   * Open up the IOD file for use.
   *
   * @return output is the print stream file or null if invalid.
   */
  public PrintStream openIOD() {
    if (!d_valid) return null;

    d_out_iod = openPrintStreamFile(HEnvir.path(d_name_iod));

    return d_out_iod;
  }

  /**
   * Open up the INI file for use.
   *
   * @return output is the print stream file or null if invalid.
   */
  public PrintStream openINI() {
    if (!d_valid) return null;

    d_out_ini = openPrintStreamFile(HEnvir.path(d_name_ini));

    return d_out_ini;
  }

  /**
   * Close up the IOD file.
   */
  public void closeIOD() {
    d_out_iod.close(); // works for file and calcomp all methods
  }

  /**
   * Close up the INI file.
   */
  public void closeINI() {
    d_out_ini.close(); // works for file and calcomp all methods
  }

  // PrintStream Pointer To File

  /**
   * Obtain a PrintStream file by name.
   *
   * @param p is a path name before opening.
   * @return output is the print stream or null.
   */
  public static PrintStream openPrintStreamFile(String p) {
    OutputStream out = null;
    PrintStream ps = null;

    try {
      out = SecurityWrapper.fileOutputStream(p);
      ps = new PrintStream(out); // reset output print stream
      HUtil.status(" PrintStream:" + p);
      return ps;
    } catch (Exception e) {
      HUtil.debugo(
	  " print file creation Exception:" + e);
      return null;
    }
  }

}
