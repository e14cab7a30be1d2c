/*
 * Records a timestamped history of screen names and decides whether the current screen falls under
 * exclusion rules, where the screen is built from a configured name, the fragment stack and the
 * top activity. Exclusions come from startup configuration in the constructor and are replaced
 * when load receives a non-empty list. trackScreen appends names or refreshes the newest entry's
 * time, and getPreviousScreen later walks that history backwards and trims it. On activity resume,
 * when native monitoring is off and the view stack does not report resumed, the configured screen
 * is cleared unless the activity's screen is excluded.
 */
package com.soltefen.mobile.monitoring;

import android.app.Activity;
import android.text.TextUtils;

import com.soltefen.mobile.async.TaskExecutor;
import com.soltefen.mobile.context.ViewStackManager;
import com.soltefen.mobile.event.EventDispatcher;
import com.soltefen.mobile.event.TimestampedLabel;
import com.soltefen.mobile.lifecycle.ActivityEventListener;
import com.soltefen.mobile.lifecycle.WeakListenerHolder;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.FragmentData;
import com.soltefen.mobile.service.ConfigurationService2;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.MiscUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * The activity callbacks reset the configured screen on resume, and the feature-source load hook
 * takes the render delay, legacy flag and exclusions from runtime configuration.
 */
public class ScreenMonitor implements ActivityEventListener, FeatureSource {

    public static final Logger2 LOG = LoggerFactory.getLogger(ScreenMonitor.class);

    /**
     * Age in milliseconds past which a history entry counts as expired; the default 750 equals
     * what load derives from its own 700 default.
     */
    public long renderDelayMs = 750;
    /**
     * Wrapped as a synchronized list here, and again when getPreviousScreen swaps it, so single
     * calls stay synchronized after replacement.
     */
    public List<TimestampedLabel> screenHistory;
    /**
     * Only cleared in this class, by onActivityResumed; currentState and resolveName give it first
     * priority.
     */
    public String configuredScreen;
    public boolean legacyMonitoring = false;
    public final EventDispatcher eventManager;
    public final ViewStackManager contextInfo;
    public final TaskExecutor asyncExecutor;
    public final WeakListenerHolder lifecycle;
    public final boolean nativeEnabled;
    public final boolean discardAllNative;
    public final boolean useMultipleFragments;
    /**
     * Replaced wholesale by load when runtime configuration supplies a non-empty list.
     */
    public Collection<String> excludedScreens;

    public ScreenMonitor(EventDispatcher eventManager,
                         ViewStackManager contextInfo,
                         TaskExecutor asyncExecutor,
                         boolean nativeEnabled,
                         ConfigurationService2 configuration,
                         WeakListenerHolder lifecycle) {
        this.eventManager = eventManager;
        this.contextInfo = contextInfo;
        this.asyncExecutor = asyncExecutor;
        this.lifecycle = lifecycle;
        screenHistory = Collections.synchronizedList(new ArrayList<>());
        this.nativeEnabled = nativeEnabled;
        Collection<String> keys = configuration.getOrDefault("screensToExclude", Collections.<String>emptyList());
        // A null list from configuration is treated as empty, and the values are copied into a new
        // HashSet.
        excludedScreens = new HashSet<>(keys == null ? Collections.emptySet() : keys);
        discardAllNative = configuration.getOrDefault("discardAllNativeScreens", Boolean.FALSE);
        useMultipleFragments = configuration.getOrDefault("useMultipleFragmentsForExclusion", Boolean.FALSE);
    }

    /**
     * The comparison is strictly greater: with a 750 ms delay an entry 750 ms old is still current
     * and one 751 ms old is expired.
     */
    public final boolean isExpired(long currTime, long lastRecordedScreenTimeStamp) {
        return currTime - lastRecordedScreenTimeStamp > renderDelayMs;
    }

