/*
 * Shows a bottom-sheet dialog whose layout and contents depend on which BottomSheetConfig variant
 * is passed to configureSheet: list, loader or checkbox tiles. configureSheet picks a layout,
 * inflates it, and hands it to the matching bind method, which looks views up by id and fills them
 * from the view data. Text views and buttons with empty text are hidden, and image, list and tile
 * views are only shown when their data is present. In the tile variant all tiles share one select
 * listener, which re-marks every tile and then reports the chosen value. updateProgressBar has an
 * effect only after configureSheet has set a layout that contains the donut progress bar.
 */
package com.renvetro.mobile.framework.ui.views.bottomsheet

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renvetro.mobile.framework.ui.AppResources
import com.renvetro.mobile.framework.ui.cpb.CUDonutProgressBar
import com.renvetro.mobile.framework.ui.cpb.CuTileSelectListener
import com.renvetro.mobile.framework.ui.cpb.DonutProgressBarViewData
import com.renvetro.mobile.framework.ui.cpb.TileItems
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.ExpandableAdapter
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.ExpandableRecyclerView
import com.renvetro.mobile.framework.ui.views.CitiButton
import com.renvetro.mobile.framework.ui.views.PrimaryButton
import com.renvetro.mobile.framework.ui.views.SecondaryButton
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem
import com.google.android.material.bottomsheet.BottomSheetDialog

class CitiBottomSheetExt : BottomSheetDialog {

