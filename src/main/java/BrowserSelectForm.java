/*
 * Window that lets the user choose the browser path stored in ImOEnvir.e_browser. The constructor
 * lays out fixed-position controls, fills the list from FileDefaultChoiceClass and shows itself,
 * and handleEvent routes each button to its handler. Picking a row, finding a file, or choosing
 * separate (an empty path) saves the choice through ImOEnvir.write. These handlers and Cancel then
 * hide the window, call notify with true, 0 and notify_base, and disable it.
 */
import java.awt.Button;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;

public class BrowserSelectForm extends Frame {
	Label label2;
	Label label1;
	Button FindBrowserButton;
	List PathList;
	Button OKButton;
	Button CancelButton;
	Button SeparateButton;
	FileDefaultChoiceClass filechoice;
void SeparateButton_Clicked(Event event) {

	// Separate Browser
	ImOEnvir.e_browser = "";
	ImOEnvir.write();

	hide();
    notify.notify(true,0, notify_base);
   	disable();
}

void OKButton_Clicked(Event event) {
	if (PathList.getSelectedItem() != null && PathList.getSelectedItem().length() > 0) {
		int loc =  PathList.getSelectedIndex();
		// The row index selects the path directly from dfc_loc; this holds because make_list adds
		// rows in the same order as the dfc arrays.
		ImOEnvir.e_browser = filechoice.dfc_loc[loc].trim();
		ImOEnvir.write();
	}

	hide();
	notify.notify(true,0,notify_base);
	disable();
}

void CancelButton_Clicked(Event event) {
	hide();
    notify.notify(true,0, notify_base);
	disable();
}

void FindBrowserButton_Clicked(Event event) {
	FindBrowser();
	disable();
}

public BrowserSelectForm() {
	super();
	setLayout(null);
	// addNotify creates the peer first, so that insets() returns real border sizes for the layout
	// below.
	addNotify();
	resize(insets().left + insets().right + 578,insets().top + insets().bottom + 367);
	label2 = new Label("like to use with WebZinger:");
	label2.reshape(insets().left + 36,insets().top + 72,420,36);
	add(label2);
	label1 = new Label("Please enter the browser from the list below that you would ");
	label1.reshape(insets().left + 36,insets().top + 24,420,36);
	add(label1);
	FindBrowserButton = new Button("or push here to find your selected browser yourself:");
	FindBrowserButton.reshape(insets().left + 24,insets().top + 250,528,41);
	add(FindBrowserButton);
	PathList = new List(0,false);
	add(PathList);
	PathList.reshape(insets().left + 24,insets().top + 144,528,71);
	OKButton = new Button("OK");
	OKButton.reshape(insets().left + 480,insets().top + 12,76,37);
	add(OKButton);
	CancelButton = new Button("Cancel");
	CancelButton.reshape(insets().left + 480,insets().top + 72,73,38);
	add(CancelButton);
	SeparateButton = new Button("Push here to keep Playback and Record as separate applications");
	SeparateButton.reshape(insets().left + 24,insets().top + 240,527,36);
	setTitle("Select WebZinger(tm) Browser:");
	extensions();
}
	public BrowserSelectForm(String title) {
		this();
		setTitle(title);
	}
	public synchronized void show() {
		// Every show places the window at 50, 50.
		move(50, 50);
		super.show();
	}
	public boolean handleEvent(Event event) {
		// Closing the window only hides it and sends no notification.
		if (event.id == Event.WINDOW_DESTROY) {
			hide();
			return true;
		}
		
		if ((event.target == FindBrowserButton) && (event.id == Event.ACTION_EVENT)) {
			FindBrowserButton_Clicked(event);
			return true;
		}

		if ((event.target == CancelButton) && (event.id == Event.ACTION_EVENT)) {
			CancelButton_Clicked(event);
			return true;
		}

		if ((event.target == OKButton) && (event.id == Event.ACTION_EVENT)) {
			OKButton_Clicked(event);
			return true;
		}

		if ((event.target == SeparateButton) && (event.id == Event.ACTION_EVENT)) {
			SeparateButton_Clicked(event);
			return true;
		}
		return super.handleEvent(event);
	}

		public static int notify_base = 21111;
		HNotify notify;
		
		private void extensions() {
			filechoice = new FileDefaultChoiceClass("imobrows",HEnvir.e_os);
			make_list();
			// Preselects the first row, if there is one, so OK has a selection by default.
			if(PathList.countItems() > 0) PathList.select(0);
			show();
		}
		private int make_list() {
		    int loop=0;
			try {
			     for(loop=0;loop < filechoice.count();loop++) {
					  String dt;
					  // Each row reads "tag - path", built from the same index of the two arrays.
					  dt = ""+filechoice.dfc_tag[loop]+" - "+filechoice .dfc_loc[loop];
					  PathList.addItem(dt);

			    } 
			}
            catch (Exception i) {
					// If reading the entries fails partway, the rows added so far stay in the list
					// and their count is returned.
					HUtil.status("BrowserSelect Found Entries:"+loop);
					return loop;
			}
			return filechoice.count();
		}
		private void FindBrowser() {
			FileDialog dlg = new FileDialog(this, " Select Browser for Playback..");
			// show on a FileDialog blocks until the user picks a file or cancels.
			dlg.show();
			HUtil.status(" AFTER DIALOG ");
			HUtil.status(" GetDirectory:" + dlg.getDirectory());
			HUtil.status(" GetFile:" + dlg.getFile());
			// String concatenation turns a null file into the text "null", so the length test
			// alone would not catch a cancel.
			String path = dlg.getDirectory() + dlg.getFile();
			path = path.trim();
			// a cancelled dialog returns no file
			if (dlg.getFile() != null && path.length() > 0) {
			       ImOEnvir.e_browser = path;
				   ImOEnvir.write();
			}
			hide();
			notify.notify(true,0,notify_base);
			disable();
		}

	public BrowserSelectForm(HNotify Nfy) {
		this();
		notify = Nfy;
	}
}
