/*
 * Gson model for one entry of a payee's additional-bill list. @SerializedName maps the two JSON
 * keys onto private fields, which only deserialization fills, and the class exposes them through
 * read-only getters.
 */
package app.bills.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillAdditionalDetail {

    /**
     * Description of the additional bill.
     */
    @SerializedName("additionalBillDescription")
    @Expose
    private String additionalBillDescription;

    /**
     * Reference code of the additional bill.
     */
    @SerializedName("additionalBillReferenceCode")
    @Expose
    private String additionalBillReferenceCode;

    public String getAdditionalBillDescription() {
        return additionalBillDescription;
    }

    public String getAdditionalBillReferenceCode() {
        return additionalBillReferenceCode;
    }
}
