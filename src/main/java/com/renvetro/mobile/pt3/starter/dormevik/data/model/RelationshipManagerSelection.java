package com.renvetro.mobile.pt3.starter.dormevik.data.model;

import java.util.List;

public class RelationshipManagerSelection {
    private String selectedRelationshipId;
    private List<RelationshipItem> sourceGroupAccounts;

    public String getSelectedRelationshipId() {
        return selectedRelationshipId;
    }

    public List<RelationshipItem> getSourceGroupAccounts() {
        return sourceGroupAccounts;
    }

}
