/*
 * A custom ConstraintLayout that shows a large image tile. init inflates the layout and caches the
 * child views. setImageTileDetails then reads a CuLargeImageTileModel to load the image through
 * Glide, show category and header text parsed from HTML, attach play, favourite and CTA listeners,
 * and apply accessibility descriptions. showShimmer and hideShimmer swap the content
 * RelativeLayout with a shimmer placeholder, and the tertiary button shimmer follows them. Each
 * setter changes only the parts its input names, so the tile keeps whatever an earlier call left
 * in place.
 */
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

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.cpb.largeImageTileModel.CuLargeImageTileModel
import com.renvetro.mobile.framework.ui.cpb.largeImageTileModel.TertiaryStyle
import com.renvetro.mobile.framework.ui.views.CUTertiaryButton
import com.renvetro.mobile.framework.ui.views.CUTertiaryButtonWhite
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout

class CuLargeImageTileFull @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Child views are looked up once in bindViews. They are lateinit, so they are usable only
     * after init has run bindViews.
     */
    private lateinit var cardHeaderText: TextView
    private lateinit var btnTertiary: CUTertiaryButton
    private lateinit var favouriteIcon: ImageView
    private lateinit var playButton: ImageView
    private lateinit var largeImageView: ImageView
    private lateinit var categoryText: TextView
    private lateinit var btnTertiaryShimmer: CUTertiaryButtonWhite
    private lateinit var largeImageTileShimmer: CitiShimmerLayout
    private lateinit var rlLargeImageTile: RelativeLayout
    private lateinit var largeImageTileCard: CardView


    /**
     * With attachToRoot set to true, the inflated layout becomes a child of this view. That is why
     * bindViews must run after inflation: findViewById searches only children that already exist.
     */
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.cu_large_image_tile_full, this, true)
        bindViews()
    }
    /**
     * FROM_HTML_MODE_LEGACY needs API 24 or higher. Callers trim the result to drop leading and
     * trailing whitespace, such as the newlines that block tags can leave.
     */
    private fun getHtmlSpannedString(htmlContent: String): Spanned? {
        /** To create a Spanned object from an HTML string */
        val htmlAsSpanned = Html.fromHtml(htmlContent, Html.FROM_HTML_MODE_LEGACY)
        return htmlAsSpanned
    }


    /**
     * Each optional text is applied only when it is non-null. The card and header descriptions
     * also get their role text appended by the view-level overload.
     */
    private fun setAccessibilityTexts(fullImageTileModel: CuLargeImageTileModel) {
        fullImageTileModel.accessibilityTexts?.let { accessibilityTexts ->
            accessibilityTexts.imageAccessibilityText?.let {
                setAccessibilityTexts(largeImageView, it)
            }
            accessibilityTexts.isImageAccessibilityImportant?.let {
                setImageImportantForAccessibility(it)
            }
            accessibilityTexts.playIconAccessibilityText?.let {
                setAccessibilityTexts(playButton, it)
            }
            accessibilityTexts.favoriteIconAccessibilityText?.let {
                setAccessibilityTexts(favouriteIcon, it)
            }
            accessibilityTexts.largeImageTileCardAccessibilityText?.let {
                setAccessibilityTexts(largeImageTileCard, it, accessibilityTexts.largeImageTileCardRoleText)
            }
        }
        fullImageTileModel.headerText?.let {
            // The header is announced as the plain text of its HTML, so tags are not read aloud.
            // If the conversion yields null, the raw string is used instead.
            setAccessibilityTexts(cardHeaderText, getHtmlSpannedString(it)?.trim()?.toString() ?: it, fullImageTileModel.accessibilityTexts?.headerRoleText)
        }
    }

    /**
     * Importance and focusability change together, so the image is reachable by focus exactly when
     * a screen reader announces it.
     */
    private fun setImageImportantForAccessibility(value: Boolean) {
        if (value) {
            largeImageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            largeImageView.isFocusable = true
        } else {
            largeImageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            largeImageView.isFocusable = false
        }
    }


    /**
     * Binds the views inflated in init, for both XML and code creation.
     */
    private fun bindViews() {
        rlLargeImageTile = findViewById(R.id.rl_large_image_tile)
        largeImageTileShimmer = findViewById(R.id.large_image_tile_shimmer)
        largeImageView = findViewById(R.id.large_image_view)
        playButton = findViewById(R.id.play_button)
        favouriteIcon = findViewById(R.id.favourite_icon)
        categoryText = findViewById(R.id.category_text)
        cardHeaderText = findViewById(R.id.card_header_text)
        btnTertiary = findViewById(R.id.btnTertiary)
        btnTertiaryShimmer = findViewById(R.id.btnTertiaryShimmer)
        largeImageTileCard=findViewById(R.id.large_image_tile_card)
    }


    // Loads the resource into the large image, showing failedImage while loading and on error
    fun setImage(resource: Any, failedImage: Int) {
        // Glide.with(context) ties the request to that context. The same failedImage drawable
        // serves as both the placeholder and the error image.
        Glide.with(context)
            .load(resource)
            .apply(
                RequestOptions()
                    .placeholder(failedImage)
                    .error(failedImage)
            )
            .into(largeImageView)
    }


    /**
     * To render large image tile UI. It supports set multiple visibilities its Image, Play Button, Favorite Icon, CategoryText, CardHeaderText, Tertiary Button, large Image Tile Card
     * It also supports Click Listeners of these hyperlink
     * it also render UI on the basis of the Model [CuLargeImageTileModel] object passed
     * it also accept a parameter errorImage for default large Image
     */
    fun setImageTileDetails(fullImageTileModel: CuLargeImageTileModel) {
        // Inside run, model properties resolve before view fields. The model's categoryText hides
        // the view field of the same name, which is why the view needs the this@ qualifier.
        fullImageTileModel.run {
            val url = imageUrl
            // The URL is used only when loadImageFromUrl is exactly true (null counts as false)
            // and imageUrl is non-null. Otherwise imageLocalRes is loaded. If neither applies, no
            // load starts and the image view keeps its current content.
            if (loadImageFromUrl == true && url != null) {
                setImage(url, errorImage ?: R.drawable.large_image_tile_full_bg)
            } else {
                if (imageLocalRes != null) {
                    imageLocalRes?.let {
                        setImage(it, errorImage ?: R.drawable.large_image_tile_full_bg)
                    }
                }
            }
            // Missing category or header text leaves that view's visibility and text unchanged
            // from earlier calls.
            categoryText?.let {
                this@CuLargeImageTileFull.categoryText.visibility = VISIBLE
                this@CuLargeImageTileFull.categoryText.text = getHtmlSpannedString(it)?.trim()
            }

            headerText?.let {
                cardHeaderText.visibility = VISIBLE
                cardHeaderText.text =
                    getHtmlSpannedString(it)?.trim()
            }

            // Only an explicit false hides the icon. For true or null, this branch only attaches a
            // listener, if one exists, and does not set visibility.
            when (isPlayIconVisible) {
                false -> {
                    playButton.visibility = View.GONE
                }

                else -> {
                    onPlayIconClickListener?.also {
                        playButton.setOnClickListener(
                            onPlayIconClickListener
                        )
                    }
                }
            }

            // The favourite icon follows the same rule: false hides it, and true or null only
            // attaches any listener.
            when (isFavoriteIconVisible) {
                false -> {
                    favouriteIcon.visibility = View.GONE
                }

                else -> {
                    onFavoriteIconClickListener?.also {
                        favouriteIcon.setOnClickListener(
                            onFavoriteIconClickListener
                        )
                    }
                }
            }
            // Inside this run, names resolve against the CTA model first. The button becomes
            // visible only when a CTA model is present.
            ctaButtonModel?.run {
                btnTertiary.visibility = VISIBLE
                buttonLabelText?.let {
                    btnTertiary.setButtonLabel(it)
                }
                labelRoleText?.let {
                    btnTertiary.setLabelRoleText(it)
                }
                // A LARGE style gives the large button. Any other value, including null, makes
                // takeIf return null, so the elvis branch applies the small style.
                tertiaryStyle.takeIf { it == TertiaryStyle.LARGE }?.run {
                    btnTertiary.setStyleLarge()
                } ?: run {
                    btnTertiary.setStyleSmall()
                }
                onCtaIconClickListener?.let {
                    btnTertiary.setOnClickListener(onCtaIconClickListener)
                }
            }
            // Accessibility is applied last and only when accessibilityTexts is non-null. So the
            // header description is skipped whenever that object is absent.
            if (accessibilityTexts != null) {
                setAccessibilityTexts(fullImageTileModel)
            }
        }
    }

    /**
     * The new scale type applies to the current image and to any image loaded later.
     */
    fun setScaleTypeToImage(scaleType: ImageView.ScaleType) {
        largeImageView.scaleType = scaleType
    }



        /**
         * **showShimmer**
         *
         * This function is used to get a shimmer-align with card.
         * @param shimmerAccessibilityText used to pass semantics while the card is in shimmering mode
         */
        fun showShimmer(shimmerAccessibilityText: String? = null) {
            // The real content is hidden while the shimmer is shown. The optional text becomes the
            // card's description, so screen readers describe the shimmering state.
            rlLargeImageTile.visibility = GONE
            largeImageTileShimmer.visibility = VISIBLE
            btnTertiaryShimmer.showTextShimmer()
            shimmerAccessibilityText?.let { setAccessibilityTexts(largeImageTileCard, it) }
        }

        /**
         * The card description set by showShimmer stays in place. Only a later non-null card
         * accessibility text replaces it.
         */
        fun hideShimmer() {
            rlLargeImageTile.visibility = VISIBLE
            largeImageTileShimmer.visibility = GONE
            btnTertiaryShimmer.hideTextLinkShimmer()

        }

    /**
     * The role is appended after a comma: content "Offers" with role "Heading" becomes "Offers,
     * Heading". A null role leaves the content as "Offers".
     */
    private fun setAccessibilityTexts(view: View, contentDescription: String, role: String? = null) {
        role?.let {
            AccessibilityManager.addAccessInfoContentDesc(view, "$contentDescription, $role")
        } ?: AccessibilityManager.addAccessInfoContentDesc(view, contentDescription)
    }

}
