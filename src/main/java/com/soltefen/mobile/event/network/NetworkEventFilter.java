/*
 * Turns the rawCapture and thirdParty configuration sections into an ordered list of FiltersModel
 * rules and a collection of MaskingRule objects. It then answers which rule applies to a URL or to
 * a full HTTP exchange, and which masking rules apply to a URL. load drives the parsing: masking
 * rules first, then configureFilters rebuilds filterRules with an optional third-party rule ahead
 * of either the explicit filteringRules or a single default rule. Lookups walk filterRules in
 * order and return the first rule whose checks all pass, where an empty criterion matches
 * anything. The static CASE_SENSITIVE flag is shared by every instance and sets the regex compile
 * flags.
 */
package com.soltefen.mobile.event.network;

import android.text.TextUtils;

import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.model.KeyedBytes;
import com.soltefen.mobile.model.MaskingRule;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.ConfigurationHolder;
import com.soltefen.mobile.service.configuration.EmptyConfiguration;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.service.configuration.MapConfiguration;
import com.soltefen.mobile.utils.ActionFilter;
import com.soltefen.mobile.utils.CollectionUtils;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An implementation of {@link FeatureSource} that allows configuration for the filter.
 */
public class NetworkEventFilter implements FeatureSource {

     public static final Logger2 LOG = LoggerFactory.getLogger(NetworkEventFilter.class);

     /**
      * Default status list when a rule has no statusCodes key: 400 to 417 and 500 to 505, so a 200
      * response fails against it.
      */
     public static final Collection<Integer> ERROR_STATUS_CODES = Arrays.asList(
          400,
          401,
          402,
          403,
          404,
          405,
          406,
          407,
          408,
          409,
          410,
          411,
          412,
          413,
          414,
          415,
          416,
          417,
          500,
          501,
          502,
          503,
          504,
          505
     );
     /**
      * Any URL whose string contains this lowercase literal is rejected by matchesUrl before the
      * host or regex checks; the match is case-sensitive.
      */
     public static final Pattern THICK_CLIENT_PATTERN = Pattern.compile("thickclient");
     /**
      * Static and rewritten by every buildFilterRules call, so the last configuration built by any
      * instance decides it; when true, later regex compiles add Pattern.CASE_INSENSITIVE.
      */
     public static boolean CASE_SENSITIVE = true;
     /**
      * Replaced as a whole by load and applyMaskingConfig; getMatchingMaskingRules reads it.
      */
     public Collection<MaskingRule> maskingRules= new ArrayList<>();
     /**
      * Order matters: both lookups return the first rule that matches, and configureFilters puts
      * the third-party rule first.
      */
     public List<FiltersModel> filterRules;

     /**
      * Maps masking actionType strings to the codes stored in KeyedBytes; getActionType gives 0
      * for anything not listed here.
      */
     public static final Map<String, Integer> ACTION_TYPES = new HashMap<>();
     static {
          ACTION_TYPES.put("dropPayload", 1);
          ACTION_TYPES.put("maskField", 2);
     }

     /**
      * Set only by parseThirdPartyRule, and capped there at 50000.
      */
     public int maxPayloadSize;

     public final List<Pattern> thickClientPatterns = new ArrayList<Pattern>();
     public NetworkEventFilter() {
          filterRules = new ArrayList<>();
          thickClientPatterns.add(0, THICK_CLIENT_PATTERN);
     }

     /**
      * Builds a new list on every call, so rules from an earlier configuration never linger.
      */
     public final void configureFilters(Configuration2 configuration) {
          filterRules = new ArrayList<>();
         
          FiltersModel tpcRule = parseThirdPartyRule(configuration.getSection("thirdParty"));
          if (tpcRule != null) {
               filterRules.add(tpcRule);
          }
          Configuration2 rawCapture = configuration.getSection("rawCapture");
          
          // Migration runs only on a non-empty section; an empty one still goes to
          // buildFilterRules and yields one default rule.
          if (!rawCapture.isEmpty()) {
               rawCapture = migrateLegacyRules(rawCapture);
          }
          
          filterRules.addAll(buildFilterRules(rawCapture));
     }

