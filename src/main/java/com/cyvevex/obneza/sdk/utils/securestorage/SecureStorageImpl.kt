/*
 * Keeps named string and byte-array entries encrypted in memory and saves them as one encrypted,
 * HMAC-tagged file in the app's no-backup directory. Initialization sets the file name, the
 * package name and a fresh random data key, then loads any existing file. The synchronous path
 * loads it directly; the asynchronous path hands it to an initializer whose listener swaps in the
 * loaded maps and reports to the caller's callback. The put, get and remove methods work only on
 * the two in-memory maps, with each value encrypted under the session data key. write derives a
 * file key from the secret, optionally tied to an Android Keystore entry, and persist serializes,
 * encrypts, tags and writes the entries; initialization must come first.
 */
package com.cyvevex.obneza.sdk.utils.securestorage

import android.content.Context
import android.security.keystore.KeyInfo
import crypto.CryptoEngine
import app.crypto2.CipherPayload
import app.securestorage.BiometricInitStrategy
import app.securestorage.DataFormatTags
import app.securestorage.HexCodec
import app.securestorage.InitListener
import app.securestorage.SecureStorageData
import app.securestorage.SecureStorageInitializer
import app.securestorage.StorageConstants
import app.securestorage.hasKeyAlias
import app.securestorage.hasStoredFile
import app.securestorage.isFileListed
import app.securestorage.keyStoreType
import app.securestorage.moveFileToNoBackup
import app.securestorage.pairsSeparator
import app.securestorage.prefixedFileName
import app.securestorage.getStoredFile
import app.securestorage.validateKey
import app.securestorage.validateKeyFormat
import app.securestorage.validateNoSeparators
import securestorage.SecureStorageInitCallback
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.spec.InvalidKeySpecException
import javax.crypto.SecretKeyFactory

/**
 * This class handles every operation related to the encrypted file.
 * Each access to the certain file is protected by the password used during the initialization.
 */
internal open class SecureStorageImpl : SecureStorage {

    /**
     * Set by initialization; the Keystore alias and the on-disk name are both built from it, so
     * hashedFileName throws -4300 while it is still null.
     */
    private var fileName: String? = null
    /**
     * Random 32-byte key made on each initialization that encrypts every value held in the maps; a
     * get or put that reaches a cipher call before it is set fails with
     * UninitializedPropertyAccessException, which the catch-all turns into -4300.
     */
    private lateinit var dataEncryptionKey: ByteArray
    /**
     * Copied from the context during initialization and passed to key derivation together with the
     * hashed alias.
     */
    private lateinit var packageName: String

    /**
     * The whole container is replaced on load, so it is volatile and only reassigned through
     * setStorage; the map getters below re-read it on every access and therefore follow a
     * replacement.
     */
    @Volatile
    private var storage = SecureStorageData(
        stringsMap = HashMap<String, CipherPayload>(),
        bytesMap = HashMap<String, CipherPayload>()
    )

    companion object {

        /**
         * Removes an encrypted file composed of the provided file name.
         * The file is deleted after being checked for existence by [fileName] in [context] location.
         * @throws SecureStorageSDKException Thrown when the file does not exist.
         */
        fun deleteFile(fileName: String, context: Context) {
            try {
               validateKeyFormat(fileName)
                // Only names that isFileListed accepts are deleted; otherwise -4304 is thrown, and
                // the first catch passes it through unchanged.
                if (!isFileListed(fileName, context)) {
                    throw SecureStorageSDKException(-4304)
                }
                // Same location persist writes to: the no-backup directory plus the prefixed name,
                // so callers never deal with the prefix.
                val absolutePath = context.noBackupFilesDir.absolutePath +
                        "/" +
                        prefixedFileName(fileName)
                // File.delete reports failure by returning false rather than throwing, so that
                // case is turned into -4300 here.
                if (!File(absolutePath).delete()) {
                    throw SecureStorageSDKException(-4300)
                }
            } catch (ex: SecureStorageSDKException) {
                throw ex
            } catch (ex: Exception) {
                // Any other failure, such as a SecurityException from the file system, is wrapped
                // as -4300 with the cause kept.
                throw SecureStorageSDKException(-4300, ex)
            }
        }
    }

