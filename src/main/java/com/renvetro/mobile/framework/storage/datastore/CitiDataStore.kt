package com.renvetro.mobile.framework.storage.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

const val PREF_NAME = "citi_datastore"

/**
 * The delegate gives one DataStore per process for this file name. A second DataStore on the same
 * file throws.
 */
val Context.prefDataStore: DataStore<Preferences> by preferencesDataStore(PREF_NAME)
