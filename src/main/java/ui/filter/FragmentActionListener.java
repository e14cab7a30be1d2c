package ui.filter;

/**
 * Told when the fragment that opened the filter dialog is resumed.
 */
public interface FragmentActionListener {

    void onFragmentResumed();
}
