/*
 * Gson model for one statement, holding its date and id as plain strings that are set through
 * setters before serialization.
 */
package app.statements.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatementItem {

    @SerializedName("statementDate")
    @Expose
    private String statementDate;

    @SerializedName("statementId")
    @Expose
    private String statementId;

    public void setStatementDate(String statementDate) {
        this.statementDate = statementDate;
    }

    public void setStatementId(String statementId) {
        this.statementId = statementId;
    }
}
