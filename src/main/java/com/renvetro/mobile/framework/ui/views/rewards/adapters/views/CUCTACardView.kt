/*
 * Builds a card of title, description and icon by inflating a layout into itself. Every
 * constructor runs init, which finds the child views and stores the XML attribute values.
 * onFinishInflate applies those values again and, if XML gave an icon URL, starts an asynchronous
 * Glide load that either shows the drawable or hides the icon. The setters write straight to the
 * child views and never update the stored fields, so those fields only ever hold what came from
 * XML.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.renvetro.mobile.framework.ui.AppResources
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class CUCTACardView : RelativeLayout {

    private lateinit var item_title: TextView
    private lateinit var item_icon: ImageView
    private lateinit var item_description: TextView
    /**
     * Layout resource id of the icon, where -1 means none; it is only read in init and
     * onFinishInflate, so assigning it later does not change the shown image.
     */
    var itemImage: Int = -1
    private lateinit var itemText: String
    private lateinit var itemDescText: String
    private lateinit var item_icon_url:String

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

        // Inflating with attachToRoot true makes the layout's views children of this card, which
        // is why findViewById on this works right after.
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(AppResources.layout.offers_right_left_layout, this, true)
        item_title = findViewById(AppResources.ViewIds.offersRLTitleTv)
        item_icon = findViewById(AppResources.ViewIds.offerImage)
        item_description = findViewById(AppResources.ViewIds.offersRLDescTv)

        // Load attributes from XML
        val a = context.obtainStyledAttributes(attrs, AppResources.styleable.CUCTACardView)
        itemImage = a.getResourceId(AppResources.styleable.CUCTACardView_offersRLIcon, itemImage) //default -1
        itemText = a.getString(AppResources.styleable.CUCTACardView_offersRLTitleText) ?: ""
        itemDescText = a.getString(AppResources.styleable.CUCTACardView_offersRLDescText) ?: ""

        if(itemImage != -1){
            item_icon.setImageResource(itemImage)
        }
        item_title.text = itemText
        item_description.text = itemDescText
        // An empty string means no URL, and onFinishInflate then skips the remote load.
        item_icon_url = a.getString(AppResources.styleable.CUCTACardView_offersRLIconUrl) ?: ""
        a.recycle()

    }

    /**
     * Android only calls this after inflating the view from XML, so a card built only in code
     * never reaches the URL load below.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
       if (itemImage != -1) item_icon.setImageResource(itemImage)
        item_title.text = itemText
        item_description.text=itemDescText

        if (item_icon_url.isEmpty()) return
        val requestOptions2 = RequestOptions()
       Glide.with(context).setDefaultRequestOptions(requestOptions2).load(item_icon_url)
            .into(object : SimpleTarget<Drawable?>() {
                override fun onLoadStarted(placeholder: Drawable?) {
                }

                // On failure the icon is set to GONE, so it no longer takes layout space, rather
                // than keeping the XML image.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    item_icon.visibility =  View.GONE
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                   item_icon.setImageDrawable(resource)
                    item_icon.visibility = View.VISIBLE
                }
            })

    }


    fun setOffersRLTitleText(text: String) {
        item_title.setText(text)
    }

    fun setOffersRLDescText(text: String) {
        item_description.text = text
    }

    /**
     * The parameter shadows the field of the same name, so the field keeps its XML value; an empty
     * URL leaves the current icon untouched.
     */
    fun setOffersRLIcon(item_icon_url: String) {
        if (item_icon_url.isNotEmpty()) {
            val requestOptions2 = RequestOptions()
            Glide.with(context).setDefaultRequestOptions(requestOptions2).load(item_icon_url)
                .into(object : SimpleTarget<Drawable?>() {
                    override fun onLoadStarted(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        item_icon.visibility =  View.GONE
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        item_icon.setImageDrawable(resource)
                        item_icon.visibility = View.VISIBLE
                    }
                })
        }
    }

    /**
     * Sets the bitmap without touching visibility, so an icon hidden by a failed URL load stays
     * hidden.
     */
    fun setOffersIcon(itemImage: Bitmap) {
        this.item_icon.setImageBitmap(itemImage)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
    }

    /**
     * This overload keeps the builder's spans, whereas the String version sets plain text.
     */
    fun setOffersRLDescText(text: SpannableStringBuilder) {
        item_description.text = text
    }

}