    /**
     * Bridges the biometric initializer's results to the caller's callback, installing loaded data
     * into the owning instance before reporting success.
     */
    private class BiometricInitListener(
        private val initCallback: SecureStorageInitCallback,
        private val secureStorage: SecureStorageImpl
    ) : InitListener {

        /**
         * A null result keeps the current maps and still reports success.
         */
        override fun onStorageLoaded(loaded: SecureStorageData?) {
            loaded?.let {
                secureStorage.setStorage(it)
            }
            initCallback.onInitSuccess(secureStorage)
        }

        override fun onInitFailed(exception: SecureStorageSDKException) {
            initCallback.onInitFailed(exception)
        }

        override fun onAuthFailed() {
            // Failed authentication is reported as -4325 through the same onInitFailed callback.
            initCallback.onInitFailed(SecureStorageSDKException(-4325))
        }
    }

    /**
     * Same bridging as the biometric listener, attached to the non-biometric initializer.
     */
    private class StandardInitListener(
        private val initCallback: SecureStorageInitCallback,
        private val secureStorage: SecureStorageImpl
    ) : InitListener {

        override fun onStorageLoaded(loaded: SecureStorageData?) {
            loaded?.let {
                secureStorage.setStorage(it)
            }
            initCallback.onInitSuccess(secureStorage)
        }

        override fun onInitFailed(exception: SecureStorageSDKException) {
            initCallback.onInitFailed(exception)
        }

        override fun onAuthFailed() {
            initCallback.onInitFailed(SecureStorageSDKException(-4325))
        }
    }

    /**
     * Synchronized so concurrent loads replace the container one at a time; readers see the new
     * reference through the volatile field.
     */
    @Synchronized
    private fun setStorage(loaded: SecureStorageData) {
        storage = loaded
    }

    private val stringEntries: MutableMap<String, CipherPayload>
        get() {
            return storage.stringsMap
        }
    private val inMemoryByteEntriesInHex: MutableMap<String, CipherPayload>
        get() {
            return storage.bytesMap
        }
    /**
     * Looks up the Keystore key aliased by the hashed file name and reads its KeyInfo to see
     * whether it is inside secure hardware; any exception, including one caused by a null file
     * name or key, leaves the result false.
     */
    private val isKeyInSecureHardware: Boolean
        get() {
            var isKeyInSecureHardware = false
            try {
                val secretKey = fileName?.let {
                    CipherUtils.getSecretKey(SecureStorageCodec.hashFileName(it))
                }
                val factory = SecretKeyFactory.getInstance(secretKey?.algorithm, StorageConstants.secretKeyProvider)
                val keyInfo = factory.getKeySpec(secretKey, KeyInfo::class.java) as KeyInfo
                isKeyInSecureHardware = keyInfo.isInsideSecureHardware
            } catch (e: Exception) {
                when (e) {
                    is KeyStoreException,
                    is CertificateException,
                    is IOException,
                    is NoSuchAlgorithmException,
                    is InvalidKeySpecException,
                    is NoSuchProviderException,
                    is UnrecoverableKeyException,
                    is SecureStorageSDKException -> e.message
                }
            }
            return isKeyInSecureHardware
        }

    private fun hasSecureHardware(): Boolean {
        return isKeyInSecureHardware
    }

    /**
     * Throws -4300 when no file name has been set, which stops key derivation and persisting
     * before initialization.
     */
    private fun hashedFileName(): String {
        return fileName?.let {
            SecureStorageCodec.hashFileName(it)
        } ?: throw SecureStorageSDKException(-4300)
    }

