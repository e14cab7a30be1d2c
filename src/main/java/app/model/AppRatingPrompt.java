package app.model;

/**
 * Texts of the app rating prompt footer: the comment hint, the disclaimer (the help item's title),
 * the linked document (its subtitle and url), the done button label and the empty comment error.
 */
public class AppRatingPrompt {

    private final String hintText;
    private final String disclaimer;
    private final String documentTitle;
    private final String documentUrl;
    private final String buttonLabel;
    private final String errorMessage;

    public AppRatingPrompt(String hintText, String disclaimer, String documentTitle, String documentUrl,
                           String buttonLabel, String errorMessage) {
        this.hintText = hintText;
        this.disclaimer = disclaimer;
        this.documentTitle = documentTitle;
        this.documentUrl = documentUrl;
        this.buttonLabel = buttonLabel;
        this.errorMessage = errorMessage;
    }

    public String getHintText() {
        return hintText;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getDisclaimerText() {
        return disclaimer;
    }

    public String getDocumentTitle() {
        return documentTitle;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    /** The document opens with the done button's label as its note text. */
    public String getDocumentText() {
        return buttonLabel;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorText() {
        return errorMessage;
    }
}
