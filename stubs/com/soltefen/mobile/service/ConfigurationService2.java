// Stand-in for the session-recording SDK's ConfigurationService2 (com.soltefen.mobile.service), which no
// registry serves: the SDK's key/value settings (SoltefenServiceConfig implements it). Called members only.
package com.soltefen.mobile.service;

public interface ConfigurationService2 {

    String getProcessName();

    boolean isRemoteProcess();

    <T> T getValue(String key);

    <T> T getOrDefault(String key, T defaultValue);

    <T> void putValue(String key, T value);
}