    /**
     * Returns the 32-byte key that encrypts and authenticates the file. When the alias key reports
     * secure hardware it first makes sure the alias exists, then derives through deriveStorageKey,
     * telling it whether the alias is present.
     */
    private fun generateWrappedKey(secret: String?, version: Int): ByteArray {
        if (hasSecureHardware()) {
            val alias = hashedFileName()
            val packageName: String = this.packageName
            val storeType: String = keyStoreType
            var aliasExists = false
            try {
                val keyStore = KeyStore.getInstance(keyStoreType)
                keyStore.load(null)
                aliasExists = keyStore.containsAlias(alias)
            } catch (ex: Exception) {
                // an unreadable key store is treated as a missing alias
            }
            // A Keystore key is created only when the alias is missing, so an existing key is
            // reused.
            if (!aliasExists) {
                CipherUtils.createKey(hashedFileName())
            }
        }
        // deriveStorageKey fills this 32-byte buffer in place; the buffer, not the call's return
        // value, is the result.
        val salt = CipherUtils.getDerivationSecret()
        val derivedByteArray = ByteArray(32)

        try {
            val keyStoreAlias: String = hashedFileName()
            val keyStorePackage: String = this.packageName
            val storeType: String = keyStoreType
            var aliasExists = false
            try {
                // The alias is checked again because the key may have just been created above; the
                // answer is passed to deriveStorageKey.
                val keyStore = KeyStore.getInstance(keyStoreType)
                keyStore.load(null)
                aliasExists = keyStore.containsAlias(keyStoreAlias)
            } catch (ex: Exception) {
                // an unreadable key store is treated as a missing alias
            }
            val keyStoreAlias1 = hashedFileName()
            val packageName: String = this.packageName
            // A true result is treated as failure: -4316 is thrown, and because the catch below
            // handles every Exception, that also leads to the fallback path.
            if (CipherUtils.deriveStorageKey(
                    secret,
                    version,
                    salt,
                    aliasExists,
                    derivedByteArray,
                    keyStoreAlias1,
                    packageName
                )
            ) {
                throw SecureStorageSDKException(-4316)
            }
        } catch (ex: Exception) {
            // drop the key store entry and derive the key without it
            val alias = hashedFileName()
            // The fallback deletes the alias entry so later lookups no longer find it, then
            // derives again with the alias marked absent; if the entry cannot be removed, -4300 is
            // thrown.
            try {
                val keyStore = KeyStore.getInstance(StorageConstants.secretKeyProvider)
                keyStore.load(null)
                if (keyStore.containsAlias(alias)) {
                    keyStore.deleteEntry(alias)
                }
            } catch (e: Exception) {
                throw SecureStorageSDKException(-4300, e)
            }
            val keyStoreAlias: String = hashedFileName()
            val packageName: String = this.packageName
            val exists = false
            CipherUtils.deriveStorageKey(
                secret,
                version,
                salt,
                exists,
                derivedByteArray,
                keyStoreAlias,
                packageName
            )
        }
        return derivedByteArray
    }

    /**
     * Serializes both maps as plaintext, encrypts them under the derived key with a fresh IV, and
     * writes version, flag, IV, ciphertext and HMAC as one hex string, overwriting any earlier
     * file.
     */
    private fun persist(
        derivedByteArray: ByteArray,
        applicationContext: Context,
        isProtectedByBiometrics: Boolean,
        isBoundToSecureHardware: Boolean
    ) {
        val outputStream = ByteArrayOutputStream()
        val inMemoryEntriesByteArray = try {
            // Shared by both loops, so the pair separator goes only between entries, never before
            // the first.
            var first = true
            for ((key, value) in stringEntries) {
                if (!first) {
                    outputStream.write(StorageConstants.separatorKeyValuePairs.toByteArray())
                } else {
                    first = false
                }
                // Each string entry becomes key, separator, decrypted value, separator, type tag
                // 0; putString runs validateNoSeparators on values before they are stored.
                outputStream.write(key.toByteArray())
                outputStream.write(StorageConstants.separatorKeyValue.toByteArray())
                outputStream.write(SecureStorageCodec.decryptValue(value, dataEncryptionKey))
                outputStream.write(StorageConstants.separatorKeyValue.toByteArray())
                outputStream.write("0".toByteArray())
            }
            // Byte entries follow all string entries, as hex text with tag 1. A string a=x and
            // bytes b={0x0A} give a, separator, x, separator, 0, pair separator, b, separator, the
            // hex of 0x0A, separator, 1; order inside each map follows HashMap iteration.
            for ((key, value) in inMemoryByteEntriesInHex) {
                val bytesArray = SecureStorageCodec.decryptValue(value, dataEncryptionKey)
                if (!first) {
                    outputStream.write(StorageConstants.separatorKeyValuePairs.toByteArray())
                } else {
                    first = false
                }
                outputStream.write(key.toByteArray())
                outputStream.write(StorageConstants.separatorKeyValue.toByteArray())
                outputStream.write(HexCodec.bytesToHexa(bytesArray).toByteArray())
                outputStream.write(StorageConstants.separatorKeyValue.toByteArray())
                outputStream.write("1".toByteArray())
            }
            val entries = outputStream.toByteArray()
            outputStream.flush()
            entries
        } catch (e: IOException) {
            throw SecureStorageSDKException(-4300)
        }
        val key = ByteArray(0)
        // Fresh 16-byte IV per write; a non-zero return code is raised through throwException.
        val ivResponse = CryptoEngine.generateRandom(16)
        if (ivResponse.returnCode != 0) {
            SecureStorageSDKException.throwException(ivResponse.returnCode)
        }
        val iv = ivResponse.outputData
        val encryptResponse =
            CryptoEngine.encrypt(3, 3, derivedByteArray, iv, inMemoryEntriesByteArray)!!
        // The plaintext serialization is wiped before the return code is checked, so it is cleared
        // on an encryption error too.
        HexCodec.wipe(inMemoryEntriesByteArray)
        if (encryptResponse.returnCode != 0) {
            SecureStorageSDKException.throwException(encryptResponse.returnCode)
        }
        // Flag 2 needs both biometrics and hardware binding, 1 biometrics alone, 0 neither; write
        // passes false for both, so its files carry 0.
        var storageFlag = "0"
        if (isProtectedByBiometrics && isBoundToSecureHardware) {
            storageFlag = "2"
        } else if (isProtectedByBiometrics && !isBoundToSecureHardware) {
            storageFlag = "1"
        }
        val ivHex = HexCodec.bytesToHexa(iv)
        val encryptedDataHex = HexCodec.bytesToHexa(encryptResponse.outputData)
        // The text is decoded as hex before hashing, so the HMAC covers the bytes these hex digits
        // encode; the HMAC hex is then appended last.
        var content = StorageConstants.storageVersion + storageFlag + ivHex + encryptedDataHex
        val data = HexCodec.hexaToBytes(content)
        val hash = CipherUtils.computeHmacHex(data, derivedByteArray)
        content += hash
        val fileOutputStream =
            FileOutputStream(File(applicationContext.noBackupFilesDir, fileName?.let {
                prefixedFileName(
                    it
                )
            }))
        // use closes the stream even when the write throws.
        fileOutputStream.use {
            it.write(content.toByteArray())
        }
    }

