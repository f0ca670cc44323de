/*
 * Node subclass used while building a graph. It sets up top, bottom and regular nodes from a type
 * code and appends outgoing arcs. It writes the node record followed by its page record.
 */
import java.io.PrintStream;

public class NodeCreate extends Node
{

  private static String CopyRight = "Copyright, 1996,1997 Examplesoft. All rights reserved.";

   public NodeCreate(int nnum, int type,WebPageCreator pg)
   {

     n_playitem  = pg;
     // The implicit Node() call has already run Init with the next counter number. Each branch
     // runs Init again with nnum, while a type matching no branch keeps the counter number.
     if(type == type_tnode)
     {
       Init(nnum, 0, 1);
       TypeTNode();
     }
     if(type == type_bnode)
     {
       Init(nnum, 0, 1);
       TypeBNode();
     }
     if(type == type_node)
     {
       Init(nnum, 1, 1);
       TypeNode();
       // Set again because Init clears n_playitem. For example, a regular node numbered 5 gets one
       // arc, to node 6.
       n_playitem  = pg;
       Integer conn = new Integer(nnum+1);
       n_outs.Add(conn);
     }
  }

  public int need()
  {
    // Bottom nodes need 1, and every other type needs 2.
    if(n_type != type_bnode) return 2;
    return 1;
  }
  //////////////////////////////////////////////////////////////////////////////////////
  /**
   * writes out the node data to file.
   */
  public void output(PrintStream Out)
  {
    super.output(Out);
    // Without a page, a "#Page" marker followed by 0 keeps the record shape the same.
    if(n_playitem  == null)           // Non valid playitem.
    {
      Out.println("#Page");
      Out.println(0);
    }
    else
    {
      ((WebPageItem)n_playitem).output(Out);
    }
  }

  public boolean AddOut(int num)
  {
    // The count is raised here because Node.output and Debug read only n_numout entries from
    // n_outs.
    n_numout++;                 // Increment the number.

    Integer conn = new Integer(num);
    n_outs.Add(conn);
    return true;
  }

  // ---------------------------------------------------------------------------------
  //  Creates a regular node linked to the next node, sharing the page of an existing node.

    public NodeCreate(int nnum,Node from)
    {
          Init(nnum, 1, 1);
          TypeNode();
          Integer conn = new Integer(nnum+1);
          n_outs.Add(conn);
          // The cast requires the source node's page to be a WebPageItem or null.
          n_playitem  = (WebPageItem)from.n_playitem;
    }
};
