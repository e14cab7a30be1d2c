/*
 * Wraps a named event with a numeric type, a dispatcher and two maps, and sends it through the
 * dispatcher as a Custom event. fire() checks the name and then calls dispatch() with the stored
 * fields. dispatch() packs objKeys, parameters, the type and extra info into one map, which an
 * EventTarget named after the event carries.
 */
package com.soltefen.mobile.event.customs;

import com.soltefen.mobile.event.EventDispatcher;
import com.soltefen.mobile.event.EventTarget;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.CollectionUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * custom event contains the information that we need to transmit 
 */
public class CustomEvent {    
    public static final Logger2 LOG = LoggerFactory.getLogger(CustomEvent.class);

    public final EventDispatcher dispatcher;
    public final  String eventName;
    public final int type;
    /**
     * Not final, so it can be replaced after construction; fire() sends whatever this holds at the
     * time of the call.
     */
    public Map<String, Object>  parameters;
    public final Map<String, Object> objKeys;

    public CustomEvent(int type,String eventName, EventDispatcher dispatcher, Map<String, Object> objKeys , Map<String, Object> parameters ){
        this.type = type;
        this.dispatcher = dispatcher;
        this.eventName = eventName;
        this.parameters = parameters;
        this.objKeys = objKeys;
    }

    public void dispatch(int eventType,Map<String, Object> objKeys, Map<String, Object>  parameters, Map<String, Object> extraInfo) {

        Map<String, Object> customEventParameters = new HashMap<>();
        customEventParameters.put("objKeys", objKeys);
        // A parameters map that CollectionUtils reports as empty is left out, so receivers find no
        // "parameters" key rather than an empty map.
        if (!CollectionUtils.isEmpty(parameters))
            customEventParameters.put("parameters", parameters);
        customEventParameters.put("type", eventType);
        // fire() passes null here, so the "extraInfo" key is present with a null value, which
        // HashMap allows.
        customEventParameters.put("extraInfo", extraInfo);

        EventTarget customEventTarget = new EventTarget(eventName,customEventParameters);
        dispatcher.dispatchEvent(EventDispatcher.EventType.Custom, customEventTarget );

    }

    /**
     * fire a custom event
     *
     * @return true if event is fired ,false otherwise (null name is bad parameter)
     */
    public boolean fire(){
        if (eventName == null){
            LOG.log('e',"NULL was passed as a event name, action aborted");
            return false;
        }
        // A null parameters map only logs an error; the event is still dispatched without a
        // "parameters" entry.
        if (parameters == null){
            LOG.log('e',"NULL was passed as a parameters, parameters will not be sent!");
        }
        dispatch(type,objKeys,parameters,null);
        return true;
    }
}
