import java.net.URL;

/* The main geturl class. 
   This provides methods and data to bring 
   a url from the source (the web) and display them forward to the 
   filter/destination.
 */

class geturl {

  private static String CopyRight = "Copyright, 1996,1997 Lumaworks, Inc. All rights reserved.";

  private int g_max;  /* maximum number of targets */

  public static void main(String args[])
    {

      HUtil.status(" GetURL Program:");
      HUtil.status(" Copyright, 1996, by Lumaworks, Inc. All rights reserved.");
      HUtil.status(" ");

      if (args.length != 2 && args.length != 3) {
        HUtil.status(" Two or Three Arguments needed:");
        HUtil.status(" 1st Argument is the destination name ");
        HUtil.status(" 2nd Argument is the source full URL ");
        HUtil.status(" 3rd Argument is the number of targets, maximum ");
        HUtil.status(" Use full names.");
        try{
          Thread.sleep(10);
        } catch (Exception e) { }
        return;
      }

      new HtmlUtil();  // set envir variables, create html_parser

      String name = args[0];
      String surl = args[1];

      geturl lgeturl = new geturl ();

      if (args.length == 3)
        try {
          Integer ii = new Integer (args[2]);
          lgeturl.g_max = ii.intValue();
        } catch (Exception e) {
          HUtil.status(" Invalid Number for 3rd Parameter ");
          return;
        }
      HUtil.status(" Name:"+name);
      HUtil.status(" URL:"+surl);
      HUtil.status(" Max:"+lgeturl.g_max);
      lgeturl.get (name, surl);

  }
    // hand one page to the page creator and report the result
    public boolean get (HNotifyPlus doc, // the doc, if applicable 
                 int number, // the current number
                 String name,  // the input name
                 URL    url_, // the input url 
                 ImOSrchInfo is
                 )
    {
      HUtil.status(" geturl:Get:"+url_);
      WebPageCreator  wp = new WebPageCreator();
      boolean bb = wp.put(number,doc,url_,name,is);
      HUtil.status(" Successful?:"+bb);
      try{
        Thread.sleep(1000);
      } catch (Exception e) { }
      return bb;
    } // get url


  public boolean get (String name, String surl)
    {
      boolean bb;
      URL    url_ = null;
      try {
        url_ = new URL (surl);
        HUtil.debugo(" Actual URL:"+url_);
      } catch (Exception e) {
        HUtil.status(" Error: Not a valid URL ");
        return false;
      }
      bb = get(null,-1,name,url_,new ImOSrchInfo());
      return bb;
    } // get test


  public boolean get (
                      String name,
                      URL    url_,
                      int max_
                      )  // max is not used for this function!
    {

      String sval; 
      HtmlUtil html_util = new HtmlUtil();
      WebPageCreator  wp = new WebPageCreator();
      
      sval = HtmlUtil.fetch_text(url_);
      if (sval == null) return false;
      if (sval.length() > wp.html_maximum) return false;

      if (sval == null || sval.length () <= 0) return false;

      HUtil.status(" Pointer File Length:"+sval.length());
          
      LList llist;

      llist = html_util.GetURLs (url_,sval);
      HUtil.debugo(" Length of URL List:"+llist.Count());
        

      return true;

    } // get url

} // geturl
