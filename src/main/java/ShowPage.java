/*
 * A thread that asks the applet's context to show URL u in the target frame named by where.
 */
import java.applet.Applet;
import java.net.URL;

class ShowPage extends  Thread {
    Applet app;
    URL u;
    String where;
    public ShowPage(Applet a,URL uu,String s) {
    	app 	= a;
    	u	= uu;
    	where 	= s;
    }
    public void run() {
    	app.getAppletContext().showDocument(u,where);	    
    	return;
    }    
}
