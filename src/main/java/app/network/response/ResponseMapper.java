/*
 * Turns an HTTP error status and a JSON error body into an AuthResponse, or into null when the
 * pair is not mapped. mapResponse parses the body into an ErrorResponse with Gson and rejects it
 * when parsing fails or the code is missing or empty. It then logs the response and dispatches on
 * the status to one handler per status. Each handler first fills in the details message, and most
 * also set a fixed status. It then compares the error code case-insensitively against looked-up
 * strings, sets the error code and transaction id, and returns null when nothing matches. Several
 * branches also require storageSession.isEnabled(), and one branch for status 400 throws instead
 * of returning.
 */
package app.network.response;

import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.model.AuthResponse;
import com.renvetro.mobile.framework.network.model.ErrorResponse;
import com.renvetro.mobile.framework.network.utils.NetworkConstant.MfaFunction;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bridge.StorageSession;
import app.logging2.Logger2;

import static kdkj.strings.StringIndexer._getString;

/**
 * Maps the error code and data of an error response to an auth response.
 */
public class ResponseMapper {

    /**
     * Returns the response for the first of five looked-up codes that matches. The first code also
     * writes into the session settings, and the fifth throws when the session is enabled.
     */
    @SuppressWarnings("rawtypes")
    private static AuthResponse handleBadRequest(ErrorResponse errorResponse, StorageSession storageSession) {

        // This exception is built on every call but is only filled in and thrown in the last
        // branch.
        ApplicationException applicationException = new ApplicationException(_getString("1293"), _getString("1294"), _getString("1294"));
        Map<String, String> map = new HashMap<>();
        AuthResponse authResponse = new AuthResponse();
        // The message and status are set before any code check, so each returned response carries
        // them. When no branch matches, the object is discarded and null is returned.
        authResponse.setErrorMsg(errorResponse.getDetails());
        authResponse.setStatus(_getString("1295"));
        // getCode() is called directly in each comparison. This relies on mapResponse having
        // passed the response through isValidResponse, which guarantees a non-empty code.
        if (errorResponse.getCode().equalsIgnoreCase(_getString("1296"))) {


            // Each level is checked for null before the first field-level error is read. Only
            // element 0 is examined, and any later field errors are ignored.
            if(errorResponse.getMoreInfo() != null
                    && errorResponse.getMoreInfo().getFieldLevelErrors() != null
                    && errorResponse.getMoreInfo().getFieldLevelErrors().size() > 0
                    && errorResponse.getMoreInfo().getFieldLevelErrors().get(0).getFieldName() != null
                    && errorResponse.getMoreInfo().getFieldLevelErrors().get(0).getFieldName().equalsIgnoreCase(_getString("1298"))) {

                // This is a side effect on the shared session: the reason code is stored under the
                // same key that the field name was matched against. The response is returned
                // whether or not this write happens.
                storageSession.getSettings().put(_getString("1298"), errorResponse.getMoreInfo().getFieldLevelErrors().get(0).getReasonCode());

            }
            authResponse.setErrorCode(_getString("1299"));
            // All four returning branches use the same transaction id lookup, and the thrown
            // details map uses it as well.
            authResponse.setTransID(_getString("1297"));
            return authResponse;
        }


        else if (errorResponse.getCode().equalsIgnoreCase(_getString("1300"))) {
            authResponse.setErrorCode(_getString("1301"));
            authResponse.setTransID(_getString("1297"));
            return authResponse;

        }


        else if (errorResponse.getCode().equalsIgnoreCase(_getString("1302"))) {

            authResponse.setErrorCode(_getString("1303"));
            authResponse.setTransID(_getString("1297"));
            return authResponse;
        }

        else if (errorResponse.getCode().equalsIgnoreCase(_getString("1304"))) {
            authResponse.setErrorCode(_getString("1305"));
            authResponse.setTransID(_getString("1297"));
            return authResponse;

        }


        else if (errorResponse.getCode().equalsIgnoreCase(_getString("1306"))) {
            // When the session is disabled this branch does nothing and the method returns null.
            // When it is enabled, the details map gets four entries and the exception is thrown to
            // the caller of mapResponse. The last entry is the name from getMfaFunctionName with a
            // suffix added, so the session store must hold an MfaFunction under its key.
            if (storageSession.isEnabled() == true) {
                map.put(_getString("1307"), _getString("1308"));
                map.put(_getString("1309"), _getString("1297"));
                map.put(_getString("1310"), errorResponse.getDetails());
                String mfaFunction = getMfaFunctionName(storageSession).concat(_getString("1311"));
                map.put(_getString("1312"), mfaFunction);
                applicationException.setDetailsMap(map);
                throw applicationException;

            }
        }
        return null;
    }

