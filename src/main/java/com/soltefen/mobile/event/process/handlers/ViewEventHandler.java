/*
 * Builds the JSON description attached to each pipeline event: a DebugDescription for debug events
 * and an EventDescription otherwise. Events for which no description can be built are discarded.
 * View events are described from their ViewInfo, with text masking, a type label from
 * CLASS_LABELS, and a name found by trying per-class attributes in order. Screen events resolve a
 * screen name from the source class, activity or fragment. activityFlag is set when an Activity
 * event passes and is consumed by the next interaction, which is marked as the first. Filtered
 * element names are removed from the event's element list as they are reported.
 */
package com.soltefen.mobile.event.process.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventPipeline;
import com.soltefen.mobile.event.process.ViewElementInfo;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.model.DebugDescription;
import com.soltefen.mobile.model.EventDescription;
import com.soltefen.mobile.model.json.JsonSerializable;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.JsonUtils;
import com.soltefen.mobile.utils.OrientationUtils;
import com.soltefen.mobile.utils.TextUtils2;
import com.soltefen.mobile.view.ClassMap;
import com.soltefen.mobile.view.ViewInfo;
import com.soltefen.mobile.view.ViewUtils;
import com.soltefen.mobile.view.hybrid.HybridInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ViewEventHandler extends EventProcessor {

    public static final Logger2 LOG = LoggerFactory.getLogger(ViewEventHandler.class);
    /**
     * Maps view classes to the type names used in descriptions. labelFor falls back to the class's
     * simple name.
     */
    public static final ClassMap<String> CLASS_LABELS;
    public static final List<ViewAttribute> DEFAULT_ATTRIBUTES;
    /**
     * The order within each list is the priority findAttributeText follows. EditText has no Text
     * entry, so its typed content is never used as a name, and Hint is tried instead.
     */
    public static final ClassMap<List<ViewAttribute>> ATTRIBUTES_BY_CLASS;
    public static final String NAME = ViewEventHandler.class.getSimpleName();

    static {
        CLASS_LABELS = new ClassMap<>();
        CLASS_LABELS.put(TextView.class, "Label");
        CLASS_LABELS.put(EditText.class, "Input");
        CLASS_LABELS.put(Button.class, "Button");
        CLASS_LABELS.put(CompoundButton.class, "CheckBox");
        CLASS_LABELS.put(RadioButton.class, "RadioButton");
        CLASS_LABELS.put(DatePicker.class, "DateSelector");
        CLASS_LABELS.put(Activity.class, "Activity");
        CLASS_LABELS.put(Dialog.class, "AlertDialog");
        CLASS_LABELS.put(WebView.class, "WebView");
        CLASS_LABELS.put(ImageView.class, "ImageView");
        DEFAULT_ATTRIBUTES = new ArrayList<>(Arrays.asList(ViewAttribute.Tag, ViewAttribute.Text, ViewAttribute.ContentDescription, ViewAttribute.Id, ViewAttribute.Class));
        ATTRIBUTES_BY_CLASS = new ClassMap<>();
        ATTRIBUTES_BY_CLASS.put(TextView.class, new ArrayList<>(Arrays.asList(ViewAttribute.Tag, ViewAttribute.Text, ViewAttribute.ContentDescription, ViewAttribute.Id, ViewAttribute.Class)));
        ATTRIBUTES_BY_CLASS.put(CompoundButton.class, new ArrayList<>(Arrays.asList(ViewAttribute.Tag, ViewAttribute.Id, ViewAttribute.Text, ViewAttribute.Class)));
        ATTRIBUTES_BY_CLASS.put(EditText.class, new ArrayList<>(Arrays.asList(ViewAttribute.Tag, ViewAttribute.Hint, ViewAttribute.ContentDescription, ViewAttribute.Id, ViewAttribute.Class)));
        ATTRIBUTES_BY_CLASS.put(HybridInfo.class, new ArrayList<>(Arrays.asList(ViewAttribute.Tag, ViewAttribute.ContentDescription)));
        ATTRIBUTES_BY_CLASS.put(Dialog.class, new ArrayList<>(Arrays.asList(ViewAttribute.Tag, ViewAttribute.ContentDescription, ViewAttribute.Text)));
    }

    /**
     * Used only to test whether a one-character text has a drawable glyph.
     */
    public final Paint paint;
    public final AtomicBoolean activityFlag;

    /**
     * The flag comes from the caller, so code holding the same AtomicBoolean sees and changes the
     * same state.
     */
    public ViewEventHandler(AtomicBoolean activityFlag) {
        this.activityFlag = activityFlag;
        paint = new Paint();
    }

    /**
     * RadioButton is tested before CompoundButton because it is a CompoundButton subclass. Radio
     * buttons therefore report their text, while checkboxes and switches report ON or OFF. Masked
     * views yield null.
     */
    public static String getValueText(ViewInfo viewInfo) {
        if (viewInfo.isMasked()) {
            return null;
        }
        if (RadioButton.class.isAssignableFrom(viewInfo.getViewClass())) {
            return viewInfo.getText();
        }
        if (CompoundButton.class.isAssignableFrom(viewInfo.getViewClass())) {
            if (viewInfo.isChecked()) {
                return "ON";
            }
            return "OFF";
        } else {
            return viewInfo.getText();
        }
    }

    @Override
    public ProcessResult process(EventPipeline.Type eventType, EventInfo eventInfo, AnimationSegmentTracker animationSegmentTracker) {
        // Payload and plugin-data events pass through without a description.
        if (EventPipeline.Type.PayLoad == eventType || EventPipeline.Type.PluginData == eventType) {
            return ProcessResult.Processed;
        }
        // Sets the first-interaction flag. The next interaction built in buildViewDescription
        // consumes it.
        if (EventType.Activity == eventInfo.getEventType()) {
            activityFlag.set(true);
        }

        JsonSerializable description = eventType == EventPipeline.Type.Debug ?  buildDebugDescription(eventInfo) : buildEventDescription(eventType, eventInfo);

        // A null description drops the event from the pipeline.
        if (description == null) {
            LOG.log('w', "Could not build a ViewDescription for " + eventInfo.getViewInfo());
            return ProcessResult.Discard;
        }

        // The description is only formatted into the log when logging is enabled.
        if(LOG.isEnabled()) {
            LOG.log('i', "event %s", description);
        }

        eventInfo.setDescription(description);
        return ProcessResult.Processed;
    }

    public final JsonSerializable buildDebugDescription(EventInfo event) {
        // The builder gets null, and id and timestamp are written straight into its json before
        // the chained setters run.
        DebugDescription.Builder retVal = new DebugDescription.Builder(null);
        int id = event.getId();
        JsonUtils.put(retVal.json, "id", id);
        long timestamp = event.getTimestamp();
        JsonUtils.put(retVal.json, "timestamp", timestamp);
        return retVal.setCategory(event.getCategory())
                .setPayload(event.getPayload())
                .setDetails(event.getDetails())
                .build();
    }

    public EventDescription buildEventDescription(EventPipeline.Type eventType, EventInfo eventInfo) {
        final String directionText = eventInfo.getDirection();
        EventDescription.Builder builder = EventDescription.builderFor(eventInfo.getEventType(), eventInfo.getScreenName());
        // View-based types ignore the builder made above and return buildViewDescription's result,
        // or null when there is no ViewInfo. Pipeline types not listed here are built with only
        // the event type and screen name.
        switch (eventType) {
            case View:
            case Touch:
            case KeyActionDone:
            case Dialog:
                if (eventInfo.getViewInfo() == null) {
                    LOG.log('w', "View Info is null, there won't be a EventDescription associated with last User event");
                    return null;
                }
                return buildViewDescription(eventInfo);
            case PageUnload:
            case Activity:
            case Fragment:
            case StartScreenName:
                // Screen name priority: the event's own screen name, else the source class's
                // simple name. An Activity event then prefers a non-empty activity name. A
                // Fragment event always replaces the name with the first fragment tag, or with the
                // fragment name when that tag is empty. Example: a Fragment event with tags
                // ["home"] gets the screen name "home".
                final Class<?> source = eventInfo.getSourceClass();
                String screenName = eventInfo.getScreenName();
                if (null != source) {
                    builder.setViewType(labelFor(source));
                    if (TextUtils.isEmpty(screenName)) {
                        screenName = source.getSimpleName();
                    }
                }

                if (eventType == EventPipeline.Type.Activity && !TextUtils.isEmpty(eventInfo.getScreenInfo().activityName)) {
                    screenName = eventInfo.getScreenInfo().activityName;
                }

                if (eventType == EventPipeline.Type.Fragment) {
                    builder = builder.setViewType("Fragment").setFragment(true);

                    if (TextUtils.isEmpty(CollectionUtils.getFirst(eventInfo.getScreenInfo().fragmentTags))) {
                        screenName = eventInfo.getScreenInfo().getFragmentName();
                    } else {
                        screenName = CollectionUtils.getFirst(eventInfo.getScreenInfo().fragmentTags);
                    }

                }
                if (!TextUtils.isEmpty(directionText)) {
                    builder.setDirection(directionText);
                }
                // The resolved name serves as both name and screen name, and filtered names are
                // drained from the event's elements.
                builder.setName(screenName)
                        .setActivityName(eventInfo.getScreenInfo().activityName)
                        .setScreenName(screenName)
                        .setFilteredNames(drainFilteredNames(eventInfo.getViewElements()));
                break;
            case Key:
                // Hardware key events are named by the event type's display name.
                builder.setName(eventInfo.getEventType().displayName)
                        .setFilteredNames(drainFilteredNames(eventInfo.getViewElements()))
                        .setViewType("Hardware Key");
                break;
            case Web:
                final HybridInfo hybridInfo = eventInfo.getHybridInfo();
                // Web events must carry a HybridInfo; every field is copied from it.
                builder.setName(hybridInfo.getName())
                        .setViewType(hybridInfo.getType())
                        .setValue(hybridInfo.getValue())
                        .setAccessibilityLabel(hybridInfo.getAccessibilityLabel())
                        .setElementPath(hybridInfo.getElementPath())
                        .setPageUrl(hybridInfo.getPageUrl());
                break;
            case AppBackground:
                builder.setName("AppBackground")
                        .setViewType(eventInfo.getEventType().displayName);
                break;
            case Tilt:
                // The name is the text OrientationUtils gives for the device orientation.
                builder.setName(OrientationUtils.describe(eventInfo.getOrientation()))
                        .setViewType("Device");

        }
        return builder.build();
    }

    public final EventDescription buildViewDescription(EventInfo event) {
        ViewInfo viewInfo = event.getViewInfo();
        if (null == viewInfo) {
            return null;
        }
        // The center of the view's rect is used as the location only when the event has no touch
        // point.
        final Point center = ViewUtils.getCenter(viewInfo.getRect());
        EventDescription.Builder builder = EventDescription.builder();
        if(null != event.getTouchPoint()){
            builder.setLocation(event.getTouchPoint());
        }else {
            builder.setLocation(center);
        }

        final String keyOrValueText;
        final String accessibilityLabel;
        // Masked views report asterisks for both value and label, so neither getValueText nor the
        // accessibility label is read.
        if(viewInfo.isMasked()) {
            keyOrValueText = "*****";
            accessibilityLabel = "*****";
        } else {
            keyOrValueText = fallbackText(viewInfo, getValueText(viewInfo));
            accessibilityLabel = fallbackText(viewInfo, viewInfo.getAccessibilityLabel());
        }
        final int selectedIdx = viewInfo.getSelectedIndex();

        // A negative index means no selection and adds no extra.
        if (selectedIdx >= 0) {
            JsonUtils.put(builder.getExtras(), "selectedIdx", selectedIdx);
        }

        // getAndSet clears the flag, so only the first interaction after an Activity event is
        // marked. Non-interaction events skip the call and leave the flag set.
        boolean firstTap = EventType.isInteraction(event.getEventType()) && activityFlag.getAndSet(false);

        // The class name falls back to the view class's simple name, and the view id falls back to
        // "0" when there is no resource id.
        return builder.setEventType(event.getEventType())
                .setFirstInteraction(firstTap)
                .setAccessibilityLabel(accessibilityLabel)
                .setValue(keyOrValueText)
                .setViewType(labelFor(viewInfo.getViewClass()))
                .setClassName(TextUtils.isEmpty(viewInfo.getClassName()) ? viewInfo.getViewClass().getSimpleName() : viewInfo.getClassName())
                .setName(findAttributeText(viewInfo))
                .setScreenName(event.getScreenName())
                .setActivityName(event.getScreenInfo().activityName)
                .setViewId(viewInfo.getResourceId() == null ? "0" : viewInfo.getResourceId())
                .setEventData(event)
                .setEventContext(event)
                .setPath(viewInfo.getPath())
                .setDepth(viewInfo.getDepth())
                .setFilteredNames(drainFilteredNames(event.getViewElements()))
                .setContentDescription(viewInfo.getContentDescription())
                .setTag(viewInfo.getTag())
                .build();
    }

    public final String findAttributeText(ViewInfo viewInfo) {
        // Returns the first non-empty attribute in the class's list, or null if all are empty.
        // Example: a view of class EditText with an empty tag and the hint "Email" is named
        // "Email".
        for (ViewAttribute viewAttribute : attributesFor(viewInfo.getViewClass())) {
            String attributeText = readAttribute(viewInfo, viewAttribute);
            if (!TextUtils.isEmpty(attributeText)) {
                return attributeText;
            }
        }
        return null;
    }

    public final String readAttribute(ViewInfo viewInfo, ViewAttribute viewAttribute) {
        switch (viewAttribute) {
            case Text:
                // Text and content description yield nothing for masked views. Hint, id, class and
                // tag are returned even when the view is masked.
                if(viewInfo.isMasked()) {
                    return null;
                }
                return viewInfo.getText();
            case Hint:
                return viewInfo.getHint();
            case Id:
                return viewInfo.getResourceId();
            case Class:
                return viewInfo.getViewClass().getSimpleName();
            case Rect:
                // the rect is only described; the tag is what gets returned
                ViewUtils.describeRect(viewInfo.getRect());
                return viewInfo.getTag();
            case Tag:
                return viewInfo.getTag();
            case ContentDescription:
                if(viewInfo.isMasked()) {
                    return null;
                }
                return viewInfo.getContentDescription();
            default:
                return null;
        }
    }

    public final String fallbackText(ViewInfo viewInfo, String text) {
        // Example: an icon button whose text is one character the paint cannot draw reports its
        // content description instead, if it has one.
        if (isSingleCharacter(text)) {
            String contentDescription = viewInfo.getContentDescription();
            if (!TextUtils.isEmpty(contentDescription)) {
                return contentDescription;
            }
        }
        return text;
    }

    // a single character that the paint has no glyph for
    public final boolean isSingleCharacter(String text) {
        return !TextUtils.isEmpty(text) && text.trim().length() == 1 && !TextUtils2.hasGlyph(paint, text.trim());
    }

    public final String labelFor(Class<?> type) {
        // A missing or empty label falls back to the class's simple name.
        String label = CLASS_LABELS.get(type);
        return TextUtils.isEmpty(label) ? type.getSimpleName() : label;
    }

    public final List<ViewAttribute> attributesFor(Class<?> type) {
        List<ViewAttribute> list = ATTRIBUTES_BY_CLASS.get(type);
        // Classes without their own list get the shared DEFAULT_ATTRIBUTES list itself, not a
        // copy.
        return list == null ? DEFAULT_ATTRIBUTES : list;
    }

    // collects the names of non-retained elements and removes them from the given collection
    public final Collection<String> drainFilteredNames(Collection<ViewElementInfo> masked) {
        // Null or empty input returns null; otherwise the result may be empty. Removal goes
        // through the iterator, so the collection must support it, and a later call on the same
        // event no longer finds the removed elements.
        if (CollectionUtils.isEmpty(masked)) {
            return null;
        }
        Collection<String> filtered = new ArrayList<>(masked.size());
        Iterator<ViewElementInfo> iter = masked.iterator();
        while (iter.hasNext()) {
            ViewElementInfo element = iter.next();
            if (false == element.isRetained()) {
                filtered.add(element.getName());
                iter.remove();
            }
        }
        return filtered;
    }

    @Override
    public String toString() {
        return NAME;
    }

    public enum ViewAttribute {
        ContentDescription,
        Text,
        Hint,
        Id,
        Class,
        Rect,
        Tag
    }
}
