/*
 * Stores monitored events in a database-backed store and turns each EventInfo into a SessionInfo
 * record for the queue. onConfigurationChanged has to run before the storage methods. It resets
 * queued state, schedules a DatabaseCrawler when backup is permitted, reads the batch-reporting
 * flag and builds the store held in dao. createEvent encrypts masked view text and model fields,
 * normalizes the type and builds an EventRecord with EventJson. It wraps that record in
 * EventDataImpl and passes events not created from ANR info to the ANR inspector. syncBatch
 * inserts a batch and collects the generated ids in pendingIds, which getBatchInfo returns until
 * they are cleared. fetchEvents and loadEvents read pages, remove them from the store and track
 * whether draining should continue.
 */
package com.soltefen.mobile.event;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.soltefen.mobile.async.TaskExecutor;
import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.context.ContextKind;
import com.soltefen.mobile.dal.ByteCipher;
import com.soltefen.mobile.dal.Coordinator;
import com.soltefen.mobile.dal.DatabaseCrawler;
import com.soltefen.mobile.dal.EventDatabase;
import com.soltefen.mobile.dal.ReportStoreFactory;
import com.soltefen.mobile.event.process.EventDataImpl;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventProcessor;
import com.soltefen.mobile.event.process.EventQueue;
import com.soltefen.mobile.event.process.SessionInfo;
import com.soltefen.mobile.event.process.ViewElementInfo;
import com.soltefen.mobile.exceptions.ContextException;
import com.soltefen.mobile.exceptions.MonitoringException;
import com.soltefen.mobile.lifecycle.AppLifecycle;
import com.soltefen.mobile.lifecycle.AppLifecycleListener;
import com.soltefen.mobile.lifecycle.AppStateMonitor;
import com.soltefen.mobile.lifecycle.FeatureFlag;
import com.soltefen.mobile.model.ControlModel;
import com.soltefen.mobile.model.EventRecord;
import com.soltefen.mobile.model.factory.DeviceIdProvider2;
import com.soltefen.mobile.model.json.EventJson;
import com.soltefen.mobile.monitoring.PerformanceMonitor;
import com.soltefen.mobile.monitoring.anr.HistoricalAnrInspector;
import com.soltefen.mobile.service.BatchTransformer;
import com.soltefen.mobile.service.SoltefenServiceContext;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.service.configuration.ConfigurationHolder;
import com.soltefen.mobile.service.configuration.ConfigurationUtils;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSwitches;
import com.soltefen.mobile.service.configuration.UploadPolicy;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.JSONException;

/**
 * Event queue implementation based on database persistence.
 */
public final class DatabaseEventQueue extends BaseEventQueue<SessionInfo> implements Coordinator<SessionInfo>, AppLifecycleListener {

    /**
     * Returned by syncBatch for an empty batch; the session name is a fixed marker and the id list
     * is an immutable empty list.
     */
    public static final Pair<String, List<Integer>> EMPTY_RESULT = Pair.create("NOOP", Collections.<Integer>emptyList());

    public final AppLifecycle lifecycle;
    public final FeatureSwitches configurationManager;
    /**
     * Metric names handed to jsonPageAttribute for exclusion; rebuilt on every configuration
     * change and holds at most "cpu".
     */
    public final Collection<String> disabledMetrics = new HashSet<>();
    /**
     * Filled by dao.insertWithIds in syncBatch. The same list instance goes out in the pairs from
     * syncBatch and getBatchInfo, so clearing it also empties pairs already returned.
     */
    public final List<Integer> pendingIds = new ArrayList<>();
    public final Context context;

    public final ComponentRegistry serviceLocator;
    public final BatchTransformer batchTransformer;

    /**
     * Copy of the latest configuration values; buildEventAttributes attaches it to one eligible
     * event and then sets it to null.
     */
    public Map<String, Object> configuration;
    /**
     * Set in onContextChanged from DeviceIdProvider2.getSessionId() and returned by getApiKey;
     * null until that call.
     */
    public String apiKey;
    public String deviceId;
    /**
     * Created in onConfigurationChanged and replaced on each later change; null before the first
     * one, so fetch, insert and remove calls need that call first.
     */
    public EventDatabase dao;
    /**
     * Tells a draining fetchEvents whether to query again; set by fetchEvents while draining and
     * by persistEvents.
     */
    public boolean hasMoreToDrain;
    public HistoricalAnrInspector anrInspector;