     /**
      * True when a rule has neither include nor exclude patterns, so isUrlExcluded lets every URL
      * through.
      */
     public final boolean hasNoUrlRules(FiltersModel rule)
     {
          return CollectionUtils.isEmpty(rule.getUrlRegexToInclude()) && CollectionUtils.isEmpty(rule.getUrlRegexToExclude());
     }
     public final List<FiltersModel> buildFilterRules(Configuration2 rawCapture)
     {
          final List<FiltersModel> filters = new ArrayList<>();
          
          // regex matching is case-insensitive unless caseSensitiveRegex is set
          CASE_SENSITIVE = !rawCapture.getValue("caseSensitiveRegex", Boolean.FALSE);
          // The key maxPayLoadSize defaults to 4096 and becomes the fallback cap for every rule
          // that does not set its own.
          int maxPayload = rawCapture.getValue("maxPayLoadSize", 4096);
          Collection<Configuration2> rules = rawCapture.getSections("filteringRules");
          // With filteringRules present, each entry becomes its own rule in configuration order;
          // otherwise the section's top-level keys form a single default rule.
          if (!CollectionUtils.isEmpty(rules)) {
               // check filter rules
               // we take the first one that matches
               for (Configuration2 rule : rules) {
                    filters.add(parseFilteringRule(rule, maxPayload));
               }
          } else {
               filters.add(buildDefaultRule(rawCapture, maxPayload));
          }
          return filters;
     }

     /**
      * The include-only case, in which a URL must match at least one include pattern.
      */
     public final boolean hasOnlyIncludeRules(FiltersModel rule)
     {
          return !CollectionUtils.isEmpty(rule.getUrlRegexToInclude()) && CollectionUtils.isEmpty(rule.getUrlRegexToExclude());
     }

     /**
      * Builds one MaskingRule per non-empty entry of rawCapture.masking, holding the compiled
      * urlRegex, the request and response actions and the header and URL-part lists, each
      * defaulting to an empty list.
      */
     public final Collection<MaskingRule> parseMaskingRules(Configuration2 configuration) {
          Collection<MaskingRule> maskingRules = new ArrayList<>();

          Configuration2 rawCapture = configuration.getSection("rawCapture");
        if (!rawCapture.isEmpty()) {
            Collection<Configuration2> maskingConfigurations = rawCapture.getSections("masking");
            for (Configuration2 rule : maskingConfigurations) {
                if (!rule.isEmpty()) {
                    String urlRegex = (String) rule.get("urlRegex");
                    try {
                        Collection<KeyedBytes> requestActions = parseActions("request", rule);
                        Collection<KeyedBytes> responseActions = parseActions("response", rule);
                        Collection<String> headersToExclude = rule.getCollection("headersToExclude", Collections.EMPTY_LIST);
                        Collection<String> headersToMask = rule.getCollection("headersToMask", Collections.EMPTY_LIST);
                        Collection<String> urlPathAndParamsToMask = rule.getCollection("urlPathAndParamsToMask", Collections.EMPTY_LIST);
                        int flags = 0;
                        // With CASE_SENSITIVE true (caseSensitiveRegex absent or false) the
                        // compiled pattern ignores case.
                        if (CASE_SENSITIVE) flags |= Pattern.CASE_INSENSITIVE;
                        Pattern compiledPattern = Pattern.compile(urlRegex, flags);
                        maskingRules.add(new MaskingRule(compiledPattern, requestActions, responseActions, headersToExclude, headersToMask, urlPathAndParamsToMask));
                    } catch (Exception e) {
                        LOG.log('e',"failed to compile regular expression=%s", new Object[]{urlRegex, e});
                    }
                }
            }
        }

          return maskingRules;
     }

     /**
      * Out-of-range values fall back to 100 rather than being clamped: 150 and -5 both give 100,
      * while 0 stays 0.
      */
     public final int parseSampleRate(Configuration2 rule) {
          Integer sampleRate = rule.getValue("sampleRate", 100);
          if (sampleRate == null || sampleRate < 0 || sampleRate > 100) {
               sampleRate = 100;
          }
          return sampleRate;
     }

