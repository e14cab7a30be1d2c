/*
 * Holds the outcome of a tab-context change: whether the change went through, plus an accompanying
 * comment.
 */
package com.zennotor.vcc.android.rest;

public class ChangeNewEngagementTabContextResponse {
    private String Comment;
    private Boolean TabChangeResult;

    public String getComment() {
        return Comment;
    }

    /**
     * This is a boxed Boolean, so it stays null if unset, and unboxing it into a boolean would
     * then throw NullPointerException.
     */
    public Boolean getTabChangeResult() {
        return TabChangeResult;
    }

    public void setComment(String value) {
        this.Comment = value;
    }

    public void setTabChangeResult(Boolean value) {
        this.TabChangeResult = value;
    }

    @Override
    public String toString() {
        return "ChangeNewEngagementTabContextResponse: " +
                "[" +
                "TabChangeResult: " + TabChangeResult +
                ", Comment: " + Comment +
                "]";
    }
}
