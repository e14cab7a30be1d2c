/*
 * Shows a caller-supplied view as a full-screen dialog fragment anchored to the bottom of the
 * screen. setContentView must be called before showing, because it supplies both the view that
 * onCreateView returns and the FragmentManager that show() uses. The background, window-animation
 * and page-name setters store values that onViewCreated applies to the dialog window. With
 * accessibility on, the window's decor view is hidden from accessibility services, and the content
 * view is exposed and announced after a short delay.
 */
package com.renvetro.mobile.framework.ui.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;

public class CitiDialogFragment extends DialogFragment {

    private FragmentManager fm;
    private View childView;
    /**
     * The value -1 means no custom window animation is set.
     */
    private int animeResId = -1;
    private ColorDrawable bgColorDrawable;
    private String pageName;
    /**
     * The delay, in milliseconds, before the content view is exposed to accessibility services.
     */
    private int delayTime = 200;


    public CitiDialogFragment() {
        super();
    }

    public String getPageName() {
        return pageName;
    }

    @Override
    public View getView() {
        return super.getView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so it happens here rather
        // than in onViewCreated. If childView is null, no view is created and onViewCreated is not
        // called.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return childView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        requireDialog().getWindow().setGravity(Gravity.BOTTOM);
        requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        requireDialog().getWindow().setBackgroundDrawable(bgColorDrawable);
        if (animeResId != -1)
            requireDialog().getWindow().getAttributes().windowAnimations = animeResId;

        if (AccessibilityManager.getAccessibilityEnabled()) {
            // The decor view is made unimportant first; the delayed task later makes the content
            // view important and fires a state-change event so that it is announced.
            requireDialog().getWindow().getDecorView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            if (!TextUtils.isEmpty(getPageName())) {
                requireView().setContentDescription(getPageName());
            }
            requireView().postDelayed(() -> {
                // This check skips the work if the view was destroyed before the delay elapsed.
                if (getView() != null) {
                    requireView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    requireView().sendAccessibilityEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
                }
            }, delayTime);
        }
    }

    public void setBackgroudColor(ColorDrawable colorDrawable) {
        this.bgColorDrawable = colorDrawable;
    }

    public void setContentView(FragmentManager fm, View childView) {
        this.fm = fm;
        this.childView = childView;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setWindowStyleAnimation(int id) {
        animeResId = id;
    }

    /**
     * Both show overloads rely on the FragmentManager stored by setContentView; this one shows the
     * dialog under the given tag.
     */
    public void show(String tag) {
        show(fm, tag);
    }


    /**
     * This overload shows the dialog with an empty tag.
     */
    public void show() {
        show(fm, "");
    }

}
