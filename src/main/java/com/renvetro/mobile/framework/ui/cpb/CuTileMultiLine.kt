/*
 * Builds a card-style tile that inflates cu_tile_multiline into itself, binds its child views,
 * gives the card a faint tinted shadow, and reads four colour attributes from XML. Callers fill
 * the tile through the setters: each one shows its views and stores the text and accessibility
 * strings it was given. setCuMultilineTileAccessibility then reads those stored strings to build
 * content descriptions, so it must be called after the setters whose values it should include. The
 * tile reads as one of two layouts: label plus main value, or main value plus sub-value.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.utils.ShadowUtils

/**
 * The tile is itself a ConstraintLayout, and the inflated layout is attached as its child, so
 * every view field below is found inside this instance.
 */
@SuppressLint("WrongViewCast")
class CuTileMultiLine @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private lateinit var parentCL : ConstraintLayout
    private lateinit var compositeTileContentLL : LinearLayout
    private lateinit var compositeTileLableLL : LinearLayout
    private lateinit var compositeTileLabelText : TextView
    private lateinit var compositeTileMainValueLL : LinearLayout
    private lateinit var compositeTileMainValueText  : TextView
    private lateinit var compositeTileSubValueLL  : LinearLayout
    private lateinit var compositeTileSubValueText  : TextView
    private lateinit var rightIconLL  : ConstraintLayout
    private lateinit var compositeTileRightIconRL  : RelativeLayout
    private lateinit var compositeTileRightIcon  : ImageView
    /**
     * Kept alongside the listener that is set on mainLayout.
     */
    private var clicklistener: OnClickListener? = null

    /**
     * Only a non-empty label or sub-value is stored here; the accessibility method uses these two
     * fields to choose between the label and sub-value layouts.
     */
    private var labelText: String?= null
    private var subValueText: String?= null

    /**
     * Each of these stays null until its setter receives a non-empty string, and an empty argument
     * never clears an earlier value.
     */
    private var labelContentDesc: String? = null
    private var labelRoleDesc: String? = null
    private var subValueContentDesc: String? = null
    private var subValueRoleDesc: String? = null
    private var tileContentDesc: String? = null
    private var tileRoleDesc: String? = null
    private var wholeTileAccessible: Boolean = false
    private var mainValueContentDecs: String? = null
    private var mainValueRoleDesc: String? = null
    private var rightIconContentDesc: String? = null
    private var rightIconRoleDesc: String? = null
    /**
     * The colours come from the XML attributes read in init and stay null when an attribute is
     * absent.
     */
    @SuppressLint("ResourceType")
    private var mainValueTextColor: ColorStateList? = null
    @SuppressLint("ResourceType")
    private var subValueTextColor: ColorStateList? = null

    @SuppressLint("ResourceType")
    private var rightIconthemeColor: ColorStateList? = null

    @SuppressLint("ResourceType")
    private var leftIconthemeColor: ColorStateList? = null

    private lateinit var mainLayout : CardView

    private lateinit var cuTile : ConstraintLayout

    /**
     * initView must run first: the attribute colours are only stored here, and the setters that
     * apply them use views that initView binds.
     */
    init {
        initView(context)
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CuTileVariations,
            0, 0
        ).apply {
            try {
                // getColorStateList returns null for an attribute the XML does not set, so later
                // let blocks skip colouring.
                mainValueTextColor = getColorStateList(R.styleable.CuTileVariations_tile_mainValueColor)
                subValueTextColor = getColorStateList(R.styleable.CuTileVariations_tile_subValueColor)
                rightIconthemeColor= getColorStateList(R.styleable.CuTileVariations_tile_rightIconthemeTint)
                leftIconthemeColor = getColorStateList(R.styleable.CuTileVariations_tile_leftIconthemeTint)
          }
            finally {
                // recycle in finally releases the TypedArray even if reading a colour throws.
                recycle()
            }
        }
    }

    /**
     * Draws the card's elevation shadow in a black colour resource at 5% alpha instead of the
     * default shadow colour.
     */
    private fun addCustomShadow()
    {
        // Without this, the parent clips children to its bounds and cuts off a shadow that extends
        // past them.
        clipChildren = false
        mainLayout.elevation = 24.0f
        val color =resources.getColor(R.color.citiBlack);
        val colorWithAlpha = ShadowUtils.getColorWithAlpha(color, 0.05f)
        mainLayout.setOutlineSpotShadowColor(colorWithAlpha)
        mainLayout.setOutlineAmbientShadowColor(colorWithAlpha)
    }

    private fun initView(context: Context) {
        // Inflating with attachToRoot true adds the layout under this view, so the findViewById
        // calls below search that new subtree.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.cu_tile_multiline, this, true)
        mainLayout = findViewById(R.id.parentCard)
        parentCL = findViewById(R.id.parentCL)
        cuTile = findViewById(R.id.cuTileParentCL)
        compositeTileContentLL = findViewById(R.id.cu_tile_contentLL)
        compositeTileLableLL = findViewById(R.id.cu_tile_labelLL)
        compositeTileLabelText = findViewById(R.id.tile_label_text)
        compositeTileMainValueLL = findViewById(R.id.cu_tile_mainValueLL)
        compositeTileMainValueText = findViewById(R.id.cu_tile_mainValue)
        compositeTileSubValueLL = findViewById(R.id.cu_tile_subValueLL)
        compositeTileSubValueText = findViewById(R.id.cu_tile_subValueText)
        rightIconLL = findViewById(R.id.rightCL)
        compositeTileRightIconRL = findViewById(R.id.cu_tile_rightImgRL)
        compositeTileRightIcon = findViewById(R.id.right_placeholder)
        // The shadow is applied only after mainLayout is bound, because it styles that view.
        addCustomShadow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Views are bound in initView right after inflation, for both XML and code creation.
    }


    /**
     * Maps a size style to a fixed height and text size in sp, for example SMALL gives 20dp and
     * 13sp and MAXIMUM gives 32dp and 22sp. A null or unmatched style leaves the size unchanged.
     */
    private fun setMainValueHeight(style: MAIN_VALUE? = null,state: MAIN_VALUE_STATE? = null){
        if(style == MAIN_VALUE.SMALL)
        {
            // The existing layout params are edited and reassigned, because changing the height
            // alone does not trigger a new layout.
            var params = compositeTileMainValueText.layoutParams
            params.height = DisplayUtils.dpToPx(context,20f)
            compositeTileMainValueText.layoutParams = params
            compositeTileMainValueText.textSize = 13.toFloat()
        }
        else if(style == MAIN_VALUE.MEDIUM)
        {
            var params = compositeTileMainValueText.layoutParams
            params.height = DisplayUtils.dpToPx(context,24f)
            compositeTileMainValueText.layoutParams = params
            compositeTileMainValueText.textSize = 16f
        }
        else if(style == MAIN_VALUE.LARGE)
        {
            var params = compositeTileMainValueText.layoutParams
            params.height = DisplayUtils.dpToPx(context,28f)
            compositeTileMainValueText.layoutParams = params
            compositeTileMainValueText.textSize = 19f
        }
        else if(style == MAIN_VALUE.MAXIMUM)
        {
            var params = compositeTileMainValueText.layoutParams
            params.height = DisplayUtils.dpToPx(context,32f)
            compositeTileMainValueText.layoutParams = params
            compositeTileMainValueText.textSize = 22f
            // Only MAXIMUM sets letterSpacing, so a later call with another style keeps whatever
            // spacing is already in place.
            compositeTileMainValueText.letterSpacing = -0.02f
        }

        // A state other than POSITIVE or NEGATIVE leaves the current colour; a null state falls
        // back to the XML main value colour when one was declared.
        if(state!= null )
        {
            when(state)
            {
                // State colours come from colour resources and override any XML main value colour.
                MAIN_VALUE_STATE.POSITIVE -> compositeTileMainValueText.setTextColor(resources.getColor(R.color.citi_label_positive_text))

                MAIN_VALUE_STATE.NEGATIVE -> compositeTileMainValueText.setTextColor(resources.getColor(R.color.citi_label_negative_text))

                else -> {}
            }

        }
        else {
            mainValueTextColor?.let { compositeTileMainValueText.setTextColor(it) }
        }




    }

    /**
     * Sets content descriptions from the values that the setters stored earlier, so it reflects
     * only the values present at the time of the call. If both the label and the sub-value are
     * stored, or neither is, no branch matches and nothing is set.
     */
    fun setCuMultilineTileAccessibility (wholeTileAccessibile: Boolean)
    {
        wholeTileAccessible = wholeTileAccessibile

        if(wholeTileAccessibile)
        {
            // Label layout: a non-empty label and no sub-value.
            if((labelText!= null && labelText?.isNotEmpty() == true) && (subValueText== null || subValueText?.isNotEmpty() == false))
            {
                try {

                    // Both tile strings present puts the combined text on parentCL; the three
                    // cases that follow put it on mainLayout instead.
                    if (tileContentDesc != null && tileContentDesc?.isNotEmpty() == true && tileRoleDesc != null && tileRoleDesc?.isNotEmpty() == true) {

                        // Parts are joined with " , ". An unset field appears in the template as
                        // the text null, so labelContentDesc "Savings", labelRoleDesc "heading",
                        // mainValueContentDecs "100" and nothing else set gives "Savings , heading
                        // , 100 , null , null , null , …".
                        parentCL.setContentDescription(
                            "$labelContentDesc" + " ," + " "
                                    + "$labelRoleDesc" + " , " + "$mainValueContentDecs" + " , " + "$mainValueRoleDesc"
                                    + " , " + "$rightIconContentDesc" + " , " + "$rightIconRoleDesc"
                                    + " , " + "$tileContentDesc" + " , " + "$tileRoleDesc"
                        )

                    } else if (tileContentDesc != null && tileContentDesc?.isNotEmpty() == true) {
                        mainLayout.setContentDescription(
                            "$labelContentDesc" + " ," + " "
                                    + "$labelRoleDesc" + " , " + "$mainValueContentDecs" + " , " + "$mainValueRoleDesc"
                                    + " , " + "$rightIconContentDesc" + " , " + "$rightIconRoleDesc"
                                    + " , " + "$tileContentDesc"
                        )
                    } else if (tileRoleDesc != null && tileRoleDesc?.isNotEmpty() == true) {
                        mainLayout.setContentDescription(
                            "$labelContentDesc" + " ," + " "
                                    + "$labelRoleDesc" + " , " + "$mainValueContentDecs" + " , " + "$mainValueRoleDesc"
                                    + " , " + "$rightIconContentDesc" + " , " + "$rightIconRoleDesc"
                                    + " , " + "$tileRoleDesc"
                        )
                    } else {
                        mainLayout.setContentDescription(
                            "$labelContentDesc" + " ," + " "
                                    + "$labelRoleDesc" + " , " + "$mainValueContentDecs" + " , " + "$mainValueRoleDesc"
                                    + " , " + "$rightIconContentDesc" + " , " + "$rightIconRoleDesc"
                        )
                    }
                }
                catch (e: NullPointerException)
                {
                    // Any exception is printed and swallowed, so the view keeps whatever
                    // description it had before.
                    e.printStackTrace()
                }
                catch (e: java.lang.Exception)
                {
                    e.printStackTrace()
                }

            }
            else if((labelText== null || labelText?.isNotEmpty() == false) && (subValueText!= null && subValueText?.isNotEmpty()== true))
            {
                try {
                    // The tile content and role strings are appended only when non-empty, giving
                    // the same four variants as the label branch.
                    if (tileContentDesc != null && tileContentDesc?.isNotEmpty() == true && tileRoleDesc != null && tileRoleDesc?.isNotEmpty() == true) {
                        mainLayout.setContentDescription(
                            "$mainValueContentDecs" + " ," + " "
                                    + "$mainValueRoleDesc" + " , " + "$subValueContentDesc" + " , " + "$subValueRoleDesc"
                                    + " , " + "$rightIconContentDesc" + " , " + "$rightIconRoleDesc"
                                    + " , " + "$tileContentDesc" + " , " + "$tileRoleDesc"
                        )
                    }
                    else if (tileContentDesc != null && tileContentDesc?.isNotEmpty() == true) {
                        mainLayout.setContentDescription(
                            "$mainValueContentDecs" + " ," + " "
                                    + "$mainValueRoleDesc" + " , " + "$subValueContentDesc" + " , " + "$subValueRoleDesc"
                                    + " , " + "$rightIconContentDesc" + " , " + "$rightIconRoleDesc"
                                    + " , " + "$tileContentDesc"
                        )
                    } else if (tileRoleDesc != null && tileRoleDesc?.isNotEmpty() == true) {
                        mainLayout.setContentDescription(
                            "$mainValueContentDecs" + " ," + " "
                                    + "$mainValueRoleDesc" + " , " + "$subValueContentDesc" + " , " + "$subValueRoleDesc"
                                    + " , " + "$rightIconContentDesc" + " , " + "$rightIconRoleDesc"
                                    + " , " + "$tileRoleDesc"
                        )
                    } else {
                        mainLayout.setContentDescription(
                            "$mainValueContentDecs" + " ," + " "
                                    + "$mainValueRoleDesc" + " , " + "$subValueContentDesc" + " , " + "$subValueRoleDesc"
                                    + " , " + "$rightIconContentDesc" + " , " + "$rightIconRoleDesc"
                        )
                    }
                }
                catch (e: NullPointerException)
                {
                    e.printStackTrace()
                }
                catch (e: java.lang.Exception)
                {
                    e.printStackTrace()
                }

            }
        }

        else {
            // Per-element mode: each visible element gets its own "content , role" pair, so focus
            // moves over the elements one by one.
            if((labelText!= null && labelText?.isNotEmpty() == true) && (subValueText== null || subValueText?.isNotEmpty() == false))
            {
                try {
                    compositeTileLabelText.setContentDescription(
                        "$labelContentDesc" + " ," + " "
                                + "$labelRoleDesc"
                    )
                    compositeTileMainValueText.setContentDescription(
                        "$mainValueContentDecs" + " ," + " "
                                + "$mainValueRoleDesc"
                    )
                    // The description goes on the icon's RelativeLayout, the view that receives
                    // the icon's click listener.
                    compositeTileRightIconRL.setContentDescription(
                        "$rightIconContentDesc" + " ," + " "
                                + "$rightIconRoleDesc"
                    )

                }
                catch (e: NullPointerException)
                {
                    e.printStackTrace()
                }
                catch (e: java.lang.Exception)
                {
                    e.printStackTrace()
                }

            }
            else if((labelText== null || labelText?.isNotEmpty() == false) && (subValueText!= null && subValueText?.isNotEmpty()== true))
            {
                // Sub-value layout in per-element mode; the label view's description is left
                // untouched here.
                try {
                    compositeTileMainValueText.setContentDescription(
                        "$mainValueContentDecs" + " ," + " "
                                + "$mainValueRoleDesc"
                    )

                    compositeTileSubValueText.setContentDescription(
                        "$subValueContentDesc" + " ," + " "
                                + "$subValueRoleDesc"
                    )
                    compositeTileRightIconRL.setContentDescription(
                        "$rightIconContentDesc" + " ," + " "
                                + "$rightIconRoleDesc"
                    )
                }
                catch (e: NullPointerException)
                {
                    e.printStackTrace()
                }
                catch (e: java.lang.Exception)
                {
                    e.printStackTrace()
                }

            }

        }
    }

    /**
     * Stores the tile-level strings for later use by setCuMultilineTileAccessibility. They do not
     * change any current description, so that method must run again after this call to include
     * them.
     */
    fun setCuTileClickListener(
        contentDesc: String? = null,
        roleDesc: String? = null,
        tapIndication: String? = null,
        onClickListener: OnClickListener? = null,

    ) {
        // A null or empty argument keeps any earlier value.
        if (contentDesc != null && contentDesc.isNotEmpty()) {
            tileContentDesc = contentDesc
        }
        if(roleDesc != null && roleDesc.isNotEmpty()){
            tileRoleDesc = roleDesc
        }
        // A null listener leaves the earlier listener and accessibility delegate in place.
        onClickListener?.let {
            clicklistener = it
            // setOnClickListener also makes mainLayout clickable.
            mainLayout.setOnClickListener(it)
            // Lets accessibility services announce tapIndication as the tile's click action
            ViewCompat.setAccessibilityDelegate(mainLayout, object : AccessibilityDelegateCompat() {
                // The click listener and this delegate are both set on mainLayout.
                // A null tapIndication adds the click action without a custom label.
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    // Calling super first keeps the default node data before the labelled click
                    // action is added.
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK, tapIndication
                        )
                    )
                }
            })
        }




    }
    /**
     * Shows the right icon container on every call, even when no drawable is given. A given
     * drawable is tinted with the XML right icon colour, and a null tint is passed through as is.
     */
    fun setCuTileRightIcon(
        rightIconDrawable: Int? = null,
        contentDesc: String? = null,
        roleDesc: String? = null,
        onClickListener: OnClickListener? = null
    ) {

        compositeTileRightIconRL.visibility = View.VISIBLE

        rightIconDrawable?.let {
            compositeTileRightIcon.setImageResource(it)
            compositeTileRightIcon.setImageTintList(rightIconthemeColor);
            // The click listener is attached only when a drawable is given; a listener passed
            // without one is ignored.
            onClickListener?.let { clickListener -> compositeTileRightIconRL.setOnClickListener(clickListener) }
        }
        // These strings only feed later accessibility text, as with the other setters.
        if (contentDesc != null && contentDesc.isNotEmpty()) {
            rightIconContentDesc = contentDesc
        }
        if(roleDesc != null && roleDesc.isNotEmpty()){
            rightIconRoleDesc = roleDesc
        }

    }



    @JvmOverloads
    fun setLabelGroup(
        labelText: String? = null,
        contentDesc: String? = null,
        roleDesc: String? = null


    ) {
        // A non-empty label is stored, shown and coloured. A null or empty label only hides the
        // container and does not clear a stored label, so the accessibility method still treats a
        // label set earlier as present.
        if(labelText != null && labelText.isNotEmpty()) {
            this.labelText = labelText
            compositeTileLableLL.visibility = View.VISIBLE
            labelText?.let { compositeTileLabelText.text = it }
            // The label is coloured with the sub-value colour attribute; no separate label colour
            // is read.
            subValueTextColor?.let { compositeTileLabelText.setTextColor(it) }
            compositeTileLabelText.visibility = View.VISIBLE
            if (contentDesc != null && contentDesc.isNotEmpty()) {
                labelContentDesc = contentDesc
            }
            if(roleDesc != null && roleDesc.isNotEmpty()){
                labelRoleDesc = roleDesc
            }
        }
        else
        {
           compositeTileLableLL.visibility = View.GONE
        }


    }

    @JvmOverloads
    fun setMainValueGroup(
        style: MAIN_VALUE? = null,
        state: MAIN_VALUE_STATE? = null,
        mainValueText: String? = null,
        contentDesc: String? = null,
        roleDesc: String? = null
    ) {
        // A null or empty text leaves the earlier text and visibility as they are.
        mainValueText?.let { if(it.isNotEmpty())
        {
            compositeTileMainValueText.text = mainValueText
            // The text becomes the view's description until setCuMultilineTileAccessibility
            // replaces it with the "content , role" form.
            compositeTileMainValueText.setContentDescription(mainValueText)
            compositeTileMainValueText.visibility = View.VISIBLE

        }
        }

        // Height, size and colour change only when both style and state are given; a style alone
        // is ignored.
        if(style!= null && state!= null) {
            setMainValueHeight(style, state)
        }

        if (contentDesc != null && contentDesc.isNotEmpty()) {
            mainValueContentDecs = contentDesc
        }
        if(roleDesc != null && roleDesc.isNotEmpty()){
            mainValueRoleDesc = roleDesc
        }

    }



    /**
     * Each call replaces the sub-value view's layout params with match-parent width and
     * wrap-content height, even when the text is empty.
     */
    fun setTileSubValueText(
        subValueText: String? = null,
        contentDesc: String? = null,
        roleDesc: String? = null
    ) {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        compositeTileSubValueText.setLayoutParams(params);

        // A null or empty text neither hides the view nor clears a stored sub-value, so the
        // accessibility branch choice stays as it was.
        if(subValueText != null && subValueText.isNotEmpty())
        {
            this.subValueText = subValueText
            compositeTileSubValueText.text = subValueText

            // Uses the same sub-value colour that setLabelGroup applies to the label.
            subValueTextColor?.let { compositeTileSubValueText.setTextColor(it) }
            compositeTileSubValueText.visibility = View.VISIBLE
            if (contentDesc != null && contentDesc.isNotEmpty()) {
                subValueContentDesc = contentDesc
            }
            if(roleDesc != null && roleDesc.isNotEmpty()){
                subValueRoleDesc = roleDesc
            }
        }

    }
}
