package com.renvetro.mobile.framework.ui.cpb.cuimagecard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager

/**
 * One page of [CuMediumImageTile]: an image, a header and a text link, with a shimmer shown in
 * their place while loading.
 */
class CuMediumImageTileItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val content: View
    private val imageView: ImageView
    private val headerText: TextView
    private val linkText: TextView
    private val shimmer: View

    init {
        LayoutInflater.from(context).inflate(R.layout.cu_medium_image_tile_item, this, true)
        content = findViewById(R.id.medium_tile_content)
        imageView = findViewById(R.id.medium_tile_image)
        headerText = findViewById(R.id.medium_tile_header)
        linkText = findViewById(R.id.medium_tile_link)
        shimmer = findViewById(R.id.medium_tile_shimmer)
    }

    /** The resource may be a URL string or a drawable id; Glide picks the loader by its type. */
    fun setImage(resource: Any) {
        Glide.with(context).load(resource).into(imageView)
    }

    fun setHeaderText(text: String) {
        headerText.text = text
    }

    fun setTextLinkText(text: String, role: String) {
        linkText.text = text
        AccessibilityManager.addAccessInfoRoleDesc(linkText, role)
    }

    fun setImageAccText(text: String) {
        imageView.contentDescription = text
    }

    /** The content and the shimmer swap visibility, so only one of them shows at a time. */
    fun showShimmer() {
        content.visibility = GONE
        shimmer.visibility = VISIBLE
    }

    fun hideShimmer() {
        content.visibility = VISIBLE
        shimmer.visibility = GONE
    }
}
