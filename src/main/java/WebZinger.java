//Start up Sitezinger off the web
public class WebZinger extends WebPlayer {

   	/**
   	 * Ignored, so playback continues when the browser calls stop(); the thread is stopped only in
   	 * destroy().
   	 */
   	public void stop()
   	{
	   	HUtil.status(" Stop Sent to Applet, overridden..");
   	}
   		
   	public void destroy()
   	{
	   	HUtil.status(" Destroy Sent to Applet, overridden..");

		//GIVE TO SUPER
		super.stop();
		super.destroy();
   	}

   	
   /**
	  * WebZinger standalone application 
	  */
	public static void main(String[] args)
	{
		WZFrame.main(args);
		
	}


}
