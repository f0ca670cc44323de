import java.io.PrintStream;
import java.net.URL;
import java.util.Date;

/**
 * Holds one search request with its limits, counters and status. Progress changes are pushed to
 * is_rframe when one is attached.
 */
public class ImOSrchInfo {

  /**
   * These caps are applied in setup() only when demo mode is on.
   */
  public final int is_MAXIMUM_SEARCHES = 20;   // DEMO Version Number of search children only.
  public final int is_MAXIMUM_FINDS     = 5;   // DEMO Version Number of Hits only.

  private static String CopyRight = "Copyright, 1996,1997 Examplesoft. All rights reserved.";

  public String is_main;      // The main search string.
  public LList  is_srch_items;// The parsed searches.
  public String is_super;     // Super generic classification name.
  public String is_spec;      // A Specifier string for aux engines.
  public String is_name;      // Index name string.
  public ImOSrchInterface is_interface; // is class for checking qualifications.
  public boolean is_valid;    // This struct contains a valid search quest.
  public long is_run_time;    // The Time search was quest.
  public int  is_engine;      // Which search engine to run search with.
  public URL  is_url;         // Legal if single url for search.
  public boolean is_exit;     // Stop the search operator
  public RFrameInterface is_rframe; // Main screen to show status on.
  public boolean is_done;     // Screen on top and search is done.
  public String is_force_site; // Forced site name.

  // Search operators:
  public int is_search_max;
  public int is_image_max;
  public int is_image_min;
  public int is_entries_max;
  public int is_layers;
  public Date is_time_start;  // The time the search started.
  public int  is_time_max;    // Maximum time for this search.
  public int  is_site_count;  // Number of sites successfully reached.
  public int  is_site_max;    // Maximum number of the top sites to read.
  public int  is_visits;      // Number of sites visited, may or may not be readable.
  public int  is_visits_max;  // Max number of sites that can be visited.
  public String is_status;    // A status line.

  // Kill page info:
  public long   is_size;         // Actual returned size from URL.

  public boolean is_need_to_force;     //  DEMONSTRATION MODE VARS:
  public String  is_forced_string;     // The forced selection (URL) for demo purposes.


  public void Debug()
  {
    HUtil.status(" ImOSrchInfo:");
    HUtil.status(" Valid:"+is_valid);
    HUtil.status(" Main:"+is_main);
    HUtil.status(" Super:"+is_super);
    HUtil.status(" Special:"+is_spec);
    HUtil.status(" Name:"+is_name);
    HUtil.status(" Number of add't searches:"+is_srch_items.Count());
    HUtil.status(" RFrame:"+is_rframe);
    HUtil.status(" Time  Start:"+is_time_start+" Max:"+is_time_max);
    HUtil.status(" Site  Start:"+is_site_count+" Max:"+is_site_max);
    HUtil.status(" Status:"+is_status);
    HUtil.status(" Visits:"+is_visits);
    HUtil.status(" Visits Max:"+is_visits_max);
    HUtil.status(" Srch Interface:"+is_interface);
    HUtil.status(" Engine:"+is_engine);
    HUtil.status(" URL:"+is_url);

    if(is_srch_items != null) is_srch_items.Debug();
  }

  public ImOSrchInfo()  // Initialize constructor:
  {
    is_main            = null;
    is_srch_items      = new LList();
    is_super           = null;
    is_spec            = null;
    is_name            = "Default";
    is_valid           = false;

    is_time_start=null;
    is_time_max=0;
    is_site_count=0;
    is_site_max=0;
    is_visits=0;
    is_visits_max=0;
    is_engine=0;
    is_status = null;
    is_url            = null;

    setup();
  }



  /**
   * Copies limits from ImOEnvir and, in demo mode, clamps them; e.g. an environment search max of
   * 50 becomes 20, and an entries max of 8 becomes 5.
   */
  boolean setup()
  {
    is_search_max    = ImOEnvir.e_search_max;
    is_image_max     = ImOEnvir.e_image_max;
    is_image_min     = ImOEnvir.e_image_min;
    is_entries_max   = ImOEnvir.e_entries_max;
    is_layers        = ImOEnvir.e_layers;

    is_force_site    = null;
    if(ImOEnvir.e_demo)
    {
       HUtil.status(" ImOSrchInfo Demo Mode ");
       is_force_site = ImOEnvir.e_force_site;
       if(is_force_site!= null)       // DEMO MODE ONLY VALUES:
       {
         is_need_to_force = true;
       }
       if(is_search_max  > is_MAXIMUM_SEARCHES) is_search_max    = is_MAXIMUM_SEARCHES;
       if(is_entries_max > is_MAXIMUM_FINDS)    is_entries_max   = is_MAXIMUM_FINDS;
    }
    else
    {
      HUtil.status(" ImOSrchInfo Regular Mode ");
    }
    return true;
  }

  // ---------------------------------------------------------------------------------

  public boolean output(PrintStream out, String name) {
    try
    {                 //  Actual Writing information
      out.println(name);
    }
    catch(Exception e)
    {
      HUtil.status(" ImOSrchInfo Out Exception:"+e);
      return false;
    }
    return true;
  }

  // ---------------------------------------------------------------------------------

  public void reset()
  {
     // Restarts the clock and counters; run this before progress() so the visit total starts from
     // zero.
     is_time_start = new Date();
     is_run_time = 0;
     is_time_max = 0;
     is_site_count = 0;
     // The run limits come from the values set in setup(), so demo caps carry into every run.
     is_site_max = is_entries_max;
     is_status = " Starting new Search..";
     is_visits = 0;
     is_visits_max = is_search_max;

     show();  // Show results:
  }
  public void clear()
  {
    is_valid = false;
  }
  public void updateclock()    // Update the clock on the status line.
  {
    if(is_rframe != null)
    {
      is_rframe.update_clock(this);
    }
  }
  /**
   * The site count is replaced but visits are added; e.g. calls with visits 3 and then 4 leave
   * is_visits at 7.
   */
  public void progress(int count, int visits)
  {
     is_site_count = count;
     is_visits = is_visits + visits;
     show();
  }
  public void progress(int count)
  {
     is_site_count = count;
     show();
  }

  /**
   * Formats milliseconds as H:MM:SS; 3723000 gives "1:02:03". Hours are neither padded nor wrapped
   * at 24.
   */
  String printTime(int time)
  {
    String sh=null;
    String sm="";
    String ss="";
                                             // Parse out into H:M:S format.
    sh = ""+time/3600000;
    if(((time/60000)%60) < 10) sm= "0";
    sm = sm + (((time/60000)%60));
    if(((time/1000)%60) < 10) ss= "0";
    ss = ss + (((time/1000)%60));

    sh = sh +":"+sm+":"+ss;
    return sh;
  }

  public void run_time(long t)
  {
    // The cast keeps the low 32 bits, so values above Integer.MAX_VALUE wrap.
    is_time_max = (int)t;
  }

  public long run_time()
  {
    return is_run_time;
  }

  public void show() {
      // With no frame attached, status changes are stored but not shown.
      if(is_rframe != null)
      {
        is_rframe.update_status(this);
        return;
      }                 // Set updated status line.
  }

  public void setTitle(String s) {
      HUtil.status(" TITLE:"+s);
  }
  public void status(String s)
  {
    // A null argument throws NullPointerException here.
    is_status = new String(s);
    show();
  }

  public void Interface(ImOSrchInterface si)
  {
    is_interface = si;   // is is the interface to the display or cue process.
  }


  public ImOSrchInterface Interface()
  {
    return is_interface;
  }

  public void Done(boolean i)
  {
    is_done = i;
  }
};
