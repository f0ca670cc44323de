import java.io.File;

public class FileDefaultChoiceClass extends DefaultChoiceClass
{

public FileDefaultChoiceClass(String name, String os)
{
	super(name, os);
}

boolean get()
{
	boolean ret = super.get();
	// Only checks files when the base load succeeded.
	if(ret) { verify(); }
	return(ret);
}

// reset the table to reflect only the files
// that currently exist
 public int verify() 
  {
   int out=0;
   File fl=null;
   if(count()<=0) return(0);
   for(int j=0; j<count();j++)
   {
	fl = new File(dfc_loc[j]); //just test existence
    HUtil.status(" File:"+fl); 
	if(SecurityWrapper.exists(fl))
  	{
       HUtil.status(" Verify Loc Exists:"+dfc_loc[j]); 	
	   //enter into consolidated table
 	   dfc_valid[out]=true;
	   dfc_tag[out]=dfc_tag[j];
	   dfc_loc[out]=dfc_loc[j];
	   out++;
  	}
    else
       HUtil.status(" Doent exist:"+dfc_loc[j]); 	
   }
   dfc_num = out;
   return(out);
  }

}