    public boolean isExcluded(ScreenNamesState state) {
        // discardAllNative excludes everything regardless of state; otherwise the configured name,
        // the fragment names and the top activity are all tested.
        return discardAllNative || state.matchesScreen(excludedScreens, useMultipleFragments);
    }

    public void trackScreen(String screenName) {
        // Null or empty names are ignored.
        if (!TextUtils.isEmpty(screenName)) {
            // A repeat of the newest name only refreshes that entry's time, so tracking A, A, B
            // leaves two entries: A with the second call's time, then B.
            if (screenName.equals(lastScreenName())) {
                TimestampedLabel lastKnownScreen = screenHistory.get(screenHistory.size() - 1);
                lastKnownScreen.setTimestamp(System.currentTimeMillis());
                return;
            }
            screenHistory.add(new TimestampedLabel(screenName, System.currentTimeMillis()));
        }
    }

    public ScreenNamesState currentState() {
        // Builds a fresh snapshot on each call from the configured screen and the view stack's
        // current fragments and top activity.
        return new ScreenNamesState(getConfiguredScreen(), contextInfo.getFragments(), contextInfo.getTopActivityName());
    }

    public boolean isScreenExcluded(String screenName) {
        // Name-only counterpart of isExcluded, used by onActivityResumed where only a screen id is
        // known.
        return discardAllNative || excludedScreens.contains(screenName);
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CAPABILITY_IDS;
    }

    public final String lastScreenName() {
        // Returns null on an empty history; trackScreen compares against this, so the first
        // non-empty name is always appended.
        if (!screenHistory.isEmpty()) {
            return screenHistory.get(screenHistory.size() - 1).getLabel();
        }
        return null;
    }

    public String getConfiguredScreen() {
        return configuredScreen;
    }

    /**
     * Under the instance lock, each visited entry is prepended to a new list. At the first entry
     * within renderDelayMs, the history becomes that entry plus any newer ones visited, and its
     * label is returned. If every entry is expired, it returns null and keeps the history. With a
     * delay of 750, a newest entry 200 ms old is returned at once and becomes the only entry.
     */
    public String getPreviousScreen() {
        synchronized (ScreenMonitor.this) {
            long currTime = System.currentTimeMillis();
            List<TimestampedLabel> history = Collections.synchronizedList(new ArrayList<>());
            // Walk back from the newest entry until one that is still within the render delay
            for (ListIterator loc = screenHistory.listIterator(screenHistory.size());
                 loc.hasPrevious(); ) {
                TimestampedLabel timestampedLabel = (TimestampedLabel) loc
                        .previous();
                history.add(0, timestampedLabel);
                if (!isExpired(currTime, timestampedLabel.getTimestamp())) {
                    screenHistory = history;
                    LOG.log('d', "retrieving prevScreen %s", timestampedLabel.getLabel());
                    return timestampedLabel.getLabel();
                }
            }
            return null;
        }
    }

    public boolean isNativeEnabled() {
        return nativeEnabled;
    }

    @Override
    public void load(Configuration2 configuration) {
        // Adds 50 ms to the configured delay, so the 700 default gives 750 and a configured 1000
        // gives 1050.
        renderDelayMs = configuration.getLong("screenRenderTimeDelayMs", 700l) + 50l;
        legacyMonitoring = configuration.getSetting("legacyScreenMonitoring", Boolean.FALSE);
        Set<String> excludesFromConf = new HashSet<>(configuration.getCollection("screensToExclude", Collections.emptySet()));
        // An empty or absent runtime list leaves the startup exclusions in place. A non-empty one
        // replaces them instead of merging, with a warning when startup values existed.
        if (!excludesFromConf.isEmpty()) {
            if (!excludedScreens.isEmpty()) {
                LOG.log('w', "Excluded screens %s from configuration are overriding excluded screens from startup settings %s", excludesFromConf, excludedScreens);
            }
            excludedScreens = excludesFromConf;
        }
    }

