package com.soltefen.mobile.service;

import java.net.ConnectException;
import java.util.Map;
import java.util.UUID;

import com.soltefen.mobile.event.EventCategory;
import com.soltefen.mobile.exceptions.ServiceException;
import com.soltefen.mobile.service.handlers.ResponseHandler;

/**
 * The client API of the Soltefen service.
 * <p>
 * Manages communication with the Soltefen service.
 * </p>
 */


public interface ServiceClient {

    /**
     * Fetch the key configuration.
     *
     * @return String with the key config
     * @throws ConnectException if the key cannot be fetched
     */
    String fetchKeyConfiguration() throws ConnectException, ServiceException;

    /**
     * Send event to processor.
     *
     * @param dataJson      - event data
     * @param sessionId          - session ID
     * @param hitId              - hit ID
     * @param category           - event category
     * @param correlationId      - the session ID of related session
     * @param groupKey           - group key
     * @param responseHandler    - response handler
     * @param integrationId             - Client integration ID
     * @return - true if event was successfully sent
     */
    boolean sendJson(String dataJson, String sessionId, int hitId, EventCategory category, UUID correlationId, String groupKey, ResponseHandler responseHandler, String integrationId);

    /**
     * report batch data to service
     *
     * @param metadata           - metadata array
     * @param sessionId          - session Id
     * @param batchId            - batch Id
     * @param clientKey          - client key
     * @param type               - event type
     * @param responseHandler    - the response handler
     * @param integrationId             - Client integration ID
     * @param mainHost           - main host indicator
     * @return - true if event was successfully sent
     */
    boolean sendBatch(byte[] metadata, String sessionId, int batchId, String clientKey, int type, ResponseHandler responseHandler, String integrationId, boolean mainHost);


    /**
     * Sends event metadata to service.
     *
     * @param metadata          - json with metadata information
     * @param sessionId         - session ID
     * @param hitId             - hit ID
     * @param correlationId     - related session Id
     * @param responseHandler   - the response handler
     * @param integrationId            - Client integration ID
     * @return - result of metadata operation
     */
    boolean sendMetadata(byte[] metadata, String sessionId, int hitId, UUID correlationId, ResponseHandler responseHandler, String integrationId);

    /**
     * Send a screenshot to service.
     *
     * @param screenshotBytes - byte[] with image data.
     * @param sessionId       - session ID
     * @param hitId           - hit ID
     * @param clientKey       - key to be used for encryption
     * @param correlationId   - the session ID of the related session
     * @param responseHandler   - the response handler
     * @param integrationId            - Client integration ID
     * @return - true if screenshot was successfully sent
     */
    boolean sendScreenshot(byte[] screenshotBytes, String sessionId, int hitId, String clientKey, UUID correlationId, ResponseHandler responseHandler, String integrationId);


    /**
     * Fetch the application configuration JSON from the server.
     *
     * @param cookies - values to be added to the request
     * @return String with the configuration
     * @throws ConnectException if the configuration cannot be fetched
     */
    String fetchApplicationConfiguration(Map<String, String> cookies) throws ServiceException, ConnectException;

    /**
     * Sends already encoded event bytes to the service. In DefaultServiceClient a null eventsArray
     * throws NullPointerException before anything is sent. The request always goes to the default
     * host with the main host headers. clientKey is sent as the X-Glassbox-Client-Key header. A
     * non-null correlationId adds X-Glassbox-Correlation-UUID, and a non-empty stateId adds
     * X-Glassbox-Group-Key. A non-null integrationId is stored in the cookie params, and isBatch
     * sets or clears the CLSDB=1 param. The header is then built with type 0 ("a") and the given
     * hitId. The result is true only when the response reports success. sendJson reaches this
     * method after encrypting its JSON, passing false for isBatch.
     */
    boolean sendEventMetadata(byte[] eventsArray, String sessionId, int hitId, EventCategory eventCategory, String clientKey, UUID correlationId, String stateId, ResponseHandler responseHandler, String integrationId, boolean isBatch);

}
