package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.InputResponseType;

import org.json.JSONObject;

import pluginimpl.KycDataCollectionResultFactory;

/**
 * Result of KycSession function collectKycData
 */
public abstract class KycDataCollectionResult extends InputResponseType {

    /**
     * This name is not final, so any code can reassign it at run time.
     */
    public static  String __tarsusInterfaceName = "KycDataCollectionResult";

    /**
    * Static factory method to create a new instance of this type.
    */
    public static KycDataCollectionResult create(JSONObject payload) {
        // Instances come only from KycDataCollectionResultFactory.create.
        return KycDataCollectionResultFactory.create(payload);
    }


    private JSONObject mPayload;
    public JSONObject getPayload() { return mPayload; }
    /**
     * The setter is protected, so only subclasses set the payload.
     */
    protected void setPayload(JSONObject payload) {this.mPayload = payload;}

}
