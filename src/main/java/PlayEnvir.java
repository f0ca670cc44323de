/*
 * Holds the player's settings as static fields with built-in defaults and ties them to a
 * properties file. setup must run first: it creates e_prop and then either loads the file,
 * overriding each field whose key is present, or seeds e_prop from the defaults and saves it.
 * write copies the current fields back into e_prop and saves the file at HEnvir.path of the same
 * name. Other classes read and change the fields directly, as PlayControlFrame does with
 * e_time_flip.
 */
import java.io.File;
import java.io.FilterInputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Properties;

public class PlayEnvir { 
	private static String CopyRight = 
		"Copyright 1996,1997 Example Corp. All rights reserved." ;


	/********************************************/
	/* Playback Environment Variables           */
	/********************************************/

	static boolean e_auto_online = false;
	static int e_time_flip = 4;     // Seconds to flip 
	static int e_time_hold = 6;     // Seconds to hold on start page
	static int e_time_stream = 10;  // Stream interval

	static int e_debug_level = 0;   // Debugging 
	static int e_flips = 1;         // Flip (Loop) Counter
	static int e_max_repeats = 3;   // Number of times to repeat display page
	static boolean e_use_hway = false;
	/**
	 * Created by setup; write dereferences it outside its try block, so calling write before setup
	 * throws.
	 */
	static Properties e_prop = null;
	static String e_filename = "";
	static boolean e_stream_mode = false;
	static String e_return = null;
	/**
	 * Parsed from e_return by setup; null when the string is absent or is not a valid URL.
	 */
	static URL e_return_url = null;
	static boolean e_online = false;
	static boolean e_use_pwd = false;
	static String e_pwd = "";
	static boolean e_edit = false;

	static int e_display_x = 0;       // Display position
	static int e_display_y = 0;       // Display position

		
	public static void setup(String filename, boolean writeprops) {
		HUtil.status(" PLAYENVIR SETUP:" + filename);
		e_prop = new java.util.Properties();
		e_filename = filename; 

		// Stays true when writeprops is false, so loading is always tried then; the else branch
		// runs only when writeprops is true and the file is missing.
		boolean fflag = true;

		if (writeprops) {
			File fi = new File(HEnvir.path(e_filename));
			HUtil.debugo("IN CHECK IF FILE EXISTS PlayENVIR FILE:" + fi);
			fflag = SecurityWrapper.exists(fi);
			HUtil.debugo(" IF PLAYENVIR FILE EXISTS:" + fflag);
		} 

		if (fflag) {
			FilterInputStream fi = null;
			try { 
				HUtil.status(" Load Playback Properties:" + e_filename);
				HUtil.debugo(" PLAYENVIR3:" 
						+ "wzmedia" 
						+ HEnvir.e_sfile 
						+ e_filename); 
				// The load path is built from the wzmedia prefix, HEnvir.e_sfile and the name,
				// whereas the existence check and the writes use HEnvir.path(e_filename).
				fi = 
					HUtil.openFile("wzmedia" 
						+ HEnvir.e_sfile 
						+ e_filename); 
				e_prop.load(fi);

				// Each key overrides its field only when present. A non-numeric value makes new
				// Integer throw, and the outer catch then ends loading: later keys are skipped and
				// e_return_url is not set, while fields already read keep their new values.
				String dummy = e_prop.getProperty("TIME.FLIP");
				if (dummy != null) e_time_flip = new Integer(dummy).intValue();

				dummy = e_prop.getProperty("TIME.HOLD");
				if (dummy != null) e_time_hold = new Integer(dummy).intValue();

				dummy = e_prop.getProperty("TIME.STREAM");
				if (dummy != null) e_time_stream = new Integer(dummy).intValue();

				dummy = e_prop.getProperty("DEBUG.LEVEL");
				if (dummy != null) e_debug_level = new Integer(dummy).intValue();

				dummy = e_prop.getProperty("DISPLAY.X");
				if (dummy != null) e_display_x = new Integer(dummy).intValue();

				dummy = e_prop.getProperty("DISPLAY.Y");
				if (dummy != null) e_display_y = new Integer(dummy).intValue();

				dummy = e_prop.getProperty("FLIPS");
				if (dummy != null) e_flips = new Integer(dummy).intValue();

				dummy = e_prop.getProperty("REPEAT.MAX");
				if (dummy != null) e_max_repeats = new Integer(dummy).intValue();

				dummy = e_prop.getProperty("USE.HWAY");
				// Boolean parsing gives true only for "true" in any letter case; any other text
				// gives false.
				if (dummy != null) e_use_hway = (new Boolean(dummy)).booleanValue();

				dummy = e_prop.getProperty("MEDIA.ADV");
				if (dummy != null) e_stream_mode = (new Boolean(dummy)).booleanValue();
 
				dummy = e_prop.getProperty("ONLINE");
				if (dummy != null) e_online = (new Boolean(dummy)).booleanValue();

				dummy = e_prop.getProperty("RETURN");
				if (dummy != null) e_return = dummy;

				dummy = e_prop.getProperty("EDIT.MODE");
				if (dummy != null) e_edit = (new Boolean(dummy)).booleanValue();

				dummy = e_prop.getProperty("USE.PWD");
				if (dummy != null) e_use_pwd = (new Boolean(dummy)).booleanValue();

				dummy = e_prop.getProperty("PWD");
				if (dummy != null) e_pwd = dummy;

				if (e_return != null) {
					try {
						e_return_url = new URL(e_return);	
					} catch (Exception eey) {
						e_return_url = null;
					}
				}
				HUtil.status(" Return:"+ e_return_url);
				fi.close(); 
			} catch (Exception ey) {
				HUtil.status(" Player Envir Exception:" + ey);
				// If opening failed, fi is still null, so this close throws and the empty catch
				// absorbs it.
				try { fi.close(); } catch (Exception ec) {}
			}

		} else {

			HUtil.status(" No Properties File Found");
			HUtil.status(" PROPS:" + e_prop);
			// Seeds e_prop with nine current defaults so the saved file lists them; TIME.STREAM,
			// DEBUG.LEVEL, RETURN, EDIT.MODE, USE.PWD and PWD are not written.
			e_prop.put("TIME.FLIP", (new Integer(e_time_flip)).toString());
			HUtil.status(" A ");
			e_prop.put("TIME.HOLD", (new Integer(e_time_hold)).toString());
        		e_prop.put("DISPLAY.X", (new Integer(e_display_x)).toString());
			e_prop.put("DISPLAY.Y", (new Integer(e_display_y)).toString());
			HUtil.status(" B ");
			e_prop.put("FLIPS", (new Integer(e_flips)).toString());
			e_prop.put("REPEAT.MAX", (new Integer(e_max_repeats)).toString());
			e_prop.put("USE.HWAY", (new Boolean(e_use_hway)).toString());
			HUtil.status(" C ");
			e_prop.put("MEDIA.ADV", (new Boolean(e_stream_mode)).toString());
			HUtil.status(" D ");
			e_prop.put("ONLINE", (new Boolean(e_online)).toString());
			HUtil.status(" E ");
			HUtil.status(" F ");
			// The clamp comes after REPEAT.MAX was put, so the file keeps the unclamped value
			// while the field ends at most 3; a value loaded from the file is not clamped.
			if (e_max_repeats > 3) e_max_repeats = 3;
			if (e_max_repeats == 1997) e_max_repeats = 15000;

			if (writeprops) { 

				HUtil.status(" C ");

				try {
					HUtil.status(" D ");
					HUtil.status(" Player Write Output Ini File");
					HUtil.debugo(" PLAYENVIR1:" + HEnvir.path(e_filename)); 
					OutputStream fo = 
						SecurityWrapper.fileOutputStream(
							HEnvir.path(e_filename));
					e_prop.save(fo, "#"+CopyRight);
					fo.close(); 
				} catch (Exception ey2) {
					HUtil.status(" Player Envir Exception:" + ey2);
				}
			} 
		}  

		// Logs the resulting settings whichever branch ran.
		Debug(); 
	}

