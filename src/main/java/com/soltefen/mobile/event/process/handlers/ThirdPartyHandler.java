/*
 * Turns network payload events into third-party events when their URL matches a configured rule.
 * Until load fills the registry, processEvent passes every event through unchanged. load feeds the
 * thirdParty section to both the parameter extractor and the rule registry. For a matching
 * payload, the extractor's handler for the HTTP method collects parameters, which are attached to
 * the event as a RuleEventJson under the thirdPartyEvent category.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.event.EventCategory;
import com.soltefen.mobile.event.network.NetworkEvent;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;

import java.util.Collection;
import java.util.Map;

public class ThirdPartyHandler extends EventProcessor implements FeatureSource {

    public static final Logger2 logger2 = LoggerFactory.getLogger(ThirdPartyHandler.class);

    public final RuleRegistry rules;
    public final NetworkParamExtractor explorer;

    public ThirdPartyHandler() {
        super();
        this.rules = new RuleRegistry();
        this.explorer = new NetworkParamExtractor();
    }

    @Override
    public EventProcessor.ProcessResult processEvent(ProcessEventTypes.EventType eventType, EventInfo eventInfo, AnimationSegmentTracker observedAnimations) {
        // Any other event type, or any event while no rules are loaded, falls through to Processed
        // untouched.
        if(ProcessEventTypes.EventType.PayLoad == eventType && !rules.hasNoRules() ) {
           NetworkEvent data = eventInfo.getNetworkInfo();
           if( null == data || null == data.getResponse()) {
               logger2.log('w', "unexpected state pay load data is null for pay load event");
               // A payload event without network data or without a response is dropped rather than
               // passed on.
               return ProcessResult.Discard;
           }
           NetworkRule rule = rules.findRule(data.getUrl());
           if(null == rule) {
               // Events with unmatched URLs are kept as ordinary events.
               return ProcessResult.Processed;
           }
            logger2.log('d', "Start explorer data=%s", data);
            NetworkParamExtractor.RequestHandler handler = explorer.getHandler(data.getMethod());
            // If there is no handler for the HTTP method, the event is left unchanged but still
            // reported as Processed.
            if (null != handler) {
                Collection<Map<String,Object>>  params = handler.collect(data, rule);
                eventInfo.setJsonModel(new RuleEventJson(params, rule.getType(), rule.getUrlMatcher()));
                eventInfo.setEventCategory(EventCategory.thirdPartyEvent);
            }

            return ProcessResult.Processed;

        }
        return EventProcessor.ProcessResult.Processed;
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.THIRD_PARTY_FEATURES;
    }

    @Override
    public void load(Configuration2 configuration) {
        Configuration2 thirdPartyConf = configuration.getSection("thirdParty");
        // The extractor is configured before the rules are swapped in.
        explorer.applyConfiguration(thirdPartyConf);
        rules.loadConfiguration(thirdPartyConf);
    }


}
