/*
 * Camera-driven input view that puts a full-size ImageSamplerView under an optional bottom panel
 * of detection buttons. setAcquisitionChallenges picks the first challenge that parses, rebuilds
 * the sampler view and applies the challenge to it, and startSampling then begins capture. Each
 * captured frame goes to the challenge handler, whose async result the subclass's
 * buildChallengeResponse turns into a response, while unmet requirements become localized hints.
 * Hints, responses and errors all reach the listener through a Handler bound to the main looper,
 * so listener callbacks run on the UI thread. The button panel's height is animated between
 * hidden, one row and all rows.
 */
package com.ts.mobile.sdk.control;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Property;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.ts.common.internal.ui.utils.image.challenge.ImageSamplingChallenge;
import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;
import com.ts.mobile.sdk.CameraInputResponse;
import futures.AsyncResult;
import logging.AppLog;
import sdkimpl.ChallengeResponse;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseCameraInputView extends RelativeLayout implements ImageSamplerView.ImageSamplerListener {
    private static final String TAG = AppLog.tag(BaseCameraInputView.class);
    /**
     * Set by setAcquisitionChallenges from the first usable challenge and null until then;
     * onSampleAcquired and subclasses read it.
     */
    private ImageSamplingChallenge challengeHandler;
    /**
     * Last response built by handleSample, kept between samples.
     */
    private CameraInputResponse response;
    /**
     * Created by setupSamplerView; the forwarding setters, onLayout and startSampling expect it to
     * exist already, which setAcquisitionChallenges ensures once a challenge is found.
     */
    private ImageSamplerView samplerView;
    /**
     * Both sizes are in pixels; one panel row takes the button height plus this margin above and
     * below.
     */
    private int detectionButtonMargin;
    private int detectionButtonHeight;
    /**
     * Created lazily by the first non-empty setDetectionButtons call.
     */
    private GridLayout buttonPanel;
    private ListenerDispatchHandler dispatcher;
    /**
     * Whether the panel was last animated open; lets setDetectionButtonsPanelShown skip repeating
     * the same animation.
     */
    private boolean panelShown;

    /**
     * Forwards each callback by posting it to its looper, so callers on any thread reach the
     * listener on that looper's thread, in posting order.
     */
    public class ListenerDispatchHandler extends Handler implements CameraInputListener {

        /**
         * Only touched on the handler's thread, because setListener2 assigns it through a posted
         * task; callbacks that run while it is null are dropped.
         */
        private CameraInputListener listener;
        /**
         * Refers to the current sampler view's hourglass and is replaced each time
         * setupSamplerView runs.
         */
        private ImageSamplerView.Hourglass hourglass;

        ListenerDispatchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void onHints(final List<String> hints) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onHints(hints);
                }
            });
        }

        @Override
        public void onResponse(final CameraInputResponse response) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onResponse(response);
                }
            });
        }

        @Override
        public void onError(final Throwable error) {
            // The hourglass is hidden at once on the calling thread, not inside the posted task.
            if (hourglass != null)
                hourglass.hide();
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.onError(error);
                }
            });
        }

        /**
         * The assignment is posted rather than done directly so it is ordered after callbacks
         * already queued.
         */
        void setListener2(final CameraInputListener listener) {
            post(new Runnable() {
                @Override
                public void run() {
                    ListenerDispatchHandler.this.listener = listener;
                }
            });
        }

        public void setHourglass(ImageSamplerView.Hourglass hourglass) {
            this.hourglass = hourglass;
        }
    }

    /**
     * Every method here is invoked on the main looper thread by ListenerDispatchHandler.
     */
    public interface CameraInputListener {
        void onHints(List<String> hints);
        void onResponse(CameraInputResponse response);
        void onError(Throwable error);
    }

    public BaseCameraInputView(Context context) {
        this(context, null);
    }

    public BaseCameraInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCameraInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Binding the dispatcher to the main looper is what puts all listener callbacks on the UI
        // thread.
        this.dispatcher = new ListenerDispatchHandler(context.getMainLooper());
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Converts 50 dp to pixels with integer division, e.g. densityDpi 480 gives 480*50/160 =
        // 150 px and 240 gives 75 px.
        this.detectionButtonHeight = metrics.densityDpi * 50 / 160;
        // The margin is a raw pixel count and is not scaled by density.
        this.detectionButtonMargin = 5;
    }

    /**
     * Turns sampler hint numbers into user-facing strings; called from onRequirementsUnfulfilled.
     */
    protected abstract List<String> localizeHints2(List<Integer> list);

    /**
     * Wraps the bytes produced by the challenge handler; an exception here reaches the listener as
     * an IllegalStateException.
     */
    protected abstract ChallengeResponse buildChallengeResponse(byte[] bArr) throws Exception;

    /**
     * Takes effect only once the posted assignment runs on the main looper.
     */
    public void setListener(CameraInputListener listener) {
        this.dispatcher.setListener2(listener);
    }

    /**
     * True selects camera direction 0 and false selects 1; like the other forwarding setters, this
     * needs the sampler view built first.
     */
    public void setUseBackCamera(boolean useBackCamera) {
        if (useBackCamera) {
            this.samplerView.setPreferredCameraDirection(0);
        } else {
            this.samplerView.setPreferredCameraDirection(1);
        }
    }

    public void setShowIndicators(boolean showIndicators) {
        this.samplerView.setShowIndicators(showIndicators);
    }

    public void setDetectionTimeout(double timeout) {
        this.samplerView.setDetectionTimeout(timeout);
    }

    public void setLiveRect(Rect rect) {
        this.samplerView.setLiveRect(rect);
    }

    /**
     * The first entry that parses and is accepted by ImageSamplingChallenge.create becomes the
     * handler and ends the loop; entries with JSON syntax errors are logged and skipped. Any other
     * exception aborts the whole call and goes to onError. On a first call with an empty list or
     * no usable entry, the handler stays null, an IllegalArgumentException is dispatched and no
     * sampler view is built.
     */
    public void setAcquisitionChallenges(List<JSONObject> challenges) {
        try {
            JsonParser parser = new JsonParser();
            for (JSONObject acq : challenges) {
                try {
                    JsonObject jsonObject = (JsonObject) parser.parse(acq.toString());
                    this.challengeHandler = ImageSamplingChallenge.create(jsonObject);
                    break;
                } catch (JsonSyntaxException e) {
                    AppLog.warnWithCause(TAG, "caught JSON exception: ", e);
                }
            }
            if (this.challengeHandler == null) {
                AppLog.error(TAG, "Failed to find challenge");
                this.dispatcher.onError(new IllegalArgumentException("failed to find challenge"));
                return;
            }
        } catch (Throwable t) {
            AppLog.warn(TAG, "caught challenge exception: " + t.getMessage());
            this.dispatcher.onError(t);
            return;
        }
        // Reached only with a handler set: the sampler view is rebuilt first, then configured by
        // the challenge.
        setupSamplerView();
        this.challengeHandler.applyTo(this.samplerView);
    }

    /**
     * Removes any earlier sampler view so only one stays attached, registers this view as its
     * listener and points the dispatcher at the new hourglass.
     */
    protected void setupSamplerView() {
        if (null != this.samplerView) {
            removeView(this.samplerView);
        }
        this.samplerView = new ImageSamplerView(getContext());
        this.samplerView.setSamplerListener(this);
        this.dispatcher.setHourglass(this.samplerView.getHourglass());
        addView(this.samplerView);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The sampler view always fills the whole view
        samplerView.layout(0, 0, right - left, bottom - top);
    }

    public void setAcquisitionEnabled(boolean enabled) {
        this.samplerView.setAcquisitionEnabled(enabled);
    }

    /**
     * Capture failures are not thrown to the caller; they are logged and passed to the listener's
     * onError.
     */
    public void startSampling() {
        try {
            this.samplerView.startCapture();
        } catch (Throwable t) {
            AppLog.error(TAG, "caught sampling exception: " + t.getMessage());
            this.dispatcher.onError(t);
        }
    }

    /**
     * Called by the sampler view for each captured frame; the challenge handler decides
     * asynchronously whether the frame yields an acquisition.
     */
    @Override
    public void onSampleAcquired(ImageSamplerView.ImageSamplerFrame frame, Map<String, Object> params) {

        this.challengeHandler.acquire(frame, params).addCallback(new AsyncResult.Callback<byte[]>() {

            @Override
            public void onFailure(Throwable throwable) {
                AppLog.error(TAG, " sampling rejected: " + throwable.getMessage());
                // The rejection is wrapped, so the listener sees an IllegalArgumentException with
                // the original cause.
                dispatcher.onError(new IllegalArgumentException(" sampling rejected", throwable));
            }

            @Override
            public void onComplete(byte[] acquisition) {
                AppLog.debug(TAG, "sampling completed");
                handleSample(acquisition);
            }
        });
    }

    /**
     * Hint numbers from the sampler are localized by the subclass before being queued for the
     * listener.
     */
    @Override
    public void onRequirementsUnfulfilled(List<Integer> hintNumbers) {
        List<String> hints = localizeHints2(hintNumbers);
        this.dispatcher.onHints(hints);
    }

    /**
     * Stores the built response in the response field and queues it for onResponse; an exception
     * from buildChallengeResponse is queued for onError as an IllegalStateException.
     */
    protected void handleSample(byte[] sample) {
        try {
            this.response = buildChallengeResponse(sample);
        } catch (Exception e) {
            this.dispatcher.onError(new IllegalStateException("failed to build challenge response", e));
        }
        this.dispatcher.onResponse(this.response);
    }

    /**
     * Gives subclasses the active challenge while they build a response; it is null before a
     * challenge is set.
     */
    protected ImageSamplingChallenge getChallengeHandler() {
        return this.challengeHandler;
    }

    /**
     * Returns the dispatcher itself, so callbacks invoked on it are posted to the main looper just
     * like sampler-driven ones.
     */
    public ListenerDispatchHandler getListener() {
        return this.dispatcher;
    }

    /**
     * Lets ObjectAnimator drive a view's height by reading the laid-out height and writing the
     * layout-params height.
     */
    private static class HeightProperty extends Property<View, Integer> {
        public HeightProperty() {
            super(Integer.class, "height");
        }

        @Override
        public Integer get(View object) {
            return object.getHeight();
        }

        @Override
        public void set(View object, Integer value) {
            object.getLayoutParams().height = value;
            // Reassigning the same params requests a new layout so the changed height shows.
            object.setLayoutParams(object.getLayoutParams());
        }
    }

    public int getDetectionButtonHeight() {
        return detectionButtonHeight;
    }

    /**
     * Read when buttons are created and when the panel height is animated; buttons already created
     * keep the height they were given.
     */
    public void setDetectionButtonHeight(int heightInPixels) {
        detectionButtonHeight = heightInPixels;
    }

    public int getDetectionButtonMargin() {
        return detectionButtonMargin;
    }

    public void setDetectionButtonMargin(int marginInPixels) {
        detectionButtonMargin = marginInPixels;
    }

    /**
     * An empty array empties and hides an existing panel, or does nothing if there is none.
     * Otherwise the panel is created if needed, refilled and shown. A single button fills the row,
     * while two or more use the expandable grid.
     */
    public void setDetectionButtons(View[] detectionButtons) {
        if (detectionButtons.length == 0) {
            if (buttonPanel != null) {
                buttonPanel.removeAllViews();
                setDetectionButtonsPanelShown(false);
            }
            return;
        }

        if (buttonPanel == null) {
            createButtonPanel();
        }
        buttonPanel.removeAllViews();

        if (detectionButtons.length == 1)
            setSingleDetectionButton(detectionButtons[0]);
        else
            setMultipleDetectionButtons(detectionButtons);

        setDetectionButtonsPanelShown(true);
    }

    /**
     * Expects setDetectionButtons to have created the panel. It returns at once when the state is
     * unchanged, so repeat calls do not restart the animation. Opening animates over 500 ms to one
     * row, button height plus top and bottom margins, e.g. 150 + 2*5 = 160 px; closing animates to
     * 0.
     */
    public void setDetectionButtonsPanelShown(boolean shown) {
        if (shown == panelShown)
            return;

        panelShown = shown;
        ObjectAnimator anim;
        int newHeight;
        if (!shown) {
            newHeight = 0;
            anim = ObjectAnimator.ofInt(buttonPanel, new HeightProperty(), newHeight);
            anim.setDuration(500);
            anim.start();
        }
        else {
            int newheightInPixels = getDetectionButtonHeight() + 2 * getDetectionButtonMargin();
            anim = ObjectAnimator.ofInt(buttonPanel, new HeightProperty(), newheightInPixels);
            anim.setDuration(500);
            anim.start();
        }
    }

    /**
     * A lone button spans the panel width, with the margin on all four sides.
     */
    private void setSingleDetectionButton(View button) {
        GridLayout.LayoutParams buttonLayoutParams = new GridLayout.LayoutParams();
        buttonLayoutParams.setGravity(Gravity.FILL_HORIZONTAL);
        buttonLayoutParams.setMargins(detectionButtonMargin, detectionButtonMargin, detectionButtonMargin, detectionButtonMargin);
        buttonPanel.addView(button, buttonLayoutParams);
    }

    /**
     * Mostly opaque black panel pinned to the bottom, stretched between the left and right edges;
     * those two rules override the zero width.
     */
    private void createButtonPanel() {
        buttonPanel = new GridLayout(getContext());
        buttonPanel.setBackgroundColor(Color.argb(0xdc, 0x0, 0x0, 0x0));
        LayoutParams panelLayoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        panelLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        panelLayoutParams.addRule(ALIGN_PARENT_LEFT);
        panelLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        addView(buttonPanel, panelLayoutParams);
    }

    /**
     * Row 0 holds the first button on the left and a "More..." button on the right, and each
     * further button gets its own row spanning both columns; e.g. three buttons fill rows 0, 1 and
     * 2. Opening the panel gives it one row's height, so later rows stay hidden until "More..."
     * expands it.
     */
    private void setMultipleDetectionButtons(View[] detectionButtons) {
        GridLayout.Spec columnSpec0 = GridLayout.spec(0, GridLayout.FILL);
        GridLayout.Spec rowSpec0 = GridLayout.spec(0);
        GridLayout.LayoutParams buttonLayoutParams = new GridLayout.LayoutParams(rowSpec0, columnSpec0);
        buttonLayoutParams.setMargins(detectionButtonMargin, detectionButtonMargin, detectionButtonMargin, detectionButtonMargin);
        buttonLayoutParams.setGravity(Gravity.LEFT);
        buttonPanel.addView(detectionButtons[0], buttonLayoutParams);
        GridLayout.Spec columnSpec1 = GridLayout.spec(1, GridLayout.FILL);
        buttonLayoutParams = new GridLayout.LayoutParams(rowSpec0, columnSpec1);
        buttonLayoutParams.setMargins(detectionButtonMargin, detectionButtonMargin, detectionButtonMargin, detectionButtonMargin);
        buttonLayoutParams.setGravity(Gravity.RIGHT);
        Button moreButton = createHintButton("More...");
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animatePanelHeight();
            }
        });
        buttonPanel.addView(moreButton, buttonLayoutParams);
        GridLayout.Spec columnSpec2 = GridLayout.spec(0, 2, GridLayout.FILL);
        for (int index = 1; index < detectionButtons.length; index++) {
            GridLayout.Spec rowSpecN = GridLayout.spec(index);
            buttonLayoutParams = new GridLayout.LayoutParams(rowSpecN, columnSpec2);
            buttonLayoutParams.setMargins(detectionButtonMargin, detectionButtonMargin, detectionButtonMargin, detectionButtonMargin);
            buttonLayoutParams.setGravity(Gravity.FILL_HORIZONTAL);
            buttonPanel.addView(detectionButtons[index], buttonLayoutParams);
        }
    }

    /**
     * Transparent button with white text, sized to the detection button height current at
     * creation.
     */
    protected Button createHintButton(String text) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setBackground(null);
        button.setTextColor(Color.WHITE);
        button.setHeight(detectionButtonHeight);
        return button;
    }

    /**
     * Grows the panel to fit every grid row: rows times (button height plus two margins), e.g. 3
     * rows with 150 px buttons and 5 px margins give 3*160 = 480 px. panelShown stays true, so a
     * later setDetectionButtonsPanelShown(true) does not shrink the panel back.
     */
    private void animatePanelHeight() {
        int newHeight = detectionButtonHeight * buttonPanel.getRowCount() + buttonPanel.getRowCount() * 2 * detectionButtonMargin;
        ObjectAnimator anim = ObjectAnimator.ofInt(buttonPanel, new HeightProperty(), newHeight);
        anim.setDuration(500);
        anim.start();
    }
}
