/*
 * Declares three no-argument callbacks that an implementer receives: confirm, cancel and dismiss.
 */
package app.dialog.listener;

public interface DialogActionListener {

    void onConfirm();
    void onCancel();
    void onDismiss();

}
