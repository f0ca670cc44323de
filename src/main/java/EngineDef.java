/*
 * Holds search-engine settings read as five lines from a stream: block, space, eachpass, maxpage
 * and position. Constructor defaults stay in place for any numeric line that is missing.
 */
import java.io.DataInputStream;

public class EngineDef
{
public String space;
public char charspace;
public String name;
public String block;
public int eachpass;
public int maxpage;
public int position;

//============================================
public EngineDef()
{
  space = "+";
  charspace = '+';
  eachpass = 11;
  maxpage = 10;
  position = 10;
}

//============================================
public boolean get_vars(DataInputStream input)
{   
    String rl=null;
	String ral=null;
	try
	{
	   rl = input.readLine();
       HUtil.status(" Readline:"+rl);
	   block = rl;
	   // The literal X marks that there is no block.
	   if(block.compareTo("X")==0) 
		  block=null;
       ral = input.readLine();
       HUtil.status(" Readline:"+ral);
	   space=ral;
	   // it's okay if the 'space will go to an empty word'
	   if(space.length()>0) charspace = space.charAt(0);
       ral = input.readLine();
       HUtil.status(" eachpass:"+ral);
	   // A non-numeric line throws, is caught below and makes get_vars return false, leaving the
	   // fields read so far already changed.
	   if(ral!=null) eachpass = (new Integer(ral)).intValue();

       ral = input.readLine();
       HUtil.status(" maxpage:"+ral);
	   if(ral!=null) maxpage = (new Integer(ral)).intValue();

       ral = input.readLine();
       HUtil.status(" position:"+ral);
	   if(ral!=null) position = (new Integer(ral)).intValue();
	   return(true);
	}
	catch(Exception e)
	{
       HUtil.status(" Engine Exception:"+e);
	   return(false);
	}
 }


}
