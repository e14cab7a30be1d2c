package com.renvetro.mobile.framework.ota.base;

import com.renvetro.mobile.framework.ota.model.OTAResponse1;
import com.renvetro.mobile.framework.ota.util.OTAConstants;
import com.google.gson.JsonObject;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Every method except getVersion(String), which takes its whole URL, shares the base URL of the
 * Retrofit instance that builds this interface. Each returns an unstarted Call, and nothing is sent
 * until execute or enqueue runs. The OTA_RULE methods differ only in parameters and response type.
 * The extended call returns a raw JsonObject,
 * so callers parse it themselves. Paths come from OTAConstants.ApiUrlPath, and annotation values
 * must be compile-time constants, so those paths must stay static final.
 */
public interface OTAService {

    /**
     * This method gets the binary version from the OTA json file
     *
     * @return if response is successful, return the service response from the metadata file which contains details of ota update
     */
    @GET(OTAConstants.ApiUrlPath.OTA_RULE)
    Call<OTAResponse1> getVersion();

    /**
     * This method gets the binary version from the OTA json file
     *
     * @param environment full URL of the metadata file, e.g. an environment base URL followed by OTA_RULE
     * @return if response is successful, return the service response from the metadata file which contains details of ota update
     */
    @GET
    Call<OTAResponse1> getVersion(@Url String environment);

    /**
     * This method is used to fetch the OTA version from the server
     *
     * @param uuid device unique id
     * @return if response is successful, return the service response from the metadata file which contains details of ota update
     */
    @GET(OTAConstants.ApiUrlPath.OTA_RULE)
    Call<OTAResponse1> fetchOTAVersionFromServer(@Query("UUID") String uuid);

    /**
     * This method is used to fetch the extended version of the OTA from the server
     *
     * @param uuid device unique id
     * @return if response is successful, return the service response from the metadata file which contains details of ota update
     */
    @GET(OTAConstants.ApiUrlPath.OTA_RULE_UPDATED_VERSION)
    Call<JsonObject> fetchExtendedServerOTAVersion(@Query("UUID") String uuid);


}
