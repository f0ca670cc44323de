/*
 * Shows a small settings window with two radio-button rows, one for minimum picture size (0 to
 * 15000) and one for the wanted number of entries (7 to 100), plus an advanced button and a record
 * button drawn from the frame's image. On construction `init` sets the layout offsets, then
 * `init_components` builds the controls and fills them from the values stored in `ImOEnvir`. The
 * record and advanced buttons both copy the selections back into `ImOEnvir`, derive a search limit
 * from them and call `ImOEnvir.write`. Record then hides and disposes the frame, while advanced
 * opens an `ASetFrame`. Its notifications, identified by `ASetFrame.notify_base`, either refresh
 * the checkboxes or close this frame too.
 */
import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

public class SSetFrame extends PFrame implements HNotify {

    /**
     * Layout offsets that `left()` and `top()` add to the insets; `frameset` sets them and `init`
     * calls it before `init_components`, so controls are placed with the stored mode offsets.
     */
    int x_offset,  y_offset;

    PButtonSection advancedbutton;
    PButtonSection recordbutton;

    CheckboxGroup pictureGroup;
    Checkbox p1button,  p2button,  p3button,  p4button,  p5button;
    /**
     * Picture-size row: x of the first box, shared y, and each box's size; `pgroup_d` is the
     * horizontal step, so the fifth box sits at 11 + 4 * 70 = 291.
     */
    int pgroup_x = 11;
    int pgroup_y = 55;
    int pgroup_w = 50;
    int pgroup_h = 20;

    int pgroup_d = 70;

    CheckboxGroup totalGroup;
    Checkbox t1button,  t2button,  t3button,  t4button,  t5button;
    /**
     * Entry-count row, laid out like the picture row but at y 127.
     */
    int tgroup_x = 11;
    int tgroup_y = 127;
    int tgroup_w = 50;
    int tgroup_h = 20;
    int tgroup_d = 70;
    Graphics g;

    /**
     * Both buttons share x 5 and a 63 by 20 size; advanced sits at y 165 and record at y 194.
     */
    int button_x_1 = 5;
    int button_y_1 = 165;
    int button_y_2 = 194;

    int button_w = 63;
    int button_h = 20;

    /**
     * Search limits returned by `getCurrentBest` and stored in `ImOEnvir.e_search_max`.
     */
    static int SSize1 = 40;
    static int SSize2 = 70;
    static int SSize3 = 100;
    static int SSize4 = 150;

    public SSetFrame() {
    }

    /**
     * The x offset plus the left inset, so children are placed inside the window border; `top()`
     * works the same way, while `right()` and `bottom()` return only the insets.
     */
    public int left() {
        return x_offset + insets().left;
    }

    public int top() {
        return y_offset + insets().top;
    }

    public int right() {
        return insets().right;
    }

    public int bottom() {
        return insets().bottom;
    }

    /**
     * `init` must run before `init_components` because the controls are positioned from the
     * offsets that `init` sets through `frameset`.
     */
    public SSetFrame(Applet host, URL url,
    int width, int height) {
        super(host, url, width, height,
        (!HEnvir.os_not_win_mac()));
        init(width, height);
        init_components();
    }

    public SSetFrame(Image background, int width, int height) {
        super(background, width, height,
        (!HEnvir.os_not_win_mac()));
        init(width, height);
        init_components();
    }

