package app.dialog;

/**
 * What ActionBottomSheetDialog tells its screen: the sheet was closed (its close icon or its first
 * button), or its second button was tapped.
 */
public interface DialogActionListener {

    void onDismiss();

    void onNegativeAction();
}
