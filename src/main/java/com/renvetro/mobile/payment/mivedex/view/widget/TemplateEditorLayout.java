/*
 * Holds a crop editor screen that shows a bitmap inside a cropper view and reports the result to
 * one listener object. The five-argument constructor inflates the binding, fills labels and images
 * from the content data, wires the buttons and applies accessibility settings, in that order.
 * Callers then set the template view and bitmap and call setupCropper, whose layout callback sizes
 * the crop area from the cropper's measured size and loads the bitmap. Pressing done reads the
 * crop shape back from the cropper, crops accordingly and passes the bitmap to the done listener.
 */
package com.renvetro.mobile.payment.mivedex.view.widget;

import app.payment.qr.PaymentUtils;

import accessibility.AccessibilityManager2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SizeF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.overlaycropper.CutterShape;
import com.renvetro.mobile.framework.ui.overlaycropper.ImageUtils;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.databinding.FragmentTemplateEditBinding;
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData;

public class TemplateEditorLayout extends RelativeLayout {

    /**
     * Both are read only inside the cropper's layout callback, so they must be set before
     * setupCropper's first layout pass runs.
     */
    private View templateView;
    private Bitmap bitmap = null;

    protected Context context;

    /**
     * Pushed into the cropper params on each layout callback; onDoneClicked reads the shape back
     * from those params rather than from this field.
     */
    private CutterShape cutterShape;


    /**
     * All three hold the same object, the cancel listener passed to the constructor, cast to each
     * interface.
     */
    private DoneListener doneListener;
    private CancelListener cancelListener;
    private AdjustListener adjustListener;


    /**
     * May be null, in which case updateAccessibility changes nothing.
     */
    private AccessibilityManager2 accessHelper;

    private FragmentTemplateEditBinding binding;

    private ShareTransactionContentData contentData;


    /**
     * This and the three-argument constructor never inflate the binding, so setupCropper,
     * invalidateCropper and the click handlers would throw on an instance built this way.
     */
    public TemplateEditorLayout(Context context) {
        this(context, null, 0);
    }

    public TemplateEditorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The cancel listener must also implement {@link DoneListener} and {@link AdjustListener}.
     *
     * @param context     for inflating content
     * @param cutterShape overlay mask shape
     */

    public TemplateEditorLayout(final Context context, CancelListener cancelListener,
                                CutterShape cutterShape, ShareTransactionContentData contentData,
                                AccessibilityManager2 accessibilityAssistContent) {

        this(context, null, 0);
        this.context = context;
        this.cutterShape = cutterShape;
        this.cancelListener = cancelListener;
        // These casts throw ClassCastException right here if the given listener does not also
        // implement DoneListener and AdjustListener.
        this.doneListener = (DoneListener) cancelListener;
        this.adjustListener = (AdjustListener) cancelListener;
        this.contentData = contentData;
        this.accessHelper = accessibilityAssistContent;

        // Attached to this layout as its child; binding must exist first because the next three
        // calls all dereference it.
        binding = FragmentTemplateEditBinding.inflate(LayoutInflater.from(context), this, true);
        bindContent(binding.getRoot());
        bindClickListeners();
        // Runs after bindContent because it copies tvAdjust's text, which bindContent sets.
        updateAccessibility();
    }

    private void bindContent(View view) {
        // The drawable is resolved by name from the content data; when that name resolves to the
        // paynow drawable, a fixed upload drawable is shown instead.
        int imgAdjust = PaymentUtils.getDrawableIdByName(view.getContext(), contentData.getImgAdjustCamera());
        if (imgAdjust == AppResources.drawable.ic_paynow) {
            binding.ivCameraAdjust.setImageDrawable(ContextCompat.getDrawable(context, AppResources.drawable.citi_upload));
        } else {
            binding.ivCameraAdjust.setImageResource(imgAdjust);
        }

        binding.ivCameraAdjust.setOnClickListener(this::onAdjustClicked);

        binding.tvAdjust.setText(contentData.getTxtAdjustHdr());
        binding.tvDragDrop.setText(contentData.getLblDragAndPinch());
        binding.btnDone.setButtonText(contentData.getLblBtnDone());
        binding.btnEditCancel.setButtonText(contentData.getLblBtnCancel());
    }

    private void bindClickListeners() {
        binding.btnEditCancel.setOnClickListener(this::onCancelClicked);
        binding.btnDone.setOnClickListener(this::onDoneClicked);
    }

