/*
 * Launches an external program with at most one argument and reports false only when exec throws.
 * On Mac both strings are converted first. Windows gets the program as a single array element;
 * other systems split the program string on whitespace.
 */
import java.util.StringTokenizer;

public class filecntl {

    public static String getURLSep()
    {
        return "/";
    }

   public static boolean send_system(String interface_program,String interface_parameter)
   {
 	HUtil.status(" sysinterface:"+interface_program+"   "+interface_parameter);
   	String[]    cmdarr;
    

	if(HEnvir.os_mac()){
		if(interface_program!=null)
			interface_program=HUtil.getInvMacString(interface_program);
		if(interface_parameter!=null)
			interface_parameter=HUtil.getInvMacString(interface_parameter);
	}

    HUtil.status(" send_system app:"+interface_program);
    HUtil.status(" send_system par:"+interface_parameter);

	// A null parameter gives a one-element command array.
	if(interface_parameter==null){
   		cmdarr = new String[] { interface_program.trim() };
   	}else{
       	cmdarr = new String[] { interface_program.trim(), interface_parameter };
   	}
 
   
   	HUtil.status(" cmdarr[0]:"+cmdarr[0]);

       try {
	       final Runtime rt = Runtime.getRuntime();
		   
		if(HEnvir.os_win()){
			rt.exec(cmdarr);
					
		}else{
			HUtil.status(" Output:"+cmdarr[0]);
			rt.exec(command_line(interface_program,interface_parameter));
		}
	   	
       }catch(Exception e) {
       	HUtil.status(" Exception in EXEC:"+e);
           return false;
       }
       return true;
   }

   private static String[] command_line(String interface_program,String interface_parameter)
   {
	// Example: program "open -a app" with parameter "page.html" gives
	// ["open","-a","app","page.html"]; the parameter is never split.
	StringTokenizer st = new StringTokenizer(interface_program);
	String[] cmd = new String[st.countTokens()+(interface_parameter==null?0:1)];
	int i=0;
	while(st.hasMoreTokens())
		cmd[i++]=st.nextToken();
	if(interface_parameter!=null)
		cmd[i]=interface_parameter;
	return cmd;
   }
	
	
	
} // end filecntl
