/*
 * For payload events that are not third-party, applies the masking rules matched to the URL and
 * stores a NetworkCall model built from a new NetworkEvent with the processed data and the size
 * limit. Each matching rule, in list order, masks URL path segments and query values, drops or
 * masks request and response bodies, masks the values of listed headers and removes excluded
 * headers. When no rule matches, only null-keyed headers are removed. load reads the size limit
 * and mask list from "rawCapture" and hands the whole configuration to the filter that supplies
 * the rules.
 */
package com.soltefen.mobile.event.process.handlers;

import android.net.Uri;
import android.text.TextUtils;

import com.soltefen.mobile.event.EventCategory;
import com.soltefen.mobile.event.network.NetworkEvent;
import com.soltefen.mobile.event.network.NetworkEventFilter;
import com.soltefen.mobile.event.network.PayloadData;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.KeyedBytes;
import com.soltefen.mobile.model.MaskingRule;
import com.soltefen.mobile.model.NetworkCall;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.ConfigHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PayLoadProcessor extends EventProcessor implements FeatureSource {

    public static final Logger2 logger = LoggerFactory.getLogger(PayLoadProcessor.class);
    /**
     * 3 minutes, that is 180000 ms; longer durations are treated as invalid.
     */
    public static final long MAX_DURATION = TimeUnit.MINUTES.toMillis(3);

    /**
     * 4 * 1024 = 4096, used until load sets a value; it is passed to every NetworkCall.
     */
    public int maxPayloadSize = 4*1024;
    public Collection<String> urlParamsToMask = Collections.emptySet();
    /**
     * Source of the masking rules for each URL; configured in load.
     */
    public final NetworkEventFilter networkConfig;

    public PayLoadProcessor() {
        networkConfig = new NetworkEventFilter();
    }

    @Override
    public ProcessResult process(ProcessEventTypes.EventType type, EventInfo event, AnimationSegmentTracker animationPointer) {
        // Events of any other type are returned as Processed without changes.
        if(ProcessEventTypes.EventType.PayLoad == type) {
            // Third-party payloads count as Processed but get no NetworkCall model.
            if(event.getEventCategory() == EventCategory.thirdPartyEvent) {
                return ProcessResult.Processed;
            }
            NetworkEvent payloadEvent = event.getNetworkEvent();
            // Response data is required; request data may be null and is then kept null.
            if (payloadEvent == null || payloadEvent.getResponseData() == null) {
                logger.log('w',"Unexpected state: payload data is null for payload event");
                return ProcessResult.Discard;
            }

            // a duration above the maximum is reported and replaced by -1
            long duration = validateDuration(payloadEvent, event);

            // apply rules
            String url = payloadEvent.getUrl();

            // Rules are looked up with the unmasked URL, before any rule has changed it.
            List<MaskingRule> rules = networkConfig.getMatchingMaskingRules(payloadEvent.getUrl());
            PayloadData reqData = payloadEvent.getRequestData();
            PayloadData respData = payloadEvent.getResponseData();
            for (MaskingRule rule : rules) {
                if (rule == null) {
                    continue;
                }
                // Masking url
                if (!rule.getUrlMasks().isEmpty()) {
                    // Each rule masks the URL already masked by the rules before it.
                    url = maskUrl(url, rule.getUrlMasks());
                }
                // apply raw data rules
                reqData = reqData == null ? null : applyRequestRules(reqData, rule.getRequestBodyRules());
                // No null check is needed: the check above rules out a null response, and
                // applyRequestRules never returns null for non-null input.
                respData = applyRequestRules(respData, rule.getResponseBodyRules());

                // masking and removing headers
                maskHeaders(payloadEvent.getRequestData(), rule);
                // Headers are edited on the event's original PayloadData objects, not on reqData
                // and respData.
                maskHeaders(payloadEvent.getResponseData(), rule);
                removeExcludedHeaders(payloadEvent.getRequestData(), rule);
                removeExcludedHeaders(payloadEvent.getResponseData(), rule);
            }
            // Must come before the new NetworkEvent is built, since that reads the URL back from
            // payloadEvent.
            payloadEvent.setUrl(url);
            // Without a matching rule, removeExcludedHeaders gets a null rule and removes only
            // null-keyed headers.
            if (rules.isEmpty()) {
                removeExcludedHeaders(payloadEvent.getRequestData(), null);
                removeExcludedHeaders(payloadEvent.getResponseData(), null);
            }
            // rebuild the event with the processed request and response data
            NetworkEvent updatedNetworkEvent = new NetworkEvent(payloadEvent.getUrl(), payloadEvent.getMethod(),
                    payloadEvent.getStatusCode(), reqData,
                    respData,
                    duration, payloadEvent.getStartTime(), payloadEvent.getErrorMessage());

            // The duration passed in is -1 when validateDuration rejected it.
            event.setEventModel(new NetworkCall(updatedNetworkEvent, maxPayloadSize));
        }
        return ProcessResult.Processed;
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CAPABILITY_IDS;
    }

    /**
     * Example: 200000 ms is over 180000 ms, so the error is logged and reported with the minutes
     * truncated to 3, and -1 is returned; exactly 180000 ms is kept.
     */
    public final long validateDuration(NetworkEvent payloadEvent, EventInfo event) {
        if (payloadEvent.getDuration() > MAX_DURATION) {
            logger.log('e',
                    String.format(Locale.getDefault(), "Invalid Duration time onPayloadEvent: %d", TimeUnit.MILLISECONDS.toMinutes(payloadEvent.getDuration())));
            event.reportError("PayLoadProcessor", String.format(Locale.getDefault(), "Invalid Duration time onPayloadEvent: %d", TimeUnit.MILLISECONDS.toMinutes(payloadEvent.getDuration())));
            return -1;
        }
        return payloadEvent.getDuration();
    }

    /**
     * Rules with id 1 take precedence over id 2, so a rule set with ids {2, 1} drops the body.
     * With no rules, the data is returned as given.
     */
    public final PayloadData applyRequestRules(PayloadData data, Collection<KeyedBytes> rules) {
        if (rules.isEmpty()) {
            return data;
        }
        // rule id 1 drops the body
        Collection<KeyedBytes> allow = CollectionUtils.filter(rules, bytes -> bytes.getId() == 1);
        if (!allow.isEmpty()) {
            // Keeps headers, content type and charset from data, and passes null and 0L for the
            // other fields.
            return new PayloadData(data.getHeaders(), null, 0L, data.getContentType(), data.getCharset());
        }
        // rule id 2 passes its payloads to the body masker
        allow = CollectionUtils.filter(rules, bytes -> bytes.getId() == 2);
        // Rules with ids other than 1 or 2 have no effect on the body.
        if (CollectionUtils.isEmpty(allow)) {
            return data;
        }

        // The payloads of the id-2 rules form the list handed to ResponseBodyMasker, for request
        // bodies as well as responses.
        Collection<String> whiteList = CollectionUtils.map(allow, KeyedBytes::getPayload);
        if (CollectionUtils.isEmpty(whiteList)) {
            return data;
        }
        ResponseBodyMasker maskResponse = new ResponseBodyMasker();
        PayloadData newData = maskResponse.maskResponse(data, whiteList);
        // When the masker returns null, the unmasked data is kept.
        return newData != null ? newData : data;
    }

    public final String maskUrl(String url, Collection<String> toMask) {
        if (TextUtils.isEmpty(url) || CollectionUtils.isEmpty(toMask)) {
            return url;
        }
        try {
            Uri uri = Uri.parse(url);
            if(uri == null) {
                return url;
            }
            Uri.Builder uriBuilder = uri.buildUpon();
            // The path is cleared and then rebuilt from the segment list, including any masked
            // segments.
            uriBuilder.path("");
            List<String> segments = new ArrayList<>(uri.getPathSegments());
            for (int i = 0; i < segments.size(); i++) {
                String segment = segments.get(i);
                for (String param : toMask) {
                    if (segment.equalsIgnoreCase(param)) {
                        // A matching name in the last segment has no following segment, so nothing
                        // is masked.
                        if (i + 1 < segments.size()) {
                            // Moves i onto the masked value, so that value is not itself tested as
                            // a name.
                            ++i;
                            segments.set(i, maskWithStars(segments.get(i)));
                        }
                        break;
                    }
                }
            }
            for (String segment : segments) {
                uriBuilder.appendPath(segment);
            }
            // Parameters are re-added in the order of getQueryParameterNames, and
            // getQueryParameter yields the first value only, so a repeated name keeps one value.
            uriBuilder.clearQuery();
            for (String queryParamName : uri.getQueryParameterNames()) {
                String queryParamValue = uri.getQueryParameter(queryParamName);
                for (String param : toMask) {
                    if (queryParamName.equalsIgnoreCase(param)) {
                        queryParamValue = maskWithStars(queryParamValue);
                        break;
                    }
                }
                uriBuilder.appendQueryParameter(queryParamName, queryParamValue);
            }
            Uri newUri = uriBuilder.build();
            if(newUri != null) {
                url = newUri.toString();
            }
        } catch (Exception ex) {
            // url is reassigned only after a successful build, so on any exception the input URL
            // is returned unchanged.
            logger.log('e', "Error masking URL: "+ex.getMessage());
        }
        return url;
    }

    /**
     * Removes entries through the iterator so the header map can change while it is being walked.
     * Keys must match the rule's excluded headers exactly, including case.
     */
    public final void removeExcludedHeaders(PayloadData data, MaskingRule rule) {
        if (data != null && !CollectionUtils.isEmptyMap(data.getHeaders())) {
            Map<String, List<String>> headers = data.getHeaders();
            Iterator<String> iterator = headers.keySet().iterator();
            while (iterator.hasNext()) {
                String k = iterator.next();
                // null keys are always removed, other keys only when excluded by the rule
                if (k == null || (rule != null && rule.getExcludedHeaders().contains(k))) {
                    // Null keys go regardless of the rule, which is the only removal when rule is
                    // null.
                    iterator.remove();
                    logger.log('d',"Excluded header %s from request",k);
                }
            }
        }
    }

    public static String maskWithZeros(String txt) {
        int size = txt.length();
        // The result has the same length as the input; for example, a 5-character value yields 5
        // characters.
        return TextUtils.substring(new ConfigHelper(size, '0'), 0, size);
    }

    public final String maskWithStars(String txt) {
        final int size = txt.length();
        // Same length rule as maskWithZeros, but the result is built from '*' instead of '0'.
        return TextUtils.substring(new ConfigHelper(size, '*'),0,size);
    }

    /**
     * rule is dereferenced, so it must not be null; process only passes rules from the matched
     * list, skipping null ones. Each value of a listed header is masked separately.
     */
    public final void maskHeaders(PayloadData payloadData, MaskingRule rule) {
        if ( payloadData != null && !CollectionUtils.isEmptyMap(payloadData.getHeaders()) &&
                !CollectionUtils.isEmpty(rule.getMaskedHeaders())) {
            Map<String, List<String>>  headers = payloadData.getHeaders();
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey() != null && rule.getMaskedHeaders().contains(entry.getKey()) && !CollectionUtils.isEmpty(entry.getValue())) {
                    List<String> masked = (List<String>) CollectionUtils.map(entry.getValue(), PayLoadProcessor::maskWithZeros);
                    // The key is already in the map, so in standard maps this put replaces a value
                    // without a structural change and the iteration continues.
                    headers.put(entry.getKey(), masked);
                    logger.log('d',"Masked header %s from request",entry.getKey());
                }
            }
        }

    }

    @Override
    public void load(Configuration2 configuration) {
        Configuration2 rawDataConfig = configuration.getSection("rawCapture");
        // Falls back to 4096 when the section lacks the setting.
        maxPayloadSize = rawDataConfig.getValue("maxPayLoadSize", 4 * 1024);
        urlParamsToMask = rawDataConfig.getCollection("urlPathAndParamsToMask", Collections.emptySet());
        // The filter gets the whole configuration, not only the "rawCapture" section, and it
        // decides which masking rules process receives.
        networkConfig.configure(configuration);
    }
}
