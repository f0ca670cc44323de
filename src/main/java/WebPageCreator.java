/*
 * Fetches one web page, screens it, and turns it into a playable item made of local files. The
 * short put fetches the page text and parses its links and images into lists. The long put runs
 * it, then may ask the search info's interface to accept the page, and picks the first image whose
 * size is in range. It writes a header file and copies the image, audio and movie to local names
 * built from the prefix n, then makeItem fills the inherited play list. return_code records how
 * far the long put got, and most failures as well as success are reported through the notifier
 * when one is given.
 */
import java.net.URL;

public class WebPageCreator extends WebPageItem {

    private static String CopyRight = "Copyright, 1996,1997 Example Corp. All rights reserved.";

    /**
     * Cap on the links parsed from a page; the constructor replaces this default with
     * ImOEnvir.e_max_urls.
     */
    private int MAXURLS = 6;
    /**
     * Cap on the image references parsed from a page.
     */
    static final int MAXPIX = 50;

    // item types
    final int imGRAPH = 1;
    final int imAUDIO = 2;
    final int imMOVIE = 3;
    final int imJAVA = 4;
    final int imTEXT = 5;
    final int imWEBPAGE = 6;
    final int imDIRECTTEXT = 7;
    final int imIAMOVIE = 8;

    /**
     * select_image_string accepts an image of size s when image_minimum <= s < image_maximum; the
     * constructor and the long put overwrite these defaults.
     */
    public int image_minimum = 1000;
    public int image_maximum = 100000;

    /**
     * A page longer than this many characters makes the short put fail with return_code 2.
     */
    public int html_maximum = 50000;

    // extensions of types
    public String ext_html = ".html";
    public String ext_hdr = "h.html";
    public String ext_aud = "a";
    public String ext_mov = "m";

    public String template_file = "template.html";

    /**
     * Passed as the third argument of every notify call.
     */
    public static final int notify_base = 3300;

    /**
     * Set before each stage, so after a failed check it names the stage that failed; it becomes 0
     * only after makeItem.
     */
    public int return_code;

    // internal state
    private LList wpc_urllist;
    private LList wpc_imagelist;
    private String wpc_header_file;
    private String wpc_image_file;
    private String wpc_html_file;
    /**
     * URL of the page last fetched; image, audio and movie references are made full against it.
     */
    private URL wpc_base_path;
    private String wpc_title;
    private String wpc_text;
    private String wpc_url;
    /**
     * Page text from the last fetch; null when the fetch failed.
     */
    private String wpc_source_file;
    private String wpc_movie_file;
    private String wpc_audio_file;

    /**
     * True when the page URL equals the forced string; it skips interface evaluation and lets an
     * image of any size pass.
     */
    private boolean wpc_need_to_force = false;

    /**
     * Running sum of the sizes of chosen images; the constructor leaves it at 0 and
     * select_image_string only adds to it.
     */
    public long wpc_size;

    /**
     * Starts with empty lists and names, then takes the image size range and link cap from
     * ImOEnvir, overriding the field initializers.
     */
    public WebPageCreator() {
        wpc_urllist = new LList();
        wpc_imagelist = new LList();
        wpc_header_file = "";
        wpc_image_file = "";
        wpc_audio_file = "";
        wpc_movie_file = "";
        wpc_html_file = "";
        wpc_base_path = null;
        wpc_title = "";
        wpc_text = "";
        wpc_url = null;
        wpc_source_file = "";

        image_minimum = ImOEnvir.e_image_min;
        image_maximum = ImOEnvir.e_image_max;
        MAXURLS = ImOEnvir.e_max_urls;
        HUtil.status(" Max urls per page:" + MAXURLS);
        HUtil.status(" Image Sizes:" + image_minimum + " to:" + image_maximum);
    }

