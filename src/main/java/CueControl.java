import java.applet.Applet;

/**
 * This is the class that optimizes all of the caching to the user's
 * slowest link.
 *
 * <pre>
 * //********************************************************************
 * //***********      Timing and Prefetch Model       *******************
 * //********************************************************************
 * //
 * //    Code Note: t_ stands for trunk.
 * //
 * //   NODES:
 * //
 * //   cc_node....
 * //     Contains current node that is scheduled to be cued or playing
 * //
 * //   cc_cur_node:...
 * //     Branch List or single node list (slightly different mechs.)  This
 * //     is the linked list of all detailed node elements associated
 * //     with the current node.  For trees maximum is 2
 * //     for other nodes maximum is one.
 * //
 * //   cc_next_node:...
 * //      This is the list of nodes anticipated in the browsing session.
 * //      If the user does not go down the anticipated paths, then
 * //      the node will just be cued later.
 * //
 * //   cc_t_next:.....
 * //      List of nodes on the next trunk anticipated to be browsed.
 * //      This can be unanticipated since it is just to the next trunk.
 * //
 * //   cc_t_current:...
 * //      List of nodes on the current trunk anticipated to be browsed.
 * //
 * //
 * //   TIMERS:
 * //
 * //  cc_play_timer:...
 * //      Maximum time to spend on a node if no auto advanced is
 * //      requested by a tree.
 * //
 * //  cc_sample_timer:...
 * //      Time to spend on each branch before auto-advancing on
 * //      trees. Show tree branch samples at end of branches.
 * //
 * //
 * //
 * //   AUTO-ADVANCE TO FIRST TRUNK:
 * //
 * //    ....Automatic dialog launches advance to first user-controlled
 * //         trunk.
 * //
 * //
 * //   Casear, Trajens and Morty Trees:
 * //
 * //        ... Trunks come CUEed up (ready for use).  If user falls
 * //            off trunk:
 * //
 * //         (1) Cues that actually make it off the trunk are
 * //             automatically put into current list as only!
 * //         (2) If one of branches not on current trunk, then next
 * //             to cue is next branch above in storyline.  The
 * //             mechanism for keeping storyline coming back together.
 * //         (3) If user selects content outside storyline, then
 * //             represented/default trunk cued entirely
 * //         (4) At any time cue 1st trunk (encoded as default).
 * //
 * //           To be done as above but for current and next trunks.
 * //
 * //
 * //    All other trees:
 * //
 * //        Pertrunk model (Same as Cassius and Trajens).  First trunk
 * //        is special in that it is the trunk the dialog
 * //        auto-launches to.  Default-er.
 * //
 * //
 * //    AS PROTO-TYPED ...Combat Model:
 * //
 * //         Proto-typed: 2 Trunks Ahead
 * //         Prefetch: always something the in current list or next list
 * //         Prefetch: Anything below in storyline added to prefetch list
 * //
 * //
 * //    Future Enhancements:
 * //
 * //         Always put back trunk into prefetch list
 * //         Always put back trunk node for branch-level into
 * //           trunk list above
 * //         As user browses an extended period of time, can be
 * //           even more intelligent on what to lay down next.
 *
 *</pre>
 *
 */
public class CueControl implements HNotify {

  /**
   * Node type codes compared against Node.n_type: 1 trunk, 2 branch, 3 leaf, which is the only
   * type played directly.
   */
  static final int type_tnode = 1;  // same as node
  static final int type_bnode = 2;  // same as node
  static final int type_node = 3;   // same as node

  Node cc_node;      // Node's element to be cued and played; list???

  LList cc_t_next;    // Next trunk list
  LList cc_t_cur;     // Current trunk list
  LList cc_cur_node;  // Linked list as prefetched for the current trunk
  LList cc_next_node; // Linked list as prefetched for the next trunk

  int cc_t_next_num;   // trunk number matching list
  int cc_t_cur_num;    // trunk number matching list
  int cc_cur_num;   // Current node number
  int cc_next_num;   // next node num to be prefetched

  ImOPlay cc_playsession;

  Applet cc_app;

  private boolean    cc_blocked;
  private boolean    cc_update;

