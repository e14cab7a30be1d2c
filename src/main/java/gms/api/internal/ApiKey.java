package gms.api.internal;

import com.google.android.gms.common.Feature;

import kdkj.strings.StringIndexer;

/**
 * Identifies one client waiting for one feature. Equality and hash use both fields, so
 * featureRetries holds at most one entry per pair. The Placeholder argument is not stored.
 */
final class ApiKey {
    private final ClientKey key;
    private final Feature feature;

    ApiKey(ClientKey apiKey, Feature feature, Placeholder placeholder) {
        this.key = apiKey;
        this.feature = feature;
    }

    static Feature getFeature(ApiKey apiKey) {
        return apiKey.feature;
    }

    static ClientKey getKey(ApiKey apiKey) {
        return apiKey.key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ApiKey)) {
            return false;
        }
        ApiKey apiKey = (ApiKey) obj;
        return common.Objects.equal(this.key, apiKey.key) && common.Objects.equal(this.feature, apiKey.feature);
    }

    @Override
    public final int hashCode() {
        return common.Objects.hash(this.key, this.feature);
    }

    @Override
    public final String toString() {
        return common.Objects.toStringHelper(this).add(StringIndexer._getString("6008"), this.key).add(StringIndexer._getString("6009"), this.feature).toString();
    }
}
