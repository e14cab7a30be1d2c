/*
 * Groups a preference object, a database adapter and a KeyValueStore into one holder, with no
 * behaviour of its own.
 */
package data

import com.moengage.core.internal.repository.local.KeyValueStore

class LocalStorage(
    val preference: com.moengage.core.internal.storage.preference.a_2,
    val dbAdapter: com.moengage.core.internal.storage.database.a_2,
    val keyValueStore: KeyValueStore,
)
