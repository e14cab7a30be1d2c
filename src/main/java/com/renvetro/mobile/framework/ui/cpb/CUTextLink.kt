/*
 * A compound link view that inflates a layout holding a label, optional left and right icons in
 * wrapper layouts, an underline view and a shimmer placeholder. Both constructors inflate first
 * and then read the CULabelTab attributes, which set the text, the icon drawable, the icon
 * visibility and finally the small or medium sizing. After creation, callers change text, icons,
 * colors and the enabled state, and setEnable re-applies any color stored by setTextLinkColor. The
 * public showTextLinkShimmer swaps the label container for the shimmer, sized from style_2, which
 * the last setIconSmallStyle or setIconMediumStyle call wrote, and hideTextLinkShimmer swaps it
 * back. The accessibility methods share accessibilityParam, which gates setDisableAccessibility.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

/**
 * CUTextLink is a custom text link view with an optional left or right icon,
 * an underline view below the label and a shimmer placeholder.
 * The styleable CULabelTab attributes given in XML are read on creation.
 * CUTextLink APIs
 * setTextLinkText(label,isUnderline) -- To set the label as String or as underlined SpannableString
 * setIcon(icon:Int) -- To set the icon resource of both icons
 * setEnable(isTextLinkEnabled:Boolean) -- To enable or disable the text link
 * setBothIconVisible() -- To set left and right icons visible at the same time
 * setLeftIconVisible() -- To set the left icon visible and the right icon gone
 * setRightIconVisible() -- To set the right icon visible and the left icon gone
 * setThemColor(color) -- To set text, icon and underline color
 */

class CUTextLink : RelativeLayout {
    private lateinit var txtLabel: TextView
    /**
     * Written only by setTextLinkIconRoleText and read back by getLabelTabIconRoleText; it does
     * not change the icons by itself.
     */
    private var LabelTabIconRoleDes: String? = null
    private var LabelTabRoleText: String? = null
    /**
     * Holds a color resource ID, not a resolved color, because every use passes it through
     * ContextCompat.getColor; it is valid only while isCustomColorSet is true.
     */
    private var customColor: Int = 0
    /**
     * Set by setTextLinkColor so that setEnable paints the stored color again each time the
     * enabled state changes.
     */
    private var isCustomColorSet: Boolean = false

    private lateinit var  shimmer_banner: CitiShimmerLayout
    private lateinit var img_leftIcon:ImageView
    private lateinit var txtlabel_line: View
    /**
     * The label container: the shimmer methods hide and show it, setFocus gives it a background,
     * and the accessibility methods set its content description and delegate.
     */
    lateinit var rl_label: RelativeLayout
    private lateinit var img_RightIcon:ImageView
    private lateinit var img_shimmer_Left_icon:ImageView
    private lateinit var img_shimmer_title:ImageView
    private lateinit var img_shimmer_right_icon:ImageView
    private lateinit var ll_leftIcon:LinearLayout
    private lateinit var ll_txtlabel:LinearLayout
    private lateinit var ll_RightIcon:LinearLayout
    /**
     * The row that takes the click listener; setEnable, hideTextLinkShimmer and
     * textLinkAccessibility all change its clickable and enabled flags, so the last of them to run
     * decides them.
     */
    private lateinit var textLinkLL:LinearLayout
    /**
     * Set by the public showTextLinkShimmer and by setTextLinkAccessibility;
     * setDisableAccessibility does nothing while it is false.
     */
    var accessibilityParam: Boolean = false
    private var isTextLinkEnabled:Boolean = false
    /**
     * Keeps the TypedArray from readAttr as a property after construction.
     */
    lateinit var attributes: TypedArray
    /**
     * Either "Small" or "Medium"; it starts as "Small", so a view with neither size attribute gets
     * small shimmer sizes.
     */
    private var style_2 :String = "Small"
    // Attribute defaults

    private var DEFAULT_ICON:Int =-1