     public final FiltersModel parseThirdPartyRule(Configuration2 thirdPartyRules)
     {
          if (thirdPartyRules != null && !thirdPartyRules.isEmpty())
          {
               Collection<Map<String, Object>> thirdPartyFilters = Collections.emptySet();
               // Math.min caps the size: a configured 80000 becomes 50000, 1000 stays 1000, and a
               // missing key gives 50000. The field is written even when no rule is returned.
               maxPayloadSize = Math.min(thirdPartyRules.getValue("maxPayloadSize", 50000), 50000);
               thirdPartyFilters = thirdPartyRules.getCollection("rules",thirdPartyFilters);
               List<Pattern> tpcRegexList = null;
               if (!thirdPartyFilters.isEmpty()) {
                    tpcRegexList = new ArrayList<>();

                    for (Map<String, Object> ruleValues : thirdPartyFilters)
                    {
                         String urlMatcher = (String) ruleValues.get("urlMatcher");
                         if (!TextUtils.isEmpty(urlMatcher))
                         {
                              // Quoting makes urlMatcher a literal: a.b matches only the text a.b,
                              // not axb, and since matching uses find it may appear anywhere in
                              // the URL. No flags are set, so case counts.
                              Pattern pattern = Pattern.compile(Pattern.quote(urlMatcher));
                              tpcRegexList.add(pattern);
                         }
                    }
                    // Entries with a blank urlMatcher are skipped; if none remain, no third-party
                    // rule is made and null is returned.
                    if (!tpcRegexList.isEmpty())
                    {  // Add the current 3rd party configuration as a filtering rule
                         // Unlike ERROR_STATUS_CODES, this list also accepts 200 and 201.
                         Integer[] status = { 200, 201, 400, 401, 402, 403, 404, 405, 406, 407, 408, 409, 410, 411, 412, 413, 414, 415, 416, 417, 500, 501, 502, 503, 504, 505 };
                         Collection<Integer> statusCodes = Arrays.asList(status);
                         // The literals go in the include slot, so only URLs containing one of
                         // them pass; sample rate 100 and empty host and content-type lists leave
                         // the other checks open.
                         return new FiltersModel(maxPayloadSize, 100, statusCodes, Collections.EMPTY_LIST, Collections.EMPTY_LIST, tpcRegexList, Collections.EMPTY_LIST);
                    }
               }
          }
          return null;
     }
     /**
      * When filteringRules exists, the top-level hosts, statusCodes, contentType and urlRegex keys
      * would otherwise be ignored, so they are bundled into one extra rule appended to that list.
      * urlRegex is renamed urlRegexToExclude, which keeps the exclude meaning that
      * buildDefaultRule gives it.
      */
     public final Configuration2 migrateLegacyRules(Configuration2 rawCapture)
     {
         Map<String , Object> map = rawCapture.asMap();
          if (map.containsKey("filteringRules")) {
               Map<String,Object> rules = new HashMap<>();
               if (map.containsKey("hosts")) {
                    rules.put("hosts", map.get("hosts"));
               }
               if (map.containsKey("statusCodes")) {
                    rules.put("statusCodes", map.get("statusCodes"));
               }
               if (map.containsKey("contentType")) {
                    rules.put("contentType", map.get("contentType"));
               }
               if (map.containsKey("urlRegex")) {
                    rules.put("urlRegexToExclude", map.get("urlRegex"));
               }
               if (!CollectionUtils.isMapEmpty(rules)) {
                    // Appends to the collection held inside the map, then wraps that same map in a
                    // new MapConfiguration.
                    Collection<Map<String, Object>> prev = (Collection<Map<String, Object>>)map.get("filteringRules");
                    prev.add(rules);
                    rawCapture = new MapConfiguration(map, 0, ActionFilter.create());
               }
          }
          
         return rawCapture;
     }
     
     /**
      * Checks the whole exchange (sampling, status, URL and content types) against each rule in
      * list order; returns null when no rule matches.
      */
     public FiltersModel findMatchingRule(HttpRequestData httpRequestData) throws IOException
     {
          for (FiltersModel model : filterRules)
          {
               if (matchesExchange(model, httpRequestData))
               {
                    return model;
               }
          }
          return null;
     }

