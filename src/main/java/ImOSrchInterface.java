/**
 * Declares scoring and acceptance checks that take a source string, the search info and a data
 * object.
 */
interface ImOSrchInterface {

  public int score(String source,ImOSrchInfo search, Object data);

  public boolean accept(String source,ImOSrchInfo search, Object data);


};