    /**
     * Retrieves a byte array associated with a key.
     * @param key The key to be searched.
     * @throws SecureStorageSDKException Thrown when the key does not exist.
     */
    override fun getBytes(key: String): ByteArray {
        try {
            validateKey(key)
            // A key held in the string map gives -4315 before the missing-key check, keeping a
            // type mismatch apart from an absent key (-4311).
            if (stringEntries.contains(key)) throw SecureStorageSDKException(-4315)
            if (!inMemoryByteEntriesInHex.contains(key)) throw SecureStorageSDKException(-4311)
            val bin = inMemoryByteEntriesInHex[key]
            // Values stay encrypted in the map and are decrypted with the session data key on each
            // read.
            return SecureStorageCodec.decryptValue(bin, dataEncryptionKey)
        } catch (ex: SecureStorageSDKException) {
            throw ex
        } catch (ex: Exception) {
            throw SecureStorageSDKException(-4300, ex)
        }
    }

    /**
     * Retrieves a string associated with a key.
     * @param key The key to be searched.
     * @throws SecureStorageSDKException Thrown when the key does not exist.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun getString(key: String): String {
        try {
            validateKey(key)
            // Mirror of getBytes: a key stored as bytes gives -4315, an absent key -4311.
            if (inMemoryByteEntriesInHex.contains(key)) throw SecureStorageSDKException(-4315)
            if (!stringEntries.contains(key)) throw SecureStorageSDKException(-4311)
            val decryptedValueBytes =
                SecureStorageCodec.decryptValue(stringEntries[key], dataEncryptionKey)
            // Decoded as UTF-8, matching the default of toByteArray in putString.
            return String(decryptedValueBytes)
        } catch (ex: SecureStorageSDKException) {
            throw ex
        } catch (ex: Exception) {
            throw SecureStorageSDKException(-4300, ex)
        }
    }

    /**
     * Initializes the storage given the password and the encrypted file name.
     * @param fileName The new file name.
     * @param secret The secret used to access the encrypted file.
     * @param context The containing file's location.
     * @throws SecureStorageSDKException Thrown when the [fileName] has forbidden characters.
     */
    @Deprecated(message = "This initialization method only works for non biometry protected storages")
    @Suppress("CyclomaticComplexMethod")
    fun initialize(fileName: String, secret: String?, version: Int, context: Context) {
        try {
            validateKeyFormat(fileName)
            // require runs its lambda only for a non-positive version, and the lambda throws -4307
            // itself, so that code reaches the caller instead of an IllegalArgumentException.
            require(version > 0) { throw SecureStorageSDKException(-4307) }
            moveFileToNoBackup(fileName, context)

            // Both fields must be set before any derivation or persist, which build aliases and
            // paths from them.
            this.packageName = context.packageName
            this.fileName = fileName

            val key = ByteArray(0)
            // A new data key for every initialization; it is passed to readStorageFile along with
            // the secret.
            val randomKeyResponse = CryptoEngine.generateRandom(32)
            if (randomKeyResponse.returnCode != 0) {
                SecureStorageSDKException.throwException(randomKeyResponse.returnCode)
            }
            val newDataEncryptionKey = randomKeyResponse.outputData
            if (hasStoredFile(fileName, context)) {
                val (isPasswordWrong, localStorage) = SecureStorageCodec.readStorageFile(
                    secret,
                    version,
                    fileName,
                    context,
                    newDataEncryptionKey
                )
                // The data key is installed only after the secret is accepted, so a wrong secret
                // (-4316) leaves the previous key in place.
                if (isPasswordWrong) throw SecureStorageSDKException(-4316)
                this.dataEncryptionKey = newDataEncryptionKey
                // A null result keeps the current maps.
                localStorage?.let { setStorage(it) }
            } else {
                this.dataEncryptionKey = newDataEncryptionKey
                // With no file present, initialization starts from empty maps.
                setStorage(SecureStorageData())
            }
        } catch (ex: SecureStorageSDKException) {
            throw ex
        } catch (ex: Exception) {
            throw SecureStorageSDKException(-4300, ex)
        }
    }