    private void init_components() {
        // When no graphics context is available the method returns at once, leaving every button
        // and checkbox unbuilt and skipping `showCurrent`.
        g = getGraphics();
        if (g == null) {
            return;
        }

        // Each button gets the frame's image, its own rectangle within that image, and is then
        // moved to the same rectangle shifted by `left()` and `top()`.
        advancedbutton = new PButtonSection(image, button_w, button_h, g,
        button_x_1, button_y_1, button_w, button_h);
        advancedbutton.setSticky(false);
        advancedbutton.move(left() + button_x_1, top() + button_y_1);
        add(advancedbutton);
        advancedbutton.repaint();

        recordbutton = new PButtonSection(image, button_w, button_h, g,
        button_x_1, button_y_2, button_w, button_h);
        recordbutton.setSticky(true);
        recordbutton.move(left() + button_x_1, top() + button_y_2);
        add(recordbutton);
        recordbutton.repaint();

        pictureGroup = new CheckboxGroup();
        int p_x = pgroup_x;
        // Every picture box starts unchecked; the labels 0K to 15K map to the values 0 to 15000 in
        // `getCurrentPictureSize`, and `showCurrent` later selects the stored one.
        p1button = new Checkbox("0K", pictureGroup, false);
        p1button.reshape(left() + p_x, top() + pgroup_y,
        pgroup_w, pgroup_h);
        p1button.setBackground(Color.lightGray);
        add(p1button);
        p_x += pgroup_d;
        p2button = new Checkbox("2K", pictureGroup, false);
        p2button.reshape(left() + p_x, top() + pgroup_y,
        pgroup_w, pgroup_h);
        p2button.setBackground(Color.lightGray);
        add(p2button);
        p_x += pgroup_d;

        p3button = new Checkbox("4K", pictureGroup, false);
        p3button.reshape(left() + p_x, top() + pgroup_y,
        pgroup_w, pgroup_h);
        p3button.setBackground(Color.lightGray);
        add(p3button);
        p_x += pgroup_d;

        p4button = new Checkbox("8K", pictureGroup, false);
        p4button.reshape(left() + p_x, top() + pgroup_y,
        pgroup_w, pgroup_h);
        p4button.setBackground(Color.lightGray);
        add(p4button);
        p_x += pgroup_d;

        p5button = new Checkbox("15K", pictureGroup, false);
        p5button.reshape(left() + p_x, top() + pgroup_y,
        pgroup_w, pgroup_h);
        p5button.setBackground(Color.lightGray);
        add(p5button);
        p_x += pgroup_d;

        /* setup total group */

        totalGroup = new CheckboxGroup();
        int t_x = tgroup_x;
        t1button = new Checkbox("7", totalGroup, false);
        t1button.reshape(left() + t_x, top() + tgroup_y,
        tgroup_w, tgroup_h);
        t1button.setBackground(Color.lightGray);
        add(t1button);
        t_x += tgroup_d;
        // The "15" box starts checked, but `showCurrent` at the end replaces this with the stored
        // entry count.
        t2button = new Checkbox("15", totalGroup, true);
        t2button.reshape(left() + t_x, top() + tgroup_y,
        tgroup_w, tgroup_h);
        t2button.setBackground(Color.lightGray);
        add(t2button);
        t_x += tgroup_d;

        t3button = new Checkbox("25", totalGroup, false);
        t3button.reshape(left() + t_x, top() + tgroup_y,
        tgroup_w, tgroup_h);
        t3button.setBackground(Color.lightGray);
        add(t3button);
        t_x += tgroup_d;

        t4button = new Checkbox("50", totalGroup, false);
        t4button.reshape(left() + t_x, top() + tgroup_y,
        tgroup_w, tgroup_h);
        t4button.setBackground(Color.lightGray);
        add(t4button);
        t_x += tgroup_d;

        t5button = new Checkbox("100", totalGroup, false);
        t5button.reshape(left() + t_x, top() + tgroup_y,
        tgroup_w, tgroup_h);
        t5button.setBackground(Color.lightGray);
        add(t5button);
        t_x += tgroup_d;

        // Runs last because it calls `setState` on all ten checkboxes, which must exist by then.
        showCurrent();
    }

