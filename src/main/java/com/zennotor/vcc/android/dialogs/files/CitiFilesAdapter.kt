/*
 * Shows LiveBankFile entries in a RecyclerView, newest first. updateAdapter sorts incoming files,
 * diffs them against the current items with FilesDiffUtilCallback and dispatches the changes.
 * onBindViewHolder then fills each row with the name and either a progress bar or a time-and-size
 * line, and passes row clicks to the optional listener. The items list is replaced in place rather
 * than reassigned.
 */
package com.zennotor.vcc.android.dialogs.files

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.widget.CitiThemeManager
import com.zennotor.vcc.shared.business.file.model.LiveBankFile
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

import java.text.SimpleDateFormat
import java.util.Locale

class CitiFilesAdapter(val context: Context,
                       val textResourcesProvider: ITextResourcesProvider) : RecyclerView.Adapter<CitiFilesAdapter.FileViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Gives only the 24-hour time of day, with no date part.
     */
    private val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
    val items: MutableList<LiveBankFile> = mutableListOf()
    var onFileClickListener: OnFileClickListener? = null

    class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val fileName: TextView = view.findViewById(R.id.file_name)
        val fileSize: TextView = view.findViewById(R.id.file_size)
        val progress: ProgressBar = view.findViewById(R.id.file_progress)

        init {
            // Progress is read as a percentage, so 100 fills the bar.
            progress.max = 100
        }

    }

    interface OnFileClickListener {
        fun onFileClicked(position: Int)
        fun onFileCancelClicked(position: Int)
    }

    /**
     * Download rows read like "14:05:09 | size, PDF", because the extension loses its dots and is
     * upper-cased (".pdf" becomes "PDF"). Upload rows use a localized message with the formatted
     * time as its argument.
     */
    private fun getTimestampSizeText(item: LiveBankFile, timeAndSizeView: TextView) {
        when (item.type) {
            LiveBankFile.Type.DOWNLOAD -> {
                val time = dateFormat.format(item.timestamp)
                val size = item.sizeAsString()
                val extension = item.extension
                        .replace(".", "")
                        .uppercase(Locale.ROOT)

                timeAndSizeView.text = "$time | $size, $extension"
            }
            LiveBankFile.Type.UPLOAD -> {
                timeAndSizeView.text = textResourcesProvider.getText(
                    ApplicationTextResourcesKey.FileTransferUploadedMessage,
                    dateFormat.format(item.timestamp)
                )
            }
        }
    }

    private fun updateFileProgress(item: LiveBankFile, holder: FileViewHolder) {
        // Only a transfer below 100 swaps the size line for the bar; at exactly 100, or for any
        // other item, the size line shows again.
        when {
            (item is LiveBankFile.Transfer && (item.progress < 100.0)) -> {
                holder.progress.visibility = View.VISIBLE
                holder.fileSize.visibility = View.GONE
                // toInt truncates, so a progress of 99.7 shows as 99.
                holder.progress.progress = item.progress.toInt()
            }
            else -> {
                holder.fileSize.visibility = View.VISIBLE
                holder.progress.visibility = View.GONE
            }
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun updateAdapter(newItems: List<LiveBankFile>) {
        val sortedItems = newItems.sortedByDescending { it.timestamp }
        // The diff must run before items is cleared, since the callback is given this same list as
        // its old list.
        val diffUtil = DiffUtil.calculateDiff(FilesDiffUtilCallback(items, sortedItems))

        this.items.clear()
        this.items.addAll(sortedItems)

        // Dispatching after the replacement keeps the reported positions in line with the new
        // contents.
        diffUtil.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val item = items[position]

        holder.fileName.text = item.fileName
        holder.progress.progressDrawable = CitiThemeManager.getDrawableFromAttr(
                context,
                R.attr.ailleron_theme_citi_progress
        )

        updateFileProgress(item, holder)
        getTimestampSizeText(item, holder.fileSize)

        holder.itemView.setOnClickListener {
            // adapterPosition is read at click time, so the index still matches after later
            // inserts or moves.
            onFileClickListener?.onFileClicked(holder.adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val view = layoutInflater.inflate(R.layout.citi_file_dialog_row, parent, false)

        return FileViewHolder(view)
    }

}
