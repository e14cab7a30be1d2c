/*
 * An Android service that reads one command string from the command_mesage extra of each start
 * intent. For any of five recognised commands it wraps the string in a ChatHeadServiceEvent,
 * publishes that on the injected IInteractionEventAggregator, then stops itself. It does not
 * support binding. The aggregator field is set by inject(), which must have run before
 * onStartCommand publishes anything.
 */
package com.zennotor.vcc.android;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.IBinder;

import com.zennotor.util.di.InjectionCoreContext;
import com.zennotor.vcc.android.events.coba.ChatHeadServiceEvent;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

import javax.inject.Inject;

import timber.log.Timber;

public class ChatHeadService extends InjectingService {

    /**
     * This is the extra key read in onStartCommand. Callers that start this service must put the
     * command under this exact key.
     */
    public static String COMMAND_MESSAGE = "command_mesage";

    @Inject
    IInteractionEventAggregator interactionEventAggregator;

    @Override
    public void inject() {
        InjectionCoreContext.getCoreComponent().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is driven only by start
        // intents.
        Timber.d("ChatHeadService.onBind()");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("ChatHeadService.onCreate()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("ChatHeadService.onStartCommand() -> startId=%d", startId);
        // With START_STICKY the system may restart the service with a null intent. That is why
        // both the intent and its extras are checked before the command is read.
        if (intent != null) {
            BaseBundle bundle = intent.getExtras();

            if (bundle != null) {
                // getString returns null when the key is absent. The comparisons below put the
                // constant first, so a null message matches nothing and raises no exception.
                String receivedMessage = bundle.getString(COMMAND_MESSAGE);
                Timber.d("ChatHeadService receive message: %s", receivedMessage);

                // Each branch hands the matched string to its handler, so the published event
                // carries the command itself. A missing or unrecognised command publishes nothing
                // and skips stopSelf, which leaves the service running.
                if ("com.zennotor.vcc.android.maximize.request".equals(receivedMessage)) {
                    onMaximizeRequest(receivedMessage);
                } else if ("com.zennotor.vcc.android.quit.force".equals(receivedMessage)) {
                    onQuitForceResult(receivedMessage);
                } else if ("com.zennotor.vcc.android.authorization.result".equals(receivedMessage)) {
                    onAuthorizationResult(receivedMessage);
                } else if ("com.zennotor.vcc.android.popup.maximize.result".equals(receivedMessage)) {
                    onPopupMaximizeResult(receivedMessage);
                } else if ("com.zennotor.vcc.android.close.result".equals(receivedMessage)) {
                    onCloseResult(receivedMessage);
                }
            }
        }

        // Asks the system to recreate the service if its process is killed while the service is
        // started.
        return START_STICKY;
    }

    /**
     * All five handlers publish the command as an event and then call stopSelf(). Because no start
     * id is passed, the service stops even if later start requests have arrived.
     */
    private void onMaximizeRequest(String requestMessage) {
        ChatHeadServiceEvent event = new ChatHeadServiceEvent(requestMessage);

        interactionEventAggregator.publish(event);

        // service work is done;
        stopSelf();
    }

    private void onQuitForceResult(String requestMessage) {
        ChatHeadServiceEvent event = new ChatHeadServiceEvent(requestMessage);

        interactionEventAggregator.publish(event);

        // service work is done;
        stopSelf();
    }

    private void onAuthorizationResult(String requestMessage) {
        ChatHeadServiceEvent event = new ChatHeadServiceEvent(requestMessage);

        interactionEventAggregator.publish(event);

        // service work is done;
        stopSelf();
    }

    private void onPopupMaximizeResult(String requestMessage) {
        ChatHeadServiceEvent event = new ChatHeadServiceEvent(requestMessage);

        interactionEventAggregator.publish(event);

        // service work is done;
        stopSelf();
    }

    private void onCloseResult(String requestMessage) {
        ChatHeadServiceEvent event = new ChatHeadServiceEvent(requestMessage);

        interactionEventAggregator.publish(event);

        // service work is done;
        stopSelf();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Runs when the user removes the app's task. The service then stops itself instead of
        // staying sticky.
        Timber.d("VccService: user remove app task. Stopping service");
        super.onTaskRemoved(rootIntent);
        stopSelf();
    }
}