    private void init(int width, int height) {
        setTitle("Simple Settings - WebZinger");
        size();
        HUtil.debugo(" Insets top:" + insets().top);
        HUtil.debugo(" Insets left:" + insets().left);
        // Sets `x_offset` and `y_offset` from the stored mode before any control is placed.
        frameset(ImOEnvir.e_pmode, ImOEnvir.e_pmode_x, ImOEnvir.e_pmode_y);
        repaint();
    }

    public boolean handleEvent(Event evt) {
        // Closing the window hides it, tells any registered listener with `CLOSE_FRAME` and this
        // class's `notify_base`, then disposes the frame.
        if (evt.id == Event.WINDOW_DESTROY) {
            hide();
            if (notify != null)
                notify.notify(false,CLOSE_FRAME, notify_base);
            
            HUtil.dispose(this);

            return true;
        }
        // Record waits half a second, with interruptions ignored, then hides the frame, saves the
        // selections and disposes it; no listener is notified on this path.
        if ( (evt.id == Event.ACTION_EVENT)
        && (evt.target == recordbutton)) {
            try {
                Thread.sleep(500);
            } catch (Exception e) {
            }
            hide();
            getWriteCurrent();  // save values in main environ
            HUtil.dispose(this);
            return true;
        }

        if ((evt.id == Event.ACTION_EVENT)
        && (evt.target == advancedbutton)) {
            // Selections are saved before the advanced window opens, so `ImOEnvir` already holds
            // them; this frame stays shown and passes itself as the last constructor argument.
            getWriteCurrent();
            Image background =
            wzpictures.get(wzpictures.ip_aset);
            ASetFrame asetframe = new ASetFrame(background, 0, 0, this);
            if (asetframe == null) {
                return false;
            }
            asetframe.frameset(ImOEnvir.e_pmode,
            ImOEnvir.e_pmode_x, ImOEnvir.e_pmode_y);
            asetframe.show();
            return true;
        }
        return super.handleEvent(evt);
    }

    private static String CopyRight = "Copyright, 1996,1997 Example Software, Inc. All rights reserved.";

    /**
     * `notify_base` marks this frame as the sender in `notify` calls, and `CLOSE_FRAME` is the
     * only command it sends.
     */
    public static int notify_base = 19840;
    HNotify notify;

    public static int CLOSE_FRAME = 1;

    public SSetFrame(Applet host, URL url,
    int width, int height,
    HNotify notify) {
        this(host, url, width, height);
        this.notify = notify;
    }

    public SSetFrame(Image background, int width, int height, HNotify notify) {
        this(background, width, height);
        this.notify = notify;
    }

    /**
     * Only stores the mode and offsets and repaints; controls already added keep the positions
     * computed when they were built.
     */
    public void frameset(int framemode,
    int x_offset, int y_offset) {
        this.framemode = framemode;
        this.x_offset = x_offset;
        this.y_offset = y_offset;
        repaint();
    }

    /**
     * Mirrors the stored picture size and entry count into the checkboxes; a stored value that
     * matches none of the five choices leaves that row with nothing selected.
     */
    void showCurrent() {
        showCurrentPictureSize(ImOEnvir.e_image_min);
        showTotal(ImOEnvir.e_entries_max);
        frameset(ImOEnvir.e_pmode,
        ImOEnvir.e_pmode_x, ImOEnvir.e_pmode_y);
        repaint();
    }

    /**
     * The picture size and entry count are written first, so the search limit is derived from the
     * new values rather than the old ones.
     */
    void getCurrent() {
        ImOEnvir.e_image_min = getCurrentPictureSize();
        ImOEnvir.e_entries_max = getCurrentTotal();
        ImOEnvir.e_search_max =
        getCurrentBest(ImOEnvir.e_image_min, ImOEnvir.e_entries_max);

    }
    
     void getWriteCurrent() {
        getCurrent();
        ImOEnvir.write();
     }

