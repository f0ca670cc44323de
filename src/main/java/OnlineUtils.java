import java.net.URL;

public class OnlineUtils {
/*
 return true if a url file.
 if happens, open the url
*/
 public static boolean check_mode(String goto_location) {
  // A location is handled here only on a Mac, outside browser mode, and when it contains ":/".
  if(!HEnvir.os_mac()) return false;
  if(goto_location==null) return false;
  //name contains a ":/" thus is a foreign url
  if(goto_location.indexOf(":/")<0) return false;
  if(HUtil.usebrowser()) return false;
  // looks like it might be online and online mode
  goonline_indirect(goto_location);
  return true;
 }

 /**
  * The goonline.html template is read from the document base, and its %LOCATION is filled with the
  * trimmed location. It is written as goto.html under e_base/wzmedia and opened in e_browser.
  * Returns false if the template cannot be read or any step throws.
  */
 static public boolean goonline_indirect(String goto_location) {
  try {
  //fetch goonline.html as a template
  URL Url = new URL(HUtil.getDocumentBase(),"goonline.html");
  HUtil.status("Indirect Goto Location:"+goto_location);
  
  String tempstr = HtmlUtil.fetch_text( Url );
  if(tempstr==null) return false;
  tempstr = HtmlUtil.replace(tempstr,"%LOCATION",goto_location.trim());
  HUtil.status(" template file:"+tempstr);
  String outfile = HEnvir.e_base+HEnvir.e_sfile+"wzmedia"+HEnvir.e_sfile+"goto.html";
  HUtil.status(" Out Goto Template file:"+outfile);
  HtmlUtil.write_text_file(outfile,tempstr);
  SecurityWrapper.send_system(ImOEnvir.e_browser,outfile);  
  return true;
  } catch (Exception e) { HUtil.status(" create_goonline Exception:"+e); return false; } 
 }
 
} // of class
