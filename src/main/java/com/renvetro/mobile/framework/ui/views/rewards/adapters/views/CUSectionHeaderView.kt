/*
 * Builds a section header row with a title and an optional icon, read from XML attributes in init
 * and applied again in onFinishInflate, with setters to change them later. The icon is only ever
 * switched to visible, when an XML image resource or a bitmap is supplied. Click listeners are
 * forwarded to the icon alone. The class is open so that setIcon can be overridden.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.renvetro.mobile.framework.ui.AppResources

open class  CUSectionHeaderView : RelativeLayout {
    var itemImage: Int = -1
    lateinit var itemText: String
    lateinit var item_title: TextView
    lateinit var item_icon: ImageView
    lateinit var parentLayout: RelativeLayout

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
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(AppResources.layout.offers_nav_bar_layout, this, true)
        item_title = findViewById(AppResources.ViewIds.newDealsText)
        item_icon = findViewById(AppResources.ViewIds.rightClickIcon)
        parentLayout = findViewById(AppResources.ViewIds.firstCardRL)

        // Load attributes from XML
        val a = context.obtainStyledAttributes(attrs, AppResources.styleable.CUSectionHeaderView)
        itemImage = a.getResourceId(AppResources.styleable.CUSectionHeaderView_OffersNavBarIcon, itemImage) //default -1
        itemText = a.getString(AppResources.styleable.CUSectionHeaderView_OffersNavBarText) ?:""
        a.recycle()

        // Visibility is only set when an image is given; with -1 the icon keeps whatever
        // visibility the layout declares.
        if(itemImage != -1){
            item_icon.visibility = View.VISIBLE
            item_icon.setImageResource(itemImage)

        }
        item_title.text = itemText
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (itemImage != -1) {
            item_icon.visibility = View.VISIBLE
            item_icon.setImageResource(itemImage)
        }
        item_title.text = itemText
    }

    /**
     * A null bitmap still makes the icon visible while clearing its image.
     */
    open fun setIcon(bitmap: Bitmap?) {
        item_icon.visibility = View.VISIBLE
        item_icon.setImageBitmap(bitmap)
    }

    fun setText(value: String) {
        item_title.text = value
    }

    /**
     * This forwards to the icon instead of calling super, so taps on the title or the rest of the
     * header never reach this listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        item_icon.setOnClickListener(l)
    }

    /**
     * Reads back the displayed text, so it reflects setText as well as the XML value.
     */
    fun getText(): String {
        return item_title.text.toString()
    }
}