    /**
     * Sentinel compared against DEFAULT_ICON so that the image views are only set when a real
     * resource ID is present.
     */
    private var NOSOURSE:Int = -1

    /**
     * Despite the DEFAULT_ prefix, readAttr overwrites these fields with the values read from XML,
     * so they hold the view's configured state.
     */
    private var DEFAULT_ICON_VISIBILITY:Boolean =false
    private var DEFAULT_TEXT:String =""
    private var DEFAULT_LABEL_SMALL:Boolean =false
    private var DEFAULT_LABEL_MEDIUM:Boolean =false
    private var DEFAULT_ISUNDERLINE:Boolean = true
    private var DEFAULT_ISLEFT:Boolean =false
    private var DEFAULT_ISRIGHTICON:Boolean = false
    /**
     * init must run before readAttr, because readAttr and setAttributeValues touch the lateinit
     * views that init assigns; the other order would throw UninitializedPropertyAccessException.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        init(context,attrs);
        readAttr(context,attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init(context,attrs)
        readAttr(context,attrs)
    }

    /**
     * Inflates the layout and looks up the child views.
     */
    private fun init(context: Context,attr: AttributeSet?){
        // Inflating with this as the root attaches the layout's children to this RelativeLayout,
        // which is what lets the findViewById calls below find them.
        val mInflater =context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        (mInflater as LayoutInflater).inflate(R.layout.cu_text_link,this);
        txtLabel = findViewById<TextView>(R.id.txtLabelTap);
        img_leftIcon = findViewById<ImageView>(R.id.img_left_icon);
        img_RightIcon = findViewById<ImageView>(R.id.img_right_icon);
        txtlabel_line = findViewById<View>(R.id.txtlabel_line);
        rl_label = findViewById<RelativeLayout>(R.id.rl_label);
        ll_leftIcon = findViewById<LinearLayout>(R.id.ll_leftIcon)
        ll_RightIcon = findViewById<LinearLayout>(R.id.ll_RightIcon)
        ll_txtlabel = findViewById<LinearLayout>(R.id.ll_txtlabel)
        // Shimmer views
        img_shimmer_Left_icon = findViewById(R.id.img_shimmer_Left_icon);
        img_shimmer_title = findViewById(R.id.img_shimmer_title);
        shimmer_banner = findViewById(R.id.shimmer_banner);
        img_shimmer_right_icon = findViewById(R.id.img_shimmer_right_icon)
        textLinkLL = findViewById(R.id.textLinkLL);
    }

    /**
     * Reads the CULabelTab attributes given in the XML file and applies them.
     */
    private fun readAttr(context: Context, attrs: AttributeSet) {
        // Passing 0 for both defStyleAttr and defStyleRes means only the XML attributes and the
        // theme supply values, not a default style.
        attributes  = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CULabelTab,
                0, 0);

        //Read Attributes
        DEFAULT_ICON = attributes.getResourceId(R.styleable.CULabelTab_imgLabelIcon,
                DEFAULT_ICON)

        DEFAULT_ICON_VISIBILITY = attributes.getBoolean(R.styleable.CULabelTab_iconVisibility,
                DEFAULT_ICON_VISIBILITY)

        DEFAULT_LABEL_SMALL = attributes.getBoolean(R.styleable.CULabelTab_label_small,
            DEFAULT_LABEL_SMALL)

        DEFAULT_LABEL_MEDIUM = attributes.getBoolean(R.styleable.CULabelTab_label_medium,
                DEFAULT_LABEL_SMALL)

        DEFAULT_ISLEFT = attributes.getBoolean(R.styleable.CULabelTab_isLeftIcon,
                DEFAULT_ISLEFT)

        DEFAULT_ISUNDERLINE = attributes.getBoolean(R.styleable.CULabelTab_isUnderline,
                DEFAULT_ISUNDERLINE)

        DEFAULT_ISRIGHTICON = attributes.getBoolean(R.styleable.CULabelTab_isRightIcon,
                DEFAULT_ISRIGHTICON)

