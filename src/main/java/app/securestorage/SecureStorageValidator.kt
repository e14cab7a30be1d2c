package app.securestorage

import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException

private val keyValueSeparator = SecureStorageConstants.getSeparatorKeyValue()

internal val pairsSeparator = SecureStorageConstants.getSeparatorKeyValuePairs()

/**
 * Validate the length and the characters of the key.
 * @param key Name of the identifier to validate.
 * @throws SecureStorageSDKException
 */
@Throws(SecureStorageSDKException::class)
fun validateKey(key: String?) {
    // Checks run in order, so a null key reports -4308 before its length is looked at. A valid key
    // has 1 to 100 characters.
    if (key == null) throw SecureStorageSDKException(-4308)
    if (key.length > 100 || key.isEmpty()) throw SecureStorageSDKException(-4309)
    if (!HexCodec.isAlphanumeric(key)) throw SecureStorageSDKException(
        -4310)
}

/**
 * Validate that the string does not contain any separators.
 * @param string the string to validate.
 * @throws SecureStorageSDKException
 */
@Throws(SecureStorageSDKException::class)
fun validateNoSeparators(string: String?) {
    // A null string fails with -4312 before any separator is searched for.
    if (string == null) throw SecureStorageSDKException(
        -4312)
    // Both separators are rejected, so a value holding either one fails with -4314.
    if (string.contains(pairsSeparator) || string.contains(keyValueSeparator)) {
        throw SecureStorageSDKException(-4314)
    }
}

/**
 * Validate that the key match the format used to generate file or key names.
 * @param key the key to validate.
 * @throws SecureStorageSDKException
 */
@Throws(SecureStorageSDKException::class)
fun validateKeyFormat(key: String?) {
    if (key == null) throw SecureStorageSDKException(-4301)
    // Only the copy is altered, so the length check below still sees the caller's key.
    var testedKey = key
    // Replace every '-', '_' and '.' by a 'x' since we allow them
    testedKey = testedKey.replace('-', 'x')
    testedKey = testedKey.replace('_', 'x')
    testedKey = testedKey.replace('.', 'x')
    if (!HexCodec.isAlphanumeric(testedKey)) throw SecureStorageSDKException(
        -4303)
    // Unlike validateKey, characters are checked before length, so a key failing both reports
    // -4303.
    if (key.isEmpty() || key.length > 100) throw SecureStorageSDKException(
        -4302)
}
