/*
 * Shows image cards in a vertical list through a nested Adapter that this view creates itself. The
 * constructor sets up the decoration fields, then initView attaches the decoration, a vertical
 * layout manager and the adapter. The public setters pass items, click listener, shadow, shimmer
 * and background settings to that adapter, which rebinds every row after each change. While
 * shimmer is on, both this view and its layout manager refuse vertical scrolling. Each item's
 * variant selects an integer view type, and that type decides which CuImageCardNBOItem layout gets
 * built.
 */
package com.renvetro.mobile.framework.ui.cpb.cuimagecard

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvetro.mobile.framework.ui.R

class CuImageCardNBOVertical : RecyclerView {

    /**
     * Holds the outgoing decoration only during a swap; it is first assigned in
     * addItemDecorationNBOVertical.
     */
    lateinit var tempItemDecor: ItemDecoration
    /**
     * Starts with an empty list; every setter below acts on this instance, and initView registers
     * it through super.setAdapter.
     */
    var adapter: Adapter = Adapter(emptyList())
    /**
     * The spacing decoration made in the constructor, reused whenever setItemDecorVarient falls
     * back to its default.
     */
    var defaultDecor: ItemDecoration
    /**
     * The decoration currently attached through this class; it is tracked so that the next swap
     * can remove it.
     */
    var itemDecor: ItemDecoration


    /**
     * RecyclerView with cu image card as its items.
     * This is a kotlin implementation of Basic RecyclerView with a fixed Adapter which supports
     * CuImageCardNBOItem as its child view holder.<br>
     */
    constructor(context: Context) : this(context, null)

    /**
     * RecyclerView with cu image card as its items.
     * This is a kotlin implementation of Basic RecyclerView with a fixed Adapter which supports
     * CuImageCardNBOItem as its child view holder.<br>
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Both decoration fields must be assigned before initView, because initView attaches
        // itemDecor.
        defaultDecor = CuImageCardDecoration(getContext())
        itemDecor = defaultDecor
        initView(context)
    }

    private fun initView(context: Context) {
        //Actual divider would be used to set here
        addItemDecoration(itemDecor)
        // Scrolling stays blocked while shimmer is shown, and this check repeats the
        // canScrollVertically(direction) override below at the layout manager level.
        layoutManager = object : LinearLayoutManager(context, VERTICAL, false) {
            override fun canScrollVertically() =
                !this@CuImageCardNBOVertical.adapter.showSimmer && super.canScrollVertically()
        }
        super.setAdapter(adapter)
        // Lets item views draw outside their own bounds instead of being clipped by this
        // RecyclerView.
        clipChildren = false
    }

    /**
     * Records the old decoration before replacing the field, then removes it and adds the new one,
     * so only the latest decoration set here stays attached; passing the current decoration
     * removes it and adds it back once.
     */
    fun addItemDecorationNBOVertical(decor: ItemDecoration) {
        tempItemDecor = itemDecor
        itemDecor = decor
        removeItemDecoration(tempItemDecor)
        addItemDecoration(decor)
    }

    override fun canScrollVertically(direction: Int) =
        !adapter.showSimmer && super.canScrollVertically(direction)

    fun dpToPx(dp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics
    )

    fun hideShimmer() {
        adapter.hideShimmer()
    }

    /**
     * A null list is ignored and keeps the current items, while an empty list clears them.
     */
    fun items(items: List<CuImageCardNBO.Item>?) {
        if (items != null) {
            adapter.setList(items)
        }
    }

    fun setItemBackgroundChangeListener(itemBackgroundChanger: NBOItemBackgroundChanger) {
        adapter.itemBackgroundChanger = itemBackgroundChanger
    }

    /**
     * Any value other than NBO_WITH_DIVIDER_LINE, null included, falls back to defaultDecor; the
     * divider drawable is loaded with no theme.
     */
    fun setItemDecorVarient(itemDecorVariant: NBOVERTICALITEMDECORVARIENT?) {
        val decor: ItemDecoration
        when (itemDecorVariant) {
            NBOVERTICALITEMDECORVARIENT.NBO_WITH_DIVIDER_LINE -> {
                decor = CuImageCardNBOVericalDivider(context, VERTICAL)
                decor.setDrawable(
                    resources.getDrawable(
                        R.drawable.nbo_vertical_divider,
                        null
                    )
                )
            }
            else -> {
                decor = defaultDecor
            }
        }
        addItemDecorationNBOVertical(decor)
    }

