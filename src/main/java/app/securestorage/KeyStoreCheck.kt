package app.securestorage

import java.security.KeyStore

/**
 * Check if the encryption key exist for the given alias. It can either takes the package name as alias or the given newKeyName.
 * @param shouldUsePackageName Indicates that the package name should be use as key alias.
 * @param newKeyName Name to give to the encryption key inside the Android KeyStore.
 * @param packageName Apk package name used as alias when set so.
 * @return true if the key exists, false otherwise.
 */
fun hasKeyAlias(
  shouldUsePackageName: Boolean,
    newKeyName: String,
    packageName: String,
): Boolean {
  // The package name replaces newKeyName as alias when shouldUsePackageName is true.
  val keyAlias = if (shouldUsePackageName) packageName else newKeyName
  var hasKeyAlias = false
  try {
    val keyStore = KeyStore.getInstance(keyStoreType)
    // The Android KeyStore is loaded with a null parameter, since it needs no stream.
    keyStore.load(null)
    hasKeyAlias = keyStore.containsAlias(keyAlias)
  } catch (ignored: Exception) { }
  return hasKeyAlias
}

internal val keyStoreType = SecureStorageConstants.getAndroidKeyStoreType()
