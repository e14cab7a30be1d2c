/*
 * Shows a list of link URLs as text rows. Tapping a row's text opens its URL with ACTION_VIEW,
 * which lets the system choose the handling app. The list is read by position both when binding
 * and when clicking.
 */
package com.zennotor.vcc.android.view.summary.resources

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.android.view.summary.resources.model.CitiSummaryLink

internal class SummaryLinksAdapter(private val context: Context, private val links: MutableList<CitiSummaryLink>) :
    RecyclerView.Adapter<SummaryLinksAdapter.LinksHolder>() {

    class LinksHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val url: TextView = itemView.findViewById(ResourceIds.ViewIds.link_url)
    }

    private val layoutInflater = LayoutInflater.from(context)

    /**
     * Uri.parse accepts any string without validating it, so the stored URL reaches the intent
     * unchanged.
     */
    private fun openUrl(position: Int) {
        val uri: Uri = Uri.parse(links[position].url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(intent)
    }

    override fun getItemCount(): Int = links.size

    override fun onBindViewHolder(holder: LinksHolder, position: Int) {
        holder.url.text = links[position].url
        // Only the URL text is clickable, and the position is taken from the holder when the tap
        // happens.
        holder.url.setOnClickListener {
            openUrl(holder.adapterPosition)
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinksHolder {
        val view = layoutInflater.inflate(ResourceIds.layout.summary_link_row, parent, false)
        return LinksHolder(view)
    }
}
