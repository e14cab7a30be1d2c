/*
 * Filters a selection list of tiles by text and keeps the chosen tile marked. applyFilter and
 * clearFilter both rebuild the visible list through filterTiles and push it into
 * selectionViewData, while emitSelectedTile sends the chosen tile's text through filterSubject.
 * Both fields are lateinit, so they must be assigned before any of these methods run.
 */
package galravex

import app.logging2.Logger2
import app.selection.SelectionViewData
import picker.PickerConfig

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWBaseViewModel

import io.reactivex.rxjava3.subjects.PublishSubject

class GalraVexViewModel : CGWBaseViewModel() {
    private lateinit var selectionViewData: SelectionViewData
    private lateinit var filterSubject: PublishSubject<String>

    /**
     * Works on a copy of allAvailableItems keyed by tile text, so the source map is left
     * untouched, and it returns an empty map when no items are loaded.
     */
    private fun filterTiles(filter: String?): Map<String, CitiRecyclerDataItem> {
        return selectionViewData.allAvailableItems.value?.toMutableMap()?.apply {

            // Mark the currently selected tile in the copied map
            val selectedItem = (selectionViewData.currentSelectedItem.value)
            selectedItem?.let { item ->
                this[item.tileItemObject.mainValueText]?.let { originalItem ->
                    this[item.tileItemObject.mainValueText.orEmpty()] = CitiRecyclerDataItem(
                        "",
                        "",
                        7,
                        originalItem.tileItemObject.copy(isSelected = true)
                    )
                }
            }

            // Matching ignores case and drops tiles with no text, so filter "ca" keeps "Card" and
            // "CARD", while a null filter returns every copied tile.
            if (filter != null) {
                return this.filter { it.value.tileItemObject.mainValueText?.contains(filter, true) == true }
            }

        } ?: emptyMap()
    }

    fun getFilterSubject(): PublishSubject<String> = filterSubject

    fun initViewModel(params: PickerConfig) {
        Logger2.log("mfaPerformance viewModel init start " + System.currentTimeMillis())
        throw NullPointerException()
    }


    /**
     * Sends nothing when no tile is selected.
     */
    fun emitSelectedTile() {
        selectionViewData.currentSelectedItem
            .value?.let {
                filterSubject.onNext(it.tileItemObject.mainValueText.orEmpty())
            }
    }

    fun applyFilter(filter: String) {
        filterTiles(filter).values.toList().let {
            selectionViewData.updateItemList(it)
        }
    }

    fun clearFilter() {
        filterTiles(null).values.toList().let {
            selectionViewData.updateItemList(it)
        }
    }
}
