package com.soltefen.mobile.event.process.handlers;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import app.session4.ApplicationProvider;
import app.session4.ViewClassifier;

import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.context.ViewStackManager;
import com.soltefen.mobile.context.window.WindowInfo;
import com.soltefen.mobile.event.process.handlers.plugins.PluginViewProvider;
import com.soltefen.mobile.event.process.plugin.PluginViewData;
import com.soltefen.mobile.event.touch.TouchEvent2;
import com.soltefen.mobile.external.plugins.engines.BaseExternalEngine;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.factory.DeviceInfoProvider;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.utils.ActionFilter;
import com.soltefen.mobile.utils.CollectionUtils;
import com.soltefen.mobile.utils.PixelCopyHelper;
import com.soltefen.mobile.utils.callbacks.Callback2;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Records Flutter-drawn content. It finds the Flutter view in the window stack, copies its render
 * surface into a bitmap and pairs that bitmap with the tree the plugin engine reports. As a
 * FeatureSource, it reads the masking-verification flag in load.
 */
public class FlutterPluginRecorder implements PluginViewProvider, FeatureSource {


    public static final Logger2 logger = LoggerFactory.getLogger(FlutterPluginRecorder.class);

    /**
     * Pixels per dp for the application's display, computed once. applyDimension(DIP, 1, metrics)
     * yields the density factor, so 2.0 means 1 dp is 2 px.
     */
    public final float density;


    public final ComponentRegistry contextService;
    public final PixelCopyHelper settings;

    /**
     * Created on the first recordFlutterTree call, not in the constructor. It is handed to every
     * PixelCopy request issued after that.
     */
    public Handler mainHandler;

    public final ViewStackManager windowManager;
    public final ActionFilter pluginUtils;

    /**
     * Base for callbacks passed to requestExternalTree. The result map is the tree reported for
     * the Flutter view.
     */
    public abstract static class FlutterTreeCallback implements Callback2<Map<String, Object>> {

        public View renderedView;


    }

    /**
     * Set from "verifyFlutterMasking" in load, false when absent. When true, recordFlutterTree
     * fetches the tree before the capture so it can be compared with the one fetched after.
     */
    public boolean maskingEnabled = false;

    /**
     * False whenever no engine is connected.
     */
    public boolean isContextReady(Context context) {
        return getEngine().canRecord(context);
    }

    /**
     * Fallback when no engine is registered. Every check answers false and every lookup answers
     * null, each logging an error. Because of it, callers of getEngine never need a null check.
     */
    public static final ViewClassifier disconnectedEngine = new ViewClassifier() {
        @Override
        public boolean isRecordable(View view) {
            logger.log('e', "Error, checking frame Rendered failed, F-Plugin Engine not connected");
            return false;
        }

        @Override
        public boolean isSensitive(View view) {
            logger.log('e', "Error, checking F-View failed, F-Plugin Engine not connected");
            return false;
        }

        @Override
        public boolean canRecord(Context context) {
            logger.log('e', "Error, checking F-Screen failed, F-Plugin Engine not connected");
            return false;
        }

        @Override
        public BaseExternalEngine getEngine(View view) {
            logger.log('e', "Error, couldn't fetch External-Fplugin-Engine, F-Plugin Engine not connected!");
            return null;
        }

        @Override
        public View findViewAt(Map<String, Object> m, float x, float y) {
            logger.log('e', "Error, couldn't fetch NativePluginView, F-Plugin Engine not connected!");

            return null;
        }
    };

    /**
     * A view counts as Flutter only when the engine's isSensitive answers true, so never while
     * disconnected.
     */
    public boolean isFlutterView(final View v) {
        return getEngine().isSensitive(v);
    }

    /**
     * Never returns null. It is resolved on every call instead of being cached, so an engine
     * registered after construction is still picked up.
     */
    public final ViewClassifier getEngine() {
        final ViewClassifier engine = (ViewClassifier) contextService.getComponent(34);
        return engine == null ? disconnectedEngine : engine;
    }

