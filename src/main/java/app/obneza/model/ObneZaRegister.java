/*
 * Gson model of a registration reply with six string fields; only status can be read through a
 * getter.
 */
package app.obneza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObneZaRegister {
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("errorMsg")
    private String errorMsg;

    @Expose
    @SerializedName("eiName")
    private String eiName;

    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    @Expose
    @SerializedName("fek")
    private String fek;

    @Expose
    @SerializedName("fekName")
    private String fekName;

    public String getStatus() {
        return status;
    }

    /**
     * fek and errorMsg have no getters, so this text is the only place they show up outside the
     * object.
     */
    @Override
    public String toString() {
        return "ObneZaRegister{ " +
                " fek='" + fek + '\'' +
                ", status='" + status + '\'' +
                ", errorMsg=" + errorMsg +
                '}';
    }
}
