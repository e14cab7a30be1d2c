/*
 * Holds the third-party network rules parsed from configuration and finds the rule for a URL.
 * loadConfiguration validates each configured rule and replaces the whole list in one locked step.
 * findRule walks the list under the same lock, so a lookup sees either the old rule set or the new
 * one.
 */
package com.soltefen.mobile.event.process.handlers;

import android.text.TextUtils;

import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.service.configuration.Configuration2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class RuleRegistry {

    public static final Logger2 logger =  LoggerFactory.getLogger(RuleRegistry.class);
    public final Collection<NetworkRule> rules;

    public RuleRegistry() {
        // Synchronized list, so hasNoRules can read it without an explicit lock; iteration still
        // needs synchronized (rules).
        rules = Collections.synchronizedList(new ArrayList<>());

    }

    /**
     * Returns the first rule, in configuration order, whose matcher is a substring of the URL; for
     * example, matcher "/api/cart" matches "/v2/api/cart?id=3". A null or empty URL gives null.
     */
    public NetworkRule findRule(String url) {
        if(TextUtils.isEmpty(url)) {
            return null;
        }
        synchronized (rules) {
            for(NetworkRule r : rules) {
                if(url.contains(r.getUrlMatcher())) {
                    return r;
                }
            }
        }
        return null;
    }


    /**
     * Returns null for a missing or empty input, but an empty list if every group was skipped for
     * lacking attributes; ids are not checked and may be null.
     */
    public final Collection<NetworkRule.AttributeGroup> parseAttributeGroups(Collection<Map<String, Object>> groups) {
       if(null == groups || groups.isEmpty()) {
           return null;
       }
       Collection<NetworkRule.AttributeGroup> res = new ArrayList<>(groups.size());
        for(Map<String, Object> m : groups) {
            String id = (String) m.get("id");
            Collection<String> attributes = (Collection<String>) m.get("attributes");
            if(null == attributes || attributes.isEmpty()) {
                logger.log('e',"wrong configuration attributes=%s", attributes);
                continue;
            }

            NetworkRule.AttributeGroup ag = new NetworkRule.AttributeGroup(id, attributes);
            res.add(ag);
        }
       return res;
    }

    public void loadConfiguration(Configuration2 thirdPartyConf) {
        // Built aside and swapped in at the end, so each load replaces the previous rules.
        Collection<NetworkRule> loaded = new ArrayList<>();
        Collection<Map<String,Object>> configRules = thirdPartyConf.getCollection("rules", Collections.emptySet());
        for(Map<String,Object> rule : configRules) {
            Collection<NetworkRule.AttributeGroup> requests = parseAttributeGroups((Collection<Map<String, Object>>) rule.get("req"));
            Collection<NetworkRule.AttributeGroup> responses = parseAttributeGroups((Collection<Map<String, Object>>) rule.get("res"));
            String urlMatcher = (String) rule.get("urlMatcher");
            String type = (String) rule.get("type");
            // A rule is kept only with a non-empty matcher and type, and with at least one side
            // whose groups parsed to non-null.
            if((null == requests && null == responses) || TextUtils.isEmpty(urlMatcher) || TextUtils.isEmpty(type)) {
                logger.log('e',"wrong configuration requests=%s, responses=%s", requests, responses);
                continue;
            }
            NetworkRule networkRule = new NetworkRule(urlMatcher, type, requests, responses);
            loaded.add(networkRule);
        }
        synchronized (rules) {
            rules.clear();
            rules.addAll(loaded);
        }

    }

    public boolean hasNoRules() {
     return rules.isEmpty();
    }
}
