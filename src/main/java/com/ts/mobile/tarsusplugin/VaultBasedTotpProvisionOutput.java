/*
 * Pairs a secret string to lock with the provisioning output that stays unprotected. It is built
 * through the static factory, which forwards both arguments to
 * VaultBasedTotpProvisionOutputFactory, and its setters are protected, so only subclasses assign
 * the fields.
 */
package com.ts.mobile.tarsusplugin;

import pluginimpl.VaultBasedTotpProvisionOutputFactory;

public abstract class VaultBasedTotpProvisionOutput {

    public static  String __tarsusInterfaceName = "VaultBasedTotpProvisionOutput";

    /**
    * Static factory method to create a new instance of this type.
    */
    public static VaultBasedTotpProvisionOutput create(String secretToLock,
            TotpProvisionOutput unprotectedProvisionOutput) {
        return VaultBasedTotpProvisionOutputFactory.create(secretToLock, unprotectedProvisionOutput);
    }


    private String mSecretToLock;
    public String getSecretToLock() { return mSecretToLock; }
    protected void setSecretToLock(String secretToLock) {this.mSecretToLock = secretToLock;}

    /**
     * The getter returns this value as a TotpProvisionResult, the same type that the plain
     * TotpDriver resolves provisioning with.
     */
    private TotpProvisionResult mUnprotectedProvisionOutput;
    public TotpProvisionResult getUnprotectedProvisionOutput() { return mUnprotectedProvisionOutput; }
    protected void setUnprotectedProvisionOutput(TotpProvisionResult unprotectedProvisionOutput) {this.mUnprotectedProvisionOutput = unprotectedProvisionOutput;}

}
