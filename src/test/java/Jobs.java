import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * What the job tests share: a fresh media folder with its settings, the web stand-in, a command
 * that logs what it is started with, and ways to find and press the parts of the windows. Each
 * test class runs in a JVM of its own, started in target/run, where the build put the document
 * files.
 */
public class Jobs
{
 static File base = new File(System.getProperty("user.dir"));

 /** A new, empty wzmedia below base, holding wzinger.ini with these lines. */
 static File media(File base, String... settings) throws Exception
 {
  File m = new File(base, "wzmedia");
  delete(m);
  m.mkdirs();
  FileWriter w = new FileWriter(new File(m, "wzinger.ini"));
  for (String s : settings) w.write(s + "\n");
  w.close();
  return m;
 }

 static File media(String... settings) throws Exception { return media(base, settings); }

 static void delete(File f)
 {
  File[] in = f.listFiles();
  if (in != null) for (File g : in) delete(g);
  f.delete();
 }

 /** Starts the web stand-in on a free port and gives "localhost:port". */
 static String web() throws Exception
 {
  ServerSocket s = new ServerSocket(0);
  int port = s.getLocalPort();
  s.close();
  WebStandIn.main(new String[] {"" + port, new File(System.getProperty("basedir", "../.."), "stubs/web").getPath()});
  return "localhost:" + port;
 }

 /** A command that appends its arguments to the file log; for BROWSER and FILESYS. */
 static String logger(File log) throws Exception
 {
  File cmd = new File(log.getPath() + ".sh");
  Files.writeString(cmd.toPath(), "#!/bin/sh\necho \"$@\" >> " + log.getAbsolutePath() + "\n");
  cmd.setExecutable(true);
  return cmd.getAbsolutePath();
 }

 /** From now on, what System.out prints is kept in console too. */
 static void keep(ByteArrayOutputStream console)
 {
  PrintStream out = System.out;
  System.setOut(new PrintStream(new OutputStream() {
   public void write(int b) { write(new byte[] {(byte) b}, 0, 1); }
   public void write(byte[] b, int o, int n) { out.write(b, o, n); synchronized (console) { console.write(b, o, n); } }
  }, true));
 }

 static String read(File f) throws Exception { return f.exists() ? Files.readString(f.toPath()) : ""; }

 /** Waits up to secs seconds for the condition, and fails with what if it never holds. */
 static void until(String what, int secs, Callable<Boolean> test) throws Exception
 {
  for (int i = 0; i < secs * 10; i++) {
   try { if (test.call()) return; } catch (RuntimeException e) { }
   Thread.sleep(100);
  }
  throw new AssertionError("Timed out waiting for: " + what);
 }

 /** The showing window of this class, or null. */
 static <T extends Window> T showing(Class<T> c)
 {
  for (Window w : Window.getWindows())
   if (c.isInstance(w) && w.isShowing()) return c.cast(w);
  return null;
 }

 static <T extends Window> T waitShowing(Class<T> c, int secs) throws Exception
 {
  until(c.getName() + " showing", secs, () -> showing(c) != null);
  return showing(c);
 }

 /** The first component of this class inside the container, or null. */
 static <T extends Component> T find(Container in, Class<T> c)
 {
  for (Component k : in.getComponents()) {
   if (c.isInstance(k)) return c.cast(k);
   if (k instanceof Container) {
    T t = find((Container) k, c);
    if (t != null) return t;
   }
  }
  return null;
 }

 /** Presses a button as the mouse does: a plain Button sends its action, a picture button its mouse down. */
 static void press(Component b)
 {
  b.postEvent(new Event(b, b instanceof PButton ? Event.MOUSE_DOWN : Event.ACTION_EVENT, null));
 }

 static void closeAll()
 {
  for (Window w : Window.getWindows()) w.dispose();
 }

 static void close(Frame f)
 {
  f.postEvent(new Event(f, Event.WINDOW_DESTROY, null));
 }
}
