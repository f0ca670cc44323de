/*
 * Shows a license text in a fixed-layout AWT window with Accept and Decline buttons. The file
 * constructor loads the text through HUtil.get_file_text and trims it. When a positive expected
 * size is given, it compares the trimmed length to that size. A missing file or a wrong length
 * replaces the text with a notice and clears legalOK. Accept then notifies the HNotify and hides
 * the window, while Decline, or Accept after a failed check, ends the process.
 */
import java.awt.Button;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;

public class LegalFrame extends Frame {
  /**
   * Sent as the third notify argument on acceptance. Because it is static, the one value applies
   * to every frame.
   */
  public static int notify_base = 6110;
  private int legalSize;
  private String legalPayTo = "";
  private String legalFileName;
  private HNotify legalNotify;
  /**
   * Stays true unless the file constructor finds the text missing or of the wrong length.
   */
  private boolean legalOK = true;

  Button DeclineButton;
  Button AcceptButton;
  TextArea textArea1;
  Label label1;
  TextArea textArea2;

  void AcceptButton_Clicked(Event event) {
    // A failed check turns Accept into Decline, so an invalid text cannot be accepted.
    if (!legalOK)
        DeclineButton_Clicked(event);                                          
    else {
        if (legalNotify != null)
    	      legalNotify.notify(true, 0, notify_base);
        hide();
        disable();
    }
  }    

  void DeclineButton_Clicked(Event event) {
    hide();
    System.exit(0);
    disable();
  }    



  public LegalFrame() {
    setLayout(null);
    // addNotify creates the native peer first, so insets() returns the real border sizes used in
    // the sizes and positions below.
    addNotify();
    resize(insets().left + insets().right + 565,
           insets().top + insets().bottom + 361);
    DeclineButton = new Button("Decline");
    DeclineButton.reshape(insets().left + 468, insets().top + 204, 62, 24);
    add(DeclineButton);
    AcceptButton = new Button("Accept");
    AcceptButton.reshape(insets().left + 384, insets().top + 204, 71, 24);
    add(AcceptButton);
    textArea1 = new TextArea();
    textArea1.reshape(insets().left + 12, insets().top + 12, 540, 168);
    add(textArea1);
    label1 = new Label("To Purchase Software:");
    label1.reshape(insets().left + 24, insets().top + 192, 198, 24);
    label1.setFont(new Font("Dialog", Font.BOLD, 14));
    add(label1);
    textArea2 = new TextArea();
    textArea2.reshape(insets().left + 24, insets().top + 228, 336, 128);
    add(textArea2);
    setTitle("");
  }

  public LegalFrame(String title) {
    this();
    setTitle(title);
  }

  /**
   * This one displays the legal stuff.
   * Title is the title.
   * Filename is the file to display
   * Size is the size this file should be (for security reasons) and 0 ignores.
   * Notify is what to call if this file is accepted.
   */
   public LegalFrame(String title, String file, int size, String payTo, HNotify notify) {
     this();
     setTitle(title);
     legalPayTo = payTo;
     legalSize = size;
     legalFileName = file;
     String s = null;  // Stuff to display:
     String fin = null;
     legalNotify = notify;
     s = HUtil.get_file_text(file);
     if ((s == null)) {
       legalOK = false;
       fin = " There is an invalid license agreement display.";
     }
     else {
       // Trimming happens before the size check, so the expected size counts the text without its
       // leading and trailing whitespace.
       fin = s.trim();
       // Example: an expected size of 1200 against 1199 trimmed characters fails the check. A size
       // of 0 or less skips the check entirely.
       if ((legalSize != fin.length()) && legalSize > 0) {
         legalOK = false;
         fin = " There is an invalid license agreement display.";
       }
     }
     if (!(fin == null))
       textArea1.setText(fin);
     if (!(fin == null))
       textArea2.setText(legalPayTo);
   }

   public synchronized void show() {
     move(25,25);
     super.show();
   }

   public boolean handleEvent(Event event) {
     // Closing the window only hides it; it neither sends the notify nor exits.
     if (event.id == Event.WINDOW_DESTROY) {
       hide();
       return true;
     }
    else if (event.target == DeclineButton && event.id == Event.ACTION_EVENT) {
         DeclineButton_Clicked(event);
         return true;
       }
    else if (event.target == AcceptButton && event.id == Event.ACTION_EVENT) {
         AcceptButton_Clicked(event);
         return true;
       }
    return super.handleEvent(event);
   }
}
