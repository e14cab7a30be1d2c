/*
 * Bundles eleven values captured at construction into a Function1, so a caller can later pass one
 * argument and get a stock cell built from it. The constructor only stores its arguments. invoke
 * casts the argument to kotlin.Result and passes it last, after all the stored values, to
 * TileComposeFactoryKt.createStockCell, and returns that call's result unchanged.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.presentation.mapper;

import app.analytics2.AnalyticsTracker;

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCGridWidgetType;
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.GridStatesHandler;
import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.FundTypeSelectListener;
import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.PreLoginTopStocksProvider;

import fund.prelogin.ui.PreloginTile;

import java.util.Map;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.StateFlow;

public final class TileComposeKFunction implements Function1 {
    public final StateFlow flow;
    public final Map params;
    public final AnalyticsTracker config;
    public final CCGridWidgetType widgetType;
    public final GridStatesHandler statesHandler;
    public final PreloginTile source;
    public final Function1 onResult;
    public final FundTypeSelectListener provider;
    public final PreLoginTopStocksProvider yProvider;
    public final Function1 onError;
    public final Function1 onComplete;

    /**
     * Parameter order follows the field list, with flow first, and not the argument order of
     * createStockCell.
     */
    public TileComposeKFunction(StateFlow flow, Map params, AnalyticsTracker config, CCGridWidgetType widgetType, GridStatesHandler statesHandler, PreloginTile source, Function1 onResult, FundTypeSelectListener provider, PreLoginTopStocksProvider yProvider, Function1 onError, Function1 onComplete) {
        this.flow = flow;
        this.params = params;
        this.config = config;
        this.widgetType = widgetType;
        this.statesHandler = statesHandler;
        this.source = source;
        this.onResult = onResult;
        this.provider = provider;
        this.yProvider = yProvider;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke(Object p1) {
        // The fields are declared flow before params, but createStockCell takes params first. Any
        // argument that is not a Result makes the cast throw ClassCastException before the factory
        // is reached.
        return TileComposeFactoryKt.createStockCell(params, flow, config, widgetType, statesHandler, source, onResult, provider, yProvider, onError, onComplete, (Result) p1);
    }
}
