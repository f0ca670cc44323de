/*
 * A list of URLs that refuses entries HtmlUtil.new_url reports as already present. It also tests
 * whether a URL or its host is known, and merges other lists while counting what was really added.
 */
import java.net.URL;

public class urlLList extends LList {
   private static String CopyRight = "Copyright, 1996,1997 Lumaworks, Inc. All rights reserved.";
     // encapsulate the add function
     public boolean Add (URL element_)
     {
       boolean bb;
       // The element is added only when new_url reports it new, so the return value tells callers
       // whether the list grew.
       bb = HtmlUtil.new_url (this,element_);
       if (!bb) return false;
       super.Add(element_);
       super.GetClear();
       return true;
     }

     public boolean compare (URL url_ )
     {
       boolean bb = !HtmlUtil.new_url (this,url_);
       super.GetClear();
       return bb;
     } // test to see if a given url is in the list

     public boolean comparehost (URL url_, boolean compare )
     {
       if (!compare) return false;
       return comparehost (url_);
     } // host test, only when compare is set
     public boolean comparehost (URL url_ )
     {
       boolean bb = !HtmlUtil.new_host (this,url_);
       super.GetClear();
       return bb;
     } // test to see if the host of a given url is in the list

     public static boolean CompareServer (URL father_,URL son_) 
     {
       // A missing URL counts as the same server. Hosts are compared ignoring case, so Host.org
       // and HOST.ORG match.
       if (father_ == null || son_ == null) return true;
       String father_name = father_.getHost().toUpperCase();
       String son_name   = son_.getHost ().toUpperCase();
       if (father_name.compareTo(son_name) == 0) return true;
       return false;
     } // distinguish




     public int cat (urlLList list) 
     {
       int ct = 0;
       if (list == null) return ct;
       list.GetClear();
       GetClear();
       // The walk stops at the first null from GetNext. The count includes only the URLs Add
       // accepted, so rejected ones are skipped silently.
       URL url_ =    (URL) list.GetNext();
       while (url_ != null)
        {
          if (Add(url_))
            ct++;
          url_ =    (URL) list.GetNext();
        }
       list.GetClear();
       GetClear();
       return ct;
     }

     public int cat (LList list) 
     {
       int ct = 0;
       if (list == null) return ct;
       list.GetClear();
       GetClear();
       // Every element is cast to URL, so a list holding anything else throws ClassCastException
       // here.
       URL url_ =    (URL) list.GetNext();
       while (url_ != null)
        {
          if (Add(url_))
            ct++;
          url_ =    (URL) list.GetNext();
        }
       list.GetClear();
       GetClear();
       return ct;
     }
}
