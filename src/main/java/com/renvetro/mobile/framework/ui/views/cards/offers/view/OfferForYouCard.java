/*
 * A horizontal card view that inflates an offer layout into itself, keeps references to its card,
 * text and image children, and exposes them through getters so callers can restyle or fill them
 * later. Every constructor inflates and looks up the children first. The two constructors that
 * take an AttributeSet then copy the offer, location and call-to-action texts and the two
 * drawables from XML attributes onto those children. The context-only constructor skips the
 * attribute step, so its children keep whatever the inflated layout defines.
 */
package com.renvetro.mobile.framework.ui.views.cards.offers.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.renvetro.mobile.framework.ui.AppResources;

public class OfferForYouCard extends LinearLayout {
    private CardView cardViewRoot;
    private TextView offerTextView;
    private TextView offerLocationTextView;
    private TextView offerCtaTextView;
    private ImageView imageViewOffer;
    private LinearLayout rootLinearLayout;


    public CardView getCardViewRoot() {
        return cardViewRoot;
    }

    public ImageView getImageViewOffer() {
        return imageViewOffer;
    }

    public TextView getOfferCtaTextView() {
        return offerCtaTextView;
    }

    public TextView getOfferLocationTextView() {
        return offerLocationTextView;
    }

    public TextView getOfferTextView() {
        return offerTextView;
    }

    public LinearLayout getRootLinearLayout() {
        return rootLinearLayout;
    }

    public OfferForYouCard(Context context) {
        super(context);
        initializeViews(context);
    }

    public OfferForYouCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
        // Must run after initializeViews, because it writes into the child fields that
        // initializeViews assigns; in the other order those fields would still be null.
        initAttrValuesOnViews(attrs);
    }

    public OfferForYouCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
        initAttrValuesOnViews(attrs);
    }

    private void initAttrValuesOnViews(AttributeSet attrs){
        // Both default style arguments are 0, so no default style is applied, and the defStyleAttr
        // given to the three-argument constructor is not passed on here.
        final TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(
                attrs,
                AppResources.styleable.OfferForYouCard,
                0, 0);
        try {
            // getString returns null for an attribute missing from the tag, and setText(null)
            // leaves the view showing empty text, so a missing text attribute blanks any text set
            // by the layout.
            offerCtaTextView.setText(styledAttributes.getString(AppResources.styleable.OfferForYouCard_ctaActionText));
            offerTextView.setText(styledAttributes.getString(AppResources.styleable.OfferForYouCard_offerText));
            offerLocationTextView.setText(styledAttributes.getString(AppResources.styleable.OfferForYouCard_locationtext));
            // Drawables are applied only when the attribute is present, so a missing one leaves
            // the layout's own image. The location icon goes on the start side at its intrinsic
            // size.
            if(styledAttributes.getDrawable(AppResources.styleable.OfferForYouCard_locationImageResource)!=null)
                offerLocationTextView.setCompoundDrawablesWithIntrinsicBounds(styledAttributes.getDrawable(AppResources.styleable.OfferForYouCard_locationImageResource),null,null,null);
            if(styledAttributes.getDrawable(AppResources.styleable.OfferForYouCard_imageResource)!=null)
                imageViewOffer.setImageDrawable(styledAttributes.getDrawable(AppResources.styleable.OfferForYouCard_imageResource));
        } finally {
            // Recycling sits in finally so the TypedArray is released even when one of the setters
            // throws.
            styledAttributes.recycle();
        }
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If no inflater service is returned, nothing is inflated and every findViewById below
        // returns null, leaving all six fields null.
        if (inflater != null) {
            inflater.inflate(AppResources.layout.offeraroundu, this);
        }
        cardViewRoot = findViewById(AppResources.ViewIds.rootCardLayout);
        rootLinearLayout = findViewById(AppResources.ViewIds.rootLinearLayout);
        offerTextView = findViewById(AppResources.ViewIds.textOffer);
        offerLocationTextView = findViewById(AppResources.ViewIds.textlocation);
        offerCtaTextView = findViewById(AppResources.ViewIds.offerCTA);
        imageViewOffer = findViewById(AppResources.ViewIds.imageViewCard);
    }
}
