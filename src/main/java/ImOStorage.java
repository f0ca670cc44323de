/**
 * Fixed-size table of nodes indexed by node number, from 0 to sg_max-1.
 */
public class ImOStorage {

  private static String CopyRight = "Copyright, 1996,1997 Examplesoft. All rights reserved.";

  int sg_max;                  // The maximum blocks allocated in this storage.
  int sg_maxouts;              // The maximum outgoing arcs allocated.
  int sg_defout;               // The default outgoing arc

  boolean sg_nodevalid;        // Does the storage area contain any valid nodes?
  boolean sg_datavalid;        // Does the storage area contain any valid data types?

  Node[] sg_store;             // The storage array of Nodes

  public ImOStorage(int max, int maxouts, int defout)
  {
    HUtil.debugo(" ImOStorage Constructer ");
    sg_max  = max;
    sg_maxouts = maxouts;
    sg_defout = defout;

    sg_store = new Node[sg_max];

    sg_nodevalid = false;
    sg_datavalid = false;
  }

   public boolean addNODE(int num,Node newnode)
   {
    // Numbers past the end are rejected, and a negative number throws
    // ArrayIndexOutOfBoundsException. An occupied slot is simply replaced.
    if(num >=sg_max) return false;
    sg_store[num] = null;
    sg_store[num] = newnode;
    sg_nodevalid = true;
    return true;
   }

   public Node get(int num)
   {
     // No bounds check here; an unset slot returns null.
     return sg_store[num];
   }



}
