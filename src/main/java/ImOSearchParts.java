/*
 * Runs a web search while it is being constructed. It reads a URL template from a numbered search
 * file, fills in the query and result limit, fetches the results page and gathers its links into a
 * urlLList. If a matching next file exists, it keeps requesting later result pages by filling in a
 * start position until enough links are held, a page adds too few, or a fetch fails. A link is
 * kept only if it contains HTTP and does not contain the engine's filter string. Callers read the
 * outcome through success() and get_urllist().
 */
import java.io.DataInputStream;
import java.net.URL;
import java.util.Properties;

public class ImOSearchParts
{
    private static String CopyRight = "Copyright, 1996,1997 Acmevision, Inc. All rights reserved.";
 private static final int s_max = 10;
 /**
  * Hard cap used when no positive max is given, as the cap for extracted links, and as the upper
  * bound on the page start position.
  */
 private static final int s_abs_max = 1000;
 /**
  * Static, so all instances share it, and every construction overwrites the value used by earlier
  * ones.
  */
 public static int s_max_finds;
 private Properties s_prop; // property list

 private String s_file; // search file

 private static final String s_file_name = "search";
 private static final String s_next_name = "next";
 private static final String s_file_ext = ".txt";
 private static final String s_sub_search = "%SSTRING%";
 private static final String s_sub_start = "%START%";
 private static final String s_sub_end = "%END%";
 private static final String s_sub_max = "%MAX%";
 private static final String s_find_ext = ".src";

 private String s_next; // next files
 
 public URL url=null;

 private boolean s_success = false; // is search sucessful?

 private urlLList s_urllist; // url list search found

 /**
  * Set as a side effect of get_search() from the first line of the last file read;
  * get_engine_name() returns it.
  */
 private static String substitute_name=null;

 public EngineDef s_engine;
 //---------------------------------------------------------------------
 // constructs

 public ImOSearchParts(String dir, String name, String search, ImOSrchInfo srchinfo)
    {
        this(dir, name, search, srchinfo.is_search_max, srchinfo);
    }

 public ImOSearchParts(String dir, String name, String search, int max, ImOSrchInfo srchinfo)
    {
        this(dir, name, search, max, 0, srchinfo);
    }

