/**
 * Singly linked list with a separate read cursor; ll_prev_read trails the cursor so the node just
 * read can be unlinked.
 */
public class LList {

  private static String CopyRight = "Copyright, 1996,1997 Examplesoft. All rights reserved.";

  private      final int ll_max_value = 100;
  private      LListNode ll_head;           // The head of the linked list.
  private      LListNode ll_current_add;    // The current add on location in the list.
  private      LListNode ll_current_read;   // The reading position of ll_current_read.
  private      int       ll_max;            // Maximum number of entries.
  private      int       ll_count;          // The size of the list.
  private      LListNode ll_prev_read;      // The previous loc. of ll_current_read.


  public LList()
  {
    HUtil.debugo(" LList Constructor ");

    Init();
  }

  public int max()
  {
    return ll_max;
  }
  public void max(int m)
  {
    ll_max = m;
  }

  public boolean Add(Object obj)
  {
    // After Init, ll_max is 101, so the 101st and every later call return false without linking
    // the object or counting it.
    if(ll_count+1 >= ll_max)   // Dont except new entries.
    {
      return false;
    }
    ll_count++;         // Increment the number of entries.
    LListNode s= new LListNode(null, obj);
    if(ll_head == null)
    {
      ll_head = s;
      ll_current_read = s;
      ll_current_add  = s;
    }
    else
    {
      ll_current_add.l_next  = s;
      ll_current_add  = s;
    }
    return true;
  }


  public Object GetNext()
  {
    if(ll_current_read == null) return null;

    Object out = ll_current_read.Data();
                                // Update the read pointer.
    ll_prev_read    = ll_current_read;
    ll_current_read = ll_current_read.l_next;
    return out;
  }

  /**
   * Returns the current node's data and unlinks that node. ll_prev_read stays on the node before
   * it, so repeated calls remove a run of nodes.
   */
  public Object GetNextDelete()
  {
    if(ll_current_read == null) return null;

    Object out = ll_current_read.Data();

                                // Update the read pointer.
    ll_current_read = ll_current_read.l_next;
    if(ll_prev_read != null )
    {
      ll_prev_read.l_next = ll_current_read;
    }
    else
    {
      ll_head = ll_current_read;
    }
    // The last node went: the next Add links to the node before it.
    if(ll_current_read == null) ll_current_add = ll_prev_read;

    if(ll_count > 0)  ll_count--;

    return out;
  }


  /**
   * Rewinds reading to the head; call this before a GetNext loop.
   */
  public void GetClear()
  {
    HUtil.debugo(" LList.GetClear ");
    ll_current_read = ll_head;
    ll_prev_read = null;
  }

  public int Count()
  {
    return ll_count;
  }
  ///////////////////////////////////////////////////////////////////////
  //  Housekeeping for Class:
  ///////////////////////////////////////////////////////////////////////
  private void Init()
  {
    ll_head = null;
    ll_current_add=null;
    ll_current_read = null;
    ll_prev_read = null;
    ll_max      = ll_max_value;   // The library has this much room.
    // Stores 101; the extra one is used up by the count check in Add.
    ll_max++;
    ll_count    = 0;
  }

  public void Debug()
  {
    // Rewinds the read cursor as a side effect.
    GetClear();
    HUtil.debugo(" LLIST:");
    HUtil.debugo(" Count:"+ll_count);
    HUtil.debugo(" Max:"+ll_max);
    if(ll_head == null) HUtil.debugo(" Head is Null");
    if(ll_current_add == null) HUtil.debugo(" AddPtr is Null");
    if(ll_current_read == null) HUtil.debugo(" ReadPtr is Null");
  }

  public void Clear()
  {
    // Drops all nodes and restores ll_max to 101, discarding any value set through max(int).
    Init();
  }

};
