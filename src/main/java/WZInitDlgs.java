import java.awt.Frame;

public
class WZInitDlgs {

    private static String CopyRight = "Copyright, 1996,1997 Examplesoft, Inc. All rights reserved.";

    String selected;
    Frame frame;
    HNotifyPlus notify;
    ImOCRight cr;
    /**
     * Static, so it counts splash showings across every instance.
     */
    static int CRightCount = 0;
    ImORecordInfo recorder_info;


    public WZInitDlgs( Frame frame, HNotifyPlus notify, ImORecordInfo recorder_info)
    {
	this.frame = frame;
	selected = null;
	this.notify = notify;
	this.recorder_info = recorder_info;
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
    

    public void showCopyRight() {
	String ver_info = null;

	CRightCount ++;
	if (!ImOEnvir.e_demo) {
	    ver_info = ImOEnvir.get_version();
	    cr = new ImOCRight("WebZinger    Recorder",
			       ver_info, true);
	}
	else {
	    ver_info = "DEMO "+ImOEnvir.get_version();
	    cr = new ImOCRight("WebZinger    Recorder",
			       ver_info, true);
	}

	// With no frame supplied, the splash becomes the parent frame handed to the selection dialog.
	if (frame == null)
	    frame = cr;
	cr.show();

    }

    public void hidecright() {
	if (cr != null)
	    cr.hide();
    }

    public String showSelection() {

	CallDialog thread;
	
	selected = null;

	thread = new CallDialog(frame, notify, recorder_info);
	
	try {
	    java.lang.Thread.sleep(500);
	} catch (Exception e) {};
	
	thread.start();

	// Returns at once with an empty string while the dialog thread runs; the dialog's result does
	// not come back through this return value.
	return("");
    }

}
