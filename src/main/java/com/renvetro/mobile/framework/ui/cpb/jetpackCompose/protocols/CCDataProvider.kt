package com.renvetro.mobile.framework.ui.cpb.jetpackCompose.protocols

import kotlinx.coroutines.flow.StateFlow

/**
 * Abstraction for data layer. A CC component can have multiple data providers, the recommended way is:
 *   - Wrap them inside a model / VM / some wrapper class.
 *   - Expose a [StateFlow] holding the currently internal state
 *   - Create a custom data provider to expose it, for example:
 *     ```
 *     class MyCardDataProvider: CCDataProvider<MyCardUIState> {
 *       val model = ... //created depending on the requirements
 *       override val dataState: StateFlow<MyCardUIState> = model.ui //Model exposing the corresponding UI state
 *       override suspend fun loadData() { model.somethingHappened() }
 *     }
 *     ```
 * As long as the types are respected we should be able to swap different providers as needed.
 * The provider holding the internal data state is kept outside of the `AsComposable` function to ensure that
 * swapping different UI providers does not trigger the re-creation of the data provider.
 */
interface CCDataProvider<TDataState> {
    /**
     * Read synchronously for the first frame before any collection starts, so it must already hold
     * a usable value.
     */
    val dataState: StateFlow<TDataState>
    /**
     * Called once when the host enters composition with autoFetchData true, and cancelled if the
     * host leaves first.
     */
    suspend fun loadData()
}
