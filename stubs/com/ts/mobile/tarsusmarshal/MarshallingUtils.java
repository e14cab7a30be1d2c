// Stand-in for the Transmit Security mobile SDK's MarshallingUtils (com.ts.mobile.tarsusmarshal; no registry serves the SDK).
// Called members only. JSON values and maps go to JS through the runtime's JSON.parse and JS functions are called through J2V8;
// the SDK's Java<->JS interface marshalling is not available: Java interfaces other than JS proxies marshal to null, and JS
// objects marshal back to null.
package com.ts.mobile.tarsusmarshal;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import java.util.Map;

import org.json.JSONObject;

public final class MarshallingUtils {

    private MarshallingUtils() {
    }

    public static Object executeRaisingJSFunction(V8Object target, String name, V8Array args) {
        return target.executeFunction(name, args);
    }

    public static V8Value jsonToDictionary(JSONObject json, V8 runtime) {
        if (json == null) {
            return null;
        }
        V8Object jsonObject = runtime.getObject("JSON");
        V8Array args = new V8Array(runtime).push(json.toString());
        V8Object result = jsonObject.executeObjectFunction("parse", args);
        args.close();
        jsonObject.close();
        return result;
    }

    public static V8Value canonicalMapObjectToJsonValue(Map<String, Object> map, V8 runtime) {
        return map == null ? null : jsonToDictionary(new JSONObject(map), runtime);
    }

    public static V8Value marshalInterfaceToJsValue(Object value, V8 runtime) {
        if (value instanceof JsMarshallingProxy) {
            return ((JsMarshallingProxy) value).getUnderlyingJsObject().twin();
        }
        return null;
    }

    public static Object marshalJsValueToInterface(V8Object value, Class<?> type) {
        return null;
    }

    public static void hookPromiseListener(V8Object promise, final JsPromiseListener<?, ?> listener) {
        V8 runtime = promise.getRuntime();
        V8Function onResolve = new V8Function(runtime, (receiver, parameters) -> {
            listener.accept(firstArg(parameters));
            return null;
        });
        V8Function onReject = new V8Function(runtime, (receiver, parameters) -> {
            listener.reject(firstArg(parameters));
            return null;
        });
        V8Array args = new V8Array(runtime).push(onResolve).push(onReject);
        promise.executeVoidFunction("then", args);
        args.close();
        onResolve.close();
        onReject.close();
    }

    private static Object firstArg(V8Array parameters) {
        if (parameters.length() == 0) {
            return null;
        }
        Object value = parameters.get(0);
        return value instanceof V8Value ? ((V8Value) value).twin() : value;
    }
}
