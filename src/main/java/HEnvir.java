/*
 * Collects runtime environment details into static fields and builds working paths from them.
 * setup_env calls Init to read system properties and picks a base directory: the current directory
 * for an application, the user home under a browser. It then derives the working directory and ini
 * file path, creates the directory, and loads or writes a properties file whose MEDIA entry sets
 * e_media. Other code reads the results through the statics and path().
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class HEnvir
{

static int e_browser_type=1;
private static String CopyRight = "Copyright, 1996,1997 Example Media, Inc. All rights reserved.";
static String e_name="default";
static String e_ext=".ini";
static String e_eol="\n";
static String e_path="";
static String e_os="Unknown";
static String e_home="";
static String e_user="";
static String e_work="";
static String e_file=e_name+e_ext;
static Properties e_prop=null;
static String e_awork="";
static String e_sfile="";
static String e_media="";
static String e_vendor="";
static String e_base="";
static String e_abs_base="";
static URL e_base_url=null;
static URL e_abs_base_url=null;
static String e_ini_file=null;

/**
 * Set true by mkdir whenever the requested directory did not exist.
 */
static boolean e_first_time;

//-------------------------------
public static void Init(String name)
{
   e_name=name;
   e_eol = HUtil.getProperty("line.separator", "\n"); 
   e_path = HUtil.getProperty("path.separator", ";"); 
   e_sfile = HUtil.getProperty("file.separator", null); 
   e_os  = HUtil.getProperty("os.name", "Unknown");
   e_home = HUtil.getProperty("user.home", "");
   e_user = HUtil.getProperty("user.name", "");
   e_vendor = HUtil.getProperty("java.vendor", "");
   e_work = HUtil.getProperty("user.dir", "");
   e_awork = e_work;
   e_file=e_name+e_ext;
   e_media=e_awork;
}

/**
 * Keeps text up to the second slash: /home/u/docs gives /home; with fewer than two slashes the
 * name is returned unchanged.
 */
private static String macRoot(String oldname)
{
  String retval="";
  int idx2=-1;
  int idx1=oldname.indexOf("/");
  if(idx1<0) return(oldname);
  idx2=oldname.substring(idx1+1).indexOf("/");
  if(idx2<0) return(oldname);
  retval=oldname.substring(0, idx1+idx2+1);
  return(retval);
}

//-------------------------------
public static void setup_env(String name, String spot, boolean keep)
{
 // pkg level
 HEnvir.Init(name);
 e_prop = new Properties();
 // Declare temp.. reset later
 e_awork= HUtil.getProperty("user.home", null);
 // On a Mac under that browser, home is cut back to its top folder by macRoot.
 if(os_mac() && HUtil.vendor()==SecurityWrapper.netscapeCommunicator)
 {
    HUtil.status(" MAC ADJUST HOME:"+e_awork);
    e_awork=macRoot(e_awork); 
 }
 
 // user.home may be unreadable, so the current directory is used instead.
 if(e_awork==null) e_awork=new String(e_work);
 if(HUtil.usebrowser()==false)
 {
   HUtil.status(" ==== APPLICATION SET UP ====");
   e_base=e_work;   // application set for run under java;
 }
 else // applet or use e_base
 {
   HUtil.status(" ==== APPLET SET UP ====");
   e_base=e_awork;   // applet set up for run under browser;
 }
 e_base_url = HUtil.geturl(e_base);
 // Working directory is base, separator, then spot; the ini file sits inside it, named name plus
 // .ini.
 e_awork = e_base+e_sfile+spot; 
 e_ini_file = e_awork+e_sfile+e_name+e_ext;

 // Copied and turned into a URL before macFileName alters the base path.
 e_abs_base = new String(e_base);
 e_abs_base_url = HUtil.geturl(e_abs_base);
 e_base=HUtil.macFileName(e_base);
 e_awork=HUtil.macFileName(e_awork);
 e_ini_file=HUtil.macFileName(e_ini_file);
 e_abs_base=HUtil.macFileName(e_abs_base);

 HUtil.status(" ((((( WORKING DIRECTORIES:)))))");
 HUtil.status(" E_BASE:" + e_base);	
 HUtil.status(" E_URL:" + e_base_url);	
 HUtil.status(" E_ABS_BASE:" + e_abs_base);	
 HUtil.status(" E_ABS_URL:" + e_abs_base_url);	
 HUtil.status(" E_INI_FILE:" + e_ini_file);	
 HUtil.status(" E_WORKING:" + e_awork);	
 HEnvir.mkdir(e_awork);

 // Runs after mkdir so a properties file can be written into the new directory.
 get_envir(keep); // set up data pool
} 

public static boolean os_not_win_mac()
{
   if(os_win()) return(false);
   if(os_mac()) return(false);
   return(true);
}
public static boolean os_win()
{
 // Matches any os.name starting with WIN, ignoring case.
 if(e_os.toUpperCase().startsWith("WIN")) return(true);
 return(false);
}
public static boolean os_mac()
{
 if(e_os.toUpperCase().startsWith("MAC")) return(true);
 return(false);
}


// ---- private -------------------------
private static void get_envir(boolean keep)
{
 String v;
 e_prop = new Properties();
 // Init has just reset e_file to the bare name, so the working-directory prefix is added once per
 // setup_env.
 e_file= HEnvir.path(e_file);
 e_media = new String(e_awork);
 File fl = new File(e_file);
 if(SecurityWrapper.exists(fl))
  {
	 InputStream inStream = null;
	 try
	  {
		HUtil.status(" HEnvir Load Properties ");
		inStream = SecurityWrapper.fileInputStream(e_file.toString());
		e_prop.load(inStream);
		v = e_prop.getProperty("MEDIA");
		if(v!=null) e_media = new String(v);  // overloads any thing else
		inStream.close();
      }
     catch (Exception e)
       {HUtil.status(" HEnvir Exception:"+e);
        try { inStream.close(); } catch (Exception ec) {}}
   }
 else // create file withdefaults and save
  {
    HUtil.status(" No Properties File Found");
	e_prop.put("MEDIA",e_media);
	// Defaults are written to disk only when keep is true; otherwise they stay in memory.
	if(keep==true)
	 try
	  {
        HUtil.status(" Write Output File");
		FileOutputStream os = new FileOutputStream(e_file);
		e_prop.save(os,"User Selectable Options Saved ");
		os.close();
      }	
     catch(Exception e)  { HUtil.status(" HEnvir Exception:"+e); }
  }
}


/**
 * Create a pathname to the file name
 */

static public String path(String fname)
	{
        return(e_awork + e_sfile + fname);
	}

/**
* Create a working directory if necessary
*/
static public boolean mkdir(String strpath)
{
 // Returns true only if the directory already existed; a newly made or failed one gives false.
 File fl = null;
 boolean retval=true;
 fl = new File(strpath);
 if(SecurityWrapper.exists(fl))  // we're done
  {
   HUtil.status(" Directory Found " );
   return(retval);
  }
 else 
	{
       e_first_time=true;
       HUtil.status(" No Working Directory Found" );
       retval=false;
		try
		{
          HUtil.status(" Make Directory:"+strpath );
		  SecurityWrapper.mkdir(fl);
		}catch(Exception e){HUtil.status(" HEnvir mkdir Exception:"+e);}
	}
 return(retval);
}

}
