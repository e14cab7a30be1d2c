/*
 * Holds the live state of a selection list: the available items keyed by string, the items on
 * display, the selected item, the view's texts and a search flag. The search flag is derived from
 * the available items through a mediator, and updateItemList replaces the displayed list.
 */
package app.selection

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem
import com.ralvirio.mobile.domain_common.cgw.presentation.core.CGWUiData
import app.logging2.Logger2

data class SelectionViewData(
    val allAvailableItems: MutableLiveData<Map<String, CitiRecyclerDataItem>> = MutableLiveData(emptyMap()),
    val currentItemsToDisplay: MutableLiveData<MutableList<CitiRecyclerItem>> = MutableLiveData(mutableListOf()),
    val onUnselectLastItem: MutableLiveData<Pair<Int, CitiRecyclerDataItem?>> = MutableLiveData(null),
    val currentSelectedItem: MutableLiveData<CitiRecyclerDataItem?> = MutableLiveData(null),
    val shouldShowSearchView: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply { setValue(false) },
    val selectionViewContent: MutableLiveData<SelectionViewContent> = MutableLiveData(SelectionViewContent())
) : CGWUiData {
    init {
        // The search view is only offered when more than ten items are available.
        shouldShowSearchView.removeSource(allAvailableItems)
        // postValue delivers later on the main thread, so the flag trails each change to
        // allAvailableItems; 11 items gives true, exactly 10 gives false.
        shouldShowSearchView.addSource(allAvailableItems) { items ->
            shouldShowSearchView.postValue(items.size > 10)
        }
    }

    fun updateItemList(value: List<CitiRecyclerDataItem>) {
        Logger2.debug("mfaPerformance updateItemList start ${System.currentTimeMillis()}")
        // setValue must be called on the main thread; toMutableList builds a new list, so later
        // edits to the caller's list do not reach observers.
        currentItemsToDisplay.setValue(value.toMutableList<CitiRecyclerItem>())
        Logger2.debug("mfaPerformance updateItemList end ${System.currentTimeMillis()}")
    }

    companion object
}
