/*
 * Fetches one URL on its own thread under a time limit. run starts an HTimer, calls geturl.get,
 * then stops the timer and reports through notify; if the timer fires first, its notify reports
 * failure and stops this thread. Either way the listener gets a result tagged with this node's
 * idnum and notify_base.
 */
import java.net.URL;

//===========================================================
public class GetWebNode extends Thread implements HNotify
{
	private static String CopyRight = "Copyright, 1996,1997 Example Media, Inc. All rights reserved.";
    public final static int notify_base = 2200;
	private int gwn_idnum;
	private String gwn_id;
	private int gwn_msecs = 240000;
	private URL gwn_url;
	private ImOSrchInfo gwn_is;
	private HNotifyPlus gwn_notify;
	

//===========================================================
public GetWebNode(int idnum, String id, URL url, HNotifyPlus notify, ImOSrchInfo search_results)
{
   HUtil.status(" Create GetWebNode Thread:"+url);
   // e_site_timer counts minutes: a value of 4 gives 240000 ms, replacing the default.
   gwn_msecs=60000 * ImOEnvir.e_site_timer;
   gwn_notify = notify;
   gwn_id = id;
   gwn_url = url;
   gwn_idnum = idnum;
   gwn_is = search_results;
}
  
//===========================================================
 public void run()
 {
  HUtil.status(" Run Thread:"+gwn_url);
  Thread newthread = new HTimer(this,gwn_msecs,false);
  newthread.start(); 

  boolean ret=false;
  geturl g = new geturl();
  HUtil.status("====== Timer Started"+gwn_msecs);
  ret=g.get(gwn_notify,gwn_idnum,gwn_id,gwn_url,gwn_is);
  HUtil.status(" Return from g.get:"+ret);
  // Stops the timer so it cannot report a timeout after the fetch has finished.
  newthread.stop();
  notify(ret, 0, notify_base);
}

//===========================================================
//  Use the notify from this thread rather than from get
  public void notify(boolean state, int idnum, int mtype)
	{
       HUtil.status(" GetWebNode notify:"+state+" From:"+mtype);
	   // A call tagged with HTimer's notify_base means time ran out, so the result is forced to
	   // false.
	   if(mtype==HTimer.notify_base)
	   {
		  if(gwn_notify!=null)
          {
			HUtil.system(" ========>> Timed out at node:"+gwn_id+" "+gwn_url);
		    gwn_notify.notify(false,gwn_idnum,notify_base);
          } 
	   }
	   else if(gwn_notify!=null)
		  gwn_notify.notify(state,gwn_idnum,notify_base);
       // When called from the timer thread, this halts the fetch still running in run.
       stop();   // end the thread
    }

//================================================================================
public void end_search() 
{
  HUtil.status("== END SEARCH GWN ==");
  HUtil.status(" GetWebNode - end_search");
  this.stop();
  HUtil.status(" After Stop ");
} 


}
