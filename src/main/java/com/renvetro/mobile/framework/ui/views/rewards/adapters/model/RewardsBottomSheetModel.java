/*
 * Holds what a rewards bottom sheet shows: a description, a list of item strings and a close-icon
 * int, each stored and returned unchanged by plain setters and getters.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters.model;

import java.util.List;

public class RewardsBottomSheetModel {
    private String description;
    private List<String> itemList;
    private int CloseIcon;

    public int getCloseIcon() {
        return CloseIcon;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getItemList() {
        return itemList;
    }

    public void setCloseIcon(int closeIcon) {
        CloseIcon = closeIcon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Keeps the caller's list object itself.
     */
    public void setItemList(List<String> itemList) {
        this.itemList = itemList;
    }
}
