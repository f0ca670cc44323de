/**
 * accept() calls score() for logging, then requires each of the first six words of is_main to
 * appear in the upper-cased text. In smart mode a match counts only when it is followed by a
 * non-letter, an 'S' or the end of the text; otherwise the search moves on to a later match.
 * score() gives MAXPTS for the whole phrase, plus halving points per search item found.
 */
public class ImODefaultSearch implements ImOSrchInterface
{
private static String CopyRight=
        "Copyright, 1996,1997 Brightwave, Inc. All rights reserved.";
static int MAXPTS=20;
static int MAXWDS=7;
static int USE_BASIC=0;
static int USE_SMART=1;
int mode=USE_SMART;

public boolean accept(String text,ImOSrchInfo is,Object context)
{
int pos=0;
String tsource=is.is_main.toUpperCase().trim();
score(text,is,context);
String word=null;
String ttext=text.toUpperCase();
is.Debug();

// every word of the main search must be found
for(int i=1;i<(MAXWDS);i++) {
word=HUtil.getword(tsource,i);
HUtil.debugo(" MATCH:"+word);
try{Thread.sleep(1000);}catch(Exception e){}
if(word == null) return true;
pos=ttext.indexOf(word);
 if(pos<0) return false;
 if(mode ==USE_SMART){
  // the match must end at a word boundary or a plural 'S'
  String s=ttext;
   boolean next=true;
   int len2=word.length();
   // Example: for the word "CAT" in "CATCH CAT.", the first match is followed by 'C', so the
   // search goes on in "CH CAT.". There the match is followed by '.', which is accepted. Reaching
   // the end of the text throws, and that also counts as a match.
   while(next){
     pos+=len2;
     HUtil.debugo(" pos:"+pos);
     try{
       char cs=s.charAt(pos);
       if(cs<'A' || cs > 'Z'){
         HUtil.debugo(" ok ");
         next=false;}
       else if(cs=='S'){
         HUtil.debugo(" ok s ");
         next=false;}
       else{
        s=s.substring(pos);
	 pos=s.indexOf(word);
         if(pos<0) { HUtil.debugo(" return, not found ");
		     return false; }
       }
     }catch(Exception e){ next=false; HUtil.debugo(" ok ex"); }
   }
 }
 HUtil.debugo(" Found Match:"+word+" At position:"+pos);
}
return true;
} //accept

public int score(String text,ImOSrchInfo is,Object context)
{
int score=0;
int halfword=MAXPTS;
String ttext=text.toUpperCase();
if(ttext.indexOf(is.is_main.toUpperCase()) >= 0)
     score += MAXPTS;
//dissipation
is.is_srch_items.GetClear();
for(int i=0;i<is.is_srch_items.Count();i++){ 
 // The item points run 10, 5, 2, 1, 1, and so on. Halving stops at 1, so every item after the
 // fourth is worth 1.
 if (halfword >= 2) halfword >>= 1;
  String word=(String)is.is_srch_items.GetNext();
  if(word == null) continue;
  if( ttext.indexOf(word.toUpperCase()) >=0 )
           score += halfword;
  }
HUtil.status(" Score:"+score);
return score;
}

}