  /**
   * Used in both branches of the constructor's init; the constructor overrides this to 2000.
   */
  int cc_sample_timer = 4000;   // default value
  int cc_play_timer = 10000;	// default value, no autoadvance
  int cc_stream_timer = 10000;	// default stream timer

  int cc_sample_count;    // Count of samples to play
  int cc_sample_max = 4;  // Max flip samples

  int cc_node_playing;  // Node assumed playing in trunk

  ImODisplayInterface cc_display;

  /**
   * Set once any cue is built; nothing in this class clears it.
   */
  boolean cc_valid = false; // Message valid flag
  boolean cc_pause = false;
  boolean cc_done = false;

  ImOStorage cc_storage; // Need reference to storage in certain cases

  HTimer cc_timer;
  /**
   * Number of the node whose timer is the live one; notify ignores timer hits with any other
   * number.
   */
  int cc_timer_instance;

  /**
   * Setup the variables and link lists to empty.
   *
   * @param playsession The Application reference.
   * @param disp The display function.
   * @param storage The database;
   */
  public CueControl(ImOPlay playsession, ImODisplayInterface disp, ImOStorage storage) {
    HUtil.debugo(" CueControl Constructor "); // REMOVE
    cc_playsession = playsession;

    cc_t_next = new LList();
    cc_t_cur = new LList();

    cc_cur_node = new LList();
    cc_next_node = new LList();

    cc_valid = false;

    // Initialize:  Might consider moving to attach

    cc_cur_num = 0;
    cc_t_cur_num = 0;
    cc_t_next_num = 0;
    cc_next_num = 0;

    // Overrides the field default, so a fresh object flips samples at 2000 unless timers() is
    // called.
    cc_sample_timer = 2000; // 2000, 10 sec quick, default = 4000
    cc_play_timer = 10000;	// default value, no autoadvance *NOTE* turn off;

    cc_sample_count = 0;
    cc_sample_max = 4;   // default flip count valuie

    cc_node_playing = 0; // number of node playing
    cc_app = null;

    cc_display = disp; // Display reference or null
    cc_storage = storage;

    cc_blocked = false;
    // True means the next play repaints normally; whatsplaying() turns it off for exactly one
    // play.
    cc_update = true;
  }

  /**
   * Set the timer values for the object.
   *
   * @param sampletm is the time between flips for a given sample.
   * @param playtm is the time to spend on a node.
   * @param streamtim is the amount of time to continue.
   */
  public void timers(int sampletm, int playtm, int streamtim) {
    cc_play_timer = playtm;
    cc_sample_timer = sampletm;
    cc_stream_timer = streamtim;
    HUtil.status(" TIMERS:" + cc_play_timer + " " + cc_sample_timer
	+ " " + cc_stream_timer); // REMOVE
  }

  /**
   * Set up the flip count for walking through the room.
   *
   * @param count is the count of flips.
   */
  public void flip_count(int count) {
    cc_sample_max = count;
    HUtil.status(" FLIPS:" + cc_sample_max); // REMOVE
  }

  /**
   * See if this node is already in the ready list for cueing.
   *
   * @param maybe is the node number needing to be cued.
   * @param nlist is the list of nodes that have been previously cued.
   */
  private boolean matches(int maybe, LList nlist) {
    NodeCue nc;

    nlist.GetClear();

    for (int i=0; i<nlist.Count(); i++) {
      nc = (NodeCue)nlist.GetNext();
      if (nc.nc_node.n_num == maybe) {
	HUtil.debugo(" Found Match in match function ");  // REMOVE
	return true;
      }
    }
    HUtil.debugo(" Didn't find match in match function ");  // REMOVE
    return false;

  }

