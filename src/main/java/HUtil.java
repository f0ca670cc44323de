import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.ImageObserver;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Static helpers shared by the player and the recorder: the log, the browser or application mode,
 * where files and pictures are found, the proxy and a few string tools.
 */
public class HUtil
{
private static Applet h_applet = null;
private static boolean h_inbrowser = false;

//-------- logging
public static void status(String s) { System.out.println(s); }
public static void error(String s) { System.err.println(s); }
public static void debugo(Object o)
{
 if(ImOEnvir.e_debug_level>0 || PlayEnvir.e_debug_level>0) System.out.println(o);
}
public static void system(String s)
{
 if(ImOEnvir.e_system_debug!=0) System.out.println(s);
}
public static void showStatus(String s)
{
 if(h_inbrowser && h_applet!=null) h_applet.showStatus(s);
 else status(s);
}
public static void gc() { System.gc(); }

//-------- browser or application
public static void set_browser(Applet a, boolean inbrowser)
{
 h_applet=a;
 h_inbrowser=inbrowser;
}
public static boolean usebrowser() { return h_inbrowser; }
public static Applet getApplet() { return h_applet; }
/**
 * The SecurityWrapper browser number of the VM's vendor: 1 Netscape, 2 Microsoft, 3 Sun, else 0.
 */
public static int vendor()
{
 String v=getProperty("java.vendor","").toUpperCase();
 if(v.indexOf("NETSCAPE")>=0) return SecurityWrapper.netscapeCommunicator;
 if(v.indexOf("MICROSOFT")>=0) return SecurityWrapper.microsoftIE;
 if(v.indexOf("SUN")>=0) return SecurityWrapper.sunHotJava;
 return 0;
}

//-------- properties and commands
public static String getProperty(String name, String def)
{
 return SecurityWrapper.readSystemProperty(name,def);
}
public static boolean send_system(String program, String parameter)
{
 return SecurityWrapper.send_system(program,parameter);
}

//-------- where files are
/**
 * A URL text as it is, else a local path as a file URL; null when neither forms one.
 */
public static URL geturl(String s)
{
 if(s==null) return null;
 try { return new URL(s); } catch(Exception e) { }
 try { return new File(s).getAbsoluteFile().toURI().toURL(); }
 catch(Exception e) { return null; }
}
/**
 * The folder that holds wzmedia.
 */
public static URL getBase() { return geturl(HEnvir.e_base); }
/**
 * The applet's document base in a browser, else the folder the program started in.
 */
public static URL getDocumentBase()
{
 if(h_inbrowser && h_applet!=null) return h_applet.getDocumentBase();
 return geturl(getProperty("user.dir",""));
}
public static URL makerelURL(String s)
{
 try { return new URL(getBase(),s); } catch(Exception e) { return null; }
}

//-------- reading
/**
 * A media or settings file: a local path standalone, relative to getBase() in a browser. Null
 * when it cannot be opened.
 */
public static DataInputStream openFile(String s)
{
 InputStream in=null;
 try {
  if(h_inbrowser) in=new URL(getBase(),s).openStream();
  else in=SecurityWrapper.fileInputStream(s);
 } catch(Exception e) { status(" openFile Exception:"+e); }
 if(in==null) return null;
 return new DataInputStream(in);
}
/**
 * A document file relative to the document base; null when it cannot be opened.
 */
public static DataInputStream opendocFile(String s)
{
 try { return new DataInputStream(new URL(getDocumentBase(),s).openStream()); }
 catch(Exception e) { status(" opendocFile Exception:"+e); return null; }
}
public static String get_file_text(String s)
{
 DataInputStream dis=opendocFile(s);
 if(dis==null) return null;
 try {
  String text=new String(dis.readAllBytes());
  dis.close();
  return text;
 } catch(Exception e) { return null; }
}

//-------- pictures
/**
 * A picture from the document base; null when the file is not there.
 */
public static Image getdocImage(String s)
{
 try {
  URL u=new URL(getDocumentBase(),s);
  u.openStream().close();
  return Toolkit.getDefaultToolkit().getImage(u);
 } catch(Exception e) { status(" getdocImage Exception:"+e); return null; }
}
/**
 * A media picture: a local path standalone, relative to getBase() in a browser.
 */
public static Image getImage(String s)
{
 if(h_inbrowser) return Toolkit.getDefaultToolkit().getImage(makerelURL(s));
 return Toolkit.getDefaultToolkit().getImage(s);
}
public static void drawImage(Graphics g, Image im, int x, int y, ImageObserver obs)
{
 if(g==null || im==null) return;
 g.drawImage(im,x,y,obs);
}
public static void dispose(Window w) { w.dispose(); }

//-------- web
/**
 * With on, HTTP goes through the proxy "host:port".
 */
public static void useProxy(boolean on, String addr)
{
 status(" Proxy:"+on+" "+addr);
 if(!on || addr==null) return;
 int colon=addr.lastIndexOf(':');
 System.setProperty("http.proxyHost",colon<0 ? addr : addr.substring(0,colon));
 if(colon>=0) System.setProperty("http.proxyPort",addr.substring(colon+1));
}
/**
 * The URL to connect to: the connection itself goes through the proxy set by useProxy.
 */
public static URL getProxy(URL u) { return u; }

//-------- text
public static String modify_string(String s, char from, char to)
{
 return s.replace(from,to);
}
/**
 * The n-th blank-separated word, counting from 1; null past the last.
 */
public static String getword(String s, int n)
{
 StringTokenizer st=new StringTokenizer(s);
 String word=null;
 for(int i=0;i<n;i++) {
  if(!st.hasMoreTokens()) return null;
  word=st.nextToken();
 }
 return word;
}
/**
 * The text's words in lines of at most width characters, joined by eol; a longer word is cut.
 */
public static String wrapstring(String s, int width, String eol)
{
 StringBuffer out=new StringBuffer();
 StringBuffer line=new StringBuffer();
 StringTokenizer st=new StringTokenizer(s);
 while(st.hasMoreTokens()) {
  String word=st.nextToken();
  while(word.length()>width) {
   if(line.length()>0) { out.append(line).append(eol); line.setLength(0); }
   out.append(word.substring(0,width)).append(eol);
   word=word.substring(width);
  }
  if(line.length()>0 && line.length()+1+word.length()>width) {
   out.append(line).append(eol); line.setLength(0);
  }
  if(line.length()>0) line.append(' ');
  line.append(word);
 }
 return out.append(line).toString();
}
/**
 * The names of a list in alphabetical order, without the empty slots; null for null.
 */
public static String[] sort_list(String[] list)
{
 if(list==null) return null;
 Vector v=new Vector();
 for(int i=0;i<list.length;i++)
  if(list[i]!=null && list[i].length()>0) v.addElement(list[i]);
 String[] names=new String[v.size()];
 v.copyInto(names);
 java.util.Arrays.sort(names);
 return names;
}

//-------- Mac OS names: converted on Mac OS only, so elsewhere the name comes back unchanged.
public static String macFileName(String s) { return s; }
public static String getInvMacString(String s) { return s; }
public static String setMacString(String s) { return s; }
}