    @Override
    public void onActivityCreated(Object context, Activity savedInstanceState, String createdScreenId) {
    }

    @Override
    public void onActivityStarted(Object context, Activity savedInstanceState, String createdScreenId) {
    }

    @Override
    public void onActivityResumed(Object context, Activity savedInstanceState, String createdScreenId) {
        // Acts only when native monitoring is off and the view stack does not report resumed. A
        // non-excluded screen clears the configured screen; an excluded one keeps it and logs when
        // there was one to keep.
        if (!isNativeEnabled() && !contextInfo.isResumed()) {
            if (!isScreenExcluded(createdScreenId)) {
                configuredScreen = null;
            } else if (configuredScreen != null) {
                LOG.log('d', "Received activity load event for screen %s, " +
                        "avoid resetting user configured screen %s as activity discarded by exclusion configuration", createdScreenId, configuredScreen);
            }
        }
    }

    @Override
    public void onActivityPaused(Object context, Activity savedInstanceState, String destroyedScreenId) {

    }

    /**
     * Snapshot of the three name sources used for exclusion matching and naming; equals and
     * hashCode both use all three fields, keeping them consistent.
     */
    public final static class ScreenNamesState {
        public final String screenName;
        public final String activityName;
        public List<String> fragmentNames;

        public ScreenNamesState(String configuredScreen, List<FragmentData> fragments, String activityName) {
            this.screenName = configuredScreen;
            // fragmentNames stays null when there are no fragments; a null fragment maps to a null
            // name instead of failing.
            if (!CollectionUtils.isEmpty(fragments)) {
                this.fragmentNames = (List) CollectionUtils.map(fragments, fragment -> fragment == null ? null : fragment.getName());
            }
            this.activityName = activityName;
        }

        public boolean matchesScreen(Collection<String> excluded, boolean useMultipleFragments) {
            // An empty or null exclusion set matches nothing; otherwise a match on the configured
            // name, the fragments or the activity is enough.
            if (CollectionUtils.isEmpty(excluded)) {
                return false;
            }
            return excluded.contains(screenName) || matchesFragments(excluded, useMultipleFragments) || excluded.contains(activityName);
        }

        public final boolean matchesFragments(Collection<String> excluded, boolean useMultipleFragments) {
            // With useMultipleFragments any fragment name may match; otherwise only the first
            // fragment name is tested.
            return useMultipleFragments ? CollectionUtils.containsAny(excluded, fragmentNames) : excluded.contains((String) CollectionUtils.getFirst(fragmentNames));
        }

        public String resolveName() {
            // Picks the first available name in priority order: non-empty configured screen, then
            // first fragment name, then non-empty activity name, else null.
            if (!TextUtils.isEmpty(screenName)) {
                return screenName;
            }
            if (!CollectionUtils.isEmpty(fragmentNames)) {
                return CollectionUtils.getFirst(fragmentNames);
            }
            if (!TextUtils.isEmpty(this.activityName)) {
                return activityName;
            }
            return null;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ScreenNamesState that = (ScreenNamesState) o;
            return MiscUtils.equalsNullSafe(screenName, that.screenName) &&
                    CollectionUtils.listEquals(fragmentNames, that.fragmentNames) &&
                    MiscUtils.equalsNullSafe(activityName, that.activityName);
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier combination over the same fields equals compares, with null
            // fields contributing 0.
            int result = 31 + (screenName == null ? 0 : screenName.hashCode());
            result = 31 * result + (fragmentNames == null ? 0 : CollectionUtils.listHashCode(fragmentNames));
            result = 31 * result + (activityName == null ? 0 : activityName.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "ScreenNamesState{" +
                    "screenName='" + screenName + '\'' +
                    ", fragmentName='" + CollectionUtils.toDisplayString(fragmentNames) + '\'' +
                    ", activityName='" + activityName + '\'' +
                    '}';
        }
    }

}
