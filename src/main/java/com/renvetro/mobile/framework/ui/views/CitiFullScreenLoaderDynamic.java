/*
 * Shows a full-screen overlay whose status text steps through a list of messages on a timer. The
 * child image, text and spinner views are cached in onFinishInflate, so the methods that use them
 * need the view to be inflated from XML. showLoading(int, List) stores the list and image, shows
 * the overlay and starts upadte, which advances the static count every two seconds until it
 * reaches three. The other show methods only set the background, spinner visibility and front
 * position.
 */
package com.renvetro.mobile.framework.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.AppResources;

import java.util.List;

public class CitiFullScreenLoaderDynamic extends RelativeLayout {

    ImageView statusimg;
    TextView statustxt;
    ProgressBar loader;
    Context context;
    List<String> statuslist;
    /**
     * Static, so one counter is shared by every instance; once it reaches three, upadte on any
     * instance shows nothing more until setCount lowers it.
     */
    private static int count;

    public CitiFullScreenLoaderDynamic(Context context) {
        super(context);
        this.context = context;
    }

    static int getCount() {
        return count;
    }

    static void setCount(int count) {
        CitiFullScreenLoaderDynamic.count = count;
    }

    public void hideLoading() {
        setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        statustxt = ((TextView) findViewById(AppResources.ViewIds.status_txt));
        loader = ((ProgressBar) findViewById(AppResources.ViewIds.loading));
        statusimg = ((ImageView) findViewById(AppResources.ViewIds.status_img_view));
    }

    /**
     * Stores the list and image without starting upadte, so the text does not change until
     * showLoading is called.
     */
    public void setLoaderData(int imgId, List<String> list) {
        statuslist = list;
        statusimg.setImageResource(imgId);
    }

    public void showLoading(int imgId, List<String> list) {
        super.bringToFront();
        setClickable(true);
        setEnabled(true);
        setFocusable(true);
        findViewById(AppResources.ViewIds.loading).setVisibility(VISIBLE);
        this.setVisibility(VISIBLE);
        statuslist = list;
        statusimg.setImageResource(imgId);
        upadte();
    }

    public void showTransparentLoading() {
        super.bringToFront();
        setClickable(true);
        setEnabled(true);
        setFocusable(true);
        this.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        findViewById(AppResources.ViewIds.loading).setVisibility(GONE);
        this.setVisibility(VISIBLE);
    }

    // Shows the next status text every two seconds until three have been shown.
    public void upadte() {

        if (count != 3) {
            // new Handler() binds to the calling thread's Looper, so upadte must run on a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the delay ends, because another instance's pending
                    // callback may have advanced the shared count in the meantime.
                    if (getCount() >= 3) {
                        return;
                    }
                    // Example: with count 0, list entries 0, 1 and 2 appear at about 2, 4 and 6
                    // seconds, and count ends at 3. The list needs an entry at every index from
                    // the current count up to 2.
                    statustxt.setText(statuslist.get(getCount()));
                    setCount(getCount() + 1);
                    upadte();
                }
            }, 2000);
        }
    }

    public CitiFullScreenLoaderDynamic(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CitiFullScreenLoaderDynamic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void showTransparentLoading(int trnasColor) {
        super.bringToFront();
        setClickable(true);
        setEnabled(true);
        setFocusable(true);
        this.setBackgroundColor(trnasColor);
        findViewById(AppResources.ViewIds.loading).setVisibility(GONE);
        this.setVisibility(VISIBLE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showLoading(int r, int trnasColor) {
        super.bringToFront();
        setClickable(true);
        setEnabled(true);
        setFocusable(true);
        this.setBackgroundColor(trnasColor);
        ProgressBar progressBar = (ProgressBar) findViewById(AppResources.ViewIds.loading);
        progressBar.setVisibility(VISIBLE);
        Drawable ProgressBarDrawable = progressBar.getIndeterminateDrawable();
        // r is used as the filter color and is multiplied into the spinner drawable's pixels.
        ProgressBarDrawable.setColorFilter(r, PorterDuff.Mode.MULTIPLY);
        this.setVisibility(VISIBLE);
    }
}
