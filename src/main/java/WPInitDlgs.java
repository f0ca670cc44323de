import java.awt.Frame;
import java.awt.Graphics;
import java.io.File;

public
class WPInitDlgs implements HNotifyPlus {

    private static String CopyRight = "Copyright, 1996,1997 Examplesoft, Inc. All rights reserved.";

    /**
     * Written by the dialog's callback and read by the polling loop in showSelection; volatile
     * makes the write visible to that loop, and null means no answer yet.
     */
    volatile String selected;
    Frame frame;
    HNotify notify;
    boolean separate=true;


    public WPInitDlgs( Frame frame, HNotify notify, boolean separate )
    {
	this.notify = notify;
	this.frame = frame;
	selected = null;
	this.separate = separate;
    }

    public void notify( boolean bfunct, int iwho, int iwhat )
    {
        HUtil.status(" Error: Should not call notify with 3 params ");
     }

    public void notify( boolean bfunct, int iwho, int iwhat, Object obj)
    {
	HUtil.status(" Returned from Dialog ");
	if (iwhat == SelectDlg.notify_base) {
	    selected = (String)obj;
	    // A null answer becomes the empty string so the polling loop in showSelection still ends.
	    if (selected == null)
		selected = "";
	    HUtil.status(" Selected returns:" + selected);
	}

     }

    public void showCopyRight() {
	String ver_info = null;
	ImOCRight cr;


	if (!PlayEnvir.e_online) {
	    if (!ImOEnvir.e_demo) {
		ver_info = ImOEnvir.get_version();
		cr = new ImOCRight("WebZinger    Player",
				   ver_info, true);
	    }
	    else {
		ver_info = "DEMO "+ImOEnvir.get_version();
		cr = new ImOCRight("WebZinger    Player",
				   ver_info, true);
	    }
	}
	else {
	    cr = new ImOCRight(
			       "WebZinger    Player", "Online", true);
	}
	// With no frame supplied, the splash window becomes the parent for the selection dialog.
	if (frame == null)
	    frame = cr;
	if (separate && !ImOEnvir.e_sitezinger) {
	    cr.show(); 
	}

	if (!ImOEnvir.e_sitezinger)
	    ImOEnvir.setup_images(cr.getGraphics());
	
	if (separate && !ImOEnvir.e_sitezinger) {
	    try {
		java.lang.Thread.sleep(2500);
	    } catch (Exception e) {};
	}
	
	cr.hide();
    }

    public void showLegal() {
	String address;
	address = ImOEnvir.get_pay_address();
        LegalFrame lf = new LegalFrame(
            "WebZinger(tm) Licensing Agreement",
             "imol.txt", 0, address, notify);
        lf.show();
	return;
    }

    public String showSelection() {

	SelectDlg dlg;
	selected = null;

	if (HUtil.usebrowser()) {
	    String names[] = DirCntl.Get();

	    dlg = new SelectDlg(
		frame, this,
		names,
		"WebZinger Player", " Selection:");
	    dlg.show();
	}
	else {
	    File f = new File(HEnvir.e_media);
	    // File.list returns null when the media path is not a readable directory.
	    String names[] = f.list(new ImOFileFilter());
	    HUtil.status("File:" + f + " Names:" + names); 
	    dlg = new SelectDlg(
		frame, this,
		names,
		"WebZinger Player", " Selection:");
	    dlg.show();
	    Graphics g = dlg.getGraphics();
	}
	// wait until the dialog reports a selection through notify
	while (selected == null) {
	    try {
		java.lang.Thread.sleep(1000);
	    } catch (Exception e) {};
	}
	HUtil.status(" Selected Continues:" + selected);
	return(selected);
    }
}