    /**
     * Same checks as initialize, but every outcome, validation errors included, goes to
     * initCallback instead of being thrown.
     */
    internal fun initializeAsync(
        fileName: String,
        secret: String?,
        version: Int,
        context: Context,
        initCallback: SecureStorageInitCallback
    ) {
        try {
            validateKeyFormat(fileName)
            require(version > 0) { throw SecureStorageSDKException(-4307) }
            moveFileToNoBackup(fileName, context)

            this.packageName = context.packageName
            this.fileName = fileName

            val key = ByteArray(0)
            val randomKeyResponse = CryptoEngine.generateRandom(32)
            if (randomKeyResponse.returnCode != 0) {
                SecureStorageSDKException.throwException(randomKeyResponse.returnCode)
            }
            // Unlike initialize, the data key is installed before the file is read.
            this.dataEncryptionKey = randomKeyResponse.outputData
            if (hasStoredFile(fileName, context)) {
                val storageFileContent = getStoredFile(fileName, context)
                // The first four characters select the format; content shorter than four
                // characters makes substring throw, reported as -4300.
                val storageFileHeader = storageFileContent.substring(0, 4)
                val derivedByteArray = ByteArray(32)
                val isKeyStoreFormat = storageFileHeader == DataFormatTags.keyStoreVersion
                // Its result fills the same deriveStorageKey argument that generateWrappedKey
                // fills with its alias check, using the tag comparison and hashed alias as inputs.
                val isKeyInSecureHardware = hasKeyAlias(
                    isKeyStoreFormat,
                    SecureStorageCodec.hashFileName(fileName),
                    context.packageName
                )
                val keyDerivationSalt = CipherUtils.getDerivationSecret()
                // The key lands in derivedByteArray, and the returned value is handed to the
                // initializer as wrapping.
                val wrapping = CipherUtils.deriveStorageKey(
                    secret,
                    version,
                    keyDerivationSalt,
                    isKeyInSecureHardware,
                    derivedByteArray,
                    SecureStorageCodec.hashFileName(fileName),
                    context.packageName
                )

                // Header 0006 selects the biometric initializer, which needs the callback's
                // fragment activity; any other header, such as 0005, goes to
                // SecureStorageInitializer along with the header itself.
                val storageInitializer = if (storageFileHeader == "0006") {
                    BiometricInitStrategy(initCallback.fragmentActivity).also {
                        it.initializationResultCallback = BiometricInitListener(initCallback, this)
                    }
                } else {
                    SecureStorageInitializer(
                        storageFileHeader,
                        context
                    ).also {
                        it.initializationResultCallback = StandardInitListener(initCallback, this)
                    }
                }
                // Exceptions thrown by decryptAndInitialize are reported here, non-SDK ones
                // wrapped as -4300; other outcomes arrive through the attached listener.
                runCatching {
                    storageInitializer.decryptAndInitialize(
                        storageFileContent,
                        this.dataEncryptionKey,
                        fileName,
                        version,
                        derivedByteArray,
                        wrapping,
                        secret
                    )
                }.exceptionOrNull()?.let { error ->
                    if (error !is SecureStorageSDKException) {
                        initCallback.onInitFailed(SecureStorageSDKException(-4300, error))
                    } else {
                        initCallback.onInitFailed(error)
                    }
                }
            } else {
                // No file yet: start empty and report success right away.
                setStorage(SecureStorageData())
                initCallback.onInitSuccess(this)
            }
        } catch (ex: SecureStorageSDKException) {
            initCallback.onInitFailed(ex)
        } catch (ex: Exception) {
            initCallback.onInitFailed(SecureStorageSDKException(-4300, ex))
        }
    }

