/*
 * Pulls configured attribute values out of network events, choosing the extraction by HTTP method.
 * GET events are matched against the query-string parameters of the URL. POST events are matched
 * against request and response bodies, read as JSON or as URL-encoded forms depending on the
 * Content-Type header. Each attribute group yields at most one map from matched attribute to
 * value, tagged with the group's "rule_id", and values are capped at maxValueSize characters. The
 * JSON path streams the body through a parser that reports key and value byte ranges to a reusable
 * collector, which groups the matches by rule.
 */
package com.soltefen.mobile.event.process.handlers;

import android.text.TextUtils;
import android.util.Pair;

import com.soltefen.mobile.event.network.NetworkEvent;
import com.soltefen.mobile.event.network.PayloadData;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.utils.ByteArrayUtils;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.QueryStringUtils;
import com.soltefen.mobile.utils.jsonParser.ByteJsonParser;
import com.soltefen.mobile.utils.jsonParser.JsonEventListener;
import com.soltefen.mobile.utils.jsonParser.JsonParser2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NetworkParamExtractor {

    public static final Logger2 logger = LoggerFactory.getLogger(NetworkParamExtractor.class);
    public static byte[] equalsSign = new byte[] {'='};

    public interface RequestHandler {
        Collection<Map<String, Object>> collect(NetworkEvent event, NetworkRule rule);
    }

    /**
     * Upper bound on the length of a kept value; applyConfiguration can replace it.
     */
    public int maxValueSize = 256;
    public int maxJsonPathLength = 20;

    public final Map<String, RequestHandler> methodHandlers = new HashMap<>();

    public NetworkParamExtractor() {
        methodHandlers.put("GET", new GetRequestHandler());
        methodHandlers.put("POST", new PostRequestHandler());
    }

    /**
     * Methods are matched case-insensitively by upper-casing them; any method other than GET or
     * POST gets null, and a null method throws NullPointerException.
     */
    public RequestHandler getHandler(String method) {
        return methodHandlers.get(method.toUpperCase());
    }

    public class GetRequestHandler implements RequestHandler {

        @Override
        public Collection<Map<String, Object>> collect(NetworkEvent event, NetworkRule rule) {
            return extractQueryParams(event.getUrl(), rule.getRequests());
        }
    }

    public class PostRequestHandler implements RequestHandler {
        /**
         * The parser and collector belong to the handler instance, so one handler parses one body
         * at a time and the collector's state is overwritten on each parse.
         */
        public final JsonParser2 jsonParser = new ByteJsonParser();

        public final JsonFieldCollector collector = new JsonFieldCollector();

        @Override
        public Collection<Map<String, Object>> collect(NetworkEvent event, NetworkRule rule) {
            List<Map<String, Object>> attributes = new ArrayList<>();
            Collection<NetworkRule.AttributeGroup> requestAttributes = rule.getRequests();
            PayloadData request = event.getRequest();
            // Request bodies are parsed only when the group list is non-empty; responses below
            // only need a non-null list.
            if (requestAttributes != null
                    && !requestAttributes.isEmpty()
                    && request != null
                    && request.getBody() != null) {
                List<String> messageType = getContentTypeHeader(request);
                Collection<Map<String, Object>> requestData = null;

                // Content-Type values are matched by substring and JSON is tried first, so any
                // value containing "json" wins; bodies of any other type yield nothing.
                if (anyContains(messageType, "json")) {
                    requestData = parseJsonPayload(requestAttributes, request.getBody());
                } else if (anyContains(messageType, "x-www-form-urlencoded")) {
                    requestData = extractFormParams(request.getBody(), requestAttributes);
                }
                if (requestData != null && !requestData.isEmpty()) {
                    attributes.addAll(requestData);
                }
            }
            Collection<NetworkRule.AttributeGroup> responseAttributes = rule.getResponses();

            PayloadData response = event.getResponse();
            if (responseAttributes != null && response != null && response.getBody() != null) {
                List<String> messageType = getContentTypeHeader(response);
                Collection<Map<String, Object>> responseData = null;

                if (anyContains(messageType, "json")) {
                    responseData = parseJsonPayload(responseAttributes, response.getBody());

                } else if (anyContains(messageType, "x-www-form-urlencoded")) {
                    responseData = extractFormParams(response.getBody(), responseAttributes);
                }
                if (responseData != null && !responseData.isEmpty()) {
                    attributes.addAll(responseData);
                }
            }
            // Request matches come before response matches; the list is empty, never null, when
            // nothing matched.
            return attributes;
        }

        public final Collection<Map<String, Object>> parseJsonPayload(Collection<NetworkRule.AttributeGroup> rules,
                                                                      byte[] body) {
            try {
                // The reset must come before the parse so that matches from the previous body are
                // dropped.
                collector.reset(rules);
                jsonParser.parse(body, 0, collector);

                // This is a view of the collector's map and is emptied by the next reset, so
                // callers must copy it before parsing again, as collect does with addAll.
                return collector.results.values();
            } catch (Exception e) {
                logger.logException('e', "Unexpected error when parse payload", e);
            }
            // Any parse failure is logged and turned into null, which collect treats as no
            // matches.
            return null;
        }

        public final List<String> getContentTypeHeader(PayloadData payload) {
            Map<String, List<String>> headers = payload.getHeaders();
            if (CollectionUtils.isEmpty(headers)) {
                return null;
            }
            // Header names are compared ignoring case; the list of the first matching key is
            // returned.
            for (String key : headers.keySet()) {
                if ("Content-Type".equalsIgnoreCase(key)) {
                    return headers.get(key);
                }
            }
            return null;
        }
    }

    /**
     * Returns true when any non-null entry contains type, e.g. "application/json; charset=utf-8"
     * contains "json"; a null or empty list gives false.
     */
    public static boolean anyContains(List<String> messageType, String type) {
        if (null == messageType || messageType.isEmpty()) {
            return false;
        }

        for (String value : messageType) {
            if (value != null && value.contains(type)) {
                return true;
            }
        }
        return false;
    }

    public final Collection<Map<String, Object>> extractQueryParams(String url,
                                                                    Collection<NetworkRule.AttributeGroup> attributeGroups) {
        List<Map<String, Object>> attributes = new ArrayList<>();
        if (attributeGroups != null && !attributeGroups.isEmpty()) {
            // Any exception in here is logged, and the list gathered so far is returned.
            try {
                Map<String, String> queryParams = QueryStringUtils.parseQueryString(url);
                if (!queryParams.isEmpty()) {
                    for (NetworkRule.AttributeGroup attributeGroup : attributeGroups) {
                        Map<String, Object> item = new HashMap<>();
                        // Only attributes that are present with a non-empty value are kept.
                        for (String attr : attributeGroup.getAttributes()) {
                            if (queryParams.containsKey(attr)) {
                                String value = queryParams.get(attr);
                                if (!TextUtils.isEmpty(value)) {
                                    if (value.length() > maxValueSize) {
                                        value = value.substring(0, maxValueSize - 1);
                                    }
                                    item.put(attr, value);
                                }
                            }
                        }
                        // Groups with no matching attribute are skipped, so "rule_id" never
                        // appears on its own.
                        if (!item.isEmpty()) {
                            item.put("rule_id", attributeGroup.getId());
                            attributes.add(item);
                        }
                    }
                }
            } catch (Exception e) {
                logger.logException('e', "Unexpected error when parse queryString", e);
            }
        }
        return attributes;
    }

    public final Collection<Map<String, Object>> extractFormParams(byte[] body,
                                                                   Collection<NetworkRule.AttributeGroup> attributeGroups) {
        List<Map<String, Object>> attributes = new ArrayList<>();
        if (attributeGroups == null || attributeGroups.isEmpty() || body == null || body.length == 0) {
            return attributes;
        }
        try {
            for (NetworkRule.AttributeGroup attributeGroup : attributeGroups) {
                Map<String, Object> item = new HashMap<>();
                for (byte[] attr : attributeGroup.getAttributeBytes()) {
                    // maxValueSize is passed on to the extraction, and the decoded String is also
                    // cut to maxValueSize characters below.
                    byte[] paramValue = QueryStringUtils.extractFormValue(body, attr, maxValueSize);
                    int length = paramValue.length;
                    if (length > 0) {
                        String value = new String(paramValue);
                        if (value.length() > maxValueSize) {
                            value = value.substring(0, maxValueSize);
                        }
                        // The key is the configured attribute name, so each group's map holds one
                        // entry per attribute found, plus "rule_id".
                        item.put(new String(attr), value);
                    }
                }
                if (!item.isEmpty()) {
                    item.put("rule_id", attributeGroup.getId());
                    attributes.add(item);
                }
            }


        } catch (Exception e) {
            logger.logException('e', "Unexpected error when parse queryString", e);
        }
        return attributes;
    }

    public class JsonFieldCollector implements JsonEventListener {
        public Collection<NetworkRule.AttributeGroup> rules;
        /**
         * Keyed by the hashCode of the rule id, or by the rule object's hashCode when the id is
         * empty; each value collects that rule's matches.
         */
        public final Map<Integer, Map<String, Object>> results = new HashMap<>();

        public void reset(Collection<NetworkRule.AttributeGroup> rules) {
            this.rules = rules;
            results.clear();
        }

        @Override
        public void onKey(byte[] buf, int keyStart, int keyEnd) {
            // not required
        }

        @Override
        public void onValue(JsonParser2.JsonValueType valueType, byte[] buf, int keyStart, int keyEnd, int valueStart, int valueEnd) {
            // Values whose type is not flagged quoted are ignored, whatever their key.
            if (valueType.quoted) {
                for (NetworkRule.AttributeGroup rule : rules) {
                    // A single JSON key can match in several groups; each matching group gets its
                    // own entry.
                    Pair<String, String> resultPair = extractPair(rule.getAttributeBytes(), buf, keyStart, keyEnd, valueStart, valueEnd);
                    if (resultPair == null) {
                        continue;
                    }
                    int map_id = !TextUtils.isEmpty(rule.getId()) ? rule.getId().hashCode() : rule.hashCode();
                    Map<String, Object> map = results.get(map_id);
                    if (map == null) {
                        map = new HashMap<>();
                        // Rules without an id produce maps with no "rule_id" entry.
                        if (!TextUtils.isEmpty(rule.getId())) {
                            map.put("rule_id", rule.getId());
                        }
                        results.put(map_id, map);
                    }
                    String attr = resultPair.first;
                    // The raw text is converted by the value type; a later value with the same key
                    // overwrites an earlier one in the same map.
                    map.put(attr, valueType.parseValue(resultPair.second));
                }
            }
        }

        public final Pair<String, String> extractPair(Set<byte[]> attrs, byte[] buf, int keyStart, int keyEnd, int valueStart, int valueEnd) {
            for (byte[] attr : attrs) {
                // The first configured attribute whose bytes match the key range wins; the
                // returned key text is taken from the buffer.
                if (ByteArrayUtils.matchesAt(buf, attr, keyStart, keyEnd)) {
                    String value = new String(buf, valueStart, valueEnd);
                    if (value.length() > maxValueSize) {
                        value = value.substring(0, maxValueSize);
                    }
                    String key = new String(buf, keyStart, keyEnd);
                    return new Pair<>(key, value);
                }
            }
            return null;
        }
    }

    public void applyConfiguration(Configuration2 configuration) {
        // The values are cast to Integer, so the configuration must store them as integers; keys
        // that are absent fall back to 256 and 20.
        maxValueSize = (Integer) configuration.getValue("maxValueSize", 256);
        maxJsonPathLength = (Integer) configuration.getValue("maxJsonPathLength", 20);
    }
}
