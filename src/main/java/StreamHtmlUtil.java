/*
 * Looks through HTML text for anchor links whose target holds an audio extension and whose size is
 * within ImOEnvir.e_audio_min to e_audio_max. getAudio tries each extension from
 * ImOEnvir.audio_modes in turn. find_ext first checks that the extension occurs anywhere in the
 * source, then find_ext_string walks the links with a new instance that tracks html_position. The
 * first link in range wins.
 */
import java.net.URL;

public class StreamHtmlUtil extends HtmlUtil {
    
    /**
     * audio_modes returns null after the last extension. If no extension gives a match, the loop
     * ends with ext null, and that null is returned.
     */
    static String getAudio(URL u,String src) {
    	int i =0;
    	String ext = ImOEnvir.audio_modes(i++);
    	if (ext == null)
    	    return null;
    	String ans = null;
    	while (ext != null) {
    	    HUtil.status(" Audio Ext Trying:"+ext);
    	    if ((ans=find_ext(u,src,ext,ImOEnvir.e_audio_min,ImOEnvir.e_audio_max)) != null)
    	        return ans;
    	    ext = ImOEnvir.audio_modes(i++);
    	}
    	return ext;
    }
    static String getMovie(URL u,String src) {
	    return null;
    }
    static String find_ext(URL u,String src,String ext,int min,int max) {
    	HUtil.status(" Find_Ext:"+ext);
    	// The source is upper-cased before the search, so only an extension given in upper case
    	// can match.
    	if (src.toUpperCase().indexOf(ext) < 0) {
    	    HUtil.status(" Extension:"+ext+" Not Found..");
    	    return null;
    	}
    	HUtil.status(" Extension:"+ext+" Found..");    	
    	String found = find_ext_string(u,src,ext,min,max);    	
    	if (found == null)
    	    return null;    		
    	return found;
    	
    }
    static String find_ext_string(URL u,String src,String getext,int min,int max) {
    
	HUtil.status(" Find_ext_string at url:"+u+" ext:"+getext);

	String line = "";
	// A new instance for each search, with its position cleared, so the scan starts at the top of
	// src.
	StreamHtmlUtil f = new StreamHtmlUtil();
	f.clear_position();
	boolean on = true;
	while (on) {
	    line = f.get_next_ext(u,src,getext,f.position());   // line here is relative
	
	    if (line != null) {
	  	int size = get_size(u,line);
	  	// Both bounds are inclusive. A link get_size can't resolve returns -1 and passes only if
	  	// min is -1 or lower.
	  	if ((size <= max) && (size >= min)) {
	  	    HUtil.status(" Accepted Stream:"+line);
	  	    return line;
	  	}
	  	on = true;
	    }
	    else
	  	on = false;
	}
	return null;
    }
    /**
     * Finds the next "<A HREF" ... ">" segment from the current position and moves html_position
     * forward. It returns the text between the first pair of double quotes of the first segment
     * whose upper-cased form holds ext. It returns null when the position passes the end of src.
     */
    String get_next_ext(URL url,String src,String ext,int start) {
     	String v = null;
    	boolean loop = true;
    	String next  = null;
    	while (loop) {
    	    HUtil.status("      get_next_ext html_position:"+html_position);
    	    int i = this.position();
    	    if (i >= src.length())
    	        return null;
    	    String line = get_between(src.substring(i),"<A HREF",">");
  	    if (line != null)
  		next = line.toUpperCase();
  	    html_position += i;
  	    if (next == null)
  	        loop = false;
  	    
  	    else if ((next.indexOf(ext) >= 0)) {
  		// strip the quotes around the link target
  		v = new HtmlUtil().get_between(line,"\"","\"");
  	        HUtil.status(" get rid of quotes:"+v);
  		loop = false;  			
  		   		
  	    }	    
    	}
    	return v;
    }
    private static int get_size(URL base,String url) {
    	// A relative link is resolved against base; if no full URL can be made, the size is -1.
    	URL f = HtmlUtil.makeFullURL(base,url);
    	HUtil.status(" get_size:"+f);
    	if (f == null) {
    	    return -1;
    	}
    
    	int i = HtmlUtil.size(f);
    	HUtil.status(" Stream Size:"+i);    	    
    	return i;
    }
}
