/**
 * Command-line tool that takes a source HTML file and a destination file. It prints usage and
 * stops unless exactly two arguments are given. It then reads the source text with
 * HtmlUtil.fetch_text and has create_header_file write the destination using template.html.
 */
class MakeText
{

  private static String CopyRight = "Copyright, 1996,1997 Examplesoft. All rights reserved.";

////////////////////////////////////////////////////////////////////////////////

  public static void main(String[] args)
  {
    HUtil.status(" MakeText Program:");
    HUtil.status(" Copyright, 1996, by Examplesoft. All rights reserved." );
    HUtil.status(" ");
    if(args.length != 2)
    {
      HUtil.status(" Two Arguments needed:");
      HUtil.status(" 1st Argument is the source html file ");
      HUtil.status(" 2nd Argument is the destination short html file ");
      HUtil.status(" Use full names.");
      return;
    }

    HtmlUtil hu = new HtmlUtil();
    String s;
    String aptr;
    String bptr;

    aptr=args[0];
    bptr=args[1];
    HUtil.status(" InFile:"+aptr);
    HUtil.status(" OutFile:"+bptr);

    s=HtmlUtil.fetch_text(aptr);
    hu.create_header_file("template.html",bptr,s);

  }

};