    /**
     * The other components are looked up once here. Only the engine is resolved per call.
     */
    public FlutterPluginRecorder(final ComponentRegistry contextService) {
        this.contextService = contextService;
        this.settings = (PixelCopyHelper) contextService.getComponent(30);
        this.windowManager = (ViewStackManager) contextService.getComponent(2);

        Context context=ApplicationProvider.getCurrentApplication();

        DisplayMetrics metrics = DeviceInfoProvider.getContextDisplayMetrics(context);
        this.density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                metrics);
        this.pluginUtils = ActionFilter.getInstance();
    }

    /**
     * Asks the plugin engine about the given flutter View; no RenderSurface is resolved from it.
     *
     * @param view the flutter View root
     * @return always null
     */
    public View findRenderSurface(final View view) {
        View rv = null;
        if (view == null) {
            logger.log('e', "Passed F-Plugin-View is NULL cannot retrieve RenderSurface");
        } else {
            // The returned engine is discarded. With no engine connected, this call only logs.
            getEngine().getEngine(view);
        }

        return rv;
    }

    public boolean isFrameRendered(View flutterRoot) {
        return getEngine().isRecordable(flutterRoot);
    }

    /**
     * Resolves the render surface of the Flutter view found in the window stack.
     *
     * @return the render surface, or null
     */
    public View getRenderSurface() {
        // findFlutterView may return null, and findRenderSurface then logs and returns null.
        return findRenderSurface(findFlutterView());
    }

    /**
     * Only these two types can be captured. captureBitmap copies a SurfaceView through PixelCopy
     * and a TextureView through getBitmap. Null matches neither and yields false.
     */
    public boolean isSurfaceLike(View flutterRenderView) {
        return flutterRenderView instanceof SurfaceView
                || flutterRenderView instanceof TextureView;
    }

    /**
     * Checks the first child view of each window in the stack and returns the first one
     * the plugin engine reports as a Flutter view.
     *
     * @return the Flutter view if found or null if not found.
     */
    public View findFlutterView() {

        // Windows are scanned in the order getFocusableElements returns them. Only the first child
        // of each is tested, and windows without children are skipped.
        for (WindowInfo wi : windowManager.getFocusableElements()) {
            List<View> children = wi.getChildViews();
            if (!CollectionUtils.isEmpty(children)) {
                View candidate = children.get(0);
                if (isFlutterView(candidate)) {
                    return candidate;
                }
            }
        }
        return null;
    }

    @Override
    public View extractSynthView(PluginViewData viewData) {

        Map<String, Object> attrs = viewData.getTreeMap();
        return getEngine().findViewAt(attrs, density, density);
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.FLUTTER_FEATURES;
    }

    /**
     * Since Math.round(v) is floor(v + 0.5), this equals floor(value * multiplier) + 1. Example:
     * 10 * 2.0 gives 21, and 10.3 * 2.0 = 20.6 also gives 21. The product is cast to float first.
     */
    public static int roundHalfUp(double value, float multiplier) {
        return Math.round((float) (value * multiplier + 0.5));
    }

    /**
     * Same identity, so this equals floor(value * multiplier). Example: 10 * 2.0 and 10.3 * 2.0
     * both give 20.
     */
    public static int roundHalfDown(double value, float multiplier) {
        return Math.round((float) (value * multiplier - 0.5));
    }

    /**
     * Left and top are floored, while right and bottom are floored plus one. This covers every
     * pixel the scaled box touches. Example: x = 10, width = 20 at 2.0 gives left 20 and right 61,
     * a width of 41 px instead of 40.
     */
    public static Rect scaledRect(double x, double y, double width,
                           double height, float xMultiplier, float yMultiplier) {
        return new Rect(
                roundHalfDown(x, xMultiplier),
                roundHalfDown(y, yMultiplier),
                roundHalfUp(x + width, xMultiplier),
                roundHalfUp(y + height, yMultiplier)
        );
    }

    public Rect scaleRect(double x, double y, double width, double height) {
        return scaledRect(x, y, width, height, density, density);
    }

    /**
     * treeHash is the hash code of the Flutter view the tree was fetched for, not of the map. The
     * root view is held weakly so this data does not keep it alive.
     */
    public static final class FlutterTreeData {
        public final int treeHash;
        public final Map<String, Object> treeMap;
        public WeakReference<View> viewRef;

        public FlutterTreeData(final int treeHash, final Map<String, Object> treeMap, View treeRoot) {
            this.treeHash = treeHash;
            this.treeMap = treeMap;
            viewRef = treeRoot == null ? null : new WeakReference<>(treeRoot);
        }

        public View getView() {
            // Null when built without a root or once the root has been collected.
            return viewRef == null ? null : viewRef.get();
        }
    }

    public View buildFlutterRoot(Map<String, Object> root, View flutterView) {
        getEngine().getEngine(flutterView);
        View rv = null;
        return rv;
    }

    /**
     * Request a snapshot of the RenderSurfaceView by {@link android.view.PixelCopy},
     * the result is delivered through the main thread Handler.
     *
     * @param surface SurfaceView that Flutter code is rendering on.
     * @param bitmap  The bitmap to copy the surface into.
     */
    @TargetApi(24)
    public final void copySurfaceViewPixels(final SurfaceView surface,
                                      final Bitmap bitmap,
                                      final Callback2<Void> callback) {
        settings.request(surface, bitmap, copyResult -> {
            String copyResultString = settings.describeResult(copyResult);

            // Any code other than SUCCESS becomes a failure whose exception carries the code and
            // its description. On success the exception is null. A null callback drops the result.
            boolean captureSuccessful = (copyResult == PixelCopy.SUCCESS);

            Exception ex = captureSuccessful ? null : new Exception(String.format(Locale.getDefault(), "Error, PixelCopy  failed with resultCode: %d, message: %s ", copyResult, copyResultString));
            if (callback != null) {
                callback.onResult(null, captureSuccessful, ex);
            }
        }, mainHandler);

    }

    /**
     * Synchronous, so the callback runs before this returns. TextureView.getBitmap returns null
     * when its surface is not available, and that is treated as failure.
     */
    public final void copyTextureViewBitmap(final TextureView surface,
                                       final Bitmap bitmap,
                                       final Callback2<Void> callback) {
        boolean captureSuccessful = surface.getBitmap(bitmap) != null;
        Exception ex = captureSuccessful ? null : new Exception(String.format(Locale.getDefault(), "Error retrieving Bitmap from TextureViews Surface!"));
        if (callback != null) {
            callback.onResult(null, captureSuccessful, ex);
        }
    }

    @Override
    public void load(Configuration2 configuration) {
        // An absent or unreadable value leaves verification off.
        maskingEnabled = this.pluginUtils.getBoolean(configuration.get("verifyFlutterMasking"), false);

    }

    /** The engine is looked up but no tree is requested from it, so the callback always receives a failure. */
    public void requestExternalTree(final View flutterView,
                                    final TouchEvent2 touchEvent,
                                    final FlutterTreeCallback treeCallback) {
        getEngine().getEngine(flutterView);
        reportError(touchEvent, "F-Plugin external platform engine was not set", treeCallback);
    }

    /**
     * Reported, with no tree data, when the tree fetched after the capture differs from the one
     * fetched before it. In that case the bitmap may not match the tree.
     */
    public static final class TreeChangedException extends Exception {
        public TreeChangedException() {
        }

        @Override
        public String getMessage() {
            return "Returned Flutter tree is changed during drawing the bitmap";
        }
    }

    /**
     * The capture runs first and the tree is fetched after it. A non-null startTree1 must equal
     * the second tree (Map.equals), otherwise the callback gets TreeChangedException. A null
     * startTree1 skips the comparison. Exceptions thrown while starting the capture are reported
     * as errors.
     */
    public final void recordTreeWithSurface(PaintHandler.BitmapDrawer bitmapDrawer, View flutterView,
                                       View renderSurface,
                                       final TouchEvent2 touchEvent,
                                       final Callback2<FlutterTreeData> treeCallback,
                                       final Map<String, Object> startTree1) {
        try {
            captureBitmap(bitmapDrawer, renderSurface, (nothing, captureSuccess, exception2) -> {
                if (!captureSuccess) {
                    reportFailure(touchEvent, exception2, treeCallback);
                } else {
                    requestExternalTree(flutterView, touchEvent, new FlutterTreeCallback() {
                        @Override
                        public void onResult(Map<String, Object> startTree2, boolean treeSuccess, Exception exception) {

                            if (!treeSuccess) {
                                reportFetchError(FlutterPluginRecorder.this, touchEvent, treeCallback, exception);
                            } else if (startTree1 != null && !startTree1.equals(startTree2)) {
                                if (touchEvent != null) {
                                    touchEvent.report("Flutter", "Tree verification failed - trees not equal");
                                }

                                treeCallback.onResult(null, false, new TreeChangedException());
                            } else {
                                // exception2 is null here, because both copy paths pass a null
                                // exception on success.
                                deliverTree(FlutterPluginRecorder.this, flutterView, startTree2, treeCallback, exception2);
                            }
                        }
                    });
                }
            });
        } catch (Exception ex) {
            reportError(touchEvent, "Failed recording F-Plugin tree error: " + ex.getMessage(), treeCallback);
        }
    }

    public final void deliverTreeWithError(View flutterView, Map<String, Object> treeMap, final Callback2<FlutterTreeData> treeCallback, Exception ex) {
        // The data holds no view reference. The result is reported as successful even when ex is
        // non-null, and ex is passed through as-is.
        FlutterTreeData data = new FlutterTreeData(flutterView.hashCode(), treeMap, null);

        if (treeCallback != null) {
            treeCallback.onResult(data, true, ex);
        }
    }

    /**
     * Captures the RenderSurface bitmap; when masking verification is enabled the tree is
     * requested before the capture and compared with the one requested after it.
     *
     * @param bitmapDrawer provides the bitmap the RenderSurface is copied into
     * @param flutterView  {@link View} root of F-Plugin drawn ViewTree
     * @param touchEvent   {@link TouchEvent2} that triggers the recording of the F-Plugin tree
     * @param treeCallback {@link Callback2} receiving the result
     */
    public void recordFlutterTree(PaintHandler.BitmapDrawer bitmapDrawer, final View flutterView,
                                  final TouchEvent2 touchEvent, final Callback2<FlutterTreeData> treeCallback) {

        // Must exist before the capture below issues any PixelCopy request.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        try {
            View renderSurface = getRenderSurface();
            // Also catches a null surface, so recording stops here when no Flutter view or surface
            // is resolved.
            if (!isSurfaceLike(renderSurface)) {
                reportError(touchEvent, "Failed recording F-Plugin, unknown RenderSurface : ", treeCallback);
            } else {
                if (maskingEnabled) {
                    requestExternalTree(flutterView, touchEvent, new FlutterTreeCallback() {
                        @Override
                        public void onResult(Map<String, Object> map, boolean success, Exception exception) {
                            if (!success) {
                                reportFetchError(FlutterPluginRecorder.this, touchEvent, treeCallback, exception);
                            } else {
                                recordTreeWithSurface(bitmapDrawer, flutterView, renderedView, touchEvent, treeCallback, map);
                            }
                        }
                    });

                } else {
                    recordTreeWithSurface(bitmapDrawer, flutterView, renderSurface, touchEvent, treeCallback, null);

                }
            }
        } catch (Exception ex) {
            reportError(touchEvent, "Failed recording F-Plugin tree error: " + ex.getMessage(), treeCallback);
        }

    }

    /**
     * A null exception yields a null message.
     */
    public final void reportFailure(TouchEvent2 touchEvent, Exception ex, final Callback2<FlutterTreeData> treeCallback) {
        reportError(touchEvent, ex == null ? null : ex.getMessage(), treeCallback);
    }

    public final void reportRenderTreeFailure(TouchEvent2 touchEvent, final Callback2<FlutterTreeData> treeCallback, Exception ex) {
        reportError(touchEvent, String.format("Fetching RenderTree for draw F-Plugin-Surface failed, recording RenderSurface skipped! ExceptionMessage: %s ", ex == null ? "ExceptionNull" : ex.getMessage()), treeCallback);
    }

    /**
     * The message goes to the touch event under "Flutter" and to the callback as a failure with no
     * data. Either receiver may be null.
     */
    public final void reportError(TouchEvent2 touchEvent, String exceptionMessage, Callback2<?> treeCallback) {
        Exception ex = new Exception(exceptionMessage);

        if (touchEvent != null) {
            touchEvent.report("Flutter", exceptionMessage);
        }
        if (treeCallback != null) {
            treeCallback.onResult(null, false, ex);
        }
    }

    /** Always reports failure to the callback, since requestExternalTree does not request a tree from the engine. */
    public void fetchFlutterTree(final View flutterView, final TouchEvent2 touchEvent, final Callback2<FlutterTreeData> treeCallback) {
        requestExternalTree(flutterView, touchEvent, new FlutterTreeCallback() {
            @Override
            public void onResult(final Map<String, Object> startTree, boolean success, Exception ex) {
                if (!success) {
                    String message = ex == null ? "ExceptionNull" : ex.getMessage();
                    reportError(touchEvent, String.format(
                            "Fetching F-PluginTreeMap for CorrespondingNativeTree failed, skipping creating F-PluginViewRoot! ExceptionMessage: %s ", message), treeCallback);

                } else {
                    View flutterViewRoot = buildFlutterRoot(startTree, flutterView);

                    FlutterTreeData treeData = new FlutterTreeData(flutterView.hashCode(), startTree, flutterViewRoot);
                    if (treeCallback != null) {
                        treeCallback.onResult(treeData, true, null);
                    }
                }
            }
        });
    }


    /**
     * The bitmap comes from bitmapDrawer. A surface of neither type never calls copyResessult.
     */
    @TargetApi(24)
    public final void captureBitmap(final PaintHandler.BitmapDrawer bitmapDrawer,
                               final View renderSurface,
                               final Callback2<Void> copyResessult) throws Exception {

        bitmapDrawer.drawBitmap(tempBitmap -> {
                if (renderSurface instanceof SurfaceView) {
                    copySurfaceViewPixels((SurfaceView) renderSurface, tempBitmap, copyResessult);
                }
                if (renderSurface instanceof TextureView) {
                    copyTextureViewBitmap((TextureView) renderSurface, tempBitmap, copyResessult);
                }
        });

    }



    /**
     * Static forwarders give lambdas and TreeVerificationCallback access to instance methods.
     */
    public static void deliverTree(FlutterPluginRecorder flutterHandler, View flutterView, Map<String, Object> startTree, Callback2<FlutterTreeData> treeCallback, Exception exception) {
        flutterHandler.deliverTreeWithError(flutterView, startTree, treeCallback, exception);
    }

    public static void continueRecording(FlutterPluginRecorder flutterHandler, PaintHandler.BitmapDrawer bitmapDrawer, View flutterView, View renderedView, TouchEvent2 touchEvent, Callback2<FlutterTreeData> treeCallback, Map<String, Object> map) {
        flutterHandler.recordTreeWithSurface(bitmapDrawer, flutterView, renderedView, touchEvent, treeCallback, map);
    }

    public static void reportFetchError(FlutterPluginRecorder flutterPluginRecorder, TouchEvent2 touchEvent, Callback2<FlutterTreeData> treeCallback, Exception e) {
        flutterPluginRecorder.reportRenderTreeFailure(touchEvent, treeCallback, e);
    }

    public static Logger2 getLogger() {
        return logger;
    }

    public static void reportError(FlutterPluginRecorder recorderComponent, TouchEvent2 touchEvent, String message, Callback2 callback2) {
        recorderComponent.reportError(touchEvent, message, callback2);
    }
}
