/*
 * Runs a fixed chain of network checks and hands one shared NetworkDiagnosticResults to the
 * caller's callback when the chain ends. performNetworkTest stores the callback and starts a
 * download speed test. It then runs a WebRTC check, a TCP check and, if TCP fails or is skipped, a
 * WebSocket check. Each stage is started from the finish action of the stage before it, so the
 * stages run strictly in sequence even when a test completes asynchronously. Configuration flags
 * can skip any stage or force its outcome.
 */
package com.zennotor.vcc.android.helpers;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.util.di.InjectionCoreContext;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults;
import com.zennotor.vcc.shared.media.video.incoming.ApplicationConfiguration;

import javax.inject.Inject;

import timber.log.Timber;

public class NetworkConnectionTester {
    /**
     * One results object is filled in stage by stage and passed to the callback. It is reused on
     * every run, so a value that a later run does not overwrite keeps its earlier setting.
     */
    private final NetworkDiagnosticResults networkDiagnosticResults = new NetworkDiagnosticResults();

    private final IClientApplicationConfigurationProvider configurationProvider;
    private final InteractionConfig interactionConfig;
    @Inject
    WebRtcTurnUrlManager webRtcTurnUrlManager;
    @Inject
    WebRtcController webRtcController;
    @Inject
    OkHttpWebSocketConnectivityTest webSocketConnectivityTest;
    /**
     * Set by performNetworkTest before any stage starts; both finishing actions call it, so it
     * must be set by then.
     */
    private Action1<NetworkDiagnosticResults> onTestCompletedCallback;

    public NetworkConnectionTester(IClientApplicationConfigurationProvider configurationProvider, InteractionConfig interactionConfig) {
        this.configurationProvider = configurationProvider;
        this.interactionConfig = interactionConfig;
        // Fills the three @Inject fields. They stay null until this call, and the stage actions
        // read them only when they run.
        InjectionCoreContext.getCoreComponent().inject(this);
    }

    /**
     * A named action so that both TCP outcomes that fall back, the skipped test and the failed
     * test, enter the WebSocket stage the same way.
     */
    Action0 performWebsocketConnectivityTestAction = this::performWebsocketConnectivityTestIfRequired;

    /**
     * The WebRTC outcome is only logged and is not stored in the results. The TCP stage always
     * follows.
     */
    private final Action1<Boolean> onWebrtcTestFinishedAction = webrtcAvailable -> {
        Timber.d("Network connection tester webrtc available=%s", webrtcAvailable);
        performTcpConnectivityTestIfRequired();
    };

    /**
     * Stores the measured rate, publishes its kilobytes figure to the global
     * ApplicationConfiguration, and then starts the WebRTC stage.
     */
    private final Action1<Double> onSpeedTestFinishedAction = speedTestResult -> {
        networkDiagnosticResults.setBytesPerSecMeasured(speedTestResult);
        ApplicationConfiguration.INSTANCE.setRapidAdaptationNetworkSpeedTestResult(networkDiagnosticResults.getKiloBytesPerSec());
        Timber.d("Network speed test result %s[kbps]", networkDiagnosticResults.getKiloBytesPerSec());
        performConnectivityTestIfRequired();
    };

    private final Action1<Boolean> onTcpTestFinishedAction = new Action1<Boolean>() {
        @Override
        public void call(Boolean tcpAvailable) {
            // A true result is recorded and ends the chain. On false, the TCP flag is left
            // untouched and the WebSocket test runs instead. A null argument would throw when
            // unboxed.
            if (tcpAvailable) {
                networkDiagnosticResults.setTcpConnectionAvailable(tcpAvailable);
                onTestCompletedCallback.call(networkDiagnosticResults);
            } else {
                performWebsocketConnectivityTestAction.call();
            }
        }
    };

    private final Action1<Boolean> onWebsocketTestFinishedAction = new Action1<Boolean>() {
        @Override
        public void call(Boolean websocketAvailable) {
            // Always the last stage, so it always calls the completion callback.
            networkDiagnosticResults.setWebsocketConnectionAvailable(websocketAvailable);
            onTestCompletedCallback.call(networkDiagnosticResults);
        }
    };

