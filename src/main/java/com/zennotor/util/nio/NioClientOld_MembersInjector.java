/*
 * Fills the interactionEventAggregator field of a NioClientOld from a provider. This must happen
 * before that client publishes a ChannelErrorEvent, because its error handlers use the field
 * directly.
 */
package com.zennotor.util.nio;

import Yn.b_2;

import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

import javax.inject.Provider;

public final class NioClientOld_MembersInjector implements b_2<NioClientOld> {
    private final Provider<IInteractionEventAggregator> interactionEventAggregatorProvider;

    public NioClientOld_MembersInjector(
            Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
        this.interactionEventAggregatorProvider = interactionEventAggregatorProvider;
    }

    @Override
    public void injectMembers(NioClientOld instance) {
        // The provider is asked on every injectMembers call, so each injected instance gets
        // whatever the provider returns at that moment.
        injectInteractionEventAggregator(
                instance, interactionEventAggregatorProvider.get());
    }

    public static b_2<NioClientOld> create(
            Provider<IInteractionEventAggregator> interactionEventAggregatorProvider) {
        return new NioClientOld_MembersInjector(interactionEventAggregatorProvider);
    }

    /**
     * Writes the package-visible field directly, which is why this helper sits in the same package
     * as NioClientOld.
     */
    public static void injectInteractionEventAggregator(
            NioClientOld instance,
            IInteractionEventAggregator interactionEventAggregator) {
        instance.interactionEventAggregator = interactionEventAggregator;
    }
}