    /**
     * Fetches at most e_max_html of page text, then fails with return_code 1 on null, 2 when
     * longer than html_maximum and 3 when empty; e.g. a 60000-character page with html_maximum
     * 50000 fails with 2. On success return_code is 4 and the link and image lists are rebuilt.
     */
    public boolean put(int number, URL base_path) {
        HtmlUtil h = new HtmlUtil();
        wpc_base_path = base_path;
        HUtil.gc();
        HUtil.system(" starturl:" + number + "  " + wpc_base_path);
        wpc_source_file = HtmlUtil.fetch_text(wpc_base_path, ImOEnvir.e_max_html);
        HUtil.system(" endurl:" + number + "  " + wpc_base_path);

        if (wpc_source_file != null) {
            HUtil.system(" size:" + wpc_source_file.length());
        } else {
            HUtil.system(" size:" + "null");
        }
        HUtil.gc();

        return_code = 1;
        if (wpc_source_file == null) {
            return false;
        }

        return_code = 2;
        if (wpc_source_file.length() > html_maximum) {
            return false;
        }

        return_code = 3;
        if (wpc_source_file == null || wpc_source_file.length() <= 0) {
            return false;
        }
        // got the big string, now process it
        // parse out the links and images from the web page

        return_code = 4;
        HUtil.status(" Source File Length:" + wpc_source_file.length());
        // Links are capped at MAXURLS and images at MAXPIX; both parsers get the base path.
        wpc_urllist = h.GetURLs(wpc_base_path, wpc_source_file, MAXURLS);
        wpc_imagelist = h.GetIMAGEs(wpc_base_path, wpc_source_file, MAXPIX);
        return true;
    }

