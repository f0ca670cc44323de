/*
 * Media driver with no playback: the constructor ignores the applet, and each method only logs a
 * status line and returns false, so a StreamMedia that delegates here always sees false.
 */
import java.applet.Applet;

public
class StreamMediaDriver {

    public StreamMediaDriver( Applet applet )
    {
        HUtil.status(" MovieDriver Dummy Constructor");
    }

    public boolean init(  )
    {
	return (init(null));
    }

    public boolean init( String filename )
    {
        HUtil.status(" MD.Dummy.init");
        return (false);
    }

    public boolean cue( String filename )
    {
        HUtil.status(" MD.dummy.cue:"+filename);
        return (false);
    }

    public boolean stop(  )
    {
        HUtil.status("MD.Dummy.stop");
        return (false);
    }

    public boolean play(  )
    {
        HUtil.status("MD.Dummy.play");
        return (false);
    }

}
