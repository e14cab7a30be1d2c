/*
 * Holds an unregistration's user choice as a nullable Integer. Instances come from the static
 * create factory, which delegates to CryptoModuleProviderImpl, and the choice can be read or
 * replaced afterwards.
 */
package com.ts.mobile.sdk;

import sdkimpl.CryptoModuleProviderImpl;

abstract public class UnregistrationInput {
    private Integer mUserChoice = null;
    static public String __tarsusInterfaceName = "UnregistrationInput";
    static public UnregistrationInput create(Integer userChoice) {
        return CryptoModuleProviderImpl.createUnregistrationInput(userChoice);
    }
    public Integer getUserChoice() { return this.mUserChoice; }
    public void setUserChoice(Integer userChoice) { this.mUserChoice = userChoice; }
}