    /**
     * Null leaves any earlier listener in place.
     */
    fun setOnItemClickListener(function: ((CuImageCardNBO.Item) -> Unit)?) {
        if (function != null) {
            adapter.setItemClickListener(function)
        }
    }

    fun showShadow(hasShadow: NBOHasShadow) {
        adapter.showShadow(hasShadow)
    }

    fun showShimmer() {
        adapter.showShimmer()
    }

    /**
     * Adapter for our Cu Image Card NBO RecyclerView.
     */
    class Adapter : RecyclerView.Adapter<Adapter.NBOViewHolder> {

        var itemList: List<CuImageCardNBO.Item>

        /**
         * Declared with Item as receiver; the click handler in onCreateViewHolder calls it with
         * the holder's bound item.
         */
        private var listener: (CuImageCardNBO.Item.() -> Unit)? = null

        /**
         * Read on each bind and by both scroll checks, so toggling it also locks or unlocks
         * scrolling.
         */
        var showSimmer: Boolean = false

        /**
         * Defaults to YES; showShadow replaces it and rebinds all rows.
         */
        var isShadow: NBOHasShadow = NBOHasShadow.YES

        /**
         * When set, it replaces the default white rounded background for every item.
         */
        var itemBackgroundChanger: NBOItemBackgroundChanger? = null

        /**
         * A fresh drawable is built on every bind; the eight radii are x/y pairs for the four
         * corners, each 8 in raw pixels.
         */
        private fun setItemViewBackground(position: Int, holder: NBOViewHolder) {

            val radius = floatArrayOf(
                8f, 8f, 8f, 8f, 8f, 8f,
                8f, 8f
            )
            val shape = RoundRectShape(radius, null, null)
            val drawable = ShapeDrawable(shape)

            drawable.paint.color = Color.WHITE
            if (itemBackgroundChanger == null) {
                holder.cuView.setNBOBackground(drawable)
            } else {
                // The changer receives null where a drawable could go, together with the position
                // and holder, and applies its own background.
                itemBackgroundChanger?.setItemBackground(
                    position, null,
                    holder
                )
            }
        }

        /**
         * Adapter for our Cu Image Card NBO RecyclerView
         *
         * @property itemList List<Item> items to bind to the recyclerView
         * @constructor
         */
        constructor(itemList: List<CuImageCardNBO.Item>) {
            this.itemList = itemList
        }

        /**
         *
         *Set the variant for the holder
         */
        companion object {
            /**
             * These integers are the view types; map below turns an item's NBOVariant into one of
             * them.
             */
            val NBO_DEFAULT = 0

            val NBO_WITH_TEXT_LINK = 1

            val NBO_WITH_IMAGE = 2

            val NBO_WITH_IMAGE_TEXT_LINK = 3

            val NBO_WITH_TAG_TEXT_LINK = 4

            val NBO_WITH_IMAGE_CTA_BUTTON = 5

            val map = mapOf(
                NBOVariant.NBO_DEFAULT to NBO_DEFAULT,
                NBOVariant.NBO_WITH_TEXT_LINK to NBO_WITH_TEXT_LINK,
                NBOVariant.NBO_WITH_IMAGE to NBO_WITH_IMAGE,
                NBOVariant.NBO_WITH_IMAGE_TEXT_LINK to NBO_WITH_IMAGE_TEXT_LINK,
                NBOVariant.NBO_WITH_TAG_TEXT_LINK to NBO_WITH_TAG_TEXT_LINK,
                NBOVariant.NBO_WITH_IMAGE_CTA_BUTTON to NBO_WITH_IMAGE_CTA_BUTTON
            )
        }


        override fun getItemCount() = itemList.size

        /**
         * For example, an item with variant NBO_WITH_IMAGE maps to 2, so RecyclerView reuses only
         * NBO_WITH_IMAGE views for it.
         */
        override fun getItemViewType(position: Int) = map[itemList[position].variant]!!

        /**
         * Stops displaying a shimmer view over the child views
         *
         */
        fun hideShimmer() {
            this.showSimmer = false
            // A full rebind is needed because the shimmer state is applied in onBindViewHolder,
            // row by row.
            notifyDataSetChanged()
        }

        /**
         * Sets listener to be called on clicking any of the items
         *
         * @param function CuImageCardNBO.Item.() -> Unit
         */
        fun setItemClickListener(function: CuImageCardNBO.Item.() -> Unit) {
            this.listener = function
        }

        /**
         * Changes the list of items being displayed in the RecyclerView
         *
         * @param items List<Item>
         */
        fun setList(items: List<CuImageCardNBO.Item>) {
            itemList = items
            // Positions are not compared, so every visible row is rebound even if only one item
            // changed.
            notifyDataSetChanged()
        }