        // Both image views get the same drawable, so switching between the left and the right icon
        // later shows the same picture.
        if(DEFAULT_ICON != NOSOURSE){
            img_RightIcon.setImageResource(DEFAULT_ICON)
            img_leftIcon.setImageResource(DEFAULT_ICON)
        }

        // The underline is an UnderlineSpan over the whole text from index 0 to its length; when
        // labelTagText is missing, DEFAULT_TEXT is used with the same underline rule.
        if(attributes.getString(R.styleable.CULabelTab_labelTagText)!=null){
            if(DEFAULT_ISUNDERLINE) {
                val textstring = attributes.getString(R.styleable.CULabelTab_labelTagText)
                val span = android.text.SpannableString(textstring)
                span.setSpan(android.text.style.UnderlineSpan(), 0, span.length, 0)
                txtLabel.setText(span);
            }else{
                txtLabel.setText(attributes.getString(R.styleable.CULabelTab_labelTagText));
            }
        }else{
            if(DEFAULT_ISUNDERLINE){
                val span = android.text.SpannableString(DEFAULT_TEXT)
                span.setSpan(android.text.style.UnderlineSpan(), 0, span.length, 0)
                txtLabel.setText(span);
            }else{
                txtLabel.setText(DEFAULT_TEXT);
            }
        }
        // iconVisibility acts as the master switch. For example, iconVisibility=true,
        // isLeftIcon=true and isRightIcon=false leaves the left wrapper visible and the right one
        // gone, while iconVisibility=false hides both whatever the side flags say.
        if(DEFAULT_ICON_VISIBILITY){
            if(DEFAULT_ISRIGHTICON){
                ll_RightIcon.visibility = View.VISIBLE
            }else{
                ll_RightIcon.visibility = View.GONE
            }
            if(DEFAULT_ISLEFT) {
                ll_leftIcon.visibility = View.VISIBLE
            }else{
                ll_leftIcon.visibility = View.GONE
            }

        }else{
            ll_RightIcon.visibility = View.GONE
            ll_leftIcon.visibility = View.GONE
        }
        // Runs last, so a size style overrides the visibility set above. For example,
        // label_small=true with isLeftIcon=true shows the left wrapper even when iconVisibility is
        // false.
        setAttributeValues()

    }
    /**
     * The small style wins over the medium one, and the left side wins over the right one. When
     * neither size flag is set, no style is applied and style_2 stays "Small".
     */
    private fun setAttributeValues() {
        //SMALL STYLE
        if(DEFAULT_LABEL_SMALL) {

            if(DEFAULT_ISLEFT) {
                setIconSmallStyle("LEFT")
            }
            else if(DEFAULT_ISRIGHTICON) {
                setIconSmallStyle("RIGHT")
            }
            else
                setIconSmallStyle("")
        }
        //MEDIUM STYLE
        else if(DEFAULT_LABEL_MEDIUM) {
            if(DEFAULT_ISLEFT) {
                setIconMediumStyle("LEFT")
            }
            else if(DEFAULT_ISRIGHTICON) {
                setIconMediumStyle("RIGHT")
            }
            else
                setIconMediumStyle("")
        }
    }

    /**
     * Adds the given role text to the accessibility content description of the label.
     * @param labelRoleText role text to add; ignored when empty
     */
    private fun setLabelTabRoledesc(labelRoleText: String?) {
        // TextUtils.isEmpty is true for both null and an empty string, so the !! below is reached
        // only with a non-null value.
        if (!TextUtils.isEmpty(labelRoleText)) {
            AccessibilityManager.addAccessInfoContentDesc(txtLabel, labelRoleText!!)
        }
    }

    private fun setLabelTabIconRoledesc(labelRoleText: String?) {
        if (!TextUtils.isEmpty(labelRoleText)) {
            // Both icons receive the same description, so it stays present whichever side is
            // visible.
            AccessibilityManager.addAccessInfoContentDesc(img_RightIcon, labelRoleText!!)
            AccessibilityManager.addAccessInfoContentDesc(img_leftIcon, labelRoleText!!)
        }
    }

    /**
     * Sets the accessibility role text of the label.
     * @param labelRoleText
     */
    fun setTextLinkRoleText(labelRoleText: String) {
        // The value is stored before being added, and getLabelTabRoleText returns it later.
        this.LabelTabRoleText = labelRoleText
        setLabelTabRoledesc(labelRoleText)
    }

    fun getLabelTabRoleText(): String? {
        return LabelTabRoleText
    }

    fun getLabelTabIconRoleText(): String? {
        return LabelTabIconRoleDes
    }

    fun setTextLinkIconRoleText(labelRoleText: String) {
        this.LabelTabIconRoleDes = labelRoleText
        setLabelTabIconRoledesc(labelRoleText)
    }

    /**
     * Returns only the characters, so any underline span is lost in the result.
     */
    fun getLabelText(): String {
        return txtLabel.text.toString()
    }

    fun setTextLinkText(label: String,isUnderline:Boolean){
        if(isUnderline){
            val span = android.text.SpannableString(label)
            span.setSpan(android.text.style.UnderlineSpan(), 0, span.length, 0)
            txtLabel.setText(span);
        }else{
            txtLabel.setText(label);
        }
    }

    /**
     * Passing -1 stores it but leaves the current drawables as they are, because of the sentinel
     * check.
     */
    fun setIcon(icon:Int){
        DEFAULT_ICON =icon
        if(DEFAULT_ICON != NOSOURSE){
            img_RightIcon.setImageResource(DEFAULT_ICON)
            img_leftIcon.setImageResource(DEFAULT_ICON)
        }
    }

    //Disable Accessibility TextLink
    fun setDisableAccessibility(state: TextLinkState, content: String) {
        // Has an effect only after accessibilityParam was set true by showTextLinkShimmer or
        // setTextLinkAccessibility.
        if (accessibilityParam)
            textLinkAccessibility(state, content)
    }

    /**
     * The stored custom color is applied first. A disabled row is both non-clickable and dimmed to
     * 0.3 alpha, and setEnable(true) undoes both.
     */
    fun setEnable(isTextLinkEnabled: Boolean) {
        this.isTextLinkEnabled = isTextLinkEnabled
        if(isCustomColorSet){
            setTextLinkColor(customColor);
        }
        if (this.isTextLinkEnabled) {
            textLinkLL.isClickable = true
            textLinkLL.isEnabled=true
            textLinkLL.alpha=1.0f
        } else {
            textLinkLL.isClickable = false
            textLinkLL.isEnabled=false
            textLinkLL.alpha=0.3f
        }
    }

    fun setFocus(isFocus:Boolean){
       // On true, makes the label focusable, gives it the textlink_bg background and calls
       // setEnable(true), which also resets clickability and alpha. On false, it only clears
       // focus, so the background and focusability stay.
       var typedArray = context.theme.obtainStyledAttributes(
                R.style.citiCuLabelTabStyle,
               R.styleable.CULabelTab)
        var mTint = typedArray.getString(R.styleable.CULabelTab_android_tint)
        var color = typedArray.getColorStateList(R.styleable.CULabelTab_android_tint)
        if(isFocus){
            rl_label.isFocusable = true
            rl_label.setBackgroundResource(R.drawable.textlink_bg)
            setEnable(true)
        }else {
            rl_label.clearFocus()
        }

    }
    fun setIconTint(color:Int){
        // The argument is a color resource ID resolved through Resources.getColorStateList, and
        // both icons get the same tint.
        img_RightIcon.imageTintList = resources.getColorStateList(color)
        img_leftIcon.imageTintList = resources.getColorStateList(color)
    }

    /**
     * Applies the tint of citiCuLabelTabStyle to both icons.
     */
    fun setTint() {
        // The tint comes from the android:tint item of the label tab style resource, not from this
        // view's XML. If that style has no tint, getColorStateList returns null, and assigning it
        // clears the icon tints.
        val typedArray = context.theme.obtainStyledAttributes(
            R.style.citiCuLabelTabStyle,
            R.styleable.CULabelTab)
        typedArray.getString(R.styleable.CULabelTab_android_tint)
        val colorStateList = typedArray.getColorStateList(R.styleable.CULabelTab_android_tint)
        img_RightIcon.imageTintList = colorStateList
        img_leftIcon.imageTintList = colorStateList
    }

    /**
     * This method is used for showing both icon in CUTextLink
     */
    fun setBothIconVisible() {
        // Only the ImageViews are toggled, not the ll_ wrappers. An icon whose wrapper is GONE
        // stays hidden, and the shimmer methods look at the wrappers, not at these views.
        img_RightIcon.visibility = View.VISIBLE
        img_leftIcon.visibility = View.VISIBLE
    }

    /**
     * This method is used for showing Left icon in CUTextLink
     * setLeftIconVisible the this set the visibility of the icon in the position of left
     */
    fun setLeftIconVisible() {
        img_RightIcon.visibility = View.GONE
        img_leftIcon.visibility = View.VISIBLE
    }

    /**
     * This method is used for showing Right icon in CUTextLink
     * By the this set the visibility of the icon in the position of Right
     */
    fun setRightIconVisible() {
        img_RightIcon.visibility = View.VISIBLE
        img_leftIcon.visibility = View.GONE
    }

    /**
     *To set the theme color of the controller.
     * @param color pass the color to link
     */
    fun setThemColor(color: Int) {
        // The color is not stored. If setTextLinkColor ran earlier, a later setEnable puts that
        // color back on the text and underline, while the icons keep this tint.
        txtLabel.setTextColor(ContextCompat.getColor(context, color))
        img_leftIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
        img_RightIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
        // Tints the underline view's background drawable rather than setting a new background.
        txtlabel_line.background.setTint(ContextCompat.getColor(context, color))
    }

    /**
     * Sets the color of the label and of the underline view and remembers it,
     * so that setEnable applies it again.
     */
    fun setTextLinkColor(color: Int) {
        // The color is remembered before it is applied, so setEnable can repeat these two steps.
        isCustomColorSet = true;
        customColor = color;
        txtLabel.setTextColor(ContextCompat.getColor(context, color))
        txtlabel_line.background.setTint(ContextCompat.getColor(context, color))
    }

    /**
     * Shows the shimmer placeholder sized for the current style and hides the label.
     */
    fun showTextLinkShimmer(accessibility: Boolean, state: TextLinkState, content: String){
        // The flag is kept after this call, so it also enables later setDisableAccessibility
        // calls. Small style gives 16dp shimmer icons and a 12dp title; Medium gives 24dp icons
        // and a 16dp title.
        accessibilityParam = accessibility
        if (accessibilityParam)
            textLinkAccessibility(state, content)
        if(style_2 == "Small") {
            img_shimmer_Left_icon.layoutParams.height = resources.getDimensionPixelSize(R.dimen.size16dp)
            img_shimmer_Left_icon.layoutParams.width = resources.getDimensionPixelSize(R.dimen.size16dp)
            img_shimmer_right_icon.layoutParams.height = resources.getDimensionPixelSize(R.dimen.size16dp)
            img_shimmer_right_icon.layoutParams.width = resources.getDimensionPixelSize(R.dimen.size16dp)
            img_shimmer_title.layoutParams.height = resources.getDimensionPixelSize(R.dimen.size12dp)
        }
        else if(style_2 == "Medium") {
            img_shimmer_Left_icon.layoutParams.height = resources.getDimensionPixelSize(R.dimen.size24dp)
            img_shimmer_Left_icon.layoutParams.width = resources.getDimensionPixelSize(R.dimen.size24dp)
            img_shimmer_right_icon.layoutParams.height = resources.getDimensionPixelSize(R.dimen.size24dp)
            img_shimmer_right_icon.layoutParams.width = resources.getDimensionPixelSize(R.dimen.size24dp)
            img_shimmer_title.layoutParams.height = resources.getDimensionPixelSize(R.dimen.size16dp)
        }
        // The right wrapper is checked first, so when both wrappers are visible only the right
        // shimmer icon is shown.
        if(ll_RightIcon.visibility==View.VISIBLE){
            img_shimmer_right_icon.visibility = View.VISIBLE
            img_shimmer_Left_icon.visibility = View.GONE
        }else {
            if(ll_leftIcon.visibility==View.VISIBLE){
                img_shimmer_right_icon.visibility = View.GONE
                img_shimmer_Left_icon.visibility = View.VISIBLE
            } else {
                img_shimmer_right_icon.visibility = View.GONE
                img_shimmer_Left_icon.visibility = View.GONE
            }
        }
        // The shimmer and the label container swap places, and hideTextLinkShimmer reverses this.
        shimmer_banner.visibility = View.VISIBLE
        rl_label.visibility = View.GONE
    }

    /**
     * Hides the shimmer placeholder and shows the label again.
     */
    fun hideTextLinkShimmer() {
        // Clickability is recomputed because the shimmer accessibility path turns it off. For
        // example, an enabled row with no click listener ends up non-clickable.
        textLinkLL.isClickable = textLinkLL.isEnabled && textLinkLL.hasOnClickListeners()
        rl_label.visibility = View.VISIBLE
        shimmer_banner.visibility = View.GONE
    }

    /**
     * Writes style_2 first so a later shimmer uses medium sizes. With the right wrapper visible,
     * the label gets a 28dp end margin and the right icon is 22dp inside a 24dp wrapper; the left
     * icon is always sized, even while hidden.
     */
    fun setIconMediumStyle(IconSide:String) {
        style_2 = "Medium"
        if (IconSide == "LEFT") {
            ll_RightIcon.visibility = View.GONE
            ll_leftIcon.visibility = View.VISIBLE
        }else if (IconSide == "RIGHT") {
            ll_RightIcon.visibility = View.VISIBLE
            ll_leftIcon.visibility = View.GONE
        }else{
            ll_RightIcon.visibility = View.GONE
            ll_leftIcon.visibility = View.GONE
        }

        if (ll_RightIcon.getVisibility() == VISIBLE) {
            // Here LayoutParams resolves to RelativeLayout.LayoutParams, so the cast needs
            // ll_txtlabel's and ll_RightIcon's parent to be a RelativeLayout.
            val params = ll_txtlabel.getLayoutParams() as LayoutParams
            params.marginEnd = resources.getDimensionPixelSize(R.dimen.size28dp)
            img_RightIcon.layoutParams.height = resources.getDimensionPixelSize(R.dimen.size22dp)
            img_RightIcon.layoutParams.width = resources.getDimensionPixelSize(R.dimen.size22dp)
            ll_RightIcon.layoutParams.height  = resources.getDimensionPixelSize(R.dimen.size24dp)
            ll_RightIcon.layoutParams.width  = resources.getDimensionPixelSize(R.dimen.size24dp)
            val params2 = ll_RightIcon.getLayoutParams() as LayoutParams
            // A start margin of minus the wrapper width (-24dp) pulls the 24dp wrapper back into
            // the space freed by the label's 28dp end margin.
            params2.setMarginStart(0-resources.getDimensionPixelSize(R.dimen.size24dp));
        }
        Log.i("11 Medium ", img_RightIcon.layoutParams.height.toString())
        img_leftIcon.layoutParams.height = resources.getDimensionPixelSize(R.dimen.size22dp)
        img_leftIcon.layoutParams.width = resources.getDimensionPixelSize(R.dimen.size22dp)
        ll_leftIcon.layoutParams.height  = resources.getDimensionPixelSize(R.dimen.size24dp)
        ll_leftIcon.layoutParams.width  = resources.getDimensionPixelSize(R.dimen.size24dp)
        Log.i("11 Medium", img_leftIcon.layoutParams.height.toString())
        txtLabel.setTextAppearance(R.style.cuLabelTapMedium)
    }

    //Setting Small style for CUTextLink
    fun setIconSmallStyle(IconSide:String) {
        if (IconSide == "LEFT") {
            ll_RightIcon.visibility = View.GONE
            ll_leftIcon.visibility = View.VISIBLE
        }else if (IconSide == "RIGHT") {
            ll_RightIcon.visibility = View.VISIBLE
            ll_leftIcon.visibility = View.GONE
        }else{
            ll_RightIcon.visibility = View.GONE
            ll_leftIcon.visibility = View.GONE
        }
        // Set after the visibility changes, which matters to nothing here, because only the
        // shimmer reads style_2.
        style_2 = "Small"
        if (ll_RightIcon.getVisibility() == VISIBLE) {
            val params = ll_txtlabel.getLayoutParams() as LayoutParams
            params.marginEnd = resources.getDimensionPixelSize(R.dimen.size20dp)
            img_RightIcon.layoutParams.height = resources.getDimensionPixelSize(R.dimen.size14dp)
            img_RightIcon.layoutParams.width = resources.getDimensionPixelSize(R.dimen.size14dp)
            ll_RightIcon.layoutParams.height  = resources.getDimensionPixelSize(R.dimen.size16dp)
            ll_RightIcon.layoutParams.width  = resources.getDimensionPixelSize(R.dimen.size16dp)
            val params2 = ll_RightIcon.getLayoutParams() as LayoutParams
            params2.setMarginStart(0-resources.getDimensionPixelSize(R.dimen.size16dp))
        }
        Log.i("11  small Right ", img_RightIcon.layoutParams.height.toString())
        img_leftIcon.requestLayout()
        img_leftIcon.layoutParams.height = resources.getDimensionPixelSize(R.dimen.size14dp)
        img_leftIcon.layoutParams.width = resources.getDimensionPixelSize(R.dimen.size14dp)
        ll_leftIcon.layoutParams.height  = resources.getDimensionPixelSize(R.dimen.size16dp)
        ll_leftIcon.layoutParams.width  = resources.getDimensionPixelSize(R.dimen.size16dp)
        Log.i("11 small left ", img_leftIcon.layoutParams.height.toString())
        txtLabel.setTextAppearance(R.style.cuLabelTapSmall)
    }

    /**
     * Sets the layout gravity of the right icon
     * layoutGravity the value should come down from the user side
     */
    fun setRightImageGravity(layoutGravity: Int = Gravity.BOTTOM) {

        val layParam = img_RightIcon.layoutParams as LinearLayout.LayoutParams
        layParam.gravity = layoutGravity
    }

    /**
     * Sets the height of the label
     * dimensionPixelSize the value should come down from the user side
     * default value is size20dp
     */
    fun setLinkLabelHeight(dimensionPixelSize: Int = resources.getDimensionPixelSize(R.dimen.size20dp)) {
        txtLabel.layoutParams.height = dimensionPixelSize
    }

    /**
     * onClickListener to the linearLayout on the CUTextLink
     */
    fun setTextLinkClickListener(listener: View.OnClickListener) {
        textLinkLL.setOnClickListener(listener)
    }

    fun setRelOnTouchListener(l: View.OnTouchListener) {
        // The touch listener is attached to the label TextView only, not to the row or the icons.
        txtLabel.setOnTouchListener(l)
    }

    /**
     * Sets the content description of the label for the given state and installs
     * the accessibility delegate.
     */
    fun setTextLinkAccessibility(focusFlag: Boolean, textLink: CUTextLink, leftContent:String?, rightContent:String?,
                                 textContent:String, state: TextLinkState, role: String) {
        accessibilityParam = focusFlag
        if (focusFlag) {
            if (state == TextLinkState.DisableView) {
                setDisableAccessibility(state, textContent)
            } else if (state == TextLinkState.DefaultView) {
                // Requests focus on the passed textLink, which may be a different view from this
                // one.
                textLink.requestFocus()
                rl_label.contentDescription = textContent + " , " + role
            }
        } else if (state == TextLinkState.DefaultView) {
            rl_label.contentDescription = textContent + " , " + role
        }
        // Installing this delegate replaces any earlier delegate on rl_label and adds nothing
        // beyond the default node info.
        ViewCompat.setAccessibilityDelegate(rl_label, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
            }
        })
    }

    /**
     * Runs the base version first, because it installs its own delegate, and then replaces that
     * delegate with one adding a labelled click action; the reverse order would drop the label.
     */
    fun setTextLinkAccessibility(focusFlag: Boolean, textLink: CUTextLink,leftContent:String?,rightContent:String?,
                                 textContent:String, state: TextLinkState, role: String,tapToAnnounce:String?=null) {
        setTextLinkAccessibility(focusFlag,textLink,leftContent,rightContent,textContent,state,role)
        // Announces tapToAnnounce as the label of the click action
        ViewCompat.setAccessibilityDelegate(
            rl_label,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // When tapToAnnounce is null, the click action is still added, but with no
                    // label.
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK, tapToAnnounce
                        )
                    )
                }
            }
        )
    }



    /**
     * Does the same sizing and icon choice as the public shimmer method, but takes the style
     * directly, tests "Medium" first and does no accessibility handling.
     */
    private fun showTextLinkShimmer(style: String) {
        //Icon size controller

        if(style == "Medium") {
            img_shimmer_Left_icon.layoutParams.height = resources.getDimensionPixelSize(R.dimen.size24dp)
            img_shimmer_Left_icon.layoutParams.width = resources.getDimensionPixelSize(R.dimen.size24dp)
            img_shimmer_right_icon.layoutParams.height = resources.getDimensionPixelSize(R.dimen.size24dp)
            img_shimmer_right_icon.layoutParams.width = resources.getDimensionPixelSize(R.dimen.size24dp)
            img_shimmer_title.layoutParams.height = resources.getDimensionPixelSize(R.dimen.size16dp)
        }
        else if(style == "Small") {
            img_shimmer_Left_icon.layoutParams.height = resources.getDimensionPixelSize(R.dimen.size16dp)
            img_shimmer_Left_icon.layoutParams.width = resources.getDimensionPixelSize(R.dimen.size16dp)
            img_shimmer_right_icon.layoutParams.height = resources.getDimensionPixelSize(R.dimen.size16dp)
            img_shimmer_right_icon.layoutParams.width = resources.getDimensionPixelSize(R.dimen.size16dp)
            img_shimmer_title.layoutParams.height = resources.getDimensionPixelSize(R.dimen.size12dp)
        }
        if(ll_RightIcon.visibility==View.VISIBLE){
            img_shimmer_right_icon.visibility = View.VISIBLE
            img_shimmer_Left_icon.visibility = View.GONE
        }else {
            if(ll_leftIcon.visibility==View.VISIBLE){
                img_shimmer_right_icon.visibility = View.GONE
                img_shimmer_Left_icon.visibility = View.VISIBLE
            } else {
                img_shimmer_right_icon.visibility = View.GONE
                img_shimmer_Left_icon.visibility = View.GONE
            }
        }
        shimmer_banner.visibility = View.VISIBLE
        rl_label.visibility = View.GONE
    }

    /**
     * ShimmerView appends " loading" to the shimmer description, for example "Pay loading", and
     * turns clicks off. DisableView sets the row description and clears clickable, activated and
     * enabled. Any other state changes nothing.
     */
    private fun textLinkAccessibility(state: TextLinkState, content: String){
        if (state == TextLinkState.ShimmerView) {
            shimmer_banner.setContentDescription(content+" loading")
            textLinkLL.isClickable = false
        } else if (state == TextLinkState.DisableView) {
            textLinkLL.setContentDescription(content)
            textLinkLL.isClickable = false
            textLinkLL.isActivated = false
            textLinkLL.isEnabled = false
        }
    }
}
