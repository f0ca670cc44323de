/**
 * Exception that keeps a message and a parameter separately and joins them with a space as its
 * detail text; exception() logs both through HUtil.debugo and then throws one.
 */
public class PROGRAMException extends Exception{
    private static String CopyRight = "Copyright, 1996,1997 Example Corp. All rights reserved.";

	String e_string;
 	String e_param;
	int e_num;

	PROGRAMException(String ex_message, String ex_value) {
		
        super(ex_message + " " +ex_value);
		e_string = ex_message;
		e_param = ex_value;
		}
	public static void exception(String ex_message, String ex_value) 
			throws PROGRAMException {

		HUtil.debugo(" PLAY.EXCEPTION:" 
			+ ex_message 
			+ " Param:" + ex_value);

		throw (new PROGRAMException(ex_message, ex_value));
	}
}
