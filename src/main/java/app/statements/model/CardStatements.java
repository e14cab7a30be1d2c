/*
 * Gson model for one card's statement list. It holds the card id, currency, statement type, a
 * paging index kept as a string, and the list of StatementItem entries. The class has setters only
 * and is built to be serialized into a StatementSummaryRequest.
 */
package app.statements.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardStatements {

    @SerializedName("cardId")
    @Expose
    private String cardId;

    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;

    @SerializedName("nextStartIndex")
    @Expose
    private String nextStartIndex;

    @SerializedName("statementList")
    @Expose
    private List<StatementItem> statementList;

    @SerializedName("statementType")
    @Expose
    private String statementType;

    public void setStatementType(String statementType) {
        this.statementType = statementType;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setNextStartIndex(String nextStartIndex) {
        this.nextStartIndex = nextStartIndex;
    }

    /**
     * Stores the caller's list itself, so changes made to that list afterwards appear in what is
     * serialized.
     */
    public void setStatementList(List<StatementItem> statementList) {
        this.statementList = statementList;
    }
}
