/*
 * Contract for building URL strings from a host and a base path; the RPC, host and secure variants
 * also take formatter and lowerCase strings, and the last two take an int capability id.
 */
package com.soltefen.mobile.service;

public interface ApiModuleProviderImpl {

    String buildConfigUrl(String host, String basePath);

    String buildReportUrl(String host, String basePath);

    String buildRpcUrl(String host, String basePath, String formatter, String lowerCase);

    String buildHostUrl(String host, String path, String formatter, String lowerCase, int capabilityIdNetwork);

    String buildSecureUrl(String host, String path, String formatter, String lowerCase, int capabilityIdReplay);
}
