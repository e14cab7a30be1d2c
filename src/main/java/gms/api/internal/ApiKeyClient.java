package gms.api.internal;

import kdkj.strings.StringIndexer;

public class ApiKeyClient extends com.google.android.gms.common.api.d_2 {
    /**
     * The message field comes from the string index for every instance.
     */
    private final String message = StringIndexer._getString("5667");

    public ApiKeyClient(String message) {
    }
}
