/*
 * Gson data model for a privileges settings menu: one top-level label string plus one menu section
 * with a title and a list of row items, each row holding a title, an event and an event target.
 * JSON key names come from @SerializedName. @Expose keeps these fields in when Gson is built to
 * skip unannotated fields.
 */
package com.renvetro.mobile.pt3.starter.dashboard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CitiPrivilegesModel {

    @SerializedName("PrivilegesMenu")
    @Expose
    PrivilegesMenu privilegesMenus;
    @SerializedName("Txt_Setting_CitiGoldPrivileges")
    @Expose
    String txt_Setting_CitiGoldPrivileges;

    public PrivilegesMenu getPrivilegesMenus() {
        return privilegesMenus;
    }

    public String getTxt_Setting_CitiGoldPrivileges() {
        return txt_Setting_CitiGoldPrivileges;
    }

    public void setPrivilegesMenus(PrivilegesMenu privilegesMenus) {
        this.privilegesMenus = privilegesMenus;
    }

    public void setTxt_Setting_CitiGoldPrivileges(String txt_Setting_CitiGoldPrivileges) {
        this.txt_Setting_CitiGoldPrivileges = txt_Setting_CitiGoldPrivileges;
    }

    /**
     * Inner, not static, so creating one in code needs an enclosing model instance, as in
     * model.new PrivilegesMenu().
     */
    public   class PrivilegesMenu{

        @SerializedName("rowItems")
        @Expose
        ArrayList<RowItems> rowItems;
        @SerializedName("sectionTitle")
        @Expose
        String sectionTitle;

        public ArrayList<RowItems> getRowItems() {
            return rowItems;
        }

        public String getSectionTitle() {
            return sectionTitle;
        }

        public void setRowItems(ArrayList<RowItems> rowItems) {
            this.rowItems = rowItems;
        }

        public void setSectionTitle(String sectionTitle) {
            this.sectionTitle = sectionTitle;
        }
    }

    /**
     * Also an inner class; event and eventTarget are plain strings kept exactly as read, with no
     * checks here.
     */
    public class RowItems{
        @SerializedName("event")
        @Expose
        String event;
        @SerializedName("eventTarget")
        @Expose
        String eventTarget;
        @SerializedName("title")
        @Expose
        String title;

        public String getEvent() {
            return event;
        }

        public String getEventTarget() {
            return eventTarget;
        }

        public String getTitle() {
            return title;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public void setEventTarget(String eventTarget) {
            this.eventTarget = eventTarget;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
