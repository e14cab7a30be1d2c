/*
 * Holds the texts of one error dialog. The six required texts are fixed when it is built; the five
 * optional ones are set afterwards through setters and stay null until then.
 */
package dialog;

/**
 * Texts of an error dialog: title, message, three button labels and the close label, plus the
 * optional description, footer, note, phone number and link text.
 */
public class ErrorDialogData {
    /**
     * The constructor sets these six once, and they cannot change afterwards.
     */
    private final String title;
    private final String message;
    private final String primaryButtonText;
    private final String secondaryButtonText;
    private final String tertiaryButtonText;
    private final String closeText;
    /**
     * Optional texts. Each stays null unless its setter is called, and a later call replaces the
     * earlier value.
     */
    private String description;
    private String footer;
    private String note;
    private String phoneNumber;
    private String linkText;

    public ErrorDialogData(String title, String message, String primaryButtonText, String secondaryButtonText,
                           String tertiaryButtonText, String closeText) {
        this.title = title;
        this.message = message;
        this.primaryButtonText = primaryButtonText;
        this.secondaryButtonText = secondaryButtonText;
        this.tertiaryButtonText = tertiaryButtonText;
        this.closeText = closeText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }
}
