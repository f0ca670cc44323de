/*
 * Runs a playback session over nodes loaded from one source file, moving through the states
 * NOTREADY, PAUSED, PLAYING and DONE. Init reads the node set into an ImOStorage, builds or reuses
 * a WZDisplay and a CueControl, and cues the first node, which leaves the player PAUSED. play()
 * then calls playnode(), which wraps the current node in a CueNode, moves play_current along the
 * node's default link and starts the CueNode. Buttons and display messages arrive through button()
 * and notify() to pause, resume, stop, record or mark nodes. The end of play is reported to the
 * target with DONE and notify_base.
 */
import java.awt.Graphics;

public class ImOPlay implements HNotify
{
    private static String CopyRight = "Copyright, 1996,1997 Acmevision, Inc. All rights reserved.";
	/**
	 * Source id this player passes as the third argument when it notifies its target.
	 */
	public final static int	notify_base		= 10;

	public final static int	GENERAL_MOUSE	= 0;
	public final static int	DELETE_CURRENT	= 4;
	public final static int	UNDELETE_CURRENT	= 5;

	static final int	NOTREADY	= 0;
	static final int	PAUSED		= 2;
	static final int	PLAYING		= 3;
	static final int	DONE		= 4;

	/**
	 * A constructed player is always PAUSED, because Init either reaches PAUSED or throws.
	 */
	int					play_state	= NOTREADY;

	String				play_filename;
	Source				play_source;
	ImOIni				play_set;
	/**
	 * Id of the next node to cue; 0 means there is no further node, and playnode() then ends play.
	 */
	int					play_current;
	Node				play_node;
	HNotify				play_target;
	WebPlayer			play_app;
	CueControl			play_cuecontrol;
	CueNode				play_cn;

	WZDisplay			play_display;

	/**
	 * When true, button() ignores ordinary buttons; negative indexes, delete and undelete are
	 * handled before this check.
	 */
	boolean				play_blackout	= false;
	boolean				play_firstnode	= true;
	ImOStorage			play_db;

	/**
	 * Counts arrivals at the first trunk node and is compared with PlayEnvir.e_max_repeats.
	 */
	int					play_counter;

	StreamMedia			play_stream_media;
	editor				play_edit;

	String				play_name	= "";

	public boolean display(Graphics g)
	{
		if (play_display == null) return false;
		play_display.display(g);
		return true;
	}

	/**
	 * A display passed in is reused, and null makes Init create one from the app; bNotify is not
	 * read here.
	 */
	public ImOPlay(String name, WebPlayer app, HNotify target, String filename, boolean bNotify, WZDisplay display) throws PROGRAMException
	{
		HUtil.status(" Acmevision Tree Climber Initialization ");
		HUtil.status(" ==================================== ");
		HUtil.status(" Copyright 1996, Acmevision, Inc. ");
		HUtil.debugo(" ImOPlay Using Notify ");

		play_blackout = false;
		play_target = target;
		play_app = app;
		play_display = display;
		play_name = name;
		Init(filename);
	}

	public ImOPlay(String name, WebPlayer app, HNotify target, String filename, boolean bNotify) throws PROGRAMException
	{
		this(name, app, target, filename, bNotify, null);
	}

