/*
 * Renders a row of dot indicators, one per CarouselData entry, and picks each dot's layout from
 * that entry's viewType. setDotColorResource stores one shared color resource, and every dot bound
 * after that call is tinted with it. Until the color is set, binding leaves the dots untouched.
 * Storing the color does not rebind rows that are already shown.
 */
package com.renvetro.mobile.framework.ui.cpb.cucarousel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.renvetro.mobile.framework.ui.AppResources

class CarouselAdapter(
    private val list: ArrayList<CarouselData>,
    private val context: Context
) : RecyclerView.Adapter<CarouselAdapter.ViewHolder>() {

	/**
	 * -1 means no color has been chosen yet, so onBindViewHolder skips tinting.
	 */
	private var colorRes: Int = -1

	override fun getItemCount(): Int = list.size

	override fun getItemViewType(position: Int): Int = list[position].viewType

	override fun onBindViewHolder(holder: CarouselAdapter.ViewHolder, position: Int) {
		if (colorRes != -1) holder.bind(colorRes)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselAdapter.ViewHolder {

		// viewType 1 is a medium dot, 2 a small dot and 3 a rounded rectangle; 4 and any other
		// value both fall back to no_dot.
		val v = when (viewType) {
			1 -> LayoutInflater.from(parent.context).inflate(
				AppResources.layout.medium_dot_layout,
				parent,
				false
			)
			2 -> LayoutInflater.from(parent.context).inflate(
				AppResources.layout.small_dot_layout,
				parent,
				false
			)
			3 -> LayoutInflater.from(parent.context).inflate(
				AppResources.layout.round_rect_layout,
				parent,
				false
			)
			4 -> LayoutInflater.from(parent.context).inflate(
				AppResources.layout.no_dot,
				parent,
				false
			)
			else -> LayoutInflater.from(parent.context).inflate(
				AppResources.layout.no_dot,
				parent,
				false
			)
		}
		return ViewHolder(v)
	}

	/* Setting the dot color*/
	fun setDotColorResource(res: Int) {
		colorRes = res
	}

	inner class ViewHolder(private val v: View) : RecyclerView.ViewHolder(v) {

		fun bind(color: Int) {
			// Each inflated layout, no_dot included, must contain a CardView with this id for the
			// tint to apply.
			val dot = v.findViewById<CardView>(AppResources.ViewIds.dot)

			// The color is a resource ID, resolved through the adapter's context, not a raw color
			// value.
			dot.setCardBackgroundColor(context.resources.getColor(color))
		}
	}

}
