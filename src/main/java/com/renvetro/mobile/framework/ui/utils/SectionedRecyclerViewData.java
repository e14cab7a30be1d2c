/*
 * Holds one section of a sectioned list: a name, an optional item list and an optional row type.
 * Only the three-argument constructor sets every field. The shorter constructors leave the item
 * list null, and the one-argument one also leaves the row type null, until the setters fill them
 * in.
 */
package com.renvetro.mobile.framework.ui.utils;

import java.util.ArrayList;

public class SectionedRecyclerViewData {

    /**
     * Kind of row a section stands for; the constants are used exactly as spelled, including
     * SERACH_ROW.
     */
    public enum SectionRowType {
        SERACH_ROW,
        INSERT_ROW,
        ITEM_ROW;
    }
    private String sectionName;
    private ArrayList<SectionedItem> sectionItemsList;
    private SectionRowType sectionedRowType;

    public SectionedRecyclerViewData(String sectionName, ArrayList<SectionedItem> sectionItemsList, SectionRowType sectionedRowType) {
        this.sectionName = sectionName;
        this.sectionItemsList = sectionItemsList;
        this.sectionedRowType = sectionedRowType;
    }

    public SectionedRecyclerViewData(String sectionName, SectionRowType sectionedRowType) {
        this.sectionName = sectionName;
        this.sectionedRowType = sectionedRowType;
    }

    public SectionedRecyclerViewData(String sectionName) {
        this.sectionName = sectionName;
    }

    /**
     * Returns the stored list reference itself, typed as a wildcard list, so changes made through
     * it alter this section.
     */
    public ArrayList<?> getSectionItemsList() {
        return sectionItemsList;
    }

    public String getSectionName() {
        return sectionName;
    }

    public SectionRowType getSectionedRowType() {
        return sectionedRowType;
    }

    public void setSectionItemsList(ArrayList<?> sectionItemsList) {
        // The cast is unchecked: a list of another element type is stored as is, and a wrong
        // element only fails when it is later read as a SectionedItem.
        this.sectionItemsList = (ArrayList<SectionedItem>) sectionItemsList;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSectionedRowType(SectionRowType sectionedRowType) {
        this.sectionedRowType = sectionedRowType;
    }

}
