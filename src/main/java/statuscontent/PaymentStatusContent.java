/*
 * Holds the texts of four payment result screens, one StatusText for each, set once through the
 * constructor and read through getters. Each StatusText takes its seven main texts when it is
 * built. Its three pending descriptions start null and are filled only by a later
 * setPendingDescriptions call.
 */
package statuscontent;

/**
 * The texts a payment summary shows for a result that is not a plain success: the failure, pending,
 * declined and restricted screens, each with its title, description, contact line and links.
 */
public class PaymentStatusContent {

    private StatusText failureContent;
    private StatusText pendingContent;
    private StatusText declinedContent;
    private StatusText restrictedContent;

    /**
     * Nothing is checked here: a null screen passed in is returned as null by its getter, and
     * there are no setters to replace it later.
     */
    public PaymentStatusContent(StatusText failureContent, StatusText pendingContent,
                                StatusText declinedContent, StatusText restrictedContent) {
        this.failureContent = failureContent;
        this.pendingContent = pendingContent;
        this.declinedContent = declinedContent;
        this.restrictedContent = restrictedContent;
    }

    public StatusText getFailureContent() {
        return failureContent;
    }

    public StatusText getPendingContent() {
        return pendingContent;
    }

    public StatusText getDeclinedContent() {
        return declinedContent;
    }

    public StatusText getRestrictedContent() {
        return restrictedContent;
    }

    /** One result screen's texts. The three pending descriptions are only filled for the pending screen. */
    public static class StatusText {
        private String title;
        private String description;
        private String contactText;
        private String phoneNumber;
        private String firstLinkText;
        private String secondLinkText;
        private String thirdLinkText;
        private String reviewDescription;
        private String serverUnavailableDescription;
        private String timeoutDescription;

        /**
         * Leaves reviewDescription, serverUnavailableDescription and timeoutDescription null, so a
         * caller reading them must handle null until setPendingDescriptions runs.
         */
        public StatusText(String title, String description, String contactText, String phoneNumber,
                          String firstLinkText, String secondLinkText, String thirdLinkText) {
            this.title = title;
            this.description = description;
            this.contactText = contactText;
            this.phoneNumber = phoneNumber;
            this.firstLinkText = firstLinkText;
            this.secondLinkText = secondLinkText;
            this.thirdLinkText = thirdLinkText;
        }

        /**
         * Sets all three descriptions at once, so a second call replaces each of them and passing
         * null clears one. For example, after setPendingDescriptions("a", "b", "c"),
         * getTimeoutDescription returns "c", while a StatusText never given the call returns null.
         */
        public void setPendingDescriptions(String reviewDescription, String serverUnavailableDescription, String timeoutDescription) {
            this.reviewDescription = reviewDescription;
            this.serverUnavailableDescription = serverUnavailableDescription;
            this.timeoutDescription = timeoutDescription;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getContactText() {
            return contactText;
        }

        /**
         * The phone number is kept as a plain string beside contactText, with no format check.
         */
        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getFirstLinkText() {
            return firstLinkText;
        }

        public String getSecondLinkText() {
            return secondLinkText;
        }

        public String getThirdLinkText() {
            return thirdLinkText;
        }

        public String getReviewDescription() {
            return reviewDescription;
        }

        public String getServerUnavailableDescription() {
            return serverUnavailableDescription;
        }

        public String getTimeoutDescription() {
            return timeoutDescription;
        }
    }
}
