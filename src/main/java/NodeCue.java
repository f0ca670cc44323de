import java.applet.Applet;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.URL;

/*
 * A NodeCue pre-cues the media items of a node's web page so that the
 * page can be played smoothly: cue() loads the items, play() hands them
 * to the display.
 * 
 * Media Cues (Images and Strings) are consumed by play() in the same
 * order as cue() added them.
 */

public class NodeCue {
 /**
  * The class comment's ordering rule depends on cue() and play() walking the same wp_playitems
  * list and handling each wpn_type the same way.
  */
 Node nc_node;
 boolean nc_valid;
 LList  nc_items;
 int    nc_count;
 boolean nc_cued;
 boolean nc_show_param;
 MediaTracker nc_tracker;
 boolean nc_delete;

 boolean nc_stream = false;  // cue for streaming media item?
 boolean nc_notimer = false; // inhibit the onscreen image timer
 
 final int imGRAPH = 1;
 final int imAUDIO = 2;
 final int imMOVIE = 3;
 final int imJAVA  = 4;
 final int imTEXT  = 5;
 final int imWEBPAGE = 6;
 final int imDIRECTTEXT = 7;
 final int imIAMOVIE = 8;
 
 static final int type_tnode = 1;
 static final int type_bnode = 2;
 /**
  * The sum 2+1 gives 3. cue() and play() act only on nodes whose n_type is exactly 3.
  */
 static final int type_node  = type_bnode+type_tnode; //aliases to node;

 public NodeCue(Node nodeptr) {
  // Init runs first, so even a cue built from a null node has an empty item list. It stays
  // invalid, and number() and type() then return 0.
  Init(); if(nodeptr==null) return;
  nc_node = nodeptr;
  nc_valid = true;
 } //but caller will need to check validity..

 public int number() {
  if(nc_valid) return (nc_node.n_num); else return (0);
 }

 private boolean Init() {
HUtil.debugo(" NodeCue Constructor ");

  nc_node = null;
  nc_valid = false;
  nc_items = new LList();
  nc_count = 0;
  nc_cued = false;
  nc_show_param = true;
  return (true);
 }

 public int type() {
  if(nc_valid) return (nc_node.n_type); else return (0);
 }
 
 public void Debug() {
HUtil.debugo(" NodeCue:");
HUtil.debugo(" nc_node:");
  nc_node.Debug();
HUtil.debugo(" nc_valid:"+nc_valid);
HUtil.debugo(" nc_count:"+nc_count);
HUtil.debugo(" nc_cued:"+nc_cued);
 }


