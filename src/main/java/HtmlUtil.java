/*
 * Scans HTML text with case-insensitive substring searches to pull out anchor targets, image
 * sources, the title and a representative paragraph. It also fetches pages or copies them to
 * files, using HUtil's proxy lookup and SecurityWrapper connections. Instance methods share two
 * cursors, which get_between sets to the start and end index of its match. nextFullURL and
 * nextIMAGE add their start offset back, so position() indexes the whole page, and GetURLs and
 * GetIMAGEs pass it into the next call to walk a page tag by tag. Call clear_position before an
 * instance scans a new string.
 */
import java.applet.Applet;
import java.awt.Image;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class HtmlUtil {

    private static String CopyRight = "Copyright, 1996,1997 Example Company. All rights reserved.";

    static final char CR = 0x0d;
    static final char LF = 0x0a;
    static final char[] EOLC = {CR,LF};
    /**
     * EOL is CR LF until the first HtmlUtil is built; each constructor call then replaces it with
     * the line.separator property when that lookup returns non-null, and the static fetch_text
     * methods end every line with it.
     */
    static String EOL = new String(EOLC);


    public HtmlUtil(){
	String t = HUtil.getProperty("line.separator",EOL);
	if(t != null)
	    EOL = t;

    }

    /**
     * Consumes bytes up to and including tag; false at end of stream or on any IOException, so a
     * read failure is treated like the end of input.
     */
    private static boolean skipUntil(InputStream i,char tag){
	int t;
	while(true){
	    try {
		t = i.read();
		if(t == -1)
		    return(false);
		if((char)t == tag)
		    return(true);
	    } catch(IOException e){
		return(false);
    }}}
    
    /**
     * Collects bytes, each cast to one char, up to tag; the tag is consumed but not returned, and
     * whatever was gathered comes back at end of stream or on IOException.
     */
    private static String getUntil(InputStream i,char tag){
	int t;
	char c;
	String temp = "";
	while(true){
	    try {
		t = i.read();
		if(t == -1)
		    return(temp);
		c = (char)t;
		if(c == tag)
		    return(temp);
		temp = temp + c;
	    } catch(IOException e){
		return(temp);
    }}}


    public static boolean h_browser = false;
    static private Applet h_app = null;

    /**
     * Set by get_between: html_start_position is where the opening marker starts and html_position
     * where the closing marker starts, both relative to the string get_between was given.
     */
    int html_position;
    int html_start_position;

    /**
     * Returns the double-quoted SRC value of the next <IMG ...> at or after start, "" when that
     * tag has no such SRC, or null when no tag remains; afterwards html_position points at the
     * tag's closing '>' within s.
     */
    public String nextIMAGE(URL u,String s,int start){
	String imagetag = get_between(s.substring(start),"<IMG",">");
	HUtil.debugo(" nextImage:"+imagetag);
	html_position+=start;
	if(imagetag == null)
	    return(null);
	// The SRC lookups run on a separate helper so they don't overwrite this instance's cursor.
	HtmlUtil help = new HtmlUtil();
	String imagetag2 = new String(imagetag);
	String img = help.get_between(imagetag2,"SRC=\"","\"");
	// Only these three spacings of SRC with double quotes are recognised; unquoted or
	// single-quoted values fall through to "".
	if(img == null)
	    img = help.get_between(imagetag2,"SRC =\"","\"");
	if(img == null)
	    img = help.get_between(imagetag2,"SRC= \"","\"");
	if(img == null)
	    return("");
	return(img);
	
    }
						  

    /**
     * Example: for s = x<a href="a.html">y and start 0, the match is ="a.html", html_position
     * becomes 17 (the '>'), and the result is a.html resolved against u.
     */
    public URL nextFullURL(URL u,String s, int start) throws PROGRAMException {
	HUtil.debugo("      nextFullURL html_position:"+html_position);
	String st = get_between(s.substring(start),"<a href",">");
	// The offset is added before the URL is built, so when PROGRAMException is thrown for an
	// unresolvable href the cursor has already moved past that anchor and the next call continues
	// with the following one.
	html_position+=start;
	HUtil.debugo(" ST:"+st);
	if(st == null)
	    return(null);

	URL nu =  makeFullURL(u,st);
	if(nu == null)
	    PROGRAMException.exception(" Unhandled URL Type",st);
	return(nu);
    }


    public static URL nextFullURL(URL u,InputStream i){

	String substring = nextURL(i);
	if(substring == null)
	    return(null);
	return(makeFullURL(u,substring));

    }


    /**
     * Reads each "<...>" tag whole; only a tag whose first six characters are "a href" in any
     * case, with exactly one space, yields a result, the text between its first two double quotes.
     * Other tags, or anchors without two quotes, are dropped and the next tag read. Returns null
     * at end of stream or on an empty "<>" tag.
     */
    public static String nextURL(InputStream i){
	String substring="";
	while(true){
	
	    if(substring.length() == 0){
		// right now only working for anchor
		if(!skipUntil(i,'<'))
		    return(null);
		// get from <foo>
		substring = getUntil(i,'>');
		
		if (substring.length() == 0)
		    return(null);
	    }
		
	    if(substring.length() >= 6 && substring.substring(0,6).toLowerCase().equals("a href")){
		int quote1 = substring.indexOf("\"");
		if(quote1 >= 0){
		    int quote2 = substring.indexOf("\"",quote1+1);
		    if(quote2 > 0){
			substring = substring.substring(quote1+1,quote2);
			HUtil.debugo("\t\t\t\tSUBST:"+substring);
			return(substring);
		    }
		}
	    }
	    substring = "";
	}
    }

    /**
     * Rewinds the list with GetClear and walks it with GetNext until null; true when no stored URL
     * has the same host, ignoring case. The list's cursor is left where the walk stopped.
     */
    public static boolean  new_host(LList list,URL next){

	list.GetClear();
	URL item = null;
	while(true){
	    item = (URL)list.GetNext();
	    if(item == null)
		return(true);
	    if(next.getHost().equalsIgnoreCase(item.getHost()))
		return(false);
	}

    }

    /**
     * Same walk with specialURLCompare as the test, so GetURLs treats an index page and its
     * directory, or fragment and query variants of a page, as one.
     */
    public static boolean  new_url(LList list,URL next){

	list.GetClear();
	URL item = null;
	while(true){
	    item = (URL)list.GetNext();
	    if(item == null)
		return(true);
	    if(specialURLCompare(next,item))
		return(false);
	}

    }

    // URLs count as equal when they match after cutting at INDEX.HTM
    // or after their .HTML/.HTM extension
    public static boolean specialURLCompare(URL u1,URL u2){
	String s1 = u1.toString().toUpperCase();
	String s2 = u2.toString().toUpperCase();

	String su1,su2;
	String tt2,tt1;
	int pos1,pos2;



	if(s1.equalsIgnoreCase(s2))
	    return(true);

	pos1 = s1.indexOf("INDEX.HTM");
	if(pos1 >= 0)
	    su1 = s1.substring(0,pos1);
	else su1 = s1;
	
	pos2 = s2.indexOf("INDEX.HTM");
	if(pos2 >= 0)
	    su2 = s2.substring(0,pos2);
	else su2 = s2;
	

	if(su1.equalsIgnoreCase(su2))
	    return(true);
	
	tt1 = su1;
	tt2 = su2;
	pos1 = s1.indexOf(".HTML");
	if(pos1 >= 0)
	    tt1 = s1.substring(0,pos1+5);
	else {
	    pos1 = s1.indexOf(".HTM");
	    if(pos1 >= 0)
		tt1 = s1.substring(0,pos1+4);
	}
	pos2 = s2.indexOf(".HTML");
	if(pos2 >= 0)
	    tt2 = s2.substring(0,pos2+5);
	else {
	    pos2 = s2.indexOf(".HTM");
	    if(pos2 >= 0)
		tt2 = s2.substring(0,pos2+4);
	}
	
	if(tt2.equalsIgnoreCase(tt1)){
	    return(true);
	}

	return(false);

    }


    /**
     * Copies the proxied uu into file s in reads of up to 1024 bytes until the bytes read reach
     * the reported content length, so with a length of -1 or 0 the loop body never runs. True
     * after flushing and closing both streams, false after logging any exception.
     */
    public static boolean copyURL(String s,URL uu){
	byte[] buffer;
	BufferedOutputStream o = null;
	BufferedInputStream i = null;
	OutputStream fo;
	int current;
	int total;
	int off;
				  
	URL u = HUtil.getProxy(uu);
	
			
	try {
	    HUtil.debugo(" CopyURL from:"+u+" to:"+s);
	
	    URLConnection uc = SecurityWrapper.getURLConnection(u);
	    i = new BufferedInputStream(uc.getInputStream());
	    fo = SecurityWrapper.fileOutputStream(s);
	    o = new BufferedOutputStream(fo);
      
	    Thread.sleep(1000);
	    total = uc.getContentLength();
	    HUtil.debugo(" Content Length:"+total);
	    Thread.sleep(1000);

	    buffer = new byte[1024];
	    current = 0;
	    while(current < total){
		Thread.sleep(500);
	     
		HUtil.debugo("Available"+i.available()+" COUNT:"+current);

		off = i.read(buffer);
		o.write(buffer,0,off);
		current += off;
	    }

	    o.flush();
	    o.close();
	    i.close();
	    return(true);
	} catch(Exception e){
	    HUtil.status(" copyURL Exception:"+ e );
	    try {
		i.close();
		o.close();
	    } catch(Exception E){HUtil.system(" Error Closing Stream:"+E);}
	    return(false);
	}
    }

    /**
     * writeBytes keeps only the low eight bits of each char; any exception is logged and gives
     * false.
     */
    static public boolean write_text_file(String s,String text){
	
	OutputStream fo;
	DataOutputStream o;
	try {
	    fo = SecurityWrapper.fileOutputStream(s);
	    o = new DataOutputStream(fo);
	    o.writeBytes(text);

	    o.close();
	    return(true);
	} catch(Exception e){
	    HUtil.status(" write text file Exception:"+ e );
	    return(false);
	}		
    }

    /**
     * Appends EOL after each line, so any mix of line endings comes back as EOL and a non-empty
     * result always ends with it. An empty stream yields ""; any exception discards the partial
     * text and returns null.
     */
    static public String fetch_text(DataInputStream is){
	String text;
	String t="";

	try {
	    boolean flag = true;
	    while(flag){
		text = is.readLine();
		if(text != null)
		    t = t + text + EOL;
		else flag = false;
	    }
	} catch(Exception e){
	    HUtil.status(" fetch text (DataInputStream) Exception:"+ e );
	    return(null);
	}


	return(t);
    }

    /**
     * Opens the named file through HUtil.openFile, reads it with the stream overload and closes
     * it; null when any of these throws.
     */
    static public String fetch_text(String s1){
	try {
	    HUtil.debugo(" Fetch_text:"+s1);
	    DataInputStream dis = HUtil.openFile(s1);
	    String t = fetch_text(dis);
	    dis.close();
	    return(t);
					   
	} catch(Exception e){
	    HUtil.status(" fetch_text (File) Exception:"+ e );
	    return(null);
	}
    }
	

    /**
     * Same line-by-line read as the stream overload, from a connection on the proxied uu; on
     * failure both streams are closed before returning null.
     */
    static public String fetch_text(URL uu){
	String text;
	String t="";
	InputStream is = null;
	DataInputStream i = null;
	
	URL u = HUtil.getProxy(uu);


	try {
	    HUtil.debugo(" Fetch_text:"+u);
	    URLConnection uc = SecurityWrapper.getURLConnection(u);
	    is = uc.getInputStream();
	    HUtil.debugo(" FETCHTEXT IS:"+is);

	    i =  new DataInputStream(is);
	    try {
		Thread.sleep(1000);
	    } catch(Exception e){}
			
	    uc.getContentLength();

	    try {
		Thread.sleep(1000);
	    } catch(Exception e){}
				    
	    boolean flag = true;
	    while(flag){
		text = i.readLine();
		if(text != null)
		    t = t + text + EOL;
		else {   
		    flag = false;
		}
	    }
	    i.close();
	    is.close();
	} catch(Exception e){
	    HUtil.status(" fetch text Exception:"+ e );
	    try {
		i.close();
		is.close();
	    } catch(Exception E){HUtil.system(" Error Closing Stream:"+E);}
	    return(null);
	}


	return(t);
    }

    /**
     * Stops after the line that brings the text to at least moffset characters, so the result can
     * exceed moffset. Example: with moffset 100 and 60-character lines plus a two-character EOL,
     * the check fails at 62 and passes at 124, so 124 characters are returned.
     */
    static public String fetch_text(URL uu,int moffset){
	String text;
	String t="";
	InputStream is = null;
	DataInputStream i = null;
	
	URL u = HUtil.getProxy(uu);


	try {
	    HUtil.debugo(" Fetch_text:"+u);
	    URLConnection uc = SecurityWrapper.getURLConnection(u);
	    is = uc.getInputStream();
	    HUtil.debugo(" FETCHTEXT IS:"+is);

	    i =  new DataInputStream(is);
	    try {
		Thread.sleep(1000);
	    } catch(Exception e){}
			
	    uc.getContentLength();

	    try {
		Thread.sleep(1000);
	    } catch(Exception e){}
				    
	    boolean flag = true;
	    while(flag){
		text = i.readLine();
		if(text != null){
		    t = t + text + EOL;
		} else {
		    flag = false;
		}
		if(t != null){
		    if(t.length() >= moffset){
			HUtil.status(" Stopping, file too big:"+t.length());
			i.close();
			is.close();
			flag = false;
		    }
		}
	    }
	    i.close();
	    is.close();
	} catch(Exception e){
	    HUtil.status(" fetch text Exception:"+ e );
	    try {
		i.close();
		is.close();
	    } catch(Exception E){HUtil.system(" Error Closing Stream:"+E);}
	    return(null);
	}


	return(t);
    }

    /**
     * Null for a null URL, a failed fetch or content that is not an Image, since the
     * ClassCastException is caught too.
     */
    static public Image fetch_image(URL u){
	if(u!=null){
	    try {
		return((Image)u.getContent());
	    } catch(Exception e){
		return(null);
	    }
	}
	return(null);
    }


    public int position(){
	return(html_position);
    }

    /**
     * Needed before reusing an instance on a new string, because the scanning methods start from
     * html_position.
     */
    public void clear_position(){
	html_position = 0;
    }


    public int start_position(){
	return(html_start_position);
    }


    /**
     * Searches uppercase copies to ignore case but returns the original-case text between s1 and
     * the first s2 after it, markers excluded. On a miss it returns null and leaves both cursors
     * unchanged. Example: get_between("<p>Hi</p>","<P>","</P>") sets html_start_position 0,
     * html_position 5 and returns "Hi".
     */
    public String get_between(String source, String s1,String s2){
	int sindex,eindex;

	String wh = source.toUpperCase();
	String ws1 = s1.toUpperCase();
	String ws2 = s2.toUpperCase();

	if((sindex = wh.indexOf(ws1))<0){
	    return(null);
	}
	HUtil.debugo(" Start Index:sindex:"+sindex);
	if((eindex = wh.indexOf(ws2,sindex + ws1.length()))<0){
	    return(null);
	}
	HUtil.debugo(" End Index:"+eindex);
	html_start_position =  sindex;
	html_position = eindex;
	return(source.substring(sindex + ws1.length(),eindex));
    }

    
    /**
     * Null when substring has fewer than two double quotes.
     */
    public static String getURLfromTag(String substring){
       
	int quote1 = substring.indexOf("\"");
	if(quote1 >= 0){
	    int quote2 = substring.indexOf("\"",quote1+1);
	    if(quote2 > 0){
		substring = substring.substring(quote1+1,quote2);
		HUtil.debugo("\t\tSUBST:"+substring);
		return(substring);
	    }
	}
	
	return(null);

    }

    /**
     * Strips an outer pair of double quotes if present, then treats the string as absolute only
     * when it starts with "http:" in any case; anything else is resolved against currentURL. Null
     * for null input or when the URL constructor throws.
     */
    public static URL makeFullURL(URL currentURL, String st){
	URL nu = null;
	String st2=null;
	HUtil.debugo(" makeFullURL input:"+st);
	HUtil.debugo(" makeFullURL current:"+currentURL);

	if(st == null)
	    return(null);
	HtmlUtil help = new HtmlUtil();
	st2 = new String(st);
	st2 = help.get_between(st2,"\"","\"");
	if(st2 != null)
	    st = st2;
	HUtil.debugo(" makeFullURL adjusted input:"+st);
	try {
	    if(st.toUpperCase().startsWith("HTTP:"))
		nu = new URL(st);
	    else  nu = new URL(currentURL,st);
	    return(nu);
	} catch(Exception e){
	    HUtil.status(" makeFullURL Exception:" + e );
	    return(null);
	}
    }

    public String get_title(String source){
	return(get_between(source,"<TITLE>","</TITLE>"));
    }

	
    /**
     * Starts at html_position, so callers clear it first.
     */
    public String get_meaningful_paragraph(String source) {
	String text = "";
	String last = "";
	String text2 = "";
	int offset;
	boolean flag = true;
	int count = 0;

	// Tries at most four paragraphs and takes the first one longer than PARAGRAPH_MIN. Otherwise,
	// or when the paragraphs run out, it falls back to the first, short paragraph, or returns
	// null if there was none.
	while(flag != false){
	    count++;
	    text2 = source.substring(html_position);
	    offset = html_position;
	    text = get_paragraph(text2);
	    // get_between inside get_paragraph sets html_position relative to the remainder, so the
	    // offset is added back. After a <P>...</P> match the next round starts at "</P>"; after a
	    // <P>...<P> match it starts at the second "<P>", which opens the next paragraph.
	    html_position+=offset;

	    HUtil.debugo(" Position:"+html_position+"  Start:"+html_start_position);
	    if(text == null)
		return(last.length() > 0 ? last.trim() : null);
	    if(text.length() > PARAGRAPH_MIN)
		flag = false;
	    else if(count == 1)
		last = new String(text);
	    if(flag && count > PARAGRAPH_TRY){
		flag = false;
		if(last.length() > 0)
		    text=last;
		else return(null);
	    }
	}
	return(text.trim());

    }
     

    /**
     * A paragraph counts as meaningful only with more than 40 characters after tag stripping,
     * measured before trimming.
     */
    static int PARAGRAPH_MIN = 40;
    static int PARAGRAPH_TRY = 3;
    static int MAXIMUM_PARAGRAPH_LENGTH = 700;

    /**
     * Takes the text of the first <P>...</P>, or, when no closing tag follows, the text up to the
     * next <P>; then removes <...> spans one at a time until none is left.
     */
    public String get_paragraph(String source){
	String text;

	text = get_between(source,"<P>","</P>");
	if(text == null){
	    text = get_between(source,"<P>","<P>");
	    HUtil.debugo(" GB2:"+text);
	}
	if(text==null)
	    return(null);
	boolean flag = true;
	String text2 = "";
	while(flag){
	    text2 = find_remove_between(text,"<",">");
	    if(text2 == null)
		flag = false;
	    else text = text2;
	}
	return(text);
    }
    
    
    /**
     * Takes the text between "<BODY" and "</BODY>", drops the rest of the opening tag up to its
     * '>', then strips tags as get_paragraph does.
     */
    public String get_body(String source){
	String text;
	text = get_between(source,"<BODY","</BODY>");
	if(text == null)
	    return(null);
	text = remove_until(text,">");

	boolean flag = true;
	String text2 = "";
	while(flag){
	    text2 = find_remove_between(text,"<",">");
	    if(text2 == null)
		flag = false;
	    else text = text2;
	}
	return(text);
    }


    /**
     * Uses a fresh helper so this instance's cursors are untouched; null when there is no span,
     * which ends the callers' stripping loops. The cut resumes one character after the start of
     * s2, which removes the whole closing marker when it is one character, as ">" is. Example:
     * "a<b>c" gives start 1, position 3, and "ac".
     */
    public String find_remove_between(String source,String s1, String s2){
	HtmlUtil help = new HtmlUtil();
	String nr;
	help.clear_position();
	String between = help.get_between(source,s1,s2);
	if(between == null)
	    return(null);
	nr = source.substring(0,help.start_position());
	nr += source.substring(help.position()+1);
 	return(nr);
    }

    public String remove_until(String original,String s){
	int position;
	if((position = original.indexOf(s))<0){
	    return(original);
	}
	return(original.substring(position+s.length()));
    }


    /**
     * Replaces only the first occurrence. Null when original is null, when from is absent, or when
     * from sits at index 0, since the test is <= 0.
     */
    public static String replace(String original,String from,String to){
	String start = null;
	String end = null;
	int position;
	if(original == null)
	    return(null);
	if((position = original.indexOf(from))<=0){
	    return(null);
	}
	
	start = original.substring(0,position);
	end = original.substring(position+from.length());

	to = start + to + end;
	return(to);
    }

    
    /**
     * "%text" must appear after the first character of start or the result is null, because the
     * second replace then receives null; a missing "%title" just leaves the %text substitution.
     */
    public static String create_header_string(String start, String title, String para){
	String header;

	if(start == null)
	    return(null);
	
	header = null;

	String head = replace(start,"%text",para);
	if(head != null)
	    header = new String(head);


	head = replace(header,"%title",title);
	if(head != null)
	    header = new String(head);

	return(header);
    }
	


    /**
     * Fills the template sf1, resolved against HUtil.getDocumentBase(), from the page text utext:
     * its title or a space, and its meaningful paragraph, else its stripped body, else a space.
     * The paragraph is compacted and cut to 699 characters with the default cap. Any exception,
     * including a NullPointerException from trimming a null header string, gives false.
     */
    public boolean create_header_file(String sf1,String sf2,String utext){
	
	URL htmlfile;
	String htmltext;
	HtmlUtil html2;
	String title;
	String para;
	try {
	    htmlfile = new URL(HUtil.getDocumentBase(),sf1);
	    HUtil.debugo(" Create Header File:"+htmlfile);
	    htmltext = fetch_text(htmlfile);
	    if(htmltext == null)
		return(false);
	    html2 = new HtmlUtil();
	    html2.clear_position();
	    title = html2.get_title(utext);
	    if(title == null)
		title = " ";
	    HUtil.debugo(" TITLE:"+title);
	    html2.clear_position();
	    para = html2.get_meaningful_paragraph(utext);

	    if(para == null){
		html2.clear_position();
		para = html2.get_body(utext);
		if(para == null)
		    para = " ";
	    }
	    para = compact(para);
	    
	    if(para.length() > MAXIMUM_PARAGRAPH_LENGTH)
		para = para.substring(0,MAXIMUM_PARAGRAPH_LENGTH-1);
	    HUtil.debugo(" PARA:"+para);

	    return(write_text_file(sf2,create_header_string(htmltext,title,para).trim()));

	} catch(Exception e){
	    HUtil.status(" create_header_file Exception:" + e );
	    return(false);
	}
    }
       

    public LList GetURLs(URL url,String s){
	return(GetURLs(url,s,0));
    }


    /**
     * Walks anchors with a fresh instance's cursor; a thrown exception skips that anchor and keeps
     * scanning, while null without an exception ends the walk. Returns as soon as Count() reaches
     * list.max() - 1, so max 10 yields at most 9 URLs.
     */
    public LList GetURLs(URL url,String s, int max){

	HUtil.status(" GetURLs");	
	HtmlUtil h = new HtmlUtil();
	LList list = new LList();
	if(max > 0)
	    list.max(max);

	h.clear_position();
	URL ret;
	boolean done = false;
	boolean exception;
	while(!done){
	    exception = false;
	    if(list.Count() >= (list.max() - 1))
		return(list);
	    ret = null;
	    try {
		ret = h.nextFullURL(url,s,h.position());
	    } catch(Exception e){
		HUtil.status(" Exception Thrown:"+e);
		exception =true;
	    }
	    HUtil.debugo(" nextFullURL returns:"+ret);
	    HUtil.status(" URL List size:"+list.Count());
	    if(ret != null){
		if(new_url(list,ret)){
		    HUtil.debugo("      Add URL:"+ret);
		    list.Add(ret);
		}
		else {
		    HUtil.debugo("      Duplicate URL:"+ret);
		}
	    }
	    else {
		if(!exception){
		    HUtil.debugo(" DONE WITH LIST ");
		    done = true;
		}
	    }
	}
	HUtil.status(" List size:"+list.Count());
	list.GetClear();
	return(list);
    }


    public LList GetIMAGEs(URL url,String s){
	return(GetIMAGEs(url,s,0));
    }


    /**
     * Stores SRC strings, not URLs, in page order with the same limit as GetURLs; "" results are
     * skipped without ending the scan, and repeated sources are kept.
     */
    public LList GetIMAGEs(URL url,String s, int max){

	HtmlUtil h = new HtmlUtil();
	LList list = new LList();
	if(max > 0)
	    list.max(max);

	h.clear_position();
	boolean routine = true;
	 while(routine){
	     if(list.Count() >= (list.max() - 1))
		return(list);
	    String item = h.nextIMAGE(url,s,h.position());
	    if(item != null){
		HUtil.debugo(" Image String Length:"+item.length());
		if(item.length() > 0){
		    HUtil.status(" Add Image:"+item);
		    list.Add(item);

		}
	    }
	    else {
		routine = false;
	    }
		
	}
	list.GetClear();
	return(list);
    }


    public static String getextension(String temp){
	
	int position = temp.lastIndexOf(".");
	HUtil.debugo(" Position:"+position);
	if(position < 0)
	    return("");
	temp = temp.substring(position);
	if(temp == null)
	    temp = "";
	return(temp);
    }

    /**
     * Opens a connection only to read the reported content length, -1 when unknown; any exception
     * gives 0.
     */
    public static int size(URL u1){
	int total=0;
	URL u = HUtil.getProxy(u1);
	try {
	    URLConnection uc = SecurityWrapper.getURLConnection(u);
	    FilterInputStream i = new BufferedInputStream(uc.getInputStream());
	    Thread.sleep(1000);
	    total = uc.getContentLength();
	    Thread.sleep(1000);
	    HUtil.status("          URL size:"+total+" URL:"+u);
	    i.close();
	} catch(Exception e){
	    HUtil.status(" Size Exception:"+ e );
	    total = 0;
	}
	return(total);
    }


    /**
     * Turns each run of CR and LF characters, of any length or order, into a single CR LF pair.
     * Example: "a\n\r\n\nb" becomes "a\r\nb".
     */
    public static String compact(String source){
	StringBuffer temp = new StringBuffer(source);
	char cent = 0;
	StringBuffer c2 = new StringBuffer();
	boolean flag = false;
	for(int i = 0;i < temp.length();i++){
	    cent = temp.charAt(i);
	    if(cent == LF || cent == CR){
		if(flag!=true){
		    c2.append(CR);
		    c2.append(LF);
		}
		flag = true;
	    } else {
		flag = false;
		c2.append(cent);
	    }
	}
	return(new String(c2));
    }
    
    
    static String getAudio(URL u,String s){
	return(null);
    }
    
    static String getMovie(URL u,String s){
	return(null);
    }
    
    /**
     * Rejects a string lacking both "http:" and "file:", or containing ".cgi", ".exe" or ".shtm"
     * (which also matches ".shtml"); every check is case-sensitive.
     */
    static boolean validURL(String up){
	
	if(up.indexOf("http:") < 0 && up.indexOf("file:") < 0){
	    HUtil.system(" ==== FALSE URL:"+up);

	    return(false);
	}
	
	if(up.indexOf(".cgi") >= 0){
	    HUtil.system(" ==== FALSE URL:"+up);
	    return(false);
	} 
	
	if(up.indexOf(".exe") >= 0){
	    HUtil.system(" ==== FALSE URL:"+up);

	    return(false);
	} 
	
	if(up.indexOf(".shtm") >= 0){
	    HUtil.system(" ==== FALSE URL:"+up);

	    return(false);
	} 
	
	return(true);
    }
}
