/*
 * Maps integer algorithm codes to CipherProvider implementations and hands out ByteCipher
 * instances from them, either newly created or cached. One static instance, built in the static
 * initializer, backs the static helpers, which only delegate to its methods. Cached ciphers live
 * in a two-level map keyed first by theme, then by algorithm code, so each theme and code pair
 * gets at most one cached cipher for as long as the registry lives.
 */
package com.soltefen.mobile.dal;

import android.annotation.SuppressLint;
import android.content.Context;

import com.soltefen.mobile.exceptions.EncryptionException;

import java.util.HashMap;
import java.util.Map;

public class CipherRegistry {

    /**
     * Display names per algorithm code, used only to word the missing-key error in
     * getOrCreateCipher.
     */
    public static final Map<Integer, String> algorithmNames;
    public static final CipherRegistry instance;

    static {
        algorithmNames = new HashMap<>();
        algorithmNames.put(1, "Symmetric AES Algorithm Generator from provided key");
        algorithmNames.put(5,"Symmetric AES Algorithm Generator from provided key, support decryption");
        algorithmNames.put(2,"Symmetric AES key Generator");
        algorithmNames.put(3,"Symmetric RSA Algorithm Generator from public key");
        algorithmNames.put(4,"Symmetric RSA Algorithm Generator from private key");
        instance = new CipherRegistry();
    }

    // Association between algorithm id and provider
    public final Map<Integer, CipherProvider> providers;
    // Cached ciphers per key, by algorithm id
    public final Map<String,Map<Integer, ByteCipher>> cachedCiphers;

    /**
     * Registers five codes: 1 and 5 both use AesCipherProvider and differ only in its constructor
     * flag, while 3 and 4 both use RsaKeyProvider with PKCS1Padding and differ in its boolean
     * flag.
     */
    @SuppressLint("UseSparseArrays")
    public CipherRegistry() {
        providers = new HashMap<>();
        providers.put(1,new AesCipherProvider(false));
        providers.put(5,new AesCipherProvider(true));
        providers.put(2,new SecretKeyProvider());
        providers.put(3,new RsaKeyProvider(true,"PKCS1Padding"));
        providers.put(4,new RsaKeyProvider(false,"PKCS1Padding"));
        cachedCiphers = new HashMap<>();
    }

    public static ByteCipher getCipher(int type, Context context, String alias) throws EncryptionException {
        return instance.createCipher(type, context, alias);
    }

    /**
     * @return the cipher cached for the given key and type.
     * if no cipher is cached yet, one is created and cached.
     */
    public static ByteCipher getCachedCipher(String theme, int type, Context context, String alias) throws EncryptionException {
       return instance.getOrCreateCipher(theme, type, context, alias);
    }

    /**
     * Derives key bytes with the provider registered for the given type.
     */
    public static byte[] deriveKey(int type, String alias) { return instance.deriveKeyBytes(type, alias); }

    /**
     * Builds a new cipher on every call without caching, and unlike getOrCreateCipher and
     * deriveKeyBytes it does not check that the code is registered.
     */
    public final ByteCipher createCipher(int  type, Context context, String alias){
        CipherProvider provider = providers.get(type);
        return provider.createCipher(context,alias);
    }

    public final ByteCipher getOrCreateCipher(String theme, int type, Context context, String alias) {
        if(!providers.containsKey(type)) {
            throw new IllegalArgumentException(String.format("Algorithm code %d is not supported", type));
        }
        // The alias is not part of the cache key, so it only counts when the cipher for this theme
        // and code is first created; later calls get the cached cipher whatever alias they pass.
        Map<Integer,ByteCipher> ciphers = getCipherMap(theme);
        ByteCipher res = ciphers.get(type);
        if(res == null){
            // the key based AES and both RSA algorithms need a key
            if(alias == null && (1 == type || 3 == type || 4 == type)) {
                // Codes 2 and 5 pass a null alias straight to their provider.
                throw new NullPointerException(String.format("Algorithm %s require a key which was not provided", algorithmNames.get(type)));
            }
            res = createCipher(type,context,alias);
            ciphers.put(type,res);
        }
        return  res;
    }

    /**
     * Creates and stores an empty map for a theme seen for the first time, so the returned map is
     * always the one held in cachedCiphers and anything put into it stays cached.
     */
    public final Map<Integer, ByteCipher> getCipherMap(String theme) {
        Map<Integer, ByteCipher> algorithms = cachedCiphers.get(theme);
        if(algorithms == null){
            algorithms = new HashMap<>();
            cachedCiphers.put(theme,algorithms);
        }
        return algorithms;
    }

    public final byte[] deriveKeyBytes(int type, String alias) {
        CipherProvider provider = providers.get(type);
        if(provider == null){
            throw new IllegalArgumentException(String.format("Algorithm code %d is not supported",type));
        }
        return provider.deriveKey(alias);
    }
}