    private void onCancelClicked(View v) {
        cancelListener.cancel();
    }

    private void onDoneClicked(View v) {
        // Shape comes from the cropper params filled by setupCropper's callback: CIRCLE masks the
        // crop into a circle, SQUARE and RECTANGLE pass the raw crop, and any other shape delivers
        // no callback.
        if (binding.cutterImageView.getParams().getcropShape() == CutterShape.CIRCLE) {
            Bitmap croppedBitmap = ImageUtils.getCircularBitmap(binding.cutterImageView.getCroppedBitmap());
            doneListener.onCropped(croppedBitmap);
        }

        if (binding.cutterImageView.getParams().getcropShape() == CutterShape.SQUARE || binding.cutterImageView.getParams().getcropShape() == CutterShape.RECTANGLE) {
            Bitmap croppedBitmap = binding.cutterImageView.getCroppedBitmap();
            doneListener.onCropped(croppedBitmap);
        }
        // Redraws the cropper whether or not a result was delivered.
        invalidateCropper();
    }

    private void onAdjustClicked(View v) {
        adjustListener.onAdjust();
    }

    /**
     * apply accesibility assistance to layout based on data provided by client
     */
    private void updateAccessibility() {
        AccessibilityManager2 accessibilityHelper = accessHelper;
        // Skipped entirely when no helper was given or it reports accessibility disabled.
        if (accessibilityHelper != null && accessibilityHelper.isEnabled()) {
            binding.parentTemplateLayout.setFocusable(true);
            binding.parentTemplateLayout.setContentDescription(binding.tvAdjust.getText());
            binding.ivCameraAdjust.setContentDescription(contentData.getLblBtnUpload());
            binding.tvDragDrop.setFocusable(true);
        }

    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public View getTemplateView() {
        return templateView;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setTemplateView(View templateView) {
        this.templateView = templateView;
    }

    /**
     * Sizing waits for a global layout pass so the cropper's width and height are measured;
     * RECTANGLE removes the listener after its first pass, while other shapes keep it, reapplying
     * radius and bitmap on every later layout.
     */
    public void setupCropper() {
        binding.cutterImageView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.cutterImageView.getParams().setcropShape(cutterShape);
                        if (CutterShape.RECTANGLE == cutterShape) {
                            binding.cutterImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            final SizeF fitSize = measureCropRect(templateView);
                            binding.cutterImageView.getParams().setRectHeight((int) fitSize.getHeight());
                            binding.cutterImageView.getParams().setRectWidth((int) fitSize.getWidth());
                        } else {
                            // Integer division truncates, so a template 301 px wide gives radius
                            // 150.
                            binding.cutterImageView.getParams().setCircleRadius(getTemplateView().getWidth() / 2);
                        }
                        binding.cutterImageView.setImageBitmap(bitmap);
                    }
                });
        // Only redraws now; the crop sizing happens later, when the layout callback fires.
        invalidateCropper();
    }

    public void invalidateCropper(){
        binding.cutterImageView.invalidate();
    }

    /**
     * Scales the size of the target view so that it fits inside the cropper, less the margins.
     *
     * @param targetView a view with template content
     * @return size of crop rect
     */
    private SizeF measureCropRect(final View targetView) {
        // The margin is taken off twice per axis; with a 1000x800 cropper, margin 20 and a 480x320
        // template, limits are 960x760, scales 2.0 and 2.375, so the result is 960x640.
        final float margin = context.getResources().getDimension(AppResources.dimen.template_margin);
        RectF marginRect = new RectF(margin, margin, margin, margin);
        float maxWidth = binding.cutterImageView.getWidth() - marginRect.right - marginRect.left;
        float maxHeight = binding.cutterImageView.getHeight() - marginRect.bottom - marginRect.right;
        // Using the smaller scale keeps the template's aspect ratio; float division means a
        // zero-sized template yields Infinity or NaN rather than an exception.
        float minScale = Math.min(
                maxWidth / targetView.getWidth(),
                maxHeight / targetView.getHeight());
        float scaledWidth = targetView.getWidth() * minScale;
        float scaledHeight = targetView.getHeight() * minScale;

        return new SizeF(scaledWidth, scaledHeight);
    }

    public interface DoneListener {
        void onCropped(Bitmap result);
    }

    public interface CancelListener {
        void cancel();
    }

    public interface AdjustListener {
        void onAdjust();
    }


}