 public ImOSearchParts(String dir, String name, String search, int max, int search_engine, ImOSrchInfo srchinfo)
    {
        String _search=search;
        // A max of zero or less falls back to s_abs_max.
        if(max>0) s_max_finds=max; else s_max_finds = s_abs_max;

        url=null;

        HtmlUtil h_util;// URLs found by link

        String searchout ;
        URL  search_url ;
        LList                   templist ;

	    s_urllist = new urlLList();
        s_urllist.max(s_max_finds);
        HUtil.status(" Found Number:"+search_engine+" Search Engine"); 
        if (dir == null)
        {
            // File names carry the engine number, so engine 2 with no directory reads search2.txt
            // and next2.txt. Otherwise the directory and HEnvir.e_sfile are put in front.
            s_file = s_file_name+search_engine+s_file_ext;
            s_next = s_next_name+search_engine+s_file_ext;
        }
        else
        {
            s_file = dir+HEnvir.e_sfile+s_file_name+search_engine+s_file_ext;
            s_next = dir+HEnvir.e_sfile+s_next_name+search_engine+s_file_ext;
        }

        s_engine=new EngineDef();
        String nextstring;
        // The search template is required, so a missing file returns here with no results. The
        // next template is optional, and a null one only turns off paging.
        String search_string=get_search(s_file, s_engine);
        if(search_string==null) return;
        nextstring=get_search(s_next, s_engine);

        HUtil.status(" NextString:"+nextstring);

        String filter=null;
        // start is the position of the first later page, jump is the step between pages, and limit
        // is the most links kept per page, where 0 means no cap. Engines 0 to 2 set their own
        // values; any other engine keeps 1, 10 and 10 and its query is left unmodified.
        int start=1,jump=10,limit=10;
        
        switch(search_engine)
        {
        case 0:
            {
                _search=HUtil.modify_string(_search,' ','+');//(mod from blanks to +)
                filter="LYCOS.";
                start=1+10;//(2nd page delta is 10+1)
                jump=10;
                limit=10;
                break;
            }
        case 1:
            {
                _search=HUtil.modify_string(_search,' ','+');//(mod from blanks to +)
                filter="EXCITE.";
                start=1+10;//(2nd page delta is 10+1)
                jump=10;
                limit=0;
                break;
            }
        case 2:
            {
                _search=HUtil.modify_string(_search,' ','+');//(mod from blanks to +)
                filter="WEBCRAWLER.";
                start=1+24;//(2nd page delta is 24+1)
                jump=25;
                limit=0;
                break;
            }
        default:
            {
                HUtil.status(" No modifications of string ");
                break;
            }
        }

        // Blanks in the query become the engine's space character; for engines 0 to 2 this runs on
        // the already modified string.
        String   ssubstparm=HUtil.modify_string(_search, ' ',s_engine.charspace);

        String replace_string = null;

        // %MAX% is filled before the query, and a null result from replace leaves the string as it
        // was.
        replace_string=HtmlUtil.replace(search_string,
                                s_sub_max,
                                new Integer(s_max_finds).toString() );
        if(replace_string!=null)search_string=replace_string;
        replace_string=HtmlUtil.replace(search_string,s_sub_search, ssubstparm);

        if(replace_string!=null)search_string=replace_string;
        HUtil.status(" Replacement String:"+search_string);

        search_url = null;
        

        // An unparseable URL or a null fetch returns early, with s_success still false and the
        // list empty.
        try
        {
             search_url=new URL(search_string);
             HUtil.status(" Actual Search URL:"+search_url);
        }
        catch (Exception e) 
        {
            HUtil.status(" Error: Not a valid Search URL ");
            return;
        }

 
             
        searchout = HtmlUtil.fetch_text(search_url);
        if(searchout==null) 
        {
            HUtil.status(" Searchout is null");
            return;
        }

        HUtil.debugo(" Searchout:"+searchout);
        HUtil.status(" Pointer File Length:"+searchout.length());

        templist=new LList(); // string of urls
        new urlLList();
        templist.max(s_abs_max);
         
        h_util=new HtmlUtil();

        // Links are extracted from the page text relative to the search URL, then filtered and
        // capped by merge_url_lists before they join s_urllist.
        templist = h_util.GetURLs(search_url, searchout, s_abs_max); // search for urls

        urlLList reallist=merge_url_lists(filter,templist,limit);
        
        s_urllist.cat(reallist);

        HUtil.status(" Size of Templist:"+templist.Count());
        HUtil.status(" Size of s_urllist:"+s_urllist.Count());

        // Success depends on whether the first page gave any link before filtering.
        if(templist.Count()>0)
        {
            s_success=true; // has found one or more
        }

        HUtil.status(" nextstring:"+nextstring);
        HUtil.status(" next file:"+s_next);
    
      if(nextstring==null)
       {

           return;
       }
       else
       {
        int count=0;

        HUtil.status(" position:"+start);
        HUtil.status(" count:"+s_urllist.Count()); // already did first search


        // Pages are requested while the start position is below 1000 and fewer than s_max_finds
        // links are held.
        while((start<s_abs_max) && (s_urllist.Count()<s_max_finds) )
        {
            if(srchinfo!=null)
            {
                srchinfo.status("Analyzed "+s_urllist.Count()+" Sites");
            }
            String test_string = nextstring;

            // Engines 0 and 2 fill in the query and a single start number. Engine 1 fills in a
            // range, so start 11 with jump 10 gives "11-20". Any other engine sends the next
            // template unfilled.
            switch(search_engine)
            {
                case 0:
                 {
                        
                    replace_string=HtmlUtil.replace(test_string,s_sub_search, ssubstparm);
                    if(replace_string!=null) test_string=replace_string;
                            
                    replace_string=HtmlUtil.replace(test_string,s_sub_start, new Integer(start).toString());
                    if(replace_string!=null) test_string=replace_string;
            
                    break;
                }
                case 2:
                {
                    replace_string=HtmlUtil.replace(test_string,s_sub_search, ssubstparm);
                    if(replace_string!=null) test_string=replace_string;
                            
                    replace_string=HtmlUtil.replace(test_string,s_sub_start, new Integer(start).toString());
                    if(replace_string!=null)test_string=replace_string;
                            
                    break;
                }
                case 1:
                {
                    replace_string=HtmlUtil.replace(test_string,s_sub_search, ssubstparm);

                    if(replace_string!=null)test_string=replace_string;
                            
                    String   jump_string = new Integer(start).toString()+"-";
                            
                    replace_string=HtmlUtil.replace(test_string,s_sub_start, jump_string+new Integer((start+jump)-1).toString());
                    if(replace_string!=null)test_string=replace_string;
                            
                    replace_string=HtmlUtil.replace(test_string,s_sub_end, new Integer((start-jump)-1).toString());
                    if(replace_string!=null)test_string=replace_string;
                    break;
                }                
                default:
                {
                    HUtil.status(" Invalid Engine:"+search_engine);
                    break;
                }   
            }
            // count holds the list size from before the previous fetch, so a page that added no
            // links ends the loop before any further request. On the first pass count is 0, so an
            // empty list stops paging at once.
            if(s_urllist.Count()==count)
            {
                break;
            }
            count=s_urllist.Count();

            HUtil.debugo(" Ask for More:"+test_string);
            search_url = null;
            
            try
            {
                search_url=new URL(test_string);
                HUtil.debugo(" Actual Search URL:"+search_url);
            }
            catch (Exception e) 
            {
                HUtil.debugo(" Error: Not a valid Search URL ");
                break;
            }

            
            searchout = HtmlUtil.fetch_text(search_url);
            if(searchout==null)
            {
                break;
            }
            HUtil.debugo(" Searchout:"+searchout);
            HUtil.status(" Pointer File Length:"+searchout.length());
              
            templist.Clear(); // string of urls

            templist = h_util.GetURLs(search_url, searchout, s_abs_max);

            urlLList templist2=merge_url_lists(filter,templist,limit);

            s_urllist.cat(templist2);

            HUtil.status(" Size of Templist:"+templist.Count());
            HUtil.status(" Size of s_urllist:"+s_urllist.Count());
            HUtil.status(" TempURLS:"+templist2.Count());
            // Waits 15 seconds after each page, and another 3 seconds before the next one when
            // paging goes on.
            try
            {
                Thread.sleep(15000,0);
            }
            catch(Exception e)
            {
            }
            // A page that kept fewer links than jump is taken as the last one; with jump 25, 24
            // kept links end the search.
            if(templist2.Count()<jump) 
            {
                break;
            } // quit early

            // Moves to the next page position; for engine 2 that goes 25, 50, 75.
            start+=jump; 
            HUtil.status(" position:"+start);
                        
            try
            {
                Thread.sleep(3000,0);
            }
            catch(Exception e)
            {
            }
        } // while there are more search strings
    }
}

//---------------------------------------------------------------------
static String get_search(String fname)
{
    return(get_search(fname,null));
}

//---------------------------------------------------------------------
static String get_search(String fname,EngineDef engine_def)
{
    // Takes the first line only to set substitute_name and returns the second line as the
    // template. When an EngineDef is given, it reads the rest of the file. A missing file or any
    // exception returns null.
    DataInputStream dis=null;
    try
         {
        String ret_str;

        HUtil.status(" filename:"+fname);
              
        dis=HUtil.opendocFile(fname);
        if(dis!=null)
           {
            ret_str=dis.readLine();
            HUtil.debugo(" Readline1:"+ret_str);
            // A first line ending in "%%Name" sets substitute_name to "Name"; a line without %%
            // sets it to null.
            substitute_name=test_substitute_string(ret_str);
            ret_str=dis.readLine();
            HUtil.debugo(" Readline2:"+ret_str);
            
            if(engine_def!=null)
            {
                engine_def.get_vars(dis);
            }
            dis.close();
              }
              else
              {
               HUtil.status(" Search Engine File Not Found ");
               return null;
              } 
        
            
            
        return ret_str;
          }
          catch(Exception e)
          {
           HUtil.status(" Get Search File Exception:"+e);
           try { dis.close(); } catch(Exception ec) {}
           return null;
        }
    }
    //---------------------------------------------------------------------
    // test to see if a substitute string
    
    
    static private String test_substitute_string(String test_this)
    {
        // Returns everything after the first %%, so "a%%b%%c" gives "b%%c".
        int index = test_this.indexOf("%%");
        
        if ( index < 0 ){
            return null;
        }else{
            return (test_this.substring(index+2));
        }
    }
    
    
    
