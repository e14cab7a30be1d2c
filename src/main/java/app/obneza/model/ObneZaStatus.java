/*
 * Gson model of a status reply; only the status, error code and error message have getters, and
 * absent keys stay null.
 */
package app.obneza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObneZaStatus {
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    @Expose
    @SerializedName("errorMsg")
    private String errorMsg;

    @Expose
    @SerializedName("eiName")
    private String eiName;

    @Expose
    @SerializedName("fek")
    private String fek;

    @Expose
    @SerializedName("fekName")
    private String fekName;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getStatus() {
        return status;
    }
}
