/*
 * Decides, per content type, how a TCP channel queues outgoing content, and lets it adjust connect
 * arguments before connecting. Video channels get a ChannelQueueingPolicyWithCongestionControl
 * using the adaptation configuration and a VpxFrameDroppingPolicy. Its congestion notifications
 * are republished as CongestionNotificationEvent on the interaction event aggregator. Every other
 * content type gets a NullChannelQueueingPolicy.
 */
package com.zennotor.vcc.shared.communication;

import com.zennotor.util.nio.SocketAsyncArgs;
import com.zennotor.vcc.android.events.CongestionNotificationEvent;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.communication.queueing.ChannelQueueingPolicyWithCongestionControl;
import com.zennotor.vcc.shared.communication.queueing.IChannelQueueingPolicy;
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifier;
import com.zennotor.vcc.shared.communication.queueing.NullChannelQueueingPolicy;
import com.zennotor.vcc.shared.configuration.IAdaptationConfiguration;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.media.adaptation.framedropping.VpxFrameDroppingPolicy;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

public class TcpChannelModifier implements ITcpChannelModifier {
    private IClientApplicationConfigurationProvider configurationProvider;
    private TransmissionContentTypes transmissionContentType;
    private IAdaptationConfiguration adaptationConfiguration;
    private IInteractionEventAggregator interactionEventAggregator;

    public TcpChannelModifier(IClientApplicationConfigurationProvider configurationProvider,
                              IInteractionEventAggregator interactionEventAggregator, TransmissionContentTypes transmissionContentType,
                              IAdaptationConfiguration adaptationConfiguration) {
        this.configurationProvider = configurationProvider;
        this.interactionEventAggregator = interactionEventAggregator;
        this.transmissionContentType = transmissionContentType;
        this.adaptationConfiguration = adaptationConfiguration;
    }

    /**
     * Leaves the connect arguments unchanged.
     */
    @Override
    public void modifyConnectEventArgs(SocketAsyncArgs socketAsyncArgs) {

    }

    /**
     * The NioTcpChannelProvider constructor calls this once per channel, so each channel gets its
     * own policy instance.
     */
    @Override
    public IChannelQueueingPolicy createQueueingPolicy() {
        if (transmissionContentType.equals(TransmissionContentTypes.Video)) {
            ChannelQueueingPolicyWithCongestionControl queueingPolicyWithCongestionControl =
                    new ChannelQueueingPolicyWithCongestionControl(adaptationConfiguration, new VpxFrameDroppingPolicy<>());
            // The delegate forwards each network level reported by the policy to
            // onCongestionNotification.
            queueingPolicyWithCongestionControl.setCongestionNotificationDelegate(new ChannelQueueingPolicyWithCongestionControl.CongestionNotificationDelegate() {
                @Override
                public void run(float networkLevel) {
                    onCongestionNotification(networkLevel);
                }
            });

            return queueingPolicyWithCongestionControl;
        }

        return new NullChannelQueueingPolicy();
    }

    /**
     * Wraps the level in a new event for every notification, so subscribers see each change
     * separately.
     */
    private void onCongestionNotification(float networkLevel) {
        interactionEventAggregator.publish(new CongestionNotificationEvent(networkLevel));
    }
}
