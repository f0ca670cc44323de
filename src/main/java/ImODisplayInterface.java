/*
 * Declares what a display component takes: a reset and setters for parameter, text, title, movie,
 * audio, image and web page. It also has a notify base and message codes 1 to 8, from exit through
 * play update.
 */
import java.awt.Image;

interface ImODisplayInterface{
static int notify_base=61100;
static int MSG_EXIT=1;
static int MSG_STOP=2;
static int MSG_RECORD=3;
static int MSG_PLAY=4;
static int MSG_PAUSE=5;
static int MSG_ONLINE=6;
static int MSG_ACTION=7;
static int MSG_PLAY_UPDATE=8;

public boolean init();
public void imo_reset();
public boolean imo_set_param(String param);
public boolean imo_set_text(String text);
public boolean imo_set_title(String title);
public boolean imo_set_movie(String name);
public boolean imo_set_audio(String name);
public boolean imo_set_image(Image img);
public void repaint();
public boolean imo_set_webpage(String url_address);
public void setTitle(String in);
public int getTextChars();
}
