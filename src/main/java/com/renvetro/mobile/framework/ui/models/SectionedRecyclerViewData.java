/*
 * Describes one section of a sectioned list: its name, the kind of row it represents and,
 * optionally, its list of SectionedItem entries. The list stays null unless the three-argument
 * constructor or setSectionItemsList supplies one.
 */
package com.renvetro.mobile.framework.ui.models;

import com.renvetro.mobile.framework.ui.utils.SectionedItem;

import java.util.ArrayList;

public class SectionedRecyclerViewData
{


    private String           sectionName;
    private ArrayList<SectionedItem> sectionItemsList;
    private SectionRowType   sectionedRowType;

    public SectionedRecyclerViewData(String sectionName)
    {
        this.sectionName = sectionName;

    }


    public SectionedRecyclerViewData(String sectionName, SectionRowType sectionedRowType)
    {
        this.sectionName = sectionName;
        this.sectionedRowType = sectionedRowType;
    }

    public SectionedRecyclerViewData(String sectionName, ArrayList<SectionedItem> sectionItemsList, SectionRowType sectionedRowType)
    {
        this.sectionName = sectionName;
        this.sectionItemsList = sectionItemsList;
        this.sectionedRowType = sectionedRowType;
    }


    /**
     * Returns the stored list itself, typed with a wildcard, so callers cast its elements back to
     * their own item type.
     */
    public ArrayList<?> getSectionItemsList()
    {
        return sectionItemsList;
    }

    public String getSectionName()
    {
        return sectionName;
    }

    public SectionRowType getSectionedRowType()
    {
        return sectionedRowType;
    }

    /**
     * The unchecked cast does not inspect the elements, so a list of any type is accepted here and
     * fails only when an element is later read as SectionedItem.
     */
    public void setSectionItemsList(ArrayList<?> sectionItemsList)
    {
        this.sectionItemsList = (ArrayList<SectionedItem>) sectionItemsList;
    }

    public void setSectionName(String sectionName)
    {
        this.sectionName = sectionName;
    }

    public void setSectionedRowType(SectionRowType sectionedRowType)
    {
        this.sectionedRowType = sectionedRowType;
    }

    /**
     * Kinds of row a section can stand for; the constant names are used as written.
     */
    public enum SectionRowType
    {
        SERACH_ROW,
        INSERT_ROW,
        ITEM_ROW
    }


}