  /**
   * Add node element to the Linked list of cued images;
   *
   */
  public boolean cue(Applet app, Node n, ImOStorage storage) {
    HUtil.debugo(" "
	+ " See IF prefetched:" + n.n_num + " " + cc_t_next_num
	+ " " + cc_t_cur_num);
    if (n.n_num == cc_t_next_num) {
      HUtil.debugo("( Next Trunk )");
      cc_cur_num = cc_t_next_num;

      cc_node =  n;
      // cc_cur_node becomes the same list object as cc_t_next, so a later Clear or Add on one
      // changes both.
      cc_cur_node = new LList();
      cc_cur_node = cc_t_next;
      return true;
    } else if (n.n_num == cc_t_cur_num) {
      HUtil.debugo("( Current Trunk )");
      cc_cur_num = cc_t_cur_num;

      cc_node =  n;
      cc_cur_node = new LList();
      cc_cur_node = cc_t_cur;
      return true;
    } else if (n.n_num == cc_next_num) {
      HUtil.debugo(" ( PreFetched )");
      cc_cur_num = cc_next_num;

      cc_node =  n;
      cc_cur_node = new LList();
      cc_cur_node = cc_next_node;
      return true;
    } else if ((n.n_type == type_node) && matches(n.n_num, cc_cur_node)) {
      HUtil.debugo(" ( In Current List )");
      cc_node =  n;
      cc_cur_num = n.n_num;
      cc_cur_node = new LList();

      Node nodx = storage.get(cc_cur_num); // Get Node element from db
      NodeCue nc = new NodeCue(nodx);
      nc.cue(app, cc_display, 1);
      cc_cur_node.Add(nc);

      return true;
    } else {
      HUtil.debugo("(((( Last Second Cue Needed:))))" + n.n_num);
      cc_cur_num = n.n_num;
      cc_node =  n;

      // Could be off trunk everything off trunk -- no prestuff, current is made,
      // just load current; a list of its own, as cc_cur_node may be a trunk's list
      cc_cur_node = new LList();

      return cue(app, n, storage, cc_cur_node);
    }
  } /* Cue(image data based) */

  /**
   * See if a pre cue is neccessary.
   * Return true if it is.  False if not
   *
   */
  public boolean cueifneccessary(Applet app, Node node, ImOStorage storage, LList linkl) {
    HUtil.debugo(" See if Pre Cueing:" + node.n_num + " Type:" + node.n_type);
    if (node.n_type == type_node) {
      node.n_outs.GetClear();
      Integer output = (Integer) node.n_outs.GetNext();
      if (output == null) return false; // Couldn't find one to link
      Node n = storage.get(output);
      if (n.n_type == type_tnode) return false; // cue normally
      else {
	// Recorded before cueing so a later cue() of this node takes the prefetched path.
	cc_next_num = n.n_num; // Local Storage is Master
	HUtil.status(" Pre Cueing:" + n.n_num);

	cue(app, n, storage, linkl); // Need calling one that
				     // takes list refence directly
				     // since private auto-advance
				     // list handling
	return true;	    // wasn't done normally
      }		    // leaf node check vis simple return
    } else {
      return false;
    }

  } // Cueifneccessary


  /**
   * Add node element to the Linked list of cued images or directly playing;
   *
   */
  public boolean cue(Applet app, Node n, ImOStorage storage, LList linkl) {
    HUtil.status(" CUING NODE:" + n.n_num
		       + "  OF NODE TYPE:" + n.n_type);
    cc_valid = true;
    if (n.n_type == type_node) {

      HUtil.debugo("--------- CUE DIRECT ");

      linkl.Clear();

      // Might change which list to cue by status, etc leaf node routine

      NodeCue nc = new NodeCue(n); // Image Element Cuing
      // A leaf gets one cue with position 1.
      nc.cue(app, cc_display, 1);   // Last one one for a direct cue
      linkl.Add(nc);

      HUtil.debugo(" COUNT:" + linkl.Count());


      linkl.GetClear();

      return true;

    } else if ((n.n_type == type_tnode) ||
		    (n.n_type == type_bnode)) {

      HUtil.debugo(" CUE BRANCH ");

      linkl.Clear();

      n.n_outs.GetClear();

      // Walks exactly n_numout entries, so n_outs must hold at least that many Integers. Only leaf
      // outputs are cued, each with its position among all outputs, e.g. outputs leaf, branch,
      // leaf give positions 1 and 3.
      for (int i = 0; i < n.n_numout; i++) {
	int output = ((Integer) n.n_outs.GetNext()).intValue();
	Node n1 = storage.get(output);  // Get Node element from db
	if (n1.n_type == type_node) {

	  HUtil.debugo(" ----BRANCH CUE " + output);

	  NodeCue nc = new NodeCue(n1); // Image Element Cuing
	  nc.cue(app, cc_display, (i + 1)); // Last one one for a direct cue
	  linkl.Add(nc);
	}
      }

      HUtil.debugo(" COUNT:" + linkl.Count());

      return false;  // Not a last second

    } else {
      return false;
    }
  } /* Cue(node based) */


