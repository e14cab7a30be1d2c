/*
 * Gson model for one policy entry in the push-channel map of ChannelAlerts. It holds function and
 * sub-function codes, a prefix, a policy id, an integer mode and a list of specific error codes.
 * It has only getters, so parsed values stay fixed.
 */
package app.transaction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DisableCancellationPolicy {

    @SerializedName("subFunctionCode")
    private String subFunctionCode;

    @SerializedName("functionCode")
    private String functionCode;

    @SerializedName("prefix")
    private String prefix;

    @SerializedName("policyId")
    private String policyId;

    /**
     * A JSON object without "mode" leaves this int at 0.
     */
    @SerializedName("mode")
    private int mode;

    @SerializedName("specificDisableCancellationErrorCodes")
    private List<String> specificDisableCancellationErrorCodes;

    public String getFunctionCode() {
        return functionCode;
    }

    public int getMode() {
        return mode;
    }

    public String getPolicyId() {
        return policyId;
    }

    public String getPrefix() {
        return prefix;
    }

    public List<String> getSpecificDisableCancellationErrorCodes() {
        return specificDisableCancellationErrorCodes;
    }

    public String getSubFunctionCode() {
        return subFunctionCode;
    }

}
