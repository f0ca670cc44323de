/*
 * Plays one named media file for an applet in one of two ways, chosen when the object is built.
 * With fPlay true it creates a StreamMediaDriver, initialises it with the file name, and Cue, Play
 * and Stop pass through to it. Otherwise Play resolves the name against HUtil.getBase(), loads it
 * as an applet AudioClip and plays it, and Stop later halts that clip.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.net.URL;

public
class StreamMedia {
        String sm_filename;
        StreamMediaDriver sm_driver;
        Applet sm_applet;
        /**
         * Set by the AudioClip path of Play so that Stop has a clip to halt; it stays null until
         * Play loads one.
         */
        AudioClip sm_ac;

    public StreamMedia( String filename, Applet applet ) {
        this(filename, false, applet);
    }

    public StreamMedia( String filename, boolean fPlay, Applet applet )
    {
        HUtil.status(" StreamMedia Constructor:" + filename);

        sm_filename = filename;
        sm_applet = applet;
	// Without fPlay no driver exists, so Cue returns false and Play and Stop use the AudioClip
	// path.
	if (fPlay) {
	    sm_driver = new StreamMediaDriver(applet);
	    sm_driver.init(filename);
	}
    }

    public boolean Cue( String filename )
    {
	if (sm_driver == null) {
	    HUtil.status(" SMCue-false:" + filename);
	    return (false);
	}
	return (sm_driver.cue(filename));
    }

    public boolean Play(  )
    {
        HUtil.status(" Play:" + sm_driver);
	if (sm_driver == null) {
            HUtil.status(" Applet:" + sm_applet);
            // An AudioClip can only be loaded through an applet, so without one nothing plays.
            if (sm_applet == null) return(false);
            // Try the URL connection

            HUtil.status(" Playing:" + sm_filename);
                try {
                    HUtil.status(" Enter URL ");
                    URL url = new URL(HUtil.getBase(), sm_filename);
                    HUtil.status(" URL:" + url);
                    sm_ac = sm_applet.getAudioClip(url);
                    HUtil.status(" AUDIO CLIP:" + sm_ac);
                    if (sm_ac != null) sm_ac.play();
                } catch (Exception e) { 
                    HUtil.status(" Audio play exception:"+e); 
                }
	   // This path reports false even when the clip was found and started.
	   return(false);
	}
	boolean result = sm_driver.play();
        HUtil.status(" Play Returns:" + result);
	return (result);
    }

    public boolean Stop()
    {
        HUtil.status(" Stop:" + sm_driver);
        if (sm_driver == null) {
            HUtil.status(" Applet:" + sm_applet);
            // Only a clip started earlier by Play can be halted here.
            if (sm_ac == null) return(false);
	   sm_ac.stop();
        }
        else {
            HUtil.status(" Media Stop  ");
	   if (sm_driver == null) return(false);
	   sm_driver.stop();
        }
	// Both branches end here, so the result is false either way.
	return (false);
    }

}
