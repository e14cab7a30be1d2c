/*
 * Shows a caller-supplied view as a dialog anchored to the bottom of the screen, optionally filled
 * with a title, a primary text and a horizontally paging carousel of offers. Callers store the
 * view and fragment manager with setContentView and the texts and offers with
 * CreateCitiSliderDialogFragment. They may also set a background and animation, and then call
 * show. onCreateView binds the stored data into the stored view and returns it. onActivityCreated
 * then sizes the window and applies the background and animation.
 */
package com.renvetro.mobile.framework.ui.views;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.views.dashboard.adapters.OffsetItemDecoration;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.CUOffersAdapter;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.model.CUOffersModel;

import java.util.List;

public class CitiSliderDialogFragment extends DialogFragment {

    /**
     * -1 means no window animation is set.
     */
    private int animeResId = -1;
    private View childView;
    private FragmentManager fm;
    private ColorDrawable bgColorDrawable;
    /**
     * Background resource id; when non-zero it replaces bgColorDrawable on the window.
     */
    private int drawableResource;
    private String titleText;
    private String primarytxtview;
    private TextView titleTextView;
    private TextView primaryTextView;
    private RecyclerView imgRecyclerview;
    private LinearLayout imgLyt;
    List<CUOffersModel> paymentImageArrayList;

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Screen height in dp, divided by 0.4 (that is, multiplied by 2.5) and used as a pixel
        // height: 1920px at density 3 gives 640dp and a 1600px window. This setLayout replaces the
        // full-height one above.
        float dpHeight = metrics.heightPixels / metrics.density;
        int dia_ht = (int) (dpHeight / 0.4);
        getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, dia_ht);
        getDialog().getWindow().setBackgroundDrawable(bgColorDrawable);
        // Applied after the colour drawable, so the resource wins when both are set.
        if (drawableResource != 0)
            getDialog().getWindow().setBackgroundDrawableResource(
                    drawableResource);
        // Only a value other than -1 is written to the window attributes.
        if (animeResId != -1)
            getDialog().getWindow().getAttributes().windowAnimations = animeResId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflater and container are not used; the view given to setContentView is bound and
        // returned as is, so setContentView must run before show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        bindViewData(childView);
        return childView;
    }

    public void setBackgroudColor(ColorDrawable color) {
        this.bgColorDrawable = color;
    }

    public void setBackgroudColorResources(int color) {
        this.drawableResource = color;
    }

    /**
     * Must be called before either show method, since both pass the stored fm.
     */
    public void setContentView(FragmentManager fm, View view) {
        childView = view;
        this.fm = fm;
    }

    public void setWindowStyleAnimation(int resId) {
        this.animeResId = resId;
    }

    public void show(String tag) {
        this.show(fm, tag);
    }

    public void show() {
        this.show(fm,"");
    }

    /**
     * Stores the data bound on the next onCreateView, so it must run before show to take effect.
     */
    public void CreateCitiSliderDialogFragment(String titleText, String primarytxtview, List<CUOffersModel> paymentImageArrayList) {
        this.titleText = titleText;
        this.primarytxtview = primarytxtview;
        this.paymentImageArrayList = paymentImageArrayList;
    }

    @Override
    public View getView() {
        return super.getView();
    }

    private void bindViewData(View view) {
        if (view != null) {
            imgRecyclerview = (RecyclerView) view.findViewById(AppResources.ViewIds.imgRecylerview);
            imgLyt = (LinearLayout) view.findViewById(AppResources.ViewIds.imgLyt);

            // The title and primary text views are looked up and made visible only when their text
            // is non-empty; otherwise they keep the layout's visibility.
            if (titleText != null && !titleText.isEmpty()) {
                titleTextView = (TextView) view.findViewById(AppResources.ViewIds.titleTextView);
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(titleText);
            }
            if (primarytxtview != null && !primarytxtview.isEmpty()) {
                primaryTextView = (TextView) view.findViewById(AppResources.ViewIds.primaryTextView);
                primaryTextView.setVisibility(View.VISIBLE);
                primaryTextView.setText(primarytxtview);
            }

            // The carousel is set up whenever a list is given, even an empty one.
            if (paymentImageArrayList != null) {
                // PagerSnapHelper makes each fling settle on one item.
                SnapHelper snapHelper = new PagerSnapHelper();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                imgRecyclerview.setLayoutManager(linearLayoutManager);

                DisplayMetrics metrics = getResources().getDisplayMetrics();
                float dpHeight = metrics.heightPixels / metrics.density;
                // The same screen dp height divided by 0.6: 640dp gives 1066px for the carousel
                // height.
                int dia_ht = (int) (dpHeight / 0.6);
                imgRecyclerview.getLayoutParams().height = dia_ht;

                CUOffersAdapter adapter = new CUOffersAdapter(getActivity(), paymentImageArrayList, null);

                imgRecyclerview.setAdapter(adapter);
                // With nested scrolling off, the list does not hand its scrolling to a scrolling
                // parent.
                imgRecyclerview.setNestedScrollingEnabled(false);
                snapHelper.attachToRecyclerView(imgRecyclerview);
                imgRecyclerview.addItemDecoration(new OffsetItemDecoration(getActivity()));
            }
        }
    }
}
