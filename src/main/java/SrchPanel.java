/*
 * A search form with a topic field and four checkboxes used as one exclusive choice: three search
 * engines and a start-at-URL mode. Clicking a box calls clearEngines(mode), which unchecks all
 * four and then checks the matching one. For URL mode it also shows a GetURLFrame that is created
 * once and reused. getEngine reads the mode back. At construction the engine labels are replaced
 * by names from ImOSearchParts where it supplies them. Several edit fields and labels are added
 * but start hidden.
 */
import java.awt.Checkbox;
import java.awt.Event;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class SrchPanel extends Panel {
    private static String CopyRight = "Copyright, 1996,1997 Example Media Corp. All rights reserved.";
    
    /**
     * URLMode is -1. The engine modes 0 to 2 match the index i used in get_engine_names.
     */
    static int URLMode 	= -1;
    static int SE0Mode 	= 0;
    static int SE1Mode 	= 1;
    static int SE2Mode 	= 2;
    
    Label label1;
    TextField MainEdit;
    Label label2;
    TextField AddtEdit;
    Label label4;
    Label label6;
    TextField SubEdit2;
    Checkbox SEngine0Box;
    Label label3;
    Checkbox SEngine1Box;
    Checkbox SEngine2Box;
    Checkbox SEUrlBox;
    TextField SubEdit1;
    GetURLFrame urldlg;
    
    /**
     * The boxes are checked in order and the first checked one wins. If none is checked the result
     * is SE0Mode.
     */
    public int getEngine() {
    	if (SEngine0Box.getState())
    	    return SE0Mode;
    	if (SEngine1Box.getState())
    	    return SE1Mode;
    	if (SEngine2Box.getState())
    	    return SE2Mode;
    	else if (SEUrlBox.getState())
    	    return URLMode;
    	else
    	    return SE0Mode;
    }
    public void clearEngines(int mode) {
    	clearEngines(mode,null);
    }
    /**
     * startsearchurl is used only when the frame is first created; later calls reuse the same
     * frame and ignore it.
     */
    public void clearEngines(int mode,String startsearchurl) {
    	clearEngines();
    	if (mode == SE0Mode)
    	    SEngine0Box.setState(true);
    	if (mode == SE1Mode)
    	    SEngine1Box.setState(true);
    	if (mode == SE2Mode)
    	    SEngine2Box.setState(true);
    	if (mode == URLMode) {
    	    SEUrlBox.setState(true);
    	    if (urldlg == null)
    		urldlg = new GetURLFrame(null,startsearchurl);
    	    urldlg.show();
    	}
    	    return;
    }
    /**
     * The URL frame is hidden on every change, even when URL mode is chosen again; the branch at
     * 474 then shows it again.
     */
    public void clearEngines() {
         if (urldlg != null)
        	     urldlg.hide();
    	    SEngine0Box.setState(false);
    	    SEngine1Box.setState(false);
    	    SEngine2Box.setState(false);
    	    SEUrlBox.setState(false);
    	    
    	    return;
    }
	public SrchPanel() {
	    
	    // With no layout manager, every component's reshape coordinates are absolute pixels in the
	    // 300x346 panel.
	    setLayout(null);
	    resize(300, 346);
	   
	    label1 = new Label("Search Information:");
	    label1.reshape(24, 12, 182, 22);
	    label1.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 16));
	    add(label1);
	    MainEdit = new TextField(22);
	    MainEdit.reshape(12, 60, 182, 36);
	    add(MainEdit);
	    label2 = new Label("Topic:");
	    label2.reshape(12, 36, 70, 15);
	    label2.setFont(new Font("Dialog", Font.BOLD, 14));
	    add(label2);
	    
	    
	    // These components are added hidden; calling show makes them appear at the positions set
	    // here.
	    AddtEdit = new TextField(22);
	    AddtEdit.hide();
	    AddtEdit.reshape(12, 120, 182, 22);
	    AddtEdit.setFont(new Font("Dialog", Font.BOLD, 10));
	    add(AddtEdit);
	    label4 = new Label("Optional Topic:");
	    label4.hide();
	    label4.reshape(12, 96, 168, 15);
	    label4.setFont(new Font("Dialog", Font.PLAIN, 10));
	    add(label4);
	    label6 = new Label("Areas of Interest (in order):");
	    label6.hide();
	    label6.reshape(12, 144, 210, 22);
	    label6.setFont(new Font("Dialog", Font.BOLD, 14));
	    add(label6);
	    
	    SubEdit2 = new TextField(22);
	    SubEdit2.hide();
	    SubEdit2.reshape(12, 192, 182, 22);
	    SubEdit2.setFont(new Font("Dialog", Font.BOLD, 10));
	    add(SubEdit2);
	    
	    SEngine0Box = new Checkbox("Lycos(TM)");
	    SEngine0Box.reshape(12, 240, 94, 24);
	    SEngine0Box.setFont(new Font("Dialog", Font.BOLD, 12));
	    add(SEngine0Box);
	    
	    label3 = new Label("Please select a search engine:");
	    label3.reshape(0, 206, 216, 26);
	    add(label3);
	   
	    SEngine1Box = new Checkbox("Excite");
	    SEngine1Box.reshape(142, 240, 94, 24);
	    SEngine1Box.setFont(new Font("Dialog", Font.BOLD, 12));
	    add(SEngine1Box);
	    
	    SEngine2Box = new Checkbox("WebCrawler(TM)");
	    SEngine2Box.reshape(12, 270, 132, 24);
	    SEngine2Box.setFont(new Font("Dialog", Font.BOLD, 12));
	    add(SEngine2Box);
	    // The third engine starts checked, so getEngine returns SE2Mode until the user picks
	    // another box.
	    SEngine2Box.setState(true);
	    
	    SEUrlBox = new Checkbox("Start at URL (No Engine)");
	    SEUrlBox.reshape(12, 300, 200, 24);
	    SEUrlBox.setFont(new Font("Dialog", Font.BOLD, 12));
	    add(SEUrlBox);
	    
	    SubEdit1 = new TextField(22);
	    SubEdit1.hide();
	    SubEdit1.reshape(12, 168, 182, 22);
	    SubEdit1.setFont(new Font("Dialog", Font.BOLD, 10));
	    
	    add(SubEdit1);
	    
	    get_engine_names();
	    
	}
	
	/**
	 * Clicking a box, even one already checked, sends it through clearEngines, which checks it
	 * again. So no click can leave all four unchecked.
	 */
	public boolean handleEvent(Event evt) { 
		if (evt.target==SEngine0Box && evt.id == Event.ACTION_EVENT) {
			SEngine0Box_Action(evt);
			return true;
		}
		else if (evt.target==SEngine1Box && evt.id == Event.ACTION_EVENT) {
			SEngine1Box_Action(evt);
			return true;
		}
		else if (evt.target==SEngine2Box && evt.id == Event.ACTION_EVENT) {
			SEngine2Box_Action(evt);
			return true;
		}
		else if (evt.target==SEUrlBox && evt.id == Event.ACTION_EVENT) {
			SEUrlBox_Action(evt);
			return true;
		}
		return super.handleEvent(evt);
	}

    void SEUrlBox_Action(Event evt) {
        
        clearEngines(URLMode);
	
	return;
    }
    void SEngine2Box_Action(Event evt) {
        
        clearEngines(SE2Mode);
	
	return;
    }
    void SEngine1Box_Action(Event evt) {
        
        clearEngines(SE1Mode);
	
	return;
    }    
    void SEngine0Box_Action(Event evt) {
        
        clearEngines(SE0Mode);
	
	return;
    }
    private void get_engine_names() {
    	String name = null;
    	String s = null;
    	// i runs from 0 to 2 to match the three case labels; s is always passed as null.
    	for (int i=0;i<=2;i++) {
    	    name = ImOSearchParts.get_engine_name(s,i);
    	    
    	    // A null name leaves the label set in the constructor.
    	    if (name == null)
    		continue;
    	    		
    	    switch(i) {
    		case 0: 
    			SEngine0Box.setLabel(name);
    			break;
    		case 1:
    			SEngine1Box.setLabel(name);
    			break;
    		case 2:
    			SEngine2Box.setLabel(name);
    			break;    			    		
    		default:
    			break;
    	    }    	    
	}
	return;
    } 	
}