    /**
     * Only one code is mapped, and only while the session is enabled. Every other case returns
     * null.
     */
    private static AuthResponse handleUnauthorized(ErrorResponse errorResponse, StorageSession storageSession) {

        AuthResponse authResponse = new AuthResponse();
        authResponse.setErrorMsg(errorResponse.getDetails());
        authResponse.setStatus(_getString("1313"));
        if (errorResponse.getCode().equalsIgnoreCase(_getString("1314"))) {
            if (storageSession.isEnabled() == true) {
                authResponse.setErrorCode(_getString("1315"));
                authResponse.setTransID(_getString("1316"));
                return authResponse;

            }
        }

        return null;
    }

    /**
     * Unlike the other handlers, no status is set up front. Each branch sets its own status, and
     * one copies it from moreInfo.
     */
    private static AuthResponse handleForbidden(ErrorResponse errorResponse, StorageSession storageSession) {


        Logger2.debug(_getString("1317"));
        AuthResponse authResponse = new AuthResponse();
        authResponse.setErrorMsg(errorResponse.getDetails());
        // The migration-consent flag is copied whenever moreInfo exists, before any code is
        // checked.
        if (errorResponse.getMoreInfo() != null) authResponse.setPwdMigrationConsentRequired(errorResponse.getMoreInfo().getPwdMigrationConsentRequired());

        // This check is not part of the else-if chain below. If the code matches while the session
        // is disabled, control goes on to the later comparisons instead of returning.
        if (errorResponse.getCode().equalsIgnoreCase(_getString("1318"))) {
            if (storageSession.isEnabled() == true) {
                authResponse.setErrorCode(_getString("1320"));
                authResponse.setStatus(_getString("1321"));
                authResponse.setTransID(_getString("1319"));
                return authResponse;

            }
        }

        if (errorResponse.getCode().equalsIgnoreCase(_getString("1322"))) {


            Logger2.debug(_getString("1323"));
            if (errorResponse.getMoreInfo() != null) {
                Logger2.debug(_getString("1324"));
                // A null or empty MFA type skips this branch, and the method then returns null.
                // Otherwise the status and control flow id come from moreInfo, and the default MFA
                // comes from resolveErrorCode.
                if (errorResponse.getMoreInfo().getMfaType() != null && !TextUtils.isEmpty(errorResponse.getMoreInfo().getMfaType())) {
                    Logger2.debug(_getString("1325"));
                    authResponse.setTransID(_getString("1319"));
                    authResponse.setErrorCode(_getString("1326"));
                    authResponse.setStatus(errorResponse.getMoreInfo().getStatus());
                    authResponse.setDefaultMfa(resolveErrorCode(errorResponse.getMoreInfo()));
                    authResponse.setControlFlowId(errorResponse.getMoreInfo().getControlFlowId());
                    return authResponse;


                }

            }
        } else if (errorResponse.getCode().equalsIgnoreCase(_getString("1327"))) {


            // The same looked-up string serves as both transaction id and error code. The response
            // is returned even when moreInfo is null, just without a status or control flow id.
            Logger2.debug(_getString("1328"));
            authResponse.setTransID(_getString("1327"));
            authResponse.setErrorCode(_getString("1327"));
            if (errorResponse.getMoreInfo() != null) {
                authResponse.setStatus(errorResponse.getMoreInfo().getStatus());
                authResponse.setControlFlowId(errorResponse.getMoreInfo().getControlFlowId());
            }
            return authResponse;
        }
        return null;
    }

