/*
 * Describes the payment dashboard configuration that Gson parses from JSON. A DashboardFlags
 * object under the paymentDashboard key holds feature toggles and a list of DashboardRowItem rows.
 * Each row carries title and subtitle text, event strings, visibility strings and an optional
 * nested bottom-sheet list of further rows. Subclasses reuse the same shape under other JSON keys
 * by overriding getPaymentDashboard. Most values can only be read after parsing, and a few row and
 * option setters let callers adjust them. Absent keys leave objects and strings null and most
 * booleans false.
 */
package app.billpay.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentDashboardResponse
{
    @SerializedName("paymentDashboard")
    @Expose
    private DashboardFlags paymentDashboard;

    /**
     * Null when the response has no paymentDashboard object, so callers must check before reading
     * any flag.
     */
    public DashboardFlags getPaymentDashboard()
    {
        return this.paymentDashboard;
    }

    public static class DashboardFlags
    {
        @SerializedName("isEnabled")
        private boolean isEnabled;
        @SerializedName("isAngbaoEnabled")
        private boolean isAngbaoEnabled;
        @SerializedName("isDVPTransactionsToggle")
        private boolean isDVPTransactionsToggle;

        @SerializedName("isPaymentsDashboardNewLayout")
        private boolean isPaymentsDashboardNewLayout;

        @SerializedName("isPaymentsRefreshEnabled")
        private boolean isPaymentsRefreshEnabled;

        @SerializedName("isFastSystemErrorAlertEnabled")
        private boolean isFastSystemErrorAlertEnabled;

        @SerializedName("isPaymentServiceAvailabilitySupported")
        private boolean isPaymentServiceAvailabilitySupported;

        @SerializedName("isToolTipBoldForGiro")
        private boolean isToolTipBoldForGiro;

        @Expose
        @SerializedName("isWorldlinkMarketingMessageShown")
        private boolean isWorldlinkMarketingMessageShown;

        @Expose
        @SerializedName("isWorldLinkSupported")
        private boolean isWorldLinkSupported;

        @Expose
        @SerializedName("isFrequentPaymentsSupported")
        private boolean isFrequentPaymentsSupported;

        @SerializedName("isShowMyQR")
        private boolean isShowMyQR;

        @SerializedName("isElvaVelEnabled")
        private boolean isElvaVelEnabled;

        /**
         * Rows come in JSON array order, and the list is null, not empty, when rowItems is absent.
         */
        @Expose
        @SerializedName("rowItems")
        private List<DashboardRowItem> rowItems;

        public List<DashboardRowItem> getRowItems() {
            return rowItems;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public boolean isAngbaoEnabled() {
            return isAngbaoEnabled;
        }

        public boolean isDVPTransactionsToggle() {
            return isDVPTransactionsToggle;
        }

        public boolean isFrequentPaymentsSupported() { return isFrequentPaymentsSupported; }

        public boolean isPaymentsDashboardNewLayout() {
            return isPaymentsDashboardNewLayout;
        }

        public boolean isShowMyQR() {
            return isShowMyQR;
        }

        public boolean isElvaVelEnabled() {
            return isElvaVelEnabled;
        }

        public boolean isWorldLinkSupported() { return isWorldLinkSupported; }

        public boolean isWorldlinkMarketingMessageShown() { return isWorldlinkMarketingMessageShown; }
    }

    /**
     * Represents one dashboard entry or bottom-sheet option. The title comes as an OptionField and
     * the subtitle as a LabelValue. The showFor and Visibility fields are kept as raw strings, so
     * callers compare their text and get null when a key is missing.
     */
    public static class DashboardRowItem
    {
        @Expose
        @SerializedName("SubTitleInfo")
        private LabelValue SubTitleInfo;
        @Expose
        @SerializedName("TitleInfo")
        private OptionField TitleInfo;

        /**
         * Uses the same type as the enclosing row, so a row can nest a menu of rows to any depth,
         * and the list is null when the row has no bottomSheetMenu.
         */
        @Expose
        @SerializedName("bottomSheetMenu")
        private List<DashboardRowItem> bottomSheetMenu;
        @Expose
        @SerializedName("isObneZaEnrollementNeeded")
        private boolean isObneZaEnrollementNeeded;

        /**
         * paymentIndicator and linkedFlag are declared between methods, but Gson ignores
         * declaration order, so they parse like the other fields.
         */
        @SerializedName("paymentIndicator")
        private String paymentIndicator;

        public String getPaymentIndicator() {
            return paymentIndicator;
        }

        @SerializedName("linkedFlag")
        private String linkedFlag;

        public String getLinkedFlag() {
            return linkedFlag;
        }
        @Expose
        @SerializedName("eventTarget")
        private String eventTarget;
        @Expose
        @SerializedName("MFAScreenName")
        private String mfaScreenName;
        @Expose
        @SerializedName("event")
        private String event;
        @Expose
        @SerializedName("ctaSupported")
        private boolean ctaSupported;
        @Expose
        @SerializedName("imageName")
        private String imageName;
        @Expose
        @SerializedName("paymentType")
        private String paymentType;
        @SerializedName("refreshImageName")
        private String refreshImageName;

        /**
         * These show switches are strings, not booleans, so whatever text the JSON holds reaches
         * callers unchanged, and an absent key gives null.
         */
        @SerializedName("showForCoreBills")
        private String showForCoreBills;
        @SerializedName("showForCorePayments")
        private String showForCorePayments;
        @SerializedName("showForDVPCustomer")
        private String showForDVPCustomer;
        @SerializedName("showForPaymentRefresh")
        private String showForPaymentRefresh;

        @SerializedName("showForGbaOnlyCustomer")
        private String showForGbaOnlyCustomer;
        /**
         * The initialiser makes rows enabled by default. Gson builds the class through its
         * implicit no-arg constructor, so a row whose JSON omits isEnabled stays true. A row with
         * isEnabled set to false turns off.
         */
        @Expose
        @SerializedName("isEnabled")
        private boolean isEnabled = true;
        @Expose
        @SerializedName("isCardsLoansAvailableCheckRequired")
        private boolean isCardsLoansAvailableCheckRequired;
        @Expose
        @SerializedName("isCardsAvailableCheckRequired")
        private boolean isCardsAvailableCheckRequired;
        @Expose
        @SerializedName("section")
        private String section;

        @SerializedName("mfaVisibility")
        private String mfaVisibility;

        @SerializedName("obnezaVisibility")
        private String obnezaVisibility;

        @SerializedName("softTokenVisibility")
        private String softTokenVisibility;

        /**
         * The JSON key isChannelDependent maps to a field without the is prefix, and the getter
         * isChannelDependent reads it.
         */
        @SerializedName("isChannelDependent")
        private boolean channelDependent;

        @SerializedName("id")
        private String id;

        /**
         * Parsed only from the enrollment key, and null when that key is absent.
         */
        @SerializedName("enrollment")
        private Enrollment enrollment;

        public String getId() {
            return id;
        }

        public Enrollment getEnrollment() {
            return enrollment;
        }

        public String getSection() {
            return section;
        }

        public String getMfaVisibility() {
            return mfaVisibility;
        }

        public String getObnezaVisibility() {
            return obnezaVisibility;
        }

        public String getSoftTokenVisibility() {
            return softTokenVisibility;
        }

        public boolean isChannelDependent() {
            return channelDependent;
        }

        @SerializedName("regionSupported")
        private boolean regionSupported;


        public List<DashboardRowItem> getBottomSheetMenu() {
            return bottomSheetMenu;
        }

        public boolean isCtaSupported()
        {
            return this.ctaSupported;
        }

        public String getEvent()
        {
            return this.event;
        }

        public String getEventTarget()
        {
            return this.eventTarget;
        }

        public String getImageName()
        {
            return this.imageName;
        }

        public String getMfaScreenName()
        {
            return this.mfaScreenName;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getRefreshImageName()
        {
            return this.refreshImageName;
        }

        public String getShowForCoreBills()
        {
            return this.showForCoreBills;
        }

        public String getShowForCorePayments()
        {
            return this.showForCorePayments;
        }

        public String getShowForDVPCustomer() {
            return showForDVPCustomer;
        }

        public String getShowForPaymentRefresh() {
            return showForPaymentRefresh;
        }

        public LabelValue getSubTitleInfo() {
            return SubTitleInfo;
        }

        public OptionField getTitleInfo() {
            return TitleInfo;
        }

        public String getShowForGbaOnlyCustomer() { return showForGbaOnlyCustomer; }

        public boolean isCardsAvailableCheckRequired() {
            return isCardsAvailableCheckRequired;
        }

        public boolean isCardsLoansAvailableCheckRequired() {
            return isCardsLoansAvailableCheckRequired;
        }

        public boolean isObneZaEnrollementNeeded()
        {
            return this.isObneZaEnrollementNeeded;
        }

        public boolean isEnabled()
        {
            return this.isEnabled;
        }

        public boolean isRegionSupported()
        {
            return this.regionSupported;
        }

        /**
         * setEnabled, setEvent and setEventTarget are the only row setters, and they change a
         * parsed row in place. Every holder of a reference to this row sees the change.
         */
        public void setEnabled(final boolean isEnabled)
        {
            this.isEnabled = isEnabled;
        }

        public void setEvent(final String event)
        {
            this.event = event;
        }

        public void setEventTarget(final String eventTarget)
        {
            this.eventTarget = eventTarget;
        }

    }

    /**
     * Holds the label, key and value triple used for a row's title. Label and value can be
     * replaced after parsing, but key has only a getter, so it keeps what the JSON gave.
     */
    public static class OptionField {
        @Expose
        @SerializedName("label")
        private String label;
        @Expose
        @SerializedName("key")
        private String key;
        @Expose
        @SerializedName("value")
        private String value;

        public String getKey() {
            return key;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holds the label and value pair used for a row's subtitle, and neither has a setter, so both
     * keep their parsed values.
     */
    public static class LabelValue {
        @Expose
        @SerializedName("label")
        private String label;
        @Expose
        @SerializedName("value")
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }

    /** A row's enrollment prompt (its message). */
    public static class Enrollment {
        /**
         * Null when the enrollment object carries no message key.
         */
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
