/* The main record_ class. 
   This record_ calls the recorder program of the Webzinger
   software.
 */

public class record_  {
   public static void main(String args[])
   {
     recorder.main(args);
   }
}
