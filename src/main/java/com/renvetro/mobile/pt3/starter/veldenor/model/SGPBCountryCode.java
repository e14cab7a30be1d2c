/*
 * Maps each of two enum constants to two string aliases, a country code and a legal-entity name,
 * and finds a constant from either alias regardless of case. A private two-way map, built once
 * from values(), holds lower-cased code and entity pairs in both directions. fromAlias turns a
 * code into its entity and passes that to fromLegalEntity. fromLegalEntity turns the entity back
 * into a code and scans the constants for that code. Both return null for null, empty or unknown
 * input.
 */
package com.renvetro.mobile.pt3.starter.veldenor.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public enum SGPBCountryCode {
    SG_LEGAL_ENTITY("GCB", "SG_LEGAL_ENTITY"),
    PB_LEGAL_ENTITY("IPB", "PB_LEGAL_ENTITY");

    private final String countryCode;
    private final String legalEntity;

    SGPBCountryCode(String countryCode, String legalEntity) {
        this.countryCode = countryCode;
        this.legalEntity = legalEntity;
    }

    // two-way map between lower-case country codes and legal entities
    private static final BiMap<String, String> COUNTRY_CODE_MAP = buildCountryCodeMap();

    private static BiMap<String, String> buildCountryCodeMap() {
        BiMap<String, String> map = new BiMap<>();
        for (SGPBCountryCode key : values()) {
            map.put(key.getCountryCode().toLowerCase(Locale.ROOT), key.getLegalEntity().toLowerCase(Locale.ROOT));
        }
        return map;
    }

    /**
     * Example: "GCB" or "gcb" lowers to "gcb", the map gives "sg_legal_entity", and
     * fromLegalEntity turns that into SG_LEGAL_ENTITY; "xyz" finds no entity and returns null.
     */
    public static SGPBCountryCode fromAlias(final String alias) {
        SGPBCountryCode result = null;

        if (!TextUtils.isEmpty(alias)) {
            final String lowerAlias = alias.toLowerCase(Locale.ROOT);
            final String legalEntity = COUNTRY_CODE_MAP.getValueByKey(lowerAlias);

            if (!TextUtils.isEmpty(legalEntity)) {
                result = fromLegalEntity(legalEntity);
            }
        }

        return result;
    }

    public static SGPBCountryCode fromLegalEntity(final String legalEntity) {
        SGPBCountryCode result = null;

        if (!TextUtils.isEmpty(legalEntity)) {
            final String lowerLegalEntity = legalEntity.toLowerCase(Locale.ROOT);
            final String countryCode = COUNTRY_CODE_MAP.getKeyByValue(lowerLegalEntity);

            if (!TextUtils.isEmpty(countryCode)) {
                // The reverse map returns the lower-cased code, so the compare against each
                // constant's stored code must ignore case.
                for (SGPBCountryCode key : values()) {
                    if (key.getCountryCode().equalsIgnoreCase(countryCode)) {
                        result = key;
                        break;
                    }
                }
            }
        }

        return result;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLegalEntity() {
        return legalEntity;
    }

    /**
     * Keeps a forward and a reverse HashMap in step through put. If a key or value is reused, the
     * new pair replaces the old one in one map while the old entry stays in the other. The two
     * constants have distinct codes and entities, so this case does not occur here.
     */
    private static final class BiMap<K, V> {
        private final Map<K, V> forwardMap = new HashMap<>();
        private final Map<V, K> reverseMap = new HashMap<>();

        void put(K key, V value) {
            forwardMap.put(key, value);
            reverseMap.put(value, key);
        }

        V getValueByKey(K key) {
            return forwardMap.get(key);
        }

        K getKeyByValue(V value) {
            return reverseMap.get(value);
        }
    }
}
