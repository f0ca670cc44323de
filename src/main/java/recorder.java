/* The main recorder class. 
   This is an integrated User Interface to the webzinger program.
 */

public  class recorder implements HNotifyPlus {

  private static String CopyRight = "Copyright, 1996,1997 Lumaworks, Inc. All rights reserved.";

  ImOSrchInterface recorder_interface;
  WZInitDlgs       id;
  BrowserSelectForm browserframe;
  static boolean browser11 = true;
  start_search ss;

  ImORecordInfo  recorder_info;

  public recorder (ImOSrchInterface in_interface, ImORecordInfo recorder_info_) {
    this ();
    if (in_interface != null)
      recorder_interface = in_interface;
    recorder_info = recorder_info_;
  }

  public recorder () {
    HUtil.status(" recorder constructor ");
    if (ImOEnvir.e_filter_type == ImOEnvir.FILTER_EASING)
      recorder_interface =  new ImOEasingFilter();
    else
      recorder_interface =  new ImODefaultSearch();
  }

  public int go () {
          HUtil.status(" recorder go ");
          if (recorder_info != null)
             recorder_info.Debug();
    id = new WZInitDlgs(null,this,recorder_info);

    if (recorder_info == null) {  // no record info, come from regular
                                  // recorder dialog
      id.showCopyRight();
      if (WZInitDlgs.CRightCount > 1 || 
               recorder_info != null) {
        // fast notify if over max, skip copyright
        new HTimer (this,300,false).start();
      } else { // longer delay on quick starts
        new HTimer (this,4000,false).start();
      }
    } else { // copyright is already shown, from regular dialog
      HUtil.status(" SKIP COPYRIGHT ");
      new HTimer (this,200,false).start();
    }
    return 0;
  } // end go()

  // called by environment as the main function
  public static void main(String args[])  { 
    call(args,null);
  }
  // called by environment as a supplemental program
  public static void call(ImORecordInfo recinfo)  { 
    call (null,recinfo);
  }
  // called generically
  public static void call(String args[],ImORecordInfo recinfo)  { 

    HUtil.status(" WebZinger(tm) Recorder:");
    HUtil.status(" Copyright, 1996,1997 by Lumaworks, Inc. All rights reserved.");
    HUtil.status(" ");

    if (args != null) {
      browser11 = false;
    if (args.length != 0 && args.length != 2 && args.length != 3) {
      HUtil.status(" Two or Three Arguments needed:");
      HUtil.status(" 1st Argument is the destination name ");
      HUtil.status(" 2nd Argument is the source full URL ");
      HUtil.status(" 3rd Argument is the number of targets, maximum ");
      HUtil.status(" Use full names.");
      return;
     }
    }


    ImOEnvir.e_browser11=browser11;
    new HtmlUtil();  // set envir variables, create html_parser

    ImOEnvir.setup("ImaginOn");
    if (wzpictures.ip_recbig == null) // unless the player has loaded them already
      wzpictures.setup(HUtil.getApplet());
    HUtil.useProxy(ImOEnvir.e_proxy,ImOEnvir.e_proxy_addr);
    recorder recorder_object = new recorder(null,recinfo);
    recorder_object.go();

  } // call
  private boolean start_a_search (ImOSrchInfo is) 
  {
    is.reset();
    if (recorder_interface == null) 
       recorder_interface =  new ImODefaultSearch();
    is.Interface(recorder_interface);
    ss = new start_search(is);
    ss.start();
    return true;
  } // end start_a_search


  public void notify (boolean ok, int item, int show_base, Object obj) {
      HUtil.status(" Returned from Dialog ");
      if (show_base == RFrameInterface.notify_base) { // the search dialog.
        if (ok){
          ImOSrchInfo is = (ImOSrchInfo) obj;
          if (is != null)
              is.Debug();
          start_a_search (is); // new search
        } else {
          HUtil.debugo(" recorder - end_search ");
          end_search ();
        }
    } // end interface show base
  } // end notify


  public void end_search () {
    HUtil.debugo(" Public Called recorder end-search");
    if (ss != null)
      ss.end_search();
  }


  public void notify (boolean ok, int item, int show) {  // initial dialogs
      HUtil.status(" CreateFast notify:"+ok+" From:"+show);

      if (show == RFrameInterface.notify_base) { // the search dialog.
        new recorder().go();
    } // end interface show base


    // returning from the legal page
    if (show == LegalFrame.notify_base) {
      if (ImOEnvir.e_browser.compareTo("NEW") == 0 &&
          !HUtil.usebrowser()) {
        browserframe = new BrowserSelectForm(this);
        browserframe.show();
      } else { // show initialize dialog
        id.showSelection();
      }
    }

    if (show == HTimer.notify_base) { // kill copyright page
      id.hidecright();

      // accept copyright page
      if(ImOEnvir.need_legal()) {
        id.showLegal();
      } else { // show initialize dialog
        if (ImOEnvir.e_browser.compareTo("NEW") == 0 &&
            !HUtil.usebrowser()) {
          browserframe = new BrowserSelectForm(this);
          browserframe.show();
        } else { // show initialize dialog
          id.showSelection();
        }
      }
    }


    // show selection dialog
    if (show == BrowserSelectForm.notify_base) {

        id.showSelection();
    }


  } // end notify

} // recorder
