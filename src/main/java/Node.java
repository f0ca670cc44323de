import java.io.PrintStream;

/**
 * Graph node holding numbered outgoing arcs, stored as Integers in n_outs, plus an attached play
 * item.
 */
public class Node {


  private static String CopyRight = "Copyright, 1996,1997 Examplesoft. All rights reserved.";

///////////////////////////////////////////////////////////////////////

  static final int type_tnode = 1;        // A top node
  static final int type_bnode = 2;        // A bottom Node
  static final int type_node  = 3;        // A regular node


///////////////////////////////////////////////////////////////////////
      
  static int n_count;
  boolean n_valid;                         // Is this is a Valid NODE?
  boolean n_itemvalid;
  boolean n_delete;                        // Delete this item on an update save.

  int     n_num;                           // The number of the Node.
  int     n_type;                          // The type of node this is.
  int     n_numin;                         // Number of input arcs.
  int     n_numout;                        // Number of output arcs.
  int     n_numattributes;
  int     n_defaultout;                    // The default outgoing arc number:
  int     n_defaultnode;                   // The default node to goto.

  LList n_outs;                            // The outgoing Arcs.
  LList n_attributes;                      // The Node Attributes


  Object n_playitem;                    // The attached WebPageItem.


////////////////////////////////////////////////////////////////////////////////

  public Node()
  {
     // Numbers come from a class-wide counter starting at 1. No arcs are stored yet, so the output
     // count is 0; the value of type_node, 3, is passed as the default output.
     this(++n_count,0, type_node);
  }

///////////////////////////////////////////////////////////////////////////////
//  The Node Read file Constructer:
//
  public Node(Source src)
          throws PROGRAMException
  {
    // Init runs first so the lists exist before arcs are added.
    Init(0,0,0);
    try
    {
      String a;
      String b;
                                                       // Read in File:
      b =  src.src_xdb.readLine();
      // Skips one blank line; the line read is the record header, which output() writes as
      // "#Node".
      if(b.trim().length()==0)
         b = src.src_xdb.readLine();
                                                      
      HUtil.debugo("1 s:"+b);
                                                     
      a =  src.src_xdb.readLine();
                                                     
      // The field order (number, type, default out, out count, then one target per line) matches
      // output().
      n_num = (new Integer(a)).intValue();
      a =  src.src_xdb.readLine();
      n_type = (new Integer(a)).intValue();


      a =  src.src_xdb.readLine();
      n_defaultout= (new Integer(a)).intValue();

      a =  src.src_xdb.readLine();
      n_numout = (new Integer(a)).intValue();
      for(int i=0; i< n_numout; i++)
      {
        a =  src.src_xdb.readLine();
        HUtil.debugo(" Read in each Output LL ");
        n_outs.Add(new Integer(a));
        // defaultout counts from 1; e.g. with defaultout 2 and targets 5, 7, 9 the default node is
        // 7.
        if(i == n_defaultout-1)
        {
          n_defaultnode= (new Integer(a)).intValue();
        }
      }

    }
    catch(Exception e)
    {
      // Any read or number failure, including end of file, lands here.
      HUtil.debugo("getNODE:"+e.toString());
      PROGRAMException.exception(" Invalid High Data Node:", src.src_filename);
      n_valid = false;
    }
  }

///////////////////////////////////////////////////////////////////////
// Use:         np = new  Node(instance, number of outputs, default output);
// Modify:      None
// Returns:     None
// Description: This routine handles the creation of a new Node.
///////////////////////////////////////////////////////////////////////

  public Node(int num, int numOut, int defaultOut)
  {
    Init( num, numOut, defaultOut);
  }


///////////////////////////////////////////////////////////////////////
//  Initiate This Class:
///////////////////////////////////////////////////////////////////////

  public void Init(int num, int numOut, int defaultOut)
  {
    HUtil.debugo(" Node Constructer:"+num);


    n_num           = num;
    // Init always resets the type, play item and both lists, so call the Type setters after it.
    n_type          = type_node;
    n_numin         = 1;
    n_numout        = numOut;
    n_defaultout    = defaultOut;
    HUtil.debugo(" AX ");
    n_outs          = new LList();
                      n_attributes    = new LList();
    HUtil.debugo(" BX ");
    n_valid         = true;
    n_itemvalid     = false;
    n_playitem      = null;
  }

  public int get_default()
  {
    // Set only by the file-reading constructor; for other nodes it is 0.
    return n_defaultnode;
  }

  public void TypeNode()
    {  n_type = type_node; }
  public void TypeBNode()
    {  n_type = type_bnode; }
  public void TypeTNode()
    {  n_type = type_tnode; }
  public int type()
    {  return n_type;}


  public boolean Valid()
  {
    return n_valid;
  }


  // ---------------------------------------------------------------------------------

  public boolean Debug()
  {
    HUtil.debugo(" NODE:");
    HUtil.debugo(" n_num:"+n_num);
    HUtil.debugo(" n_type:"+n_type);
    HUtil.debugo(" n_numin:"+n_numin);
    HUtil.debugo(" n_numout:"+n_numout);
    HUtil.debugo(" n_defaultout:"+n_defaultout);
    HUtil.debugo(" n_defaultnode:"+n_defaultnode);
    HUtil.debugo(" OUTPUTS:");

      // Rewinds the arc cursor, then prints at most n_numout arcs, stopping at the first missing
      // one.
      n_outs.GetClear();
      Integer a=null;

      for(int i=0; i<n_numout; i++)
      {
        HUtil.debugo(" LOOP:"+i);

        a=  (Integer)n_outs.GetNext();

        if(a==null)
          {
             HUtil.debugo("  Null Ptr ");
             break;
          }
        HUtil.debugo("  "+i+": "+a.toString());

      }

    if(n_playitem != null)
    {
      try
      {
        ((WebPageItem)n_playitem).Debug();
      }
      catch(Exception e) {HUtil.debugo(" OK-Node Points to Non-Displayable Class ");}
    }
    return true;
  }


  public int id()
  {
    return n_num;
  }

  public void hook(Object obj)
  {
    n_playitem = obj;
  }
  
  public boolean cue()
  {
    return true;
  }

  public boolean play()        
  {
    // Throws if no item is hooked or the item is not a WebPageItem. A wp_number of 0 means there
    // is nothing to play.
    if(((WebPageItem)n_playitem).wp_number  == 0)
    {
      HUtil.debugo(" NOTHING TO PLAY AT THIS NODE ");
      return false;
    }
    return (((WebPageItem)n_playitem).play());
  }

  //////////////////////////////////////////////////////////////////////////////////////    
  /**
   * writes out the node data to file.
   */
  public void output(PrintStream Out)  
  {
    // This layout is read back by Node(Source). n_numout must match the number of arcs listed, or
    // the reader consumes the wrong lines.
    Out.println("#Node");               // To identify the beginning:
    Out.println(n_num);
    Out.println(n_type);
    Out.println(n_defaultout);
    Out.println(n_numout);
    Integer a=null;
                                
    n_outs.GetClear();
    for(int i=0; i< n_numout ; i++)
    {
      a=  (Integer)n_outs.GetNext();
      // If fewer arcs are stored than n_numout, the list ends early.
      if(a==null) break;
      Out.println(a);
    }
  }
};
