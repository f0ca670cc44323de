/**
 * Builds recording requests and passes them to recorder.call. The no-argument form passes null,
 * and the other form fills an ImORecordInfo from its arguments.
 */
public class Launcher {

static final int URLMode = -1;
static final int SE0Mode =  0;
static final int SE1Mode =  1;
static final int SE2Mode =  2;

public static boolean launch_recorder()
{
    recorder.call(null);
    return true;
}

public static boolean launch_recorder(boolean auton,
                                      boolean autoend,
                                      String search,
                                      String description,
                                      String name,
                                      int mode)
{
    ImORecordInfo ri=new ImORecordInfo();

    // Every request built here is marked not to be ignored.
    ri.ir_ignore=false;
    ri.ir_auto=auton;
    ri.ir_autoend=autoend;

    ri.ir_search=search;
    ri.ir_url=description;           // Hint
    ri.ir_name=name;

    // With no name given, the search string doubles as the name.
    if(ri.ir_name==null) ri.ir_name=ri.ir_search;

    ri.ir_mode=mode;
    recorder.call(ri);      // Launch:
    return true;
}
}
