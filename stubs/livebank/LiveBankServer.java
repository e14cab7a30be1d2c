/*
 * Stand-in for the LiveBank server (the video-banking vendor's server, not its code): one local HTTP server (OkHttp
 * MockWebServer with a dispatcher) that answers the REST calls the LiveBank SDK makes
 * (POST /Services/RestApiService.svc/execute/{Service}/{Method}, a {"requestIdentifiers":{"SessionId",...},
 * "serializedArgument":"<json>"} envelope, the bare DTO as the answer). Every answer is computed from the request
 * and the server's own state: the sessions it creates, its configuration (client settings, texts, working hours,
 * the after-call survey), each session's chat, uploaded files, consents, recording and screen-sharing state, the
 * SMS codes it issues for the banker's authentication step and the survey answers. start() runs it on this machine
 * and sets the "pt3.livebank" setting, which the bank backend stand-in serves as the services rule liveBankUrlPROD.
 *
 * The banker's side (Banker) and the server's own reactions reach the SDK as the server's callbacks: a serialized
 * CallbackDTO in a callback frame on the call's callback channel. Once the customer's call is created (its key
 * exchange and time synchronisation done), the SDK opens its media channels over HTTP tunnelling (it has no WebRTC
 * and no WebSocket here): it polls POST /services/HttpAvTunnelingService.svc/download/{partyId}/{channel}/{n}, and
 * a poll's answer is the base64 of the frames the server has for that channel: on the callback channel (20) a
 * receiver report first, then the callbacks queued for the call, in order. A poll with nothing to carry is held up
 * to a second (long polling); the other channels carry no media.
 */
