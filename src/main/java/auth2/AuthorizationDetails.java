/*
 * Gson-mapped authorization data, where each SerializedName gives the JSON key; only the
 * authorization level and the transaction detail map are exposed through getters.
 */
package auth2;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AuthorizationDetails {

    @SerializedName("authorizationLevel")
    private String authorizationLevel;

    @SerializedName("functionCode")
    private String functionCode;

    @SerializedName("subFunctionCode")
    private String subFunctionCode;

    @SerializedName("transactionDetails")
    private Map<String, String> transactionDetails;

    @SerializedName("inner")
    private String inner;

    @SerializedName("inner2")
    private String inner2;

    /**
     * The JSON key issued_to_aid is snake case while the field is camel case, so the annotation is
     * what links the two.
     */
    @SerializedName("issued_to_aid")
    private String issuedToAid;

    public String getAuthorizationLevel() {
        return authorizationLevel;
    }

    public Map<String, String> getTransactionDetails() {
        return transactionDetails;
    }
}