    // search limit derived from the minimum picture size and the wanted number of entries
    private int getCurrentBest(int picture, int total) {
        // Pictures of at least 8000 use lower entry thresholds; for example, 15 entries gives
        // `SSize2` (70) at 8000, but `SSize1` (40) at 4000 because 15 <= 15.
        if (picture >= 8000) {
            if (total <= 11) {
                return SSize1;
            } else if (total <= 30) {
                return SSize2;
            } else if (total <= 50) {
                return SSize3;
            } else {
                return SSize4;
            }
        } else {
            if (total <= 15) {
                return SSize1;
            } else if (total <= 40) {
                return SSize2;
            } else if (total <= 80) {
                return SSize3;
            } else {
                return SSize4;
            }
        }
    }

    private int getCurrentPictureSize() {
        // Boxes are checked in row order; if none is selected, the stored `ImOEnvir.e_image_min`
        // is returned unchanged.
        if (p1button.getState() == true)
            return 0;
        if (p2button.getState() == true)
            return 2000;
        if (p3button.getState() == true)
            return 4000;
        if (p4button.getState() == true)
            return 8000;
        if (p5button.getState() == true)
            return 15000;
        return ImOEnvir.e_image_min;

    }

    private int getCurrentTotal() {
        // As with the picture row, no selection falls back to the stored `ImOEnvir.e_entries_max`.
        if (t1button.getState() == true)
            return 7;
        if (t2button.getState() == true)
            return 15;
        if (t3button.getState() == true)
            return 25;
        if (t4button.getState() == true)
            return 50;
        if (t5button.getState() == true)
            return 100;
        return ImOEnvir.e_entries_max;
    }

    private void showCurrentPictureSize(int picturesize) {
        HUtil.debugo(" showCurrentPictureSize:" + picturesize);
        // The row is cleared first, and only an exact match with 0, 2000, 4000, 8000 or 15000
        // selects a box.
        clearPictureSize();

        if (picturesize == 0)
            p1button.setState(true);
        if (picturesize == 2000)
            p2button.setState(true);
        if (picturesize == 4000)
            p3button.setState(true);
        if (picturesize == 8000)
            p4button.setState(true);
        if (picturesize == 15000)
            p5button.setState(true);
    }

    private void clearPictureSize() {
        p1button.setState(false);
        p2button.setState(false);
        p3button.setState(false);
        p4button.setState(false);
        p5button.setState(false);
        return;
    }

    private void showTotal(int total) {
        HUtil.debugo(" showTotal:" + total);

        // Only an exact match with 7, 15, 25, 50 or 100 selects a box after clearing.
        clearTotal();
        if (total == 7)
            t1button.setState(true);
        if (total == 15)
            t2button.setState(true);
        if (total == 25)
            t3button.setState(true);
        if (total == 50)
            t4button.setState(true);
        if (total == 100)
            t5button.setState(true);
    }

    private void clearTotal() {
        t1button.setState(false);
        t2button.setState(false);
        t3button.setState(false);
        t4button.setState(false);
        t5button.setState(false);
        return;
    }

    /**
     * Acts only when `from` equals `ASetFrame.notify_base`. `UPDATE_SETTINGS` reloads the
     * checkboxes from `ImOEnvir`, `EXIT_SETTINGS` closes this frame as a window close does, and
     * any other command only logs a status line.
     */
    public void notify(boolean changed,
    int commands, int from) {
        HUtil.status(" SSetFrame.notify:" + from);
        if (from == ASetFrame.notify_base) {
            HUtil.status(" From advanced State:" + changed);
            switch (commands) {
                default:
                    HUtil.status(" Close Advanced Settings Window");
                    break;
                case ASetFrame.UPDATE_SETTINGS:
                    showCurrent();
                    return;
                case ASetFrame.EXIT_SETTINGS:
                    // this sequence will close current window and move back to the Main Settings Window
                    hide();
                    if (notify != null)
                        notify.notify(false,CLOSE_FRAME, notify_base);
                    HUtil.dispose(this);

                    return;
            }
        }
    }

}
