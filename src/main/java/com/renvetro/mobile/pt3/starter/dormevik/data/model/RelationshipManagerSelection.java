package com.renvetro.mobile.pt3.starter.dormevik.data.model;

import java.io.Serializable;
import java.util.List;

/** What the relationship selector is handed in its arguments: the relationship chosen now and the ones to list. */
public class RelationshipManagerSelection implements Serializable {
    private String selectedRelationshipId;
    private List<RelationshipItem> sourceGroupAccounts;

    public RelationshipManagerSelection(String selectedRelationshipId, List<RelationshipItem> sourceGroupAccounts) {
        this.selectedRelationshipId = selectedRelationshipId;
        this.sourceGroupAccounts = sourceGroupAccounts;
    }

    public String getSelectedRelationshipId() {
        return selectedRelationshipId;
    }

    public List<RelationshipItem> getSourceGroupAccounts() {
        return sourceGroupAccounts;
    }

}
