/*
 * One entry of a page: a type code and a parameter string, printed as two lines by output; play
 * only logs the node and reports success.
 */
import java.io.PrintStream;

public class WebPageNode {

    private static String CopyRight = "Copyright, 1996,1997 Example Corp. All rights reserved.";

    int wpn_type;
    String wpn_param;

    protected void Init(int t, String p) {
        wpn_type = t;
        wpn_param = p;
    }

    protected WebPageNode(int t, String p) {
        Init(t, p);
    }

    /**
     * Trims both strings and parses the type as a decimal integer, so it reads the lines output
     * writes; a non-numeric type throws NumberFormatException.
     */
    protected WebPageNode(String t, String p) {
        t = t.trim();
        p = p.trim();
        Init((new Integer(t)).intValue(), p);
    }

    protected void Debug() {
        if (this == null) {
            // internal error
            return;
        }
        HUtil.debugo(" Type:" + wpn_type
                + "    Param:" + wpn_param);
    }

    protected boolean play() {
        HUtil.error(" PLAY NODE:");
        Debug();
        return true;
    }

    protected void output(PrintStream ps) {
        ps.print(wpn_type);
        ps.println();
        ps.println(wpn_param);
    }
}
