/*
 * Shows a list of currency entries, each row with a flag image, a name and a toggle button, in
 * which exactly one position counts as selected. A full bind styles each row by comparing its
 * position with selectedIndex and sets a click handler that calls selectItemAt. selectItemAt
 * updates the index, tells the listener the old and new positions, and posts SELECT or DESELECT
 * payloads so that only the style of the affected rows changes, without rebinding image, text or
 * click handler. When attached, a one-shot layout listener sends DESELECT payloads to every other
 * row. The nested decoration puts a 1dp gap between rows.
 */
package com.renvetro.mobile.framework.ui.cpb.amountinputfield

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.recyclerview.widget.RecyclerView
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.cpb.CuToggleButtonExtended
import com.renvetro.mobile.framework.ui.utils.DisplayUtils

/**
 * selectedIndex must be a valid position for selectedItem to work, and an empty selectActionText
 * means rows get no custom accessibility click label.
 */
class CUAmountInputFieldDropDownAdapter(
    context: Context,
    dropDownMenuItems: List<CuAmountInputFieldCurrencyData>,
    selectedIndex: Int,
    selectActionText: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var selectedIndex: Int
    private var onSelectListener: CuAmountFieldOnSelectListener? = null

    private var mContext: Context
    /**
     * A separate list filled from the constructor argument, so later changes to the caller's list
     * don't reach the adapter; nothing here adds or removes items.
     */
    private var dropDownMenuItems: MutableList<CuAmountInputFieldCurrencyData>
    private var selectActionText = ""

    init {
        mContext = context
        this.dropDownMenuItems = ArrayList()
        this.dropDownMenuItems.addAll(dropDownMenuItems)
        this.selectedIndex = selectedIndex
        this.selectActionText = selectActionText
    }

    /**
     * The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left. For
     * example, with three items, position 0 rounds only its top corners, position 2 only its
     * bottom corners and position 1 stays square, while a single item is rounded on all four.
     */
    private fun setViewBackGround(position: Int, holder: RecyclerView.ViewHolder) {
        val radius = DisplayUtils.dpToPx(mContext, 8f).toFloat()
        val outerR = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        var roundRectShape = RoundRectShape(outerR, null, null)
        if (dropDownMenuItems.size > 1) {
            roundRectShape = if (position == 0) {
                RoundRectShape(
                    floatArrayOf(radius, radius, radius, radius, 0F, 0F, 0F, 0F), null, null
                )
            } else if (position == dropDownMenuItems.size - 1) {
                RoundRectShape(
                    floatArrayOf(0F, 0F, 0F, 0F, radius, radius, radius, radius), null, null
                )
            } else {
                RoundRectShape(
                    floatArrayOf(0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F),
                    null,
                    null
                )
            }
        }

        // A new white ShapeDrawable is built on every bind; the paint colour can only be set after
        // the cast back from the background.
        holder.itemView.background = ShapeDrawable(roundRectShape)
        (holder.itemView.background as ShapeDrawable).paint.color = Color.WHITE
    }

    /**
     * The holder must be a DropDownItemViewHolder or the cast throws; a null flag falls back to
     * the default circle drawable.
     */
    fun bindDataToHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        dataItem: CuAmountInputFieldCurrencyData
    ) {
        val itemHolder = holder as DropDownItemViewHolder
        itemHolder.leftImage!!.setImageResource(
            dataItem.ccyCountryFlag
                ?: R.drawable.circle_icon_u5
        )
        (itemHolder.currencyText)!!.text = dataItem.ccyName
        itemHolder.currencyText!!.textSize = 13f
        // Rows are bound in the selected or deselected style according to the selected index.
        // Payloads restyle rows afterwards.
        if (position == selectedIndex) selectView(itemHolder) else deselectView(itemHolder)
        // The click handler captures the bind-time position, which stays correct because items
        // never move.
        holder.itemView.setOnClickListener { selectItemAt(position) }
        setViewBackGround(position, holder)
    }

    /**
     * The text colour comes from a theme attribute resolved at call time, and the toggle button is
     * switched off to match.
     */
    private fun deselectView(holder: DropDownItemViewHolder) {
        val theme = mContext.theme
        val value = TypedValue()
        theme.resolveAttribute(R.attr.citiColorU6, value, true)
        holder.currencyText!!.setTextColor(value.data)
        holder.currencyText!!.typeface =
            ResourcesCompat.getFont(holder.currencyText!!.context, R.font.citiinterstateregular)
        holder.selectionButton!!.setDefaultClick(false)
    }

    private fun selectView(holder: DropDownItemViewHolder) {
        val theme = mContext.theme
        val value = TypedValue()
        theme.resolveAttribute(R.attr.citiColorU7, value, true)
        holder.currencyText!!.setTextColor(value.data)
        holder.currencyText!!.typeface =
            ResourcesCompat.getFont(holder.currencyText!!.context, R.font.citiinterstatebold)
        holder.selectionButton!!.setDefaultClick(true)
    }

    override fun getItemCount(): Int {
        return dropDownMenuItems.size
    }

    /**
     * Throws if selectedIndex is outside the list, for example when the list is empty.
     */
    val selectedItem: CuAmountInputFieldCurrencyData
        get() = dropDownMenuItems.get(selectedIndex)
    val selectedItemIndex: Int
        get() = selectedIndex

    fun setOnSelectListener(listener: CuAmountFieldOnSelectListener) {
        onSelectListener = listener
    }

    /**
     * The selected row is never sent a deselect here; the payload's value is unused.
     */
    fun deselectItemAt(index: Int) {
        if (index != selectedIndex) {
            val payload = Payload(PAYLOAD_DESELECT, 0)
            notifyItemChanged(index, payload)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Removes itself after the first layout pass, so it runs once. Example: three items with
        // selectedIndex 1 send DESELECT to positions 0 and 2.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val itemCount = dropDownMenuItems.size
                for (i in 0 until itemCount) {
                    if (i != selectedIndex) {
                        deselectItemAt(i)
                    }
                }
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dropDownMenuItems[position]
        bindDataToHolder(holder, position, item)
    }

    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
     * an item.
     *
     *
     *  This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     *  The new ViewHolder will be used to display items of the adapter using
     * [onBindViewHolder]. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary [View.findViewById] calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        val dropDownItemView: View = inflater.inflate(
            R.layout.cu_amount_input_field_drop_down_item,
            parent, false
        )
        val viewHolder: DropDownItemViewHolder = DropDownItemViewHolder(dropDownItemView)

        // Screen readers announce the click action with selectActionText as its label; this is
        // skipped when the text is empty.
        if (selectActionText.isNotEmpty()) {
            ViewCompat.setAccessibilityDelegate(
                viewHolder.itemView, object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.addAction(
                            AccessibilityActionCompat(
                                AccessibilityNodeInfoCompat.ACTION_CLICK, selectActionText
                            ),
                        )
                    }
                },
            )
        }

        return viewHolder
    }

    /**
     * The listener hears about the change before any row is restyled. Reselecting the same index
     * sends only a SELECT payload, and the index is not range-checked.
     */
    fun selectItemAt(index: Int) {
        val lastSelected = selectedIndex
        selectedIndex = index
        if (onSelectListener != null) {
            if (onSelectListener != null) onSelectListener!!.onItemSelected(lastSelected, index)
        }
        if (lastSelected != index) notifyItemChanged(lastSelected, Payload(PAYLOAD_DESELECT, 0))
        notifyItemChanged(selectedIndex, Payload(PAYLOAD_SELECT, 0))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list, which is also what RecyclerView passes for a plain change, leads
        // to a full bind. Otherwise only the first payload is read, and anything that isn't a
        // Payload makes the cast throw.
        if (payloads.isEmpty()) {
            val item = dropDownMenuItems[position]
            bindDataToHolder(holder, position, item)
        } else {
            val payload = payloads[0] as Payload
            val itemHolder = holder as DropDownItemViewHolder
            when (payload.type) {
                PAYLOAD_SELECT -> selectView(itemHolder)
                PAYLOAD_DESELECT -> deselectView(itemHolder)
                else -> Unit
            }
        }
    }

    /**
     * Child views are looked up once per holder, and every bind dereferences them with !!, so the
     * item layout must contain all four ids.
     */
    class DropDownItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootLayout: LinearLayout? = null
        var leftImage: ImageView? = null
        var currencyText: TextView? = null
        var selectionButton: CuToggleButtonExtended? = null

        init {
            rootLayout = itemView.findViewById(R.id.item_layout)
            leftImage = itemView.findViewById(R.id.cu_amount_field_drop_down_image)
            currencyText = itemView.findViewById(R.id.cu_amount_field_drop_down_text)
            selectionButton = itemView.findViewById(R.id.cu_amount_field_drop_down_selection)
        }
    }

    /**
     * Every row except the first gets a 1dp top offset, computed from system display metrics
     * rather than the adapter's context.
     */
    class AmountFieldItemDecoration : RecyclerView.ItemDecoration() {
        fun dpToPx(dp: Float): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp, Resources.getSystem().displayMetrics
            )
        }

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val itemPosition = parent.getChildAdapterPosition(view)
            if (itemPosition != 0) outRect.top = dpToPx(1f).toInt()
        }
    }

    /**
     * type picks the style; value is always 0 and is never read.
     */
    private data class Payload(val type: Int, val value: Any?)

    private companion object {
        private const val PAYLOAD_SELECT: Int = 0
        private const val PAYLOAD_DESELECT: Int = 1
    }
}
