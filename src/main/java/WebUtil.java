/*
 * Turns URLs into short page names and opens documents. In a browser it goes through the applet
 * context; standalone it launches the configured browser program. The name logic looks for a
 * domain suffix, then strips everything before the last delimiter on each side of it, reading
 * positions from an upper-case copy but returning text in the URL's original case.
 */
import java.applet.Applet;
import java.net.URL;

public final class WebUtil 
{
	private static String CopyRight="Copyright, 1996,1997 Acmesoft, Inc. All rights reserved.";

	/**
	 * Domain suffixes, all four characters long, which name_url() relies on when skipping past
	 * one.
	 */
	LList WebMarks;
	LList WebDelimit;
	/**
	 * Longer names keep only their last 20 characters.
	 */
	final int maximum_name_length=20;

  	public WebUtil() 
	{
		HUtil.status(" WebUtil Constructor");

		WebMarks = new LList();
		WebMarks.Add(new String(".GOV"));
		WebMarks.Add(new String(".ORG"));
		WebMarks.Add(new String(".EDU"));
		WebMarks.Add(new String(".COM"));
		WebMarks.Add(new String(".NET"));

		WebDelimit = new LList();
		WebDelimit.Add(new String("."));
		WebDelimit.Add(new String(HEnvir.e_sfile));
		// The URL separator is added only when it differs from the file separator, so no delimiter
		// is listed twice.
		if(filecntl.getURLSep().compareTo(HEnvir.e_sfile)!=0)
			WebDelimit.Add(new String(filecntl.getURLSep()));
	}

	/**
	 * Tries the suffixes in list order and returns the last position of the first one present, or
	 * -1 if none appear.
	 */
	private int getWebMarkLocation(String name_check)
	{
		WebMarks.GetClear();
		String next_mark;
		
		while(true){
			next_mark = (String) WebMarks.GetNext();
			if(next_mark==null)
				return -1;
			int indx = name_check.lastIndexOf(next_mark);
			if(indx>=0)
				return indx;
		}
	}


	/**
	 * Returns the index just past the rightmost delimiter, taking the largest over all delimiters,
	 * or -1 if none occur.
	 */
	private int getLastDelimiter(String name_check)
	{
		WebDelimit.GetClear();
		String next_delimit;
		
		int indx;
		int large = -1;
		while(true){
			next_delimit = (String) WebDelimit.GetNext();
			if(next_delimit==null)
				return large;
			indx = name_check.lastIndexOf(next_delimit);
			if(indx>=0)
				if((indx+next_delimit.length())>large)
					large=(indx+next_delimit.length());
		}
	}

  	public String name_url(String url,boolean get_name)
	{
		if(url==null)
			return "";

		if(url.length()==0)
			return "";

		String srch = url.toUpperCase();


		String name_check="";
		String name="";
		String initial_frame_name="";
		String preliminary_name = "";
		int name_start_position=0;
		int p = 0;

		srch.trim();

		//Remove extra leading stuff
		p = getWebMarkLocation(srch);
		if(p>=0){
			name_check = srch.substring(0,p);
			// Skips the four-character suffix so the name part begins right after it.
			name_start_position = (p+4);

			//Remove extra stuff on the left
			p = getLastDelimiter(name_check);

			if(p>=0){
				name_check=name_check.substring(p);
			}else{
				// No delimiter before the suffix: name_check keeps everything from position 0.
				p=0;
			}
		}

		//See if anything left now
		if(name_check.length()>0)
			name_check=url.substring(p,p+name_check.length());

		if(!get_name)
			return name_check;

		name=srch.substring(name_start_position);

		//Remove extra stuff on the left
		p = getLastDelimiter(name);
		if(p>=0){
			name=name.substring(p);
			name_start_position += p;
		}

		if(name.length()>0)
			name=url.substring(name_start_position);

		if(name_check.length()>0&&name.length()>0)
			preliminary_name = name_check + "-" + name;
		else
			if(name_check.length()>0)
				preliminary_name = name_check;
			else
				if(name.length()>0)
					preliminary_name = name;
	
	
		if(preliminary_name.length()>0)
			initial_frame_name=preliminary_name;
		else
			initial_frame_name="Unnamed Page";

		//Keep only the last characters of an overlong name
		if(initial_frame_name.length()>maximum_name_length)
			initial_frame_name=initial_frame_name.substring(initial_frame_name.length()-maximum_name_length);

		return initial_frame_name;
	}


  	public boolean showDocument(Applet from,String url,String on) 
	{
		String dest = url;

        // Standalone needs a browser path of at least 5 characters. A failing check_mode sends the
        // URL to it, and true is returned either way.
        if(!HUtil.usebrowser()){

			if(ImOEnvir.e_browser==null){
	   		  	HUtil.status(" Not Using Browser-1, can't show document:"+url);
				return false;
			}

			if(ImOEnvir.e_browser.length()<5){
	   		  	HUtil.status(" Not Using Browser-2, can't show document:"+url);
				return false;
			}

			if(!OnlineUtils.check_mode(dest)){
	   		  	HUtil.send_system(ImOEnvir.e_browser,dest);
			}
			return true;
		}else{


			try{
				// Relative URLs resolve against HUtil.getBase(); a malformed URL or any other
				// exception gives false.
				URL furl = new URL(HUtil.getBase(),url);
				new ShowPage(from,furl,on).start();
			}catch(Exception e){
				return false;
			}
		}
		return true;
	}


  	public boolean showDocument(Applet from,URL url,String on) 
	{
		URL dest = url;

        if(!HUtil.usebrowser()){

			if(ImOEnvir.e_browser==null){
	   		  	HUtil.status(" Not Using Browser-1, can't show document:"+url);
				return false;
			}

			if(ImOEnvir.e_browser.length()<5){
	   		  	HUtil.status(" Not Using Browser-2, can't show document:"+url);
				return false;
			}

			//Internet Explorer gets file URLs without localhost
			String purl = dest.toString();
			if(ImOEnvir.e_browser.indexOf("iexplore")>0){
				if(purl.indexOf("file://localhost")>=0){
					purl=HtmlUtil.replace(purl,"//localhost","");
					HUtil.status("IExplore:"+purl);
				}
			}

			if(!OnlineUtils.check_mode(purl)){
	   		  	HUtil.send_system(ImOEnvir.e_browser,purl);
			}
		}else{


			try{
				from.getAppletContext().showDocument(dest,on);
			}catch(Exception e){
				return false;
			}
		}
		return true;
	}


  	public boolean showTopDocument(Applet from,String url) 
	{
		return showDocument(from,url,"top");
	}


  	public boolean showNewDocument(Applet from,String url) 
	{
		return showDocument(from,url,"_blank");
	}


  	public boolean showTopNetDocument(Applet from,String url) 
	{
		URL s;

		// The string must parse as an absolute URL, otherwise false is returned before anything is
		// opened.
		try {
			s = new URL(url);
		}catch(Exception e){
			return false;
		}

        if(!connected())
            return false;

		return showDocument(from,url,"top");
	}

  	public boolean showNewNetDocument(Applet from,String url) 
	{
		URL s;

		try {
			s = new URL(url);
		}catch(Exception e){
			return false;
		}

        if(!connected())
            return false;

		return showDocument(from,url,"_blank");
	}


	public boolean connected()
	{
		return(true);
	}






}
