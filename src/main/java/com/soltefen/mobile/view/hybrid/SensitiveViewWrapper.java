/*
 * Wraps a view in a FrameLayout subclass that draws its children normally but skips them on a
 * MaskingCanvas. wrapView swaps the view for a wrapper inside its parent on the main thread, and
 * drawChild does the skipping.
 */
package com.soltefen.mobile.view.hybrid;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.soltefen.mobile.SdkCore;
import com.soltefen.mobile.event.process.handlers.MaskingCanvas;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;

public class SensitiveViewWrapper extends FrameLayout {

    public static final Logger2 logger = LoggerFactory.getLogger(SdkCore.class);

    public SensitiveViewWrapper(Context context) {
        super(context);
    }

    public SensitiveViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SensitiveViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void wrapView(View view) {
        if(view == null){
            return ;
        }
        try{
            // Wrappers, views that are already wrapped and detached views are left alone, so
            // repeated calls wrap a view at most once.
            if(view instanceof SensitiveViewWrapper || view.getParent() == null || view.getParent() instanceof SensitiveViewWrapper){
                return;
            }
            // The reparenting is posted to the main thread, and the parent is read again inside
            // because it may change before the post runs.
            new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        ViewParent parent = view.getParent();
                        if (!(parent instanceof ViewGroup) || parent instanceof SensitiveViewWrapper) {
                            return;
                        }
                        ViewGroup viewGroup = (ViewGroup) parent;
                        viewGroup.removeView(view);
                        SensitiveViewWrapper viewWrapper = new SensitiveViewWrapper(view.getContext());
                        // The wrapper takes over the view's layout params; addView without an
                        // index then appends it after the parent's existing children.
                        viewWrapper.setLayoutParams(view.getLayoutParams());
                        viewWrapper.addView(view);

                        viewGroup.addView(viewWrapper);
                    } catch (Exception e) {
                        logger.e('e', "Failed wrapView view doesn't have parent", e);
                    }
            });
        }catch(Exception e){
            logger.e('e', "Failed wrapView view doesn't have parent or SDK not initialized", e);
        }
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Children are not drawn onto a masking canvas
        if(canvas instanceof MaskingCanvas){
            // Skipping super means no child pixels reach the masking canvas, while ordinary
            // canvases still draw the children.
            return true;
        }
        return super.drawChild(canvas, child, drawingTime);
    }
}
