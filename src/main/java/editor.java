/*
 * Builds an edit list from the valid, non-deleted storage nodes whose WebPageItem has a positive
 * wp_number. It writes them through CreateControl and then writes an INI file, both named
 * "edittest".
 */
import java.io.PrintStream;

public class editor {

	//CONTROL INPUT ATTRIBUTES
	private CreateControl 
		edit_control;

	private ImOStorage 
		edit_db;

	private ImOIni
		edit_high;

	public boolean makelist(ImOIni high,int control_type,ImOStorage storage)
	{
		int nodenum=1;

		edit_high = high;

HUtil.status(" editor.makelist ");

		//CREATE NEW OBJECTS
		edit_db = new ImOStorage(edit_high.high_maxelements*3,edit_high.outs(),edit_high.default_out());

HUtil.status(" editor.storage done ");

		edit_control = new CreateControl(edit_db,control_type);

HUtil.status(" editor.createcontrol done ");

		HUtil.status(" MAX:"+storage.sg_max);

		// Qualifying nodes are renumbered consecutively from 1, so gaps left by skipped slots
		// disappear.
		for(int i=0;i<storage.sg_max;i++)
		{
HUtil.status(" I:"+i);

			if(storage.sg_store[i]==null)
				continue;

HUtil.status(" valid:"+storage.sg_store[i].n_valid);
HUtil.status(" delete:"+storage.sg_store[i].n_delete);

			if(storage.sg_store[i].n_valid)
			if(!storage.sg_store[i].n_delete){
				if(storage.sg_store[i].n_playitem!=null)
				if(((WebPageItem)storage.sg_store[i].n_playitem).wp_number>0){
				HUtil.status(" ADD NODE TO EDIT:"+i);
					edit_control.update(nodenum++,storage.get(i));
				}
			}

		}

		edit_control.output("edittest");
		update_ini("edittest");


		return true;
	}

	//@ Update INI file
   private boolean update_ini(String selection)
   {
	   Destination stream;
	   stream = new Destination(selection);
	   PrintStream output = stream.openINI();

	   // Both counts passed are the number of nodes CreateControl collected.
	   edit_high.update(edit_control.cc_total_nodes,edit_control.cc_total_nodes);
	   edit_high.output(output);

	   // The INI stream is closed only after output() has written to it.
	   stream.closeINI();
	   return true;
   }


}
