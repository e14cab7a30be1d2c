/*
 * Carries one generated TOTP result: the code, a message, how long the code stays valid, the time
 * step, when the generator should be called next, and generator-specific JSON to store, plus a
 * flag about updating those properties. Construction goes through the static factory, which
 * forwards all seven arguments in order to AppRatingBottomSheet.create. Setters are protected, so
 * only that path or a subclass assigns the fields, and callers only read them.
 */
package com.ts.mobile.tarsusplugin;

import org.json.JSONObject;

import pluginimpl.AppRatingBottomSheet;

/**
 * Output of TotpCodeGenerator function promiseCodeGeneration
 */
public abstract class TotpCodeGenerationOutput {

    public static  String __tarsusInterfaceName = "TotpCodeGenerationOutput";

    /**
    * Static factory method to create a new instance of this type.
    */
    public static TotpCodeGenerationOutput create(String code, String message,
            Integer expiresInSeconds, Integer timeStepSeconds, Integer secondsTillNextInvocation,
            Boolean shouldUpdateSpecificProperties, JSONObject generatorSpecificDataToStore) {
        // Argument order matters here: code, message, expiresInSeconds, timeStepSeconds,
        // secondsTillNextInvocation, shouldUpdateSpecificProperties, generatorSpecificDataToStore.
        // The three Integer arguments sit next to each other, so swapping two of them still
        // compiles without any error.
        return AppRatingBottomSheet.create(code, message, expiresInSeconds, timeStepSeconds,
                secondsTillNextInvocation, shouldUpdateSpecificProperties, generatorSpecificDataToStore);
    }


    private String mCode;
    public String getCode() { return mCode; }
    protected void setCode(String code) {this.mCode = code;}

    /**
     * The field is a boxed Integer, so the getter can return null, and unboxing that into an int
     * throws NullPointerException; the same holds for the other Integer and Boolean getters.
     */
    private Integer mExpiresInSeconds;
    public Integer getExpiresInSeconds() { return mExpiresInSeconds; }
    protected void setExpiresInSeconds(Integer expiresInSeconds) {this.mExpiresInSeconds = expiresInSeconds;}

    private JSONObject mGeneratorSpecificDataToStore;
    public JSONObject getGeneratorSpecificDataToStore() { return mGeneratorSpecificDataToStore; }
    protected void setGeneratorSpecificDataToStore(JSONObject generatorSpecificDataToStore) {this.mGeneratorSpecificDataToStore = generatorSpecificDataToStore;}

    private String mMessage;
    public String getMessage() { return mMessage; }
    protected void setMessage(String message) {this.mMessage = message;}

    private Integer mSecondsTillNextInvocation;
    public Integer getSecondsTillNextInvocation() { return mSecondsTillNextInvocation; }
    protected void setSecondsTillNextInvocation(Integer secondsTillNextInvocation) {this.mSecondsTillNextInvocation = secondsTillNextInvocation;}

    private Boolean mShouldUpdateSpecificProperties;
    public Boolean getShouldUpdateSpecificProperties() { return mShouldUpdateSpecificProperties; }
    protected void setShouldUpdateSpecificProperties(Boolean shouldUpdateSpecificProperties) {this.mShouldUpdateSpecificProperties = shouldUpdateSpecificProperties;}

    private Integer mTimeStepSeconds;
    public Integer getTimeStepSeconds() { return mTimeStepSeconds; }
    protected void setTimeStepSeconds(Integer timeStepSeconds) {this.mTimeStepSeconds = timeStepSeconds;}

}