    /**
     * Event types that get the pending configuration only as a userEvent whose action is not
     * PageUnload; every other type gets it whenever it is present.
     */
    public final Set<EventCategory> persistedTypes = new HashSet<>(Arrays.asList(
            EventCategory.debug, EventCategory.rawCapture, EventCategory.userEvent));

    /**
     * Session id of the first event in the last batch passed to syncBatch; paired with pendingIds
     * in getBatchInfo.
     */
    public String lastSessionId = null;
    public boolean batchReporting = false;
    /**
     * 0 maps to "remote", 1 to "local", and -1 means no source, reset after the configuration is
     * attached to an event.
     */
    public int configurationSource = -1;

    public DatabaseEventQueue(Context context,
                       ContextKind context_,
                       EventQueue<SessionInfo> queuedEvents_,
                       UploadPolicy policy_,
                       EventProcessor processor_,
                       AppLifecycle applicationLifecycle_,
                       TaskExecutor taskExecutor,
                       FeatureSource.Factory featureSourceFactory,
                       FeatureSwitches configurationManager_,
                       PerformanceMonitor performanceMonitor_,
                       AppStateMonitor appMonitor,
                       SoltefenServiceContext serviceCtx,
                       ComponentRegistry serviceLocator,
                       BatchTransformer batchTransformer,
                       HistoricalAnrInspector anrInspector
    ) {
        // The base class keeps the shared collaborators; this class stores only lifecycle, feature
        // switches, registry, batch transformer and ANR inspector.
        super(context_, queuedEvents_, policy_, processor_, serviceCtx, taskExecutor, featureSourceFactory, performanceMonitor_, appMonitor);
        lifecycle = applicationLifecycle_;
        this.context = context;
        this.configurationManager = configurationManager_;
        this.serviceLocator = serviceLocator;
        this.batchTransformer = batchTransformer;
        this.anrInspector = anrInspector;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public String getApiKey() {
        return apiKey;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void clearPendingIds() {
        pendingIds.clear();
    }

    /**
     * Encrypt a field and return it as an encoded string.
     *
     * @param value a value to mask
     * @return encoded encrypted value
     */
    public final String encryptValue(ConfigurationUtils configurationUtils, String value, ByteCipher encryption) {
        // Stays null when the value is empty, the cipher is null or encryption yields null.
        // Otherwise the bytes are Base64-encoded without line wrapping and framed, so Base64 text
        // X becomes "__ENC_X_".
        String encrypted = null;
        if (!TextUtils.isEmpty(value) && encryption != null) {
            byte[] encValue = configurationUtils.encrypt(value, encryption);
            if (encValue != null) {
                String base64 = Base64.encodeToString(encValue, Base64.NO_WRAP);
                if (base64 != null) {
                    encrypted = String.format("__ENC_%s_", base64);
                }
            }
        }
        return encrypted;
    }

    /*
        fetch a page of records and remove them from the storage.
        when draining, remember whether a full page was returned.
     */
    public final Collection<SessionInfo> fetchEvents(String sessionId, int pageSize, boolean draining) {
        Collection<SessionInfo> page;

        // if there is no more to drain (due to prev attempt) ignore.
        if ((!draining) || hasMoreToDrain) {

            page = dao.getEventsPage(sessionId, pageSize);

            if (!CollectionUtils.isNullOrEmpty(page)) {
                // The fetched events are deleted, so a repeated call with the same arguments reads
                // only what remains.
                dao.removeEvents(page);
            }

            if (draining) {
                // A full page means more may remain. With pageSize 50, a page of 50 keeps draining
                // on, while a page of 30 or an empty page turns it off, so the next draining call
                // returns empty.
                this.hasMoreToDrain = (!CollectionUtils.isNullOrEmpty(page)) && (page.size() == pageSize);
            }
        } else {
            page = Collections.emptyList();
        }
        return page;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onForeground() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackground() {

    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void abort() {
        // Only logs. hasMoreToDrain, pendingIds and dao are left as they are.
        LOG.log('w', "onCrawlingFailure");

    }

    /**
     * {@inheritDoc }
     */
    @Override
    public Pair<String, List<Integer>> getBatchInfo() throws IllegalStateException {
        // Ids from the last syncBatch take precedence over the base class result until
        // clearPendingIds runs.
        if (!pendingIds.isEmpty()) {
            return Pair.create(lastSessionId, pendingIds);
        }
        return super.getBatchInfo();
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public boolean shouldContinueCrawling() {
        // Crawling continues only while batch reporting is enabled, the same flag
        // isBatchReportingEnabled returns, read in onConfigurationChanged.
        return batchReporting;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public boolean isBatchReportingEnabled() {
        return batchReporting;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void onContextChanged(ComponentRegistry componentRegistry) {
        // Components are looked up by numeric key and cast, so a registry holding another type
        // there throws ClassCastException.
        DeviceIdProvider2 deviceIdProvider = (DeviceIdProvider2) componentRegistry.getComponent(22);
        apiKey = deviceIdProvider.getSessionId();
        deviceId = deviceIdProvider.getDeviceId((Context) componentRegistry.getComponent(6));
    }


    @Override
    public boolean acceptChunk(Iterable<SessionInfo> chunk) {
        boolean accepted = queuedEvents.offerAll(chunk);
        if (!accepted) {
            // The size is read through a cast to Collection, so the chunk must be a Collection for
            // this log line to work.
            LOG.log('e', "Failed adding chunk of %d events into the event queue", ((Collection) chunk).size());
        }
        return accepted;
    }

    @Override
    public void enqueue(List<SessionInfo> chunk, EventInfo eventInfo, boolean metadata) {
        // The caller's list is modified: the record built from eventInfo is appended before the
        // whole list is dispatched through the lifecycle.
        chunk.add(createEvent(eventInfo));
        lifecycle.enqueueBatch(chunk, metadata).dispatch();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onConfigurationChanged(Configuration2 configuration) {
        // Base class handling runs first; the steps below then override the local state.
        super.onConfigurationChanged(configuration);

        // Copied so later changes to the configuration's value map do not affect the map later
        // attached to an event.
        this.configuration = new HashMap<>(configuration.getValues());
        this.configurationSource = configuration.getSource();

        // When snapshots are disabled, clear the queue and release the queued events.
        if (!configuration.getBoolean("takeSnapshot", Boolean.TRUE).booleanValue()) {
            // The "takeSnapshot" key defaults to true, so only an explicit false clears the queue
            // and resets the EventDataImpl state.
            clearQueue();
            EventDataImpl.resetState();
            // Each element still reachable through queuedEvents is released and reset.
            for (SessionInfo evt : queuedEvents) {
                evt.release();
                evt.reset();
            }
        }

        // CPU metrics are excluded when disabled by configuration
        disabledMetrics.clear();
        // Missing "monitorMetrics.cpu" counts as enabled; only an explicit false excludes "cpu".
        if (!configuration.getBoolean("monitorMetrics.cpu", Boolean.TRUE).booleanValue()) {
            disabledMetrics.add("cpu");
        }

        // when disk backup is permitted schedule the database crawling task.
        if (backupPermitted) {
            // Only a MonitoringException from building or scheduling the crawler is caught and
            // logged; the crawl runs as a custom task with zero delay.
            try {
                LOG.log('i', "disk backup is permitted. preceding with database crawling task.");

                DatabaseCrawler dbCrawler = new DatabaseCrawler(this, context);
                taskExecutor.schedule(dbCrawler, TaskExecutor.TaskType.Custom, false, 0L);

            } catch (MonitoringException e) {
                LOG.logError('e', "failed performing database crawling task", e);
            }
        }

        batchReporting = configurationManager.isEnabled(FeatureFlag.batchReporting);

        Configuration2 storeConfiguration = ConfigurationHolder.getConfiguration();
        // The store is sized from the globally held configuration through maxBackupEvents, not
        // from the configuration passed in.
        dao = new ReportStoreFactory(context, ConfigurationUtils.maxBackupEvents(storeConfiguration), storeConfiguration).createStore();
    }


    /**
     * Insert events retaining their id's to be used for release.
     *
     * @param batch collection of events to be persisted in db.
     */
    @Override
    public Pair<String, List<Integer>> syncBatch(List<SessionInfo> batch) {

        // Cleared first so that an empty batch leaves no stale ids for getBatchInfo.
        pendingIds.clear();

        if (batch.isEmpty()) {
            return EMPTY_RESULT;
        }

        // Inserts the batch and appends the generated ids to pendingIds.
        dao.insertWithIds(batch, pendingIds);

        // The first event's session id labels the whole batch. If it is null, the exception is
        // thrown after the rows were already inserted.
        lastSessionId = !batch.isEmpty() ? batch.get(0).getSessionId() : null;

        if (lastSessionId == null) {
            throw new IllegalStateException("Unexpected state batch with no session id");
        }

        LOG.log('d', "Synced batch for session %s of ids %s to db", lastSessionId, pendingIds);
        return Pair.create(lastSessionId, pendingIds);
    }


    @Override
    public int persistEvents(Collection<SessionInfo> recordingInfos) {

        int persisted = dao.insert(recordingInfos);
        LOG.log('d', "%d events were persisted", persisted);
        // Any successful insert makes a draining fetch query again; an insert of zero disables it.
        hasMoreToDrain = persisted > 0;
        return persisted;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Collection<SessionInfo> loadEvents(String sessionId, int limit) {
        // Integer.MAX_VALUE selects a plain fetch. Any other limit drains, so limit 100 with 40
        // results stops further draining reads.
        return fetchEvents(sessionId, limit, limit != Integer.MAX_VALUE);
    }


    @Override
    public Collection<SessionInfo> transformBatch(List<SessionInfo> queuedEvents) {
        return batchTransformer.apply(queuedEvents);
    }

    /**
     * Create a database friendly record.
     *
     * @param event_ event object to get properties from.
     * @return the record to be stored in the database.
     */
    @Override
    public SessionInfo createEvent(EventInfo event_) {
        // Encrypt masked fields before building the record
        encryptFields(event_);

        // Masked fields are encrypted before the record is built, and the type is normalized once
        // and reused for the record and the event model.
        EventCategory type = normalizeType(event_);

        EventJson.Builder eventJson = EventJson.builder();
        // deviceId comes from onContextChanged and is null if that has not run.
        eventJson.id = deviceId;
        eventJson.synced = event_.getSynced();
        eventJson.dataIn = event_.getJson();
        eventJson.sdkConfig = sdkConfigProvider.getSdkConfig();
        // The record's completion flag is true when either the event's lifecycle or the event
        // itself reports completion.
        EventRecord eventData = eventJson
                .busData(event_.getMetadata())
                .jsonType(type)
                .jsonPageName(event_.getPageName())
                .message(event_.getMessage())
                .jsonImpl(event_.getJsonModel())
                .payload(event_.getPayload())
                .busAlt(event_.getQueuedActions())
                .busAdj(event_.getPendingActions(), event_.isConsumed())
                .busNew(event_.getActions())
                .sdkApi(event_.getExtras())
                .busSub(event_.getExtraActions(), event_.isConsumed())
                .handler(event_.getHandler())
                .screen(CollectionUtils.copyOf(event_.getScreenInfo().entries))
                .type(event_.getLifecycle().isCompleted() || event_.isComplete())
                .time(event_.getEventTime())
                .jsonAttributes(buildEventAttributes(event_))
                .jsonTags(event_.getTags())
                .jsonPageAttribute(buildPageAttributes(event_), disabledMetrics);

        // Events carrying ANR info are created with the ANR event id.
        boolean foundAnrSession = false;
        EventDataImpl eventModel;
        HistoricalAnrInspector.AnrCheckpoint anrInfo = event_.getAnrInfo();
        // An ANR checkpoint with a positive eventId selects the factory that takes that id and no
        // blob. A null checkpoint or an id of zero or below uses the constructor with the event's
        // blob.
        if (foundAnrSession = (anrInfo != null && (anrInfo.eventId > 0))) {
            eventModel = EventDataImpl.create(event_.getEventKey(), type, event_.getUuid(), eventData,
                    event_.getMessage(), event_.getTitle(), anrInfo.eventId);
        } else {
            eventModel =
                    new EventDataImpl(event_.getEventKey(), type, event_.getUuid(), eventData, event_.getBlob(), event_.getMessage(), event_.getTitle());
        }

        // The inspector is optional; when present it records only events not built from ANR info.
        if (anrInspector != null) {
            // record events that were not created from ANR info
            if (!foundAnrSession) {
                anrInspector.recordSession(eventModel);
            }
        }
        return eventModel;
    }

    /**
     * Encrypts the distinct data associated with given {@link EventInfo}
     *
     * @param eventInfo {@link EventInfo}
     */

    @TargetApi(Build.VERSION_CODES.N)
    public final void encryptFields(EventInfo eventInfo) {
        // Component 20 is cast to ConfigurationUtils; the key pair's first element becomes the
        // event message and its map holds ciphers by key.
        ConfigurationUtils configurationUtils = (ConfigurationUtils) serviceLocator.getComponent(20);
        Pair<String, Map<String, ByteCipher>> ciphersData = configurationUtils.getEncryptionKeys();
        Collection<ViewElementInfo> actions = eventInfo.getPendingActions();

        // When there are no pending actions, extra actions that report isRender are encrypted
        // instead.
        if (CollectionUtils.isNullOrEmpty(actions) && !CollectionUtils.isNullOrEmpty(eventInfo.getExtraActions())) {
            actions = eventInfo.getExtraActions().stream().filter(ViewElementInfo::isRender).collect(Collectors.toList());
        }

        if (!CollectionUtils.isNullOrEmpty(actions)) {
            // Encrypt view content separately
            actions.stream().forEach(vi -> {
                // Mask field if needed
                if (vi.isRender()) {
                    // The cipher is chosen by the view's transformation key. A missing cipher
                    // makes encryptValue return null, and the plain text is then kept.
                    ByteCipher byteCipher = ciphersData.second.get(vi.getTransformation());
                    String encryptedText = encryptValue(configurationUtils, vi.getText(), byteCipher);
                    if (encryptedText != null) {
                        vi.setEncryptedText(encryptedText);
                    }
                }
            });

            // The message is set even if no text was actually encrypted, as long as there were
            // actions.
            eventInfo.setMessage(ciphersData.first);
        }

        // Mask  model if needed
        if (eventInfo.getViewInfo() != null && eventInfo.getViewInfo().isMasked()
                && eventInfo.getJsonModel() instanceof ControlModel) {
            // Masked views with a ControlModel get description, visual name and input encrypted
            // with the cipher for their view id. Each of these fields becomes null when no cipher
            // or value exists.
            ControlModel controlModel = (ControlModel) eventInfo.getJsonModel();
            ByteCipher cipher = ciphersData.second.get(eventInfo.getViewInfo().getViewId());
            try {
                eventInfo.setJsonModel(
                        ControlModel.filteredBuilder(controlModel)
                                .put("description", encryptValue(configurationUtils, controlModel.getDescription(), cipher))
                                .withVisualName(encryptValue(configurationUtils, controlModel.getVisualName(), cipher))
                                .withInput(encryptValue(configurationUtils, controlModel.getInput(), cipher))
                                .build());
            } catch (JSONException e) {
                // JSON failures while rebuilding the model surface as an unchecked
                // ContextException.
                throw new ContextException(e);
            }
            eventInfo.setMessage(ciphersData.first);
        }

    }

    public final Map<String, Object> buildPageAttributes(EventInfo event) {
        Map<String, Object> attributes = new HashMap<>();
        // Orientation is derived from the event's sequence value by DeviceUtils.
        String orientation = DeviceUtils.toOrientation(event.getSequence());
        attributes.put("orientation", orientation);

        if (event.getExtras() != null) {
            // Any non-null extras add a pageId of -1.
            attributes.put("pageId", -1);
        }
        return attributes;
    }


    public final Map<String, Object> buildEventAttributes(EventInfo event) {
        Map<String, Object> attributes = new HashMap<>();

        Map<String, Object> configurationDataSource = configuration;
        // Configuration is attached when it is non-empty and either the type is outside
        // persistedTypes or it is a userEvent other than PageUnload. For example, a debug event
        // leaves it pending, while a clickMap event takes it, because the raw type is checked
        // here.
        if (configurationDataSource != null && !configurationDataSource.isEmpty()
                && (!persistedTypes.contains(event.getEventType()) ||
                event.getEventType() == EventCategory.userEvent && !event.getEventAction().equals(EventType.PageUnload))) {
            attributes.put("configuration", configuration);
            attributes.put("configurationType", configurationSourceName());
            // Attachment is one-shot: clearing both fields keeps later events from carrying the
            // same configuration again.
            configuration = null;
            configurationSource = -1;
        }

        Map<String, Object> eventAttributes = event.getAttributes();

        if (eventAttributes != null && (!eventAttributes.isEmpty())) {
            // Event attributes are added last, so keys named "configuration" or
            // "configurationType" in them replace the attached values.
            attributes.putAll(eventAttributes);
        }
        return attributes;
    }


    public final String configurationSourceName() {
        String name;
        // Source values other than 0 and 1, including the reset value -1, give null.
        switch (this.configurationSource) {
            case 0:
                name = "remote";
                break;
            case 1:
                name = "local";
                break;
            default:
                name = null;
        }
        return name;
    }

    /**
     * Normalize event type; custom events with value 2 are survey responses.
     */
    public static EventCategory normalizeType(EventInfo event) {
        // clickMap becomes userEvent, and custom with a custom value of 2 becomes survey; every
        // other type is returned unchanged.
        EventCategory type = event.getEventType();
        if (type == EventCategory.clickMap) {
            type = EventCategory.userEvent;
        } else if (type == EventCategory.custom && event.getCustomValue() == 2) {
            type = EventCategory.survey;
        }
        return type;
    }

}
