package app.session4;

/** An activity that names itself for session tracking (ViewStackManager uses the name in place of the class name). */
public interface NamedActivity {

    String getDisplayName();
}