     /**
      * Fallback when no filteringRules exist: sample rate 100, no include patterns, and the
      * top-level urlRegex entries used as exclusions.
      */
     public final FiltersModel buildDefaultRule(Configuration2 rawCapture, int defaultMax) {
          Collection<Integer> statusCodes = rawCapture.getCollection("statusCodes", ERROR_STATUS_CODES);
          Collection<String> hosts = rawCapture.getCollection("hosts", Collections.emptySet());
          Collection<String> contentTypes = rawCapture.getCollection("contentType", Collections.emptySet());
          List<Pattern> urlRegexToInclude = Collections.emptyList();
          List<Pattern> urlRegexToExclude = parseRegexList("urlRegex", rawCapture);
          return new FiltersModel(defaultMax, 100, statusCodes, hosts, contentTypes, urlRegexToInclude, urlRegexToExclude);
     }

     /**
      * finds the filtering rule that matches the associated {@link URL}
      * @param url the associated {@link URL}
      * @return a {@link FiltersModel} that matches the associated {@link URL}
      */
     public FiltersModel findRuleForUrl(URL url)
     {
          // Unlike findMatchingRule, only the thick-client, host and URL-pattern checks apply
          // here; sampling, status and content type are ignored.
          for (FiltersModel model : filterRules)
          {
               if (matchesUrl(model, url))
               {
                    return model;
               }
          }
          return null;
     }

     /**
      * Returns every masking rule whose pattern finds a match anywhere in the url, in maskingRules
      * order, not only the first; a rule whose matching throws is logged and skipped.
      */
     public List<MaskingRule> getMatchingMaskingRules(String url) {
          if (TextUtils.isEmpty(url)) {
               LOG.log('w',"filter out empty url =%s", url);
               return Collections.emptyList();
          }
          List<MaskingRule> disqualifiedRules = new ArrayList<>();
          for (MaskingRule rule : maskingRules) {
               try {
                    Matcher matcher = rule.getUrlPattern().matcher(url);
                    if (matcher != null && matcher.find()) {
                         LOG.log('d',"filter Payload event for matcher=%s", matcher);
                         disqualifiedRules.add(rule);
                    }
               }
               catch (Exception e) {
                    LOG.log('e',"failed to matches for url=%s", url);
               }
          }

          return disqualifiedRules;
     }
     /**
      * Reads the regex strings under key; invalid ones are logged and dropped, and a missing key
      * gives an empty list, which later counts as no restriction.
      */
     public final List<Pattern> parseRegexList(String key, Configuration2 rule)
     {
          List<Pattern> patterns = new ArrayList<>();
          Collection<String> regexList = rule.getCollection(key, Collections.emptySet());

               for (String regex : regexList) {
                    try {
                         patterns.add(Pattern.compile(regex, CASE_SENSITIVE ? Pattern.CASE_INSENSITIVE : 0));
                    } catch (Exception e) {
                         LOG.log('e',"failed to compile regular expression=%s", regex);
                    }
               }

          if (patterns.isEmpty()) {
               LOG.log('d',"no urls in key: %s, regular expression filter received", key);
          }
          else {
               LOG.log('d',"received new url in key: %s filters =%s", key, thickClientPatterns);
          }
          return patterns;
     }

     @Override
     public Collection<Integer> getCapabilities() {
          return Configuration2.NETWORK_FEATURES;
     }

     public final void warnOnConflictingUrlRules(FiltersModel filter)
     {
          if (hasBothUrlRules(filter))
          {
               LOG.log('s',"error rawConfig contains both urlRegexToInclude and urlRegexToExclude applying urlRegexToExclude logic ONLY");
          }
     }

     /**
      * Passes when the sample value is at or below the rule's rate: with rate 30, the value 30
      * passes and 31 fails.
      */
     public final boolean isWithinSampleRate(FiltersModel filter, int sampledValue)
     {
          return sampledValue <= filter.getSampleRate();
     }

     /**
      * An empty status list matches every code; a non-empty one needs the exact code.
      */
     public final boolean matchesStatusCode(FiltersModel filter, int statusCode)
     {
          return filter.getStatusCodes().isEmpty() || filter.getStatusCodes().contains(statusCode);
     }

