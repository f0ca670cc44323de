/**
 * Runs one recorder search on its own thread for the given ImOSrchInfo. run rejects invalid search
 * info. Otherwise it builds an ImOCreator sized by is_entries_max, asks it for the trimmed main
 * query, and reports completion, a shortfall or a time out from the count and creator state. It
 * then updates the directory, sets the title to "Done" and logs memory around a garbage
 * collection. end_search may come from another thread: it sets the volatile ended flag and
 * forwards to the creator if one exists. run rechecks ended after building the creator, so a stop
 * requested during construction is not lost.
 */
class start_search extends Thread  {
  ImOSrchInfo is;
  volatile ImOCreator creator;
  volatile boolean ended;
  public start_search (ImOSrchInfo is_) 
  {
    is = is_;
  }
  public void end_search () {
    HUtil.debugo(" start_search - end_search");
    ended = true;
    if (creator != null)
      creator.end_search();

  }
  public void run() {

    if (!is.is_valid) {
      HUtil.status(" No search possible..");
      is.status(" Invalid Search, Unable to Complete..");
      is.clear();
      return;
    }
    HUtil.status(" Start a Search..");

    creator = new ImOCreator
        (is.is_entries_max,
        null,
        false,
        is
        );
    // an end asked for while the creator was being made
    if (ended) creator.end_search();

    String sought = is.is_main.trim();
    int valid = 
        creator.get (is.is_name, sought,creator.create_max,true);
    

    HUtil.status(" Found Valid Entries:"+valid);  

    if (valid > 0) {
      if (!creator.time_out()) {
        is.Done(true);
        if (is.is_site_max > is.is_site_count) {
          is.status(" Completed, Less than Requested Sites Found..");
        } else {
          is.status(" Successfully Completed..");
        }
      } else {
        is.status(" Recorder Timed Out..");
      }
      DirCntl.update_dir();
    } else {
      is.status(" Unable to Complete..");
    }
      DirCntl.update_dir(); // update even if not found..
    if (is != null)
      is.setTitle("Done");

    Runtime rt = Runtime.getRuntime();
    HUtil.status(" Memory before GC:"+rt.freeMemory());
    HUtil.status(" Total memory:"+rt.totalMemory());
    rt.runFinalization();
    System.gc();
    HUtil.status(" Memory after GC:"+rt.freeMemory());
       

  } // end run()
} // end start_search
