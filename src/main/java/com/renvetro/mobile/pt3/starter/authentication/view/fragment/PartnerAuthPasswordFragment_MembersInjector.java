/*
 * Static setters, one per dependency, that write a value straight into the matching field of a
 * given PartnerAuthPasswordFragment. They need those fields to be visible within this package and
 * do nothing else with the value.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.analytics2.AnalyticsTracker;
import app.api.ServiceApi;
import events.EventBus;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

import Yn.b_2;

public final class PartnerAuthPasswordFragment_MembersInjector implements b_2<PartnerAuthPasswordFragment>
{
    /**
     * No value is checked, so passing null simply leaves the field null.
     */
    public static void injectServiceApi(PartnerAuthPasswordFragment instance, ServiceApi serviceApi)
    {
        instance.serviceApi = serviceApi;
    }

    public static void injectErrorHandler(PartnerAuthPasswordFragment instance, ErrorHandler errorHandler)
    {
        instance.errorHandler = errorHandler;
    }

    public static void injectEventBus(PartnerAuthPasswordFragment instance, EventBus eventBus)
    {
        instance.eventBus = eventBus;
    }

    public static void injectKeyValueStore(PartnerAuthPasswordFragment instance, IKeyValueStore keyValueStore)
    {
        instance.keyValueStore = keyValueStore;
    }

    public static void injectAnalyticsTracker(PartnerAuthPasswordFragment instance, AnalyticsTracker analyticsTracker)
    {
        instance.analyticsTracker = analyticsTracker;
    }
}
