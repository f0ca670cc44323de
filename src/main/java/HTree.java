public class HTree
{
  private static String CopyRight = "Copyright, 1996,1997 Example Media, Inc. All rights reserved.";
public HTree(){}
//================================================================================
public static int addtonode(ImOStorage htable, NodeCreate node, CreateControl htree_cntl)
 {
  Node xnode=null;
  Node xnode2=null;
  //tree and search  start at one from 0
  if(htree_cntl.cc_nodelist.Count()==0) return(0); // we didnt recognize any at this node
  if(htree_cntl.cc_nodelist.Count()==1) return(0); // we didnt hit more than one thing

  node.n_outs = new LList();
  node.n_numout=0;
  switch (node.n_type)
  {
   // A trunk's first out points to the next trunk.
   case Node.type_tnode: // trunk  
     { /* add the list # */ 
       node.n_outs.Add(new Integer(htree_cntl.cc_next_trunk));
       break;
     }
   // The original node is stored pointing at a new type-2 node. That node takes over as `node`,
   // points back to cc_past_trunk and receives the two branches.
   default                     :
	 { 
        int newnode_num=htree_cntl.next_inc(1);
        node.n_outs.Add(new Integer(newnode_num));  // allready was leaf or flower
        node.n_numout=1; // leaf or flower have n_out node
        htable.addNODE(node.n_num,node);
        // newnode id 
        node = new NodeCreate(newnode_num,Node.type_bnode,null);
        node.n_outs.Add(new Integer(htree_cntl.cc_past_trunk));
		break;
     }
   } //switch

  // Only two entries are taken, even when the list holds more.
  htree_cntl.cc_nodelist.GetClear();
  xnode = (NodeCreate) htree_cntl.cc_nodelist.GetNextDelete();
  xnode.n_outs = new LList();
  xnode.n_numout=1;
  xnode.n_outs.Add(new Integer(htree_cntl.cc_next_trunk));
  node.n_outs.Add(new Integer(xnode.n_num));
  htable.addNODE(xnode.n_num,xnode);

  xnode2 = ((NodeCreate) htree_cntl.cc_nodelist.GetNextDelete());
  xnode2.n_outs = new LList();
  xnode2.n_numout=1;
  xnode2.n_outs.Add(new Integer(htree_cntl.cc_next_trunk));
  node.n_outs.Add(new Integer(xnode2.n_num));
  htable.addNODE(xnode2.n_num,xnode2);

  // Both cases end with three outs: the trunk or past-trunk link plus the two branches.
  node.n_numout=node.n_outs.Count();
  // Stored last, after the branches are linked. In the non-trunk case this is the new node under
  // newnode_num.
  htable.addNODE(node.n_num,node);
  htree_cntl.cc_hot_nodes.Add(xnode);
  htree_cntl.cc_hot_nodes.Add(xnode2);
  return(2);
 }  // add to node
  

}
