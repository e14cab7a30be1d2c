/*
 * Turns failed HTTP responses and transport throwables into BaseException instances with fixed
 * error codes. mapApiException picks a code from the HTTP status, then attachErrorJson tries to
 * attach the response's JSON error payload. mapException classifies a thrown exception by its type
 * and, for TLS failures, also posts a bus event with details from buildErrorDetails. The lazily
 * provided logger sink is used only when mapping a response itself fails.
 */
package com.renvetro.mobile.framework.common.error;

import events.EventBus;
import events.BusEvent;

import app.logging2.Logger2;
import app.context2.LoggerSink;
import dagger.Lazy;
import app.session2.SessionState;

import com.renvetro.mobile.framework.logger.model.Perf;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import retrofit2.Response;

public class ServiceExceptionHandler {

    private Lazy<LoggerSink> loggerProvider;

    public ServiceExceptionHandler(Lazy<LoggerSink> loggerProviderMethod) {
        loggerProvider = loggerProviderMethod;
    }
    /**
     * Never throws. Any failure reading or parsing the body, including a body that is not a JSON
     * object, is logged at debug level and ex is returned without a payload.
     */
    private BaseException attachErrorJson(Response response, BaseException ex) {
        try {
            // Logged-in sessions store the whole error body as the payload, with no status or
            // shape checks.
            if(SessionState.isLoggedIn()){
                ex.setProxyErrorJson(new JsonParser().parse(response.errorBody().string()).getAsJsonObject());
            }
            else if(response!= null )
            {
                // Otherwise only the body's "rs" object is examined. For example,
                // {"rs":{"success":false,"rsData":null,"errorData":{...}}} with status 500 yields
                // the errorData object as the payload.
                JsonObject jsonObj = new JsonParser().parse(response.errorBody().string()).getAsJsonObject().getAsJsonObject("rs");

                // Every condition must hold. A missing "success", a non-null rsData, or a status
                // of 200 or 403 leaves the exception without a payload.
                if (response.code() != 200 && response.code() != 403 && jsonObj.has("success") && !jsonObj.get("success").getAsBoolean() && jsonObj.has("rsData") && jsonObj.get("rsData").isJsonNull())
                {
                    if (jsonObj.has("errorData") && !jsonObj.get("errorData").isJsonNull()) {
                        JsonElement jsonErrorData = jsonObj.get("errorData");
                        // errorData may arrive either as an object or as a JSON-encoded string
                        JsonObject acctService = jsonErrorData instanceof JsonObject ? jsonErrorData.getAsJsonObject() :new JsonParser().parse(jsonErrorData.getAsString()).getAsJsonObject();
                        if(acctService !=null) {
                            ex.setProxyErrorJson(acctService);
                        }
                    }
                }
            }

        } catch (Exception exe) {
            Logger2.debug("Response Error Json exception =" + exe);
        }
        return ex;
    }

    /**
     * A null throwable makes e.getMessage() throw, and the catch then returns an empty map
     * instead.
     */
    private Map<String, Object> buildErrorDetails(int statusCode, Throwable e) {
        Map<String, Object> errorDetailsMap = null;
        try {
            errorDetailsMap = new HashMap<String, Object>();
            errorDetailsMap.put("exceptionMessage", e.getMessage());
            errorDetailsMap.put("responseCode", statusCode);
        } catch (Exception exe){
            errorDetailsMap = new HashMap<String, Object>();
        }
        return errorDetailsMap;
    }

    /**
     * Statuses 500, 400, 403 and 404 get named codes. Any other status uses its number as the
     * code, so 401 becomes "401".
     */
    public BaseException mapApiException(Response response) {

        try {
            int code = response.code();
            switch (code) {
                case 500:
                    return attachErrorJson(response,new ApplicationException("ERROR_500"));
                case 400:
                    return attachErrorJson(response,new ApplicationException("ERROR_400"));
                case 403:
                    return attachErrorJson(response,new ApplicationException("ERROR_403"));
                case 404:
                    return attachErrorJson(response,new ApplicationException("ERROR_404"));
            }


            return attachErrorJson(response,new ApplicationException(String.valueOf(code)));
        } catch (Exception e) {

            Perf perf = new Perf();
            perf.setModuleName("ServiceExceptionHandler");
            perf.setPagename("mapApiException");
            perf.setStatus(e.getMessage());
            perf.setApi1responseCode(response.code()+"");
            loggerProvider.get().logPerf(perf);
            return new ApplicationException(String.valueOf(response.code()));


        }

    }

    public BaseException mapException(Throwable throwable, int statusCode) {
        // Exceptions that are already BaseException pass through unchanged, so an exception mapped
        // earlier keeps its code.
        if (throwable instanceof BaseException) {
            return (BaseException) throwable;
        }

        else {
            // Order matters: SSLPeerUnverifiedException is an SSLException and ConnectException is
            // a SocketException. Each more specific type is tested before its parent so that it
            // gets its own code.
            if(throwable instanceof SSLPeerUnverifiedException){
                Map<String,Object> map = buildErrorDetails(statusCode,throwable);
                EventBus.getInstance().post(new BusEvent("ERROR_008_CODE_CERT_PINNING_EXCEPTION", 333, map));
                return new ApplicationException("ERROR_008_CODE_CERT_PINNING_EXCEPTION",throwable);
            }else  if(throwable instanceof ConnectException){
                return new ApplicationException("ERROR_001_CODE_CONNECT_EXCEPTION",throwable);
            }else if(throwable instanceof SocketException) {
                return new ApplicationException("ERROR_002_CODE_SOCKET_EXCEPTION",throwable);
            }else if(throwable instanceof UnknownHostException){
                return new ApplicationException("ERROR_003_CODE_UNKNOWN_HOST_EXCEPTION",throwable);
            }else if(throwable instanceof SocketTimeoutException){
                return new ApplicationException("ERROR_004_CODE_SOCKET_TIMEOUT_EXCEPTION",throwable);
            }else if(throwable instanceof MalformedJsonException){
                return new ApplicationException("ERROR_005_CODE_MALFORMED_JSON_EXCEPTION",throwable);
            }
            else if(throwable instanceof SSLException){
                // General TLS failures post the same certificate-pinning event but return the SSL
                // code ERROR_007.
                Map<String,Object> map = buildErrorDetails(statusCode,throwable);
                EventBus.getInstance().post(new BusEvent("ERROR_008_CODE_CERT_PINNING_EXCEPTION", 333, map));
               return new ApplicationException("ERROR_007_CODE_SSL_EXCEPTION",throwable);
            }else if(throwable instanceof SSLHandshakeException){
                Map<String,Object> map = buildErrorDetails(statusCode,throwable);
                EventBus.getInstance().post(new BusEvent("ERROR_008_CODE_CERT_PINNING_EXCEPTION", 333, map));
                return new ApplicationException("ERROR_007_CODE_SSL_EXCEPTION",throwable);
            }


            // Anything unmatched, including plain IOExceptions, gets the general code with the
            // throwable wrapped.
            return new ApplicationException("ERROR_100_CODE_GENERAL_EXCEPTION", throwable);


        }
    }
}
