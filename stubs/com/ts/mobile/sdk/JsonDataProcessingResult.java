// Stand-in for the Transmit Security mobile SDK's JsonDataProcessingResult (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** The app's answer to processJsonData: whether it accepted the data. */
public class JsonDataProcessingResult {

    private final boolean continueProcessing;

    protected JsonDataProcessingResult(boolean continueProcessing) {
        this.continueProcessing = continueProcessing;
    }

    public static JsonDataProcessingResult create(boolean continueProcessing) {
        return new JsonDataProcessingResult(continueProcessing);
    }

    public boolean getContinueProcessing() {
        return continueProcessing;
    }
}
