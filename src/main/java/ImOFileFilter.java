/*
 * Filename filter that accepts an entry only when the parent directory joined with the name is
 * itself a directory, logging both for each check.
 */
import java.io.File;
import java.io.FilenameFilter;

public class ImOFileFilter implements FilenameFilter
	{
	
	public ImOFileFilter() {}
	
	public boolean accept(File file, String name)
		{
		File mod;
		
		HUtil.status(new String(" ImOFF:")+file+"  Name:"+name);
		mod = new File(file, name);
		HUtil.status(new String(" File:")+mod);
		if (mod.isDirectory()) {
			return true;
			}
		return false;
		} // end accept()
		
	} // end ImOFileFilter()
