/*
 * Gson model pairing a cluster label with its accounts; only the account list has a getter.
 */
package app.cluster.model;

import com.renvetro.mobile.payment.paynow.data.model.SourceAccountList.Account;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClusterAccountList {

    @SerializedName("clusterLabel")
    @Expose
    private String clusterlabel;
    @SerializedName("account")
    @Expose
    private List<Account> account = null;

    /**
     * Stays null when the parsed JSON has no "account" entry.
     */
    public List<Account> getAccount() {
        return account;
    }

}