	/**
	 * Order matters: the source must open and give a valid settings set before storage is sized
	 * from it, and the display must exist before CueControl receives it. A missing or invalid file
	 * throws PROGRAMException, but a failed XDB open is only reported and loading goes on.
	 */
	private void Init(String filename) throws PROGRAMException
	{
		HUtil.debugo(" ImOPlay Constructer:" + filename);
		play_counter = 0;

		play_filename = filename;
		play_source = new Source(play_app, play_filename);
		if (!play_source.ok())
		{
			PROGRAMException.exception(" File Not Found:", play_filename);
			throw (new PROGRAMException(" File Not Found:", play_filename));
		}
		play_set = play_source.getHIGH();
		if (!play_set.valid())
		{
			PROGRAMException.exception(" Invalid INI File:", play_filename);
			throw (new PROGRAMException(" Invalid INI File:", play_filename));
		}

		// A display handed in is re-parented to this player and shown rather than replaced.
		if (play_display == null)
		{
			play_display = new WZDisplay(	play_app, 
											this, 
											play_app, 
											play_app.getGraphics());
		}
		else
		{
				play_display.set_parent_to(this);
				play_display.show();
		}

		play_display.setTitle(play_name);

		play_db = new ImOStorage(play_set.max(), play_set.outs(), play_set.default_out());
		if (!play_source.openXDB())
		{
			PROGRAMException.exception(" Invalid XDB File(1):", play_filename);
		}

		// Nodes are read one after another from the same source, and each is filed under the id it
		// reports.
		for (int i = 0; i < play_set.total(); i++)
		{
			Node node= new Node(play_source);
			node.hook(new WebPage(play_source));

			play_db.addNODE(node.id(), node);
		}
		play_current = play_set.get_first_node();
		play_state = PAUSED;
		play_cuecontrol = new CueControl(this, play_display, play_db);

		// Environment times are multiplied by 1000 before they reach the cue control;
		// MSG_PLAY_UPDATE repeats this call.
		play_cuecontrol.timers(	PlayEnvir.e_time_flip * 1000, 
								PlayEnvir.e_time_hold * 1000, 
								PlayEnvir.e_time_stream * 1000
								);

		// A positive flip setting is passed on doubled, so 3 flips gives a count of 6; zero or
		// less leaves the cue control's own count.
		if (PlayEnvir.e_flips > 0) play_cuecontrol.flip_count(PlayEnvir.e_flips * 2);

		play_node = play_db.get(play_set.get_first_node());

		play_cuecontrol.cue(play_app, 
							play_node, 
							play_db, 
							play_cuecontrol.cc_cur_node);

		play_cuecontrol.cc_node = play_db.get(play_set.get_first_node());
		play_firstnode = true;
	}

	public int state()
	{
		return (play_state);
	}

	public boolean oktoplay()
	{
		if (play_state == PAUSED) return (true);
		return (false);
	}

	//////////////////////////////////////////////////////////////////
	// engine
	//////////////////////////////////////////////////////////////////
	public boolean play()
	{
		if (!oktoplay()) return (false);

        HUtil.debugo(" ______PLAY STARTS HERE ____");
		play_state = PLAYING;
        HUtil.showStatus(" Playing...");
		playnode();
		return (true);
	}

	protected boolean playnode()
	{
        HUtil.debugo(" PLAY_STATE:"+play_state);
		//check for end conditions

		if (play_current == play_set.get_first_trunk())
		{
			// Each arrival at the first trunk counts as one repeat, and once the count exceeds
			// e_max_repeats, play_current is forced to 0. With e_max_repeats 2, the third arrival
			// gives 3 > 2 and ends play.
			play_counter++;
			if (play_counter > PlayEnvir.e_max_repeats)
			 play_current = 0;
		}

		// End of play: the cue control is finished, and the display is reset, cleared, repainted
		// and killed before the target is told DONE. The method returns false.
		if ((play_current == 0) || (play_state == DONE))
		{
			play_state = DONE;
			if (play_cuecontrol != null) play_cuecontrol.done(true);

			play_display.imo_reset();
			play_display.imo_clear();
			play_display.repaint();
			play_display.kill();
			HUtil.gc();

			play_target.notify(true, DONE, notify_base);
			return (false);
		}

		// A paused player cues nothing, so play() or MSG_PLAY must run before the next node is
		// played.
		if (play_state != PLAYING)
		{
			HUtil.status(" >> PAUSED ");
			play_blackout = false;
			return (false);
		}

		play_node = play_db.get(play_current);
        HUtil.debugo("-------- cue ----------"+play_current);

		play_cn =
			new CueNode(
				play_cuecontrol,
				play_app,
				play_node,
				play_db,
				play_display,
				play_set,
				play_firstnode);
		play_firstnode = false;

		// play_current first takes the node's default link, which the cue control's trunk advance
		// may then replace, before the CueNode starts; the next playnode() call plays that id.
		play_current = play_node.get_default();
		play_current = play_cuecontrol.may_advance_trunk(play_db, play_current);

		play_cn.start();
		play_blackout = false;
		return (true);
	}

