import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

/**
 * Stand-in for the browser's part, as no JDK here has an applet viewer: a plain applet host. It
 * makes the applet of the class named first, gives it a stub (document and code base the folder
 * named second, the name=value parameters that follow) and a context whose showDocument prints the
 * URL and the target the page would open in, puts it in a window and calls init() and start().
 * java AppletHost WebZinger . [name=value ...]   (in target/run, with target/classes on the class path)
 */
public class AppletHost extends Frame implements AppletStub, AppletContext
{
 Applet applet;
 URL base;
 Properties params = new Properties();

 public static void main(String[] args) throws Exception
 {
  AppletHost host = new AppletHost();
  host.base = new File(args[1]).getCanonicalFile().toURI().toURL();
  for(int i=2;i<args.length;i++) {
   int eq = args[i].indexOf('=');
   host.params.put(args[i].substring(0,eq).toLowerCase(), args[i].substring(eq+1));
  }
  host.applet = (Applet)Class.forName(args[0]).getDeclaredConstructor().newInstance();
  host.applet.setStub(host);
  host.setTitle("Applet " + args[0]);
  host.add("Center", host.applet);
  host.resize(640, 480);
  host.show();
  host.applet.init();
  host.applet.start();
 }

 public boolean handleEvent(Event evt)
 {
  // Leaving the page: the browser stops and destroys the applet.
  if(evt.id == Event.WINDOW_DESTROY) {
   applet.stop();
   applet.destroy();
   System.exit(0);
  }
  return super.handleEvent(evt);
 }

 //-------- AppletStub
 public boolean isActive() { return true; }
 public URL getDocumentBase() { return base; }
 public URL getCodeBase() { return base; }
 public String getParameter(String name) { return params.getProperty(name.toLowerCase()); }
 public AppletContext getAppletContext() { return this; }
 public void appletResize(int width, int height)
 {
  resize(width + insets().left + insets().right, height + insets().top + insets().bottom);
 }

 //-------- AppletContext
 public void showDocument(URL url) { showDocument(url, "_self"); }
 public void showDocument(URL url, String target)
 {
  System.out.println(" AppletHost showDocument: " + url + " target: " + target);
 }
 public void showStatus(String status) { System.out.println(" AppletHost status: " + status); }
 public AudioClip getAudioClip(URL url) { return null; }
 public Image getImage(URL url) { return null; }
 public Applet getApplet(String name) { return null; }
 public Enumeration<Applet> getApplets() { return null; }
 public void setStream(String key, InputStream stream) { }
 public InputStream getStream(String key) { return null; }
 public Iterator<String> getStreamKeys() { return null; }
}
