/**
 * Holds the program's settings as static fields with built-in defaults, and fills them in at
 * start-up. setup reads a properties file named by HEnvir.e_ini_file and overrides each field
 * whose key is present; when there is no file, it saves the defaults through write. After loading,
 * setup logs the values, derives e_documents from the media directory, may move the base to an
 * alternate directory and runs the licence check. setup_applet is a lighter path that only sets
 * separators and the media directory name. The other methods read these fields to list media
 * extensions, load and draw two logo images, and open a directory in the system file browser.
 */
public class ImOEnvir extends HEnvir
	{
	private static String CopyRight = "Copyright 1996,1997 Example Media, Inc. All rights reserved.";
	static final String e_home_site = new String("http://www.vendor.example/wzhome.html");
	static final String e_help_site = new String("help.html");
	static java.awt.Image e_company_image = null;
	static java.awt.Image e_product_image = null;
	static java.util.Properties e_prop = null;
	static int e_entries_max = 15;
	static int e_tree_max = 1;
	static int e_layers = 1;
	static boolean e_block_same_server = true;
	static boolean e_evaluate = true;
	static int e_image_min = 2000;
	static int e_image_max = 55000;
	static boolean e_movie_needed = false;
	static int e_movie_min = 0;
	static int e_movie_max = 0;
	static boolean e_audio_needed = false;
	static int e_audio_min = 0;
	static int e_audio_max = 300000;
	static String e_default = new String("default");
	static int e_setplaytype = 0;
	static int e_search_max = 40;
	static long e_total_timer = 90;
	static int e_site_timer = 4;
	/**
	 * Name of the working media directory. setup cuts this many characters off the end of the
	 * media path to get e_documents, and abs_path and change_alt_base append it after the file
	 * separator.
	 */
	static final String e_wdir = "wzmedia";
	static String e_alt_base = new String("");
	static int e_debug_level = 0;
	static int e_system_debug = 0;
	static boolean e_proxy = false;
	static String e_proxy_addr = "";
	static boolean e_stream_mode = false;
	static int e_max_urls = 12;
	static boolean e_sitezinger = false;
	static boolean e_local_server = false;
	static int e_max_threads = 3;
	static String e_pwd = new String("");
	static boolean e_use_pwd = false;
	static String e_browser = new String("NEW");
	static String e_documents = new String("");
	static boolean e_auto_min = false;
	static String e_filesys = new String("");
	static String e_url_sep = new String("");
	static boolean e_browser11 = false;
	/**
	 * When non-null, setup and setup_applet use this name in place of the ini argument they are
	 * given.
	 */
	static String e_override_ini = new String("wzinger");
	static boolean e_second_level = false;
	static boolean e_demo = false;
	static String e_force_site = new String("http://www.vendor.example/wzhome.html");
	static String e_licensee = new String("DEMO ONLY");
	static int e_max_html = 20000;
	/**
	 * Filter type codes. The default is the easing filter, but FILTER.TYPE in the properties file
	 * stores whatever integer it holds, not only these two.
	 */
	static final int FILTER_DEF = 0;
	static final int FILTER_EASING = 1;
	static int e_filter_type = FILTER_EASING;
	static int e_pmode = 0;
	static int e_pmode_x = 0;
	static int e_pmode_y = 0;
	
	public static String pay = new String("Order at: http://www.vendor.example");
	public static String version = new String("VERSION 4.00-1");
	private static boolean needslegal;
	
	public static boolean need_legal()
		{
		return needslegal;
		}
		
	public static String get_version()
		{
		return version;
		}

	public static String get_pay_address()
		{
		return pay;
		}
	
	/**
	 * Returns the movie extension at index counter, so a caller can count up from 0 until null
	 * comes back. Nothing is offered unless e_movie_max is non-zero and stream mode is on; then 0
	 * gives .MPG, 1 gives .AVI, and 2 or more gives null.
	 */
	public static String movie_modes(int counter)
		{
		
		if (e_movie_max == 0)
			return null;
		if (e_stream_mode == false)
			return null;
		if (counter == 0)
			return new String(".MPG");
		else if (counter == 1)
			return new String(".AVI");
		else
			return null;
		}
	
	/**
	 * Lists audio extensions by index in the same way, and offers nothing when e_audio_max is 0.
	 * Outside stream mode only .AU is listed, so counter 1 already returns null. In stream mode,
	 * indexes 0 to 3 give .WAV, .MP2, .AU and .RAM.
	 */
	public static String audio_modes(int counter)
		{
		
		if (e_audio_max == 0)
			return null;
		if (e_stream_mode == false)
			{
			if (counter == 0)
				return new String(".AU");
			else
				return null;
			}
		if (counter == 0)
			return new String(".WAV");
		else if (counter == 1)
			return new String(".MP2");
		else if (counter == 2)
			return new String(".AU");
		else if (counter == 3)
			return new String(".RAM");
		else
			return null;
		}	
	/**
	 * Start-up path that neither reads nor writes the properties file. It sets the file and URL
	 * separators, points e_media at the bare directory name rather than a full path, and forces
	 * debug level 0.
	 */
	public static void setup_applet(String ini)
		{
		if (e_override_ini != null)
			ini = e_override_ini;

		HEnvir.e_sfile = HUtil.getProperty("file.separator", null);
		e_url_sep = filecntl.getURLSep();
		HEnvir.e_media = e_wdir;
		HEnvir.e_eol = new String("\n");
		e_debug_level = 0;
		
		} // end setup_applet()
		
	/**
	 * Must run before write or any setting is used, because it creates e_prop, which write fills
	 * in. If the file is missing, write is called here right after e_prop has been created.
	 */
	public static void setup(String ini)
		{
		String value;


		if (e_override_ini != null)
			ini = e_override_ini;

		// Runs before HEnvir.e_awork and HEnvir.e_ini_file are read below.
		HEnvir.setup_env(ini, e_wdir, false);
		e_url_sep = filecntl.getURLSep();
		e_prop = new java.util.Properties();

		HEnvir.e_media = new String(HEnvir.e_awork);

		java.io.File file = new java.io.File(HEnvir.e_ini_file);
		if (HEnvir.os_mac())
			HUtil.status(" MAC OS ");
		// On Windows the file browser command defaults to explorer; elsewhere it is empty and
		// auto-minimise is off. FILESYS and AUTO.MIN in the file can still change both before the
		// later checks.
		if (HEnvir.os_win())
			{
			HUtil.status(" WINDOWS OS ");
			e_filesys = new String("explorer");
			}
		else
			{
			e_auto_min = false;
			e_filesys = new String("");
			}
		HUtil.status(new String(" ------ FILEEXISTS:")+file);
		// Each key is optional, and a missing key leaves its field at its current value. A
		// non-numeric value for a numeric key throws NumberFormatException, which the catch below
		// logs. Keys after the bad one are then skipped, while fields already set keep their new
		// values.
		if (SecurityWrapper.exists(file)) {
		java.io.InputStream stream = null;
		try
			{
			HUtil.status(new String(" Load Properties "));
			HUtil.status(new String(" E_FILE:")+HEnvir.e_ini_file);
			stream = SecurityWrapper.fileInputStream(HEnvir.e_ini_file);
			e_prop.load(stream);
			value = e_prop.getProperty("TIME.TOTAL");
			// TIME.TOTAL is parsed as a long and narrowed with intValue before it is stored back
			// in the long field.
			if (value != null)
				e_total_timer = new Long(value).intValue();
			value = e_prop.getProperty("TIME.SITE");
			if (value != null)
				e_site_timer = new Integer(value).intValue();
			value = e_prop.getProperty("MAX.LAYERS");
			if (value != null)
				e_layers = new Integer(value).intValue();
			value = e_prop.getProperty("BLOCK.SERVER");
			// new Boolean(value) is true only for the text true in any letter case, so a value
			// such as yes or 1 sets the flag to false.
			if (value != null)
				e_block_same_server = new Boolean(value).booleanValue();
			value = e_prop.getProperty("PROXY");
			if (value != null)
				e_proxy = new Boolean(value).booleanValue();
			value = e_prop.getProperty("PROXY.ADDR");
			if (value != null)
				e_proxy_addr = new String(value);
			value = e_prop.getProperty("EVAL.SITE");
			if (value != null)
				e_evaluate = new Boolean(value).booleanValue();
			value = e_prop.getProperty("DEMO");
			if (value != null)
				e_demo = new Boolean(value).booleanValue();
			value = e_prop.getProperty("AUTO.MIN");
			if (value != null)
				e_auto_min = new Boolean(value).booleanValue();
			value = e_prop.getProperty("MAX.SIZE");
			if (value != null)
				e_entries_max = new Integer(value).intValue();
			value = e_prop.getProperty("MAX.TREE");
			if (value != null)
				e_tree_max = new Integer(value).intValue();
			value = e_prop.getProperty("IMAGE.MAX");
			if (value != null)
				e_image_max = new Integer(value).intValue();
			value = e_prop.getProperty("IMAGE.MIN");
			if (value != null)
				e_image_min = new Integer(value).intValue();
			value = e_prop.getProperty("AUDIO.MAX");
			if (value != null)
				e_audio_max = new Integer(value).intValue();
			value = e_prop.getProperty("AUDIO.MIN");
			if (value != null)
				e_audio_min = new Integer(value).intValue();
			value = e_prop.getProperty("PLAY.TYPE");
			if (value != null)
				e_setplaytype = new Integer(value).intValue();
			value = e_prop.getProperty("DEBUG.LEVEL");
			if (value != null)
				e_debug_level = new Integer(value).intValue();
			value = e_prop.getProperty("SYSTEM.DEBUG");
			if (value != null)
				e_system_debug = new Integer(value).intValue();
			value = e_prop.getProperty("URLS.MAX");
			if (value != null)
				e_max_urls = new Integer(value).intValue();
			value = e_prop.getProperty("SEARCH.MAX");
			if (value != null)
				e_search_max = new Integer(value).intValue();
			value = e_prop.getProperty("MAX.THREADS");
			if (value != null)
				e_max_threads = new Integer(value).intValue();
			value = e_prop.getProperty("MAX.HTML");
			if (value != null)
				e_max_html = new Integer(value).intValue();
			value = e_prop.getProperty("FILTER.TYPE");
			if (value != null)
				e_filter_type = new Integer(value).intValue();
			value = e_prop.getProperty("MEDIA.ADV");
			if (value != null)
				e_stream_mode = new Boolean(value).booleanValue();
			value = e_prop.getProperty("LOCAL.SERVER");
			if (value != null)
				e_local_server = new Boolean(value).booleanValue();
			value = e_prop.getProperty("DEFAULTNAME");
			if (value != null)
				e_default = new String(value);
			value = e_prop.getProperty("ALTERNATE.BASE");
			if (value != null)
				e_alt_base = new String(value);
			value = e_prop.getProperty("PWD");
			if (value != null)
				e_pwd = new String(value);
			value = e_prop.getProperty("BROWSER");
			if (value != null)
				e_browser = new String(value);
			value = e_prop.getProperty("FILESYS");
			if (value != null)
				e_filesys = new String(value);
			value = e_prop.getProperty("USE.PWD");
			if (value != null)
				e_use_pwd = new Boolean(value).booleanValue();
			// PMODE, PMODE.X and PMODE.Y are read here but are not among the keys that write sets.
			value = e_prop.getProperty("PMODE");
			if (value != null)
				e_pmode = new Long(value).intValue();
			value = e_prop.getProperty("PMODE.X");
			if (value != null)
				e_pmode_x = new Long(value).intValue();
			value = e_prop.getProperty("PMODE.Y");
			if (value != null)
				e_pmode_y = new Long(value).intValue();
			stream.close();
			}
		catch(Exception l)
			{
			HUtil.status(new String(" Envir Exception:")+l);
			// The close has its own catch so that a failure there, including a stream that was
			// never opened, does not escape setup.
			try { stream.close(); } catch (Exception ec) {}
			}
		}
		else
			{
			HUtil.status(new String(" No Properties File Found"));
			// With no file found, the current defaults are written so that the next run can find
			// one.
			write();
			}
// Now that the properties have all been loaded, we make a HUtil.status block		
		Debug();
		// e_documents is e_media with e_wdir cut off by length. For example, C:\docs\wzmedia has
		// 15 characters, and 15 - 7 = 8 keeps C:\docs\ with its trailing separator. e_media must
		// end with e_wdir, and a path shorter than seven characters would throw.
		e_documents = HEnvir.e_media;
		e_documents = e_documents.substring(0, (e_documents.length() - 
			(e_wdir.length())));
		HUtil.status(new String(" E_DOCUMENTS:")+e_documents);
		// Auto-minimise is forced off after loading on non-Windows systems and on a VM whose
		// vendor string contains MICROSOFT, overriding AUTO.MIN.
		if (!HEnvir.os_win())
			e_auto_min = false;
		if (MicrosoftJava())
			e_auto_min = false;
// Now change to the alternate base directory if needed
	if (use_alt_base() == true)
		change_alt_base(e_alt_base);
	// The licence check runs last, so its result replaces any DEMO value read from the file.
	keycheck();
		} // end setup()

	/**
	 * Logs each loaded setting through HUtil.status; setup calls it once loading has finished.
	 */
	public static void Debug()
		{
		HUtil.status(new String(" Properties:"));
		HUtil.status(new String(" e_entries_max:")+e_entries_max);
		HUtil.status(new String(" e_image_min:")+e_image_min);
		HUtil.status(new String(" e_image_max:")+e_image_max);
		HUtil.status(new String(" e_debug_level:")+e_debug_level);
		HUtil.status(new String(" e_media:")+HEnvir.e_media);
		HUtil.status(new String(" e_setplaytype:")+e_setplaytype);
		HUtil.status(new String(" e_search_max:")+e_search_max);
		HUtil.status(new String(" e_audio_min:")+e_audio_min);
		HUtil.status(new String(" e_audio_max:")+e_audio_max);
		HUtil.status(new String(" e_evaluate:")+e_evaluate);
		HUtil.status(new String(" e_demo:")+e_demo);
		HUtil.status(new String(" e_layers:")+e_layers);
		HUtil.status(new String(" e_total_timer:")+e_total_timer);
		HUtil.status(new String(" e_site_timer:")+e_site_timer);
		HUtil.status(new String(" e_block_same_server:")+e_block_same_server);
		HUtil.status(new String(" e_proxy:")+e_proxy);
		HUtil.status(new String(" e_proxy_addr:")+e_proxy_addr);
		HUtil.status(new String(" e_stream_mode:")+e_stream_mode);
		HUtil.status(new String(" e_local_server:")+e_local_server);
		HUtil.status(new String(" e_max_urls:")+e_max_urls);
		HUtil.status(new String(" e_max_threads:")+e_max_threads);
		HUtil.status(new String(" e_max_html:")+e_max_html);
		HUtil.status(new String(" e_filter_type:")+e_filter_type);
		HUtil.status(new String(" e_use_pwd:")+e_use_pwd);
		// the password itself is never written to the log
		HUtil.status(new String(" e_pwd:")+((e_pwd == null || e_pwd.length() == 0) ? "" : "****"));
		HUtil.status(new String(" e_browser:")+e_browser);
		HUtil.status(new String(" e_filesys:")+e_filesys);
		HUtil.status(new String(" e_auto_min:")+e_auto_min);
		HUtil.status(new String(" System Properties:"));
		}
		
	/**
	 * Loads both logos and, on success, draws each one at -1000,-1000, outside the visible area of
	 * graphics.
	 */
	public static boolean setup_images(java.awt.Graphics graphics)
		{
		boolean status = setup_images();
		
		if (status)
			{
			graphics.drawImage(e_company_image, -1000, -1000, null);
			graphics.drawImage(e_product_image, -1000, -1000, null);
			}
		return status;
		}

	/**
	 * Loads both logos and then blocks until a MediaTracker on parent reports ID 0 complete. An
	 * interrupt or other exception while waiting returns false, even though the image fields stay
	 * set.
	 */
	public static boolean setup_images(java.awt.Graphics graphics,
							java.awt.Component parent)
		{
		boolean status = setup_images();
		
		if (status)
			{
		    java.awt.MediaTracker tracker = new java.awt.MediaTracker(parent);
	    
			tracker.addImage(e_company_image, 0);
			tracker.addImage(e_product_image, 0);
			try
				{
				tracker.waitForID(0);
			    }
			catch (Exception e)
				{
				return false;
				}
			}
		return status;
		}

	/**
	 * If the company image comes back null, the product image is not fetched and keeps its
	 * previous value. Returns true only when both are non-null.
	 */
	public static boolean setup_images()
		{
		e_company_image = HUtil.getdocImage(new String("imaglog3.gif"));
		if (e_company_image == null)
			return false;
		e_product_image = HUtil.getdocImage(new String("wbzing2.gif"));
		HUtil.status(new String(" EPI:")+e_product_image);
		if (e_product_image == null)
			return false;
		return true;
		}

		
	/**
	 * Depends only on the product image; the company image is not checked.
	 */
	static public boolean use_corp_images()
		{
		if (e_product_image == null)
			return false;
		return true;
		}
		
	/**
	 * Draws only when the image is loaded, but returns true either way, so the result does not
	 * tell whether anything was drawn.
	 */
	static public boolean display_company(java.awt.Graphics graphics, int x, int y)
		{
		if (e_company_image != null)
			{
			graphics.drawImage(e_company_image, x, y, null);
			}
		return true;
		}

	static public boolean display_product(java.awt.Graphics graphics, int x, int y)
		{
		if (e_product_image != null)
			{
			graphics.drawImage(e_product_image, x, y, null);
			}
		return true;
		}

	/**
	 * Upper-cases e_vendor first so the match ignores letter case; e_vendor must be non-null.
	 */
	public static boolean MicrosoftJava()
		{
		String vend = e_vendor.toUpperCase();

		if (vend.indexOf(new String("MICROSOFT")) >= 0)
			return true;
		return false;
		}

	public static boolean EditMedia()
		{
		HUtil.status(new String(" Edit Media:")+HEnvir.e_media);
		return EditDir(HEnvir.e_media);
		}

	/**
	 * Passes the file browser command in e_filesys and the directory to HUtil.send_system, and
	 * always returns true.
	 */
	public static boolean EditDir(String dir)
		{
		HUtil.send_system(e_filesys, dir);
		return true;
		}

	public static boolean write()
		{
		java.io.OutputStream stream;

		HUtil.status(new String(" Write Properties "));
		e_prop.put("TIME.TOTAL", new Long(e_total_timer).toString());
		e_prop.put("TIME.SITE", new Integer(e_site_timer).toString());
		e_prop.put("MAX.SIZE", new Integer(e_entries_max).toString());
		e_prop.put("IMAGE.MAX", new Integer(e_image_max).toString());
		e_prop.put("IMAGE.MIN", new Integer(e_image_min).toString());
		e_prop.put("SEARCH.MAX", new Integer(e_search_max).toString());
		e_prop.put("DEFAULTNAME", e_default);
		e_prop.put("ALTERNATE.BASE", e_alt_base);
		e_prop.put("URLS.MAX", new Integer(e_max_urls).toString());
		e_prop.put("MAX.THREADS", new Integer(e_max_threads).toString());
		e_prop.put("MAX.HTML", new Integer(e_max_html).toString());
		e_prop.put("FILTER.TYPE", new Integer(e_filter_type).toString());
		e_prop.put("MAX.LAYERS", new Integer(e_layers).toString());
		e_prop.put("BLOCK.SERVER", new Boolean(e_block_same_server).toString());
		e_prop.put("EVAL.SITE", new Boolean(e_evaluate).toString());
		e_prop.put("AUDIO.MIN", new Integer(e_audio_min).toString());
		e_prop.put("AUDIO.MAX", new Integer(e_audio_max).toString());
		e_prop.put("MEDIA.ADV", new Boolean(e_stream_mode).toString());
		e_prop.put("LOCAL.SERVER", new Boolean(e_local_server).toString());
		e_prop.put("USE.PWD", new Boolean(e_use_pwd).toString());
		e_prop.put("AUTO.MIN", new Boolean(e_auto_min).toString());
		e_prop.put("BROWSER", e_browser);
		e_prop.put("FILESYS", e_filesys);
		e_prop.put("PWD", e_pwd);

		try
			{
			HUtil.status(new String(" Write Output File"));
			stream = SecurityWrapper.fileOutputStream(HEnvir.e_ini_file);
			e_prop.save(stream,
				new String("#"+CopyRight) );
			stream.close();
			}
		catch(Exception l)
			{
			HUtil.status(new String(" Envir Exception:")+l);
			// A failure to open, save or close the file is logged and returns false; the fields
			// are left unchanged.
			return false;
			}
		return true;
		} // end write()


	/**
	 * Joins e_abs_base, the separator, the media directory name, the separator and value. With
	 * base /home/u and separator /, abs_path("a.gif") gives /home/u/wzmedia/a.gif.
	 */
	public static String abs_path(String value)
		{

		return new String(e_abs_base+e_sfile+e_wdir+e_sfile+value);
		} // end abs_path
		
	/**
	 * An alternate base applies only when e_alt_base is non-null and non-empty, so the default
	 * empty string keeps the normal base.
	 */
	public static boolean use_alt_base()
		{
		if (e_alt_base == null)
			return false;
		if (e_alt_base.length() <= 0)
			return false;
		HUtil.status(new String(" ALTERNATE BASE:")+e_alt_base);
		return true;
		}
		
	/**
	 * Switches e_base to value and rebuilds e_awork under it. If HUtil.geturl returns null for
	 * value, the old base and URL are restored and false is returned, leaving e_awork as it was.
	 */
	public static boolean change_alt_base(String value)
		{
		
		String old_base = new String(HEnvir.e_base);
		java.net.URL old_url = HUtil.geturl(HEnvir.e_base);
		
		HEnvir.e_base = value;
		HEnvir.e_base_url = HUtil.geturl(HEnvir.e_base);
		if (HEnvir.e_base_url == null)
			{
			HEnvir.e_base = old_base;
			HEnvir.e_base_url = old_url;
			return false;
			}
		HEnvir.e_awork = new String(HEnvir.e_base+HEnvir.e_sfile+e_wdir);
		HUtil.status(new String(" ((((( ALTERNATE WORKING DIRECTORIES:)))))"));
		HUtil.status(new String(" ALT E_BASE:")+HEnvir.e_base);
		HUtil.status(new String(" ALT E_URL:")+HEnvir.e_base_url);
		HUtil.status(new String(" ALT E_WORKING:")+HEnvir.e_awork);
		return true;
		}
		
	/**
	 * A passing product.check on wz.dat clears demo mode and takes the licensee name from
	 * product.who; any other result forces demo mode on with the DEMO ONLY name.
	 */
	static private void keycheck()
		{
		product prod = new product();
		
		if (prod.check("wz.dat") == true)
			{
			e_demo = false;
			e_licensee = prod.who();
			}
		else
			{
			e_demo = true;
			e_licensee = new String("DEMO ONLY");
			}
		HUtil.status(new String(" LIC:")+e_licensee);
		}

	} // end ImOEnvir()
