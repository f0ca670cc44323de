/*
 * Records web pages one at a time, up to a count, layer by layer. get() takes its first URL list
 * from a search engine through ImOSearchParts, or from a single start URL. It visits each URL by
 * starting a GetWebNode thread and polling until notify() reports the result. The other notify()
 * receives each page's WebPageCreator and, while layers remain, adds its links to the next-layer
 * list. That list replaces the main list once the main list runs out. The loop ends on the count,
 * an exhausted list, end_search() or the time budget.
 */
import java.applet.Applet;
import java.io.PrintStream;
import java.net.URL;

public class ImOCreator implements HNotifyPlus{
private static String CopyRight=
        "Copyright, 1996,1997 Brightwave, Inc. All rights reserved.";

/**
 * main() starts with this cap when no third argument is given.
 */
private static final int ABSOLUTE_MAX=9999;
/**
 * This is the layer count for a search with no engine that starts from a URL. get() raises it to
 * ImOEnvir.e_layers when that value is larger.
 */
private int MIN_URL_LAYERS=6;
public int create_max;
private Applet create_app;
/**
 * This sizes the per-thread arrays, but get() only ever uses slot 0.
 */
private int create_max_threads=2;
/**
 * These arrays are shared with the GetWebNode thread. status holds its success flag, return is the
 * completion flag that get() polls, and wpc holds the WebPageCreator handed over in notify().
 */
private boolean[] create_thread_status;
private int[] create_thread_value;
private boolean[] create_thread_return;
private WebPageCreator[] create_thread_wpc;
private Node[] create_thread_node;
private ImOIni create_high;
private ImOStorage create_db;
private CreateControl create_control;
private ImOSrchInfo create_is;
private int create_layers_max;
private int create_layers;
/**
 * This is passed to old.comparehost when skipping seen hosts. When it is false, the links of
 * successful pages also feed the next layer.
 */
private boolean create_block_server=true;
/**
 * The constructor overwrites this default with e_total_timer minutes times 60000. For example, 30
 * minutes gives 1,800,000 ms.
 */
private long create_total_timer_ms=1000L*60L*60L*2L;
private boolean timed_out=false;
private boolean ended=false;

/**
 * Links from visited pages gather here through notify() until the main list is empty.
 */
private urlLList create_next_layer_list;


public ImOCreator(int max,Applet app,boolean put_over)
{
this(max,app,put_over,null);
}
public ImOCreator(int max,Applet app,boolean put_over,ImOSrchInfo is)
{
HUtil.status(" ImOCreator Constructor ");
ImOEnvir.setup("ImaginOn");
timed_out=false;
create_layers_max=ImOEnvir.e_layers;
create_layers=create_layers_max;
create_total_timer_ms=ImOEnvir.e_total_timer*60000L;
create_app=app;
HUtil.status(" IMOCREATOR ");
PlayEnvir.setup("imoplay.ini",true);
create_max=max;
// max is capped at ImOEnvir.e_entries_max.
if(create_max >ImOEnvir.e_entries_max)  
    create_max=ImOEnvir.e_entries_max;

HUtil.status(" >>>Create_MAX:"+create_max);

create_thread_status=new boolean[create_max_threads];
create_thread_value=new int[create_max_threads];
create_thread_return=new boolean[create_max_threads];
create_thread_wpc=new WebPageCreator[create_max_threads];
create_thread_node=new Node[create_max_threads];
create_high=new ImOIni();
create_high.set_display_mode(ImOEnvir.e_setplaytype);
// The storage is sized at twice the page count, but never below 15. For example, a max of 5 gives
// 15 and a max of 20 gives 40.
int srch_max=create_max*2;
if(srch_max < 15) srch_max=15;

create_db=new ImOStorage(srch_max,create_high.outs(),
                  create_high.default_out());

 create_control=new CreateControl(create_db,ImOEnvir.e_tree_max);

create_is=is;
// The search info receives the total time budget. get() later compares it with
// create_is.run_time().
if(create_is != null) create_is.run_time(create_total_timer_ms);
// The search's topic is the recording's description, the last line of its .ini file.
if(create_is != null && create_is.is_main != null) create_high.high_descrip=create_is.is_main;

}

/**
 * Returns the number of pages created, never more than max. When put_over is false, src_url must
 * parse as a URL and becomes the first list entry. When put_over is true, the list comes from
 * create_is.
 */
public int get(String dest_name,String src_url,
                      int max,boolean put_over)
{
int found=0;
if(!put_over) {
try{
	URL u=new URL(src_url);
        HUtil.debugo(" Actual URL:"+u);
      }
 catch(Exception e){
         HUtil.status(" Error: Not a valid URL ");
         return found; }
 }

HtmlUtil html=new HtmlUtil();
WebPageCreator page=new WebPageCreator();
geturl gset=new geturl();

// The destination directory is created before any page is fetched.
HEnvir.mkdir(HEnvir.path(dest_name));
DirCntl.update_dir();
urlLList list=new urlLList(); 
if(!put_over) list.Add(HUtil.geturl(src_url)); // the checked URL starts the list
urlLList old=new urlLList();
create_next_layer_list= new urlLList(); 
boolean still_looking=true;
// The list holds e_search_max+1 entries, or 3×e_search_max when layers remain. For example, an
// e_search_max of 10 gives 11 or 30. create_layers here is still the constructor's value.
int layer_quan_max=ImOEnvir.e_search_max+1;
if(create_layers>0) layer_quan_max=3*
		     ImOEnvir.e_search_max;
create_next_layer_list.max( layer_quan_max);
list.max(layer_quan_max);
  HUtil.debugo(" MAXIMUM LLIST SIZE:"+ImOEnvir.e_search_max);

// Each timer notify() calls create_is.show(). The timer is stopped before the visit loop starts,
// so it covers only the setup and the engine query.
Thread timer=new HTimer(this,3000,true);
timer.start();
ImOSearchParts isp=null;

if(put_over){
   // An is_engine of 0 or more selects a search engine, whose results become the first layer.
   // Without one, is_url alone starts the list.
   if(create_is.is_engine>=0) {
     // search engine, scan parts
     create_layers=ImOEnvir.e_layers;
     create_block_server=ImOEnvir.e_block_same_server;
     isp=new ImOSearchParts(null,dest_name,
	src_url,ImOEnvir.e_search_max,
	create_is.is_engine,create_is);
     if(!isp.success()){// search engine gave up
       HUtil.status(" No search was possible:"+src_url);
       timer.stop();
       return found;
       }
     }
   else{
     if(create_is.is_url !=null){  
         //  no engine, url given
         isp=null;
         list.Clear();
         list.Add(create_is.is_url);
	 create_layers=MIN_URL_LAYERS;
         create_block_server=false;
         // search layers from base db
         if(ImOEnvir.e_layers > create_layers)
               create_layers = ImOEnvir.e_layers;
         }
      else{ // neither engine nor url
         HUtil.status(" No search was possible with Url:"+create_is.is_url);
         timer.stop();
         return found; // cant do anything at all!
         }
      }
   // The name is doubled around the HEnvir.e_sfile separator. For example, "trip" becomes
   // "trip"+e_sfile+"trip", and page ids build on it.
   dest_name= dest_name+HEnvir.e_sfile+dest_name;
   }

   //  gets us through the first layer results
if(isp !=null) list=isp.get_urllist();
System.gc(); // try to trigger the GC.
timer.stop();
// An empty first list skips the loop entirely, so get() returns 0.
if( list.Count() > 0) still_looking=true;
else still_looking=false;
list.GetClear();
Runtime rt=Runtime.getRuntime();
while(still_looking && !ended &&
         (found < max))
  {
  HUtil.status("CREATELAYERS:"+create_layers);
   // The id is the name plus the number of successes so far, so ids stay consecutive even when
   // some visits fail.
   String id = dest_name+found;
   HUtil.status(" ID:"+id);

   URL next=(URL)list.GetNextDelete();
   HUtil.status(" URL VISITING:"+next);
   // The visit estimate counts the URLs left in both the current list and the next-layer list.
   if(create_is != null) 
       create_is.is_visits_max= list.Count() +
	  create_next_layer_list.Count();
   if(next!=null)
   {
   if(create_is != null) create_is.progress(found,1);
   // Engine searches skip file: URLs. Any other URL is visited only if it passes the local-server
   // check against is_url, and old holds neither that URL nor, depending on create_block_server,
   // its host.
   if(next.toString().toUpperCase().startsWith("FILE:")
       && (create_is.is_engine>=0)){
     HUtil.status(" >>File Search, Skip ");
     }
   else if((!ImOEnvir.e_local_server
         || urlLList.CompareServer(next,
                         create_is.is_url))
      && !old.comparehost(next,create_block_server)
      && !old.compare(next))  // not seen this url
   {
   if(create_is != null) create_is.status(next.toString());
   HUtil.status(" Memory before GC:"+rt.freeMemory());
   HUtil.status(" Total memory:"+rt.totalMemory());
   // Finalization and garbage collection run before every fetch, followed by a 2 s pause, so each
   // visit costs at least 2 s.
   rt.runFinalization();
   System.gc(); // Just trigger the GC.
   HUtil.status(" Memory after GC:"+rt.freeMemory());
   try{Thread.sleep(2000);}catch(Exception e){}
   // Allow the GC to do its job.

   create_thread_return[0]=false;
   create_thread_value[0]=0;
   create_thread_status[0]=false;
   GetWebNode gn=new GetWebNode(create_thread_value[0],
                                 id,next,this,create_is);
   gn.start();
   // wait until the node thread reports back through notify()
   while(create_thread_return[0] == false)
    {
    HUtil.status( " >>Working.. ");
    try {Thread.sleep(1500);} catch(Exception e){}
    if(create_is != null) create_is.progress(found);
    }
   // Only successful URLs are added to old, so a failed URL can be tried again if another page
   // links to it.
   if(create_thread_status[0])
   {
   found++;
   old.Add(next);
   if(create_is != null) create_is.progress(found);
   // When CreateControl reports a change, the destination INI is rewritten with the total node
   // count and the control data is written out.
   if(create_control.update(found,create_thread_wpc[0]))
    {
    Destination dest=new Destination(dest_name);
    PrintStream ps=dest.openINI();
    create_high.update(create_control.cc_total_nodes,
                        create_control.cc_total_nodes);
    create_high.output(ps);
    dest.closeINI();
    create_control.output(dest_name);
    } // necessity to update
   }  // web page found
   }
  }  // next url
 else{ // end of list, try advancing to next layer
      // When the main list is empty, the next layer replaces it and create_layers drops by one.
      // With 2 layers, at most two such advances happen.
      if( (create_layers >0) && // create layers is defined
	  create_next_layer_list.Count()>0)
      {
        HUtil.debugo(" Add next layer:"+create_layers);
        HUtil.debugo(" Main List Count:"+list.Count());
        HUtil.debugo(" Next List Count:"+
             create_next_layer_list.Count());
	create_layers--;
	list.Clear();
	list.cat(create_next_layer_list);
	if(list.Count() <=0) still_looking=false;
	create_next_layer_list.Clear();
      }
     else
       still_looking=false;
     // no more records
    }  // list finished 
  if(create_is != null)
     {
         // The time check runs once per loop pass, after the visit, so a slow fetch can run past
         // the budget.
         if(create_is.run_time() > create_total_timer_ms)
         {
              still_looking=false;
              HUtil.status(" Recorder Timed out at time:"+create_is.run_time());
              timed_out=true;
         }
     }
 } // loop while pending and less than Found MAX.
return(found);
}

/**
 * Reports whether the last get() stopped because the time budget ran out.
 */
public boolean time_out(){
  return timed_out;
}

/**
 * Stops the search under way: the page being fetched gives up at its next step, and get() takes no
 * further URLs, so it returns what it found so far.
 */
public void end_search(){
  HUtil.status(" ImOCreator - end_search");
  ended=true;
  if(create_is != null) create_is.is_exit=true;
}

/**
 * Takes a destination name, a URL and an optional page count. With two arguments, put_over stays
 * true and get() starts from is_url. With three, the URL is checked and starts the list directly.
 */
public static void main(String[] args)
{
        HUtil.status(" Creator Program:");
        HUtil.status(" Copyright, 1996,1997 by Brightwave, Inc. All rights reserved.");
        HUtil.status( " ");
	if( (args.length!=2) && (args.length!=3) ){
	HUtil.status(" Two or Three Arguments needed:");
	HUtil.status(" 1st Argument is the destination name ");
	HUtil.status(" 2nd Argument is the source full URL ");
	HUtil.status(" 3rd Argument is the number of targets, maximum ");
	HUtil.status(" Use full names.");
	return;
	}

	new HtmlUtil();
	Integer max=new Integer(ABSOLUTE_MAX);
	String savedir=args[0];
	String url=args[1];
	boolean put_over=true; // false once a 3rd param is given
	if(args.length==3){
	  put_over=false;
          try{
	    max=new Integer(args[2]);}catch(Exception e)
           {
	    HUtil.status(" Invalid Number for 3rd Parameter ");
	    return;}
	}
	// a start-URL search: no engine, the URL given
	ImOEnvir.setup("ImaginOn");
	ImOSrchInfo is=new ImOSrchInfo();
	is.is_engine=-1;
	is.is_url=HUtil.geturl(url);
	// The search's own limit holds here too: at most 5 pages in demo mode.
	if(max.intValue()>is.is_entries_max) max=new Integer(is.is_entries_max);
	ImOCreator paged=new ImOCreator
              (max.intValue(),null,false,is);
	HUtil.status(" Name:"+savedir);
	HUtil.status(" URL:"+url);
	HUtil.status(" Maximum List Size:"+paged.create_max);
	int found=paged.get(savedir,url,paged.create_max,put_over);
	HUtil.status(" Found Valid Entries:"+found);
	try{
	// Waits 10 seconds after the search before returning.
	Thread.sleep(10000);
	}catch(Exception e){}
	
	return;
}
 /**
  * When really is true, the WebPageCreator is stored in slot param, and its links go to the next
  * layer only if layers remain and create_block_server is false. On failure, the links go to the
  * next layer whenever layers remain.
  */
 public void notify(boolean really,int param,int from,
         Object via)
 {
   HUtil.status(" ImOCreator notifyplus:"+really+" Param:"+param+" From:"+from);  
   if(really){ // WebPageCreator created
         create_thread_wpc[param]=(WebPageCreator)via;
         if(create_thread_wpc[param] !=null){
            create_thread_wpc[param].Debug();
         }

	if( (create_layers > 0) && !create_block_server){
           HUtil.status(" Add to new layer list even though we found.");
	   create_next_layer_list.cat( ((WebPageCreator)via).getURLlist());
           HUtil.status("------ count:"+create_next_layer_list.Count());
	}
     }
  else{ // failed creation
       HUtil.debugo(" -------- FAILED --------");
       if(create_layers > 0){
         HUtil.status(" Add to new layer list ");
	  create_next_layer_list.cat( ((WebPageCreator)via).getURLlist());
           HUtil.status("------ count:"+create_next_layer_list.Count());
	}
    }
 }
 /**
  * Only a GetWebNode report touches the thread slots. The status is written before the return
  * flag, which ends the wait in get().
  */
 public void notify(boolean bool,int param,int from)
 {
   HUtil.status(" ImOCreator notify:"+bool+" From:"+from);
   if(from == GetWebNode.notify_base){ // node thread finished
      create_thread_status[param]=bool;
      create_thread_return[param]=true;
     }
   if(from == HTimer.notify_base){ // timer
      HUtil.status(" ImOCreator Timer returns");
      if(create_is != null) create_is.show();
     }
 }

}
