import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in for the web of the program's day: its search engines are gone and these machines reach
 * no web. An HTTP proxy on localhost (port from args[0]) answering from the little corpus in
 * stubs/web/<host>/<path>: the three engine hosts of the engine files (search0.txt..) answer a
 * query with a result page listing the corpus pages holding its words, the most matching first;
 * every other host gets its corpus files, with their Content-Length, or 404.
 * java -cp target/classes WebStandIn 8089 (from the checkout, or give the corpus folder as args[1])
 */
public class WebStandIn implements HttpHandler
{
 static final String[] ENGINES = {"www.lycos.example", "www.excite.example", "www.webcrawler.example"};
 File root;

 public static void main(String[] args) throws IOException
 {
  WebStandIn web = new WebStandIn();
  web.root = new File(args.length > 1 ? args[1] : "stubs/web");
  HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
  server.createContext("/", web);
  server.start();
  System.out.println(" Web stand-in on localhost:" + args[0] + " serving " + web.root);
 }

 public void handle(HttpExchange x) throws IOException
 {
  URI u = x.getRequestURI();
  String host = u.getHost(), path = u.getPath();
  System.out.println(" WebStandIn: " + u);
  if (path.endsWith("/")) path = path + "index.html";
  byte[] body = null;
  for (int i = 0; i < ENGINES.length; i++)
   if (ENGINES[i].equals(host) && u.getRawQuery() != null) body = results(host, u.getRawQuery()).getBytes();
  File f = new File(root, host + path);
  if (body == null && f.isFile()) {
   body = Files.readAllBytes(f.toPath());
   x.getResponseHeaders().set("Content-Type", URLConnection.guessContentTypeFromName(f.getName()));
  }
  int code = body == null ? 404 : 200;
  if (body == null) body = "<HTML><BODY>404 Not Found</BODY></HTML>".getBytes();
  x.sendResponseHeaders(code, body.length);
  OutputStream o = x.getResponseBody();
  o.write(body);
  o.close();
 }

 /**
  * q holds the words, max the count (default 10), start the first hit from 1, or a range "11-20".
  */
 String results(String host, String query) throws IOException
 {
  String words = "";
  int start = 1, max = 10;
  for (String p : query.split("&")) {
   String[] kv = p.split("=", 2);
   String v = kv.length > 1 ? URLDecoder.decode(kv[1], "ISO-8859-1") : "";
   if (kv[0].equals("q")) words = v.toLowerCase();
   if (kv[0].equals("max")) max = Integer.parseInt(v);
   if (kv[0].equals("start")) {
    String[] r = v.split("-");
    start = Integer.parseInt(r[0]);
    if (r.length > 1) max = Integer.parseInt(r[1]) - start + 1;
   }
  }
  List<File> pages = Files.walk(root.toPath()).map(p -> p.toFile()).filter(p -> p.getName().endsWith(".html"))
    .sorted().collect(Collectors.toList());
  String[] w = words.trim().split("\\s+");
  int[] score = new int[pages.size()];
  for (int k = 0; k < score.length; k++) {
   String text = new String(Files.readAllBytes(pages.get(k).toPath())).toLowerCase();
   for (int i = 0; i < w.length; i++) if (text.contains(w[i])) score[k]++;
  }
  List<String> hits = new ArrayList<String>();
  for (int n = w.length; n > 0; n--)
   for (int k = 0; k < score.length; k++)
    if (score[k] == n) hits.add("http://" + root.toURI().relativize(pages.get(k).toURI()).getPath());
  StringBuffer s = new StringBuffer("<HTML><HEAD><TITLE>" + host + ": " + words + "</TITLE></HEAD><BODY>\n");
  s.append("<A HREF=\"http://" + host + "/\">" + host + "</A>\n<P>" + hits.size() + " documents match</P>\n");
  for (int i = start - 1; i < hits.size() && i < start - 1 + max; i++)
   s.append("<A HREF=\"" + hits.get(i) + "\">" + hits.get(i) + "</A><BR>\n");
  s.append("<A HREF=\"http://" + host + "/help.html\">Help</A>\n</BODY></HTML>\n");
  return s.toString();
 }
}