    /**
     * Runs the short put and then each stage in order: evaluation, image choice, stream
     * references, header file, image copy, debug copy, audio and movie copies, makeItem. n is the
     * prefix for every local file name.
     */
    public boolean put(int number, HNotifyPlus np, URL uobj, String n, ImOSrchInfo is) {
        wpc_need_to_force = false;
        // if the url is the forced one, handle it
        HUtil.debugo(" is.is_forced_string:" + is.is_forced_string);
        HUtil.status(" url to string:" + uobj.toString());
        // Only an exact text match with is_forced_string forces the node; a null forced string
        // never matches.
        if (is.is_forced_string == null || is.is_forced_string.compareTo(uobj.toString()) != 0) {
        } else {
            HUtil.status(" FORCE NODE:" + uobj);
            wpc_need_to_force = true;
        }
        // The search's image limits replace the environment ones for this and later calls on this
        // object.
        image_minimum = is.is_image_min;
        image_maximum = is.is_image_max;
        // get the web pages and reformat them
        // fill up the local cache directory with what we want
        HUtil.status(" URL:" + uobj);
        // is_exit is polled between stages so the work can be stopped; these exits return false
        // without notifying and leave return_code as it was.
        if (is.is_exit) {
            HUtil.status(" Forced exit1, thread:" + number);
            return false;
        }
        if (!put(number, uobj)) {
            HUtil.status(" RETURN CODE:" + return_code);
            if (np != null) {
                np.notify(false, number, notify_base, this);
            }
            return false;
        }
        if (is.is_exit) {
            HUtil.status(" Forced exit2, thread:" + number);
            return false;
        }

        HUtil.status(" FILE SIZE:" + wpc_source_file.length());
        HUtil.gc();

        // how do we evaluate this file?
        // ask interface

        if (ImOEnvir.e_evaluate && !wpc_need_to_force) {

            return_code = 14;
            if (is != null && is.is_interface != null) {
                if (!is.is_interface.accept(wpc_source_file, is, null)) {
                    // throw this page away
                    if (!ImOEnvir.e_sitezinger) {
                        wpc_urllist.Clear();
                        HUtil.status(" >> Dead End Tree Found");
                    }

                    HUtil.status(" RETURN CODE:" + return_code);
                    if (np != null) {
                        np.notify(false, number, notify_base, this);
                    }
                    return false;
                }
            }
        }

        return_code = 5;
        if (is.is_exit) {
            HUtil.status(" Forced exit3, thread:" + number);
            return false;
        }
        HtmlUtil h = new HtmlUtil();
        HUtil.gc();

        URL image;
        image = select_image(wpc_base_path, wpc_imagelist);

        HUtil.status(" ImageURL:" + image);
        // An image is required only when image_minimum > 0; with 0 the page goes on and the
        // graphic node gets the current image name, empty on first use.
        if (image_minimum > 0) {
            if (image == null) {
                HUtil.status(" RETURN CODE:" + return_code);
                if (np != null) {
                    np.notify(false, number, notify_base, this);
                }
                return false;
            }
        }
        return_code = 6;
        if (is.is_exit) {
            HUtil.status(" Forced exit4, thread:" + number);
            return false;
        }

        String audio = null;
        String movie = null;

        // In stream mode a missing audio or movie reference fails the page only when the matching
        // needed flag is set.
        if (ImOEnvir.e_stream_mode) {
            System.out.println("STREAM");
            audio = StreamHtmlUtil.getAudio(wpc_base_path, wpc_source_file);
            if (audio == null) {
                if (ImOEnvir.e_audio_needed) {
                    HUtil.status(" RETURN CODE:" + return_code);
                    if (np != null) {
                        np.notify(false, number, notify_base, this);
                    }
                    return false;
                }
            }
            return_code = 16;
            if (is.is_exit) {
                HUtil.status(" Forced exit5, thread:" + number);
                return false;
            }

            movie = StreamHtmlUtil.getMovie(wpc_base_path, wpc_source_file);
            if (movie == null) {
                if (ImOEnvir.e_movie_needed) {
                    HUtil.status(" RETURN CODE:" + return_code);
                    if (np != null) {
                        np.notify(false, number, notify_base, this);
                    }
                    return false;
                }
            }
            return_code = 17;
            if (is.is_exit) {
                HUtil.status(" Forced exit6, thread:" + number);
                return false;
            }
        }
        HUtil.gc();
        // The header is built from template_file and the page text into the local path of n plus
        // "h.html".
        wpc_header_file = n + ext_hdr;
        HUtil.status(" Header File:" + wpc_header_file);
        h.create_header_file(template_file, HEnvir.path(wpc_header_file), wpc_source_file);

        HUtil.gc();

        if (image == null) {
        } else {
            // The image is saved as n plus the extension of its URL; a failed copy notifies and
            // returns false.
            wpc_image_file = n + HtmlUtil.getextension(image.toString());
            HUtil.status("----- IMAGE FILE:" + wpc_image_file);
            HUtil.system(" startimage:" + number + "  " + image);
            if (!HtmlUtil.copyURL(HEnvir.path(wpc_image_file), image)) {
                HUtil.system(" endimagefalse:" + number + "  " + image);
                if (np != null) {
                    np.notify(false, number, notify_base, this);
                }
                HUtil.status(" RETURN CODE:" + return_code);
                return false;
            }
        }
        // Logged even when no image was chosen.
        HUtil.system(" endimagetrue:" + number + "  " + image);
        HUtil.gc();

        if (is.is_exit) {
            HUtil.status(" Forced exit7, thread:" + number);
            return false;
        }

        // for debugging
        return_code = 7;
        // The page text is saved as n plus ".html" only when the debug level is above 0.
        if (ImOEnvir.e_debug_level > 0) {
            wpc_html_file = n + ext_html;
            if (!HtmlUtil.write_text_file(HEnvir.path(wpc_html_file), wpc_source_file)) {
                HUtil.status(" RETURN CODE:" + return_code);
                if (np != null) {
                    np.notify(false, number, notify_base, this);
                }
                return false;
            }
        }
        HUtil.gc();

        if (is.is_exit) {
            HUtil.status(" Forced exit8, thread:" + number);
            return false;
        }

        // Audio and movie copy failures are only logged; the file name is already set, so makeItem
        // still adds the node.
        if (audio != null) {
            HUtil.status(" Fetch Audio File:" + audio);
            wpc_audio_file = n + ext_aud + HtmlUtil.getextension(audio);
            HUtil.status(" AUDIOFILE:" + wpc_audio_file);
            URL surl = HtmlUtil.makeFullURL(wpc_base_path, audio);
            if (surl != null) {
                if (!HtmlUtil.copyURL(HEnvir.path(wpc_audio_file), surl)) {
                    HUtil.status(" Audio failed download:" + surl);
                }
            }
        }
        if (is.is_exit) {
            HUtil.status(" Forced exit9, thread:" + number);
            return false;
        }

        return_code = 18;
        if (movie != null) {
            HUtil.status(" Fetch Movie File:" + movie);
            wpc_movie_file = n + ext_mov + HtmlUtil.getextension(movie);
            HUtil.status(" MOVIEFILE:" + wpc_movie_file);
            URL surl = HtmlUtil.makeFullURL(wpc_base_path, movie);
            if (surl != null) {
                if (!HtmlUtil.copyURL(HEnvir.path(wpc_movie_file), surl)) {
                    HUtil.status(" Movie failed download:" + surl);
                }
            }
        }

        if (is.is_exit) {
            HUtil.status(" Forced exit10, thread:" + number);
            return false;
        }

        // build the item structures
        return_code = 19;
        // return_code is 0 before the last exit check, so an exit here returns false with code 0.
        makeItem();
        return_code = 0;

        HUtil.status(" RETURN CODE:" + return_code);
        if (is.is_exit) {
            HUtil.status(" Forced exit11, thread:" + number);
            return false;
        }
        if (np != null) {
            np.notify(true, number, notify_base, this);
        }

        return true;
    }

