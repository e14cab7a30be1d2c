/*
 * A plain mutable holder for what a payment dashboard screen shows. It keeps a header text, a
 * primary and a secondary list of row items each with its own grid count, a tertiary map of row
 * items by string key, one quaternary row item, and a nested WorldLinkDataModel with header,
 * description and learn-more texts. There is no constructor logic, so every field is null or 0
 * until its setter runs. Callers fill the object through the setters and read it back through the
 * getters. Setters store the passed list and map references, so later changes the caller makes to
 * them show through the getters.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import app.billpay.messages.PaymentDashboardResponse;

import java.util.List;
import java.util.Map;

public class PaymentDashboardBSModel {

    private String mHeaderText;
    /**
     * Nothing here ties a grid count to the size of its row list, so the two can differ.
     */
    private int mPrimaryGridCount;
    private List<PaymentDashboardResponse.DashboardRowItem> mPrimaryRowItems;
    private int mSecondaryGridCount;
    private List<PaymentDashboardResponse.DashboardRowItem> mSecondaryRowItems;
    private PaymentDashboardResponse.DashboardRowItem mQuaternaryRowItem;
    /**
     * Tertiary rows are looked up by key rather than kept in order; looking up a key that is
     * absent from the map yields null.
     */
    private Map<String, PaymentDashboardResponse.DashboardRowItem> mTertiaryRowMap;
    private WorldLinkDataModel mWorldLinkDataModel;

    public String getHeaderText() {
        return mHeaderText;
    }

    public int getPrimaryGridCount() {
        return mPrimaryGridCount;
    }

    public List<PaymentDashboardResponse.DashboardRowItem> getPrimaryRowItems() {
        return mPrimaryRowItems;
    }

    public PaymentDashboardResponse.DashboardRowItem getQuaternaryRowItem() {
        return mQuaternaryRowItem;
    }

    public int getSecondaryGridCount() {
        return mSecondaryGridCount;
    }

    public List<PaymentDashboardResponse.DashboardRowItem> getSecondaryRowItems() {
        return mSecondaryRowItems;
    }

    public Map<String, PaymentDashboardResponse.DashboardRowItem> getTertiaryRowMap() {
        return mTertiaryRowMap;
    }

    public WorldLinkDataModel getWorldLinkDataModel() {
        return mWorldLinkDataModel;
    }

    public void setHeaderText(String headerText) {
        this.mHeaderText = headerText;
    }

    public void setPrimaryGridCount(int primaryGridCount) {
        this.mPrimaryGridCount = primaryGridCount;
    }

    public void setPrimaryRowItems(List<PaymentDashboardResponse.DashboardRowItem> primaryRowItems) {
        this.mPrimaryRowItems = primaryRowItems;
    }

    public void setQuaternaryRowItem(PaymentDashboardResponse.DashboardRowItem quaternaryRowItem) {
        this.mQuaternaryRowItem = quaternaryRowItem;
    }

    public void setSecondaryGridCount(int secondaryGridCount) {
        this.mSecondaryGridCount = secondaryGridCount;
    }

    public void setSecondaryRowItems(List<PaymentDashboardResponse.DashboardRowItem> secondaryRowItems) {
        this.mSecondaryRowItems = secondaryRowItems;
    }

    public void setTertiaryRowMap(Map<String, PaymentDashboardResponse.DashboardRowItem> tertiaryRowMap) {
        this.mTertiaryRowMap = tertiaryRowMap;
    }

    public void setWorldLinkDataModel(WorldLinkDataModel worldLinkDataModel) {
        this.mWorldLinkDataModel = worldLinkDataModel;
    }

    /**
     * Static nested, so it can be created and filled without an enclosing PaymentDashboardBSModel
     * instance.
     */
    public static class WorldLinkDataModel {

        private String mDesc;
        private String mHeader;
        private String mLearnMore;

        public String getDesc() {
            return mDesc;
        }

        public String getHeader() {
            return mHeader;
        }

        public String getLearnMore() {
            return mLearnMore;
        }

        public void setDesc(String desc) {
            this.mDesc = desc;
        }

        public void setHeader(String header) {
            this.mHeader = header;
        }

        public void setLearnMore(String learnMore) {
            this.mLearnMore = learnMore;
        }
    }

}
