/*
 * Maps an account-summary JSON document onto plain objects with Gson, which fills every field by
 * reflection and matches the JSON key given in @SerializedName, not the Java field name. The root
 * holds templates. Each template pairs a key with a list of AccountConfig entries, and those
 * entries carry feature flags, content ids with default text, call-to-action lists and nested
 * descriptors that wrap a Balance. No method computes or validates anything: a missing key leaves
 * a boolean false and an object or list null. Getters return the stored objects themselves, so a
 * caller that mutates a returned list changes the shared config.
 */
package app.accounts.summary;

import com.ralvirio.mobile.domain_common.common.model.loginresponse.Balance;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the mapping; Gson creates and fills one instance for each parsed document.
 */
public class SummaryConfig {

    /**
     * Null, not an empty list, when the JSON has no "templates" key or sets it to null, so callers
     * must null-check before iterating.
     */
    @SerializedName(value = "templates")
    @Expose
    private List<Template> templates;

    public List<Template> getTemplates() {
        return templates;
    }

    /**
     * Pairs a string key with its AccountConfig list. Nothing here rejects two templates with the
     * same key, so whatever code looks templates up by key decides which duplicate applies.
     */
    public static class Template {
        @SerializedName(value = "key")
        @Expose
        private String key;

        @SerializedName(value = "config")
        @Expose
        private List<AccountConfig> config;

        public List<AccountConfig> getConfig() {
            return config;
        }

        public String getKey() {
            return key;
        }
    }

    public static class AccountConfig {
        @SerializedName(value = "toolTip")
        @Expose
        private ToolTip toolTip;

        public ToolTip getToolTip() {
            return toolTip;
        }

        /**
         * Primitive boolean, like every flag in this class: an absent key and an explicit false
         * both read as false, so the JSON cannot express "unset" for any of them.
         */
        @SerializedName(value = "transferCheckEnabled")
        @Expose
        private boolean transferCheckEnabled;

        public boolean isTransferCheckEnabled() {
            return transferCheckEnabled;
        }

        @SerializedName(value = "noTransactionViewEnabled")
        @Expose
        private boolean noTransactionViewEnabled;

        public boolean isNoTransactionViewEnabled() {
            return noTransactionViewEnabled;
        }

        @SerializedName(value = "autoPaginationEnabled")
        @Expose
        private boolean autoPaginationEnabled;

        public boolean isAutoPaginationEnabled() {
            return autoPaginationEnabled;
        }


        /**
         * Stored as a plain string, unlike primaryBalanceKey and secondaryBalanceKey further down,
         * which are objects wrapping a Balance.
         */
        @SerializedName(value = "balanceKey")
        @Expose
        private String balanceKey;
        @SerializedName(value = "enabled")
        @Expose
        private boolean enabled;

        public String getBalanceKey() {
            return balanceKey;
        }

        public boolean isEnabled() {
            return enabled;
        }

        @SerializedName(value = "productType")
        @Expose
        private String productType;
        @SerializedName(value = "remarksList")
        @Expose
        private RemarksList remarksList;

        public RemarksList getRemarksList() {
            return remarksList;
        }

        /**
         * Reads the "apiResponseWrapper" string declared further down, returned as given and null
         * when absent.
         */
        public String getApiResponseWrapper() {
            return apiResponseWrapper;
        }

        @SerializedName(value = "disclaimer")
        @Expose
        private Disclaimer disclaimer;
        @SerializedName(value = "holdingsSupported")
        @Expose
        private boolean holdingsSupported;
        @SerializedName(value = "securityType")
        @Expose
        private String securityType;
        /**
         * The JSON key is "relationShipTitle" with a capital S, while the field and getter spell
         * it "relationship". The JSON must keep the capital S or this stays null.
         */
        @SerializedName(value = "relationShipTitle")
        @Expose
        private RelationshipTitle relationshipTitle;

        public RelationshipTitle getRelationshipTitle() {
            return relationshipTitle;
        }

        public String getSecurityType() {
            return securityType;
        }

