package dialogs;

/**
 * Receives the two answers of a confirm dialog (CfcaBottomSheetDialog): confirmed, or dismissed.
 */
public interface DialogListener {
    void onConfirm();

    void onDismiss();
}
