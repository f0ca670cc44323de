/**
 * Holds one LList element: a reference to its data and a link to the following node, where a null
 * link marks the end of the list.
 */
public class LListNode {

  private static String CopyRight = "Copyright, 1996,1997 Examplesoft. All rights reserved.";

  protected LListNode l_next;
  protected Object    l_obj;

  /**
   * The next node comes first in the arguments and the data second.
   */
  protected  LListNode(LListNode s, Object o)
  {
    l_obj = o;          // Save reference to the data:
    l_next = s;         // Save the next pointer.
  }


  protected Object Data()
  {
    return l_obj;
  }

  protected LListNode Next()
  {
    return l_next;
  }

  protected void Debug()
  {
    HUtil.debugo(" LListNode-> Next:"+l_next);
    if(l_obj == null) HUtil.debugo(" contains NULL Object ");
  }


  protected boolean Last()
  {
    // The node is last exactly when it has no following node.
    if(l_next == null) return true;
    return false;
  }

};
