package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;

/**
 * This class is responsible for creation of custom layout for CitiSelectableItem
 * <p>
 * Features: - ImageView - Title - Description
 */
public class CitiSelectableItem extends FrameLayout
{
    private ImageView imageViewLogo;
    private TextView textViewTitle;
    private TextView textViewSubTitle;
    private ImageView imageViewCheckBox;

    private int drawableLogo;

    private String textTitle;

    private String textSubTitle;

    private boolean isSubTitleVisible;

    private boolean isChecked;

    private boolean isVisible;

    /**
     * CitiSelectableItem class Constructor Method
     */
    public CitiSelectableItem(Context context)
    {
        super(context);
        initViews();
    }

    /**
     * CitiSelectableItem class Constructor Method
     * AttributeSet attrs
     */
    public CitiSelectableItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Views are inflated before attributes are read. handleAttributes only fills fields, and
        // triggerSetters applies them in onFinishInflate.
        initViews();
        handleAttributes(context, attrs);
    }

    /**
     * CitiSelectableItem class Constructor Method
     * AttributeSet attrs, deStyleAttr
     */
    public CitiSelectableItem(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
        handleAttributes(context, attrs);
    }

    /**
     * This Method initialises views
     */
    private void initViews()
    {
        View view = LayoutInflater.from(getContext()).inflate(AppResources.layout.selectable_item_layout, this, false);
        addView(view);
        imageViewLogo = findViewById(AppResources.ViewIds.itemLogo);
        textViewTitle = findViewById(AppResources.ViewIds.itemTitle);
        textViewSubTitle = findViewById(AppResources.ViewIds.itemSubTitle);
        imageViewCheckBox = findViewById(AppResources.ViewIds.itemCheckbox);
    }

    /**
     * This Method Call Setters for triggering
     */
    private void triggerSetters()
    {
        // Order matters: setTextSubTitle must run before setSubTitleVisible, which checks
        // textSubTitle for emptiness.
        setDrawableLogo(drawableLogo);
        setTextTitle(textTitle);
        setTextSubTitle(textSubTitle);
        setChecked(isChecked);
        setVisible(isVisible);
        setSubTitleVisible(isSubTitleVisible);
    }

    /**
     * This method is used to handle Attributes of the view.
     *
     * @param attrs {AttributeSet Attributes}
     */
    protected void handleAttributes(Context context, AttributeSet attrs)
    {

        try
        {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, AppResources.styleable.CitiSelectableItem, 0, 0);

            // Falls back to the platform help icon when no logo attribute is given, so
            // setDrawableLogo always gets a valid id from XML.
            drawableLogo = typedArray.getResourceId(
                    AppResources.styleable.CitiSelectableItem_itemLogo,
                    android.R.drawable.ic_menu_help);

            textTitle = typedArray.getString(
                    AppResources.styleable.CitiSelectableItem_itemTitle) == null ?
                    "" : typedArray.getString(AppResources.styleable.CitiSelectableItem_itemTitle) ;

            textSubTitle = typedArray.getString(
                    AppResources.styleable.CitiSelectableItem_itemSubTitle) == null ?
                    "" : typedArray.getString(AppResources.styleable.CitiSelectableItem_itemSubTitle);

            // Defaults: with no attributes, the subtitle is hidden, the check image is shown and
            // the item is visible.
            isSubTitleVisible = typedArray.getBoolean(
                    AppResources.styleable.CitiSelectableItem_itemSubTitleIsVisible, false);

            isChecked = typedArray.getBoolean(AppResources.styleable.CitiSelectableItem_itemIsChecked, true);

            isVisible = typedArray.getBoolean(AppResources.styleable.CitiSelectableItem_itemIsVisible, true);

            typedArray.recycle();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        triggerSetters();
    }

    /**
     * Measures exactly like FrameLayout.
     */
    @Override
    protected void onMeasure(int i, int i1)
    {
        super.onMeasure(i, i1);
    }


    /**
     * This Method is used for setting value for Checkbox
     *
     * @param isChecked boolean value for isChecked Property
     */
    public void setChecked(boolean isChecked)
    {
        this.isChecked = isChecked;
        // The checked state only shows or hides the check image; nothing else on the item changes.
        imageViewCheckBox.setVisibility(isChecked ? VISIBLE : GONE);
    }

    /**
     * This Method is used for setting value for Logo
     *
     * @param drawableLogo reference value for Logo
     */
    public void setDrawableLogo(int drawableLogo)
    {
        this.drawableLogo = drawableLogo;
        imageViewLogo.setImageResource(drawableLogo);
    }

    /**
     * This Method is used for setting value for ItemSubTitle
     *
     * @param itemSubTitle String value for ItemSubTitle
     */
    public void setItemSubTitle(String itemSubTitle)
    {
        setTextSubTitle(itemSubTitle);
    }

    /**
     * This Method is used for setting value for Title
     *
     * @param itemTitle String value for Title
     */
    public void setItemTitle(String itemTitle)
    {
        setTextTitle(itemTitle);
    }

    /**
     * This Method is used for setting value for SubTitle visibility
     *
     * @param isVisible boolean value for visibility of SubTitle
     */
    public void setSubTitleVisible(boolean isVisible)
    {
        // A null or empty subtitle
        // is always hidden, but the requested visibility is still stored.
        this.isSubTitleVisible = isVisible;
        // Setting visibility when textSubtitle is empty.
        if(textSubTitle == null || textSubTitle.isEmpty())
        {
            textViewSubTitle.setVisibility(GONE);
        }
        else
        {
            textViewSubTitle.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * This Method is used for setting value for textSubTitle
     *
     * @param textSubTitle String value for textSubTitle Property
     */
    public void setTextSubTitle(String textSubTitle)
    {
        // Visibility is not re-evaluated here. After going from empty to non-empty text, call
        // setSubTitleVisible again or the subtitle stays hidden.
        this.textSubTitle = textSubTitle;
        textViewSubTitle.setText(textSubTitle);
    }

    /**
     * This Method is used for setting value for textTitle
     *
     * @param textTitle String value for textTitle Property
     */
    public void setTextTitle(String textTitle)
    {
        this.textTitle = textTitle;
        textViewTitle.setText(textTitle);
    }

    /**
     * This Method is used for setting value for CitiSelectableItem visibility
     *
     * @param isVisible boolean value for visibility of the whole item
     */
    public void setVisible(boolean isVisible)
    {
        this.isVisible = isVisible;
        // GONE rather than INVISIBLE, so a hidden item takes no layout space.
        setVisibility(isVisible ? VISIBLE : GONE);
    }
}
