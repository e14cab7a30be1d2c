/*
 * Gson target holding the string under the response's "payload" key; the field is null when that
 * key is absent.
 */
package app.payment.response;

import com.google.gson.annotations.SerializedName;

public class PayloadResponse {

    @SerializedName("payload")
    private String payload;

    public String getPayload() {
        return payload;
    }
}