        @SerializedName(value = "holdingsConfig")
        @Expose
        private HoldingsConfig holdingsConfig;
        /**
         * The m prefix exists only on the Java side; the field binds to the JSON key
         * "disclaimerHighlightLink".
         */
        @SerializedName(value = "disclaimerHighlightLink")
        @Expose
        private DisclaimerHighlightLink mDisclaimerHighlightLink;
        @SerializedName(value = "placementNumberConfig")
        @Expose
        private PlacementNumberConfig placementNumberConfig;

        public boolean isTransactionsSupported() {
            return transactionsSupported;
        }

        public boolean isShowMoreDetails() {
            return showMoreDetails;
        }

        /**
         * Reads mIsQuickInvestSupported, which is bound to the JSON key "isQuickInvestSupported";
         * the "is" is part of that key as written in the JSON.
         */
        public boolean isQuickInvestSupported() {
            return mIsQuickInvestSupported;
        }

        @SerializedName(value = "transactionsSupported")
        @Expose
        private boolean transactionsSupported;
        @SerializedName(value = "showMoreDetails")
        @Expose
        private boolean showMoreDetails;
        @SerializedName(value = "isQuickInvestSupported")
        @Expose
        private boolean mIsQuickInvestSupported;
        @SerializedName(value = "apiResponseWrapper")
        @Expose
        private String apiResponseWrapper;
        public HoldingsConfig getHoldingsConfig() {
            return holdingsConfig;
        }

        public PlacementNumberConfig getPlacementNumberConfig() {
            return placementNumberConfig;
        }

        /**
         * The field is bound to "inactiveCheckConfig" with a lower-case a, while the Java names
         * spell it InActive; only the quoted key matters for parsing.
         */
        public InactiveCheckConfig getInActiveCheckConfig() {
            return inActiveCheckConfig;
        }

        public boolean isPDFSupported() {
            return isPDFSupported;
        }

        @SerializedName(value = "inactiveCheckConfig")
        @Expose
        private InactiveCheckConfig inActiveCheckConfig;
        public String getProductType() {
            return productType;
        }


        @SerializedName(value = "isPDFSupported")
        @Expose
        private boolean isPDFSupported;

        public boolean isSingleSectionTitleSupported() {
            return singleSectionTitleSupported;
        }

        @SerializedName(value = "singleSectionTitleSupported")
        @Expose
        private boolean singleSectionTitleSupported;

        public List<LinkCtaConfig> getLinkCtaConfig() {
            return mLinkCtaConfig;
        }

        /**
         * Each entry carries its own key, content id and default text. The list keeps JSON array
         * order and is null when the key is absent.
         */
        @SerializedName(value = "linkCtaConfig")
        @Expose
        private List<LinkCtaConfig> mLinkCtaConfig;

        @SerializedName(value = "displayCardImage")
        @Expose
        private boolean displayCardImage;
        /**
         * Two call-to-action lists sit side by side under "ctaConfig" and "ctaConfigNonDVP". This
         * class never picks between them; the caller chooses which getter to read.
         */
        @SerializedName(value = "ctaConfig")
        @Expose
        private List<CtaItem> ctaConfig;
        @SerializedName(value = "ctaConfigNonDVP")
        private List<CtaItem> ctaConfigNonDVP;

        public LinkedDebitCard getLinkedDebitCard() {
            return linkedDebitCard;
        }

        public SecondaryBalanceKey getSecondaryBalanceKey() {
            return secondaryBalanceKey;
        }
        @SerializedName(value = "linkedDebitCard")
        @Expose
        private LinkedDebitCard linkedDebitCard;

        @SerializedName(value = "disclaimerHighlightUrl")
        @Expose
        private DisclaimerHighlightUrl mDisclaimerHighlightUrl;

        @SerializedName(value = "legalEntityBalanceKey")
        @Expose
        private LegalEntityBalanceKey legalEntityBalanceKey;
        @SerializedName(value = "totalReturnBalanceKey")
        @Expose
        private TotalReturnBalanceKey totalReturnBalanceKey;


        @SerializedName(value = "dividendBalanceKey")
        @Expose
        private DividendBalanceKey dividendBalanceKey;


