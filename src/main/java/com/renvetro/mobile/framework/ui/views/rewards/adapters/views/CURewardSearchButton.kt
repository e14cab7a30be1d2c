/*
 * Builds a card-styled button with an icon and a label from an inflated layout, taking both from
 * XML attributes in init and applying them again in onFinishInflate. Clicks are wired through
 * setOffersClickListener, which targets the inner parentLayout view rather than this card.
 */
package com.renvetro.mobile.framework.ui.views.rewards.adapters.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.renvetro.mobile.framework.ui.AppResources

class CURewardSearchButton : CardView {

    /**
     * -1 means XML gave no icon, in which case the image declared in the layout is kept.
     */
    var itemImage: Int = -1
    lateinit var itemText: String
    lateinit var item_title: TextView
    lateinit var item_icon: ImageView
    lateinit var parentLayout: CardView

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
        inflater.inflate(AppResources.layout.offers_button_layout, this, true)

        // Load attributes from XML
        val a = context.obtainStyledAttributes(attrs, AppResources.styleable.OffersButtonView)
        itemImage = a.getResourceId(AppResources.styleable.OffersButtonView_offersIcon, itemImage) //default -1
        itemText = a.getString(AppResources.styleable.OffersButtonView_offersText) ?:""
        // The attribute values are already copied into fields, so recycling here does not affect
        // the view lookups and assignments below.
        a.recycle()

        item_title = findViewById(AppResources.ViewIds.offerBtnText)
        item_icon = findViewById(AppResources.ViewIds.searchBtn)
        parentLayout = findViewById(AppResources.ViewIds.parentLayout)
        if (itemImage != -1) {
            item_icon.setImageResource(itemImage)
        }
        item_title.text = itemText
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (itemImage != -1) item_icon.setImageResource(itemImage)
        item_title.text = itemText
    }

    /**
     * The listener is attached to the inflated child, not to this card, so a listener set through
     * setOnClickListener goes to a different view.
     */
    fun setOffersClickListener(l: OnClickListener?) {
        parentLayout.setOnClickListener(l)
    }

    fun setOffersText(text:String){
        item_title.setText(text)
    }
}
