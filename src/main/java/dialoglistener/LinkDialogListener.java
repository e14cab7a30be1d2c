package dialoglistener;

/**
 * Clicks of the link dialog: its close button, or one of its links (the url to open).
 */
public interface LinkDialogListener {

    void onClose();

    void onLinkSelected(String url);
}