        /**
         * subBalances and balanceList are both lists of single-Balance wrappers parsed
         * independently. Either may be null or empty, and they need not have the same length.
         */
        @SerializedName(value = "subBalances")
        @Expose
        private List<SubBalance> subBalances;
        @SerializedName(value = "balanceList")
        @Expose
        private List<BalanceItem> balanceList;
        /**
         * Primary and secondary balance descriptors are separate objects. SecondaryBalanceKey's
         * compareWithPrimary flag only stores the JSON value; no comparison with this primary
         * balance happens in this class.
         */
        @SerializedName(value = "primaryBalanceKey")
        @Expose
        private PrimaryBalanceKey primaryBalanceKey;
        @SerializedName(value = "secondaryBalanceKey")
        @Expose
        private SecondaryBalanceKey secondaryBalanceKey;
        @SerializedName(value = "transactionConfig")
        @Expose
        private TransactionConfig transactionConfig;
        @SerializedName(value = "balanceAboveCardImage")
        @Expose
        private BalanceAboveCardImage balanceAboveCardImage;

        public DisclaimerHighlightUrl getDisclaimerHighlightUrl() {
            return mDisclaimerHighlightUrl;
        }

        public DividendBalanceKey getDividendBalanceKey() {
            return dividendBalanceKey;
        }

        public DisclaimerHighlightLink getDisclaimerHighlightLink() {
            return mDisclaimerHighlightLink;
        }

        public LegalEntityBalanceKey getLegalEntityBalanceKey() {
            return legalEntityBalanceKey;
        }

        public TotalReturnBalanceKey getTotalReturnBalanceKey() {
            return totalReturnBalanceKey;
        }

        public boolean isDisplayCardImage() {
            return displayCardImage;
        }

        public Disclaimer getDisclaimer() {
            return disclaimer;
        }

        public List<SubBalance> getSubBalances() {
            return subBalances;
        }

        public List<BalanceItem> getBalanceList() {
            return balanceList;
        }

        public PrimaryBalanceKey getPrimaryBalanceKey() {
            return primaryBalanceKey;
        }

        public List<CtaItem> getCtaConfig() {
            return ctaConfig;
        }

        public List<CtaItem> getCtaConfigNonDVP() {
            return ctaConfigNonDVP;
        }

        public boolean isHoldingsSupported() {
            return holdingsSupported;
        }

        public BalanceAboveCardImage getBalanceAboveCardImage() {
            return balanceAboveCardImage;
        }
    }

    /**
     * Wraps a single visibility flag. An AccountConfig without a "toolTip" key returns null from
     * getToolTip rather than a ToolTip whose visible is false, so callers need both checks.
     */
    public static class ToolTip {
        @SerializedName(value = "visible")
        @Expose
        private boolean visible;

        public boolean isVisible() {
            return visible;
        }
    }

    /**
     * Pair of flow-name strings read straight from the JSON; either is null when its key is
     * absent.
     */
    public static class OfferConfig {
        @SerializedName(value = "flowName")
        @Expose
        private String flowName;
        @SerializedName(value = "subFlowName")
        @Expose
        private String subFlowName;

        public String getFlowName() {
            return flowName;
        }

        public String getSubFlowName() {
            return subFlowName;
        }
    }

    /**
     * Disclaimer, DisclaimerHighlightLink and DisclaimerHighlightUrl share the same two keys,
     * contentId and defaultContent. Only Disclaimer has a getter for defaultContent; the other two
     * parse that key but offer only getContentId.
     */
    public static class Disclaimer {

        @SerializedName(value = "contentId")
        @Expose
        private String contentId;
        @SerializedName(value = "defaultContent")
        @Expose
        private String defaultContent;

        public String getContentId() {
            return contentId;
        }

        public String getDefaultContent() {
            return defaultContent;
        }
    }

    public static class DisclaimerHighlightLink {

        @SerializedName(value = "contentId")
        @Expose
        private String contentId;
        @SerializedName(value = "defaultContent")
        @Expose
        private String defaultContent;

        public String getContentId() {
            return contentId;
        }

    }
    public static class DisclaimerHighlightUrl {

        @SerializedName(value = "contentId")
        @Expose
        private String contentId;
        @SerializedName(value = "defaultContent")
        @Expose
        private String defaultContent;

