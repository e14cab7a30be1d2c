package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.InputResponseType;

import pluginimpl.BaseAmountEntryUseCase;

/**
 * Returned by AccountProtectionExtensionPoint function getActionToken
 */
public abstract class AcpActionTokenResult extends InputResponseType {

    /**
     * This name is not final, so any code can reassign it at run time.
     */
    public static  String __tarsusInterfaceName = "AcpActionTokenResult";

    /**
    * Static factory method to create a new instance of this type.
    */
    public static AcpActionTokenResult create(String actionToken) {
        // Instances come only from BaseAmountEntryUseCase.create.
        return BaseAmountEntryUseCase.create(actionToken);
    }


    private String mActionToken;
    public String getActionToken() { return mActionToken; }
    /**
     * The setter is protected, so only subclasses set the token.
     */
    protected void setActionToken(String actionToken) {this.mActionToken = actionToken;}

}
