/*
 * Corrects touch coordinates and the recorded render resolution before later processing, based on
 * the kind of window on top of the view stack and on the plugin layout. Touches in dialogs and
 * floating windows are shifted by the offset between the top view and the touched view, and
 * touches in popups are moved from popup-local to screen coordinates. For events flagged as
 * processed whose plugin reports isFPlugin, the bounds of the plugin's "F-Plugin_Activity" view
 * replace the root's visible bounds, and touch points are rescaled between the two sizes. Every
 * adjustment changes the event's Point objects in place.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.context.ContextKind;
import com.soltefen.mobile.context.ViewStackManager;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes;
import com.soltefen.mobile.event.process.plugin.PluginViewData;
import com.soltefen.mobile.event.process.plugin.PluginViewManager;
import com.soltefen.mobile.event.touch.TouchEvent;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceInfo;
import com.soltefen.mobile.view.ViewUtils;

public class PluginTouchAdjuster extends EventProcessor {

    public final static Logger2 logger = LoggerFactory.getLogger(PluginTouchAdjuster.class);
    public final ViewStackManager viewContext;

    public PluginTouchAdjuster(ComponentRegistry registry) {
        super(registry);
        // The registry component is cast directly, so it must be a ViewStackManager.
        viewContext = (ViewStackManager) registry.getComponent(2);
    }

    @Override
    public ProcessResult process2(ProcessEventTypes.Type type, EventInfo evInfo, AnimationSegmentTracker segmentContext) {
        if (ProcessEventTypes.Type.Debug == type) {
            // Debug events skip every adjustment, including the render size update.
            return ProcessResult.Processed;
        }

        View root = viewContext.getTopView();
        ContextKind.ContextType contextType = viewContext.getContextType();
        // dialogs, floating windows and popups need their touch coordinates adjusted

        if (ProcessEventTypes.Type.Touch == type) {
            switch (contextType) {
                case FloatingWindow:
                case Dialog:
                    adjustForDialog(evInfo, root);
                    break;
                case Popup:
                    adjustForPopup(evInfo);
                    break;
                default:
                    break;
            }
        }
        PluginViewManager plugin = evInfo.getPlugin();
        // Because of short-circuit evaluation, isFPlugin is called only when the event is flagged
        // as processed.
        boolean isDynamicPlugin = evInfo.isProcessed() && plugin.isFPlugin();
        Rect visibleBounds = ViewUtils.getVisibleBounds(root);
        Rect pluginActivityBounds = isDynamicPlugin ? getActivityBounds(plugin) : null;
        final DeviceInfo deviceInfo = evInfo.getModelDetails();
        // Without plugin activity bounds, the render size comes from the root's visible bounds.
        if (pluginActivityBounds == null) {
            pluginActivityBounds = visibleBounds;
        }
        updateRenderSize(deviceInfo, pluginActivityBounds);
        if (isDynamicPlugin && ProcessEventTypes.Type.Touch == type) {
            adjustForPluginBounds(evInfo, visibleBounds, pluginActivityBounds);
        }
        return ProcessResult.Processed;
    }

    public final int scaleValue(int val, int factor, int newFactor) {
        // Float division keeps the ratio exact before rounding: val 100 with factor 1080 and
        // newFactor 540 gives round(2.0 * 100) = 200.
        return Math.round((factor / (float) newFactor) * val);
    }

    public final Rect getActivityBounds(PluginViewManager plugin) {
        Rect bounds = null;
        PluginViewData activityPluginView = plugin.findPluginDataByType("F-Plugin_Activity");
        if (activityPluginView != null) {
            bounds = activityPluginView.getBounds();
        }
        return bounds;
    }

    /**
     * Shifts p in place by the move of the top-left corner: with old bounds at (0, 0) and new
     * bounds at (100, 200), (10, 20) becomes (110, 220); the sizes of the bounds are ignored.
     */
    public final void adjustPoint(Point p, Rect oldBounds, Rect newBounds) {
        int x = p.x + (newBounds.left - oldBounds.left);
        int y = p.y + (newBounds.top - oldBounds.top);

        logger.log('d', "Adjusting touch location from (%d, %d) to (%d, %d)", p.x, p.y, x, y);

        p.x = x;
        p.y = y;
    }

    public final void adjustForPopup(EventInfo eventInfo) {
        View root = eventInfo.getView();
        if (root == null) {
            logger.log('w', "Root view for popup window is null!");
            return;
        }

        // The popup's visible top-left corner becomes the event's screen point and is added to the
        // anchor, turning (5, 5) in a popup at (300, 400) into (305, 405).
        Rect visibleBounds = ViewUtils.getVisibleBounds(root);
        Point screenPoint = new Point(visibleBounds.left, visibleBounds.top);

        eventInfo.setScreenPoint(screenPoint);
        Point anchorPoint = eventInfo.getAnchorPoint();
        anchorPoint.x = screenPoint.x + anchorPoint.x;
        anchorPoint.y = screenPoint.y + anchorPoint.y;
    }

    public final void adjustForPluginBounds(EventInfo eventInfo, Rect visibleActivity, Rect activityPluginBound) {
        // Empty bounds are skipped, which also keeps the scale divisor above zero.
        if (visibleActivity.isEmpty() || activityPluginBound.isEmpty()) {
            return;
        }

        logger.log('d', "Adjusting ActivityPod visibleBounds Width:%d, Height:%d)", visibleActivity.width(), visibleActivity.height());
        logger.log('d', "Adjusting pluginViewPos visibleBounds Width:%d, Height:%d)", activityPluginBound.width(), activityPluginBound.height());
        Point anchorPoint = eventInfo.getAnchorPoint();
        // Each axis is scaled by the visible size divided by the plugin size.
        int x = scaleValue(anchorPoint.x, visibleActivity.width(), activityPluginBound.width());
        int y = scaleValue(anchorPoint.y, visibleActivity.height(), activityPluginBound.height());
        logger.log('d', "Adjusting touch location from (%d, %d) to (%d, %d)", anchorPoint.x, anchorPoint.y, x, y);

        anchorPoint.x = x;
        anchorPoint.y = y;

        Point firstLocation = eventInfo.getTouchEvent().getFirstLocation();
        // the first location may be the same object as the anchor point, which is already adjusted
        if (firstLocation != anchorPoint) {
            x = scaleValue(firstLocation.x, visibleActivity.width(), activityPluginBound.width());
            y = scaleValue(firstLocation.y, visibleActivity.height(), activityPluginBound.height());
            logger.log('d', "Adjusting getFirstLocation from (%d, %d) to (%d, %d)", firstLocation.x, firstLocation.y, x, y);
            firstLocation.x = x;
            firstLocation.y = y;
        }
    }

    public final void adjustForDialog(EventInfo eventInfo, View root) {
        View view = eventInfo.getView();
        if (view == null) {
            return;
        }
        // The top view's bounds are the old reference and the touched view's bounds are the new
        // one.
        Rect bodyBounds = ViewUtils.getVisibleBounds(root);
        Rect screenRect = ViewUtils.getVisibleBounds(view);

        Point anchorPoint = eventInfo.getAnchorPoint();
        adjustPoint(anchorPoint, bodyBounds, screenRect);

        if (EventType.isGesture(eventInfo.getEventAction())) {
            TouchEvent multiTouch = eventInfo.getTouchEvent();
            TouchEvent targetMultiTouch = eventInfo.getTargetTouch();
            // Pointer 0 of the touch event is left alone while every pointer of the target touch
            // is shifted; the target touch is indexed up to the pointer count of the touch event.
            for (int i = 0; i < multiTouch.getPointerCount(); i++) {
                Point p = multiTouch.getPoint(i);
                Point ptarget = targetMultiTouch.getPoint(i);
                if (i > 0) {
                    adjustPoint(p, bodyBounds, screenRect);
                }
                adjustPoint(ptarget, bodyBounds, screenRect);
            }
        }
    }

    public final void updateRenderSize(DeviceInfo deviceInfo, Rect bounds) {
        // Empty bounds leave the previously set render resolution untouched.
        if (bounds.isEmpty()) {
            logger.log('e', "Cant update render size root view is null");
        } else {
            deviceInfo.setRenderResolution(bounds.width(), bounds.height());
        }
    }
}