    /**
     * Stores a byte array by key name. If the key already exists, its value is overwritten.
     * @param key The key to be created.
     * @param value The byte array to store.
     * @throws SecureStorageSDKException Thrown when data can not be written for the given [key].
     */
    override fun putBytes(key: String, value: ByteArray) {
        try {
            validateKey(key)
            value ?: throw SecureStorageSDKException(-4312)
            // Dropping a string entry under the same key keeps each key in at most one map, which
            // the getters' -4315 check relies on.
            stringEntries.remove(key)
            // Encrypted with the session data key before entering the map, so the map never holds
            // the plain bytes.
            val encryptedHex = SecureStorageCodec.encryptValue(value, dataEncryptionKey)
            inMemoryByteEntriesInHex[key] = encryptedHex
        } catch (ex: SecureStorageSDKException) {
            throw ex
        } catch (ex: Exception) {
            throw SecureStorageSDKException(-4300, ex)
        }
    }

    /**
     * Stores a string by key name. If the key already exists, its value is overwritten.
     * @param key The key to be created.
     * @param value The string to store.
     * @throws SecureStorageSDKException Thrown when data can not be written for the given [key].
     */
    override fun putString(key: String, value: String) {
        try {
            validateKey(key)
            // Validation runs before any map changes, so a rejected value leaves the old entry
            // untouched.
            validateNoSeparators(value)
            // Removes a byte entry under the same key, matching putBytes.
            inMemoryByteEntriesInHex.remove(key)

            val bytes = value.toByteArray()
            stringEntries[key] = SecureStorageCodec.encryptValue(bytes, dataEncryptionKey)
        } catch (ex: SecureStorageSDKException) {
            throw ex
        } catch (ex: Exception) {
            throw SecureStorageSDKException(-4300, ex)
        }
    }

    /**
     * Deletes a key (string or byte array entry) from the storage.
     * @param key The key to be removed.
     * @throws SecureStorageSDKException Thrown when key does not exist.
     */
    override fun remove(key: String) {
        try {
            validateKey(key)
            // Strings are checked first; an absent key gives -4311. Only memory changes until the
            // next write.
            when {
                stringEntries.containsKey(key) -> stringEntries.remove(key)
                inMemoryByteEntriesInHex.containsKey(key) -> inMemoryByteEntriesInHex.remove(key)
                else -> throw SecureStorageSDKException(-4311)
            }
        } catch (ex: SecureStorageSDKException) {
            throw ex
        } catch (ex: Exception) {
            throw SecureStorageSDKException(-4300, ex)
        }
    }

    /**
     * Encrypts and writes the encrypted file.
     * @param secret The secret used to access the encrypted file.
     * @param context The file containing the location, the current context.
     * @throws SecureStorageSDKException Thrown when the content is not successfully stored.
     */
    override fun write(secret: String, version: Int, context: Context) {
        // Declared outside the try so every exit path can wipe it.
        var derivedByteArray: ByteArray? = null
        try {
            val key = pairsSeparator
            require(version > 0) { throw SecureStorageSDKException(-4307) }
            // Derivation may create or delete this file's Keystore entry as a side effect.
            derivedByteArray = generateWrappedKey(secret, version)
            // Both flags are false, so the written file carries storage flag 0.
            persist(derivedByteArray, context, false, false)
            HexCodec.wipe(derivedByteArray)
        } catch (ex: SecureStorageSDKException) {
            HexCodec.wipe(derivedByteArray)
            throw ex
        } catch (ex: Exception) {
            HexCodec.wipe(derivedByteArray)
            throw SecureStorageSDKException(-4300, ex)
        }
    }
}