        public String getContentId() {
            return contentId;
        }

    }

    /**
     * Header, body lines and footer, each null independently when missing; body keeps the JSON
     * array order.
     */
    public static class RemarksList {
        @SerializedName("header")
        @Expose
        private String header;

        public List<String> getBody() {
            return body;
        }

        @SerializedName("body")
        @Expose
        private List<String> body;

        public String getFooter() {
            return footer;
        }

        public String getHeader() {
            return header;
        }

        @SerializedName("footer")
        @Expose
        private String footer;
    }

    /**
     * The first of many wrappers that each hold one Balance under the key "balance". They differ
     * only in type name and in which AccountConfig field holds them, so the position in the JSON,
     * not the content, sets the role a balance plays.
     */
    public static class BalanceAboveCardImage {
        @SerializedName(value = "balance")
        @Expose
        private Balance balance;


        public Balance getBalance() {
            return balance;
        }
    }

    /**
     * One call-to-action entry. isDisabled is a primitive, so an entry without that key reads as
     * not disabled.
     */
    public static class CtaItem {

        @SerializedName(value = "description")
        @Expose
        private String description;

        public String getDescription() {
            return description;
        }

        @SerializedName(value = "key")
        @Expose
        private String key;
        @SerializedName(value = "imageName")
        @Expose
        private String imageName;
        @SerializedName(value = "eventDataType")
        @Expose
        private String eventDataType;
        @SerializedName(value = "eventType")
        @Expose
        private String eventType;
        @SerializedName(value = "contentId")
        @Expose
        private String contentId;
        @SerializedName(value = "defaultContent")
        @Expose
        private String defaultContent;
        @SerializedName(value = "isDisabled")
        @Expose
        private boolean isDisabled;
        /**
         * amount and date are separate wrappers, AmountBalance and DateBalance, so a single item
         * can refer to two balances at once.
         */
        @SerializedName(value = "amount")
        @Expose
        private AmountBalance amount;
        @SerializedName(value = "date")
        @Expose
        private DateBalance date;
        /**
         * Typed as String. Gson accepts a JSON string, number or boolean here and stores its text,
         * so a JSON true arrives as "true" and callers must compare strings.
         */
        @SerializedName(value = "showCTAIfNoNextPayment")
        @Expose
        private String showCtaIfNoNextPayment;
        /**
         * List of strings under "hidePaymentInitiationIcon", null when absent; the m prefix plays
         * no part in the key.
         */
        @SerializedName(value = "hidePaymentInitiationIcon")
        @Expose
        private List<String> mHidePaymentInitiationIcon;

        public AmountBalance getAmount() {
            return amount;
        }

        public String getContentId() {
            return contentId;
        }

        public DateBalance getDate() {
            return date;
        }

        public String getDefaultContent() {
            return defaultContent;
        }

        public boolean isDisabled() {
            return isDisabled;
        }

        public String getEventDataType() {
            return eventDataType;
        }

        public String getEventType() {
            return eventType;
        }

        public List<String> getHidePaymentInitiationIcon() {
            return mHidePaymentInitiationIcon;
        }

        public String getImageName() {
            return imageName;
        }


        public String getKey() {
            return key;
        }

        public String getShowCtaIfNoNextPayment() {
            return showCtaIfNoNextPayment;
        }
    }

    public static class AmountBalance {
        @SerializedName(value = "balance")
        @Expose
        private Balance balance;


        public Balance getBalance() {
            return balance;
        }
    }

    public static class DateBalance {
        @SerializedName(value = "balance")
        @Expose
        private Balance balance;


        public Balance getBalance() {
            return balance;
        }
    }

    public static class LinkedDebitCard {
        @SerializedName(value = "balance")
        @Expose
        private Balance balance;


        public Balance getBalance() {
            return balance;
        }
    }

    public static class LegalEntityBalanceKey {
        @SerializedName(value = "balance")
        @Expose
        private Balance balance;


        public Balance getBalance() {
            return balance;
        }
    }

