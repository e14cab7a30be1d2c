/*
 * A horizontally paged carousel of image cards. The caller passes a list of Item records, each
 * record becomes a CuImageCardNBOItem view, and a nested PagerAdapter hands those prebuilt views
 * to a ViewPager. dataList and nboViewList are filled in the same order, so index i in one matches
 * index i in the other; click routing and the accessibility page sync both depend on this. Call
 * items() before setOnItemClickListener, because listeners attach only to views that already
 * exist, and each later items() call replaces those views without their listeners.
 */
package com.renvetro.mobile.framework.ui.cpb.cuimagecard

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.cpb.TERTIARY_STYLE
import com.renvetro.mobile.framework.ui.utils.DisplayUtils

class CuImageCardNBO @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private lateinit var viewPager: ViewPager
    private val adapter by lazy {
        ImageNBOAdapter(mutableListOf())
    }
    private val nboViewList = mutableListOf<CuImageCardNBOItem>()
    private val dataList = mutableListOf<Item>()

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_image_card_nbo, this)
        viewPager = findViewById(R.id.view_pager)
        // Sets the gap shown between neighbouring pages while swiping.
        viewPager.pageMargin = DisplayUtils.get8dpMarginSystem(context)
        // Turning off clipping on this layout lets the pager draw outside its own bounds.
        this.clipChildren = false
    }

    fun hideShimmer() {
        nboViewList.forEach { view -> view.hideShimmer() }
    }

    /**
     * Rebuilds everything from scratch: the old data, views and accessibility delegates are
     * discarded, and one configured card is created per item.
     */
    fun items(items: List<Item>) {
        dataList.clear()
        dataList.addAll(items)
        val list = items.map {
            CuImageCardNBOItem(context, it.variant)
                .apply {
                    // Items without imageRes skip setImage, so the card keeps whatever image its
                    // variant inflates by default.
                    if (it.imageRes != null) {
                        setImage(it.imageRes, it.errorImage!!)
                    }
                    setHeaderText(it.headerText)
                    setDescription(it.descriptionText)
                    setContentDescription(it.accessibilityText)
                    setImageAccText(it.imageAccessibilityText)
                    setLinkText(
                        it.linkText, it.textLinkContentDesc, it.linkRoleDesc,
                        it.textLinkListener, it.textLinkImageStyle, it.textLinkImage
                    )
                    setCuTags(it.tagType, it.tagText, it.tagContentDesc)
                    setCuTags2(it.tagType2, it.tagText2, it.tagContentDesc2)
                    setNBOHeight()
                }
        }
        // The view list is swapped only after every card has been built, so hideShimmer and
        // showShimmer always act on one complete set of cards.
        this.nboViewList.clear()
        this.nboViewList.addAll(list)
        adapter.setList(list)
        // Assigning the adapter again makes the pager rebuild its pages from the new list.
        viewPager.adapter = adapter
        setPagerChldAccessibilityScroll(viewPager)
    }

    /**
     * Each card reports the Item stored at its own index; for example, tapping the second card
     * calls the listener with dataList[1].
     */
    fun setOnItemClickListener(listener: (item: Item) -> Unit) {
        nboViewList.forEachIndexed { index, view ->
            view.setOnClickListener {
                listener(dataList[index])
            }
        }
    }

    /**
     * Gives each current card a delegate that shapes what accessibility services see and keeps the
     * visible page in step with accessibility focus.
     */
    fun setPagerChldAccessibilityScroll(pager: ViewPager) {
        nboViewList.forEach {
            ViewCompat.setAccessibilityDelegate(it, object : AccessibilityDelegateCompat() {
                // Adjust the item's accessibility actions and state
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Cards are exposed as focusable content rather than as clickable controls,
                    // and clearing className drops the widget type from the node.
                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                    info.className = null
                    info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_FOCUS)
                    info.isClickable = false
                }

                // Bring the accessibility-focused item into view
                override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
                    super.onPopulateAccessibilityEvent(host, event)
                    // When a card gains accessibility focus, the pager jumps to that card's page.
                    // For example, if page 0 is shown and the third card gets focus, currentItem
                    // becomes 2.
                    if (host is CuImageCardNBOItem) {
                        if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                            if (nboViewList.indexOf(host) != pager.currentItem) {
                                pager.currentItem = nboViewList.indexOf(host)
                            }
                        }
                    }
                }
            }
            )
        }
    }

    fun showShimmer() {
        nboViewList.forEach { view ->
            view.showShimmer()
        }
    }


    /**
     * Serves views that already exist instead of inflating pages, so the pager only attaches and
     * detaches them.
     */
    class ImageNBOAdapter(private var list: List<CuImageCardNBOItem>) : PagerAdapter() {

        override fun getCount(): Int {
            return list.size
        }

        /**
         * Only detaches the view; it stays in the list, and instantiateItem re-adds that same
         * instance.
         */
        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(any as View)
        }

        /**
         * Each page's key object is its view, so an identity comparison is enough.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == any
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val model = list[position]
            container.addView(model)
            return model
        }

        /**
         * Swaps in a new list and asks the pager to refresh every page.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setList(items: List<CuImageCardNBOItem>) {
            this.list = items
            notifyDataSetChanged()
        }
    }

    /**
     * Describes one card. Only imageRes, headerText and descriptionText are needed to build a
     * card; every other field has a default.
     */
    data class Item(
        val imageRes: Any? = null,
        val headerText: String,
        val descriptionText: String,
        val accessibilityText: String = "",
        val imageAccessibilityText: String = "",
        val linkText: String = "",
        val linkRoleDesc: String = "",
        val textLinkContentDesc: String? = "",
        val variant: NBOVariant = NBOVariant.NBO_DEFAULT,
        val tagText: String = "",
        val tagType: String = "",
        val tagContentDesc: String? = "",
        val tagText2: String = "",
        val tagType2: String = "",
        val tagContentDesc2: String? = "",
        val textLinkListener: View.OnClickListener? = null,
        val textLinkImageStyle: String? = "",
        val textLinkImage: Int? = null,
        val errorImage: Int? = null,
        val headerTextRole: String? = null,
        val descriptionTextRole: String? = null,
        val tertiaryButtonText: String = "",
        val tertiaryButtonListener: View.OnClickListener? = null,
        val tertiaryButtonStyle: TERTIARY_STYLE? = null,
        val tertiaryButtonRoleDesc: String = "",
        val tertiaryButtonContentDesc: String? = "",
        val nBOImageStyle: NBOImageStyle? = null,
    )
}
