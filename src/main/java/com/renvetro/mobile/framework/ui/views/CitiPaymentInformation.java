/*
 * A compound view that shows a headline, a subline, a card image and an overdue pill that appears
 * only when it has text, with a click listener settable on an inner linear layout. The XML
 * constructors read the texts and card image id from a styleable set shared with the add-payee
 * view, storing them in fields before the children exist. onFinishInflate then applies them
 * through the setters. With the context-only constructor, nothing is applied until a caller uses
 * the setters, and the pill stays hidden.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;

public class CitiPaymentInformation extends LinearLayout
{

    TextView headline;
    TextView subline;
    TextView overDuePill;
    ImageView cardImage;
    LinearLayout lnrLayout;

    String headlineText;
    String sublineText;
    String overDueText;
    int cardImg;
    int NORESOURCE = -1;

    public CitiPaymentInformation(Context context)
    {
        super(context);
        initViews();
    }

    public CitiPaymentInformation(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews();
    }

    public CitiPaymentInformation(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews();
    }

    private void initViews()
    {

        View view = LayoutInflater.from(getContext()).inflate(AppResources.layout.citi_payment_information_layout, this, false);
        addView(view);
        headline = (TextView) findViewById(AppResources.ViewIds.headline);
        subline = (TextView) findViewById(AppResources.ViewIds.subline);
        overDuePill = (TextView) findViewById(AppResources.ViewIds.overdueblocked);
        // The pill starts hidden; only setOverDueText with non-empty text reveals it, so an empty
        // pill is not shown.
        overDuePill.setVisibility(GONE);
        cardImage = (ImageView) findViewById(AppResources.ViewIds.img_card);
        lnrLayout = (LinearLayout) findViewById(AppResources.ViewIds.linearLayout);
    }

    private void setAttributesToView()
    {
        setHeadlineText(headlineText);
        setSublineText(sublineText);
        setOverDueText(overDueText);
        setCardImage(cardImg);
    }

    public LinearLayout getParentLayout()
    {
        return lnrLayout;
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
            headlineText = (ta.getString(AppResources.styleable.CitiPaymentAmount_headlineText) == null) ? "" : ta.getString(AppResources.styleable.CitiPaymentAmount_headlineText);
            sublineText = (ta.getString(AppResources.styleable.CitiPaymentAmount_sublineText) == null) ? "" : ta.getString(AppResources.styleable.CitiPaymentAmount_sublineText);
            // A missing overdue attribute becomes "", which setOverDueText treats the same as no
            // pill.
            overDueText = (ta.getString(AppResources.styleable.CitiPaymentAmount_oveDueText) == null) ? "" : ta.getString(AppResources.styleable.CitiPaymentAmount_oveDueText);
            cardImg = ta.getResourceId(AppResources.styleable.CitiPaymentAmount_cardImage, NORESOURCE);
            ta.recycle();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * @param drawable image resource shown in the card image view
     */
    public void setCardImage(int drawable)
    {
        // NORESOURCE means no image was given, so the layout's own image is kept.
        if (drawable != NORESOURCE)
        {
            cardImg = drawable;
            cardImage.setImageResource(drawable);
        }
    }

    /**
     * @param listener input as type of View.ClickListener
     */
    public void setClickListener(View.OnClickListener listener)
    {
        // lnrLayout is also the view returned by getParentLayout, so a listener set here and one
        // set through that reference replace each other.
        lnrLayout.setOnClickListener(listener);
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
    public void setOverDueText(String text)
    {
        // Unlike the other setters, empty text is treated like null here, and both hide the pill:
        // "" from attributes gives GONE, while "Overdue" shows the pill with that text.
        if (text != null && !text.isEmpty())
        {
            overDueText = text;
            overDuePill.setVisibility(VISIBLE);
            overDuePill.setText(overDueText);
        }
        else
        {
            // The stored overDueText is left unchanged when the pill is hidden.
            overDuePill.setVisibility(GONE);
        }
    }

    /**
     * @param text input the subline text using this method
     */
    public void setSublineText(String text)
    {
        // Unlike the pill, an empty subline is still set, which clears the text view; only null is
        // ignored.
        if (text != null)
        {
            sublineText = text;
            subline.setText(sublineText);
        }
    }

}
