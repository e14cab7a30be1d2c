/*
 * When a touch or key-action-done event has been dispatched and not yet finished, walks the view
 * of the view stack's top element on the UI thread to collect sensitive view data. The calling
 * worker thread blocks for up to 500 ms. If the event was interrupted, the visible bounds of those
 * views are added to the event as dirty rects, which ViewInfoHandler's masking check reads. The
 * operation object carries the results from the UI thread back to the waiting thread.
 * AbortException is recorded as an event attribute rather than propagated, and the processor
 * always returns Processed.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.async.UiThreadExecutor;
import com.soltefen.mobile.async.HandlerUiExecutor;
import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.context.ViewStackManager;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes;
import com.soltefen.mobile.exceptions.AbortException;
import com.soltefen.mobile.exceptions.EventProcessingException;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.utils.CollectionUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * The class is responsible for traversing the view tree on the UI Thread and collecting the
 * {@link SensitiveViewData} objects.
 */
public class ViewTreeIteratorProcessor extends EventProcessor implements FeatureSource {

    public static final Logger2 LOGGER = LoggerFactory.create(ViewTreeIteratorProcessor.class);
    public final ViewStackManager contextProvider;
    public final SensitiveViewDetector visitorFactory;
    public final UiThreadExecutor.ThreadChecker threadChecker;
    public final UiThreadExecutor asyncExecutor;

    public static Logger2 getLogger() {
        return LOGGER;
    }

    /**
     * Constructor that allow inject a  {@link SensitiveViewDetector} and a {@link UiThreadExecutor.ThreadChecker}
     *
     * @param iterator the component registry
     */
    public ViewTreeIteratorProcessor(ComponentRegistry iterator,
                                        SensitiveViewDetector visitorFactory,
                                        UiThreadExecutor.ThreadChecker threadChecker) {
        super(iterator);
        contextProvider = (ViewStackManager) iterator.getComponent(1);
        // Read through the inherited context field, while contextProvider comes from the
        // constructor argument by a different id.
        asyncExecutor = (UiThreadExecutor) context.getComponent(9);
        this.visitorFactory = visitorFactory;
        this.threadChecker = threadChecker;
    }

    @Override
    public ProcessResult process2(ProcessEventTypes.TriggerType type, EventInfo event, AnimationSegmentTracker animationSegmentTracker) throws EventProcessingException {

        // The processor blocks waiting for UI-thread work, so when already on the UI thread it
        // returns at once without walking.
        if (threadChecker.isUiThread()) {
            LOGGER.log('d', "Processors running on UiThread, skipping the internalHandle");
            return ProcessResult.Processed;
        }
        if (shouldRunOnUiThread(type, event)) {
            final Object[] ms = new Object[1];
            long start = System.currentTimeMillis();
            LOGGER.log('d', "Processor initializes View Tree iteration on UiThread");
            try {
                ViewTreeIteratorOperation viewVisitOperation = new ViewTreeIteratorOperation(event, animationSegmentTracker, contextProvider, visitorFactory);
                // Wait on the current Thread at most 500 ms for the traversal.
                asyncExecutor.executeAndWait(viewVisitOperation, 500L);
                ms[0] = System.currentTimeMillis() - start;
                LOGGER.log('d', "Finished Processor View Tree iteration on UiThread in %s ms", ms);
                // Dirty rects are added only for interrupted events, mapping each sensitive view
                // to its visible location.
                if (event.isInterrupted()) {
                    event.addDirtyRects(CollectionUtils.map(viewVisitOperation.results, SensitiveViewData::getVisibleLocation));
                }
            } catch (AbortException conflict) {
                Object[] args = {conflict.getMessage()};
                LOGGER.log('e', "ViewTreeIterator Abort Exception thrown: %s", args);
                event.putAttribute("ViewTreeIteratorProcessor", "ViewTreeIterator Abort Exception thrown: " + conflict.getMessage());
            }
        }
        return ProcessResult.Processed;
    }

