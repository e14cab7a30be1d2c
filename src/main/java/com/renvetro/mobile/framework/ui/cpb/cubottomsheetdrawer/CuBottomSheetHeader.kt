/*
 * A header row for bottom sheets that inflates its own layout and then reads icons, header texts
 * and an icon tint from XML attributes. The XML values are only stored in fields; the views change
 * only when callers use the setters, which push a drawable or text into its view, apply the stored
 * tint and attach listeners. The getters return the stored values and throw when neither XML nor a
 * setter supplied one. A shimmer toggle swaps between a loading layout and the real header and
 * icon rows.
 */
package com.renvetro.mobile.framework.ui.cpb.cubottomsheetdrawer

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.cpb.CUTextLink
import com.renvetro.mobile.framework.ui.cpb.TextLinkState

class CuBottomSheetHeader @JvmOverloads constructor(context:Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var downChevron: ImageView
    private lateinit var rightButtonOne:ImageView
    private lateinit var rightButtonTwo:ImageView

    private lateinit var header:TextView
    private lateinit var subHeader:TextView
    private lateinit var cuTextLink:CUTextLink
    private lateinit var topLayout : ConstraintLayout
    private lateinit var headerLL : ConstraintLayout
    private lateinit var shimmerHeaderLL : ConstraintLayout

    private var headerTextValue:String? = null
    private var subHeaderTextValue:String? = null
    /**
     * This tint is applied to an icon only when that icon's setter runs; if it is null, the icon's
     * tint is cleared.
     */
    private var imageIconTint:ColorStateList?=null

    private var downDrawable:Drawable? = null
    private var rightOneDrawable:Drawable? = null
    private var rightTwoDrawable:Drawable? = null

    /**
     * initView must run before anything else so the lateinit views exist. The attribute values
     * read afterwards are stored only and are not shown here.
     */
    init{
        initView(context)
        val array: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CuBottomSheetHeader, 0, 0)
        try {
            downDrawable = array.getDrawable(R.styleable.CuBottomSheetHeader_bottom_sheet_left_icon)
            rightOneDrawable = array.getDrawable(R.styleable.CuBottomSheetHeader_bottom_sheet_right_icon_one)
            rightTwoDrawable = array.getDrawable(R.styleable.CuBottomSheetHeader_bottom_sheet_right_icon_two)
            headerTextValue = array.getString(R.styleable.CuBottomSheetHeader_bottom_sheet_header_text)
            subHeaderTextValue = array.getString(R.styleable.CuBottomSheetHeader_bottom_sheet_subheader_text)
            imageIconTint = array.getColorStateList(R.styleable.CuBottomSheetHeader_bottom_sheet_icon_tint)
        } finally {
            // Recycling in finally releases the TypedArray even when one of the lookups throws.
            array.recycle()
        }
    }

    private fun initView(context: Context) {
        // The layout is inflated with attachToRoot true, so its views become children of this
        // ConstraintLayout, where the findViewById calls below look them up.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.cu_bottom_sheet_header,this,true)

        downChevron = findViewById(R.id.down_image_button)
        rightButtonOne = findViewById(R.id.right_button)
        rightButtonTwo = findViewById(R.id.right_button2)
        header= findViewById(R.id.header)
        subHeader = findViewById(R.id.sub_header)
        cuTextLink = findViewById(R.id.cuTextLink)
        topLayout = findViewById(R.id.top_layout)
        headerLL = findViewById(R.id.header_layout)
        shimmerHeaderLL = findViewById(R.id.header_shimmer_layout)

    }

    /**
     * Each getter uses !!, so it throws NullPointerException when neither the XML attribute nor a
     * setter provided a value.
     */
    fun getLeftIcon(): Drawable {
        return downDrawable!!
    }
    fun getRightOneDrawable(): Drawable{
        return rightOneDrawable!!
    }
    fun getRightTwoDrawable(): Drawable {
        return rightTwoDrawable!!
    }
    fun getHeaderText() : String {
        return headerTextValue!!
    }
    fun getSubHeaderText() : String {
        return subHeaderTextValue!!
    }

    /**
     * The content description is set only when a listener is given and the text is non-empty. With
     * a null listener, the icon is shown without click handling, and unlike the right icons its
     * visibility is not changed.
     */
    fun setHeaderLeftIcon(leftIcon: Drawable,downChevronContentDesc:String?,onDownButtonClickListener: OnClickListener?){
        downDrawable = leftIcon
        downChevron.setImageDrawable(leftIcon)
        downChevron.imageTintList = imageIconTint

        if(onDownButtonClickListener != null) {
            if(null != downChevronContentDesc && downChevronContentDesc.isNotEmpty()) {
                downChevron.contentDescription = downChevronContentDesc
            }
            downChevron.setOnClickListener(onDownButtonClickListener)
        }
    }
    /**
     * Shows the text link, sets its text and button role for accessibility, and attaches the click
     * listener only when it is non-null.
     */
    fun setHeaderTextLink(textLinkText:String,textLinkClickListener:OnClickListener?){
        cuTextLink.visibility = View.VISIBLE
        cuTextLink.setTextLinkText(textLinkText,true)
        cuTextLink.setIconSmallStyle("")
        cuTextLink.setTextLinkAccessibility(false,cuTextLink, "", "", textLinkText, TextLinkState.DefaultView, "Button")
        if(textLinkClickListener != null){
            cuTextLink.setTextLinkClickListener(textLinkClickListener)
        }
    }
    /**
     * Makes the first right icon visible and stores it for getRightOneDrawable. The description
     * and listener follow the same non-null rule as the left icon.
     */
    fun setRightImageOne(rightImageOne: Drawable, rightImageContentOnedesc:String?, rightButtonClickListenerOne: OnClickListener?){
        rightOneDrawable = rightImageOne
        rightButtonOne.visibility = View.VISIBLE
        rightButtonOne.setImageDrawable(rightOneDrawable)
        rightButtonOne.imageTintList = imageIconTint

        if(rightButtonClickListenerOne != null) {
            if(null != rightImageContentOnedesc && rightImageContentOnedesc.isNotEmpty()) {
                rightButtonOne.contentDescription = rightImageContentOnedesc
            }
            rightButtonOne.setOnClickListener(rightButtonClickListenerOne)
        }
    }
    /**
     * Does the same for the second right icon, storing it for getRightTwoDrawable.
     */
    fun setRightImageTwo(rightImageTwo: Drawable, rightImageContentTwodesc:String?, rightButtonClickListenerTwo:OnClickListener?){
        rightTwoDrawable = rightImageTwo
        rightButtonTwo.visibility = View.VISIBLE
        rightButtonTwo.setImageDrawable(rightTwoDrawable)
        rightButtonTwo.imageTintList = imageIconTint

        if(rightButtonClickListenerTwo != null) {
            if(null != rightImageContentTwodesc && rightImageContentTwodesc.isNotEmpty()) {
                rightButtonTwo.contentDescription = rightImageContentTwodesc
            }
            rightButtonTwo.setOnClickListener(rightButtonClickListenerTwo)
        }

    }
    fun setBottomSheetHeaders(headerText:String?,subHeaderText:String?,headerContentDesc:String?){
        // The header value is stored even when it is null or empty, so a later getHeaderText can
        // throw. The views are only ever shown here, never hidden.
        headerTextValue = headerText
        if (headerText != null && headerText.isNotEmpty()) {
            header.visibility = View.VISIBLE
            header.text = headerText
        }
        if (headerContentDesc != null && headerContentDesc.isNotEmpty()) {
            // This is applied even when the header text was null or empty.
            AccessibilityManager.addAccessInfoRoleDesc(header,headerContentDesc)
        }
        // The sub-header value is replaced only by non-empty text, so an earlier value stays when
        // null or empty is passed.
        if (subHeaderText != null && subHeaderText.isNotEmpty()) {
            subHeaderTextValue = subHeaderText
            subHeader.visibility = View.VISIBLE
            subHeader.text = subHeaderText
        }
    }


    /**
     * true shows only the shimmer layout and sets the header and top layouts to GONE so they take
     * no space; false reverses all three.
     */
    fun showBottomHeaderShimmer(visible: Boolean){
        if(visible) {
            shimmerHeaderLL.visibility = View.VISIBLE
            headerLL.visibility = View.GONE
            topLayout.visibility = View.GONE
        }else{
            shimmerHeaderLL.visibility = View.GONE
            headerLL.visibility = View.VISIBLE
            topLayout.visibility = View.VISIBLE
        }
    }
}
