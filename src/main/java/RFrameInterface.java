/*
 * RFrameInterface  
 *
 * Description:
 *
 *		Interface functions that the main program
 *      uses to communicate w/the RobotFrame objects. 	 
 */

interface RFrameInterface {
    /**
     * end_search is this base plus one, which is 15551.
     */
    static final int notify_base = 15550; 
    static final Integer end_search = new Integer(notify_base + 1);
	static String main_title = "WebZinger Recorder";

	boolean update_status(ImOSrchInfo cs);
	boolean update_clock(ImOSrchInfo cs);
	boolean shutdown();
}