    //---------------------------------------------------------------------
    // export substitution name
    
    public static String get_engine_name(String dir , int search_engine){
        
        // Builds the same file name as the constructor and reads the file only for its effect on
        // substitute_name; a missing file gives null.
        String file = null;
        
        if (dir == null)
        {
            file = s_file_name+search_engine+s_file_ext;
        }
        else
        {
            file = dir+HEnvir.e_sfile+s_file_name+search_engine+s_file_ext;
        }
        
        if (get_search(file)==null)return null;
        
        return substitute_name;
    }
    
    //---------------------------------------------------------------------
    // success?
    
 public boolean success()
    {
        if(s_success) return true; else return false ;
    }

    //---------------------------------------------------------------------
/// get urllist

 public urlLList get_urllist()
    {
        // Returns the list field itself, which may hold fewer links than asked for, or none.
        return(s_urllist);
    }

 private urlLList merge_url_lists(String filter,LList urllist,int limit)
    {
        // Keeps each link whose upper-cased text contains HTTP and does not contain the
        // upper-cased filter. When limit is positive, it stops once limit links are kept, so with
        // limit 10 nothing after the tenth kept link is examined.
        urlLList urllist2=new urlLList();

        int i;
        for(i=0;i<urllist.Count();i++)
        {
            boolean found=false;
                           
            URL url=(URL)urllist.GetNext();

            String url_string=url.toString().toUpperCase();

            if(filter!=null)
            {
                if( url_string.indexOf(filter.toUpperCase())>=0)
                {
                    found=true;
                }
            }
            
            if(url_string.indexOf("HTTP")>=0 && found==false)
            {
                HUtil.debugo("COUNT:"+urllist2.Count()+" ADD:"+url);
                urllist2.Add(url);
            }
            if(limit>0)
            {
                if(urllist2.Count()>=limit)
                {
                    break;
                }
            }
        }
        return(urllist2);
    }

 private boolean update_engine_params(EngineDef engine)
    {
        return(true);
    }
    //---------------------------------------------------------------------

}
