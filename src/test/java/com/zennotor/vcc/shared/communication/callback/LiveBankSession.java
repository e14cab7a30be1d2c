package com.zennotor.vcc.shared.communication.callback;

import android.content.Intent;
import android.os.Looper;

import com.zennotor.util.di.InjectionCoreContext;
import com.zennotor.util.di.component.CoreComponent;
import com.zennotor.vcc.android.activities.LauncherActivity;
import com.zennotor.vcc.android.activities.initializing.CitiInitializingActivity;
import com.zennotor.vcc.android.rest.CallbackDTO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The LiveBank server for the B-job tests: a local HTTP server that answers the SDK's REST calls (the answers a
 * test sets, else an empty success) and records them, and the callbacks the server pushes to the SDK, delivered where
 * its callback channel hands them over. The SDK is started as the app starts it: LauncherActivity with the
 * INIT_PARAMS the app passes.
 */
public final class LiveBankSession {

    public final MockWebServer server = new MockWebServer();
    /** The server's answer per REST method (the path's end, e.g. "VccClientSession/CreateMobileSession"); others answer "{}". */
    public final java.util.Map<String, String> answers = new java.util.concurrent.ConcurrentHashMap<>();
    /** Each REST call the SDK made: method path, then its body. */
    public final java.util.List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final CoreComponent core;
    private final LauncherActivity launcher;

    public LiveBankSession() throws Exception {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                String path = request.getPath();
                calls.add(path + " " + request.getBody().readUtf8());
                for (java.util.Map.Entry<String, String> answer : answers.entrySet()) {
                    if (path.endsWith(answer.getKey())) {
                        return new MockResponse().setBody(answer.getValue());
                    }
                }
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        launch.putExtra("INIT_PARAMS", "servicesBaseAddress=" + server.url("/") + ",entryType=HELP,mediumType=V,subjectId=");
        launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        core = InjectionCoreContext.getCoreComponent();
    }

    /** The customer's session as the initializing screen (the launcher's next screen) starts it; the server gives it {@code sessionId}. */
    public void startSession(String sessionId) throws InterruptedException {
        answers.put("VccClientSession/CreateMobileSession", "{\"SessionId\":\"" + sessionId + "\",\"ErrorCode\":\"0\","
                + "\"CommunicationId\":\"c-" + sessionId + "\",\"LastActivityTimeoutInSeconds\":600,\"MarketingAgreementType\":\"0\",\"ClientIsAuthenticated\":false}");
        answers.put("Configuration/GetClientAppSettings", settings().toString());
        answers.put("Configuration/GetClientTextResources", "{\"Entries\":{}}");
        answers.put("Configuration/GetOutOfWorkingHoursState", "{\"ChannelUnavailableMessage\":null,\"IsChatChannelAvailable\":true,"
                + "\"IsAudioChannelAvailable\":true,\"IsVideoChannelAvailable\":true,\"IsHoliday\":false}");
        Intent initializing = null;
        for (int i = 0; i < 150 && initializing == null; i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            initializing = Shadows.shadowOf(launcher).getNextStartedActivity();
        }
        Robolectric.buildActivity(CitiInitializingActivity.class, initializing).setup();
        for (int i = 0; i < 150 && core.sessionObject().getSessionId() == null; i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The deployment's client settings: surveys on, every other switch off, every number 60 but the file limits below, texts empty. */
    private static org.json.JSONObject settings() {
        try {
            return filled(com.zennotor.vcc.android.rest.ClientAppSettingsDTO.class)
                    .put("MaxUploadedFileSizeInBytes", 10485760).put("FileTransmissionChunkSizes", new org.json.JSONArray().put(4096))
                    .put("ClientFileTransmissionAllowedExtensions", new org.json.JSONArray().put("jpg").put("pdf"))
                    .put("LoggerLevel", "6").put("RemoteLoggerLevel", "6").put("IsSurveyEnabled", true)
                    .put("DeploymentSpecificSettings", filled(com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings.class).toString());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static org.json.JSONObject filled(Class<?> dto) throws org.json.JSONException {
        org.json.JSONObject json = new org.json.JSONObject();
        for (java.lang.reflect.Field field : dto.getDeclaredFields()) {
            Class<?> type = field.getType();
            json.putOpt(field.getName(), type == Boolean.class ? Boolean.FALSE : type == Integer.class ? Integer.valueOf(60)
                    : type == String.class ? "" : type.isArray() ? new org.json.JSONArray() : null);
        }
        return json;
    }

    /** The server's callback {@code action} with its JSON argument, as the callback channel delivers it. */
    public void callback(String action, String argument) {
        // what the SDK set up before runs first: subscriptions made on the main thread, and those its
        // components make on their background scheduler (subscribeEvents), which a pushed callback would miss
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        CallbackDTO callback = new CallbackDTO();
        callback.setId(java.util.UUID.randomUUID().toString());
        callback.setSenderPublicId("agent");
        callback.setActionName(action);
        callback.setSerializedArgument(argument);
        ((CallbackEventsProvider) core.callbacksEventsProvider()).dispatchEvent(callback);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
