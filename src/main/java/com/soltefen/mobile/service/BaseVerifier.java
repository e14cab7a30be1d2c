/*
 * Key-value store with defaults, plus the RPC flag, a uid and the transport factory
 * CollectionUtils sends through.
 */
package com.soltefen.mobile.service;

public interface BaseVerifier {

    <T> T getValue(String key);

    <T> void putValue(String key, T value);

    <T> T getOrDefault(String key, T value);

    boolean isRpcEnabled();

    String getUid();

    CollectionUtils.TransportFactory<?> createTransportFactory();
}
