/*
 * Callback that receives changed text as a String named amount, plus a dismissal notice.
 */
package ui.callback;

public interface OnTextListener {
    void onTextChanged(String amount);
    void onDismiss();
}