     public final boolean matchesExchange(FiltersModel filter, HttpRequestData httpRequestData) throws IOException {
          int number = ConfigurationHolder.getSampleRatio();

          int statusCode = httpRequestData.getStatusCode();
          URL url = httpRequestData.getUrl();
          List<String> requestContentType =  null;
          // Content types are read only when the body length is positive; otherwise the list stays
          // null and matchesContentType accepts it.
          if (httpRequestData.getRequestContentLength() > 0) {
               requestContentType = (List<String>) httpRequestData.getRequestHeaders().get("Content-Type");
          }
          List<String> responseContentType = null;
          if (httpRequestData.getResponseContentLength() > 0) {
               responseContentType = (List<String>) httpRequestData.getResponseHeaders().get("Content-Type");
          }

          // All five checks are evaluated before they are combined, so every failing reason gets
          // logged, not just the first.
          boolean withinRatio = isWithinSampleRate(filter, number);
          boolean matchesStatusCode = matchesStatusCode(filter, statusCode);
          boolean matchesUrl = matchesUrl(filter, url);
          boolean requestContentMatches = matchesContentType(filter, requestContentType);
          boolean responseContentMatches = matchesContentType(filter, responseContentType);

          if (!withinRatio) {
               LOG.log('d',"Event is filtered out due to sampleRatio:%d >= filterModelSampleRatio: %d", number, filter.getSampleRate());
          }
          if (!matchesStatusCode)
          {
               LOG.log('d',"Event is filtered out due to response code %d", statusCode);
          }
          if (!matchesUrl)
          {
               LOG.log('d',"Event is filtered out due to url %s", url);
          }
          if (!requestContentMatches)
          {
               LOG.log('d',"Event is filtered out due to request content type %s", requestContentType);
          }
          if (!responseContentMatches)
          {
               LOG.log('d',"Event is filtered out due to response content type %s", responseContentType);
          }
          return withinRatio &&
               matchesStatusCode &&
               matchesUrl &&
               requestContentMatches &&
               responseContentMatches;
     }

     /**
      * Host entries are substrings: the host api.shop.test matches the entry shop. An empty host
      * list matches anything, even a null host; with entries, a null host fails.
      */
     public final boolean matchesHost(FiltersModel filter, String host)
     {
          if (CollectionUtils.isEmpty(filter.getHosts()))
          {
               return true;
          }
          if (host != null) {
               Collection<String> hosts = filter.getHosts();
               for (String h : hosts) {
                    if (host.contains(h)) {
                         return true;
                    }
               }
          }
          return false;
     }

     /**
      * Checks run in order: null URL, then an empty or thickclient URL string, then the host list,
      * then the include and exclude patterns; any failure returns false.
      */
     public final boolean matchesUrl(FiltersModel filter, URL url)
     {
          if (url == null) {
               return false;
          }
          String urlStr = url.toString();
          if (TextUtils.isEmpty(urlStr) || THICK_CLIENT_PATTERN.matcher(urlStr).find()) {
               LOG.log('w'," filter out empty OR thickClient url =%s", url);
               return false;
          }
          if (!matchesHost(filter, url.getHost()))
          {
               return false;
          }
          return !isUrlExcluded(url.toString(),filter);
     }

     /**
      * Passes when the rule lists no types or the message has no Content-Type values; otherwise
      * some header must contain some listed type, e.g. application/json; charset=utf-8 contains
      * application/json.
      */
     public final boolean matchesContentType(FiltersModel filter, List<String> contentTypeHeaders)
     {
          if (CollectionUtils.isEmpty(filter.getContentTypes()) || CollectionUtils.isEmpty(contentTypeHeaders))
          {
               return true;
          }
          for (String contentType : contentTypeHeaders)
          {
               for (String filterContentType : filter.getContentTypes())
               {
                    if (contentType.contains(filterContentType))
                    {
                         return true;
                    }
               }
          }
          return false;
     }

     public final boolean hasBothUrlRules(FiltersModel filter)
     {
          return !CollectionUtils.isEmpty(filter.getUrlRegexToInclude()) && !CollectionUtils.isEmpty(filter.getUrlRegexToExclude());
     }

