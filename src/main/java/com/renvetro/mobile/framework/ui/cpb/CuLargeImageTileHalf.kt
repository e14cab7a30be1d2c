package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.cpb.culabel.CuTags
import com.renvetro.mobile.framework.ui.cpb.largeImageTileModel.CTAButtonModel
import com.renvetro.mobile.framework.ui.cpb.largeImageTileModel.CuLargeImageTileModel
import com.renvetro.mobile.framework.ui.cpb.largeImageTileModel.TertiaryStyle
import com.renvetro.mobile.framework.ui.utils.ShadowUtils
import com.renvetro.mobile.framework.ui.views.CUTertiaryButton
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

class CuLargeImageTileHalf @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        ConstraintLayout(context, attrs, defStyle) {
    private lateinit var rlLargeImageTile : RelativeLayout
    private lateinit var largeImageTileShimmer : CitiShimmerLayout
    private lateinit var imageView: ImageView
    private lateinit var playButton: ImageView
    private lateinit var favouriteIcon: ImageView
    private lateinit var categoryText: TextView
    private lateinit var cardHeaderText: TextView
    private lateinit var descriptionText: TextView
    private lateinit var btnTertiary: CUTertiaryButton
    private lateinit var btnTertiary2: CUTertiaryButton
    private lateinit var btnTertiaryShimmer: CUTertiaryButton
    private lateinit var chevronTagLine: CuTags
    private lateinit var largeImageTileCard: CardView
    private lateinit var imageAndIconsLayout: RelativeLayout
    private var chevronTagType1: String? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as parent with attachToRoot true adds the layout's views as children of
        // this ConstraintLayout, which findViewById then searches.
        inflater.inflate(R.layout.cu_large_image_tile_half, this, true)
        bindViews()
    }

    /** Binds the views inflated in init, for both XML and code creation. */
    private fun bindViews() {
        rlLargeImageTile = findViewById(R.id.rl_large_image_tile)
        largeImageTileShimmer = findViewById(R.id.large_image_tile_shimmer)
        imageView = findViewById(R.id.image_view)
        playButton = findViewById(R.id.play_button)
        favouriteIcon = findViewById(R.id.favourite_icon)
        categoryText = findViewById(R.id.category_text)
        cardHeaderText = findViewById(R.id.card_header_text)
        descriptionText = findViewById(R.id.description_text)
        btnTertiary = findViewById(R.id.btnTertiary)
        btnTertiary2 = findViewById(R.id.btnTertiary2)
        btnTertiaryShimmer= findViewById(R.id.btnTertiaryShimmer)
        chevronTagLine = findViewById(R.id.cu_chevron_tag)
        largeImageTileCard = findViewById(R.id.large_image_tile_card)
        imageAndIconsLayout = findViewById(R.id.rl_image_and_play_button)
        addCustomShadow()
    }

    /**
     * This method configure the shadows of a view in the user interface of an Android application
     */
    private fun addCustomShadow() {
        // The card's 24f elevation shadow extends past the card's bounds, and turning off clipping
        // on this layout keeps it from being cut off.
        clipChildren = false
        largeImageTileCard.elevation = 24f
        // The black is set to 5% alpha for both spot and ambient shadows, giving a faint shadow
        // despite the high elevation.
        val shadowColor =
            ShadowUtils.getColorWithAlpha(resources.getColor(R.color.citiBlack), 0.05f)
        largeImageTileCard.outlineSpotShadowColor = shadowColor
        largeImageTileCard.outlineAmbientShadowColor = shadowColor
    }

    /**
     * This method performs the conversion of an html string to spanned text.
     */
    private fun getHtmlSpannedString(htmlContent: String?): Spanned? {
        // Legacy mode separates block tags such as <p> with blank lines, so callers trim the
        // result to drop the leading and trailing newlines.
        return Html.fromHtml(
            htmlContent, Html.FROM_HTML_MODE_LEGACY
        )
    }

    /**
     * This method is to set up accessibility texts for various elements of an Image Tile.
     * @param halfImageTileModel Instance of [CuLargeImageTileModel] to provide the model data.
     */
    private fun setAccessibilityTexts(halfImageTileModel: CuLargeImageTileModel) {
        val accessibilityTexts = halfImageTileModel.accessibilityTexts
        accessibilityTexts?.imageAccessibilityText?.let {
            setAccessibilityTexts(
                imageView,
                it
            )
        }
        accessibilityTexts?.isImageAccessibilityImportant?.let {
            setImageImportantForAccessibility(
                it
            )
        }
        accessibilityTexts?.playIconAccessibilityText?.let {
            setAccessibilityTexts(
                playButton,
                it
            )
        }
        accessibilityTexts?.favoriteIconAccessibilityText?.let {
            setAccessibilityTexts(
                favouriteIcon,
                it
            )
        }
        // The role, when present, is appended after a comma, so "Offer" with role "button" reads
        // "Offer, button".
        accessibilityTexts?.largeImageTileCardAccessibilityText?.let {
            setAccessibilityTexts(
                largeImageTileCard,
                it,
                accessibilityTexts.largeImageTileCardRoleText
            )
        }
        // This uses the rendered header text, without HTML markup. It runs only when
        // accessibilityTexts is non-null, because the caller checks that first.
        halfImageTileModel.headerText?.let {
            setAccessibilityTexts(
                cardHeaderText, getHtmlSpannedString(it)?.trim()?.toString() ?: it,
                accessibilityTexts?.headerRoleText
            )
        }

        accessibilityTexts?.cuTagAccessibilityText?.let {
            chevronTagLine.setTagContentdesc(accessibilityTexts?.cuTagAccessibilityText!!)
        }
    }

    /**
     * Focusability follows importance, so a decorative image is both silent and skipped during
     * focus traversal.
     */
    private fun setImageImportantForAccessibility(value: Boolean) {
        if (value) {
            imageView.importantForAccessibility = ImageView.IMPORTANT_FOR_ACCESSIBILITY_YES
            imageView.isFocusable = true
        } else {
            imageView.importantForAccessibility = ImageView.IMPORTANT_FOR_ACCESSIBILITY_NO
            imageView.isFocusable = false
        }
    }

    /**
     * This method is to set the image.
     *
     * @param resource Object can be string URL or drawable resource Id
     * @param failedImage error use if image url fails to load from given url
     */
    fun setImage(resource: Any, @DrawableRes failedImage: Int) {
        // The resource may be a URL string or a drawable id, and Glide picks the loader by its
        // type. The failedImage id is passed to both c0 and k.
        Glide.with(context).load(resource)
            .apply(RequestOptions().error(failedImage).placeholder(failedImage))
            .into(imageView)
    }

    /**
     * The `setImageTileDetails` method is responsible for setting up the details of an image tile view,
     * including the image itself, category text, header text, play button, favorite icon, and tertiary button. It provides
     * various options for customization and configuration based on the provided `CuLargeImageTileModel` instance.
     *
     * @param halfImageTileModel An instance of `CuLargeImageTileModel` containing the data and configuration options for
     *                           setting up the details of the image tile.
     */
    fun setImageTileDetails(halfImageTileModel: CuLargeImageTileModel) {
        // Only an explicit true hides the image area. Null counts as shown.
        if(halfImageTileModel.hideImageFromTile != null && halfImageTileModel.hideImageFromTile == true){
            imageAndIconsLayout.visibility = GONE
        } else {
            imageAndIconsLayout.visibility = VISIBLE
            // The URL is used only when loadImageFromUrl is true and imageUrl is set. Otherwise
            // imageLocalRes is tried, and if both are missing no load is started.
            if (halfImageTileModel.loadImageFromUrl != null && halfImageTileModel.loadImageFromUrl == true && halfImageTileModel.imageUrl != null) {
                val errorDrawable =
                    halfImageTileModel.errorImage ?: R.drawable.large_image_tile_full_bg
                setImage(
                    halfImageTileModel.imageUrl!!,
                    errorDrawable
                )
            } else {
                if (halfImageTileModel.imageLocalRes != null) {
                    val errorDrawable =
                        halfImageTileModel.errorImage
                            ?: R.drawable.large_image_tile_full_bg
                    setImage(
                        halfImageTileModel.imageLocalRes!!,
                        errorDrawable
                    )
                }
            }
        }
        // Each block below only sets content or shows a view for a non-null field. A null field
        // leaves that view's current visibility, text and listener unchanged, so rebinding does
        // not clear earlier values.
        if (halfImageTileModel.categoryText != null) {
            categoryText.visibility = VISIBLE
            val spannable = getHtmlSpannedString(halfImageTileModel.categoryText)
            categoryText.text = spannable?.trim()
        }
        if (halfImageTileModel.headerText != null) {
            cardHeaderText.visibility = VISIBLE
            val spannable = getHtmlSpannedString(halfImageTileModel.headerText)
            cardHeaderText.text = spannable?.trim()
        }
        // Only an explicit false hides the icon. With null or true, it keeps its layout
        // visibility, and the listener is set only when one is given.
        if (halfImageTileModel.isPlayIconVisible == false) {
            playButton.visibility = GONE
        } else{
            if(halfImageTileModel.onPlayIconClickListener != null){
                playButton.setOnClickListener(halfImageTileModel.onPlayIconClickListener)
            }
        }
        if (halfImageTileModel.isFavoriteIconVisible == false) {
            favouriteIcon.visibility = GONE
        } else{
            if(halfImageTileModel.onFavoriteIconClickListener != null){
                favouriteIcon.setOnClickListener(halfImageTileModel.onFavoriteIconClickListener)
            }
        }

        if (halfImageTileModel.ctaButtonModel != null) {
            btnTertiary.visibility = VISIBLE
            setTertiaryButtonInfo(
                halfImageTileModel.ctaButtonModel!!, btnTertiary,
                halfImageTileModel.onCtaIconClickListener
            )
        }
        if (halfImageTileModel.descriptionText != null) {
            descriptionText.visibility = VISIBLE
            val spannable = getHtmlSpannedString(halfImageTileModel.descriptionText)
            descriptionText.text = spannable?.trim()
        }
        // The tag is shown only when both type and text are present.
        if (halfImageTileModel!!.cuTagType != null && halfImageTileModel.cuTagText != null) {
            chevronTagLine.visibility = VISIBLE
            chevronTagType1 = halfImageTileModel!!.cuTagType!!
            chevronTagLine.setCuTag(
                halfImageTileModel!!.cuTagType!!,
                halfImageTileModel.cuTagText!!
            )
        }
        // Accessibility is applied after all content is set, so these descriptions are set last.
        if (halfImageTileModel.accessibilityTexts != null) {
            setAccessibilityTexts(halfImageTileModel)
        }
        if (halfImageTileModel.ctaButtonModel2 != null) {
            btnTertiary2.visibility = VISIBLE
            setTertiaryButtonInfo(
                halfImageTileModel.ctaButtonModel2!!, btnTertiary2,
                halfImageTileModel.onCtaIconClickListener2
            )
        }
    }

    /**
     * This method is to set TertiaryButton texts.
     * @param ctaButtonModelData Instance of [CTAButtonModel].
     * @param btnTertiaryData Tertiary Button Type that needs to be configured.
     * @param onBtnClickListener Click listener for the button
     */
    private fun setTertiaryButtonInfo(
        ctaButtonModelData: CTAButtonModel,
        btnTertiaryData: CUTertiaryButton,
        onBtnClickListener: View.OnClickListener?
    ) {
        ctaButtonModelData.buttonLabelText?.let {
            btnTertiaryData.setButtonLabel(
                it
            )
        }
        ctaButtonModelData.labelRoleText?.let { btnTertiaryData.setLabelRoleText(it) }
        // A null or any non-LARGE style falls back to the small style.
        if (ctaButtonModelData.tertiaryStyle != null && ctaButtonModelData.tertiaryStyle == TertiaryStyle.LARGE) {
            btnTertiaryData.setStyleLarge()
        } else {
            btnTertiaryData.setStyleSmall()
        }
        // With a null listener, any listener set on this button earlier stays attached.
        if (onBtnClickListener != null) {
            btnTertiaryData.setOnClickListener(onBtnClickListener)
        }
    }

    /**
     * This method makes the shimmer effect visible.
     * it also sets the content description (shimmerAccessibilityText) on the card
     * @param shimmerAccessibilityText Optional param for the accessibility text to be applied on the shimmer effect
     */
    fun showShimmer(shimmerAccessibilityText: String? = null) {
        // The content and the shimmer swap visibility, so only one of them shows at a time.
        rlLargeImageTile.visibility = GONE
        largeImageTileShimmer.visibility = VISIBLE
        btnTertiaryShimmer.showTextShimmer()
        if (shimmerAccessibilityText != null)
            // This description stays on the card after hideShimmer. It is replaced only by a later
            // card accessibility text.
            setAccessibilityTexts(largeImageTileCard, shimmerAccessibilityText)
    }

    /**
     * This method hides the shimmer effect and makes the actual content visible.
     */
    fun hideShimmer() {
        rlLargeImageTile.visibility = VISIBLE
        largeImageTileShimmer.visibility = GONE
        btnTertiaryShimmer.hideTextLinkShimmer()
    }

    /**
     * This method updates the scale type of an image within an ImageView.
     */
    fun setScaleTypeToImage(scaleType: ImageView.ScaleType) {
        imageView.scaleType = scaleType
    }

    /**
     * The `setAccessibilityTexts` function sets the content description (text for screen readers) for a
     * given view, ensuring it is accessible for users with disabilities
     *
     * @param view               The `view` parameter represents the Android View component to which accessibility texts will be applied.
     *                          It is a reference to the UI element (such as a TextView, Button, etc.) to which you want to add
     *                          accessibility information.
     * @param contentDescription The `contentDescription` parameter in the `setAccessibilityTexts` function is used to provide a
     *                           description of the content of a particular view.
     * @param role               The `role` parameter in the `setAccessibilityTexts` function is a string that represents the role that a
     *                           view plays in the accessibility context. It is used to provide information about the purpose or function of
     *                           the view to users who rely on accessibility services. If a role is provided, it is appended to the
     *                           content description.
     */
    private fun setAccessibilityTexts(
        view: View,
        contentDescription: String,
        role: String? = null
    ) {
        if (role != null)
            AccessibilityManager.addAccessInfoContentDesc(
                view,
                "$contentDescription, $role"
            )
        else
            AccessibilityManager.addAccessInfoContentDesc(view, contentDescription)
    }
}
