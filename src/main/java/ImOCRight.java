import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;

public class ImOCRight extends Frame{
private static String CopyRight=
        "Copyright, 1996,1997 Brightwave, Inc. All rights reserved.";
 /**
  * The labels are built in picture mode as well, because paint() reads the text of version, label3
  * and labelpat.
  */
 boolean cright_picture=false; 
 Label label1;
 Label labeltm;
 Label label2;
 Label label3;
 Label version;
 Label labelpat;

public ImOCRight(String product_name){
this(product_name,"");
}      
public ImOCRight(String product_name,String version_str){
 this(product_name,version_str,false);      
}
public ImOCRight(String product_name,String version_str,boolean cright_picture){
 super("ImOCRight window");
 this.cright_picture=cright_picture;
 if(cright_picture){
   // Image setup through ImOEnvir runs only in picture mode. paint() then depends on
   // ImOEnvir.display_product and display_company.
   ImOEnvir.setup_images(null,this);
   repaint();
 }
 // With a null layout, every label's place comes only from its reshape call. addNotify creates the
 // native peer first, so insets() returns the real border sizes added to every offset below.
 setLayout(null);
 addNotify();
 // The content area is 450 by 250, plus the frame borders.
 resize(insets().left + insets().right + 450, insets().top + insets().bottom + 250);
// label1
 label1 = new java.awt.Label("Brightwave",Label.CENTER);
 label1.setFont(new Font("Helvetica", Font.BOLD, 18));
 if(!cright_picture)add(label1);
 label1.reshape(insets().left + 24,insets().top + 95,343,30);
// labeltm
 labeltm = new java.awt.Label("tm ",Label.CENTER);
 labeltm.setFont(new Font("Helvetica", Font.BOLD, 12));
 if(!cright_picture)add(labeltm);
 labeltm.reshape(insets().left + 185,insets().top + 21,70,12);
// label2
 label2 = new java.awt.Label(product_name,Label.CENTER);
 label2.setFont(new Font("Helvetica", Font.ITALIC, 34));
 if(!cright_picture)add(label2);
 label2.reshape(insets().left + 15,insets().top + 25,400,60);
// label3
 label3 = new java.awt.Label("Copyright, 1996, 1997 All rights reserved. ",Label.CENTER);
 label3.setFont(new Font("Helvetica", Font.BOLD, 12));
 if(!cright_picture)add(label3);
 // In picture mode the labels are never added, so these lower positions have no visible effect;
 // paint() uses its own coordinates instead.
 if(!cright_picture)
  label3.reshape(insets().left + 17,insets().top + 135,350,15);
 else
  label3.reshape(insets().left + 17,insets().top + 175,350,15);
// labelpat
 labelpat = new java.awt.Label("U.S. Patent pending.",Label.CENTER);
 labelpat.setFont(new Font("Helvetica", Font.BOLD, 12));
 if(!cright_picture)add(labelpat);
 if(!cright_picture)
    labelpat.reshape(insets().left + 17,insets().top +155,350,15);
 else
    labelpat.reshape(insets().left + 17,insets().top +200,350,15);
// version
 version = new java.awt.Label(version_str,Label.CENTER);
 version.setFont(new Font("Helvetica", Font.BOLD, 12));
 if(!cright_picture)add(version);
 version.reshape(insets().left + 56,insets().top +70,273,20);

setTitle(" Brightwave Copyright Notice ");
setBackground(Color.white);
label1.setBackground(Color.white);
labeltm.setBackground(Color.white);
label2.setBackground(Color.white);
label3.setBackground(Color.white);
version.setBackground(Color.white);
 }

/**
 * Every call puts the window back at screen point (75,100) and requests a repaint, so picture mode
 * draws its content.
 */
public synchronized void show(){
move(75,100);
repaint();
super.show();
}
public boolean handleEvent(Event evt) {
   // Closing the window only hides it, so it can be shown again. Returning true keeps the event
   // from going any further.
   if (evt.id == Event.WINDOW_DESTROY) {
	hide();
	return true;
   }
   return super.handleEvent(evt);
}

public void paint(Graphics g)
{
 if(g==null) return;
 if(cright_picture){
   // picture mode: the labels are not added, their text is drawn here
   g.setFont(new Font("Helvetica", Font.BOLD, 12));
   ImOEnvir.display_product(g,insets().left +123,insets().top+10);
   g.drawString(version.getText(),insets().left +148,insets().top +70);
   g.drawString(label3.getText(),insets().left +  93,insets().top +100);
   ImOEnvir.display_company(g,
        insets().left +  133,insets().top +  120);
   g.drawString(labelpat.getText(),insets().left +133,insets().top +190);
 }
}

}
