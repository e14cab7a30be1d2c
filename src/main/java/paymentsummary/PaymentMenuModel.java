/*
 * A plain mutable holder for the menu sheet's contents, with a getter and setter per field and no
 * checks; whoever fills it decides what each part holds. Nothing is copied, so the lists and map
 * handed in are the same ones read back.
 */
package paymentsummary;

import java.util.List;
import java.util.Map;

import app.billpay.messages.PaymentDashboardResponse;

/**
 * What the payment menu sheet shows: title, primary/secondary grids (with their column counts),
 * tertiary chips, a quaternary button and the WorldLink banner.
 */
public class PaymentMenuModel {

    /**
     * Until their setters run, object fields stay null and both grid counts stay 0.
     */
    private String title;
    private List<PaymentDashboardResponse.DashboardRowItem> primaryItems;
    private List<PaymentDashboardResponse.DashboardRowItem> secondaryItems;
    /**
     * Unlike the two grids, tertiary rows are held under a string key rather than in a list.
     */
    private Map<String, PaymentDashboardResponse.DashboardRowItem> tertiaryItems;
    private PaymentDashboardResponse.DashboardRowItem quaternaryItem;
    /**
     * Column counts for the two grids; nothing here ties them to the sizes of the item lists or
     * rejects 0 or negative values.
     */
    private int primaryGridCount;
    private int secondaryGridCount;
    private WorldLinkConfig worldLinkConfig;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PaymentDashboardResponse.DashboardRowItem> getPrimaryItems() {
        return primaryItems;
    }

    public void setPrimaryItems(List<PaymentDashboardResponse.DashboardRowItem> primaryItems) {
        this.primaryItems = primaryItems;
    }

    public List<PaymentDashboardResponse.DashboardRowItem> getSecondaryItems() {
        return secondaryItems;
    }

    public void setSecondaryItems(List<PaymentDashboardResponse.DashboardRowItem> secondaryItems) {
        this.secondaryItems = secondaryItems;
    }

    public Map<String, PaymentDashboardResponse.DashboardRowItem> getTertiaryItems() {
        return tertiaryItems;
    }

    public void setTertiaryItems(Map<String, PaymentDashboardResponse.DashboardRowItem> tertiaryItems) {
        this.tertiaryItems = tertiaryItems;
    }

    public PaymentDashboardResponse.DashboardRowItem getQuaternaryItem() {
        return quaternaryItem;
    }

    public void setQuaternaryItem(PaymentDashboardResponse.DashboardRowItem quaternaryItem) {
        this.quaternaryItem = quaternaryItem;
    }

    public int getPrimaryGridCount() {
        return primaryGridCount;
    }

    public void setPrimaryGridCount(int primaryGridCount) {
        this.primaryGridCount = primaryGridCount;
    }

    public int getSecondaryGridCount() {
        return secondaryGridCount;
    }

    public void setSecondaryGridCount(int secondaryGridCount) {
        this.secondaryGridCount = secondaryGridCount;
    }

    public WorldLinkConfig getWorldLinkConfig() {
        return worldLinkConfig;
    }

    public void setWorldLinkConfig(WorldLinkConfig worldLinkConfig) {
        this.worldLinkConfig = worldLinkConfig;
    }

    /** The WorldLink banner: header, description and its learn-more link text. */
    public static class WorldLinkConfig {
        /**
         * Each banner text stays null until set; the banner itself may be absent, since the
         * model's worldLinkConfig is null until setWorldLinkConfig runs.
         */
        private String title;
        private String description;
        private String linkText;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLinkText() {
            return linkText;
        }

        public void setLinkText(String linkText) {
            this.linkText = linkText;
        }
    }
}
