/*
 * Adapts a list of rule entries into RecyclerView rows, each with an optional icon and a
 * description capped at maxLinesCount lines. The adapter keeps the list reference it was given, so
 * both update methods change that shared list in place before notifying the RecyclerView. Rows are
 * inflated once per holder, then rebound by position as they scroll.
 */
package com.renvetro.mobile.framework.ui.views.tooltips.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.utils.CULogger
import com.renvetro.mobile.framework.ui.utils.StringUtils
import com.renvetro.mobile.framework.ui.views.tooltips.model.SensitiveFieldRules

class TooltipAdapter(
        val context: Context,
        val ruleData: MutableList<SensitiveFieldRules>?, val maxLinesCount: Int) :
        RecyclerView.Adapter<TooltipAdapter.ViewHolder>() {


    /**
     * Swaps one entry by removing and reinserting at the same index, so the list size stays the
     * same; an out-of-range index throws at removeAt, is logged, and nothing is changed or
     * notified.
     */
    fun updateRuleItem(item: SensitiveFieldRules, index: Int){
        try {
            ruleData?.removeAt(index)
            ruleData?.add(index, item)
            notifyItemChanged(index)
        }catch (e:IndexOutOfBoundsException){
            CULogger.e("Exception ",e)
        }

    }

    /**
     * If ruleData is null, both list calls do nothing, yet a full refresh is still signalled.
     */
    fun updateRulesList(items: List<SensitiveFieldRules>){
        ruleData?.clear()
        ruleData?.addAll(items)
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tooltip_img = view.findViewById(R.id.img_item_tooltip) as ImageView
        val tooltip_desc = view.findViewById(R.id.tv_item_tooltip) as TextView

        fun bindItems(ruleItems: SensitiveFieldRules) {
            // An img of 0 means no icon, and GONE hides the image without leaving an empty gap.
            if (ruleItems.img != 0) {
                tooltip_img.setImageResource(ruleItems.img)
                tooltip_img.visibility = View.VISIBLE
            } else {
                tooltip_img.visibility = View.GONE
            }
            if (!StringUtils.isNullOrEmpty(ruleItems.description)) {
                tooltip_desc.text = ruleItems.description
            } else {
                // Clearing the text here matters because holders are reused and would otherwise
                // keep a previous row's text.
                tooltip_desc.text = ""
            }


        }

    }

    override fun getItemCount(): Int {
        return ruleData!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The line limit is set on every bind, so every row gets the same cap.
        holder.tooltip_desc.maxLines = maxLinesCount
        holder.bindItems(ruleData!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val v = LayoutInflater.from(context).inflate(R.layout.citi_tooltip_list_item, parent, false)
        return ViewHolder(v)
    }

}
