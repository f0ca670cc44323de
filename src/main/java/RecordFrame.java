import java.awt.Button;
import java.awt.Event;
import java.awt.Image;
import java.net.URL;
import java.util.Date;

/**
 * The recorder's main window: the search form, the record status and the buttons that start and
 * stop a search, open the settings and close the window.
 */
public class RecordFrame extends PFrame implements RFrameInterface, HNotify {
    private static String CopyRight = "Copyright, 1996,1997 Example Media Corp. All rights reserved.";

    static int URLMode = SrchPanel.URLMode;

    HNotifyPlus notify;
    String preset_name = null;
    boolean autoend = false;
    SrchPanel srch;
    StatPanel stat;
    Button RecordButton;
    Button StopButton;
    Button SettingsButton;
    Button ExitButton;
    ImOSrchInfo info;
    HTimer clock;

    public RecordFrame(Image small, Image big, int x, int y, HNotifyPlus notify, ImORecordInfo rinfo) {
	super(big, x, y);
	this.notify = notify;
	setTitle(main_title);
	if (ImOEnvir.e_demo)
	    setTitle("Demo Edition: "+main_title);
	srch = new SrchPanel();
	add(srch);
	srch.move(insets().left + 10, insets().top + 10);
	stat = new StatPanel();
	add(stat);
	stat.move(insets().left + 320, insets().top + 10);
	RecordButton = new Button("Record");
	RecordButton.reshape(insets().left + 330, insets().top + 200, 100, 30);
	add(RecordButton);
	StopButton = new Button("Stop");
	StopButton.reshape(insets().left + 440, insets().top + 200, 100, 30);
	add(StopButton);
	SettingsButton = new Button("Settings");
	SettingsButton.reshape(insets().left + 330, insets().top + 250, 100, 30);
	add(SettingsButton);
	ExitButton = new Button("Exit");
	ExitButton.reshape(insets().left + 440, insets().top + 250, 100, 30);
	add(ExitButton);
	validate();
	// A preset from the intro frame or the player fills the form, and may start at once.
	if (rinfo != null && !rinfo.ir_ignore) {
	    if (rinfo.ir_search != null)
		srch.MainEdit.setText(rinfo.ir_search);
	    preset_name = rinfo.ir_name;
	    autoend = rinfo.ir_autoend;
	    srch.clearEngines(rinfo.ir_mode, rinfo.ir_url);
	    if (rinfo.ir_auto)
		record();
	}
    }

    /**
     * Hands a new search to the recorder; an empty topic or a bad start URL makes it invalid.
     */
    void record() {
	stop_clock();
	info = new ImOSrchInfo();
	info.is_main = srch.MainEdit.getText().trim();
	info.is_name = info.is_main;
	if (preset_name != null)
	    info.is_name = preset_name;
	info.is_engine = srch.getEngine();
	info.is_valid = info.is_main.length() > 0;
	if (info.is_engine == URLMode) {
	    try {
		info.is_url = new URL(srch.urldlg.URLField.getText().trim());
	    } catch (Exception e) {
		info.is_valid = false;
	    }
	}
	info.is_rframe = this;
	HUtil.status(" RecordFrame Record:"+info.is_main+" Engine:"+info.is_engine);
	notify.notify(true, 0, notify_base, info);
	clock = new HTimer(this, 1000, true);
	clock.start();
    }

    void stop_clock() {
	HTimer running = clock;
	clock = null;
	if (running != null)
	    running.stop();
    }

    public boolean handleEvent(Event evt) {
	if (evt.id == Event.WINDOW_DESTROY) {
	    shutdown();
	    return true;
	}
	if (evt.id == Event.ACTION_EVENT) {
	    if (evt.target == RecordButton) {
		record();
		return true;
	    }
	    if (evt.target == StopButton) {
		stop_clock();
		notify.notify(false, 0, notify_base, end_search);
		return true;
	    }
	    if (evt.target == SettingsButton) {
		new SSetFrame(wzpictures.ip_sset, 0, 0, this);
		return true;
	    }
	    if (evt.target == ExitButton) {
		shutdown();
		return true;
	    }
	}
	return super.handleEvent(evt);
    }

    /**
     * The clock timer ticks every second while a search runs; the settings frame only reports
     * that it closed.
     */
    public void notify(boolean state, int index, int notify_type) {
	if (notify_type == HTimer.notify_base && info != null) {
	    if (info.is_done || !info.is_valid)
		stop_clock();
	    else
		info.updateclock();
	}
    }

    public boolean update_status(ImOSrchInfo cs) {
	if (cs.is_status != null)
	    stat.Status.setText(cs.is_status);
	stat.SitesCurrent.setText(""+cs.is_site_count);
	stat.SitesMax.setText(""+cs.is_site_max);
	stat.VisitsCurrent.setText(""+cs.is_visits);
	stat.VisitsMax.setText(""+cs.is_visits_max);
	if (cs.is_done && autoend)
	    shutdown();
	return true;
    }

    public boolean update_clock(ImOSrchInfo cs) {
	cs.is_run_time = new Date().getTime() - cs.is_time_start.getTime();
	stat.TimeCurrent.setText(cs.printTime((int)cs.is_run_time));
	stat.TimeMax.setText(cs.printTime(cs.is_time_max));
	return true;
    }

    /**
     * Closes the window; the recorder started as its own program ends with it.
     */
    public boolean shutdown() {
	stop_clock();
	hide();
	HUtil.dispose(this);
	if (!ImOEnvir.e_browser11)
	    System.exit(0);
	return true;
    }
}
