/*
 * Holds one third-party network capture rule: a URL substring to match, a type label, and the
 * attribute groups to collect from requests and responses. Each AttributeGroup keeps its attribute
 * names both as a string set and as byte arrays encoded with the platform default charset.
 */
package com.soltefen.mobile.event.process.handlers;

import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class NetworkRule {
    public final String urlMatcher;
    public final String type;
    /**
     * requests or responses may be null when the configuration gave no valid groups for that side;
     * RuleRegistry keeps a rule only if at least one side is non-null.
     */
    public final Collection<AttributeGroup> requests;
    public final Collection<AttributeGroup> responses;

    public NetworkRule(String urlMatcher, String type, Collection<AttributeGroup> requests, Collection<AttributeGroup> responses) {
        this.urlMatcher = urlMatcher;
        this.type = type;
        this.requests = requests;
        this.responses = responses;
    }

    public Collection<AttributeGroup> getRequests() {
        return requests;
    }

    public Collection<AttributeGroup> getResponses() {
        return responses;
    }



    public String getType() {
        return type;
    }

    public String getUrlMatcher() {
        return urlMatcher;
    }


    public static class AttributeGroup {
        public final String id;
        public final Set<String> attributes;
        public final Set<byte[]> attributeBytes;

        public AttributeGroup(String id, Collection<String> attributes) {
            this.id = id;
            // The strings are copied into a new set, so duplicates collapse. The byte set is
            // filled from the input collection, and byte arrays compare by identity, so each input
            // string adds its own entry.
            this.attributes = new HashSet<>(attributes);
            this.attributeBytes = new HashSet<>(attributes.size());
            for (String s : attributes) {
                attributeBytes.add(s.getBytes());
            }
        }

        public Set<String> getAttributes() {
            return attributes;
        }

        public Set<byte[]> getAttributeBytes() {
            return attributeBytes;
        }

        public String getId() {
            return id;
        }



        @Override
        public String toString() {
            return String.format(Locale.getDefault(),"id=%s, attributes=%s", id, attributes);
        }
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(),"type=%s, urlMatcher=%s, requests=%s, responses=%s", type, urlMatcher, requests, responses);
    }
}
