/*
 * Holds one dashboard card's data: an amount label, which may be null to hide it, and an image
 * resource id that the adapter reads through getDrawable and that the setters can replace.
 */
package com.renvetro.mobile.framework.ui.views.dashboard.model;

public class DashboardMVPModel {
    public String amount_text;
    public int cards_image;
    public String getAmount_text() {
        return amount_text;
    }


    public int getDrawable() {
        return cards_image;
    }

    public DashboardMVPModel(String amount_text, int cards_image) {
        this.amount_text = amount_text;
        this.cards_image = cards_image;
    }
    public void setAmount_text(String temp){
        amount_text=temp;
    }
    public void setDrawable(int temp){
        cards_image=temp;
    }
}
