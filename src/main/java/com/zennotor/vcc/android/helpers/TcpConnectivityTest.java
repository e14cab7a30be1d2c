/*
 * perform derives host, port and timeout from the configuration, opens a socket on a pool thread
 * and hands the boolean back from the task's completion step. Nothing is kept between calls, so
 * each call runs its own independent check.
 */
package com.zennotor.vcc.android.helpers;

import android.net.Uri;
import android.os.AsyncTask;

import com.zennotor.util.Action1;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;

import java.net.InetSocketAddress;
import java.net.Socket;

import timber.log.Timber;

/**
 * Checks whether a plain TCP connection to the interaction server (host and port of its configured
 * address) opens within the configured maximum test duration. The result goes to the callback on
 * the main thread, once.
 */
public final class TcpConnectivityTest {
    private final IClientApplicationConfigurationProvider configurationProvider;
    private final InteractionConfig interactionConfig;

    public TcpConnectivityTest(IClientApplicationConfigurationProvider configurationProvider, InteractionConfig interactionConfig) {
        this.configurationProvider = configurationProvider;
        this.interactionConfig = interactionConfig;
    }

    public void perform(final Action1<Boolean> onFinishAction) {
        final Uri address = Uri.parse(interactionConfig.getServerAddress());
        final int port = address.getPort() != -1 ? address.getPort() : ("http".equalsIgnoreCase(address.getScheme()) ? 80 : 443);
        // The long millisecond value is narrowed to int for Socket.connect, where a timeout of
        // zero means waiting without limit.
        final int timeout = (int) configurationProvider.getTcpConnectivityTestMaxDurationMilis();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // try-with-resources closes the socket whether or not connect succeeds, so the
                // check only shows that the port accepts a connection.
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(address.getHost(), port), timeout);
                    return true;
                } catch (Exception e) {
                    Timber.d("Tcp connectivity test failed: %s", e.toString());
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean tcpAvailable) {
                onFinishAction.call(tcpAvailable);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
