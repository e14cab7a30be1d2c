package selection;

/** Told which value the user picked from a list. */
public interface SelectionListener {
    void onItemSelected(String value);
}
