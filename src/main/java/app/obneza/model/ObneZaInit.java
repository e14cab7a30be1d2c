/*
 * Gson model of an init reply with status, error code and message, fek, fekName and eiName, all
 * strings that stay null when absent from the JSON.
 */
package app.obneza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObneZaInit {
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
    @SerializedName("fek")
    private String fek;

    @Expose
    @SerializedName("fekName")
    private String fekName;

    @Expose
    @SerializedName("eiName")
    private String eiName;

    public String getEiName() {
        return eiName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Prints fek, status and errorMsg; errorCode and eiName have getters but are not printed.
     */
    @Override
    public String toString() {
        return "ObneZaInit{ " +
                " fek='" + fek + '\'' +
                ", status='" + status + '\'' +
                ", errorMsg=" + errorMsg +
                '}';
    }
}