package livebank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennotor.vcc.android.rest.ClientAppSettingsDTO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class LiveBankServer {

    /** The setting the bank backend stand-in reads for the services rule liveBankUrlPROD. */
    public static final String SETTING = "pt3.livebank";

    private static final String EXECUTE = "/Services/RestApiService.svc/execute/";
    private static final String DOWNLOAD = "/services/httpavtunnelingservice.svc/download/";
    /** The callback channel's number in the tunnelling URL (TransmissionContentTypes.Callback). */
    private static final String CALLBACK_CHANNEL = "20";
    /** A receiver report's prefix, then the highest sequence number received (none). */
    private static final byte[] RECEIVER_REPORT = {0x01, 0x11, 0x1f, 0x43, 0, 0, 0, 0};
    private static LiveBankServer running;

    // ---- the deployment's configuration
    static final String AGENT_ID = "agent-7";
    static final String AGENT_NAME = "Anna Wong";
    static final String CUSTOMER_NAME = "Chan Tai Man";
    static final String CUSTOMER_ID = "c-42";
    /** Each channel's opening hours (from, to; 00:00 to 00:00 is all day) and the days it is closed. */
    static final LocalTime OPENS = LocalTime.MIDNIGHT;
    static final LocalTime CLOSES = LocalTime.MIDNIGHT;
    static final List<java.time.LocalDate> HOLIDAYS = new ArrayList<>();
    static final Map<String, String> TEXTS = new LinkedHashMap<>();
    /** The client's palette; colours it does not name are black. */
    static final Map<String, String> COLORS = new LinkedHashMap<>();
    static {
        COLORS.put("ClientMainColor", "#056DAE");
        COLORS.put("ClientSecondaryColor", "#002D72");
        COLORS.put("ClientFontColor", "#333333");
        COLORS.put("ClientButtonFilledFontColor", "#FFFFFF");
        COLORS.put("ClientButtonEmptyFontColor", "#056DAE");
        COLORS.put("ClientPopupColor", "#FFFFFF");
    }
    static final long SURVEY_ID = 5;

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private volatile Session latest;

    /** One customer's session: what she did and what the banker asked in it. */
    public static final class Session {
        public final String id;
        public final String initParams;
        public final List<String> chat = new ArrayList<>();
        /** The customer's call, once she starts one: its id, its type (chat "0", audio "1", video "2") and her party's id in it. */
        public volatile String interactionId;
        volatile String interactionType;
        volatile String partyId;
        /** The callback frames the call's callback channel has not fetched yet; its first poll gets a receiver report first. */
        final LinkedBlockingQueue<byte[]> callbacks = new LinkedBlockingQueue<>();
        volatile boolean callbackChannelOpen;
        /** The last of the banker's messages the customer has read. */
        public volatile String lastReadMessage;
        /** Uploaded files by id: name, then the bytes received; a finished file is in {@link #files}. */
        final Map<String, ByteArrayOutputStream> uploading = new ConcurrentHashMap<>();
        final Map<String, String> names = new ConcurrentHashMap<>();
        public final Map<String, byte[]> files = new ConcurrentHashMap<>();
        public final List<String> consents = new ArrayList<>();
        /** Her decision on the terms the banker last showed her in the online legitimation; null before it. */
        public volatile Boolean termsAccepted;
        public volatile boolean recording;
        volatile boolean recordingAsked;
        public volatile String screenSharing;
        public volatile boolean onHold;
        /** The SMS code issued for the pending authentication step, by the step's id. */
        final Map<String, String> smsCodes = new ConcurrentHashMap<>();
        public volatile String lastSmsCode;
        public volatile boolean authenticated;
        final Map<String, Boolean> kycSteps = new ConcurrentHashMap<>();
        /** Whether the server has given the session its after-call survey, and her answers to it. */
        public volatile boolean surveyOffered;
        public final List<JsonObject> surveyAnswers = new ArrayList<>();
        long sequence;
        long messageId;

        Session(String id, String initParams) {
            this.id = id;
            this.initParams = initParams;
        }

        /** Whether the call's callback channel has fetched every callback queued for it. */
        public boolean callbacksDelivered() {
            return callbacks.isEmpty();
        }
    }

    private LiveBankServer() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    /** Starts the stand-in (once) and sets the setting to its address, e.g. "http://127.0.0.1:40123/". */
    public static synchronized LiveBankServer start() {
        if (running == null) {
            LiveBankServer s = new LiveBankServer();
            try {
                s.server.start();
            } catch (IOException e) {
                throw new IllegalStateException("The LiveBank stand-in could not listen on this machine", e);
            }
            running = s;
        }
        System.setProperty(SETTING, running.server.url("/").toString());
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            try {
                running.server.shutdown();
            } catch (IOException ignored) {
                // already closed
            }
            running = null;
        }
        System.clearProperty(SETTING);
    }

    /** The session the customer opened last. */
    public Session session() {
        return latest;
    }

    /** The banker in the customer's last session. */
    public Banker banker() {
        return new Banker(this, latest);
    }

    private MockResponse answer(RecordedRequest request) {
        String path = request.getPath() == null ? "" : request.getPath();
        if ("POST".equals(request.getMethod()) && path.toLowerCase().startsWith(DOWNLOAD)) {
            try {
                return download(path.substring(DOWNLOAD.length()).split("/"));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return new MockResponse().setResponseCode(503);
            }
        }
        if (!"POST".equals(request.getMethod()) || !path.startsWith(EXECUTE)) {
            return new MockResponse().setResponseCode(404);
        }
        String method = path.substring(EXECUTE.length());
        JsonObject envelope = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        String serialized = envelope.has("serializedArgument") ? envelope.get("serializedArgument").getAsString() : "";
        JsonObject arg = serialized.isEmpty() ? new JsonObject() : JsonParser.parseString(serialized).getAsJsonObject();
        if (method.equals("VccClientSession/CreateMobileSession")) {
            return json(createSession(arg));
        }
        JsonObject ids = envelope.getAsJsonObject("requestIdentifiers");
        Session s = ids == null || !ids.has("SessionId") ? null : sessions.get(ids.get("SessionId").getAsString());
        if (s == null) {
            return new MockResponse().setResponseCode(400).setBody("<Fault><Text>Unknown session</Text></Fault>");
        }
        JsonObject result = call(s, method, arg);
        return result == null ? new MockResponse().setResponseCode(404) : json(result);
    }

    /** One poll of a call's channel ({partyId}/{channel}/{n}): the base64 of the frames the server has for it. */
    private MockResponse download(String[] target) throws InterruptedException {
        Session s = null;
        for (Session candidate : sessions.values()) {
            s = target[0].equals(candidate.partyId) ? candidate : s;
        }
        if (s == null) {
            return new MockResponse().setResponseCode(404);
        }
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        if (CALLBACK_CHANNEL.equals(target[1])) {
            if (!s.callbackChannelOpen) {
                s.callbackChannelOpen = true;
                frames.writeBytes(frame(0, (short) 0, RECEIVER_REPORT));
            }
            byte[] first = frames.size() > 0 ? s.callbacks.poll() : s.callbacks.poll(1, TimeUnit.SECONDS);
            for (byte[] f = first; f != null; f = s.callbacks.poll()) {
                frames.writeBytes(f);
            }
        } else {
            Thread.sleep(1000);
        }
        return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8")
                .setBody(frames.size() == 0 ? "" : Base64.getEncoder().encodeToString(frames.toByteArray()));
    }

    /** A transmission frame: its length, then the media content (sequence number, ticks, type, payload), little-endian. */
    private static byte[] frame(long sequence, short type, byte[] payload) {
        ByteBuffer b = ByteBuffer.allocate(4 + 4 + 8 + 2 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(b.capacity()).putInt((int) sequence).putLong(ticks()).putShort(type).put(payload);
        return b.array();
    }

    private JsonObject createSession(JsonObject arg) {
        Session s = new Session(hex(randomBytes(20)), text(arg, "InitParams"));
        sessions.put(s.id, s);
        latest = s;
        JsonObject o = new JsonObject();
        o.addProperty("SessionId", s.id);
        o.addProperty("ErrorCode", "0");
        o.addProperty("CommunicationId", UUID.randomUUID().toString());
        o.addProperty("LastActivityTimeoutInSeconds", 600);
        o.addProperty("MarketingAgreementType", "0");
        o.addProperty("ClientIsAuthenticated", false);
        return o;
    }

    /** A REST method in the session, or null for one the server does not offer. */
    private JsonObject call(Session s, String method, JsonObject arg) {
        JsonObject o = new JsonObject();
        switch (method) {
            case "Configuration/GetClientAppSettings":
                return clientSettings();
            case "Configuration/GetClientTextResources":
                JsonObject entries = new JsonObject();
                TEXTS.forEach(entries::addProperty);
                o.add("Entries", entries);
                return o;
            case "Branding/GetClientAppColors":
                JsonObject colors = new JsonObject();
                COLORS.forEach(colors::addProperty);
                o.add("Entries", colors);
                return o;
            case "Branding/GetClientAppImages":
                // this deployment brands with its colours only: no logo or background images
                o.addProperty("ClientBackgroundChoose", false);
                return o;
            case "Configuration/GetOutOfWorkingHoursState":
                return workingHours(LocalDateTime.now());
            case "Interaction/CreateInteraction":
                return createInteraction(s, arg);
            case "CryptoKeys/CreateKeysForCurrentParty":
                // the party's keys for the media channels' encryption (AES-256 and its HMAC)
                o.addProperty("SymmetricKey", Base64.getEncoder().encodeToString(randomBytes(32)));
                o.addProperty("HmacKey", Base64.getEncoder().encodeToString(randomBytes(32)));
                return o;
            case "TimeSynchronization/ComputeRoundtripDelay":
                long arrival = ticks();
                o.addProperty("RequestArrivalTimeTicks", arrival);
                o.addProperty("ResponseSendTimeTicks", ticks());
                return o;
            case "TimeSynchronization/SendSynchronizationInfo":
                o.addProperty("IsSuccess", true);
                o.addProperty("PartyZeroHourTicks", ticks());
                // the customer's party has its keys and clock: it is in the call, and the server takes her messages
                push(s, "CustomerPartyInitialized", new JsonObject());
                return o;
            case "Chat/SendChatMessage":
                synchronized (s) {
                    s.chat.add("customer: " + text(arg, "Message"));
                }
                return chatMessage(s, text(arg, "Message"), "customer", null);
            case "FileUpload/UploadFilePrepare":
                String fileId = UUID.randomUUID().toString();
                s.uploading.put(fileId, new ByteArrayOutputStream());
                s.names.put(fileId, text(arg, "Name") + "." + text(arg, "Extension"));
                o.addProperty("FileId", fileId);
                return o;
            case "FileUpload/UploadFileChunk":
                ByteArrayOutputStream file = s.uploading.get(text(arg, "FileId"));
                if (file == null || arg.get("Offset").getAsInt() != file.size()) {
                    return null;
                }
                file.writeBytes(Base64.getDecoder().decode(text(arg, "Bytes")));
                o.addProperty("Result", "0");
                return o;
            case "FileUpload/FileUploadingFinished":
                ByteArrayOutputStream done = s.uploading.remove(text(arg, "FileId"));
                if (done != null && "0".equals(text(arg, "Result"))) {
                    s.files.put(s.names.get(text(arg, "FileId")), done.toByteArray());
                }
                return o;
            case "Terms/AcceptTerms":
                // her decision on the terms: accepted when she accepted every term, denied otherwise
                boolean accepted = true;
                synchronized (s) {
                    for (JsonElement term : arg.getAsJsonArray("TermsList")) {
                        s.consents.add(term.toString());
                        accepted &= term.getAsJsonObject().get("IsAccepted").getAsBoolean();
                    }
                }
                s.termsAccepted = accepted;
                return o;
            case "SelectiveRecording/DecideOnRecordingStateChange":
                // the customer's answer to the banker's request: Agree ("1") turns the recording on
                if (s.recordingAsked && "1".equals(text(arg, "Decision"))) {
                    s.recording = true;
                    push(s, "SelectiveRecordingStateChanged", status("1"));
                }
                s.recordingAsked = false;
                return o;
            case "ClientScreenSharing/NotifyScreenSharingStateChange":
                s.screenSharing = text(arg, "Status");
                return o;
            case "InteractionOperations/HoldAck":
                s.onHold = true;
                push(s, "InteractionOnHold", new JsonObject());
                return o;
            case "CustomerChat/ChatMessageRead":
                s.lastReadMessage = text(arg, "LastMessageExternalId");
                return o;
            case "Configuration/NotifyConfigurationChanged":
                return o;
            case "ClientOperation/DownloadAvatarImages":
            case "Avatars/DownloadAvatar":
                // this deployment has no avatar images
                return o;
            case "AgentInfo/GetAgentInfo":
                JsonObject info = new JsonObject();
                info.addProperty("DisplayName", AGENT_NAME);
                info.addProperty("State", "1");
                info.addProperty("IsDirectCall", false);
                o.add("AgentInfo", info);
                return o;
            case "ParticipantsInfo/GetAllParticipants":
                JsonArray all = new JsonArray();
                JsonObject agent = new JsonObject();
                agent.addProperty("PartyPublicId", AGENT_ID);
                agent.addProperty("DisplayName", AGENT_NAME);
                agent.addProperty("Role", "2");
                all.add(agent);
                o.add("AllParticipants", all);
                return o;
            case "ClientOperation/Authenticate":
                authenticate(s, text(arg, "AuthenticationId"), text(arg, "Password"));
                return o;
            case "KnowYourCustomer/CompleteStep":
                return completeKycStep(s, arg);
            case "SurveyOperation/GetCurrentSurvey":
                s.surveyOffered = true;
                return survey();
            case "SurveyOperation/PostSurvey":
                synchronized (s) {
                    s.surveyAnswers.add(arg);
                }
                return o;
            default:
                return null;
        }
    }

    /** The customer's call (its first chat message, when she starts by writing): the interaction and her party in it. */
    private JsonObject createInteraction(Session s, JsonObject arg) {
        s.interactionId = UUID.randomUUID().toString();
        s.partyId = hex(randomBytes(20));
        String first = text(arg, "InitialMessage");
        if (first != null && !first.isEmpty()) {
            synchronized (s) {
                s.chat.add("customer: " + first);
            }
        }
        JsonObject interaction = new JsonObject();
        interaction.addProperty("InteractionId", s.interactionId);
        s.interactionType = "C".equals(text(arg, "MediumType")) ? "0" : "V".equals(text(arg, "MediumType")) ? "2" : "1";
        interaction.addProperty("InteractionType", s.interactionType);
        JsonObject party = new JsonObject();
        party.addProperty("PartyId", s.partyId);
        party.addProperty("CommunicationId", UUID.randomUUID().toString());
        party.addProperty("PartyPublicId", "customer-" + s.partyId.substring(0, 8));
        JsonObject o = new JsonObject();
        o.add("Interaction", interaction);
        o.add("Party", party);
        o.addProperty("IsRawTCPConnectionAvailable", arg.has("IsRawTcpConnectionAvailable") && arg.get("IsRawTcpConnectionAvailable").getAsBoolean());
        return o;
    }

    /** .NET ticks (100 ns since 0001-01-01), the server's clock for time synchronisation. */
    private static long ticks() {
        return (System.currentTimeMillis() + 62_135_596_800_000L) * 10_000L;
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The code that comes back must be the one issued for that step; the summary says what it earns. */
    private void authenticate(Session s, String authenticationId, String code) {
        String issued = authenticationId == null ? null : s.smsCodes.remove(authenticationId);
        JsonObject summary = new JsonObject();
        if (issued != null && issued.equals(code)) {
            s.authenticated = true;
            summary.addProperty("Status", "1");
            summary.addProperty("FullName", CUSTOMER_NAME);
            summary.addProperty("ClientEntityID", CUSTOMER_ID);
        } else {
            summary.addProperty("Status", "2");
        }
        push(s, "RelayAuthenticationSummary", summary);
    }

    /** A step the banker ran: the customer's photo completes it and the banker accepts it; a cancelled one is rejected. */
    private JsonObject completeKycStep(Session s, JsonObject arg) {
        JsonObject o = new JsonObject();
        boolean known = s.kycSteps.containsKey(text(arg, "StepId"));
        o.addProperty("IsSuccess", known);
        if (known) {
            String data = text(arg, "StepDataSerialized");
            JsonObject photo = data == null || data.isEmpty() ? new JsonObject() : JsonParser.parseString(data).getAsJsonObject();
            boolean accepted = "1".equals(text(arg, "Status")) && text(photo, "PhotoFileId") != null;
            s.kycSteps.put(text(arg, "StepId"), accepted);
            push(s, "KnowYourCustomerCompleteProcess", status(accepted ? "1" : "2"));
        }
        return o;
    }

    /** Every setting the SDK reads, from this deployment's choices: files up to 10 MB (jpg, pdf), the survey on. */
    private static JsonObject clientSettings() {
        JsonObject o = defaults(ClientAppSettingsDTO.class);
        o.remove("WebsocketAddress");
        o.addProperty("MaxUploadedFileSizeInBytes", 10 * 1024 * 1024);
        JsonArray chunks = new JsonArray();
        chunks.add(4096);
        o.add("FileTransmissionChunkSizes", chunks);
        JsonArray extensions = new JsonArray();
        extensions.add("jpg");
        extensions.add("pdf");
        o.add("ClientFileTransmissionAllowedExtensions", extensions);
        o.addProperty("LoggerLevel", "6");
        o.addProperty("RemoteLoggerLevel", "6");
        o.addProperty("IsSurveyEnabled", true);
        o.addProperty("DeploymentSpecificSettings",
                defaults(com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings.class).toString());
        return o;
    }

    /** This deployment's value for each field of a settings DTO it does not choose: switches off, numbers 60, texts and lists empty. */
    private static JsonObject defaults(Class<?> dto) {
        JsonObject o = new JsonObject();
        for (Field field : dto.getDeclaredFields()) {
            Class<?> type = field.getType();
            if (type == Boolean.class) {
                o.addProperty(field.getName(), false);
            } else if (type == Integer.class) {
                o.addProperty(field.getName(), 60);
            } else if (type == String.class) {
                o.addProperty(field.getName(), "");
            } else if (type.isArray()) {
                o.add(field.getName(), new JsonArray());
            }
        }
        return o;
    }

    /** Whether each channel is open at {@code now}, by the opening hours and holidays, and how long chat stays open. */
    static JsonObject workingHours(LocalDateTime now) {
        boolean holiday = HOLIDAYS.contains(now.toLocalDate());
        LocalTime t = now.toLocalTime();
        boolean allDay = OPENS.equals(CLOSES);
        boolean open = !holiday && (allDay || (!t.isBefore(OPENS) && t.isBefore(CLOSES)));
        JsonObject o = new JsonObject();
        o.add("ChannelUnavailableMessage", open ? com.google.gson.JsonNull.INSTANCE : new com.google.gson.JsonPrimitive("Closed"));
        long remaining = !open ? 0 : Duration.between(now, allDay ? now.toLocalDate().plusDays(1).atStartOfDay()
                : now.toLocalDate().atTime(CLOSES)).getSeconds();
        o.addProperty("ChatRemainingWorkingTimeInSeconds", remaining);
        o.addProperty("IsChatChannelAvailable", open);
        o.addProperty("IsAudioChannelAvailable", open);
        o.addProperty("IsVideoChannelAvailable", open);
        o.addProperty("IsHoliday", holiday);
        return o;
    }

    /** The after-call survey this deployment asks: one question with a free-text answer. */
    private static JsonObject survey() {
        JsonObject question = new JsonObject();
        question.addProperty("Id", 51);
        question.addProperty("Content", "Anything else to tell us?");
        question.addProperty("Type", "1");
        question.addProperty("AnswerType", "3");
        question.addProperty("AnswerOrientation", "0");
        question.addProperty("AttachDisclaimer", false);
        question.add("Answers", new JsonArray());
        JsonArray questions = new JsonArray();
        questions.add(question);
        JsonObject o = new JsonObject();
        o.addProperty("Id", SURVEY_ID);
        o.addProperty("Title", "How did we do?");
        o.add("Questions", questions);
        return o;
    }

    JsonObject chatMessage(Session s, String text, String from, String displayName) {
        JsonObject m = new JsonObject();
        synchronized (s) {
            m.addProperty("Id", ++s.messageId);
        }
        m.addProperty("ExternalId", UUID.randomUUID().toString());
        m.addProperty("Message", text);
        m.addProperty("AbsoluteTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date()));
        m.addProperty("Type", "1");
        m.addProperty("IsRead", false);
        m.addProperty("MessageNotDelivered", false);
        m.addProperty("PartyPublicId", from);
        if (displayName != null) {
            m.addProperty("DisplayName", displayName);
        }
        return m;
    }

    String issueSmsCode(Session s, String authenticationId) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        s.smsCodes.put(authenticationId, code);
        s.lastSmsCode = code;
        return code;
    }

    static JsonObject status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", status);
        return o;
    }

    static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    /** Queues the callback {@code action} for the session's call: a callback frame whose payload is the serialized CallbackDTO. */
    void push(Session s, String action, JsonObject argument) {
        JsonObject dto = new JsonObject();
        dto.addProperty("Id", UUID.randomUUID().toString());
        dto.addProperty("ActionName", action);
        dto.addProperty("SenderPublicId", AGENT_ID);
        long sequence;
        synchronized (s) {
            sequence = ++s.sequence;
        }
        dto.addProperty("SequenceNo", sequence);
        dto.addProperty("SerializedArgument", argument.toString());
        s.callbacks.add(frame(sequence, (short) 2, dto.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static MockResponse json(JsonObject o) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(o.toString());
    }
}