        fun showShadow(hasShadow: NBOHasShadow) {
            this.isShadow = hasShadow
            notifyDataSetChanged()
        }

        /**
         * Displays a shimmer view over item views
         *
         */
        fun showShimmer() {
            this.showSimmer = true
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: NBOViewHolder, position: Int) {
            val item = itemList[position]
            // Shimmer is set either way on every bind, because a recycled holder may still carry
            // the state of its previous binding.
            if (showSimmer) {
                holder.cuView.showShimmer()
            } else {
                holder.cuView.hideShimmer()
            }
            // The background is applied before bind fills in the content, and the changer receives
            // the same position as the item.
            setItemViewBackground(position, holder)
            holder.bind(item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NBOViewHolder {
            // Each known type builds the item with its matching variant; type 0 and any unknown
            // type use the default constructor.
            val item = when (viewType) {
                NBO_DEFAULT -> CuImageCardNBOItem(parent.context)
                NBO_WITH_TEXT_LINK -> CuImageCardNBOItem(
                    parent.context,
                    NBOVariant.NBO_WITH_TEXT_LINK
                )
                NBO_WITH_IMAGE -> CuImageCardNBOItem(
                    parent.context,
                    NBOVariant.NBO_WITH_IMAGE
                )
                NBO_WITH_IMAGE_TEXT_LINK -> CuImageCardNBOItem(
                    parent.context,
                    NBOVariant.NBO_WITH_IMAGE_TEXT_LINK
                )
                NBO_WITH_TAG_TEXT_LINK -> CuImageCardNBOItem(
                    parent.context,
                    NBOVariant.NBO_WITH_TAG_TEXT_LINK
                )
                NBO_WITH_IMAGE_CTA_BUTTON -> CuImageCardNBOItem(
                    parent.context,
                    NBOVariant.NBO_WITH_IMAGE_CTA_BUTTON
                )
                else -> CuImageCardNBOItem(parent.context)
            }
            // Items fill the list's width and wrap their content height.
            item.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )

            val holder = NBOViewHolder(item)
            // The listener is read at click time, so a listener set later also reaches views that
            // already exist.
            item.setOnClickListener {
                listener?.invoke(holder.item)
            }
            return holder
        }

        /**
         *
         *
         * @property cuView CuImageCardNBOItem
         * @property context Context
         * @property item Item
         * @constructor
         */
        class NBOViewHolder(var cuView: CuImageCardNBOItem) : RecyclerView.ViewHolder(cuView) {
            var context: Context? = cuView.context
            /**
             * Assigned in bind; the click handler reads it, so a click always reports the item
             * most recently bound to this holder.
             */
            lateinit var item: CuImageCardNBO.Item

            fun bind(it: CuImageCardNBO.Item) {
                this.item = it
                //Set image if model supports it
                if (it.imageRes != null) {
                    // The image is set only when imageRes is present.
                    cuView.setImage(it.imageRes!!, it.errorImage!!)
                }

                cuView.setHeaderText(it.headerText, it.headerTextRole)
                cuView.setDescription(it.descriptionText, it.descriptionTextRole)

                //set content description
                cuView.setContentDescription(it.accessibilityText)
                cuView.setImageAccText(it.imageAccessibilityText)


                cuView.setLinkText(
                    text = it.linkText,
                    contentDesc = it.textLinkContentDesc,
                    roleDesc = it.linkRoleDesc,
                    textLinkListener = it.textLinkListener,
                    textLinkImageStyle = it.textLinkImageStyle,
                    textLinkImage = it.textLinkImage
                )
                //Set Tertiary Button
                cuView.setTertiaryCTA(
                    text = it.tertiaryButtonText,
                    role = it.tertiaryButtonRoleDesc,
                    btnClickListener = it.tertiaryButtonListener,
                    style = it.tertiaryButtonStyle,
                    context = cuView.context
                )

                //Set Tags
                cuView.setCuTags(
                    tagType = it.tagType,
                    tagText = it.tagText,
                    tagContentDesc = it.tagContentDesc
                )

                // A second tag slot is filled from the item's separate tag fields.
                cuView.setCuTags2(
                    tagType = it.tagType2,
                    tagText = it.tagText2,
                    tagContentDesc = it.tagContentDesc2
                )

                // The image style is applied only when the item provides one.
                if (it.nBOImageStyle != null) {
                    cuView.setNBOImageStyle(it.nBOImageStyle!!)
                }

            }
        }
    }
}