	public boolean pause()
	{
		// Leaves the state PAUSED, so play() may start again; stop() does the same. A DONE player
		// stays DONE.
		if (play_state == NOTREADY || play_state == DONE) return (false);

		play_state = PAUSED;
		return (true);
	}

	public boolean stop()
	{
		return (pause());
	}

	//////////////////////////////////////////////////////////////////
	// buttons
	//////////////////////////////////////////////////////////////////
	public synchronized boolean button(int idx)
	{
		// Holds the id the cue control reports as playing, for the delete and undelete branches.
		int saved_node = 0;
		HUtil.status(" IMOPLAY BUTTON:" + idx);
		HUtil.status(" STATE:" + play_state);

		// A negative index stops play: the cue pause is released, 300 ms pass, the state becomes
		// DONE, and the display is reset and cleared. Unlike playnode(), the display is not killed
		// and the target is not notified.
		if (idx < 0)
		{
			play_cuecontrol.pause(false);
			try
			{
				Thread.sleep(300, 0);
			}
			catch (Exception e)
			{
			}

			play_state = DONE;

			if (play_cuecontrol != null) play_cuecontrol.done(true);
			play_display.imo_reset();
			play_display.imo_clear();
			play_display.repaint();
			return true;
		}

		if (idx == DELETE_CURRENT)
		{
			HUtil.status(" Delete Current Button Pushed");
			saved_node = play_cuecontrol.cc_node_playing;
			new Node();
			// The playing node is marked deleted and filed back under the same id, then a new
			// editor rebuilds its list from the settings and storage.
			Node node = play_db.get(saved_node);
			node.n_delete = true;
			play_db.addNODE(saved_node, node);
			play_edit = new editor();
			play_edit.makelist(play_set, 1, play_db);
			return true;
		}

		if (idx == UNDELETE_CURRENT)
		{
			HUtil.status(" Undelete Current Button Pushed");
			saved_node = play_cuecontrol.cc_node_playing;
			new Node();
			Node node = play_db.get(saved_node);
			// Undoes DELETE_CURRENT by clearing the flag on the same playing node.
			node.n_delete = false;
			play_db.addNODE(saved_node, node);
			play_edit = new editor();
			play_edit.makelist(play_set, 1, play_db);
			return true;
		}

		if (play_blackout)
		{
			HUtil.status(" Button Blackout");
			return true;
		}
		HUtil.status(" >>>> Button Down ");

		// run() is called directly, so the press runs on the calling thread while button() holds
		// its lock.
		new ButtonPress(idx, this).run();
		return true;
	}

	public void showstate()
	{
		int state = state();
		switch (state)
		{
			case NOTREADY :
				HUtil.showStatus(" Starting Acmevision Playback session...");
				break;
			case PAUSED :
				HUtil.showStatus(" Paused...");
				break;
			case PLAYING :
				HUtil.showStatus(" Playing...");
				break;
			case DONE :
				HUtil.showStatus(" Done...");
				break;
			default :
				HUtil.debugo(" Illegal state:" + state);
				break;
		}
	}

