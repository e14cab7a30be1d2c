/*
 * Builds LivebankSessionFlowProvider instances from providers for three session flows: continuous
 * chat, continuous chat with audio and video, and chat with no waiting. get() resolves all three
 * and passes them to newInstance, which calls the flow provider's constructor. create is a static
 * wrapper around the constructor, which stores the providers.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow;

import app.di8.Factory;

import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.ContinuousChatAVSessionFlow;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.ContinuousChatSessionFlow;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.NoWaitingChatSessionFlow;

import javax.inject.Provider;

public final class LivebankSessionFlowProvider_Factory implements Factory<LivebankSessionFlowProvider> {
  private final Provider<ContinuousChatSessionFlow> ccFlowHelperProvider;

  private final Provider<ContinuousChatAVSessionFlow> ccAvFlowHelperProvider;

  private final Provider<NoWaitingChatSessionFlow> noWaitingFlowProvider;

  public LivebankSessionFlowProvider_Factory(
      Provider<ContinuousChatSessionFlow> ccFlowHelperProvider,
      Provider<ContinuousChatAVSessionFlow> ccAvFlowHelperProvider,
      Provider<NoWaitingChatSessionFlow> noWaitingFlowProvider) {
    this.ccFlowHelperProvider = ccFlowHelperProvider;
    this.ccAvFlowHelperProvider = ccAvFlowHelperProvider;
    this.noWaitingFlowProvider = noWaitingFlowProvider;
  }

  public static LivebankSessionFlowProvider_Factory create(
      Provider<ContinuousChatSessionFlow> ccFlowHelperProvider,
      Provider<ContinuousChatAVSessionFlow> ccAvFlowHelperProvider,
      Provider<NoWaitingChatSessionFlow> noWaitingFlowProvider) {
    return new LivebankSessionFlowProvider_Factory(ccFlowHelperProvider, ccAvFlowHelperProvider, noWaitingFlowProvider);
  }

  public static LivebankSessionFlowProvider newInstance(ContinuousChatSessionFlow ccFlowHelper,
      ContinuousChatAVSessionFlow ccAvFlowHelper, NoWaitingChatSessionFlow noWaitingFlow) {
    return new LivebankSessionFlowProvider(ccFlowHelper, ccAvFlowHelper, noWaitingFlow);
  }

  @Override
  public LivebankSessionFlowProvider get() {
    // All three flows are resolved on every get() before the flow provider exists, so a failure
    // while building any one flow prevents the whole flow provider from being built.
    return newInstance(ccFlowHelperProvider.get(), ccAvFlowHelperProvider.get(), noWaitingFlowProvider.get());
  }
}
