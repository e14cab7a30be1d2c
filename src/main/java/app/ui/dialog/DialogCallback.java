/*
 * Listener with two callbacks: onResult, which carries an int code and a string, and onDismiss.
 */
package app.ui.dialog;

public interface DialogCallback {
  void onResult(int resultCode, String result);

  void onDismiss();
}
