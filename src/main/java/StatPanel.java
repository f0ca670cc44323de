/*
 * Builds a fixed-layout panel of labels for record status. Rows show time, found sites and visits,
 * under Current and Maximum columns, with a status line at the bottom. Only the layout and first
 * texts are set here; the value labels are fields other code can change. handleEvent passes every
 * event to the superclass.
 */
import java.awt.Event;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;

public class StatPanel extends Panel {
    private static String CopyRight = "Copyright, 1996,1997 Example Media Corp. All rights reserved.";
    
    Label label1;
    Label label2;
    Label label3;
    Label label4;
    Label label5;
    Label labelvisits;
    Label VisitsCurrent;
    Label VisitsMax;
    Label Status;
    Label TimeCurrent;
    Label SitesCurrent;
    Label TimeMax;
    Label SitesMax;
	public StatPanel() {
	    
	    setLayout(null);
	    // The size is 217 by 167 plus the insets, and every reshape below adds insets().left and
	    // insets().top, so the content sits inside the panel's border.
	    resize(insets().left + insets().right + 217, insets().top + insets().bottom + 167);
	    label1 = new Label("Record Status:", Label.CENTER);
	    label1.setFont(new Font("Dialog", Font.BOLD, 14));
	    add(label1);
	    label1.reshape(insets().left + 14, insets().top + 8, 133, 22);
	    // Row titles sit at x 7 on rows y 53, 75 and 97. Current values go at x 63 and maximum
	    // values at x 133, under the headers at y 30.
	    label2 = new Label("Time:");
	    label2.setFont(new Font("Dialog", Font.BOLD, 12));
	    add(label2);
	    label2.reshape(insets().left + 7, insets().top + 53, 48, 15);
	    label3 = new Label("Found:");
	    label3.setFont(new Font("Dialog", Font.BOLD, 12));
	    add(label3);
	    label3.reshape(insets().left + 7, insets().top + 75, 51, 15);
	    label4 = new Label("Current:");
	    label4.setFont(new Font("Dialog", Font.BOLD, 12));
	    add(label4);
	    label4.reshape(insets().left + 63, insets().top + 30, 58, 15);
	    label5 = new Label("Maximum:");
	    label5.setFont(new Font("Dialog", Font.BOLD, 12));
	    add(label5);
	    label5.reshape(insets().left + 133, insets().top + 30, 70, 15);
	    labelvisits = new Label("Visits:");
	    labelvisits.setFont(new Font("Dialog", Font.BOLD, 12));
	    add(labelvisits);
	    labelvisits.reshape(insets().left + 7, insets().top + 97, 50, 15);
	    // The status line spans 210 of the 217 pixels of width, below the three rows.
	    Status = new Label("This is a status line for status.");
	    add(Status);
	    Status.reshape(insets().left + 2, insets().top + 125, 210, 20);
	    TimeCurrent = new Label("00:00");
	    add(TimeCurrent);
	    TimeCurrent.reshape(insets().left + 63, insets().top + 53, 58, 15);
	    SitesCurrent = new Label("0");
	    add(SitesCurrent);
	    SitesCurrent.reshape(insets().left + 63, insets().top + 75, 58, 15);
	    // TimeMax and VisitsMax start empty, while SitesMax starts as "Unlimited".
	    TimeMax = new Label("");
	    add(TimeMax);
	    TimeMax.reshape(insets().left + 133, insets().top + 53, 68, 15);
	    SitesMax = new Label("Unlimited");
	    add(SitesMax);
	    SitesMax.reshape(insets().left + 133, insets().top + 75, 63, 15);
	    VisitsCurrent = new Label("0");
	    add(VisitsCurrent);
	    VisitsCurrent.reshape(insets().left + 63, insets().top + 97, 58, 15);
	    VisitsMax = new Label("");
	    add(VisitsMax);
	    VisitsMax.reshape(insets().left + 133, insets().top + 97, 63, 15);
	    
	}
	public boolean handleEvent(Event evt) {
	    
	    return super.handleEvent(evt);
	}
}
