/*
 * Holds a page as an ordered list of typed nodes plus a parameter string and writes it out as a
 * "#Page" record: the count, the parameter, then each node's own lines. Debug and output loop
 * wp_number times and stop early at a missing node.
 */
import java.io.PrintStream;

public class WebPageItem {

    private static String CopyRight = "Copyright, 1996,1997 Example Corp. All rights reserved.";

    /**
     * Filled by the subclass's makeItem; wp_valid is set there too.
     */
    LList wp_playitems;
    int wp_number = 0;
    String wp_param = null;

    public WebPageItem() {
        wp_playitems = new LList();
    }

    boolean wp_valid = false;

    public void Debug() {
        HUtil.status(" WEBPAGEITEM:");
        WebPageNode wpn;
        if (this == null) {
            HUtil.status(" NULL PAGE ");
            return;
        }
        // With no nodes only the marker line is logged.
        if (wp_number == 0) {
            HUtil.status(" ZERO PAGE ");
            return;
        }
        HUtil.status(" wp_number:" + wp_number);
        HUtil.status(" wp_param:" + wp_param);
        HUtil.status(" wp_valid:" + wp_valid);

        wp_playitems.GetClear();
        for (int ii = 0; ii < wp_number; ii++) {
            wpn = (WebPageNode) wp_playitems.GetNext();
            if (wpn == null) {
                break;
            }
            wpn.Debug();
        }
    }

    /**
     * Plays only the first node, which makeItem makes the graphic; an empty list plays nothing.
     * wp_number is not checked.
     */
    public boolean play() {
        wp_playitems.GetClear();
        WebPageNode wpn = (WebPageNode) wp_playitems.GetNext();
        return (wpn != null && wpn.play());
    }

    public void output(PrintStream ps) {
        WebPageNode wpn;
        HUtil.debugo(" WP_NUM:" + wp_number);
        Debug();
        // e.g. "#Page", "2", the page URL, then "1" and the image file, "6" and the header file;
        // with wp_number 0 only the first two lines are written.
        ps.println("#Page");
        ps.print(wp_number);
        ps.println();
        if (wp_number == 0) {
            // format error
            return;
        }
        ps.println(wp_param);

        wp_playitems.GetClear();
        for (int ii = 0; ii < wp_number; ii++) {
            wpn = (WebPageNode) wp_playitems.GetNext();
            if (wpn == null) {
                break;
            }
            wpn.output(ps);
        }
    }
}
