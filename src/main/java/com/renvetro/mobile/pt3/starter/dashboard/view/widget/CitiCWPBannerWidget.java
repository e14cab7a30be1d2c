/*
 * Puts a banner layout into this RelativeLayout, sets a fixed unlock icon and forwards "view all"
 * clicks to an RxJava Consumer that the caller supplies. Callers push text, button label and
 * separator visibility in through the setters after construction, and each setter relies on its
 * view having been found in the inflated layout. The click listener can be set at any time,
 * because the click handler reads the field only when a click happens.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.widget;

import io.reactivex.rxjava3.functions.Consumer;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvetro.mobile.pt3.R;

/**
 * Banner with an unlock icon, HTML deals text, a "view all" button and a top separator. The
 * constructor binds the fields, and onFinishInflate binds them again after XML inflation.
 */
public class CitiCWPBannerWidget extends RelativeLayout {

    private TextView exclusiveDeals;
    private ImageView icon;
    private Consumer<Boolean> viewAllListener;
    private TextView viewAllButton;
    private View separator;

    public CitiCWPBannerWidget(Context context) {
        this(context, null);
    }

    public CitiCWPBannerWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CitiCWPBannerWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.widget_citi_badged, this);
        bindViews();
    }

    private void bindViews() {
        exclusiveDeals = findViewById(R.id.exclusive_deals_offer);
        viewAllButton = findViewById(R.id.viewAll);
        icon = findViewById(R.id.badge_icon);
        separator = findViewById(R.id.topSeparator);

        // setOnClickListener replaces any earlier listener, so running bindViews a second time
        // still leaves one handler on the button.
        this.viewAllButton.setOnClickListener(this::onViewAllClicked);
        applyIcon();
    }

    private void applyIcon() {
        icon.setImageResource(R.drawable.ic_cwp_unlock);
    }

    /**
     * Always passes true. Before a listener is set, the call throws NullPointerException, which
     * the Exception catch swallows, so the click does nothing. Checked exceptions that the
     * Consumer may declare are swallowed too, and only Throwables that are not Exceptions, such as
     * Errors, are rethrown wrapped in RuntimeException.
     */
    private void onViewAllClicked(View view) {
        try {
            viewAllListener.accept(true);
        } catch (Exception e) {
            // errors from the listener are ignored
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Parses the string as HTML, so markup shows as styled spans rather than as literal tags.
     */
    public void setExclusiveDealsText(String text) {
        exclusiveDeals.setText(Html.fromHtml(text));
    }

    public void setViewAllOnClickListener(Consumer<Boolean> listener) {
        this.viewAllListener = listener;

    }

    public void setViewAllText(String text) {
        this.viewAllButton.setText(text);
    }

    /**
     * Takes one of View's VISIBLE, INVISIBLE or GONE constants and applies it to the top separator
     * only.
     */
    public void setViewSeparateVisibility(int visibility){
        separator.setVisibility(visibility);
    }

}