  /**
   * Cue a trunk list of nodes ready for use.
   *
   * @param app combined applet and app class.
   * @param n current node object
   */
  public boolean cue_trunk(Applet app, Node n, ImOStorage storage) {

    if (n == null) {
      HUtil.debugo(" Cue_Trunk False1");
      return false;
    }

    HUtil.debugo(" CueControl.cur_trunk:" + n.n_num);

    if (n.n_type != type_tnode) {
      HUtil.debugo(" Cue_Trunk False2");
      return false;
    } else {

      HUtil.debugo("Cue Trunk True: n.n_num:" + n.n_num
	  + "    next_num:" + cc_t_next_num);
      // Could of course get routine up leap must be already cued
      // when setup and only advance.  Can't populate as branches
      // happen as it might full way up both sides of a taboo like
      // a tree branch.  Have been more dynamic about leafs
      // to produce this.

      if (n.n_num == cc_t_next_num) {

	HUtil.debugo(" trunk num:" + n.n_num + "  Next:" + cc_t_next_num);

	// Steps past a single-output trunk whose output is another trunk; one that leads to a page
	// stays, so a recording of one or two pages still passes its first trunk.
	int trunk = may_advance_trunk(storage, n.get_default() );
	return cue_trunk(app, storage.get(trunk), storage, trunk);

      } else return false;
    }
  } /* Cue_Trunk */

  /**
   * Once program passes restriction, say lightbar, it will actually advance
   * and create cue list.
   *
   * @param n is the node of the trunk to be made as the current.
   * @param trunknum is trunk number of the new trunk.
   */
  public boolean cue_trunk(Applet app, Node n, ImOStorage storage, int trunknum) {

    // Move next trunk to current trunk

    cc_t_cur_num = cc_t_next_num;
    cc_t_cur = new LList();
    cc_t_cur =  cc_t_next;

    // Link new cueings

    cc_t_next = new LList();
    cue(app, n, storage, cc_t_next);
    // Set after cueing, so during cue() the old next number is still the one stored.
    cc_t_next_num = trunknum;

    HUtil.status(" CueControl:cue_trunk: " + cc_t_next_num
	+ " cur:" + cc_t_cur_num );

    return true;

  } /* Cue_Trunk */

  /**
   * Play the current node: a leaf is played directly with a timer,
   * a trunk or branch node starts flipping through its samples.
   *
   * @param app the controlling applet.
   * @param disp the display interface.
   */
  public boolean play(Applet app, ImODisplayInterface disp) {

    HUtil.status(" PLAYING NODE:" + cc_node.n_num
		       + "  OF NODE TYPE:" + cc_node.n_type);

    cc_app = app;

    NodeCue nc;

    cc_cur_node.GetClear();

    nc = (NodeCue) cc_cur_node.GetNext();

    if (nc == null) {
      HUtil.status(" NULL NODE CUE");
      cc_playsession.playnode();
      return false;
    }

    HUtil.debugo(" cc_cur_node:" + nc.nc_node.n_num);

    cc_node_playing = nc.nc_node.n_num;

    if ((cc_node.n_type == type_node) && (nc != null)) {

      HUtil.debugo(" PLAY DIRECT ");

      // Waits at most 20 x 500 ms, about 10 seconds, then plays even if the cue is still not
      // ready.
      int timecount, interval = 20; // of 500 ms apiece

      cc_sample_count = 0; // Init sample count to zero

      timecount = interval;

      while ((!nc.ready()) && (timecount-- > 0)) {
	try {
	  Thread.sleep(500);   // to wait for image or to download
	} catch (Exception e ) {
	  HUtil.status(" Wait Exception:" + e);
	}
      }

      // Keyed by the playing node, so a hit from an earlier node's timer is ignored by notify.
      cc_timer_instance = cc_node.n_num;

      HUtil.status(" ****** NODE:" + nc.nc_node);
      HUtil.status(" ****** NOTIMER:" + nc.nc_notimer);
      HUtil.status(" ****** STREAM:" + nc.nc_stream);

      // No timer means the node stays until something outside calls playnode; streams use the
      // stream time instead of the play time.
      if (!nc.nc_notimer) {
	if (!nc.nc_stream) {

	  HUtil.status(" TIMER:START DIRECT:" + cc_play_timer
	      + " Inst:" + cc_timer_instance);
	  cc_timer = new HTimer(this, cc_play_timer, false, cc_timer_instance);
	  cc_timer.start();

	} else {
	  HUtil.status(" TIMER:STREAM START DIRECT:" + cc_stream_timer
	      + " Inst:" + cc_timer_instance);
	  cc_timer = new HTimer(this, cc_stream_timer, false, cc_timer_instance);
	  cc_timer.start();

	}
      } else {
	HUtil.status(" ++++ NO TIMER +++++ ");
      }

      nc.play(app, cc_display, cc_update);
      cc_update = true;
      return true;

    } else if (cc_node.n_type == type_tnode ||
	    cc_node.n_type == type_bnode) {

      HUtil.debugo(" PLAY BRANCH ");

      // One flip per timer hit; e.g. a max of 4 shows four samples before playnode is called.
      cc_sample_count = cc_sample_max; // Toggle Sample Count for Trees

      // Rewinds so play_sample starts from the first cued sample.
      cc_cur_node.GetClear(); /* Leave first in high priority */


      play_sample();

    } // branch code

    return false;
  } /* Play */

