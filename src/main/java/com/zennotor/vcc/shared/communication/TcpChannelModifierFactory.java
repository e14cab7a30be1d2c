/*
 * Creates one TcpChannelModifier per content type, passing along the configuration provider, event
 * aggregator and adaptation configuration it received through its injected constructor. Marked as
 * a singleton, it hands these same three dependencies to every modifier it creates.
 */
package com.zennotor.vcc.shared.communication;

import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifier;
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifierFactory;
import com.zennotor.vcc.shared.configuration.IAdaptationConfiguration;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TcpChannelModifierFactory implements ITcpChannelModifierFactory {
    private IClientApplicationConfigurationProvider applicationConfigurationProvider;
    private IAdaptationConfiguration adaptationConfiguration;
    private IInteractionEventAggregator interactionEventAggregator;

    /**
     * Constructor injection supplies all three dependencies; the factory stores them unchanged.
     */
    @Inject
    public TcpChannelModifierFactory(IClientApplicationConfigurationProvider applicationConfigurationProvider,
                                     IInteractionEventAggregator interactionEventAggregator,
                                     IAdaptationConfiguration adaptationConfiguration) {

        this.applicationConfigurationProvider = applicationConfigurationProvider;
        this.interactionEventAggregator = interactionEventAggregator;
        this.adaptationConfiguration = adaptationConfiguration;
    }

    /**
     * Nothing is cached: each call returns a new modifier, so two calls with the same content type
     * give separate instances sharing the same dependencies.
     */
    @Override
    public ITcpChannelModifier create(TransmissionContentTypes transmissionContentType) {
        return new TcpChannelModifier(this.applicationConfigurationProvider, interactionEventAggregator,
                transmissionContentType, this.adaptationConfiguration);
    }
}
