/*
 * Callbacks delivering two submitted strings, or a dismissal without input.
 */
package listeners;

public interface InputDialogListener {
    void onInputSubmitted(String input1, String input2);
    
    void onDismiss();
}
