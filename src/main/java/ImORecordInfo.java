/**
 * Mutable holder for one record request: flags, search text, name, mode and URL. ImOPlay fills it
 * for MSG_RECORD, and Debug() logs only auto, search, name, mode and URL.
 */
public class ImORecordInfo 
{
    private static String CopyRight = "Copyright, 1996,1997 Acmevision, Inc. All rights reserved.";
    
 public boolean ir_ignore=true;
 public boolean ir_auto=false;
 public boolean ir_autoend=false;

 public String  ir_search;
 public String  ir_name;
 public int  ir_mode=2;
 public String  ir_url;

 public int     ir_append_name;
 public int     ir_node;
 public Object  ir_obj;
    
 public void  Debug()
    {
        HUtil.debugo(" Record Info Structure ");
	HUtil.debugo(" ir_auto:"+ir_auto);
	HUtil.debugo(" ir_search:"+ir_search);
	HUtil.debugo(" ir_name:"+ir_name);
	HUtil.debugo(" ir_mode:"+ir_mode);
	HUtil.debugo(" ir_url:"+ir_url);
    }
}
