/*
 * Finds a program's data through a base filename and two suffixed files: .ini for settings and
 * .iod for the data. ok() checks that both exist locally unless running in a browser. getHIGH
 * parses the .ini file line by line into an ImOIni, in a fixed order. openXDB opens the .iod file,
 * skips its first line and keeps the stream in src_xdb for later reads.
 */
import java.applet.Applet;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;

public class Source {
    private static String CopyRight = "Copyright, 1996,1997 Example Media Corp. All rights reserved.";
    /*
    *********
    ********* This is the source (data for the program)
    *********
    */
    final String HIGH = ".ini";
    final String XDB  = ".iod";
    
    /**
     * Browser mode is fixed when the object is built, from HUtil.usebrowser().
     */
    boolean 	src_browser = false;
    Applet	src_app;
    String	src_filename;
    DataInputStream src_xdb;
    
    public Source(Applet a,String filename) {
    	HUtil.debugo(" Source Constructer:"+filename);    	
    	src_filename 	= filename;
    	src_app		= a;
    	src_browser	= HUtil.usebrowser();
    	
    }
    public boolean ok() {
	// In a browser the files are not on the local disk, so they can't be checked and are taken as
	// present.
	if (src_browser)
	    return true;  
	    
    	File f = new File(src_filename+HIGH);
    	if (! f.exists()) {
    	    HUtil.debugo(" Missing File:"+f.getName());
    	    return false;
    	}
    	f = new File(src_filename+XDB);
    	if (! f.exists()) {
    	    HUtil.debugo(" Missing File:"+f.getName());
    	    return false;
    	}
    	return true;
    }
    public ImOIni getHIGH() throws PROGRAMException {
    	ImOIni h = new ImOIni();    	
    	DataInputStream file = null;
    	try {
	    file = HUtil.openFile(src_filename+HIGH);
	    String line = new String();
	    // The first line is read and thrown away; the second holds the maximum element count,
	    // stored plus one (for example "40" gives 41).
	    line = file.readLine();
	    line = file.readLine();
	    
	    h.high_maxelements = new Integer(line);
	    h.high_maxelements++;
	    HUtil.debugo(h.high_maxelements);
	    
	    // The remaining lines must come in this order: total elements, outputs, default output,
	    // first node, first trunk, sample timer, play timer, stream timer, display mode, then a
	    // free-text description. A missing or non-numeric line makes new Integer throw, and the
	    // whole read fails.
	    line = file.readLine();
	    
	    h.high_totalelements = new Integer(line);
	    HUtil.debugo(h.high_totalelements);	 
	
	    line = file.readLine();	
	    h.high_outputs = new Integer(line);    
	    HUtil.debugo(h.high_outputs);	
	    		    
	   
	    line = file.readLine();
	    
	    h.high_out_default = new Integer(line);     
	    HUtil.debugo(h.high_out_default);
	    		    
    	
	    line = file.readLine();
	    
	   
	    h.high_first_node = new Integer(line);
	    HUtil.debugo(h.high_first_node);
	    
	    
	    line = file.readLine();	  
	    h.high_first_trunk = new Integer(line);     
	    HUtil.debugo(h.high_first_trunk);
	    
	    
	    line = file.readLine();
	   
	    h.high_sample_timer = new Integer(line);
	    HUtil.debugo(h.high_sample_timer);
	    
	    line = file.readLine();
	   
	    h.high_play_timer = new Integer(line);
	    HUtil.debugo(h.high_play_timer);
	    
	    line = file.readLine();
	   
	    h.high_stream_timer = new Integer(line);
	    HUtil.debugo(h.high_stream_timer);
	    
	
    	    line = file.readLine();
	   
	    h.high_display_mode = new Integer(line);
	    HUtil.debugo(h.high_display_mode);
	    
	    line = file.readLine();
	    h.high_descrip  = line;    
	    HUtil.debugo(h.high_descrip);
	    file.close();
	 } catch (Exception e) {
	     // file is still null if opening failed, so close is wrapped in its own try and can't hide
	     // the first error.
	     try { file.close(); } catch (Exception ec) {}
	 
	     HUtil.debugo("getHigh:"+e.toString());
    	     // If PROGRAMException.exception returns instead of throwing, the caller gets h with
    	     // high_valid false.
    	     PROGRAMException.exception(" Invalid High Data:",src_filename);
    	     h.high_valid = false;
    	     return h;
	 }
        // These fixed fields are set only after a full parse; high_param records the base filename
        // and high_date the time of the read.
        h.high_valid = true;
    	h.high_version = 0;
    	h.high_dot     = 1;
    	h.high_id      = "ImaginOn";
    	h.high_param   = src_filename;
    	h.high_date = new Date();
    	
    	return h;
    }
    public boolean openXDB() throws PROGRAMException {
    	try {
    	    HUtil.debugo("openXDB");
    	    src_xdb = HUtil.openFile(src_filename+XDB);
	    // The title line is read and dropped, so src_xdb is left at the second line.
	    String title = src_xdb.readLine();
	    return true;
	} catch (Exception e) {
	    HUtil.debugo("getHigh:"+e.toString());
    	    PROGRAMException.exception(" Invalid XDB File Opening:",src_filename);
    	    return false;
    	}
    	
    };
    /**
     * Opens s relative to HUtil.getBase() in browser mode, or as a local file otherwise. On
     * failure it reports through PROGRAMException.exception and returns null if that call returns.
     */
    private DataInputStream openFile(String s) throws PROGRAMException {
    	DataInputStream f = null;
    	
    		
    	if (src_browser) {
    	    try {
		URL u = new URL(HUtil.getBase(),s);
		InputStream in = u.openStream();
		f = new DataInputStream(in);
	    } catch (Exception e) {
    		PROGRAMException.exception(" Invalid Get File Stream:",src_filename);
    	    }
    	}
    	else {
    	    try {
    	        File uf = new File(s);
	    
	        FileInputStream ifile = new FileInputStream(uf);
	        f = new  DataInputStream(ifile);
	    } catch (Exception e) {
    		PROGRAMException.exception(" Invalid Get File Stream:",src_filename);
    	    }
    	}
    	return f;
    }
}