 public boolean cue (Applet thisappl,ImODisplayInterface liodi,int mode) {
  WebPage page;
  HtmlUtil hz;

 if(!nc_valid) return (false);
 HUtil.status("      Cue Node:"+nc_node.n_num);

  //cue the node
  //if node is an image,
  //queue an Image
 if(type()==type_node) {
 if(nc_node.n_playitem!=null) {
  page = (WebPage)nc_node.n_playitem; 
  // nc_count restarts at zero and counts only the non-null play items walked in this pass.
  nc_count = 0; page.wp_playitems.GetClear();
  // The walk is bounded by wp_number and stops early at the first null entry.
  for(int y=0;y<page.wp_number;y++){
   WebPageNode wpn = (WebPageNode)page.wp_playitems.GetNext();
   if(wpn==null) break;
   //else process item
   nc_count++;
   switch(wpn.wpn_type) {
    case imWEBPAGE: 
      hz = new HtmlUtil(); String nm = null;
       // Under a browser the media path is resolved as a relative URL. Otherwise it is read as a
       // local file path.
       if(HUtil.usebrowser()) {
        URL Url = HUtil.makerelURL("wzmedia"+HEnvir.e_sfile+wpn.wpn_param);
        if(Url==null) {
         nm = null;
        } else {
         nm = HtmlUtil.fetch_text(Url);   }
       } else {
        nm = HtmlUtil.fetch_text("wzmedia"+HEnvir.e_sfile+wpn.wpn_param);
       }

      // When the page text cannot be fetched, only a placeholder naming the file is queued.
      if(nm==null) { //wasn't there, so make up stuff 
       nc_items.Add(new String("File:"+wpn.wpn_param));
      } else {
       // The title falls back from the HTML title to the page param and then to an empty string,
       // so a String is always queued.
       String ptitle = hz.get_title(nm); //if there's a title, else optional param
       if(ptitle==null) { ptitle= page.wp_param; }
       if(ptitle==null) ptitle = "";
       // The title is queued before the body text, and play() reads them in that order.
       nc_items.Add(new String(ptitle));
       nm = hz.get_between(nm,"</head>","</html>"); //get between tags.
       if(nm==null) nm="";
       // The body between </head> and </html> is wrapped to the display's text width, using e_eol
       // as the line break.
       nm = HUtil.wrapstring(nm,liodi.getTextChars(),HEnvir.e_eol);
       nc_items.Add(new String(nm));
      }
      break;
    case imDIRECTTEXT: 
     HUtil.debugo(" DIRECTTEXT:"+wpn.wpn_param);
     nc_items.Add( new String(wpn.wpn_param) ); 
     break;
    case imAUDIO:
       HUtil.debugo(" BEGIN GET AUDIO ");
       HUtil.debugo(" getparam:"+wpn.wpn_param);
       nc_items.Add( wpn.wpn_param );
       HUtil.debugo(" ENDING GET AUDIO ");
       // Within this class, nc_stream is only ever set to true and is never set back to false.
       nc_stream = true;
       break;
    case imMOVIE:
       HUtil.debugo(" BEGIN GET MOVIE ");
       HUtil.debugo(" getparam:"+wpn.wpn_param);
       nc_items.Add( wpn.wpn_param );
       HUtil.debugo(" ENDING GET MOVIE ");
       nc_stream = true;
       break;
    // Unknown types queue nothing, and play()'s default case consumes nothing, which keeps the
    // queue aligned.
    default: HUtil.status(" Not Yet Implemented Cue mode:"+wpn.wpn_type);
     break;
    case imIAMOVIE: HUtil.status(" -----------IAMOVIE CUE:"+wpn.wpn_param);
                    nc_items.Add( new String(wpn.wpn_param) ); 
                    nc_notimer = true;
                    break;
    case imGRAPH: //cue nc_items with the next item!!
      // The tracker is created on the first image. Every image uses ID 0, so ready() reports on
      // all of them together.
      if(nc_tracker==null) nc_tracker = new MediaTracker(thisappl);

     HUtil.debugo(" BEGIN GET IMAGE ");
     HUtil.debugo(" getparam:"+wpn.wpn_param);
     Image xim = null;
     try {
     xim = HUtil.getImage( "wzmedia"+HEnvir.e_sfile+wpn.wpn_param );
     nc_tracker.addImage(xim, 0);
     HUtil.debugo(" 1stStatusID:"+nc_tracker.statusID(0,true));
     } catch (Exception e) { HUtil.status(" Image Excep:"+e); xim=null; 
        }
HUtil.debugo(" Cue Image Looks Like:"+xim);
     // A null image is still queued when loading throws, so later items stay at their expected
     // positions.
     nc_items.Add(xim); 
     // draw offscreen so the image starts loading
     if(PlayEnvir.e_display_x>0)
      HUtil.drawImage(thisappl.getGraphics(),xim,-1000,-1000,null);
     HUtil.debugo(" ENDING GET IMAGE ");
     break;
   } //end of switch
  } //end of cuing items
  // nc_cued is set only when the node had a page to cue.
  nc_cued = true;
  return true;
 }
 HUtil.debugo(" NULL PAGE, SKIP ");
 return true;
 } else {
 return (false);
 }
} //end of cue


//false means not ok.
public boolean play(Applet thisappl,ImODisplayInterface liodi,boolean get_focus) {
 WebPage page;
 boolean visual_focus = false;
HUtil.debugo(" A ");
 if(!nc_valid) return (false);
 HUtil.status("      Play Node:"+nc_node.n_num);

HUtil.debugo(" B ");
 if(type()==type_node) {
HUtil.debugo(" C ");
 if(nc_node.n_playitem!=null) {
HUtil.debugo(" D ");
  page = (WebPage)nc_node.n_playitem; 
  // Both lists restart from their first entry, so items are read in the order cue() added them.
  nc_count = 0; nc_items.GetClear();
  page.wp_playitems.GetClear();

  //flush prior wizard page contents..
  liodi.imo_reset();
  //if this has a param, set the default params
  if(nc_show_param) liodi.imo_set_param(page.wp_param);

  for(int y=0;y<page.wp_number;y++){
   WebPageNode wpn = (WebPageNode)page.wp_playitems.GetNext();
   if(wpn==null) break;
   //else process item
HUtil.debugo(" E ");
   switch(wpn.wpn_type) {
    case imGRAPH: 
      HUtil.debugo("              Playing Image:");
      Image xim = (Image)nc_items.GetNext(); 
HUtil.debugo(" Image Looks like:"+xim);
      liodi.imo_set_image(xim); 
      break;
    case imAUDIO:
     HUtil.debugo("             Playing Audio:");
      String code = (String)nc_items.GetNext(); 
     HUtil.debugo(code);
      liodi.imo_set_audio(code);
     break;
    case imMOVIE:
     HUtil.debugo("             Playing Movie:");
     String mname = (String)nc_items.GetNext(); 
     HUtil.status("Play Movie:"+mname);
      liodi.imo_set_movie(mname);
     break;
    case imWEBPAGE:
          String ptitle = null;
          ptitle = (String)nc_items.GetNext();
          HUtil.status("              Playing Title:"+ptitle);
      liodi.imo_set_title(ptitle);
          String ptext = (String)nc_items.GetNext(); 
          HUtil.debugo("              Playing String:"+ptext);
      liodi.imo_set_text(ptext);
      break;
   case imDIRECTTEXT: 
     String datext = (String)nc_items.GetNext(); 
     HUtil.debugo("              Playing String:"+datext);
      liodi.imo_set_text(datext);
     break;
   
    case imIAMOVIE:
                    HUtil.status(" ---------IAMOVIE PLAY:"+wpn.wpn_param);
                    nc_items.GetNext();
                    break;
    default: HUtil.debugo(" Not Yet Implemented Play mode:"+wpn.wpn_type);break;
   } //end of switch
  } //end of cuing items
HUtil.status(" Show Delete:"+nc_node.n_delete);
  if(get_focus) {
   liodi.repaint();  }
  // visual_focus is never changed in this method, so dummy.html is always set.
  if(!visual_focus) liodi.imo_set_webpage("dummy.html");
  return true;
 }
HUtil.debugo(" PLAY NULL PAGE, SKIP ");
 return true;
 } else {
 return (false);
 }

} //end of play


/**
 * This returns true when no image was cued or when the tracker throws. checkID(0) does not start
 * loading; it only reports whether every ID 0 image has finished.
 */
public boolean ready() {
HUtil.status(" Ready nctracker:"+nc_tracker);

 if(nc_tracker!=null) { 
  try {
HUtil.status(" StatusID:"+nc_tracker.statusID(0,false));
   return( nc_tracker.checkID(0) );
  } catch ( Exception e ) { HUtil.status(" Ready Exception:"+e); 
    return true; }
 }
 return (true);
}

} //end of class