	//////////////////////////////////////////////////////////////////
	// notify
	//////////////////////////////////////////////////////////////////
	public void notify(boolean immediate, int stimulant, int source)
	{
		// Only messages from the display interface source are handled; any other source is logged
		// with its stimulant.
		switch (source)
		{
			case ImODisplayInterface.notify_base :
				switch (stimulant)
				{
					case ImODisplayInterface.MSG_RECORD :
						{
							if (play_state == PLAYING)
							{
								play_cuecontrol.pause(true);

								play_state = PAUSED;
								HUtil.status("\t\t>> PAUSING");
								play_blackout = false;
								HUtil.showStatus(" Paused...");
								play_display.imo_show_pause(true);
							}

							ImORecordInfo record=new ImORecordInfo();

							record.ir_ignore = false;
							record.ir_auto = false;
							HUtil.status(" HIGH DESCRIP:"+play_set.high_descrip);

							// The record uses URL mode, searches on the settings' description and
							// points at the display's current parameter.
							record.ir_search = play_set.high_descrip;
							record.ir_url = play_display.imo_get_param();

							// replace every "/" in the node name with "_"
							String node_string = new Integer(play_current).toString();
							boolean repeat = true;
							while (repeat)
							{
								String temp_string = HtmlUtil.replace(node_string, "/", "_");
								if (temp_string != null)
								{
									node_string = temp_string;
									continue;
								}
								else
								{
									repeat = false;
								}
							}

							// The name joins the search text and play_current, which is the id
							// playnode() has already moved to; for example, description "cats"
							// with node 42 gives "cats_42".
							record.ir_name=record.ir_search+"_"+node_string;
							record.ir_mode = RecordFrame.URLMode;

							recorder.call(record);
						}
						break;
					case ImODisplayInterface.MSG_PLAY :
						{
							// Resumes only from PAUSED: stream media is stopped, the state is set
							// to PLAYING, then after 500 ms the pause mark is cleared and the cue
							// control is released. playnode() is called again only when
							// ImOEnvir.e_tree_max exceeds 1.
							if (state() == PAUSED)
							{
								HUtil.status("\t\t>> RESUMING");
								if (play_stream_media != null)
									play_stream_media.Stop();
								play_state = PLAYING;
								try
								{
									Thread.sleep(500, 0);
								}
								catch (Exception e)
								{
								}
								play_blackout = false;
								HUtil.showStatus(" Playing...");
								play_display.imo_show_pause(false);
								play_cuecontrol.pause(false);
								if (ImOEnvir.e_tree_max > 1)
									playnode();
							}
						}
						break;
					case ImODisplayInterface.MSG_STOP :
						{
							// Same stop sequence as button() with a negative index.
							play_cuecontrol.pause(false);
							try
							{
								Thread.sleep(300, 0);
							}
							catch (Exception e)
							{
							}

							play_state = DONE;

							if (play_cuecontrol != null) play_cuecontrol.done(true);
							play_display.imo_reset();
							play_display.imo_clear();
							play_display.repaint();
						}
						break;

					case ImODisplayInterface.MSG_PAUSE :
						{
							if (play_state == PLAYING)
							{
								play_cuecontrol.pause(true);

								play_state = PAUSED;
								HUtil.status("\t\t>> PAUSING");
								play_blackout = false;
								HUtil.showStatus(" Paused...");
								play_display.imo_show_pause(true);
							}
						}
						break;

					case ImODisplayInterface.MSG_ONLINE :
						{
							if (play_state == PLAYING)
							{
								play_cuecontrol.pause(true);

								play_state = PAUSED;
								HUtil.status("\t\t>> PAUSING");
								play_blackout = false;
								HUtil.showStatus(" Paused...");
								play_display.imo_show_pause(true);
							}

							// After the pause, any stream media is stopped, and the display's
							// parameter, when not null, is loaded as a web page.
							if (play_stream_media != null)
								play_stream_media.Stop();

							String url = null;
							url = play_display.imo_get_param();
							if (url != null)
							{
								play_display.imo_set_webpage(url);
							}
						}
						break;

					case ImODisplayInterface.MSG_PLAY_UPDATE :
						{
							// Reapplies the current PlayEnvir times, so changed settings take
							// effect without rebuilding the cue control.
							HUtil.status(" Update Timer:" + PlayEnvir.e_time_flip);
							play_cuecontrol.timers(	PlayEnvir.e_time_flip * 1000, 
													PlayEnvir.e_time_hold * 1000,
													PlayEnvir.e_time_stream * 1000);
						}
						break;

					default :
						break;
				}
				break;
			default :
				HUtil.status(" ImOPlay Notify Error:" + source + " " + stimulant);
				break;
		}
	}
}