    /**
     * Needs no session, so none of these seven codes depends on isEnabled(). The transaction id
     * alternates between two lookups, depending on the matched code.
     */
    private static AuthResponse handleUnprocessable(ErrorResponse errorResponse) {
        AuthResponse authResponse = new AuthResponse();
        authResponse.setErrorMsg(errorResponse.getDetails());
        authResponse.setStatus(_getString("1329"));
        if (errorResponse.getCode().equalsIgnoreCase(_getString("1330"))) {
            authResponse.setErrorCode(_getString("1332"));
            authResponse.setTransID(_getString("1331"));
            return authResponse;
        } else if (errorResponse.getCode().equalsIgnoreCase(_getString("1333"))) {
            authResponse.setErrorCode(_getString("1335"));
            authResponse.setTransID(_getString("1334"));
            return authResponse;

        } else if (errorResponse.getCode().equalsIgnoreCase(_getString("1336"))) {
            authResponse.setErrorCode(_getString("1337"));
            authResponse.setTransID(_getString("1334"));
            return authResponse;

        } else if (errorResponse.getCode().equalsIgnoreCase(_getString("1338"))) {
            authResponse.setErrorCode(_getString("1339"));
            authResponse.setTransID(_getString("1331"));
            return authResponse;

        } else if (errorResponse.getCode().equalsIgnoreCase(_getString("1340"))) {

            authResponse.setErrorCode(_getString("1341"));
            authResponse.setTransID(_getString("1331"));
            return authResponse;

        } else if (errorResponse.getCode().equalsIgnoreCase(_getString("1342"))) {
            authResponse.setErrorCode(_getString("1343"));
            authResponse.setTransID(_getString("1334"));
            return authResponse;

        } else if (errorResponse.getCode().equalsIgnoreCase(_getString("1344"))) {

            // The error code echoes the matched code string itself, and the control flow id is
            // added only when moreInfo is present.
            authResponse.setErrorCode(_getString("1344"));
            authResponse.setTransID(_getString("1345"));
            if (errorResponse.getMoreInfo() != null) {
                authResponse.setControlFlowId(errorResponse.getMoreInfo().getControlFlowId());

            }
            return authResponse;

        }
        return null;
    }

    /**
     * Follows the same pattern as handleUnauthorized: one code, mapped only while the session is
     * enabled, and null otherwise.
     */
    private static AuthResponse handleServerError(ErrorResponse errorResponse, StorageSession storageSession) {

        AuthResponse authResponse = new AuthResponse();
        authResponse.setErrorMsg(errorResponse.getDetails());
        authResponse.setStatus(_getString("1346"));
        if (errorResponse.getCode().equalsIgnoreCase(_getString("1347"))) {
            if (storageSession.isEnabled() == true) {
                authResponse.setErrorCode(_getString("1348"));
                authResponse.setTransID(_getString("1349"));
                return authResponse;

            }
        }

        return null;
    }