    /**
     * Returns the full URL of the chosen image, or null when none qualifies.
     */
    public URL select_image(URL url, LList images) {
        String cp = select_image_string(url, images);
        if (cp == null) {
            return null;
        }
        return HtmlUtil.makeFullURL(url, cp);
    }

    /**
     * Walks the images in list order and returns the first whose size lies in range, or the first
     * sized one when forced, adding its size to wpc_size. With range 1000 to 100000, sizes 500
     * then 2000 pick the second. A reference that cannot be made a full URL ends the search with
     * null, as does a null or empty list.
     */
    private String select_image_string(URL url, LList images) {
        if (images == null) {
            return null;
        }
        if (images.Count() <= 0) {
            return null;
        }
        images.GetClear();
        boolean goon = true;
        String dir;
        String n;
        while (goon) {
            n = (String) images.GetNext();
            if (n == null) {
                goon = false;
            } else {
                dir = n;
                HUtil.status(" Image URL:" + dir);
                HUtil.status(" Current URL:" + url);
                URL ur = HtmlUtil.makeFullURL(url, dir);
                HUtil.status(" Image URL LONG:" + ur);
                if (ur != null) {
                    int siz = HtmlUtil.size(ur);
                    if ((siz >= image_minimum && siz < image_maximum) || wpc_need_to_force) {
                        wpc_size = wpc_size + siz;
                        return dir;
                    }
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    public void Debug() {
        HUtil.debugo(" WEBPAGECREATOR:");
        super.Debug();
    }

    /**
     * Sets the parameter to the page URL and adds the graphic first, then the header page, then
     * audio and movie only when their names are non-empty; wp_number is the list count, 2 to 4
     * after one call.
     */
    private boolean makeItem() {

        // procedure to create a valid item
        HUtil.status(" makeItem ");

        wp_param = wpc_base_path.toString();

        wp_playitems.Add(new WebPageNode(imGRAPH, wpc_image_file));
        wp_playitems.Add(new WebPageNode(imWEBPAGE, wpc_header_file));
        if (wpc_audio_file != null && wpc_audio_file.length() > 0) {
            wp_playitems.Add(new WebPageNode(imAUDIO, wpc_audio_file));
        }
        if (wpc_movie_file != null && wpc_movie_file.length() > 0) {
            wp_playitems.Add(new WebPageNode(imMOVIE, wpc_movie_file));
        }
        wp_number = wp_playitems.Count();

        wp_valid = true;
        return true;
    }

    /**
     * Links parsed by the last successful short put, possibly cleared by evaluation.
     */
    public LList getURLlist() {
        return wpc_urllist;
    }
}
