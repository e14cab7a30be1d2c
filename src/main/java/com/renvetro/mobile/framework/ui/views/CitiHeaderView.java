/*
 * Provides a header bar that reads its icons, texts, colors and flags from XML attributes, picks
 * one of several header layouts from which left, right, center and secondary-left elements are
 * set, and inflates that layout as a child of this frame. The constructors must call
 * readAttributes before initViews, because the layout choice is computed from the fields it fills.
 * After XML inflation, onFinishInflate replays the stored values through the public setters so the
 * cached child views show them. Callers can later change texts, icons, colors, click listeners and
 * spoken descriptions through the setters, most of which swallow exceptions. While
 * AccessibilityManager reports accessibility as enabled, extra steps hide absent parts from screen
 * readers and build one spoken description on the title container.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;

public class CitiHeaderView extends FrameLayout {

    /**
     * Drawable resource IDs read from XML. 0 means the element is absent, and both the layout key
     * and focusCheck rely on that.
     */
    private int headerRightActionIconID ;
    private int headerLeftActionIconID ;
    private int headerCenterIconID ;
    /**
     * readAttributes turns a missing text attribute into an empty string, so the isEmpty checks in
     * the layout key and focusCheck can run on these texts.
     */
    private String headerLeftActionText ;
    private String headerRightActionText ;
    private String headerTitleText ;
    private String headerSubTitleText ;
    /**
     * Falls back to colorPrimaryDark for text and colorPrimary for icons when the attribute is
     * absent.
     */
    private int headerTextColor ;
    private int headerIconColor ;
    private boolean isDropDownRequired = false ;
    /**
     * When false, setHeaderIconColor ignores every color it is given, including the one replayed
     * from XML.
     */
    private boolean changeIconColor = true;

    /**
     * Child views looked up from the inflated layout. Any of them is null when the chosen layout
     * lacks that ID, so most setters check for null or catch exceptions.
     */
    private TextView headerTitleTextView ;
    private TextView headerSubTitleTextView ;
    private TextView headerRightActionTextView ;
    private TextView headerLeftActionTextView ;
    private ImageView headerLeftActionIcon ;
    private ImageView headerRightActionIcon ;
    private ImageView headerCenterIcon ;
    private ImageView headerDropDownActionIcon ;
    private ImageView headerLeftActionSecIcon ;
    private LinearLayout headerRightActionIconLL ;
    private LinearLayout headerLeftActionIconLL ;
    private LinearLayout headerLeftActionTextViewLL ;
    private LinearLayout headerRightActionTextViewLL ;
    private View seperator ;
    private LinearLayout headerLeftActionSecIconLL;
    private LinearLayout centerSecLL;
    /**
     * Role word appended to the spoken header description and attached to the action views. No XML
     * attribute sets it; only setButtonRoleText does.
     */
    private String buttonRoleText ;
    private int headerLeftActionSecIconID ;
    /**
     * No XML attribute feeds this ID, so it stays 0 unless setChatIconID is called.
     */
    private int chatIconID ;
    private ImageView chatIcon;
    private TableLayout tableLL ;
    /**
     * Code-only constructor: it reads no attributes and inflates no layout, so every view field
     * stays null until a view setter supplies one.
     */
    public CitiHeaderView(Context context) {
        super(context);
    }

    /**
     * Attributes are read first because initViews chooses the layout from the icon IDs and texts
     * they fill in.
     */
    public CitiHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
        initViews();
    }

    public CitiHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        readAttributes(context, attributeSet);
        initViews();
    }

    public CitiHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        readAttributes(context, attributeSet);
        initViews();
    }

    /**
     * Gives the five tappable action views the button role. It then marks as not important for
     * accessibility (2 is the platform's "no" value) each view whose icon ID is 0 or whose text is
     * empty, so screen readers skip parts the header does not use.
     */
    private void focusCheck() {
        AccessibilityManager.addAccessInfoRoleDesc(this.headerLeftActionIcon, this.buttonRoleText);
        AccessibilityManager.addAccessInfoRoleDesc(this.headerRightActionIcon, this.buttonRoleText);
        AccessibilityManager.addAccessInfoRoleDesc(this.headerLeftActionTextView, this.buttonRoleText);
        AccessibilityManager.addAccessInfoRoleDesc(this.headerRightActionTextView, this.buttonRoleText);
        AccessibilityManager.addAccessInfoRoleDesc(this.headerLeftActionSecIcon, this.buttonRoleText);
        if (this.headerRightActionIconID == 0) {
            this.headerRightActionIcon.setImportantForAccessibility(2);
        }
        if (this.headerCenterIconID == 0) {
            this.headerCenterIcon.setImportantForAccessibility(2);
        }
        if (this.headerLeftActionIconID == 0) {
            this.headerLeftActionIcon.setImportantForAccessibility(2);
        }
        if (this.headerRightActionText.isEmpty()) {
            this.headerRightActionTextView.setImportantForAccessibility(2);
        }
        if (this.headerLeftActionText.isEmpty()) {
            this.headerLeftActionTextView.setImportantForAccessibility(2);
        }
        if (this.headerLeftActionSecIconID == 0) {
            this.headerLeftActionSecIcon.setImportantForAccessibility(2);
        }
    }

    // Builds a key from the header elements that are set; used to pick the header layout.
    private String getStringMapperForHeaderLayout() {
        // Example: with only a right icon and left text set, the key is "RI" + "LT" = "RILT". The
        // pieces are appended in the fixed order RI, CI, LI, RT, LT, LSI.
        String mapper = "" ;
        mapper += this.headerRightActionIconID == 0 ? "" : "RI" ;
        mapper += this.headerCenterIconID == 0 ? "" : "CI" ;
        mapper += this.headerLeftActionIconID == 0 ? "" : "LI" ;
        mapper += this.headerRightActionText.isEmpty() ? "" : "RT";
        mapper += this.headerLeftActionText.isEmpty() ? "" : "LT";
        mapper += this.headerLeftActionSecIconID == 0 ? "" : "LSI" ;
        return mapper ;
    }

    /**
     * Resolves a theme attribute to the resource it points at. It returns 0 when the theme does
     * not set that attribute, and it recycles the TypedArray before returning.
     */
    private int getThemeBasedLogo(Context context, int id) {
        TypedArray a = context.obtainStyledAttributes(new int[]{id});
        int resId = a.getResourceId(0, 0);
        a.recycle();
        return resId;
    }


    private void initViews() {
        // Fallback: any key that is not listed below, such as an empty key or "CI" alone, inflates
        // the ri_li layout.
        int layout = AppResources.layout.layout_citi_header_ri_li ;
        // Several keys share a layout. "RI", "LI" and "RILI" all inflate ri_li, and each listed
        // key ending in "LSI" inflates ri_li_lsi; "RICILI" is the only key that selects ri_ci_li.
        switch (getStringMapperForHeaderLayout()) {
            case "RICILI" : layout = AppResources.layout.layout_citi_header_ri_ci_li ; break;
            case "RILI" : layout = AppResources.layout.layout_citi_header_ri_li ; break;
            case "RTLT" : layout = AppResources.layout.layout_citi_header_rt_lt ; break;
            case "LIRT" : layout = AppResources.layout.layout_citi_header_rt_li ; break;
            case "RTLI" : layout = AppResources.layout.layout_citi_header_rt_li ; break;
            case "LTRI" : layout = AppResources.layout.layout_citi_header_ri_lt ; break;
            case "RILT" : layout = AppResources.layout.layout_citi_header_ri_lt ; break;
            case "LTRT" : layout = AppResources.layout.layout_citi_header_rt_lt ; break;
            case "LILSI" : layout = AppResources.layout.layout_citi_header_ri_li_lsi ; break;
            case "RILILSI" : layout = AppResources.layout.layout_citi_header_ri_li_lsi ; break;
            case "LIRILSI" : layout = AppResources.layout.layout_citi_header_ri_li_lsi ; break;
            case "LSI" : layout = AppResources.layout.layout_citi_header_ri_li_lsi ; break;
            case "LI" : layout = AppResources.layout.layout_citi_header_ri_li ; break;
            case "RI" :  layout = AppResources.layout.layout_citi_header_ri_li ; break;
            case "LIRI" : layout = AppResources.layout.layout_citi_header_ri_li ; break;
            case "RT" : layout = AppResources.layout.layout_citi_header_rt_lt ; break;
            case "LT" : layout = AppResources.layout.layout_citi_header_rt_lt ; break;
        }

        // Inflated with attachToRoot false and then added explicitly, so its root becomes a child
        // of this frame. The findViewById lookups below then search that subtree, and any ID
        // missing from the chosen layout leaves its field null.
        addView(LayoutInflater.from(getContext()).inflate(layout, this, false));
        this.headerLeftActionIcon = (ImageView) findViewById(AppResources.ViewIds.headerLeftActionIcon);
        this.headerRightActionIcon = (ImageView) findViewById(AppResources.ViewIds.headerRightActionIcon);
        this.headerTitleTextView = (TextView) findViewById(AppResources.ViewIds.headerTitleTextView);
        this.headerSubTitleTextView = (TextView) findViewById(AppResources.ViewIds.headerSubTitleTextView);
        this.headerLeftActionTextView = (TextView) findViewById(AppResources.ViewIds.headerLeftActionText);
        this.headerRightActionTextView = (TextView) findViewById(AppResources.ViewIds.headerRightActionText);
        this.headerDropDownActionIcon = (ImageView) findViewById(AppResources.ViewIds.dropdown);
        this.headerCenterIcon = (ImageView) findViewById(AppResources.ViewIds.headerCenterIcon);
        this.headerRightActionIconLL = (LinearLayout) findViewById(AppResources.ViewIds.headerRightActionIconLL);
        this.headerLeftActionIconLL = (LinearLayout) findViewById(AppResources.ViewIds.headerLeftActionIconLL);
        this.headerLeftActionTextViewLL = (LinearLayout) findViewById(AppResources.ViewIds.headerLeftActionTextLL);
        this.headerRightActionTextViewLL = (LinearLayout) findViewById(AppResources.ViewIds.headerRightActionTextLL);
        this.seperator = (View) findViewById(AppResources.ViewIds.separator);
        // The chat icon is looked up only for the ri_li and ri_ci_li layouts. For every other
        // layout it stays null until setChatIconOnClickListener looks it up.
        if(layout == AppResources.layout.layout_citi_header_ri_ci_li || layout == AppResources.layout.layout_citi_header_ri_li)
            this.chatIcon = (ImageView) findViewById(AppResources.ViewIds.chatIcon);

        this.headerLeftActionSecIcon = (ImageView) findViewById(AppResources.ViewIds.headerLeftActionSecIcon);
        this.headerLeftActionSecIconLL = (LinearLayout) findViewById(AppResources.ViewIds.headerLeftActionSecIconLL);

        // Title block container. It carries the combined spoken description and, when a dropdown
        // is required, the click that announces the arrow.
        this.centerSecLL = (LinearLayout) findViewById(AppResources.ViewIds.titleViewRo);

        this.tableLL = (TableLayout) findViewById(AppResources.ViewIds.tablelyt);
    }

    /**
     * Resulting defaults: icon IDs 0, texts "", text color colorPrimaryDark, icon color
     * colorPrimary, dropdown off and icon tinting on. Any exception is printed and swallowed, so
     * fields not reached yet keep their initial values.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        try {
            Resources.Theme theme = context.getTheme();
            TypedArray attributes = theme.obtainStyledAttributes(attributeSet, AppResources.styleable.CitiHeaderView, 0, 0);
            this.headerRightActionIconID = attributes.getResourceId(AppResources.styleable.CitiHeaderView_headerRightActionIcon, 0);
            this.headerLeftActionIconID = attributes.getResourceId(AppResources.styleable.CitiHeaderView_headerLeftActionIcon, 0);
            this.headerCenterIconID = attributes.getResourceId(AppResources.styleable.CitiHeaderView_headerCenterIcon, 0);
            // getString is called twice; the first call only tests for null, so this field is
            // never null after this line runs.
            this.headerLeftActionText = attributes.getString(AppResources.styleable.CitiHeaderView_headerLeftActionText) == null ? "" : attributes.getString(AppResources.styleable.CitiHeaderView_headerLeftActionText);
            this.headerRightActionText = attributes.getString(AppResources.styleable.CitiHeaderView_headerRightActionText) == null ? "" : attributes.getString(AppResources.styleable.CitiHeaderView_headerRightActionText);
            this.headerTitleText = attributes.getString(AppResources.styleable.CitiHeaderView_headerTitleText) == null ? "" : attributes.getString(AppResources.styleable.CitiHeaderView_headerTitleText);
            this.headerSubTitleText = attributes.getString(AppResources.styleable.CitiHeaderView_headerSubTitleText) == null ? "" : attributes.getString(AppResources.styleable.CitiHeaderView_headerSubTitleText);
            this.headerTextColor = attributes.getColor(AppResources.styleable.CitiHeaderView_headerTextColor, ContextCompat.getColor(getContext(), AppResources.color.colorPrimaryDark));
            this.headerIconColor = attributes.getColor(AppResources.styleable.CitiHeaderView_headerIconColor, ContextCompat.getColor(getContext(), AppResources.color.colorPrimary));
            this.isDropDownRequired = attributes.getBoolean(AppResources.styleable.CitiHeaderView_isDropDownRequired, false);
            this.changeIconColor = attributes.getBoolean(AppResources.styleable.CitiHeaderView_changeIconColor, true);
            this.headerLeftActionSecIconID = attributes.getResourceId(AppResources.styleable.CitiHeaderView_headerLeftSecActionIcon, 0);
            if (AccessibilityManager.getAccessibilityEnabled()) {
                focusCheck();
            }
            // Returns the TypedArray to the platform pool, so it must come after the last read
            // from it.
            attributes.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Pushes each stored value into the views through its public setter, so XML-declared values
     * and later setter calls go through the same code.
     */
    private void setAttributesToView() {
        setHeaderLeftActionIconID(this.headerLeftActionIconID);
        setHeaderRightActionIconID(this.headerRightActionIconID);
        setHeaderCenterIconID(this.headerCenterIconID);
        setHeaderTitleText(this.headerTitleText);
        setHeaderSubTitleText(this.headerSubTitleText);
        setHeaderLeftActionText(this.headerLeftActionText);
        setHeaderRightActionText(this.headerRightActionText);
        // This call runs before setChangeIconColor, but it reads the changeIconColor already
        // filled by readAttributes, so the XML flag still decides whether icons are tinted.
        setHeaderIconColor(this.headerIconColor);
        setHeaderTextColor(this.headerTextColor);
        setDropDownRequired(this.isDropDownRequired);
        setChangeIconColor(this.changeIconColor);
        // Because chatIconID has no XML source, this replays 0 unless setChatIconID was called
        // earlier, and a 0 leaves the chat icon untouched.
        setChatIconID(this.chatIconID);
        setHeaderLeftActionSecIconID(this.headerLeftActionSecIconID);
        // The title container's description is built here only when a role word already exists.
        // Otherwise setButtonRoleText builds it later.
        if (AccessibilityManager.getAccessibilityEnabled()) {
            CharSequence buttonRoleText = getButtonRoleText();
            if (!TextUtils.isEmpty(buttonRoleText)) {
                setheaderRoledesc(buttonRoleText.toString());
            }
        }
    }

    /**
     * Null until setButtonRoleText is called.
     */
    public String getButtonRoleText() {
        return buttonRoleText;
    }

    public LinearLayout getCenterSecLL() {
        return this.centerSecLL;
    }

    public boolean getChangeIconColor() {
        return this.changeIconColor;
    }

    public ImageView getHeaderCenterIcon() {
        return this.headerCenterIcon;
    }

    public int getHeaderCenterIconID() {
        return this.headerCenterIconID;
    }

    public ImageView getHeaderDropDownActionIcon() {
        return this.headerDropDownActionIcon;
    }

    public int getHeaderIconColor() {
        return this.headerIconColor;
    }

    public ImageView getHeaderLeftActionIcon() {
        return this.headerLeftActionIcon;
    }

    public int getHeaderLeftActionIconID() {
        return this.headerLeftActionIconID;
    }

    public LinearLayout getHeaderLeftActionIconLL() {
        return this.headerLeftActionIconLL;
    }

    public int getHeaderLeftActionSecIconID() {
        return this.headerLeftActionSecIconID;
    }

    public LinearLayout getHeaderLeftActionSecIconLL() {
        return this.headerLeftActionSecIconLL;
    }

    public String getHeaderLeftActionText() {
        return this.headerLeftActionText;
    }

    public TextView getHeaderLeftActionTextView() {
        return this.headerLeftActionTextView;
    }

    public ImageView getHeaderRightActionIcon() {
        return this.headerRightActionIcon;
    }

    public int getHeaderRightActionIconID() {
        return this.headerRightActionIconID;
    }

    public LinearLayout getHeaderRightActionIconLL() {
        return this.headerRightActionIconLL;
    }

    public String getHeaderRightActionText() {
        return this.headerRightActionText;
    }

    public TextView getHeaderRightActionTextView() {
        return this.headerRightActionTextView;
    }

    public String getHeaderSubTitleText() {
        return this.headerSubTitleText;
    }

    public TextView getHeaderSubTitleTextView() {
        return this.headerSubTitleTextView;
    }

    public int getHeaderTextColor() {
        return this.headerTextColor;
    }

    public String getHeaderTitleText() {
        return this.headerTitleText;
    }

    public TextView getHeaderTitleTextView() {
        return this.headerTitleTextView;
    }

    public boolean isDropDownRequired() {
        return this.isDropDownRequired;
    }

    /**
     * Runs after XML inflation of this view finishes. By then the constructor has already inflated
     * the header layout, so the stored attribute values land on real child views.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setAttributesToView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The field is stored first because setheaderRoledesc appends the field, not its argument.
     */
    public void setButtonRoleText(String buttonRoleText) {
        this.buttonRoleText = buttonRoleText;
        setheaderRoledesc(buttonRoleText);
    }

    /**
     * Only swaps the reference. The description and listener already set on the old container stay
     * where they are.
     */
    public void setCenterSecLL(LinearLayout linearLayout) {
        this.centerSecLL = linearLayout;
    }

    public void setChangeIconColor(boolean changeIconColor) {
        this.changeIconColor = changeIconColor;
    }

    /**
     * The non-short-circuit & evaluates both operands. The description is set when detail is
     * non-null and accessibility is on, and an empty string is accepted.
     */
    public void setChatIconContentDesc(String detail) {
        if (detail != null & AccessibilityManager.getAccessibilityEnabled())
            this.chatIcon.setContentDescription(detail);
    }

    /**
     * The ID is stored even when the icon view is missing. A 0 ID leaves the icon's image and
     * visibility unchanged, and a non-zero ID also makes the icon visible.
     */
    public void setChatIconID(int chatIconID){
        this.chatIconID = chatIconID;
        if(this.chatIcon != null && chatIconID != 0) {
            this.chatIcon.setImageResource(chatIconID);
            this.chatIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Failures are swallowed silently, so a layout without a chat icon makes this a no-op.
     */
    public void setChatIconOnClickListener(View.OnClickListener onClickListener) {
        try {
            // Looked up lazily because initViews fetches the chat icon only for two layouts.
            if(chatIcon == null)
                chatIcon = (ImageView) findViewById(AppResources.ViewIds.chatIcon);

            if (this.chatIcon != null) {
                // After these three calls the icon is enabled and clickable, whatever its earlier
                // state.
                this.chatIcon.setClickable(false);
                this.chatIcon.setEnabled(true);
                this.chatIcon.setClickable(true);
                chatIcon.setOnClickListener(onClickListener);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The same listener is set on the arrow and on the title. Under accessibility it also goes on
     * the title container and replaces the announcing listener from setDropDownRequired, so
     * whichever of the two runs later wins. Any failure is swallowed after the earlier assignments
     * have taken effect.
     */
    public void setDropDownActionIconOnClickListener(View.OnClickListener onClickListener) {
        try {
            headerDropDownActionIcon.setOnClickListener(onClickListener);
            headerTitleTextView.setOnClickListener(onClickListener);
            if (AccessibilityManager.getAccessibilityEnabled()) {
                this.centerSecLL.setOnClickListener(onClickListener);
            }
        } catch (Exception e) {
        }
    }

    /**
     * With no arrow view, only the flag is stored.
     */
    public void setDropDownRequired(boolean isDropDownRequired) {
        this.isDropDownRequired = isDropDownRequired;
        if (this.headerDropDownActionIcon != null) {
            if (isDropDownRequired) {
                this.headerDropDownActionIcon.setVisibility(View.VISIBLE);
                if (AccessibilityManager.getAccessibilityEnabled()) {
                    // The container becomes the single accessibility node (1 means yes, 2 means
                    // no), while its table, title, subtitle and arrow are hidden. A screen reader
                    // then reads the header centre as one item.
                    this.centerSecLL.setImportantForAccessibility(1);
                    this.tableLL.setImportantForAccessibility(2);
                    this.headerSubTitleTextView.setImportantForAccessibility(2);
                    this.headerTitleTextView.setImportantForAccessibility(2);
                    this.headerDropDownActionIcon.setImportantForAccessibility(2);
                    this.centerSecLL.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View v) {
                            // The events are sent from the arrow in the order view clicked (1),
                            // view focused (8) and view selected (4), so assistive services react
                            // as if the arrow itself were tapped.
                            getDropDownIcon(CitiHeaderView.this).sendAccessibilityEvent(1);
                            getDropDownIcon(CitiHeaderView.this).sendAccessibilityEvent(8);
                            getDropDownIcon(CitiHeaderView.this).sendAccessibilityEvent(4);
                        }
                    });
                    return;
                }
                return;
            }
            // GONE also removes the arrow from layout, so it takes no space.
            this.headerDropDownActionIcon.setVisibility(View.GONE);
            if (AccessibilityManager.getAccessibilityEnabled()) {
                this.headerDropDownActionIcon.setImportantForAccessibility(2);
            }
        }
    }
    /**
     * Static helper that lets the anonymous listener reach the arrow of its enclosing header.
     */
    static ImageView getDropDownIcon(CitiHeaderView citiHeaderView) {
        return citiHeaderView.headerDropDownActionIcon;
    }

    /**
     * Unlike setHeaderCenterIconID, this replaces the view reference itself and does not add the
     * view to the layout. Under accessibility the new view is hidden from screen readers.
     */
    public void setHeaderCenterIcon(ImageView imageView) {
        this.headerCenterIcon = imageView;
        if (AccessibilityManager.getAccessibilityEnabled()) {
            this.headerCenterIcon.setImportantForAccessibility(2);
        }
    }

    public void setHeaderCenterIconID(int id) {
        try {
            // The field is assigned before the view call, so the getter reports the new ID even if
            // the view is missing and the exception is swallowed.
            this.headerCenterIconID = id;
            this.headerCenterIcon.setImageResource(this.headerCenterIconID);
        } catch (Exception e) {
        }
    }

    public void setHeaderDropDownActionIcon(ImageView imageView) {
        this.headerDropDownActionIcon = imageView;
    }

    /**
     * SRC_IN keeps each icon's shape and alpha but replaces its colors with the given color. The
     * center and chat icons are not tinted here, and the title and subtitle take their color from
     * setHeaderTextColor instead.
     */
    public void setHeaderIconColor(int color) {
        try {
            // When tinting is off, the stored color stays unchanged as well.
            if (this.changeIconColor) {
                this.headerIconColor = color;
                if (this.headerLeftActionTextView != null) {
                    this.headerLeftActionTextView.setTextColor(color);
                }
                if (this.headerRightActionTextView != null) {
                    this.headerRightActionTextView.setTextColor(this.headerIconColor);
                }
                if (this.headerLeftActionIcon != null) {
                    this.headerLeftActionIcon.setColorFilter(this.headerIconColor, PorterDuff.Mode.SRC_IN);
                }
                if (this.headerRightActionIcon != null) {
                    this.headerRightActionIcon.setColorFilter(this.headerIconColor, PorterDuff.Mode.SRC_IN);
                }
                if (this.headerDropDownActionIcon != null) {
                    this.headerDropDownActionIcon.setColorFilter(this.headerIconColor, PorterDuff.Mode.SRC_IN);
                }
                if (this.headerLeftActionSecIcon != null) {
                    this.headerLeftActionSecIcon.setColorFilter(this.headerIconColor, PorterDuff.Mode.SRC_IN);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Null or empty text is ignored. The secondary left icon gets the description only while
     * accessibility is on.
     */
    public void setHeaderLeftAction2IconDesc(String detail) {
        if (detail != null && !detail.isEmpty() && AccessibilityManager.getAccessibilityEnabled()) {
            this.headerLeftActionSecIcon.setContentDescription(detail);
        }
    }

    public void setHeaderLeftActionIcon(ImageView imageView) {
        this.headerLeftActionIcon = imageView;
    }

    /**
     * Same rule as the secondary icon: null or empty text is ignored.
     */
    public void setHeaderLeftActionIconDesc(String detail) {
        if (detail != null && !detail.isEmpty() && AccessibilityManager.getAccessibilityEnabled()) {
            this.headerLeftActionIcon.setContentDescription(detail);
        }
    }

    public void setHeaderLeftActionIconID(int id) {
        try {
            this.headerLeftActionIconID = id;
            this.headerLeftActionIcon.setImageResource(this.headerLeftActionIconID);
        } catch (Exception e) {
        }
    }

    public void setHeaderLeftActionIconLL(LinearLayout linearLayout) {
        this.headerLeftActionIconLL = linearLayout;
    }

    /**
     * The field is updated before the view, matching the other icon ID setters.
     */
    public void setHeaderLeftActionSecIconID(int id) {
        try {
            this.headerLeftActionSecIconID = id;
            this.headerLeftActionSecIcon.setImageResource(headerLeftActionSecIconID);
        } catch (Exception e) {
        }
    }

    /**
     * The text and view update do not recompute the layout key. Changing texts after construction
     * never switches which layout is inflated.
     */
    public void setHeaderLeftActionText(String text) {
        try {
            this.headerLeftActionText = text;
            this.headerLeftActionTextView.setText(headerLeftActionText);
        } catch (Exception e) {
        }
    }

    public void setHeaderLeftActionTextContentDesc(String headerLeftActionTextContentDesc) {
        if (AccessibilityManager.getAccessibilityEnabled() && headerLeftActionTextContentDesc != null) {
            this.headerLeftActionTextView.setContentDescription(headerLeftActionTextContentDesc);
        }
    }

    public void setHeaderLeftActionTextView(TextView textView) {
        this.headerLeftActionTextView = textView;
    }

    public void setHeaderRightActionIcon(ImageView imageView) {
        this.headerRightActionIcon = imageView;
    }

    public void setHeaderRightActionIconDesc(String detail) {
        // Non-short-circuit & again. Unlike the left icon, an empty string is applied here.
        if (detail != null & AccessibilityManager.getAccessibilityEnabled()) {
            this.headerRightActionIcon.setContentDescription(detail);
        }
    }

    public void setHeaderRightActionIconID(int id) {
        try {
            this.headerRightActionIconID = id;
            this.headerRightActionIcon.setImageResource(this.headerRightActionIconID);
        } catch (Exception e) {

        }
    }

    public void setHeaderRightActionText(String text) {
        try {
            this.headerRightActionText = text;
            this.headerRightActionTextView.setText(headerRightActionText);
        } catch (Exception e) {
        }
    }

    public void setHeaderRightActionTextContentDesc(String headerRightActionTextContentDesc) {
        if (AccessibilityManager.getAccessibilityEnabled() && headerRightActionTextContentDesc != null) {
            this.headerRightActionTextView.setContentDescription(headerRightActionTextContentDesc);
        }
    }

    public void setHeaderRightActionTextView(TextView textView) {
        this.headerRightActionTextView = textView;
    }

    /**
     * The subtitle is hidden first and shown only for text that is non-blank after trimming, so "
     * " keeps it gone. With no subtitle view, even the field is left unchanged, which affects the
     * text setheaderRoledesc later builds.
     */
    public void setHeaderSubTitleText(String text) {
        try {
            if (this.headerSubTitleTextView != null) {
                this.headerSubTitleText = text;
                this.headerSubTitleTextView.setVisibility(View.GONE);
                if (this.headerSubTitleText != null && !this.headerSubTitleText.trim().isEmpty()) {
                    this.headerSubTitleTextView.setVisibility(View.VISIBLE);
                    this.headerSubTitleTextView.setText(headerSubTitleText);
                    // Unit 0 is pixels, which matches getDimension, because that call returns the
                    // size16sp dimension already converted to pixels.
                    this.headerTitleTextView.setTextSize(0, getResources().getDimension(AppResources.dimen.size16sp));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHeaderSubTitleTextView(TextView headerSubTitleTextView) {
        this.headerSubTitleTextView = headerSubTitleTextView;
    }

    /**
     * The title is colored before the subtitle, so a missing subtitle view still leaves a colored
     * title when the exception is swallowed.
     */
    public void setHeaderTextColor(int headerTextColor) {
        try {
            this.headerTextColor = headerTextColor;
            this.headerTitleTextView.setTextColor(headerTextColor);
            this.headerSubTitleTextView.setTextColor(headerTextColor);
        } catch (Exception e) {
        }
    }

    public void setHeaderTitleText(String text) {
        try {
            this.headerTitleText = text;
            this.headerTitleTextView.setText(headerTitleText);
        } catch (Exception e) {
        }
    }

    /**
     * The new title view is hidden from accessibility because the title container already speaks
     * the title.
     */
    public void setHeaderTitleTextView(TextView headerTitleTextView) {
        this.headerTitleTextView = headerTitleTextView;
        if (AccessibilityManager.getAccessibilityEnabled()) {
            this.headerTitleTextView.setImportantForAccessibility(2);
        }
    }

    /**
     * With a wrapper, the icon is made non-clickable so taps on it fall through to the wrapper,
     * and the wrapper alone holds the listener. Without a wrapper, the icon itself gets the
     * listener.
     */
    public void setLeftIconOnClickListener(View.OnClickListener onClickListener) {
        try {
            if (this.headerLeftActionIconLL != null) {
                this.headerLeftActionIcon.setClickable(false);
                this.headerLeftActionIconLL.setEnabled(true);
                this.headerLeftActionIconLL.setClickable(true);
                this.headerLeftActionIconLL.setOnClickListener(onClickListener);
                return;
            }
            this.headerLeftActionIcon.setOnClickListener(onClickListener);
        } catch (Exception e) {
        }
    }

    /**
     * Same wrapper-first rule as setLeftIconOnClickListener, applied to the secondary left icon.
     */
    public void setLeftSecIconOnClickListener(View.OnClickListener onClickListener) {
        try {
            if (this.headerLeftActionSecIconLL != null) {
                this.headerLeftActionSecIcon.setClickable(false);
                this.headerLeftActionSecIconLL.setEnabled(true);
                this.headerLeftActionSecIconLL.setClickable(true);
                this.headerLeftActionSecIconLL.setOnClickListener(onClickListener);
                return;
            }
            this.headerLeftActionSecIcon.setOnClickListener(onClickListener);
        } catch (Exception e) {
        }
    }

    /**
     * Same wrapper-first rule, applied to the left action text.
     */
    public void setLeftTextOnClickListener(View.OnClickListener onClickListener) {
        try {
            if (this.headerLeftActionTextViewLL != null) {
                this.headerLeftActionTextView.setClickable(false);
                this.headerLeftActionTextViewLL.setEnabled(true);
                this.headerLeftActionTextViewLL.setClickable(true);
                this.headerLeftActionTextViewLL.setOnClickListener(onClickListener);
                return;
            }
            this.headerLeftActionTextView.setOnClickListener(onClickListener);
        } catch (Exception e) {
        }
    }

    /**
     * Same wrapper-first rule, applied to the right action icon.
     */
    public void setRightIconOnClickListener(View.OnClickListener onClickListener) {
        try {
            if (this.headerRightActionIconLL != null) {
                this.headerRightActionIcon.setClickable(false);
                this.headerRightActionIconLL.setEnabled(true);
                this.headerRightActionIconLL.setClickable(true);
                this.headerRightActionIconLL.setOnClickListener(onClickListener);
                return;
            }
            this.headerRightActionIcon.setOnClickListener(onClickListener);
        } catch (Exception e) {
        }
    }

    /**
     * Same wrapper-first rule, applied to the right action text.
     */
    public void setRightTextOnClickListener(View.OnClickListener onClickListener) {
        try {
            if (this.headerRightActionTextViewLL != null) {
                this.headerRightActionTextView.setClickable(false);
                this.headerRightActionTextViewLL.setEnabled(true);
                this.headerRightActionTextViewLL.setClickable(true);
                this.headerRightActionTextViewLL.setOnClickListener(onClickListener);
                return;
            }
            this.headerRightActionTextView.setOnClickListener(onClickListener);
        } catch (Exception e) {
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE. Layouts without a separator ignore
     * the call.
     */
    public void setViewSeperator(int visibility) {
        if (this.seperator != null) {
            this.seperator.setVisibility(visibility);
        }
    }

    /**
     * Builds the title container's spoken text from the title, subtitle and role. For example,
     * title "Accounts" with no subtitle and role "button" gives "Accounts,button". The argument
     * only chooses the branch; the role text appended comes from the buttonRoleText field.
     */
    public void setheaderRoledesc(String buttonRoleDesc) {
        String str;
        String str2;
        String str3;
        if (!TextUtils.isEmpty(headerTitleText) && TextUtils.isEmpty(headerSubTitleText) && !TextUtils.isEmpty(buttonRoleDesc)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(headerTitleText);
            stringBuilder.append(",");
            stringBuilder.append(getButtonRoleText());
            str = stringBuilder.toString();
            AccessibilityManager.addAccessInfoContentDesc(this.centerSecLL, str);
        } else if (!TextUtils.isEmpty(headerSubTitleText) && TextUtils.isEmpty(headerTitleText) && !TextUtils.isEmpty(buttonRoleDesc)) {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(headerSubTitleText);
            stringBuilder2.append(",");
            stringBuilder2.append(getButtonRoleText());
            str2 = stringBuilder2.toString();
            AccessibilityManager.addAccessInfoContentDesc(this.centerSecLL, str2);
        } else if (TextUtils.isEmpty(headerSubTitleText) || TextUtils.isEmpty(headerTitleText) || TextUtils.isEmpty(buttonRoleDesc)) {
            AccessibilityManager.addAccessInfoContentDesc(this.centerSecLL, headerSubTitleText + headerTitleText);
        } else {
            // All three are present: the subtitle and title are joined with no space, followed by
            // a comma and the role. For example, "Savings", "Accounts" and "button" give
            // "SavingsAccounts,button".
            StringBuilder stringBuilder3 = new StringBuilder();
            StringBuilder stringBuilder4 = new StringBuilder();
            stringBuilder4.append(headerSubTitleText);
            stringBuilder4.append(headerTitleText);
            stringBuilder4.append(",");
            stringBuilder4.append(getButtonRoleText());
            stringBuilder3.append(stringBuilder4.toString());
            str3 = stringBuilder3.toString();
            AccessibilityManager.addAccessInfoContentDesc(this.centerSecLL, str3);
        }
    }
}
