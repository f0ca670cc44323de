/*
 * Wraps file, directory, system-property, command and URL access behind static methods. When
 * browser equals netscapeCommunicator, each method first asks PrivilegeManager for the privilege
 * its operation needs, then tries the operation whatever the answer. A refused or failed privilege
 * request is only logged, and the operation's own exception decides the result. Most failures come
 * back as null, false, -1 or a partial value rather than an exception. The shared state is the
 * static browser field, which every method reads and none in this class assigns. getDirectories
 * delegates its listing to ImOFileFilter, and checkSecurity enables all five privileges in one
 * call.
 */
import java.applet.Applet;
import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import netscape.security.ForbiddenTargetException;
import netscape.security.PrivilegeManager;

/*------------------------------------------------------------------------

This Class encapsulates the native security functions for opening
files and connection to hosts.
	methods in code make a static call to the correct function:
	readSystemProperty
	send_system
	fileInputStream
	fileBufferedReader
	fileOutputStream
	exists
	mkdir
	ImOFileFilter
	writeFile
	readFile
	getImage
	getURLConnection
	getURLStream
	getDirectories

-------------------------------------------------------------------------*/
public class SecurityWrapper{
	/**
	 * Chooses the browser-specific path. It starts at 0, which matches none of the constants
	 * below, so until it is set to netscapeCommunicator every method skips PrivilegeManager and
	 * goes straight to the operation.
	 */
	static int browser;

	/**
	 * Browser codes that are compared against browser; only netscapeCommunicator changes behaviour
	 * anywhere in this class.
	 */
	public static final int netscapeCommunicator = 1;  
	public static final int microsoftIE = 2;  
	public static final int sunHotJava = 3;  
	/**
	 * Chunk size in bytes for readFile. A 2500-byte file takes reads of 1024, 1024 and 452 bytes,
	 * then one more read that returns -1.
	 */
	public static final int bufferSize = 1024;

	/**
	 * Enables the five privileges in a fixed order. The first failure, including a refusal by the
	 * user, returns false and leaves the later privileges unrequested. For any other browser value
	 * nothing is requested and the result is true.
	 */
	static boolean checkSecurity(){
		HUtil.debugo("Check Security Levels"+browser);
		if(browser == SecurityWrapper.netscapeCommunicator){
			try{
				HUtil.debugo("PrivilegeManager.enablePrivilege-UniversalPropertyRead");
				PrivilegeManager.enablePrivilege("UniversalPropertyRead");
				HUtil.debugo("PrivilegeManager.enablePrivilege-UniversalFileRead");
				PrivilegeManager.enablePrivilege("UniversalFileRead");
				HUtil.debugo("PrivilegeManager.enablePrivilege-UniversalFileWrite");
				PrivilegeManager.enablePrivilege("UniversalFileWrite");
				HUtil.debugo("PrivilegeManager.enablePrivilege-UniversalConnect");
				PrivilegeManager.enablePrivilege("UniversalConnect");
				HUtil.debugo("PrivilegeManager.enablePrivilege-UniversalExecAccess");
				PrivilegeManager.enablePrivilege("UniversalExecAccess");				
				HUtil.debugo("Success!");
			}catch(Exception e){ 
				HUtil.debugo("Failed! Unknown exception while enabling privilege");
				return false;
			}
		}
		return true;
	}

