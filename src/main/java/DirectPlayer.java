/**
 * WebPlayer variant that, after normal setup, clears imo_separate.
 */
public class DirectPlayer extends WebPlayer
{

public void init()
{
	super.init();
	imo_separate=false;
}


}
