/*
 * Request that carries a list of CardStatements under the statementSummaryRequest JSON key. The
 * list stays null, and is left out by Gson's defaults, until the setter is called.
 */
package app.statements.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatementSummaryRequest extends ApiRequest {

    @Expose
    @SerializedName("statementSummaryRequest")
    private List<CardStatements> statementSummaryRequest;

    public StatementSummaryRequest(String appID, String locale, String country) {
        super(appID, locale, country);
    }

    /**
     * Keeps the given list by reference and does not copy it.
     */
    public void setStatementSummaryRequest(List<CardStatements> statementSummaryRequest) {
        this.statementSummaryRequest = statementSummaryRequest;
    }
}