    @Override
    public void load(Configuration2 configuration) {

    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CAPABILITY_IDS;
    }

    /**
     * This will decide if the iteration should happen on the UIThread or not
     * based on the state and the type of the event.
     *
     * @param type the event type
     * @param eventInfo {@link EventInfo}
     * @return true if we should traverse on the view tree on the UIThread
     */
    public final boolean shouldRunOnUiThread(ProcessEventTypes.TriggerType type, EventInfo eventInfo) {
        // Checks run in order: a finished event, then an undispatched one, then the trigger type,
        // so only dispatched, unfinished Touch or KeyActionDone events walk.
        if (eventInfo.isFinished()) {
            LOGGER.log('d', "Processor skipped ViewVisitor on UiThread, SnapshotEventProcessor successfully taken.");
            return false;
        }
        if (!eventInfo.isDispatched()) {
            // no need to go all over the view tree.
            LOGGER.log('d', "Processor skipped ViewVisitor on UiThread, cacheViewsRectInTag == false");
            return false;
        }
        boolean isDebounceEvent = type == ProcessEventTypes.TriggerType.Touch ||
                type == ProcessEventTypes.TriggerType.KeyActionDone;
        if (!isDebounceEvent) {
            LOGGER.log('d', "Processor skipped ViewVisitor on UiThread, isDebounceEvent == %s", isDebounceEvent);
        }
        return isDebounceEvent;
    }

    public static class ViewTreeIteratorOperation implements UiThreadExecutor.UiAction {
        public final EventInfo event;
        /**
         * Set true when run2 finishes and false by onTimeout.
         */
        public boolean completed;
        public final ViewStackManager contextProvider;
        public final AnimationSegmentTracker processorContext;
        public final SensitiveViewDetector visitorFactory;
        public Collection<SensitiveViewData> results;

        public ViewTreeIteratorOperation(EventInfo event, AnimationSegmentTracker context, ViewStackManager contextProvider, SensitiveViewDetector visitorFactory) {
            this.event = event;
            processorContext = context;
            // Starts empty so a caller reading results before run2 assigns them maps to no rects.
            results = Collections.emptyList();
            this.contextProvider = contextProvider;
            this.visitorFactory = visitorFactory;
        }

        @Override
        public void onTimeout() {
            getLogger().log('e', "ViewTreeIteratorOperation Visitor TIMED OUT!");
            event.putAttribute("ViewTreeIteratorOperation", "ViewTree iteration times out.");
            completed = false;
        }

        @Override
        public void run2(HandlerUiExecutor.CompletionListener timer) {
            // The stack's top element is read twice, once for the view and once for its hash,
            // which becomes the location id.
            SensitiveViewDetector.TraversalRunner traversalRunner = visitorFactory.createTraversal(event,
                    this.contextProvider.peekTopElement().getView());
            int hashCode = this.contextProvider.peekTopElement().hashCode();
            traversalRunner.hasLocation = true;
            traversalRunner.locationId = hashCode;
            // Views without rects are included only when the stack reports a dialog-like top;
            // locationEnabled is true on every call from process2, since shouldRunOnUiThread
            // requires a dispatched event.
            traversalRunner.includeRectless = this.contextProvider.isDialogLike();
            traversalRunner.locationEnabled = event.isDispatched();
            SensitiveViewDetector.TraversalSnapshot traversalSnapshot = traversalRunner.runTraversal();
            Set<SensitiveViewData> sensitiveViewDataSet = traversalSnapshot.overlappingSources;
            // The drawing cache is restored after the overlapping sources are read and before
            // results are published and the timer completed.
            traversalSnapshot.restoreDrawingCache();
            this.results = sensitiveViewDataSet;
            completed = true;
            if (timer != null) {
                //if null, we dont need to complete a handler
                timer.onComplete();
            }
        }
    }
}
