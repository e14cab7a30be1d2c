/*
 * Shows a horizontally paged strip of image tiles, two visible at a time because each page is half
 * the pager's width. items() stores the data list, builds one tile view per item and hands those
 * views to the pager adapter, which adds and removes them as pages. The click listener and shimmer
 * calls act only on the tile views built by the latest items() call, so setOnItemClickListener
 * must be called after items().
 */
package com.renvetro.mobile.framework.ui.cpb.cuimagecard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.utils.DisplayUtils

class CuMediumImageTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {


    data class Item(
        val imageRes: Any? = null,
        val headerText: String,
        val linkText: String,
        val accessibilityText: String = "",
        val imageAccessibilityText: String = "",
        val linkTextRole: String = ""
    )


    /**
     * Kept in the same order as itemViewList, so a clicked tile's index maps back to its Item.
     */
    private val dataList = mutableListOf<Item>()
    private val itemViewList = mutableListOf<CuMediumImageTileItem>()

    private lateinit var viewPager: ViewPager

    /**
     * Created empty on first use; items() fills it and then attaches it to the pager.
     */
    private val adapter: ImageTileAdapter by lazy { ImageTileAdapter(mutableListOf()) }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_medium_image_tile, this)


        viewPager = findViewById(R.id.view_pager)
        viewPager.pageMargin = DisplayUtils.get8dpMarginSystem(context)
        // Lets neighbouring pages draw outside this layout's bounds.
        this.clipChildren = false
    }

    fun items(items: List<Item>) {
        dataList.run {
            clear()
            addAll(items)
        }

        val itemList: List<CuMediumImageTileItem> = items.map { item ->
            val cuImageCardMediumItem = CuMediumImageTileItem(context)
            // The image is set only when imageRes is non-null; otherwise the tile keeps whatever
            // image it already shows.
            item.imageRes?.let { cuImageCardMediumItem.setImage(item.imageRes) }
            cuImageCardMediumItem.setHeaderText(item.headerText)
            cuImageCardMediumItem.setTextLinkText(item.linkText, item.linkTextRole)
            cuImageCardMediumItem.contentDescription = item.accessibilityText;
            cuImageCardMediumItem.setImageAccText(item.imageAccessibilityText)
            return@map cuImageCardMediumItem
        }

        itemViewList.run {
            clear()
            addAll(itemList)
        }

        adapter.setList(itemList)

        viewPager.adapter = adapter
    }

    fun setOnItemClickListener(listener: (Item) -> Unit) {
        // Only the tiles that exist now get a listener; views built by a later items() call have
        // none.
        itemViewList.forEachIndexed { index, itemView ->
            itemView.setOnClickListener {
                val item = dataList[index]
                listener(item)
            }
        }
    }

    fun showShimmer() {
        itemViewList.forEach {
            it.showShimmer()
        }
    }

    fun hideShimmer() {
        itemViewList.forEach {
            it.hideShimmer()
        }
    }

    class ImageTileAdapter(private var list: List<CuMediumImageTileItem>) : PagerAdapter() {
        fun setList(items: List<CuMediumImageTileItem>) {
            list = items
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return list.size
        }

        /**
         * instantiateItem returns the view itself, so identity comparison is enough to match a
         * page.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view === any
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = list[position]
            container.addView(item)
            return item
        }

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            container.removeView(any as View)
        }

        /**
         * Each page is half the pager's width, so two tiles show side by side.
         */
        override fun getPageWidth(position: Int): Float = 0.5f
    }
}
