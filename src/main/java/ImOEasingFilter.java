/**
 * The constants and mode below hide those of ImODefaultSearch, so super.accept still uses the
 * superclass's own values.
 */
public class ImOEasingFilter 
              extends ImODefaultSearch {
private static String CopyRight=
        "Copyright, 1996,1997 Brightwave, Inc. All rights reserved.";
static int MAXPTS=20;
static int MAXWDS=7;
static int USE_BASIC=0;
static int USE_SMART=1;
int mode=USE_SMART;
   // Once engaged, the filter accepts a page when fewer than
   // all words of the main search are found (see filter_limit).

int filter_items=-1;
int filter_limit=1;
int EASING_QUAN=3;
int EASING_RATIO=5;
   // the visits should be within THIS RATIO to the hits.
int EASING_MINIMUM=11;
   // lowest allowed easing point
int easing_point=-1;
   // set once from is_site_max, but not below EASING_MINIMUM
boolean lock_easing=false;
   // Easing stays on once it is locked
boolean filter_force=true;
int srch_param;

/**
 * Needs at least EASING_QUAN words. Easing starts when visits pass easing_point and site_count*5 <
 * visits: at 20 visits, 3 hits gives 15 < 20, so it turns on.
 */
private boolean filter_on(ImOSrchInfo is)
{
 if(srch_param<EASING_QUAN)
       return false;// easing quantity not allowed
 if(lock_easing){ // past easing point, remaining 
     if(easing_point < 0) return true;
     // Once locked, the filter is always on, and one word fewer is required.
     filter_limit=filter_items-1;
       // if filter was on, check ratios
     if(is.is_visits <= 2*easing_point) return true;
     // Past twice the easing point, with the ratio still exceeded and at least 5 words, two fewer
     // are required: 6 words gives a limit of 5, then 4.
     if( (is.is_site_count*EASING_RATIO) < is.is_visits){
       if(filter_items>=(EASING_QUAN+2))
             filter_limit=filter_items-2;
          // lower by 2
       HUtil.status(" 2nd level filter on:"+filter_items);
       return true;
       }
     return true;
    }
  else{
  // easing_point is set once, to is_site_max but no lower than 11.
  if(easing_point<0){
    easing_point=is.is_site_max;
    if(easing_point < EASING_MINIMUM)
      easing_point=EASING_MINIMUM;
    HUtil.status(" easing point:"+easing_point);
     }    
  if( is.is_visits <=easing_point)
    return false;
    if( (is.is_site_count*EASING_RATIO) >= is.is_visits)
      return false; // not significantly fewer than hits
    // With filter_force, easing stays on for all later pages.
    if(filter_force) lock_easing=true;
    return true;
   }
 }
 
public boolean accept(String text,ImOSrchInfo is,Object context)
{
// The words are counted only on the first call.
if(filter_items <0){
int i=1;
String tsource=is.is_main.toUpperCase().trim();
String word=null;
while(true){
for(i=1;i<(MAXWDS);i++) {
word=HUtil.getword(tsource,i);
if(word == null) break;
}  // break with word empty, i = positive
// i ends at the first null word, or at 7, so if word 3 is null there are 2 items, and at most 6.
filter_items=i-1;
srch_param=i-1;
// The limit can be below the word count only with 3 or more words, the same minimum filter_on
// requires.
if(filter_items>=EASING_QUAN){
           filter_limit=filter_items-1;
          }
else  filter_limit=filter_items;
break; // only once
 }
}
boolean easing=filter_on(is);
HUtil.status(" Filter On:"+easing);
if( easing )
  return accept(text,is,context,filter_limit);
// filter off, normal matching
return super.accept(text,is,context);
}

public int score(String text,ImOSrchInfo is,Object context)
{
return 0; 
} // score

/**
 * Counts each found word at most once and accepts when the count reaches limit. Basic mode counts
 * any occurrence.
 */
public boolean accept(String text,
                 ImOSrchInfo is,
                 Object context,
                 int limit)
{
int count=0;
String tsource=is.is_main.toUpperCase().trim();
String word=null;
int pos=0;
String ttext=text.toUpperCase();
is.Debug();

// count the words of the main search that are found
for(int i=1;i<(MAXWDS);i++) {
word=HUtil.getword(tsource,i);
HUtil.debugo(" MATCH:"+word);
try{Thread.sleep(1000);}catch(Exception e){}
if(word == null) return return_function(count,limit);
pos=ttext.indexOf(word);
 if(pos>=0){
 if(mode==USE_SMART){
  String s=ttext;
   boolean next=true;
   int len2=word.length();
   while(next){
   pos+=len2;
   HUtil.debugo(" pos:"+pos);
   try{
    char cs=s.charAt(pos);
    if(cs<'A' || cs > 'Z'){
      HUtil.debugo(" ok ");
      next=false; count++;}
    else if(cs=='S'){
      HUtil.debugo(" ok s "); 
      next=false; count++;}
    else{
      s=s.substring(pos);
      pos=s.indexOf(word);
      if(pos<0) { 
        HUtil.debugo(" return, not found ");
        next=false; }
    }
    }catch(Exception e){ next=false;
       count++; HUtil.debugo(" ok ex");}
  }
  } // mode
  else
      count++; // mode is basic
 }
 HUtil.debugo(" Found Match:"+word+" At position:"+pos);
}// i, word
return return_function(count,limit);
} //accept

private boolean return_function(int count,int limit){
   HUtil.status(" RETURN COUNT:"+count);
   if(count >= limit)
        return true;
   return false;
}


} // class
