package com.renvetro.mobile.framework.ui.cpb.cuimagecard

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.text.Html
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.cpb.CUTextLink
import com.renvetro.mobile.framework.ui.cpb.TERTIARY_STYLE
import com.renvetro.mobile.framework.ui.cpb.TextLinkState
import com.renvetro.mobile.framework.ui.cpb.culabel.CuTags
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import com.renvetro.mobile.framework.ui.utils.ShadowUtils
import com.renvetro.mobile.framework.ui.views.CUTertiaryButton
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.bumptech.glide.request.RequestOptions

/**
 * CuImageCardNBOItem is a FrameLayout that displays a card with components like header, description, image, and a link.
 *
 * @param context The context in which the view is running.
 * @param attrs The attributes of the XML tag that is inflating the view.
 * @param defStyleAttr The attribute in the current theme that contains a reference to a style resource.
 * @param variant An enum class object determining the type of NBO to be displayed
 */
class CuImageCardNBOItem constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, private var variant: NBOVariant = NBOVariant.NBO_DEFAULT) :
    FrameLayout(context, attrs, defStyleAttr) {

    // Views from the XML
    private lateinit var nboMainLayout: LinearLayout
    private lateinit var headerView: TextView
    private lateinit var descriptionView: TextView
    private lateinit var imageView: ImageView
    private lateinit var contentLayout: ConstraintLayout
    private lateinit var textLinkView: CUTextLink
    private lateinit var tertiaryButton: CUTertiaryButton
    private lateinit var shimmerBanner: CitiShimmerLayout
    private lateinit var imageViewShimmer: ImageView
    private lateinit var nboTag: CuTags
    private lateinit var nboTag2: CuTags
    private lateinit var nboCL: ConstraintLayout

    // Secondary constructors
    constructor(context: Context) : this(context, null, 0, NBOVariant.NBO_DEFAULT)
    constructor(context: Context, variant: NBOVariant = NBOVariant.NBO_DEFAULT) : this(context, null, 0, variant)
    @JvmOverloads constructor(context: Context, attrs: AttributeSet?, variant: NBOVariant = NBOVariant.NBO_DEFAULT) : this(context, attrs, 0, variant)

    /**
     * variant is a constructor property, so it is already assigned when this runs. The layout is
     * built once for that variant; no method shown here rebuilds it later.
     */
    init {
        initView(context)

    }
    /**
     * This Function Add Custom Shadow to the Main Layout
     */
    private fun addCustomShadow() {

        // Clipping is turned off so the 24f elevation shadow can draw outside the main layout's
        // bounds.
        clipChildren = false
        nboMainLayout.clipToPadding = false
        clipChildren = false
        nboMainLayout.elevation = 24f

        // citiBlack at 0.05 alpha keeps the shadow faint; the same color is used for the spot and
        // ambient shadows.
        val shadowColor = ShadowUtils.getColorWithAlpha(resources.getColor(R.color.citiBlack), 0.05f)

        nboMainLayout.outlineSpotShadowColor = shadowColor
        nboMainLayout.outlineAmbientShadowColor = shadowColor

    }

    /**
     * Initializes all the views and sets up layout behavior.
     */
    private fun initView(context: Context) {

        // Inflating with this as root attaches the layout's children to this FrameLayout. The
        // findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.layout_imgae_card_nbo_item, this)

        nboMainLayout = findViewById(R.id.nboMainLayout)
        shimmerBanner = findViewById(R.id.shimmer_banner)
        contentLayout = findViewById(R.id.content_layout)
        headerView = findViewById(R.id.card_header)
        descriptionView = findViewById(R.id.description_view)
        imageView = findViewById(R.id.image_view)
        textLinkView = findViewById(R.id.nbo_text_link)
        tertiaryButton = findViewById(R.id.nbo_tertiaryButtonWithCTA)
        imageViewShimmer = findViewById(R.id.image_view_shimmer)
        nboTag = findViewById(R.id.nboTag)
        nboTag2 = findViewById(R.id.nboTag2)
        nboCL = findViewById(R.id.nboCL)
        // The card starts with content shown and the shimmer hidden, whatever the layout file
        // sets.
        hideShimmer()

        // Each branch sets visibility only for the views it names. Any other view keeps the
        // visibility given in the layout file, e.g. the tags in NBO_DEFAULT and imageView in
        // NBO_WITH_IMAGE_TEXT_LINK.
        when (variant) {
            NBOVariant.NBO_DEFAULT -> {
                tertiaryButton.visibility = View.GONE
                imageView.visibility = View.GONE
                textLinkView.visibility = View.GONE
                imageViewShimmer.visibility = View.GONE
                // The image, link and button are all GONE here, so the description's params get
                // PARENT_ID and a 12dp bottom margin.
                val params = descriptionView.layoutParams as ConstraintLayout.LayoutParams
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomMargin = DisplayUtils.get12dpMarginSystem(context)
            }

            NBOVariant.NBO_WITH_TEXT_LINK -> {
                imageView.visibility = View.GONE
                textLinkView.visibility = View.VISIBLE
                tertiaryButton.visibility = View.GONE
                imageViewShimmer.visibility = View.GONE
                (descriptionView.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }

            NBOVariant.NBO_WITH_IMAGE -> {

                // The placeholder serves as both the image and the failure image. setImage also
                // forces imageView to VISIBLE before the line below.
                setImage(R.drawable.placeholder_image, R.drawable.placeholder_image)
                imageView.visibility = View.VISIBLE
                textLinkView.visibility = View.GONE
                tertiaryButton.visibility = View.GONE
                imageViewShimmer.visibility = View.VISIBLE
                // The image's params get PARENT_ID and a 12dp bottom margin, since the link and
                // button are GONE in this variant.
                val params = imageView.layoutParams as ConstraintLayout.LayoutParams
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomMargin = DisplayUtils.get12dpMarginSystem(context)
                (descriptionView.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }

            NBOVariant.NBO_WITH_IMAGE_TEXT_LINK -> {
                textLinkView.visibility = View.VISIBLE
                tertiaryButton.visibility = View.GONE
                imageViewShimmer.visibility = View.VISIBLE
                nboCL.visibility = View.VISIBLE
                nboTag.visibility = View.VISIBLE
                nboTag2.visibility = View.VISIBLE
                headerView.setMaxLines(2)
                (imageView.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                (descriptionView.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }

            NBOVariant.NBO_WITH_TAG_TEXT_LINK -> {
                nboCL.visibility = View.VISIBLE
                nboTag.visibility = View.VISIBLE
                nboTag2.visibility = View.VISIBLE
                imageView.visibility = View.GONE
                imageViewShimmer.visibility = View.GONE
                descriptionView.visibility = View.GONE
                headerView.setMaxLines(2)
                textLinkView.visibility = View.VISIBLE
                tertiaryButton.visibility = View.GONE

            }

            NBOVariant.NBO_WITH_IMAGE_CTA_BUTTON -> {
                textLinkView.visibility = View.GONE
                tertiaryButton.visibility = View.VISIBLE
                imageViewShimmer.visibility = View.VISIBLE

                nboCL.visibility = View.VISIBLE
                nboTag.visibility = View.VISIBLE
                nboTag2.visibility = View.VISIBLE
                headerView.setMaxLines(2)
                (imageView.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                (descriptionView.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
        }

        // Both branches apply the same background. Only the CTA variant skips the custom shadow
        // and gets the MEDIUM image size of 61 by 60.
        if (variant != NBOVariant.NBO_WITH_IMAGE_CTA_BUTTON) {
            setBackground(R.drawable.shape_rect_corner_white_bg)
            addCustomShadow()
        } else {
            setBackground(R.drawable.shape_rect_corner_white_bg)
            setNBOImageStyle(NBOImageStyle.MEDIUM)
        }
    }

    /**
     * Hides the shimmer effect and shows the main content view.
     */
    fun hideShimmer() {
        // The shimmer and the content are mutually exclusive; showShimmer below does the reverse.
        shimmerBanner.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE

    }

    /**
     * Sets the card height to a predefined size.
     */
    private fun setHeight(value: Float) {
        // This replaces the main layout's params with fresh ones, full width by a fixed height.
        // Any margins or gravity set earlier are dropped.
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.height = DisplayUtils.dpToPx(context, value)
        nboMainLayout.layoutParams = params
    }

    private fun setNBOImageHeight(height: Int? = null) {
        // A null size leaves the current one unchanged. requestLayout is needed because changing
        // the params object in place does not trigger a new layout.
        if (height != null) {
            imageView.layoutParams.height=DisplayUtils.getDpFromInt(context, height)
            imageView.requestLayout()
        }
    }
    private fun setNBOImageWidth(width: Int? = null) {
        if (width != null) {
            Log.e("TAG 11 ",""+width.toString())

            imageView.layoutParams.width= DisplayUtils.getDpFromInt(context, width)
            imageView.requestLayout()
        }
    }

    /**
     * Null or any style other than MEDIUM gives a 56 by 56 image.
     */
    fun setNBOImageStyle(style:NBOImageStyle? = null) {
        if (style== NBOImageStyle.MEDIUM) {
            setNBOImageWidth(DisplayUtils.getExactDpFromInt(context,resources.getDimension(R.dimen.size61dp)))
            setNBOImageHeight(DisplayUtils.getExactDpFromInt(context,resources.getDimension(R.dimen.size60dp)))
        } else {
            setNBOImageWidth(DisplayUtils.getExactDpFromInt(context,resources.getDimension(R.dimen.size56dp)))
            setNBOImageHeight(DisplayUtils.getExactDpFromInt(context,resources.getDimension(R.dimen.size56dp)))
        }
    }
    private fun setHeaderTextSize(textSize:Int? = resources.getDimensionPixelSize(R.dimen.size13sp)){
        if (textSize != null) {
            headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        }
    }

    /**
     * Sets the main background for the layout.
     */
    fun setNBOBackground(apply: ShapeDrawable) {
        nboMainLayout.background = apply
    }

    /**
     * The drawable goes on the inner main layout, not on this FrameLayout itself.
     */
    fun setBackground(drawableId: Int) {
        nboMainLayout.background = context.getDrawable(drawableId)
    }

    private fun setDescriptionSize(textSize:Int? = null){
        if (textSize != null) {
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
        }
    }

    /**
     *Set the NBO Height conditionally based on NBO Type
     */
    fun setNBOHeight() {
        when (variant) {
            NBOVariant.NBO_DEFAULT -> {
                setHeight(104.0f)
            }
            NBOVariant.NBO_WITH_TEXT_LINK -> {
                setHeight(134.0f)
            }
            NBOVariant.NBO_WITH_IMAGE -> {
                setHeight(106.0f)
            }
            NBOVariant.NBO_WITH_IMAGE_TEXT_LINK -> {
                setHeight(146.0f)
            }
            NBOVariant.NBO_WITH_TAG_TEXT_LINK -> {
                setHeight(110.0f)
            }
            NBOVariant.NBO_WITH_IMAGE_CTA_BUTTON -> setHeight(146.0f)
        }
    }

    /**
     * Sets the text for the card header.
     *
     * @param text The text to be displayed as the header.
     */
    fun setHeaderText(text: String, headerTextRole: String? = null) {
        // The main layout reuses the header text as its content description.
        headerView.text = text
        nboMainLayout.contentDescription = text
        // Accessibility focus moves to the header on every call.
        headerView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        headerView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        // A non-empty role is appended as "text , role".
        if (headerTextRole.isNullOrEmpty())
            headerView.contentDescription = text
        else headerView.contentDescription = text + " , " + headerTextRole

    }

    /**
     * Sets the role for the card header.
     *
     * @param text The text to be displayed as the header.
     */
    fun setHeaderText(text: String) {
        headerView.text = text
        AccessibilityManager.addAccessInfoRoleDesc(headerView, "Header")
    }

    /**
     * Sets the text for the description view if it is not null or empty.
     *
     * @param desc The description text to be set.
     */
    fun setDescription(desc: String?) {
        if (!desc.isNullOrEmpty()) {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = Html.fromHtml(desc)
        }
    }

    /**
     * Sets the text for the description view.
     * If the text is null or empty, the description view is hidden.
     *
     * @param desc The description text to be set.
     */
    fun setDescription(desc: String?, descriptionTextRole: String? = null) {
        if (!desc.isNullOrEmpty()) {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = Html.fromHtml(desc)
            // Accessibility focus moves to the description each time non-empty text is set.
            descriptionView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
            descriptionView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            if (descriptionTextRole.isNullOrEmpty())
                descriptionView.contentDescription = desc
            else descriptionView.contentDescription = desc + " , " + descriptionTextRole

        } else {
            descriptionView.visibility = View.GONE
        }
    }

    /**
     * Sets the resource for the image view.
     *
     * @param resource The resource to be displayed in the image view.
     */
    fun setImage(resource: Any, failedImage: Int) {
        imageView.visibility = View.VISIBLE
        val requestBuilder: RequestBuilder<Drawable> =
            Glide.with(context)
                .load(resource)
                .apply(
                    RequestOptions()
                        .transform(
                            CenterCrop(),
                            RoundedCorners(DisplayUtils.get4dpMarginSystem(context))
                        )
                        .error(failedImage).placeholder(failedImage)
                )
        requestBuilder.into(
            imageView
        )
    }

    /**
     * Sets the accessibility text for the image view.
     *
     * @param text The text to be used for accessibility.
     * If the text is empty, the image is made invisible to accessibility services.
     */
    fun setImageAccText(text: String) {
        // An empty text hides the image from accessibility services, but a delegate set by an
        // earlier non-empty call stays attached.
        if (text.isEmpty()) {
            imageView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
        } else {
            // A click listener, even an empty one, makes the image clickable. The delegate then
            // replaces what accessibility services announce for it with text.
            imageView.setOnClickListener {} // No-op click listener
            ViewCompat.setAccessibilityDelegate(imageView, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.className = null
                    info.contentDescription = text
                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                }
            }
            )
        }
    }

    /**
     * Sets the clickable text link for the NBO item.
     *
     * @param text           The text to be displayed for the link.
     * @param contentDesc    The content description for accessibility purposes.
     *                       If null or empty, the `text` parameter is used as the content description.
     * @param roleDesc       The role description, used for specifying accessibility roles (e.g., "button").
     *                       If null or empty, defaults to "Button".
     * @param textLinkImage  The resource ID of an image to be displayed alongside the text link.
     *                       If null, no image is set.
     * @param textLinkImageStyle  The style to be applied to the icon if an image resource is provided.
     * @param textLinkListener    The click listener to handle interactions with the text link.
     */
    fun setLinkText(
        text: String,
        contentDesc: String?,
        roleDesc: String?,
        textLinkListener: View.OnClickListener?,
        textLinkImageStyle: String?,
        textLinkImage: Int?
    ) {
        textLinkView.setTextLinkText(text, true)

        // The icon is set only when both a non-empty style and an image are given.
        if ((textLinkImageStyle != null) && textLinkImageStyle.isNotEmpty() && textLinkImage != null) {
            textLinkView.setIconSmallStyle(textLinkImageStyle)
            textLinkView.setIcon(textLinkImage)
        }
        // The custom description and role are used only when both are non-empty. If just one is
        // given, both fall back to the link text and "Button".
        if (!contentDesc.isNullOrEmpty() && !roleDesc.isNullOrEmpty()) {
            textLinkView.setTextLinkAccessibility(
                false,
                textLinkView,
                "",
                "",
                contentDesc,
                TextLinkState.DefaultView,
                roleDesc
            )
        } else {
            textLinkView.setTextLinkAccessibility(
                false,
                textLinkView,
                "",
                "",
                text,
                TextLinkState.DefaultView,
                "Button"
            )
        }

        // A null listener keeps whatever listener was set before.
        if (null != textLinkListener) {
            textLinkView.setTextLinkClickListener(textLinkListener)
        }
    }

    /**
     * Sets the text and accessibility information for the first tag in the NBO position.
     *
     * @param tagType The type of the tag to be displayed.
     * @param tagText The text to be displayed in the tag.
     * @param tagContentDesc (Optional) The content description for accessibility purposes.
     *                       If empty or null, the `tagText` parameter is used as the content description.
     */
    fun setCuTags(tagType: String, tagText: String, tagContentDesc: String?) {
        // An empty tagText changes nothing; the tag keeps its previous text and visibility.
        if (!tagText.isEmpty()) {
            nboTag.setCuTag(tagType, tagText)

            // A null or empty content description falls back to tagText.
            if (tagContentDesc.isNullOrEmpty()) {
                nboTag.setTagContentdesc(tagText)
            } else nboTag.setTagContentdesc(tagContentDesc)
        }
    }

    /**
     * Sets the text and accessibility information for the second tag in the NBO position.
     *
     * @param tagType The type of the tag to be displayed.
     * @param tagText The text to be displayed in the tag.
     * @param tagContentDesc The content description for accessibility purposes.
     */
    fun setCuTags2(tagType: String, tagText: String, tagContentDesc: String?) {
        // An empty tagText changes nothing, as for the first tag.
        if (!tagText.isEmpty()) {
            nboTag2.setCuTag(tagType, tagText)

            if (tagContentDesc.isNullOrEmpty()) {
                nboTag2.setTagContentdesc(tagText)
            } else nboTag2.setTagContentdesc(tagContentDesc)
        }
    }

    /**
     * Sets the text, style, and accessibility properties for the tertiary call-to-action button.
     *
     * @param text The text label for the tertiary call-to-action button.
     * @param role The role description for accessibility purposes.
     *             If null or empty, defaults to "Button".
     * @param btnClickListener The click listener to handle interactions with the button.
     * @param style The style to be applied to the tertiary button.
     * @param context The context in which the view is running.
     */
    fun setTertiaryCTA(text: String, role: String?, btnClickListener: View.OnClickListener? = null, style:TERTIARY_STYLE?=null, context: Context) {
        // The button height is always reset to 40dp, using the passed context rather than the
        // view's own.
        val params= tertiaryButton.layoutParams
        params.height = DisplayUtils.dpToPx(context, 40f)
        tertiaryButton.layoutParams = params

        tertiaryButton.btnTextLabel.text = text
        // The role label is applied only while accessibility is enabled, so toggling it later does
        // not add the role retroactively.
        if (AccessibilityManager.getAccessibilityEnabled()) {
            if (role.isNullOrEmpty()) {
                tertiaryButton.setLabelRole(text,"Button")
            } else tertiaryButton.setLabelRole(text,role)
        }
        if (btnClickListener != null) {
            tertiaryButton.setOnClickListener(btnClickListener)
        }
        // A null style falls back to small.
        when (style) {
            TERTIARY_STYLE.LARGE -> tertiaryButton.setStyleLarge()
            TERTIARY_STYLE.SMALL -> tertiaryButton.setStyleSmall()
            else -> tertiaryButton.setStyleSmall()
        }
    }

    /**
     * Shows the shimmer effect and hides the main content view.
     */
    fun showShimmer() {
        shimmerBanner.visibility = View.VISIBLE
        contentLayout.visibility = View.GONE
    }
}
