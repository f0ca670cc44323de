import java.io.DataInputStream;

public class DefaultChoiceClass {

  String dfc_name, dfc_os, dfc_file;

  int dfc_max = 20, dfc_num;

  public boolean [] dfc_valid;

  public String [] dfc_tag;
  public String [] dfc_loc;

  /**
   * Construct the object default document menu for in class browsings.
   *
   * @param name is the Directory within ./html to get begin setup on
   * @param os is the os type strings for file build.
   */
  public DefaultChoiceClass(String name, String os) {
    HUtil.status(" DefaultChoiceClass:" + name);
    dfc_name = name;
    // Only names starting with WIND or MAC pick a file. Any other OS leaves dfc_file null, so
    // get() reads nothing and the count stays 0.
    String oss = os.toUpperCase();
    if (oss.startsWith("WIND"))  dfc_file = name + "_w.txt";
    if (oss.startsWith("MAC"))  dfc_file = name + "_m.txt";

    HUtil.status(" DFC_FILE:" + dfc_file + "  os:" + oss);

    dfc_os = oss;

    dfc_valid = new boolean [dfc_max];

    dfc_tag = new String [dfc_max];
    dfc_loc = new String [dfc_max];

    get();

    HUtil.status(" DFCNUM:" + dfc_num);

    return;
  }

  /**
   * Obtain the pathfiles.
   */
  boolean get() {

    if (dfc_file == null) { // Well known default files based on html site
      return false;
    }

    HUtil.status(" GET:" + dfc_file);

    DataInputStream dis  = null;  // browser.list

    try {

      HUtil.status(" Open doc Browser Location File:" + dfc_file);
      dis  = HUtil.opendocFile(dfc_file);  // Load Applylist in base directory

      String comm = dis.readLine();  // Read comment line
      HUtil.status(" 1st Line Comment:" + comm);

      dfc_num = 0;

      for (int j = 0; j < dfc_max; j++) { // First line is a commment
	dfc_valid[j] = false;

	dfc_tag[j] = dis.readLine();

	HUtil.status(" Readline1:" + dfc_tag[j]);

	int jz = dfc_tag[j].trim().length();
	// At end of file readLine gives null and trim throws. The catch then keeps the entries counted
	// so far and still returns true.
	if (dfc_tag[j] == null || jz <= 0) {
	  break; // Terminate file-- valid entries to conuter i
	}

	dfc_loc[j] = dis.readLine();
	dfc_num++;

	HUtil.status(" Readline2:" + dfc_loc[j] + "  NUM:" + dfc_num);

      }

      dis.close();
      return true;
    } catch (Exception e) {
      HUtil.status(" End of File Reached:" + e);
      try {dis.close();} catch (Exception ez) {};
    }
    return true;
  }

  public int count() {
    return dfc_num;
  }

}