    /**
     * Example: status 403 with a valid body goes to handleForbidden. Status 404, or any status not
     * listed below, returns null without reading the code.
     */
    public static AuthResponse mapResponse(int responseCode, JsonObject data, StorageSession storageSession) {
        Logger2.debug(_getString("1350"));
        final ErrorResponse errorResponse;
        try {
            Gson gson = new Gson();
            // errorResponse is final but assigned inside try. Because the catch returns, it is
            // definitely assigned once control reaches the code after the block.
            errorResponse = gson.fromJson(data, ErrorResponse.class);
            Logger2.debug(_getString("1351"));
            // A null parse result, or a code that is null or empty, ends the mapping with null
            // before any handler runs.
            if (!isValidResponse(errorResponse)) return null;
        } catch (Exception e) {
            // Any failure while parsing gives null instead of propagating to the caller.
            return null;
        }
        // This runs only after validation, so logResponse never receives null.
        logResponse(errorResponse);

        switch (responseCode) {
            case 400:
                return handleBadRequest(errorResponse, storageSession);
            case 401:
                return handleUnauthorized(errorResponse, storageSession);
            case 403:
                return handleForbidden(errorResponse, storageSession);

            case 422:
                return handleUnprocessable(errorResponse);
            case 500:
                return handleServerError(errorResponse, storageSession);
            default:
                return null;
        }
    }

    /**
     * Checks two lists in turn, getOtpDeliveryOption and then getOtpDeliveryOptions, looking only
     * at the first element of each and comparing it case-insensitively with the primary option and
     * then the secondary option. Example: the first list is empty and the second starts with the
     * secondary option, so secondaryMfa is returned. A null or empty list, or a first element
     * matching neither option, moves on to the next list. If neither list decides, primaryMfa is
     * returned.
     */
    private static String resolveErrorCode(ErrorResponse.ErrorMoreInfo moreInfo) {
        final String secondaryMfa = _getString("1352");
        final String secondaryOption = _getString("1353");
        final String primaryOption = _getString("1354");
        final String primaryMfa = _getString("1355");
        if (moreInfo != null && moreInfo.getOtpDeliveryOption() != null) {
            List<String> list = moreInfo.getOtpDeliveryOption();
            if (list.size() > 0) {
                if (list.get(0).equalsIgnoreCase(primaryOption))
                    return primaryMfa;
                else if (list.get(0).equalsIgnoreCase(secondaryOption))
                    return secondaryMfa;
            }
        }

        if (moreInfo != null && moreInfo.getOtpDeliveryOptions() != null) {
            List<String> list = moreInfo.getOtpDeliveryOptions();
            if (list.size() > 0) {
                if (list.get(0).equalsIgnoreCase(primaryOption))
                    return primaryMfa;
                else if (list.get(0).equalsIgnoreCase(secondaryOption))
                    return secondaryMfa;
            }
        }
        // Reached when neither list decides the result, so the default is logged before it is
        // returned.
        Logger2.debug(_getString("1356") + primaryMfa);
        return primaryMfa;
    }

    private static String getMfaFunctionName(StorageSession storageSession) {
        // The store must hold a MfaFunction under this key. A value of another
        // type fails the cast, and a missing value makes the switch throw.
        MfaFunction function = (MfaFunction) storageSession.getStore().get(_getString("1357"));
        String mfaFunctionName;
        // GENERATE and VALIDATE each get their own name, and any other constant takes the default
        // name.
        switch (function) {
            case GENERATE:
                mfaFunctionName = _getString("1360");
                break;
            case VALIDATE:
                mfaFunctionName = _getString("1359");
                break;
            default:
                mfaFunctionName = _getString("1358");
                break;
        }
        return mfaFunctionName;
    }

    private static boolean isValidResponse(ErrorResponse errorResponse) {
        Logger2.debug(_getString("1361"));
        // TextUtils.isEmpty makes an empty code invalid. A code made only of spaces still counts
        // as valid.
        boolean isValid = (errorResponse != null && errorResponse.getCode() != null && !TextUtils.isEmpty(errorResponse.getCode()));
        Logger2.debug(_getString("1362") + isValid);
        return isValid;
    }

    private static void logResponse(ErrorResponse response) {
        Logger2.debug(_getString("1363"));
        // All three fields are logged with the same looked-up prefix.
        Logger2.debug(_getString("1364") + response.getCode());
        Logger2.debug(_getString("1364") + response.getDetails());
        Logger2.debug(_getString("1364") + response.getType());
    }
}
