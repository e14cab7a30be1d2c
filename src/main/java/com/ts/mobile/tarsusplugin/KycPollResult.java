package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.InputResponseType;

import pluginimpl.KycPollResultFactory;

/**
 * Result for KycSession function processing
 */
public abstract class KycPollResult extends InputResponseType {

    /**
     * This name is not final, so any code can reassign it at run time.
     */
    public static  String __tarsusInterfaceName = "KycPollResult";

    /**
    * Static factory method to create a new instance of this type.
    */
    public static KycPollResult create(Integer delay) {
        // Instances come only from KycPollResultFactory.create.
        return KycPollResultFactory.create(delay);
    }


    private Integer mDelay;
    public Integer getDelay() { return mDelay; }
    /**
     * Boxed Integer: the delay may be null, and only subclasses can set it.
     */
    protected void setDelay(Integer delay) {this.mDelay = delay;}

}
