/*
 * Holds eleven values captured at construction and acts as a Function1 that builds a trade cell
 * from one later argument. invoke casts that argument to kotlin.Result and forwards it after the
 * stored values to TileComposeFactoryKt.createTradeCell, returning what that call returns. The
 * values are final and are read only in invoke, so every invocation sees the same captured set.
 * Unlike the stock-cell function, the ninth value here is a FundWidgetViewModel.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.presentation.mapper;

import app.analytics2.AnalyticsTracker;

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCGridWidgetType;
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.GridStatesHandler;
import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.FundTypeSelectListener;
import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.FundWidgetViewModel;

import fund.prelogin.ui.PreloginTile;

import java.util.Map;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.StateFlow;

public final class TileComposeTFunction implements Function1 {
    public final Map params;
    public final StateFlow flow;
    public final AnalyticsTracker config;
    public final CCGridWidgetType widgetType;
    public final GridStatesHandler statesHandler;
    public final PreloginTile source;
    public final Function1 onResult;
    public final FundTypeSelectListener provider;
    /**
     * A view model, not a provider interface, passed to createTradeCell as its ninth argument.
     */
    public final FundWidgetViewModel mProvider;
    public final Function1 onError;
    public final Function1 onComplete;

    /**
     * Parameter order matches both the field order and the order createTradeCell reads them, with
     * params first.
     */
    public TileComposeTFunction(Map params, StateFlow flow, AnalyticsTracker config, CCGridWidgetType widgetType, GridStatesHandler statesHandler, PreloginTile source, Function1 onResult, FundTypeSelectListener provider, FundWidgetViewModel mProvider, Function1 onError, Function1 onComplete) {
        this.params = params;
        this.flow = flow;
        this.config = config;
        this.widgetType = widgetType;
        this.statesHandler = statesHandler;
        this.source = source;
        this.onResult = onResult;
        this.provider = provider;
        this.mProvider = mProvider;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object p1) {
        // params comes before flow, as createTradeCell takes them. The argument is cast to Result,
        // and the Function1 callbacks must stay in createTradeCell's order.
        return TileComposeFactoryKt.createTradeCell(params, flow, config, widgetType, statesHandler, source, onResult, provider, mProvider, onError, onComplete, (Result) p1);
    }
}