	public static void Debug() {

		HUtil.status(" Player Environment:");
		HUtil.status(" e_time_flip:" + e_time_flip);
		HUtil.status(" e_time_hold:" + e_time_hold);
		HUtil.status(" e_time_stream:" + e_time_stream);
		HUtil.status(" e_flips:" + e_flips);
		HUtil.status(" e_debug_level:" + e_debug_level);
		HUtil.status(" e_display_x:" + e_display_x);
		HUtil.status(" e_display_y:" + e_display_y);
		HUtil.status(" e_max_repeats:" + e_max_repeats);
		HUtil.status(" e_use_hway:" + e_use_hway);
		HUtil.status(" e_stream_mode:" + e_stream_mode);
		HUtil.status(" e_online:" + e_online);
		HUtil.status(" e_return:" + e_return);
		HUtil.status(" e_use_pwd:" + e_use_pwd);
		// the password itself is never logged
		HUtil.status(" e_pwd:" + ((e_pwd == null || e_pwd.length() == 0) ? "" : "****"));
		HUtil.status(" e_edit:" + e_edit);
	}


	public static boolean write()  {

		/**************************************************************
		 *  PlayEnvir.write()
		 *
		 *	Description:
		 *		Write out the properties file 
		 */
		HUtil.status(" Write Playback Properties");
		HUtil.status(" PROPS:" + e_prop);
		// Copies seven fields into e_prop. DISPLAY.X, DISPLAY.Y and the other keys not listed keep
		// whatever e_prop already held, so they are saved with their loaded or seeded values even
		// if the fields changed.
		e_prop.put("TIME.FLIP", (new Integer(e_time_flip)).toString());
		e_prop.put("TIME.HOLD", (new Integer(e_time_hold)).toString());
		e_prop.put("FLIPS", (new Integer(e_flips)).toString());
		e_prop.put("REPEAT.MAX", (new Integer(e_max_repeats)).toString());
		e_prop.put("USE.HWAY", (new Boolean(e_use_hway)).toString());
		e_prop.put("MEDIA.ADV", (new Boolean(e_stream_mode)).toString());
		e_prop.put("ONLINE", (new Boolean(e_online)).toString());

		// As in setup, the clamp follows the put, so the saved REPEAT.MAX may exceed 3 while the
		// field does not.
		if (e_max_repeats > 3) e_max_repeats = 3;

		try {
			HUtil.status(" Player Write Output Ini File");
			HUtil.debugo(" PLAYENVIR1:" + HEnvir.path(e_filename)); 
			OutputStream fo = 
				SecurityWrapper.fileOutputStream(
					HEnvir.path(e_filename));
			e_prop.save(fo, "#"+CopyRight);
			fo.close(); 
			// True only when the file was opened, saved and closed without an exception.
			return(true); 
		} catch (Exception ey2) {
			HUtil.status(" Player Envir Exception:" + ey2);
			return(false); 
		}
	} 
}