    private void performConnectivityTestIfRequired() {
        // A manual disable reports WebRTC as unavailable without running any test.
        if (interactionConfig.getWebRtcDisabledManually()) {
            Timber.d("Omitting WebrtcConnectivityTest - disabled manually");
            onWebrtcTestFinishedAction.call(false);
        } else {
            Timber.d("Starting WebrtcConnectivityTest");
            performWebrtcConnectivityTestIfRequired(onWebrtcTestFinishedAction);
        }
    }

    private void performNetworkSpeedTestIfRequired(Action1<Double> onFinishAction) {
        // When this flag is set, the speed stage and its finish action are both bypassed. The
        // measured rate and the global speed result then keep their previous values.
        if (configurationProvider.omitTechnicalSetupDiag()) {
            performConnectivityTestIfRequired();
            return;
        }
        NetworkSpeedBenchmark benchmark;
        switch (interactionConfig.getInteractionType()) {
            case Audio:
                benchmark = new NetworkSpeedBenchmark(configurationProvider.getNetworkSpeedURLAudioOnly(), configurationProvider.getNetworkSpeedDurationMilis());
                break;
            case Video:
                benchmark = new NetworkSpeedBenchmark(configurationProvider.getNetworkSpeedURLAudioVideo(), configurationProvider.getNetworkSpeedDurationMilis());
                break;
            // Chat has no break and falls into default, so chat and any other type get no
            // benchmark. onFinishAction then receives 0, which records 0 bytes/sec.
            case Chat:
                Timber.d("Network speed test not performed for chat conversation");
            default:
                benchmark = null;
                break;
        }

        if (benchmark != null) {
            benchmark.perform(onFinishAction);
        } else {
            onFinishAction.call(0d);
        }
    }

    private void performTcpConnectivityTestIfRequired() {
        // With TCP not to be tried, the TCP stage is skipped and the chain goes straight to the
        // WebSocket check.
        if (!DeviceInfoHelper.getTryTcp()) {
            performWebsocketConnectivityTestAction.call();
            return;
        }
        Timber.d("Tcp connectivity test. Try to use TCP:%s", DeviceInfoHelper.getTryTcp());
        // Skipping by configuration counts as success, which records TCP as available and ends the
        // chain at once.
        if (configurationProvider.omitTcpConnectivityTest()) {
            Timber.d("Tcp connectivity test ommited by configuration. Tcp connectivity considered avaiable.");
            onTcpTestFinishedAction.call(true);
        } else {
            Timber.d("TCP connectivity test: max wait time: %s[ms]", configurationProvider.getTcpConnectivityTestMaxDurationMilis());
            TcpConnectivityTest connectionTest = new TcpConnectivityTest(configurationProvider, interactionConfig);
            connectionTest.perform(onTcpTestFinishedAction);
        }
    }

    private void performWebrtcConnectivityTestIfRequired(Action1<Boolean> onFinishAction) {
        // A disabled controller reports false without building a test.
        if (webRtcController.isWebRtcEnabled()) {
            new WebrtcConnectivityTest(webRtcController,webRtcTurnUrlManager).perform(onFinishAction);
        } else {
            onFinishAction.call(false);
        }
    }

    private void performWebsocketConnectivityTestIfRequired() {
        Timber.d("Websocket connectivity test. Try to use TCP:%s", DeviceInfoHelper.getTryTcp());
        // Forced tunnelling is checked first, so it wins over the omit flag and reports WebSockets
        // as unavailable. The omit flag alone reports them as available.
        if (configurationProvider.getForceHttpTunelling()) {
            Timber.d("Websocket connectivity test omitted by configuration. Forcing http tunnelling.");
            onWebsocketTestFinishedAction.call(false);
        } else if(configurationProvider.omitTcpConnectivityTest()){
            Timber.d("Websocket connectivity test omitted by configuration. Websocket connectivity considered available.");
            onWebsocketTestFinishedAction.call(true);
        } else {
            webSocketConnectivityTest.perform(configurationProvider, interactionConfig, onWebsocketTestFinishedAction);
        }
    }

    /**
     * Entry point. Each call replaces the stored callback and restarts the chain from the speed
     * test.
     */
    public void performNetworkTest(Action1<NetworkDiagnosticResults> onTestCompletedCallback) {
        this.onTestCompletedCallback = onTestCompletedCallback;
        performNetworkSpeedTestIfRequired(onSpeedTestFinishedAction);
    }
}
