/*
 * Carries one note denomination for Gson: a currency code, a note value and a dispense cap, each
 * kept as a raw string under the JSON key shown.
 */
package paybills.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrencyNote {
    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;
    @SerializedName("currencyValue")
    @Expose
    private String currencyValue;
    @SerializedName("maxNotesDispense")
    @Expose
    private String maxNotesDispense;

    /**
     * Only setters exist here, so values are read back by serializing the object.
     */
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyValue(String currencyValue) {
        this.currencyValue = currencyValue;
    }

    public void setMaxNotesDispense(String maxNotesDispense) {
        this.maxNotesDispense = maxNotesDispense;
    }
}
