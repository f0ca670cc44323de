/**
 * Thread that toggles playback on an ImOPlay. If play is paused, it stops any stream media, sets
 * the state to playing and, after 500 ms, clears the pause display. Otherwise it jumps to the
 * selected cue when the tree has several entries, or pauses when play is running.
 */
class ButtonPress extends Thread {
	/**
	 * These are compared with bp_play.play_state, so they must match the state values ImOPlay
	 * uses.
	 */
	final int PAUSED =		    2;
	final int PLAYING =			3;
    ImOPlay bp_play;
	int bp_id;
	public ButtonPress (int id, ImOPlay play) {
	     bp_id = id; 
		 bp_play = play;
	}
	public void run() {
		if (bp_play.play_state == PAUSED) {
			// resume
			HUtil.status("\t\t>> RESUMING");

			if (bp_play.play_stream_media != null) {
				bp_play.play_stream_media.Stop();
			}
			bp_play.play_state  = PLAYING;
				try {
				   Thread.sleep(500);
				}
				catch (Exception ti) {
				}
			bp_play.play_blackout = false;
		    HUtil.showStatus(" Playing...");
			bp_play.play_display.imo_show_pause(false);
            bp_play.play_cuecontrol.pause(false);
			if (ImOEnvir.e_tree_max > 1) bp_play.playnode();
		}
		else {
			// jump to the selected cue, if any
			int use_previous = 0;
			if (ImOEnvir.e_tree_max > 1) use_previous = bp_play.play_cuecontrol.current_select();
			if ((ImOEnvir.e_tree_max > 1) && (use_previous > 0)) {
				bp_play.play_current = use_previous;
			}
			// else pause play
			else {
			  if (bp_play.play_state == PLAYING) {
			   	    bp_play.play_state  = PAUSED;
					bp_play.play_blackout = false;
				    HUtil.showStatus(" Paused...");
		    		bp_play.play_display.imo_show_pause(true);
		            bp_play.play_cuecontrol.pause(true);
				}
		     }
		 }
	}
}