  public boolean done(boolean donex) {
    cc_done = donex;
    HUtil.debugo( "    >>> CC Done:" + cc_node_playing);
    return true;
  }

  public boolean pause(boolean pausex) {
    cc_pause = pausex;
    HUtil.debugo( "    >>> CC Pause:" + cc_node_playing);
    return true;
  }

  /**
   * This returns the current node playing.  This is usually so a select
   * button can be displayed.
   *
   * @return output The output generated as image is scrolled.
   */
  public int whatsplaying() {
    HUtil.status( "    >>> User Select:" + cc_node_playing);
    cc_update = false;
    return cc_node_playing;
  }

  // Find the current viewed for ImOSelect object
  public int current_select() {
    if (cc_sample_count > 0) {
      cc_sample_count = 0; // Force it to use current out
      return(whatsplaying());
    } else {
      return 0;
    }
  }

  /**
   * Needs cc_app from play(); called first by play and then once per timer hit from notify.
   */
  private boolean play_sample() {
    HUtil.debugo(" PLAY BRANCH:" + cc_sample_count);

    if (cc_app == null) {
      HUtil.debugo( " Unassigned CueControl.cc_app");
      return false;
    }

    int timecount, interval = 20; // of 500 ms apiece

    // Wraps to the list head at the end, so samples repeat when there are fewer cues than flips.
    NodeCue nc = (NodeCue)cc_cur_node.GetNext();
    if (nc == null) {
      cc_cur_node.GetClear();
      nc = (NodeCue)cc_cur_node.GetNext();
    }

    cc_node_playing = nc.nc_node.n_num;

    Node ncopy;

    ncopy = cc_storage.get(cc_node.n_defaultnode);
    HUtil.status( "NUM:" + cc_node.n_num + " DEF NODE:"
	+ cc_node.n_defaultnode);
    HUtil.status( " TRUNK NODE:" + ncopy.n_num);

    ncopy.n_outs.GetClear();

    Node ncopytmp = cc_storage.get((Integer) ncopy.n_outs.GetNext());
    HUtil.status( " Temp TRUNK NODE:" + ncopytmp.n_num);

    // A default node with one non-leaf output is stepped through, and the loop below keeps
    // descending the same way until it reaches a leaf output.
    if ((ncopy.n_numout == 1) &&
	(ncopytmp.n_type != type_node)) ncopy = ncopytmp;

    Node ncopi = null;

    // Find a node that's a leaf
    ncopy.n_outs.GetClear();
    for (int i = 0; i < ncopy.n_numout; i++) {
      ncopi = cc_storage.get((Integer)ncopy.n_outs.GetNext());
      HUtil.status( " Next TRUNK NODE:" + ncopi.n_num);
      if ((ncopy.n_numout == 1) &&
	  (ncopi.n_type != type_node)) ncopy = ncopi;
      if (ncopi.n_type == type_node) break;  // Found it
    }

    // Stays empty when the leaf has no play item; it is only reported.
    String ncl = "";
    if (ncopi.n_playitem != null) ncl = ((WebPage)ncopi.n_playitem).wp_param;
    HUtil.status( " TRUNK STRING:" + ncl);

    timecount = interval;

    while ((!nc.ready()) && (timecount-- > 0)) {
      try {
	Thread.sleep(500);   // to wait for image or to download
      } catch (Exception e ) {
	HUtil.status(" Wait Exception:" + e);
      }
    }

    // Unlike play(), the instance is the sample's node number, so each flip's timer can be matched
    // on its own.
    cc_timer_instance = nc.nc_node.n_num;

    HUtil.status(" ****** NODE:" + nc.nc_node);
    HUtil.status(" ****** NOTIMER:" + nc.nc_notimer);
    HUtil.status(" ****** STREAM:" + nc.nc_stream);

    if (!nc.nc_notimer) {
      if (!nc.nc_stream) {
	HUtil.status(" TIMER:START SAMPLE:" + cc_sample_timer
	    + " Inst:" + cc_timer_instance);

	cc_timer = new HTimer(this, cc_sample_timer, false, cc_timer_instance);
	cc_timer.start();
      } else {
	HUtil.status(" TIMER:STREAM START SAMPLE:" + cc_stream_timer
	    + " Inst:" + cc_timer_instance);
	cc_timer = new HTimer(this, cc_stream_timer, false, cc_timer_instance);
	cc_timer.start();
      }
    } else {
      HUtil.status(" ++++ NO TIMER SAMPLE+++++ ");
    }
    nc.play(cc_app, cc_display, cc_update);
    cc_update = true;

    return true;
  }

