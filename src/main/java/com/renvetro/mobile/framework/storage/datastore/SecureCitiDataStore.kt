package com.renvetro.mobile.framework.storage.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private const val DATA_STORE_NAME = "secure_citi_datastore"

/**
 * A separate file from prefDataStore, so the two stores never share a DataStore file.
 */
val Context.secureDataStore: DataStore<Preferences> by preferencesDataStore(DATA_STORE_NAME)