    /**
     * Three display flags sit beside the balance. displayToolTip binds to the JSON key
     * "displayTooltip" with a lower-case t, so JSON written as "displayToolTip" is ignored and the
     * flag stays false.
     */
    public static class TotalReturnBalanceKey {
        @SerializedName(value = "balance")
        @Expose
        private Balance balance;
        @SerializedName(value = "hideBalance")
        @Expose
        private boolean hideBalance;
        @SerializedName(value = "displayTooltip")
        @Expose
        private boolean displayToolTip;
        @SerializedName(value = "displayTotalReturnPercentage")
        @Expose
        private boolean displayTotalReturnPercentage;


        public Balance getBalance() {
            return balance;
        }
        public boolean isDisplayToolTip() {
            return displayToolTip;
        }

        public boolean isDisplayTotalReturnPercentage() {
            return displayTotalReturnPercentage;
        }

        public boolean isHideBalance() {
            return hideBalance;
        }
    }

    /**
     * Uses the same JSON keys as TotalReturnBalanceKey's first three fields, plus
     * "displaySecondaryPercentage". Only balance and hideBalance have getters here.
     */
    public static class DividendBalanceKey {
        @SerializedName(value = "balance")
        @Expose
        private Balance balance;
        @SerializedName(value = "hideBalance")
        @Expose
        private boolean hideBalance;
        @SerializedName(value = "displayTooltip")
        @Expose
        private boolean displayToolTip;
        @SerializedName(value = "displaySecondaryPercentage")
        @Expose
        private boolean displaySecondaryPercentage;


        public Balance getBalance() {
            return balance;
        }

        public boolean isHideBalance() {
            return hideBalance;
        }

    }


    public static class SubBalance {
        @SerializedName(value = "balance")
        @Expose
        private Balance balance;


        public Balance getBalance() {
            return balance;
        }
    }

    public static class BalanceItem {
        @SerializedName(value = "balance")
        @Expose
        private Balance balance;


        public Balance getBalance() {
            return balance;
        }
    }

    /**
     * A balance wrapper with one extra flag, filled from the JSON key "isDepositDrawerSupported".
     */
    public static class PrimaryBalanceKey {
        @SerializedName(value = "balance")
        @Expose
        private Balance balance;
        @SerializedName(value = "isDepositDrawerSupported")
        @Expose
        private boolean isDepositDrawerSupported;

        public boolean isDepositDrawerSupported() {
            return isDepositDrawerSupported;
        }

        public Balance getBalance() {
            return balance;
        }
    }

    /**
     * compareWithPrimary, hideSecondaryBalance and displaySecondaryPercentage are stored exactly
     * as given. No logic here relates them, so JSON that sets both the hide and the display flags
     * is accepted unchanged.
     */
    public static class SecondaryBalanceKey {
        @SerializedName(value = "compareWithPrimary")
        @Expose
        private boolean compareWithPrimary;

        public boolean isCompareWithPrimary() {
            return compareWithPrimary;
        }


        @SerializedName(value = "balance")
        @Expose
        private Balance balance;
        @SerializedName(value = "displayTooltip")
        @Expose
        private boolean displayToolTip;
        @SerializedName(value = "hideSecondaryBalance")
        @Expose
        private boolean hideSecondaryBalance;
        @SerializedName(value = "displaySecondaryPercentage")
        @Expose
        private boolean displaySecondaryPercentage;

        public boolean isDisplaySecondaryPercentage() {
            return displaySecondaryPercentage;
        }


        public boolean isHideSecondaryBalance() {
            return hideSecondaryBalance;
        }

        public Balance getBalance() {
            return balance;
        }

        public boolean isDisplayToolTip() {
            return displayToolTip;
        }
    }

    /**
     * Layout descriptor keyed by corner names (leftTop, leftBottom, rightBottom) plus search and
     * filter flags; it has no rightTop, unlike HoldingsConfig.
     */
    public static class TransactionConfig {
        @SerializedName(value = "leftTop")
        @Expose
        private LeftTop leftTop;
        @SerializedName(value = "leftBottom")
        @Expose
        private LeftBottom leftBottom;
        @SerializedName(value = "rightBottom")
        @Expose
        private RightBottom rightBottom;
        @SerializedName(value = "isSearchSupported")
        @Expose
        private boolean isSearchSupported;
        @SerializedName(value = "isFilterSupported")
        @Expose
        private boolean isFilterSupported;
    }

