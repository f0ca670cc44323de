import java.applet.Applet;

/**
 * This unthread the cueing action for always on cueing
 * motion.
 *
 */
class CueNode extends Thread {

  CueControl pn_control;

  Applet pn_app;  // really controlling applet

  Node pn_node;  // Current node scheduled to play

  ImOStorage pn_db; // Database of viewing

  ImODisplayInterface pn_display;

  ImOIni pn_set;

  boolean pn_firstflag = false;

  public CueNode(CueControl control, Applet app,
      Node nodex, ImOStorage db, ImODisplayInterface display,
      ImOIni set, boolean firstflagx) {

    pn_set = set;
    pn_control = control;
    pn_display = display;
    pn_app = app;
    pn_node = nodex;
    pn_db = db;
    pn_firstflag = firstflagx;
  }

  public void run() {
    // With a thread assigned already around the sys.gc call
    // probably wouldn't be called by system.  May only need to use
    // this for images.
  
    // Turn gc back on, should be decent memory

    // Better safe than memory dead

    HUtil.gc();

    /* ---- Now let underlying thread start library */

    HUtil.status(" D(A)" + pn_node.n_num);
    // On the first pass the node is not cued here; the trunk setup below cues the first trunk
    // instead.
    if (!pn_firstflag) pn_control.cue(pn_app, pn_node, pn_db);
    // If this is the first trunk
    // Don't do first trunk as this is the default.
    
    // If it isn't the first trunk, might need to load 2 or 3
    // depending on prototyping.

    HUtil.status(" D(B)" + pn_node.n_num);
    pn_control.play(pn_app, pn_display);
    HUtil.status(" D(C)" + pn_node.n_num);
    // Advances only if pn_node is the cued next trunk.
    pn_control.cue_trunk(pn_app, pn_node, pn_db);

    if (pn_firstflag) { // Do first trunk first time around

      Node nx = pn_db.get(pn_set.get_first_trunk());
      // Moves the current next into current and cues the configured first trunk as the next trunk.
      pn_control.cue_trunk(pn_app, nx, pn_db, pn_set.get_first_trunk());
    } // Or we let system default pick the first trunk

    HUtil.status(" D(D)" + pn_node.n_num);
    // Prefetch runs last, after play and trunk work, into the list cue() checks as prefetched.
    pn_control.cueifneccessary(pn_app, pn_node, pn_db, pn_control.cc_next_node);
    HUtil.status(" D(E)" + pn_node.n_num);
    HUtil.gc();	  /* Always do all at once, no extra reentrant call */
    HUtil.status(" D(F)" + pn_node.n_num);

    HUtil.debugo(" End of Cue thread ");
  }
};
