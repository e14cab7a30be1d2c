package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

/**
 * Adapts a key function taking an index and an item to one taking only the index.
 *
 * This lambda is used to provide item keys for an indexed list of items.
 *
 * @param key The original key function that takes index and item
 * @param items The list of items
 *
 * @see invoke for the actual implementation
 */
private class IndexedItemKeyLambda(private val key : (index: Int, item: Any) -> Any, private val items : List<CCGridCellData>) : (Int) -> Any{

    /**
     * Invokes the key function with the given index and corresponding item.
     *
     * The function retrieves the item at [index] from the list and delegates
     * to the wrapped [key] function to provide a stable identifier.
     *
     * @param index Zero-based index of the item in the list
     * @return The key for the item at the given index
     */
    override fun invoke(index: Int): Any = key(index,items[index])
}
