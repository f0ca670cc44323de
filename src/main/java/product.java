/*
 * Stores a string together with a checksum of it in a small binary file and later checks such
 * files. code_to computes the checksum of the held string and writes the version, checksum and
 * string; check reads a file back and passes when the stored checksum equals one recomputed from
 * the stored string. The fields code, uncoded and iver are shared state that each successful read
 * overwrites, so one object reflects the last file it loaded.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/*
   File class
   General io supporting stream based utility functions
   This class reads and writes (ascii/utf) strings
   to a an uncoded  file that is usually coded as a binary auth file
*/
public class product {

static public void main (String[] args) {
  String sarg = "WZDEF"; 

  // Only exactly one argument replaces the default string; no arguments or several leave the
  // default in place.
  if (args != null && args.length == 1) sarg = args[0];
  ImOEnvir.setup("ImaginOn");
  product pp = new product (sarg);
  pp.code_to("c:\\imaginon\\dev\\wzver11\\wz.dat");
}

   private String uncoded;
   private long code;
   private boolean valid = false;
   private int iver = 1;
   private long OFFSET = 4567;

   // checksum: sum of the characters plus their positions, plus OFFSET
   private long codeit(String str) {

     StringBuffer buffer = new StringBuffer (str);
     char ch;
     int pos = 0;
     long longval = 0;
     Integer int1 = new Integer(pos);

     // Each character adds its numeric value and its index, so "AB" gives 65+0 + 66+1 = 132, then
     // 4699 once OFFSET is added; an empty string gives just OFFSET.
     for (int i = 0 ; i < buffer.length() ; i++) {
        ch = buffer.charAt(i);
        longval = longval + (new Integer(ch)).intValue();
        longval += i;
     }
     longval += OFFSET;
     return longval;
   } // end-code
 
      public product () {
      }
      public product (String str) {
        this ();
        uncoded = str;
      }
      String  who () {
        return uncoded;
      }
      
      public boolean code_to (String out, String uncode_)
      {
        uncoded  = uncode_;
        code = codeit(uncoded);  
        return out (out);
      }
      public boolean code_to (String out)
      {
        code = codeit(uncoded);  
        return out (out);
      }
      public boolean check (String str) {
         // Tries three places in order: the document file, then the name under the e_base and
         // e_sfile prefixes, then HEnvir.path of the name. It passes on the first file that loads
         // and matches.
         if(code_doc_check(str)) return true;
         if(code_check(HEnvir.e_base+HEnvir.e_sfile+str)) return true;
         if(code_check(HEnvir.path(str))) return true;
         return false;
      }
      public boolean code_check (String file) {
        if (!in(file)) return false;
        // Compares the loaded checksum with one recomputed from the loaded string, so any file
        // whose checksum was produced by codeit for its own string passes.
        if(codeit(uncoded) == code) return true;  
        return false;
      } // code_check
      public boolean code_doc_check (String file) {
        if (!in_doc(file)) return false;
        if(codeit(uncoded) == code) return true;  
        return false;
      } // code_doc_check
      private boolean out (String file) {
        DataOutputStream ds;
        OutputStream os;
        try {
          os = SecurityWrapper.fileOutputStream(file);
          ds = new DataOutputStream (os);
          output (ds,code,uncoded);
          ds.close();
          return true;
        } catch (Exception e) {
        }
        return false;
      } // out
      private boolean output (DataOutputStream odata, long lcode_, String sunc_)
      {
        try {
          // This field order is the file format: int version, long checksum, then a modified UTF-8
          // string. input reads them back in the same order.
          odata.writeInt(iver);  
          odata.writeLong(lcode_);  
          odata.writeUTF(sunc_);  
          return true;
        } catch (Exception e) {
        }
        return false;
      } // output
      private boolean in (String file) 
      {
        InputStream is;
        DataInputStream ds;
        try {
          is = SecurityWrapper.fileInputStream(file);
          ds = new DataInputStream (is);
          input (ds);
          ds.close();
          return true;
        } catch (Exception e) {
        }
        return false;
      } // end in()
      private boolean in_doc (String file) 
      {
        DataInputStream ds;
        try {
          ds = HUtil.opendocFile(file);
          input (ds);
          ds.close();
          return true;
        } catch (Exception e) {
        }
        return false;
      } // end in_doc()
      private boolean input (DataInputStream idata)
      {
        int ii = 0;
        long lcode_ = 0;
        String iunc_;
          try {
            ii = idata.readInt();  
            lcode_ = idata.readLong();
            iunc_ = idata.readUTF();
          } catch (Exception e) { return false;}
        // The fields are assigned only after all three reads succeed, so a short or broken file
        // leaves the earlier values in place.
        code = lcode_; 
        uncoded = iunc_;
        iver = ii;
        return true;
      } // end input()
} // product
