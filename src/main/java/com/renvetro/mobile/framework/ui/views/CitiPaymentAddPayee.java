/*
 * A compound view that inflates a rounded-corner layout with a headline and an initial text view.
 * Callers can set the headline, the initial text, a background resource for the initial text view
 * and a click listener on the inner parent layout. The XML constructors read the headline and card
 * image from a styleable set also used by the payment information view, storing them in fields
 * before the child views exist. onFinishInflate then pushes those fields into the views through
 * the public setters. The context-only constructor only inflates, so nothing is applied until a
 * caller uses the setters.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;

public class CitiPaymentAddPayee extends LinearLayout
{

    TextView headline;
    TextView initialTextView;
    RelativeLayout pntLayout;

    String headlineText;
    String initialText;
    int cardImg;
    int NORESOURCE = -1;

    public CitiPaymentAddPayee(Context context)
    {
        super(context);
        initViews();
    }

    public CitiPaymentAddPayee(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews();
    }

    public CitiPaymentAddPayee(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews();
    }

    private void initViews()
    {

        // Inflating with attachToRoot false and then calling addView makes the layout root a child
        // of this LinearLayout, so the findViewById calls below can search it.
        View view = LayoutInflater.from(getContext()).inflate(AppResources.layout.citi_layout_addnew_rounded_corner, this, false);
        addView(view);
        headline = (TextView) findViewById(AppResources.ViewIds.headline);
        initialTextView = (TextView) findViewById(AppResources.ViewIds.initialTextView);
        pntLayout = (RelativeLayout) findViewById(AppResources.ViewIds.parentLayout);

    }

    private void setAttributesToView()
    {
        setHeadlineText(headlineText);
        // initialText is never read from attributes, so on inflation it is null and this call
        // leaves the layout's own text in place.
        setinitialTextView(initialText);
        setCardImage(cardImg);
    }

    public RelativeLayout getParentLayout()
    {
        return pntLayout;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        setAttributesToView();
    }

    protected void readAttributes(Context context, AttributeSet attrs)
    {
        try
        {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, AppResources.styleable.CitiPaymentAmount, 0, 0);
            // A missing attribute becomes "", which passes the null check in setHeadlineText and
            // clears the headline to empty text.
            headlineText = (ta.getString(AppResources.styleable.CitiPaymentAmount_headlineText) == null) ? "" : ta.getString(AppResources.styleable.CitiPaymentAmount_headlineText);
            cardImg = ta.getResourceId(AppResources.styleable.CitiPaymentAmount_cardImage, NORESOURCE);
            ta.recycle();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * @param drawable background resource for the initial text view
     */
    public void setCardImage(int drawable)
    {
        // NORESOURCE is also the getResourceId default, so an absent attribute means no change and
        // the view keeps the background the layout defined.
        if (drawable != NORESOURCE)
        {
            cardImg = drawable;
            initialTextView.setBackgroundResource(drawable);
        }
    }

    /**
     * @param listener input as type of View.ClickListener
     */
    public void setClickListener(View.OnClickListener listener)
    {
        pntLayout.setOnClickListener(listener);
    }

    /**
     * @param text input the headline text using this method
     */
    public void setHeadlineText(String text)
    {
        if (text != null)
        {
            headlineText = text;
            headline.setText(headlineText);
        }
    }

    public void setinitialTextView(String text)
    {
        if (text != null)
        {
            initialText = text;
            initialTextView.setText(initialText);
        }
    }

}
