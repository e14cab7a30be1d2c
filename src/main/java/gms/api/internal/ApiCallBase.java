package gms.api.internal;

import com.google.android.gms.common.Feature;

/**
 * A call that names the features it needs and whether a missing one may be resolved
 * automatically.
 */
abstract class ApiCallBase extends ApiCall {
    ApiCallBase(int methodId) {
        super(methodId);
    }

    public abstract boolean isAutoResolve(ConnectionManager connectionManager);

    public abstract Feature[] getFeatures(ConnectionManager connectionManager);
}
