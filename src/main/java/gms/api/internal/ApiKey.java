/*
 * Pairs a library ApiKey with a Feature to form one value key, which ConnectionManager uses to
 * track features that queued calls are waiting on. Equality and hash cover both parts, so a fresh
 * instance for the same client and feature finds an earlier one in a list. The static getters let
 * package code read the private fields.
 */
package gms.api.internal;

import com.google.android.gms.common.Feature;

import kdkj.strings.StringIndexer;

final class ApiKey {
    private final com.google.android.gms.common.api.internal.ApiKey key;
    private final Feature feature;

    ApiKey(com.google.android.gms.common.api.internal.ApiKey apiKey, Feature feature, Placeholder placeholder) {
        this.key = apiKey;
        this.feature = feature;
    }

    static Feature getFeature(ApiKey apiKey) {
        return apiKey.feature;
    }

    static com.google.android.gms.common.api.internal.ApiKey getKey(ApiKey apiKey) {
        return apiKey.key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ApiKey)) {
            return false;
        }
        ApiKey apiKey = (ApiKey) obj;
        // Objects.equal accepts null on either side, so a null key or feature matches only another
        // null.
        return com.google.android.gms.common.internal.Objects.equal(this.key, apiKey.key) && com.google.android.gms.common.internal.Objects.equal(this.feature, apiKey.feature);
    }

    @Override
    public final int hashCode() {
        return com.google.android.gms.common.internal.Objects.hashCode(this.key, this.feature);
    }

    @Override
    public final String toString() {
        return com.google.android.gms.common.internal.Objects.toStringHelper(this).add(StringIndexer._getString("6008"), this.key).add(StringIndexer._getString("6009"), this.feature).toString();
    }
}
