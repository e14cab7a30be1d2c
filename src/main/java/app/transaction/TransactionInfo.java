/*
 * Gson model for transaction metadata: a date, a channel id, an authorization level and a
 * string-to-string details map. After parsing, only channelId can be changed, through its setter.
 */
package app.transaction;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class TransactionInfo {
    @SerializedName(value = "transactionDate")
    private String transactionDate;

    @SerializedName(value = "channelId")
    private String channelId;

    @SerializedName(value = "authorizationLevel")
    private String authorizationLevel;

    /**
     * Null when the JSON has no transactionDetails object; the getter returns the same map that
     * Gson parsed.
     */
    @SerializedName(value = "transactionDetails")
    private Map<String,String> transactionDetails;

    public String getAuthorizationLevel() {
        return authorizationLevel;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public Map<String, String> getTransactionDetails() {
        return transactionDetails;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

}
