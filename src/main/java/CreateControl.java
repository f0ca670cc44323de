/*
 * Builds the node tree in an ImOStorage, handing out node numbers with next_inc and counting them
 * in cc_total_nodes. The first update with one parent adds a root node and the first trunk. Later
 * nodes are attached beneath hot nodes through HTree.addtonode, and once the count reaches twice
 * maxtree, adjust_trunks starts a new trunk. output prints nodes 1 through cc_total_nodes.
 */
import java.io.PrintStream;

public class CreateControl {
		private static String CopyRight =
		   "Copyright, 1996,1997 Example Software, Inc. All rights reserved.";

	// Builds the node tree for new webpages, adding a new trunk
	// whenever the current one has grown large enough.

	private int cc_first_trunk = 2;			// Trunk of Master Tree (top)
	int cc_past_trunk = 0;			// Past Trunk of Master Tree (top)
	int cc_next_trunk = cc_first_trunk;		// Newest Trunk of Master Tree (top)
	private int cc_next_available = 1;		// Next available node number
	LList cc_nodelist;
	int  cc_total_nodes;
	private ImOStorage     cc_db;
	private int max_tree = 3;
	private int max_low_tree = max_tree * 2;
	LList cc_hot_nodes;
	private int cc_tree_count;



public CreateControl(ImOStorage db, int maxtree) {
	HUtil.status(" CreateControl Constructor");

	cc_past_trunk = 0;
	cc_next_trunk = cc_first_trunk;
	cc_next_available = 1;
	cc_first_trunk = 2;
	cc_total_nodes = 0;
	cc_nodelist = new LList();
	cc_db = db;
	max_tree = maxtree;
    // Threshold for starting a new trunk; for example, maxtree 3 gives 6.
    max_low_tree = 2 * max_tree;
	cc_hot_nodes = new LList();
	cc_tree_count = 0;
}

public boolean adjust_trunks(int new_trunk) {
	// The current trunk becomes the past one, and the hot list restarts with only that trunk as
	// the place to attach nodes.
	cc_past_trunk = cc_next_trunk;
	cc_next_trunk = new_trunk;
	HUtil.status(" Adjust Trunks: New:"+cc_next_trunk+" Old:"+cc_past_trunk);
	NodeCreate new_trunk_node;
	new_trunk_node = new NodeCreate(cc_next_trunk,Node.type_tnode,null);
	new_trunk_node.AddOut(cc_first_trunk);
	cc_db.addNODE(new_trunk_node.n_num, new_trunk_node);
	cc_hot_nodes = new LList();  // Start New Nodes
	cc_hot_nodes.Add((NodeCreate  )(cc_db.get(cc_past_trunk)));
	cc_tree_count = 0;
	return true;
}

public int next() {
	return cc_next_available;
}

public int next_inc(int amount ) {
	// Returns the number before advancing, so next_inc(1) on a new instance hands out 1 and leaves
	// 2 as next.
	int ret = cc_next_available;
	cc_next_available += amount;
	cc_total_nodes += amount;
	return ret;
}

public boolean update(int num_parents, Node parent)
{

	NodeCreate the_node;
	the_node = new NodeCreate(next_inc(1), parent);
	return update(num_parents, the_node);
}


public boolean update(int num_parents, WebPageCreator wpc)
{
HUtil.status(" CreateControl.Update:"+num_parents);
	NodeCreate the_node;
	the_node = new NodeCreate(next_inc(1), Node.type_node, wpc);
	return update(num_parents, the_node);
}

public boolean update(int num_parents, NodeCreate new_node)
{
	HUtil.status(" CreateControl.Update:"+num_parents);
	// Add the New Node to the Database
	cc_db.addNODE(new_node.n_num, new_node);

	// On a new instance, a page added through the WebPageCreator overload gets node 1, this parent
	// gets 2 with a link to 1, and the trunk gets 3 with a link to cc_first_trunk, which is 2.
	if (num_parents == 1) {
		NodeCreate parent;
		parent = new NodeCreate(next_inc(1),Node.type_tnode,null);
		parent.AddOut(1);
		cc_db.addNODE(parent.n_num, parent);
		cc_past_trunk = parent.n_num;
		cc_hot_nodes.Add(parent);

		// Create the first Trunk
		NodeCreate trunk;

		trunk = new NodeCreate(next_inc(1),Node.type_tnode, null);
		trunk.AddOut(cc_first_trunk);
		cc_db.addNODE(trunk.n_num, trunk);
		cc_next_trunk = trunk.n_num;
	}
	else {
		cc_nodelist.Add(new_node);
		// Parents are taken only once at least two nodes are queued. If no hot node is left, false
		// is returned, even though the new node is already stored.
		if ( cc_nodelist.Count() >= 2)
		{
			NodeCreate parent;
			parent	 = (NodeCreate) cc_hot_nodes.GetNextDelete();
			if (parent == null) return false;
			cc_tree_count += HTree.addtonode(cc_db,parent,this);
			if (cc_tree_count >= max_low_tree) { // Time to create new TRUNK
				adjust_trunks(next_inc(1));
			}
		}
	}
	return true;
}


public boolean output(String filename) { 
	Destination destination = new Destination(filename);
	PrintStream  output;
	// open up Destination
	output = destination.openIOD();
	output.println("#"+CopyRight+" Licensed to:"+ImOEnvir.e_licensee);
	output(output);
	destination.closeIOD();
  return true;
}

public boolean output (PrintStream output) {
	// Read all Nodes in DB and Output file
	Node data;
	int i;
	int limit = cc_total_nodes;

	// Numbers that were allocated but have no stored node produce a status message instead of
	// output.
	for (i=1;i<=limit;i++) {
HUtil.debugo(" OUTPUT I:"+i);
	    data = cc_db.get(i);
		if (data != null) {
			data.output(output);
		}
		else {
		  HUtil.status(" CreateControl.output null:"+i);
		}
	}

  return true;
}
}
