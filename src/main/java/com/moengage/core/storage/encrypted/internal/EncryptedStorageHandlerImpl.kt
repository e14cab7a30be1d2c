/*
 * Supplies the core storage layer with encrypted SharedPreferences built by
 * BaseAmountEntryUseCase.createEncryptedPreferences for a given BaseSessionViewModel, and reports
 * this module as encrypted-storage 3.0.0 through getModuleInfo.
 */
package com.moengage.core.storage.encrypted.internal

import model.BaseSessionViewModel
import model.ConfigModuleProviderImpl
import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import com.moengage.core.internal.storage.encrypted.EncryptedStorageHandler
import encryptedstorage.BaseAmountEntryUseCase
import java.io.IOException
import java.security.GeneralSecurityException

@Keep
internal class EncryptedStorageHandlerImpl : EncryptedStorageHandler {
    /**
     * IOException and GeneralSecurityException from the delegate reach the caller unchanged,
     * because nothing is caught here.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun getEncryptedSharedPreference(context: Context, instanceMeta: BaseSessionViewModel):
        SharedPreferences {
        return BaseAmountEntryUseCase.createEncryptedPreferences(context, instanceMeta)
    }

    override fun getModuleInfo(): List<ConfigModuleProviderImpl> = listOf(ConfigModuleProviderImpl("encrypted-storage", "3.0.0"))
}
