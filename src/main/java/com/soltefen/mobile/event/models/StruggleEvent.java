/*
 * Immutable record of a struggle: session id and link, struggle type, timestamp, view details,
 * screen name and extras, exposed through the OnEvent getters. create() fills it from an EventInfo
 * and its ViewInfo, while createForScreen() uses only a screen name. Both stamp the current time
 * and read session values from SdkCore, leaving a value null if its call throws. toParameters()
 * turns the type and view details into a nested map for sending.
 */
package com.soltefen.mobile.event.models;

import android.text.TextUtils;

import com.soltefen.mobile.SdkCore;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.OnEvent;
import com.soltefen.mobile.event.process.StruggleType;
import com.soltefen.mobile.view.ViewInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StruggleEvent implements OnEvent {

    public final StruggleType struggleType;
    public final String viewId;
    public final String tag;
    public final String componentId;
    public final String screenName;
    public final String accLabel;
    public final long timeStamp;
    public final Map<String,Object> extras;
    public final String sessionId;
    public final String sessionLink ;

    public StruggleEvent(String sessionId, String sessionLink, StruggleType struggleType, long timeStamp, String viewId, String accLabel, String tag,String componentId, String screenName, Map<String, Object> extras){
        this.sessionId = sessionId;
        this.sessionLink = sessionLink;
        this.struggleType = struggleType;
        this.timeStamp=  timeStamp;
        this.viewId = viewId;
        this.accLabel = accLabel;
        this.tag = tag;
        this.componentId=componentId;
        this.screenName = screenName;
        // A null extras becomes the shared Collections.EMPTY_MAP, so getExtras() never returns
        // null, but that map is immutable and cannot be added to.
        this.extras = extras == null ? Collections.EMPTY_MAP : extras;

    }

    public static StruggleEvent create(StruggleType struggleType,EventInfo event,Map<String, Object> extras){
        long timeStamp=  System.currentTimeMillis();
        String sessionId = null;
        // Each session lookup has its own try block, so a failure leaves only that value null and
        // never stops the event from being built.
        try{
            sessionId = SdkCore.getSessionId();
        }catch (Exception e){}
        String sessionLink = null;
        try{
            sessionLink = SdkCore.getSessionLink();
        }catch (Exception e){}
        String viewId = null;
        String accLabel = null;
        String tag = null;
        String componentId = null;
        // The event argument must be non-null, since getViewInfo() is called on it directly.
        ViewInfo viewInfo = event.getViewInfo();
        // Without a ViewInfo, the viewId, accLabel, tag and componentId fields all stay null.
        if (viewInfo != null) {
            viewId = viewInfo.getViewId();
            accLabel = viewInfo.getAccLabel();
            tag = viewInfo.getTag();
            componentId= viewInfo.getComponentId();
        }
        String screenName = event.getScreenName();
        return new StruggleEvent(sessionId,sessionLink,struggleType, timeStamp, viewId, accLabel, tag,componentId, screenName, extras);

    }

    public static StruggleEvent createForScreen(String screenName){
        long timeStamp = System.currentTimeMillis();
        String sessionId = null;
        String sessionLink = null;

        try{
            sessionId = SdkCore.getSessionId();
        }catch (Exception e){}
        try{
            sessionLink = SdkCore.getSessionLink();
        }catch (Exception e){}

        // A screen-only event: type, view fields and extras are null, and the constructor then
        // turns the extras into the empty map.
        return new StruggleEvent(sessionId,sessionLink,null, timeStamp, null, null, null,null, screenName, null);
    }

    public Map<String, Object> toParameters (){

        Map<String,Object>  parameterMap  = new HashMap<>();
        Map<String,Object> viewInfo = new HashMap<>();
        // The tag is sent under the key "accId"; this key, accLabel and viewId are always present,
        // even when their value is null.
        viewInfo.put("accId",tag);
        viewInfo.put("accLabel",accLabel);
        viewInfo.put("viewId",viewId);
        // componentId is added only when it is non-null and non-empty.
        if (!TextUtils.isEmpty(componentId))
            viewInfo.put("componentId",componentId);
        // The type is sent as its enum name and is omitted for events from createForScreen().
        if (struggleType  != null) {
            parameterMap.put("struggleType", struggleType.name());
        }

        parameterMap.put("viewInfo",viewInfo);

        // The result nests one level deeper, e.g. {parameters={struggleType=<name>,
        // viewInfo={accId=..., accLabel=..., viewId=...}}}. Timestamp, session and screen name are
        // not included.
        Map<String,Object> event = new HashMap<>();
        event.put("parameters", parameterMap);


        return event;

    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getAccLabel() {
        return accLabel;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public String getViewId() {
        return viewId;
    }

    @Override
    public StruggleType getStruggleType() {
        return struggleType;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }


    @Override
    public String getComponentId() {
        return componentId;
    }

    @Override
    public Map<String, Object> getExtras() {
        return extras;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String getSessionLink() {
        return sessionLink;
    }
}
