/**
 * Holds one header record of element counts, output settings, node numbers, timers, a display mode
 * and a description, with defaults set by the constructor. output writes a comment line followed
 * by one value per line in a fixed order. update changes the two counts and set_display_mode
 * changes the mode.
 */
public class ImOIni
	{
	private static String CopyRight = "Copyright, 1996,1997 Example Media, Inc. All rights reserved.";
	boolean high_valid = false;
	int high_maxelements;
	int high_totalelements;
	int high_outputs;
	int high_out_default;
	int high_first_node;
	int high_first_trunk;
	int high_play_timer;
	int high_sample_timer;
	int high_stream_timer;
	int high_display_mode;
	java.util.Date high_date;
	String high_param;
	String high_descrip;
	int high_version;
	int high_dot;
	String high_id;
	
	public void Debug()
		{
		HUtil.debugo(" ImOIni Structure:");
		HUtil.debugo(new String(" First Node:")+high_first_node);
		HUtil.debugo(new String(" First Trunk:")+high_first_trunk);
		HUtil.debugo(new String(" Max Outputs:")+high_outputs);
		}
	
	/**
	 * Defaults are one element allowed and none used, three outputs with output 1 as the default,
	 * first node 1 and first trunk 2, a sample timer of 2000, and play and stream timers of 10000.
	 */
	public ImOIni()
		{
		HUtil.debugo(" ImOIni Constructer ");
		high_maxelements = 1;
		high_totalelements = 0;
		high_outputs = 3;
		high_out_default = 1;
		high_first_node = 1;
		high_first_trunk = 2;
		high_sample_timer = 2000;
		high_play_timer = 10000;
		high_stream_timer = 10000;
		high_display_mode = 0;
		high_descrip = "";
		}
		
	public boolean valid()
		{
		return high_valid;
		}
		
	public int total()
		{
		return high_totalelements;
		}
		
	public int max()
		{
		return high_maxelements;
		}
	
	public int outs()
		{
		return high_outputs;
		}
		
	public int default_out()
		{
		return high_out_default;
		}
		
	public int get_first_node()
		{
		return high_first_node;
		}
		
	public int get_first_trunk()
		{
		return high_first_trunk;
		}
		
	public int get_play_timer()
		{
		return high_play_timer;
		}
		
	public int get_sample_timer()
		{
		return high_sample_timer;
		}
		
	public int get_stream_timer()
		{
		return high_stream_timer;
		}
		
	/**
	 * Without a browser this always returns 1, whatever mode is stored.
	 */
	public int get_display_mode()
		{
		if (!HUtil.usebrowser())
			return 1;
		return high_display_mode;
		}
	
	/**
	 * The comment carries ImOEnvir.e_licensee, which shows DEMO ONLY unless the licence check has
	 * already set a name.
	 */
	public boolean output(java.io.PrintStream stream)
		{
		String cmt = new String("#"+CopyRight+" Licensed to:"+ImOEnvir.e_licensee);
		
		return output(stream, cmt);
		}
		
	public boolean output(java.io.PrintStream stream, String cmt)
		{
		// The line order is the record layout: comment, max, total, outputs, default output, first
		// node, first trunk, sample, play and stream timers, display mode, then description.
		// Reordering these lines changes the layout of the written record.
		try
			{
			stream.println(cmt);
			stream.println(high_maxelements + 1); // written one above the current maximum
			stream.println(high_totalelements);
			stream.println(high_outputs);
			stream.println(high_out_default);
			stream.println(high_first_node);
			stream.println(high_first_trunk);
			stream.println(high_sample_timer);
			stream.println(high_play_timer);
			stream.println(high_stream_timer);
			stream.println(high_display_mode);
			stream.println(high_descrip);
			return true;
			}
		catch (Exception e)
			{
			HUtil.status(new String(" ImOIni Out Exception:")+e);
			return false;
			}
		}
		
	/**
	 * The arguments come as total then max, the reverse of the order in which output writes them.
	 */
	public void update(int total, int max)
		{
		high_maxelements = max;
		high_totalelements = total;
		}
		
	public void set_display_mode(int mode)
		{
		high_display_mode = mode;
		}
	} // end ImOIni()