  /* End of Play Functions */

  /**
   * Callback from system when a timer has completed it's action.
   *
   * @param notify is the notification that something has occured.
   * @param arg is the argument number of the notice.
   * @param type is the notice occurances.
   */
  public void notify(boolean notify, int arg, int type) {

    HUtil.debugo(" CueControl.NOTIFY:" + notify
	+ "   Param:" + arg + " Base:" + type);

    switch (type) {

      case HTimer.notify_base: // timer hit

	if (cc_timer_instance == arg) {

	  // Node should not be null when it finishes
	  // addsomething something.

	  HUtil.status(" TIMER: PLAY ENDS:" + arg + " SampleCount:"
	      + cc_sample_count);

	  // A leaf starts at 0, so its first timer hit ends it; a tree ends when this reaches 0 after
	  // cc_sample_max flips.
	  cc_sample_count -= 1;

	  // Blocks this callback by polling every second until pause(false); the count has already
	  // been lowered.
	  while (cc_pause)  { // Simple Pause might not need object
	    HUtil.debugo(" PAUSED AND WAITING:" + cc_pause);
	    try {
	      Thread.sleep(1000);  // 1 sec wait
	    } catch (Exception e) {};
	  }

	  // done forces the end of sampling on this hit.
	  if (cc_done) { // Step tree to first
	    HUtil.debugo( " cc_done ");  // Eventually QUEENUP
	    cc_sample_count = 0;
	  }

	  if (cc_sample_count < 1) {

	    cc_playsession.playnode();

	  } else {
	    // Should be on the trunk
	    // Depending on the capability of the trunk,
	    // trigger run will actually scroll _inside_ other
	    // trunks that might cue.  Same base routine

	    play_sample();
	  }
	}
	break;


      default:
	HUtil.debugo(" CueControl Timer Ends with Return:"
	    + arg);
	break;
    } // Switch
  } // Notify

  /**
   * Advance trunks with a single output path to another trunk as a default mode.
   *
   * @param storage is the database scheduler for following links.
   * @param nodenum is the node number of the cue to minimize.
   * @return output is the node number of the mimimized cue.
   */
  public int may_advance_trunk(ImOStorage storage, int nodenum) {
      Node nodex = storage.get(nodenum);
      if (nodex.n_type != type_tnode) return nodenum;
      if (nodex.n_numout > 1) return nodenum;
      if (storage.get(nodex.get_default()).n_type != type_tnode) return nodenum;

      return nodex.get_default();
      // Could assert it is a trunk type, but open ended another, but safer
  }
}
