//===========================================================
public class HTimer extends Thread
{
	private static String CopyRight = "Copyright, 1996,1997 Example Media, Inc. All rights reserved.";
	private HNotify t_target;
	private int t_interval;
	private boolean t_repeat;
    public final static int notify_base = 8750;
	/**
	 * Passed as the index argument of notify so a target can tell timers apart; 0 unless set.
	 */
	private int t_signiture;

//===========================================================
	public HTimer(HNotify targetin, int msecs, boolean repeat)
	{
       HUtil.debugo(" HTimer Constructor:"+msecs);
       t_target = targetin;
	   t_interval=msecs;
	   t_repeat=repeat;
	   t_signiture=0;
	}
	

//===========================================================
	public HTimer(HNotify targetin, int msecs, boolean repeat, int sig)
	{
	   this(targetin,msecs,repeat);
	   t_signiture=sig;
	}

//===========================================================
public void run()
  {
    HUtil.status(" -------HTimer Start:"+t_signiture+" THIS:"+this);
    boolean go=true;
	// Runs once when t_repeat is false; otherwise fires every t_interval milliseconds until the
	// thread is stopped.
	while(go)
    {
     try
      {  Thread.sleep(t_interval); }
     catch(InterruptedException ex)  { }
     HUtil.debugo(" Timer Done ");
     HUtil.status(" -------HTimer Stop:"+t_signiture+" THIS:"+this);
     // Tagged with notify_base so targets can tell a timer event from other sources.
     t_target.notify(true, t_signiture, notify_base);
     go=t_repeat;
    } 
  }

}