    companion object BottomSheetType {
        const val LIST_VIEW = "LIST_VIEW"
        const val LOADER_VIEW = "LOADER_VIEW"
        const val CHECKBOX_VIEW = "RADIO_BUTTON_VIEW"
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, theme: Int) : super(context, theme)
    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener
    ) : super(context, cancelable, cancelListener)

    /**
     * A non-null ImageData alone makes the arrow image visible, because setImageView never hides
     * it.
     */
    data class ImageData(
        val contentDesc: String,
        val clickListener: (View) -> Unit
    )

    /**
     * An empty text hides the button through setButton, but the click listener is still attached.
     */
    data class ButtonData(
        val text: String,
        val clickListener: (View) -> Unit
    )

    /**
     * Binds the list layout. A null image or button config leaves that view exactly as the layout
     * defines it.
     */
    private fun bindListViewData(rootView: View, data: ListBottomSheetViewData) {
        rootView.findViewById<TextView>(AppResources.ViewIds.titleTextView)?.also { textView ->
            setTextViewVisibility(textView, data.titleText)
        }
        rootView.findViewById<TextView>(AppResources.ViewIds.descriptionTextView)?.also { textView ->
            setTextViewVisibility(textView, data.descriptionText)
        }
        data.downArrowImageData?.run {
            setImageView(
                imageView = rootView
                    .findViewById<ImageView>(AppResources.ViewIds.imageView),
                contentDesc = contentDesc,
                clickListener = View.OnClickListener { clickListener.invoke(it) }
            )
        }
        data.buttonData?.run {
            setButton(
                button = rootView.findViewById(AppResources.ViewIds.citiButton),
                text = text, clickListener = View.OnClickListener { clickListener.invoke(it) }
            )
        }
        // With no items, the recycler is neither given an adapter nor made visible, so it keeps
        // the layout's own visibility.
        if (data.listViewItemData.isNotEmpty()) {
            val adapter =
                ExpandableAdapter(
                    rootView.context, ExpandableAdapter.ExpandableAdapterType.NON_EXPANDABLE_LIST,
                    data.listViewItemData, null, "", ""
                )
            rootView.findViewById<ExpandableRecyclerView>(AppResources.ViewIds.recyclerViewLogin)
                .apply {
                    visibility = View.VISIBLE
                    this.adapter = adapter
                    addItemDecoration(ExpandableAdapter.ItemDecoration())
                }
        }
    }

    /**
     * Binds the loader layout. The progress bar is made visible and shown every time, whatever
     * text fields are empty; later progress comes through updateProgressBar.
     */
    private fun bindLoaderViewData(rootView: View, data: LoaderBottomSheetViewData) {
        rootView.findViewById<TextView>(AppResources.ViewIds.header)?.also { textView ->
            setTextViewVisibility(textView, data.titleText)
        }
        rootView.findViewById<TextView>(AppResources.ViewIds.sub_header)?.also { textView ->
            setTextViewVisibility(textView, data.subTitleText)
        }
        rootView.findViewById<TextView>(AppResources.ViewIds.description)?.also { textView ->
            setTextViewVisibility(textView, data.descriptionText)
        }
        rootView.findViewById<CUDonutProgressBar>(AppResources.ViewIds.donutProgressbar)
            .apply {
                visibility = View.VISIBLE
                show(DonutProgressBarViewData(contentDesc = data.progressBarContentDesc))
            }
    }

    private fun bindCheckBoxViewData(rootView: View, data: CheckBoxBottomSheetViewData) {
        rootView.findViewById<TextView>(AppResources.ViewIds.titleTextView)?.also { textView ->
            setTextViewVisibility(textView, data.titleText)
        }
        data.downArrowImageData?.run {
            setImageView(
                imageView = rootView
                    .findViewById<ImageView>(AppResources.ViewIds.imageView),
                contentDesc = contentDesc,
                clickListener = View.OnClickListener { clickListener.invoke(it) }
            )
        }
        data.primaryButtonData?.run {
            setButton(
                button = rootView.findViewById(AppResources.ViewIds.primaryButton),
                text = text,
                clickListener = View.OnClickListener { clickListener.invoke(it) }
            )
        }
        data.secondaryButtonData?.run {
            setButton(
                button = rootView.findViewById(AppResources.ViewIds.secondaryButton),
                text = text,
                clickListener = View.OnClickListener { clickListener.invoke(it) }
            )
        }

        // Tiles are set up only when at least one exists; the recycler here has the same id as in
        // the list layout.
        if (data.tileItems.isNotEmpty() == true) {
            rootView.findViewById<ExpandableRecyclerView>(AppResources.ViewIds.recyclerViewLogin)
                .apply {
                    visibility = View.VISIBLE
                    setupTileItems(this, data)
                }
        }
    }

    private fun bindViewData(rootView: View, config: BottomSheetConfig) {
        when (config) {
            is BottomSheetConfig.List -> bindListViewData(rootView, config.viewData)
            is BottomSheetConfig.Loader -> bindLoaderViewData(rootView, config.viewData)
            is BottomSheetConfig.CheckBox -> bindCheckBoxViewData(rootView, config.viewData)
        }
    }

    /**
     * Views are found on the inflated root before it is attached, so binding can run before
     * setContentView. Calling this again inflates a fresh layout and replaces the previous
     * content.
     */
    fun configureSheet(config: BottomSheetConfig) {
        val layoutId = when (config) {
            is BottomSheetConfig.List -> AppResources.layout.bottom_sheet_list_items_switch_login
            is BottomSheetConfig.Loader -> AppResources.layout.bottom_sheet_loader
            is BottomSheetConfig.CheckBox -> AppResources.layout.bottom_sheet_list_items_toggle
        }
        // Inflating with a null parent means the root's own layout params from the XML are not
        // applied.
        val rootView = LayoutInflater.from(context).inflate(layoutId, null)
        bindViewData(rootView, config)
        setContentView(rootView)
    }

    /**
     * Only CitiButton, PrimaryButton and SecondaryButton are handled; a view of any other type
     * falls through the when and is left untouched.
     */
    private fun setButton(button: View, text: String, clickListener: View.OnClickListener) {
        when (button) {
            is CitiButton -> {
                button.apply {
                    visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                    this.text = text
                    setOnClickListener(clickListener)
                }
            }

            is PrimaryButton -> {
                button.apply {
                    visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                    buttonLabel = text
                    setOnClickListener(clickListener)
                }
            }

            is SecondaryButton -> {
                button.apply {
                    visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                    buttonLabel = text
                    setOnClickListener(clickListener)
                }
            }

        }
    }

    private fun setImageView(imageView: ImageView?, contentDesc: String, clickListener: View.OnClickListener) {
        imageView?.apply {
            visibility = View.VISIBLE
            this.contentDescription = contentDesc
            setOnClickListener(clickListener)
        }
    }

    /**
     * The text is assigned even when empty, so a reused view never keeps stale text while hidden.
     */
    private fun setTextViewVisibility(textView: TextView?, text: String) {
        textView?.apply {
            visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
            this.text = text
        }
    }

    /**
     * The adapter starts on an empty mutable list and gets the filled list through
     * updateGroupHeaderDataSet once every tile has been added. Each tile's itemData is changed in
     * place to point at the one shared selectListener.
     */
    private fun setupTileItems(recyclerView: ExpandableRecyclerView, data: CheckBoxBottomSheetViewData) {
        val recyclerDataItems = mutableListOf<CitiRecyclerItem>()
        val adapter =
            ExpandableAdapter(
                context, ExpandableAdapter.ExpandableAdapterType.NON_EXPANDABLE_LIST,
                recyclerDataItems, null, "", ""
            )
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(ExpandableAdapter.ItemDecoration())

        val selectListener = object : CuTileSelectListener {
            // Looks up the position of the selected tile by mainValueText, then rebuilds every row
            // so that only that position has isSelected true. For tiles A, B and C, selecting B
            // gives index 1, so only tile 1 is marked. If no tile matches, the index is -1 and
            // every tile ends up unselected.
            override fun onTileSelected(selectedTileItem: TileItems) {
                val selectedIndex = getIndexOfTile(selectedTileItem, data.tileItems)
                // Refresh every tile so that only the selected one stays marked
                data.tileItems.forEachIndexed { index, tileItemsData ->
                    (recyclerView.adapter as ExpandableAdapter).updateGroupHeaderDataAt(
                        index,
                        CitiRecyclerDataItem(
                            tileItemsData.tileContentDesc, tileItemsData.tileRoleDesc,
                            7,
                            tileItemsData.itemData.apply { isSelected = index == selectedIndex }
                        )
                    )
                }
                // The callback fires only when the selected tile has a non-null mainValueText, and
                // only after all rows have been refreshed.
                selectedTileItem.mainValueText?.let { data.onTileClick?.invoke(it) }
            }

            // Deselection is ignored, so the marked tile changes only when another tile is
            // selected.
            override fun onTileDeselected(deSelectedItem: TileItems) {}
        }

        // The same 7 is passed here as in the refresh above, so rebuilt rows match the originals.
        for (tileItemsData in data.tileItems) {
            recyclerDataItems.add(
                CitiRecyclerDataItem(tileItemsData.tileContentDesc,
                    tileItemsData.tileRoleDesc,
                    7,
                    tileItemsData.itemData.apply { onTileSelectListener = selectListener }
                )
            )
        }

        (recyclerView.adapter as ExpandableAdapter).updateGroupHeaderDataSet(recyclerDataItems)
    }

    /**
     * Matches on mainValueText alone. With duplicate values the first tile wins, and with no match
     * the result is -1.
     */
    fun getIndexOfTile(selectedTile: TileItems, tileItems: List<TileItemsData>): Int {
        return tileItems.indexOfFirst { it.itemData.mainValueText == selectedTile.mainValueText }
    }

    /**
     * findViewById searches the dialog's current content, so on a list or checkbox layout pb is
     * null and the call does nothing. The progress is passed as a Float; for example, 40 animates
     * to 40f over progressDuration.
     */
    fun updateProgressBar(progress: Int, progressDuration: Int) {
        val pb = findViewById<CUDonutProgressBar>(AppResources.ViewIds.donutProgressbar)
        pb?.setProgressWithAnimation(progress.toFloat(), progressDuration)
    }
}