	/*-----------------------------------------------------------------
							readSystemProperty
		get System property from the Java System 
	**-----------------------------------------------------------------*/
	public static String readSystemProperty(String Name, String def_setting){
		HUtil.debugo("In readSystemProperty browser = "+browser);
		if(browser == SecurityWrapper.netscapeCommunicator){
			try{
				HUtil.debugo("PrivilegeManager.enablePrivilege-UniversalPropertyRead");
				PrivilegeManager.enablePrivilege("UniversalPropertyRead");
				HUtil.debugo("Success!");
			}catch(ForbiddenTargetException e){ 
				HUtil.debugo("Failed! Permission to read file denied by user");
			}catch(Exception e){ 
				HUtil.debugo("Failed! Unknown exception while enabling privilege");	
			}
		}
		// getProperty returns def_setting when Name is unset. Any exception thrown by getProperty,
		// for example after a refused privilege, is not caught here and reaches the caller.
		String value = System.getProperty(Name, def_setting);
		return value;
	}
	/*-----------------------------------------------------------------
							send_system
		send System command to the OS
	**-----------------------------------------------------------------*/
	public static boolean send_system(String s, String s1){
		HUtil.debugo("In exec browser = "+browser);
		if(browser == SecurityWrapper.netscapeCommunicator){
			try{
				HUtil.debugo("PrivilegeManager.enablePrivilege-UniversalExecAccess");
				PrivilegeManager.enablePrivilege("UniversalExecAccess");
				HUtil.debugo("Success!");
			}catch(ForbiddenTargetException e){ 
				HUtil.debugo("Failed! Permission to read file denied by user");
			}catch(Exception e){ 
				HUtil.debugo("Failed! Unknown exception while enabling privilege");	
			}
		}
		// The privilege outcome does not affect the return value; the boolean comes from
		// filecntl.send_system, with both arguments passed through unchanged.
		return (filecntl.send_system(s,s1));
	}
	/*-----------------------------------------------------------------
							fileInputStream
		Get Handle on a FileInputstream
	**-----------------------------------------------------------------*/
	public static InputStream fileInputStream(String filename){
		FileInputStream fis = null;
		HUtil.debugo("In readFile, browser ="+browser);
		if(browser == SecurityWrapper.netscapeCommunicator){
			HUtil.debugo("Trying to acquire file read permission");
			try{
				HUtil.debugo("PrivilegeManager.enablePrivilege-UniversalFileRead");
				PrivilegeManager.enablePrivilege("UniversalFileRead");
				HUtil.debugo("Success!");
			}catch(ForbiddenTargetException e){ 
				HUtil.debugo("Failed! Permission to read file denied by user");
			}catch(Exception e){ 
				HUtil.debugo("Failed! Unknown exception while enabling privilege");	
			}
		}
		try{
			HUtil.debugo("SW:fileInputStream:filename = "+filename);
			// The stream is returned open and the caller must close it. A missing or unopenable
			// file gives null rather than an exception.
			fis= new FileInputStream(filename);
		}
		catch(Exception e){
			HUtil.debugo("Failed on new FileInputStream");	
			return null;
		}
		return fis;
	}
	/*-----------------------------------------------------------------
							getImage
		Load an image relative to a URL
	**-----------------------------------------------------------------*/
	public static Image getImage(Applet a, URL url, String name){
		Image rval = null;
		HUtil.debugo("In getImage, browser ="+browser);
		if(browser == SecurityWrapper.netscapeCommunicator){
			HUtil.debugo("Trying to acquire url read permission");
			try{
				HUtil.debugo("PrivilegeManager.enablePrivilege-UniversalConnect");
				PrivilegeManager.enablePrivilege("UniversalConnect");
				HUtil.debugo("Success!");
			}catch(ForbiddenTargetException e){ 
				HUtil.debugo("Failed! Permission to read file denied by user");
			}catch(Exception e){ 
				HUtil.debugo("Failed! Unknown exception while enabling privilege");	
			}
		}
		try{
			HUtil.debugo("SW:getImage urlname = "+url+" String:"+name);			
			// Applet.getImage resolves name against url and returns without loading the image
			// data, so a bad name usually shows up later, when the image is used, rather than as
			// null here.
			rval = a.getImage(url, name);
		}
		catch(Exception e){
			HUtil.debugo("Failed on getImage");	
			return null;
		}
		return rval;
	}
	/*-----------------------------------------------------------------
							getURLStream
		Get an InputStream on a URL
	**-----------------------------------------------------------------*/
	public static InputStream getURLStream(URL url){
		URLConnection url_con = null;
		InputStream fis = null;
		HUtil.debugo("In getURLConnect, browser = "+browser);
		if(browser == SecurityWrapper.netscapeCommunicator){
			HUtil.debugo("Trying to acquire url connection permission");
			try{
				HUtil.debugo("PrivilegeManager.enablePrivilege-UniversalConnect");
				PrivilegeManager.enablePrivilege("UniversalConnect");
				HUtil.debugo("Success!");
			}catch(ForbiddenTargetException e){ 
				HUtil.debugo("Failed! Permission to read file denied by user");
			}catch(Exception e){ 
				HUtil.debugo("Failed! Unknown exception while enabling privilege");	
			}
		}
		try{
			HUtil.debugo("SW:getURLStream:url = "+url);
			HUtil.debugo("urlname = "+url);
			HUtil.debugo("calling openConnection"+url);
			// Each step needs the one before it: openConnection builds the connection object,
			// connect opens it, and getInputStream reads from it. A failure at any step leaves fis
			// null, and the connection object itself is never returned.
			url_con = url.openConnection();
			HUtil.debugo("calling connect"+url_con);
			url_con.connect();                 
			HUtil.debugo("calling getInputStream"+url_con);
			fis = url_con.getInputStream();
		}
		catch(Exception e){
			HUtil.debugo("Failed on new URLConnection");	
		}
		HUtil.debugo(" Security IS Returns:"+fis);
		return fis;
	}
	/*-----------------------------------------------------------------
							readFile
		Reads a file into memory
	**-----------------------------------------------------------------*/
	public static String readFile(String filename){
		int bytes_this_read = 0;
		String buffer_string;
		// Holds the accumulated text and is also the failure result. An exception in mid-read
		// returns the characters appended so far, and a failure to open returns an empty string.
		String data = new String();
		HUtil.debugo("In readFile, browser ="+browser);
		if(browser == SecurityWrapper.netscapeCommunicator){
			HUtil.debugo("Trying to acquire file read permission");
			try{
				HUtil.debugo("PrivilegeManager.enablePrivilege-UniversalFileRead");
				PrivilegeManager.enablePrivilege("UniversalFileRead");
				HUtil.debugo("Success!");
			}catch(ForbiddenTargetException e){ 
				HUtil.debugo("Failed! Permission to read file denied by user");
			}catch(Exception e){ 
				HUtil.debugo("Failed! Unknown exception while enabling privilege");	
			}
		}
		try{
			HUtil.debugo("SW:fileInputStream:filename = "+filename);
			File f = new File(filename);
			FileInputStream fis;
			bytes_this_read = 0 ;
			byte buffer[] = new byte[SecurityWrapper.bufferSize] ;
			buffer_string = new String();
			HUtil.debugo("filename = "+filename);
			fis= new FileInputStream(filename);
			// available() is only logged. The loop below reads until end of stream and does not
			// rely on this count.
			long bytes_available = fis.available();
			HUtil.debugo("FileInputStream available for"+filename+" is"+bytes_available);
			// read returns -1 at end of stream, which ends the loop. bytes_this_read starts at 0,
			// so the first read always happens.
			while(bytes_this_read >= 0){
				bytes_this_read = fis.read(buffer);
				if(bytes_this_read > 0){
					// This String constructor uses a high byte of 0 for every char, so each byte
					// becomes the char with the same low 8 bits and no charset decoding takes
					// place; byte 0xE9 becomes U+00E9.
					buffer_string = 
						new String(buffer, 0, 0, bytes_this_read);
					data += buffer_string ;
				}
			}
			fis.close();
			return data;
		}
		catch(Exception e){
			HUtil.debugo("Failed on new FileInputStream");	
			return data;
		}
	}
	/*-----------------------------------------------------------------
							fileBufferedReader
		Opens a buffered reader on a file
	**-----------------------------------------------------------------*/
	public static BufferedReader fileBufferedReader(String filename){
		BufferedReader br = null;
		HUtil.debugo("In fileBufferReader, browser ="+browser);
		if(browser == SecurityWrapper.netscapeCommunicator){
			HUtil.debugo("Trying to acquire file read permission");
			try{
				HUtil.debugo("PrivilegeManager.enablePrivilege-UniversalFileRead");
				PrivilegeManager.enablePrivilege("UniversalFileRead");
				HUtil.debugo("Success!");
			}catch(ForbiddenTargetException e){ 
				HUtil.debugo("Failed! Permission to read file denied by user");
			}catch(Exception e){ 
				HUtil.debugo("Failed! Unknown exception while enabling privilege");	
			}
		}
		try{
			// FileReader decodes with the platform default charset. The reader comes back open for
			// the caller to close, or null if the file cannot be opened.
			br = new BufferedReader(new FileReader(filename));
			return br;
		}
		catch(Exception e){
			HUtil.debugo("Failed on fileBufferReader");	
			return null;
		}
	}
	/*-----------------------------------------------------------------
							fileOutputStream
		get an output stream for writing 
	**-----------------------------------------------------------------*/
	public static OutputStream fileOutputStream(String filename){
		FileOutputStream fos = null;
		HUtil.debugo("In fileOutputStream, browser = "+browser);
		if(browser == SecurityWrapper.netscapeCommunicator){
			HUtil.debugo("Trying to acquire file write permission");
			try{
				HUtil.debugo("PrivilegeManager.enablePrivilege-UniversalFileWrite");
				PrivilegeManager.enablePrivilege("UniversalFileWrite");
				HUtil.debugo("Success!");
			}catch(ForbiddenTargetException e){ 
				HUtil.debugo("Failed! Permission to write file denied by user");
			}catch(Exception e){ 
				HUtil.debugo("Failed! Unknown exception while enabling privilege");	
			}
		}
		try{
			HUtil.debugo("SW:fileOutputStream:filename = "+filename);
			// Opening truncates an existing file to zero length, so the caller writes into an
			// empty file. Null means the file could not be created or opened.
			fos= new FileOutputStream(filename);
		}
		catch(Exception e){
			HUtil.debugo("Error on fileOutputStream");	
			return null;
		}
		return fos;
	}
	/*-----------------------------------------------------------------
							writeFile
		Writes a string to a file; returns 0, or -1 when it cannot
	**-----------------------------------------------------------------*/
	public static int writeFile(String filename, String contents){
		FileOutputStream fos;
		HUtil.debugo("In writeFile, browser = "+browser);
		if(browser == SecurityWrapper.netscapeCommunicator){
			HUtil.debugo("Trying to acquire file write permission");
			try{
				HUtil.debugo("PrivilegeManager.enablePrivilege-UniversalFileWrite");
				PrivilegeManager.enablePrivilege("UniversalFileWrite");
				HUtil.debugo("Success!");
			}catch(ForbiddenTargetException e){ 
				HUtil.debugo("Failed! Permission to write file denied by user");
			}catch(Exception e){ 
				HUtil.debugo("Failed! Unknown exception while enabling privilege");	
			}
		}
		HUtil.debugo("SW:writefile:filename = "+filename);		
		// getBytes uses the platform default charset and runs outside the try, so a null contents
		// throws to the caller. Errors while opening or writing are logged and give -1.
		byte buffer[] = contents.getBytes();
		try{
			// Opening truncates any existing file, so on success the file holds exactly the bytes
			// of contents.
			fos= new FileOutputStream(filename);
			fos.write(buffer);
			fos.close();
		}
		catch(Exception e){
			HUtil.debugo("Error: "+e.toString());
			return -1;
		}
		return 0;
	}
	/*-----------------------------------------------------------------
							exists
		Check whether the file indicated by the file object exists
	**-----------------------------------------------------------------*/
	public static boolean exists(File f){
		boolean result = false;
		HUtil.debugo("In exists, browser ="+browser);
		if(browser == SecurityWrapper.netscapeCommunicator){
			HUtil.debugo("Trying to acquire file read permission");
			try{
				HUtil.debugo("PrivilegeManager.enablePrivilege-UniversalFileRead");
				PrivilegeManager.enablePrivilege("UniversalFileRead");
				HUtil.debugo("Success!");
			}catch(ForbiddenTargetException e){ 
				HUtil.debugo("Failed! Permission to read file denied by user");
			}catch(Exception e){ 
				HUtil.debugo("Failed! Unknown exception while enabling privilege");	
			}
		}
		try{
			HUtil.debugo("File Exists:file = "+f);
			// Any exception here is reported as false, so false can mean either that the file is
			// absent or that it could not be checked.
			result = f.exists();
			HUtil.debugo("SW:exists:filename = "+f+" Does it:"+result);
		}
		catch(Exception e){
			HUtil.debugo("Failed on new FileInputStream");	
			return false;
		}
		return result;
	}
	/*-----------------------------------------------------------------
							mkdir
		Create the directory indicated by the file object
	**-----------------------------------------------------------------*/
	public static boolean mkdir(File f){
		HUtil.debugo("In mkdir, browser = "+browser);
		if(browser == SecurityWrapper.netscapeCommunicator){
			HUtil.debugo("Trying to acquire file write permission");
			try{
				HUtil.debugo("PrivilegeManager.enablePrivilege-UniversalFileWrite");
				PrivilegeManager.enablePrivilege("UniversalFileWrite");
				HUtil.debugo("Success!");
			}catch(ForbiddenTargetException e){ 
				HUtil.debugo("Failed! Permission to write file denied by user");
			}catch(Exception e){ 
				HUtil.debugo("Failed! Unknown exception while enabling privilege");	
			}
		}
		try{
			HUtil.debugo("SW:mkdir:file = "+f);		
			// The boolean from mkdir is ignored and the result comes from isDirectory, so a
			// directory that already existed also gives true. A null f throws from isDirectory,
			// which is outside the try.
			f.mkdir();
		}
		catch(Exception e){
			HUtil.debugo("Error on fileOutputStream");	
		}
		return f.isDirectory();
	}
	/*-----------------------------------------------------------------
							ImOFileFilter
		Read the Directory indicated by the file object
	**-----------------------------------------------------------------*/
	public static String[] ImOFileFilter(File f){
		// Stays null when f is not a directory, because File.list returns null then, and also when
		// listing throws.
		String result[] = null;
		HUtil.debugo("In mkdir, browser = "+browser);
		// Write access is requested here because the method also calls mkdir on f after listing
		// it.
		if(browser == SecurityWrapper.netscapeCommunicator){
			HUtil.debugo("Trying to acquire file write permission");
			try{
				HUtil.debugo("PrivilegeManager.enablePrivilege-UniversalFileWrite");
				PrivilegeManager.enablePrivilege("UniversalFileWrite");
				HUtil.debugo("Success!");
			}catch(ForbiddenTargetException e){ 
				HUtil.debugo("Failed! Permission to write file denied by user");
			}catch(Exception e){ 
				HUtil.debugo("Failed! Unknown exception while enabling privilege");	
			}
		}
		try{
			// Only names accepted by an ImOFileFilter instance are returned. mkdir runs after the
			// listing, so a directory that did not exist gives null on this call and is created,
			// and the next call lists it.
			result = f.list(new ImOFileFilter());		
			f.mkdir();
		}
		catch(Exception e){
			HUtil.debugo("Error on file open of ImOFileFilter");	
		}
		return result;
	}
	/*-----------------------------------------------------------------
							getURLConnection
		Open and connect a URLConnection
	**-----------------------------------------------------------------*/
	public static URLConnection getURLConnection(URL url){
		URLConnection url_con = null;
		HUtil.debugo("In getURLConnect, browser = "+browser);
		if(browser == SecurityWrapper.netscapeCommunicator){
			HUtil.debugo("Trying to acquire url connection permission");
			try{
				HUtil.debugo("PrivilegeManager.enablePrivilege-UniversalConnect");
				PrivilegeManager.enablePrivilege("UniversalConnect");
				HUtil.debugo("Success!");
			}catch(ForbiddenTargetException e){ 
				HUtil.debugo("Failed! Permission to read file denied by user");
			}catch(Exception e){ 
				HUtil.debugo("Failed! Unknown exception while enabling privilege");	
			}
		}
		try{
			HUtil.debugo("urlname = "+url);
			HUtil.debugo("calling openConnection"+url);
			// url_con is assigned before connect runs. If connect throws, the caller gets a
			// connection object that is not connected; only a failure in openConnection gives
			// null.
			url_con = url.openConnection();
			HUtil.debugo("calling connect"+url_con);
			url_con.connect();                 
		}
		catch(Exception e){
			HUtil.debugo("Failed on new URLConnection");	
		}
		HUtil.debugo(" Security URLCONNECTION Returns:"+url_con);
		return url_con;
	}
	/*-----------------------------------------------------------------
							getDirectories
		List the filtered entries of a directory
	**-----------------------------------------------------------------*/
	public static String[] getDirectories(String Name){
		HUtil.debugo("In getDirectories, browser = "+browser);
		if(browser == SecurityWrapper.netscapeCommunicator){
			HUtil.debugo("Trying to acquire Directories Read Permission");
			try{
				HUtil.debugo("PrivilegeManager.enablePrivilege-UniversalFileRead");
				PrivilegeManager.enablePrivilege("UniversalFileRead");
				HUtil.debugo("Success!");
			}catch(ForbiddenTargetException e){ 
				HUtil.debugo("Failed! Permission to read directory denied by user");
			}catch(Exception e){ 
				HUtil.debugo("Failed! Unknown exception while enabling privilege");	
			}
		}
		File f;
		try{
			// A null Name makes the File constructor throw, which is caught and gives null. The
			// listing is delegated, so the read privilege requested here is followed by that
			// method's write privilege request and its mkdir.
			f = new File(Name);   
			return ImOFileFilter(f);
		} catch(Exception e){
			HUtil.debugo("Failed on new Read Directories");	
			return null;
		}
	}
}