    /**
     * Uses the same corner wrapper types as TransactionConfig plus rightTop, along with flags for
     * brokerage, categorising, search and filter. Getters exist only for the four flags.
     */
    public static class HoldingsConfig {
        @SerializedName(value = "securitiesBrokerage")
        @Expose
        private boolean securitiesBrokerage;

        public boolean isSecuritiesBrokerage() {
            return securitiesBrokerage;
        }


        @SerializedName(value = "isSearchSupported")
        @Expose
        private boolean isSearchSupported;
        @SerializedName(value = "isFilterSupported")
        @Expose
        private boolean isFilterSupported;
        @SerializedName(value = "leftTop")
        @Expose
        private LeftTop leftTop;

        @SerializedName(value = "categorizeHoldings")
        @Expose
        private boolean categorizeHoldings;
        @SerializedName(value = "rightTop")
        @Expose
        private RightTop rightTop;
        @SerializedName(value = "rightBottom")
        @Expose
        private RightBottom rightBottom;

        public boolean isCategorizeHoldings() {
            return categorizeHoldings;
        }

        public boolean isFilterSupported() {
            return isFilterSupported;
        }

        public boolean isSearchSupported() {
            return isSearchSupported;
        }
    }

    /**
     * The four corner classes each wrap one Balance. Because TransactionConfig and HoldingsConfig
     * share these types, a change to one corner class alters how both parse.
     */
    public static class LeftTop {
        @SerializedName(value = "balance")
        @Expose
        private Balance balance;
    }

    public static class RightTop {
        @SerializedName(value = "balance")
        @Expose
        private Balance balance;
    }

    public static class LeftBottom {
        @SerializedName(value = "balance")
        @Expose
        private Balance balance;
    }

    public static class RightBottom {
        @SerializedName(value = "balance")
        @Expose
        private Balance balance;
    }

    /**
     * Two independent flags. Both may be true, and nothing here orders or combines them.
     */
    public static class InactiveCheckConfig {
        @SerializedName(value = "checkForDormantFlag")
        @Expose
        private boolean checkForDormantFlag;
        @SerializedName(value = "checkForInactiveFlag")
        @Expose
        private boolean checkForInactiveFlag;

        public boolean isCheckForDormantFlag() {
            return checkForDormantFlag;
        }

        public boolean isCheckForInactiveFlag() {
            return checkForInactiveFlag;
        }
    }

    /**
     * A support flag, filled from the JSON key "isSupported", plus a content id and default text
     * for an account name.
     */
    public static class PlacementNumberConfig {
        @SerializedName(value = "isSupported")
        @Expose
        private boolean isSupported;
        @SerializedName(value = "accountNameContentId")
        @Expose
        private String accountNameContentId;
        @SerializedName(value = "defaultContent")
        @Expose
        private String defaultContent;

        public boolean isSupported() {
            return isSupported;
        }

        public String getAccountNameContentId() {
            return accountNameContentId;
        }

        public String getDefaultContent() {
            return defaultContent;
        }
    }
    /**
     * Entries carry their own key, so a list of them can be matched by key; duplicates are kept in
     * list order.
     */
    public static class LinkCtaConfig {
        @SerializedName(value = "contentId")
        @Expose
        private String contentId;
        @SerializedName(value = "defaultContent")
        @Expose
        private String defaultContent;
        @SerializedName(value = "key")
        @Expose
        private String key;

        public String getContentId() {
            return contentId;
        }

        public String getDefaultContent() {
            return defaultContent;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Two display flags and a balance, parsed as given; only the balance has a getter.
     */
    public static class RelationshipTitle {
        @SerializedName(value = "displayIfMultiRelation")
        @Expose
        private boolean displayIfMultiRelation;

        @SerializedName(value = "displayIfIndividual")
        @Expose
        private boolean displayIfIndividual;

        @SerializedName(value = "balance")
        @Expose
        private Balance balance;

        public Balance getBalance() {
            return balance;
        }
    }
}
