/*
 * Collects candidate views pushed during a tree traversal and turns one of them into a view plus
 * attribute map. Subclasses add candidates with pushView; callers then take either the latest push
 * through peekResult or, through findTopView, the candidate ranked highest in the event's view id
 * map. Each lookup through findResultFor clears the stack, name maps and semantic ids, so one
 * traversal yields one result.
 */
package com.soltefen.mobile.event.process.handlers.finder;

import android.annotation.TargetApi;
import android.util.Pair;
import android.view.View;

import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.view.TreeTraversal;

import java.util.Collection;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;

/**
 * Base visitor that stacks candidate views during traversal and resolves the found view
 * together with its attributes.
 */
public abstract class ViewStackFinder extends TreeTraversal.ConfigurableVisitor {

    /**
     * Shared pair of nulls returned whenever no candidate is available.
     */
    public static final Pair<View, Map<String, Object>> EMPTY_RESULT = new Pair<>(null, null);

    /**
     * Used as a stack: push adds at the head, so peek returns the most recently pushed view.
     */
    public Deque<View> viewStack = new LinkedList<>();
    public Map<View, String> eventNames = new HashMap<>();
    public Map<View, String> viewSetNames = new HashMap<>();
    /**
     * Filled by subclasses and copied into results under semanticIdsKey only when non-empty.
     */
    public Collection<Integer> semanticIds = new HashSet<>();

    public final Pair<View, Map<String, Object>> findResultFor(View view) {
        try {
            // The result is built before the finally block resets state, so the attribute map
            // holds its own copy of the semantic ids rather than the cleared set.
            return view != null ? buildResultPair(eventNames.get(view), viewSetNames.get(view), view) : EMPTY_RESULT;
        } finally {
            reset();
        }
    }

    @TargetApi(24)
    public Pair<View, Map<String, Object>> findTopView(EventInfo eventInfo) {
        Pair<View, Map<String, Object>> result = EMPTY_RESULT;
        if (!viewStack.isEmpty()) {
            Map<Integer, Integer> viewIdMap = eventInfo.getViewIdMap();
            if (viewStack.size() == 1 || CollectionUtils.isMapEmpty(viewIdMap)) {
                result = peekResult();
            } else {
                result = findResultFor(viewStack.stream()
                        .filter(Objects::nonNull)
                        .max(Comparator.comparingInt(view -> Objects.requireNonNullElse(viewIdMap.get(System.identityHashCode(view)), 0)))
                        .orElse(null));
            }
        }
        return result;
    }

    public final Pair<View, Map<String, Object>> buildResultPair(String className, String viewSet, View view) {
        Map<String, Object> resultAttributes = new HashMap<>();
        resultAttributes.put("event", className);
        resultAttributes.put("viewSet", viewSet);
        resultAttributes.put("viewClass", view.getClass().getSimpleName());
        if (!semanticIds.isEmpty()) {
            resultAttributes.put("semanticIdsKey", new HashSet<>(semanticIds));
        }
        return new Pair<>(view, resultAttributes);
    }

    /**
     * A view pushed twice appears twice in the stack but keeps only its latest names.
     */
    public void pushView(String eventType, String viewSetName, View view) {
        viewStack.push(view);
        eventNames.put(view, eventType);
        viewSetNames.put(view, viewSetName);
    }

    public final void reset() {
        viewStack.clear();
        eventNames.clear();
        viewSetNames.clear();
        semanticIds.clear();
    }

    public Pair<View, Map<String, Object>> peekResult() {
        return findResultFor(viewStack.peek());
    }
}
