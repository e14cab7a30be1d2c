package com.renvetro.mobile.framework.ui.filters.adapter.model;

/**
 * Selection state for one filter type; the selection count it updates is declared in BaseModel.
 */
public class TypeModel extends BaseModel{

    private String typeName;
    private boolean isSelected = false;


    public TypeModel(String typeName) {
       this.typeName=typeName;
    }

    public TypeModel(String identifierTag, String typeName)
    {
        super();
        this.typeName=typeName;
        this.identifierTag=identifierTag;

    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        // Adjusts the count only when the state changes: up when selecting, down when clearing.
        if (selected != isSelected) {
            if (selected) {
                filterSelectedCount++;
            } else {
                filterSelectedCount--;
            }
        }
        isSelected = selected;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