     /**
      * No patterns excludes nothing; include-only excludes any URL matching none of them; once
      * exclude patterns exist they decide alone, and the include list is ignored after a warning.
      */
     public final boolean isUrlExcluded(String url, FiltersModel filter)
     {
          if (hasNoUrlRules(filter))
          {
               return false;
          }
          if (hasOnlyIncludeRules(filter))
          {
               return !matchesAnyPattern(url, filter.getUrlRegexToInclude());
          }
          if (!CollectionUtils.isEmpty(filter.getUrlRegexToExclude()))
          {
               warnOnConflictingUrlRules(filter);
               return matchesAnyPattern(url, filter.getUrlRegexToExclude());
          }
          return false;
     }

     @Override
     public void load(Configuration2 configuration) {
          // EmptyConfiguration.INSTANCE is compared by reference and leaves both the masking and
          // filter rules as they were; any other configuration replaces the masking rules and then
          // rebuilds the filters.
          if (configuration != EmptyConfiguration.INSTANCE) {
               maskingRules = parseMaskingRules(configuration);
               configureFilters(configuration);
          }
     }

     /**
      * Uses find, so a pattern only needs to match part of the URL; a pattern that throws is
      * logged and the next one is tried.
      */
     public final boolean matchesAnyPattern(final String url, final Collection<Pattern> pattern)
     {
          for (Pattern p : pattern)
          {
               try {
                    final Matcher matcher = p.matcher(url);
                    if (matcher.find())
                    {
                         LOG.log('d'," filter Payload event for matcher=%s", matcher);
                         return true;
                    }
               }
               catch (Exception e)
               {
                    LOG.log('e',"failed to matches for url=%s", url);
               }
          }
          return false;
     }

     /**
      * dropPayload gives 1 and maskField gives 2; unknown names, including the empty default from
      * parseActions, give 0.
      */
     public final int getActionType(String action) {
          if (ACTION_TYPES.containsKey(action)) {
               return ACTION_TYPES.get(action);
          }
          return 0;
     }

     /**
      * Per-rule keys override the section defaults: maxPayLoadSize falls back to defaultMax,
      * statusCodes to ERROR_STATUS_CODES, and hosts and contentType to empty lists that match
      * everything.
      */
     public final FiltersModel parseFilteringRule(Configuration2 rule, int defaultMax) {
          int maxPayload = rule.getValue("maxPayLoadSize", defaultMax);
          int sampleRate = parseSampleRate(rule);
          Collection<Integer> statusCodes = rule.getCollection("statusCodes", ERROR_STATUS_CODES);
          Collection<String> hosts = rule.getCollection("hosts", Collections.emptySet());
          Collection<String> contentTypes = rule.getCollection("contentType", Collections.emptySet());
          List<Pattern> urlRegexToInclude = parseRegexList("urlRegexToInclude", rule);
          List<Pattern> urlRegexToExclude = parseRegexList("urlRegexToExclude", rule);
          return new FiltersModel(maxPayload, sampleRate, statusCodes, hosts, contentTypes, urlRegexToInclude, urlRegexToExclude);
     }

     /**
      * Reads the actions under the request or response section; the TreeSet keeps the KeyedBytes
      * in natural order and drops entries that compare equal, and a missing section gives an empty
      * set.
      */
     public final Collection<KeyedBytes> parseActions(String phase, Configuration2 maskingRule) {
          Configuration2 phaseConfiguration = maskingRule.getSection(phase);
          Collection<KeyedBytes> phaseRules = new TreeSet<>();
          if (!phaseConfiguration.isEmpty()) {
               Collection<Configuration2> actions = phaseConfiguration.getSections("actions");
               for (Configuration2 action : actions) {
                    String actionType = action.getValue("actionType", "");
                    String pattern = action.getValue("pattern", "");
                    // getBytes encodes the pattern with the platform default charset.
                    phaseRules.add(new KeyedBytes(getActionType(actionType), pattern.getBytes()));

               }
          }
          return phaseRules;
     }

     /**
      * Replaces only the masking rules; filterRules and CASE_SENSITIVE stay as the last load set
      * them.
      */
     public void applyMaskingConfig(Configuration2 configuration) {
          maskingRules = parseMaskingRules(configuration);
     }
}
