/*
 * Applet that detects the browser vendor and runs the security check in init(), then launches the
 * recorder and hides itself in start() if that check passed.
 */
import java.applet.Applet;

public class WebZingerApplet extends Applet {

	boolean oktogo=true;
	
   	public void init()
   	{
   		super.init();

		HUtil.set_browser(this,true);

        int which=HUtil.vendor();
        HUtil.status(" Vendor:"+which);
        SecurityWrapper.browser=which;

        if(!SecurityWrapper.checkSecurity())
            oktogo=false;
   	}
   	
   	
   	public void start()
   	{
		// Without security approval nothing is launched.
		if(!oktogo){
			HUtil.status(" Security Authorization not made, exit ");
			return;
		}
   		recorder.main(null);
   		hide();

   	}
   	
   
	public void run()
	{
 		HUtil.status(" WebZingerApplet Run");


	}


}
