/*
 * Serves as the Android host that an SDK core calls for crypto keys, hashing, persistent and
 * in-memory JSON storage, localized strings, device capability answers and logging. The
 * constructor builds a dependency component, prepares its encryptor, moves legacy per-user
 * preference data into the new storage keys, and only then starts asynchronous initialization. Key
 * lookups and deletions first use the given tag. If that fails, they retry under a legacy alias
 * that toLegacyKeyTag derives from compat entries written during migration. Asynchronous answers
 * come back as Promise objects. Some are settled before return; others are settled later from
 * callbacks or a posted Runnable.
 */
package com.ts.sdkhost.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.ts.common.internal.core.external_authenticators.device.native_bio.BaseBiometricProvider;
import com.ts.common.internal.core.web.data.controlflow.authentication.AuthenticationMethodType;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;
import com.ts.mobile.sdk.CollectorType;
import com.ts.mobile.sdk.LogLevel;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.StartActivityReason;
import com.ts.mobile.sdk.TransmitSDKLogger;
import com.ts.mobile.sdk.UIHandler;
import com.ts.mobile.sdk.impl.AuthenticationErrorImpl;
import com.ts.mobile.sdkhost.AsyncHostInformationKey;
import com.ts.mobile.sdkhost.CollectionResult;
import com.ts.mobile.sdkhost.Consts;
import com.ts.mobile.sdkhost.DyadicOperationHandle;
import com.ts.mobile.sdkhost.DyadicTokenType;
import com.ts.mobile.sdkhost.Fido2CredentialsOpType;
import com.ts.mobile.sdkhost.HostInformationKey;
import com.ts.mobile.sdkhost.KeyBiometricProtectionMode;
import com.ts.mobile.sdkhost.KeyClass;
import com.ts.mobile.sdkhost.KeyPair;
import com.ts.mobile.sdkhost.SymmetricKey;
import com.ts.mobile.sdkhost.TarsusHost;
import com.ts.mobile.tarsusplugin.TarsusPlugin;
import com.ts.sdkhost.di.RootComponent;
import com.ts.sdkhost.di.RootModule;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.Key;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics3.AnalyticsLogger;
import app.analytics3.EventPayload;
import crypto3.CryptoService;
import crypto3.SecureRequests;
import dyadic.DyadicDataCleaner;
import dyadic.DyadicDeleteOperation;
import dyadic.DyadicEnrollOperation;
import dyadic.DyadicRefreshTokenOperation;
import dyadic.DyadicSignOperation;
import injection.ComponentFactory;
import logging.AppLog;
import loglistener.LogListener;
import app.modules.AndroidServicesModule;
import plugins.HostSettings;
import plugins.PluginLoader;
import secureprefs.AuthenticationStore;
import secureprefs.LegacyPreferenceStore;
import util.Callback2;
import util.HexUtils;
import promise.Promise;

/**
 * Most work is delegated to the component's encryptor, biometric signature provider and global
 * storage service. This class adds fallbacks, key-class checks and format conversions, mostly hex
 * and Base64, around those calls.
 */
public class TarsusHostImpl implements TarsusHost {
	/**
	 * Assigned in every constructor call, so it holds the component of the most recently created
	 * host.
	 */
	public static RootComponent rootComponent;
	/**
	 * Set only when queryHostInfo(DyadicPresent) resolves the class literal without a linkage
	 * error.
	 */
	public static Class<?> dyadicClass;
	private static final String logTag = AppLog.tagFor(TarsusHostImpl.class);

	private RootComponent component;
	private SecureRandom secureRandom;
	private PluginLoader pluginLoader;
	private Context context;
	public PublicKey publicKey;
	private Handler mainHandler;
	/**
	 * Backs the session storage methods; entries live only as long as this instance and are never
	 * written to the global storage service.
	 */
	private Map<String, JSONObject> sessionStorage;
	/**
	 * Cached resources that getString may switch to another locale or set to null;
	 * getPreferredLocale falls back to the context's resources when it is null.
	 */
	private Resources resources;
	/**
	 * Lowercase language code that getString compares incoming locales against; it is updated only
	 * when a supported different locale is loaded.
	 */
	private String locale;

	public TarsusHostImpl(Context androidContext, HostSettings hostSettings) {
		// The Version branch of queryHostInfo returns constants only, so calling it here is
		// possible even though component is still null.
		AppLog.warn(
				logTag,
				String.format(
						Locale.US,
						"*** Initializing TS SDK *** %s ***",
						queryHostInfo(HostInformationKey.Version)));
		secureRandom = new SecureRandom();
		sessionStorage = new HashMap<>();
		context = androidContext;
		pluginLoader = new PluginLoader(androidContext, hostSettings);
		// Every component-backed call in this class, including the migration just below, needs
		// this component to exist first.
		component = ComponentFactory.create(
				RootComponent.class,
				new Object[] {
						new RootModule(androidContext),
						new AndroidServicesModule()});
		rootComponent = component;
		
		// Stays in effect until setLogLevel maps a LogLevel onto the 0..4 range it uses.
		AppLog.setLevel(5);
		
		// The order is fixed: prepare the encryptor, migrate legacy data into storage, then start
		// the asynchronous initializer with true.
		component.encryptor().prepare();
		this.migrateUserData();
		component.asyncInitializer().start(true);
		resources = context.getResources();
		locale = resources.getConfiguration().locale.getLanguage();
	}

	static String getLogTag() {
		return logTag;
	}

	// Translate a PackageManager feature list to a list of host features
	public static List<String> getBiometricFeatureNames(PackageManager pm) {
		// Iterates a HashMap, so the order of the returned names is not fixed. Callers in this
		// class only use its size or contains. For example, a device with fingerprint and face
		// features yields two names, which queryHostInfo reports as "multi".
		List<String> result = new ArrayList<>();
		for(Map.Entry<String,String> entry : new HashMap<String,String>(3) {{
			put(PackageManager.FEATURE_FINGERPRINT, "fingerprint");
			put(PackageManager.FEATURE_FACE, "face");
			put(PackageManager.FEATURE_IRIS, "iris");
		}}.entrySet()){
			// Check if each feature is available, and if so, add to result
			if(pm.hasSystemFeature(entry.getKey())){
				result.add(entry.getValue());
			}
		}
		return result;
	}

	private boolean deleteKeyForTag(String tag) {
		// Any Throwable from the encryptor becomes false, and deleteKeyPair uses that false to
		// trigger its legacy-alias retry.
		boolean result = false;
		try {
			component.encryptor().deleteKey(tag);
			result = true;
		} catch (Throwable e) {
			AppLog.warn(logTag, "failed to delete key for tag: " + tag);
		}
		return result;
	}

	private KeyPair loadKeyPair(
			String tag, KeyClass keyClass, KeyBiometricProtectionMode biometricProtectionMode) {
		// Returns null whenever the public key lookup or wrapping throws, for example when no key
		// exists under tag; getKeyPair relies on that null to try the legacy alias.
		KeyPair keyPair = null;
		try {
			CryptoService cryptoService = component.encryptor();
			Key key = cryptoService.getPublicKey(tag);
			String publicKeyBase64Hex =
					Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
			// Signing goes through the plain crypto service when mode is None and through the
			// biometric signature provider otherwise; the descriptor carries the Base64 public key
			// and its algorithm name.
			keyPair = new PersistentKeyPairImpl(
					tag,
					keyClass,
					biometricProtectionMode,
					biometricProtectionMode == KeyBiometricProtectionMode.None
							? (SecureRequests) cryptoService
							: this.component.biometricSignatureProvider(),
					new CryptoService.KeyDescriptor(
							publicKeyBase64Hex,
							key.getAlgorithm()),
					this.component.encryptor());
		} catch (Exception e) {
			AppLog.warn(logTag, "failed to get key for tag: " + tag);
		}
		return keyPair;
	}

	/**
	 * return true if key is missing or if biometric not available.
	 */
	private boolean isKeyUnusable(
			String tag, KeyBiometricProtectionMode biometricProtectionMode) {
		// A key under a non-None mode also counts as unusable when the provider cannot
		// authenticate right now, even though the key itself exists.
		final boolean isKeyMissing =
				this.component.encryptor().isKeyMissing(tag);
		return
				isKeyMissing ||
						(biometricProtectionMode != KeyBiometricProtectionMode.None
								&& !this.component.biometricSignatureProvider().canAuthenticate());
	}

	/***
	 * check if locale is supported in android resources
	 */
	private boolean isLocaleSupported(String locale) {
		// Compares each system asset locale, lowercased, for exact equality. Given the language
		// code "fr", a match needs an asset entry of exactly "fr"; an entry like "fr-FR" becomes
		// "fr-fr" and does not match.
		Resources systemRes = Resources.getSystem();
		AssetManager assets = systemRes.getAssets();
		String[] locales = assets.getLocales();
		boolean found = false;
		for (String loc: locales) {
			if (loc.toLowerCase().equals(locale)) {
				found = true;
				break;
			}
		}
		return found;
	}

	public static boolean isNativeBioAvailable(BaseBiometricProvider biometricProvider) {
		// Thin wrapper used by queryHostInfo for the DeviceBiometricsSupported and
		// DeviceBiometricsFPContinuation answers.
		return biometricProvider.isAvailable();
	}

	public static boolean isNativeBioUnavailable(BaseBiometricProvider biometricProvider) {
		// Returns false for any provider, so queryHostInfo's FingerprintSupported branch answers
		// "false".
		return false;
	}

	private void migrateUserData() {
		// For each legacy name it builds a user record, collects any fingerprint, PIN and pattern
		// registrations, and writes them under per_user.<name>.local_enrollments. It then clears
		// that user's legacy data. Users whose JSON building fails keep their legacy data and are
		// not counted. Two successful users produce {"0":{...},"1":{...},"length":2}, stored under
		// "users", which replaces that key's previous value.
		log(LogLevel.Debug, "host", "Checking if data migration is needed");
		JSONObject migratedUsers = new JSONObject();
		int userCounter = 0;
		LegacyPreferenceStore legacyPreferenceStore =
				new LegacyPreferenceStore(this.context);
		for (String legacyUser : legacyPreferenceStore.getLegacyPreferenceNames()) {
			log(LogLevel.Debug, "host", "Performing data migration for user " + legacyUser);
			// Get the old authentication store for the legacy user
			AuthenticationStore authenticationStore =
					new AuthenticationStore(this.component.context(), legacyUser);

			try {
				// Prepare to construct the new user
				JSONObject userToMigrate = new JSONObject();
				// device_bound records whether the legacy store was enabled, whether or not
				// registrations are migrated below.
				userToMigrate.put("user_id", legacyUser);
				userToMigrate.put("device_bound", authenticationStore.isEnabled());

				// If the device is not bound, no other migration is required.
				// Carrying on.
				if (
						!authenticationStore.isMigrated()
								&& authenticationStore.isEnabled()) {
					log(LogLevel.Debug, "host", "Device is bound, performing registrations migration");

					userToMigrate.put("device_id", authenticationStore.getUsername());

					JSONObject registrations = new JSONObject();
					// The legacy session id is the salt of a v1 fingerprint registration; a null
					// value means no fingerprint registration is recorded.
					String fingerprintSalt =
							authenticationStore.getSessionId();
					if (fingerprintSalt != null) {
						log(LogLevel.Debug, "host", "V1 fingerprint registration detected");
						JSONObject fingerprintRegistration = new JSONObject();
						fingerprintRegistration.put("authenticatorId", "fingerprint");
						fingerprintRegistration.put("salt", fingerprintSalt);
						fingerprintRegistration.put("status", "registered");
						fingerprintRegistration.put("version", "v1");
						registrations.put("fingerprint", fingerprintRegistration);
					}
					if (authenticationStore.hasCredentials(AuthenticationMethodType.PIN)) {
						log(LogLevel.Debug, "host", "PIN registration detected");

						String pinAlias = authenticationStore
								.getEncryptedAlias(AuthenticationMethodType.PIN);
						if (pinAlias != null) {
							log(LogLevel.Debug, "host", "PIN registration alias recovered");
							// The encrypted alias is kept under a compat key so toLegacyKeyTag can
							// later decrypt it and find the old PIN key name.
							this.component
									.globalStorageService()
									.storeValue(
											"compat.per_user." + legacyUser
													+ ".local_auth_keys.pin.enc_alias",
											pinAlias);

							// Fetch secret
							byte[] secret =
									authenticationStore.getSecret(AuthenticationMethodType.PIN);
							if (secret != null) {
								JSONObject pinRegistration = new JSONObject();
								pinRegistration.put("authenticatorId", "pin");
								// The legacy secret becomes the registration salt as a hex string;
								// without a secret the PIN alias is still saved, but no PIN
								// registration is added.
								pinRegistration.put("salt", HexUtils.bytesToHex(secret));
								pinRegistration.put("status", "registered");
								pinRegistration.put("version", "v0");
								registrations.put("pin", pinRegistration);
							}
						}
					}
					if (authenticationStore.hasCredentials(AuthenticationMethodType.PATTERN)) {
						log(LogLevel.Debug, "host", "Pattern registration detected");

						String patternAlias = authenticationStore
								.getEncryptedAlias(AuthenticationMethodType.PATTERN);
						if (patternAlias != null) {
							log(LogLevel.Debug, "host", "Pattern registration alias recovered");
							// Same compat scheme as the PIN branch, under the pattern key name
							// that toLegacyKeyTag reads.
							this.component
									.globalStorageService()
									.storeValue(
											"compat.per_user." + legacyUser
													+ ".local_auth_keys.pattern.enc_alias",
											patternAlias);

							// Fetch secret
							byte[] secret =
									authenticationStore.getSecret(AuthenticationMethodType.PATTERN);
							if (secret != null) {
								JSONObject patternRegistration = new JSONObject();
								patternRegistration.put("authenticatorId", "pattern");
								patternRegistration.put("salt", HexUtils.bytesToHex(secret));
								patternRegistration.put("status", "registered");
								patternRegistration.put("version", "v0");
								registrations.put("pattern", patternRegistration);
							}
						}
					}

					// Commit any changes to storage
					if (registrations.length() > 0) {
						log(LogLevel.Debug, "host", "Local enrollemnts were migrated, adding to user record");
						this.writeStorageKey(
								String.format(
										"per_user.%s.local_enrollments",
										legacyUser),
								registrations);
					}
				}

				// The post-increment uses the current count as the key, so keys run "0", "1", ...
				// in the order legacy names are returned.
				migratedUsers.put(String.valueOf(userCounter++), userToMigrate);
				// The legacy store is cleared only after the record is built, so a JSONException
				// earlier leaves this user for the next constructor run.
				authenticationStore.clear();
				legacyPreferenceStore.removeLegacyName(legacyUser);
				log(LogLevel.Debug, "host", "Migration complete for user " + legacyUser);

			} catch (JSONException e) {
				AppLog.errorWithCause(
						logTag,
						"failed to handle migration for user: " + legacyUser,
						e);
			}
		}

		// Commit the new users that have been migrated
		if (userCounter > 0) {
			log(LogLevel.Debug, "host", "Committing " + userCounter + " migrated users to storage");
			try {
				// Stored next to the numbered entries so readers know how many users the object
				// holds.
				migratedUsers.put("length", userCounter);
				this.writeStorageKey("users", migratedUsers);
			} catch (JSONException e) {
				AppLog.errorWithCause(logTag, "failed to handle migration for users", e);
			}
		} else {
			log(LogLevel.Debug, "host", "No migrated users, proceeding");
		}
	}

	// Maps a key tag to the alias it had before data migration
	private String toLegacyKeyTag(String tag) {
		// Tags are dot-separated segments in which "\p" stands for a literal dot and a doubled
		// backslash for one backslash. For example, "per_user.u1.device_key" maps to
		// "u1.DeviceKeyAlias", and "per_user.u1.local_auth_keys.fingerprint.v1.n" maps to "u1.n".
		// Any tag that fits no branch, or whose alias cannot be recovered, yields null.
		String[] split = tag.split("([.])");
		for (int i = 0; i < split.length; ++i)
			split[i] = split[i].replace("\\p", ".").replace("\\\\", "\\");

		if (split[0].equals("per_user")) {
			String username = split[1];

			if (split[2].equals("device_key")) {
				return username + ".DeviceKeyAlias";

			} else if (split[2].equals("local_auth_keys")) {
				String authType = split[3];
				String authVersion = split[4];
				String authName = split[5];

				String encAlias = null;
				if (authType.equals("fingerprint")) {
					if (authVersion.equals("v1"))
						return username + "." + authName;
				} else {
					if (authType.equals("pin")) {
						if (authVersion.equals("v0"))
							encAlias = this.component
									.globalStorageService()
									.readValue("compat.per_user." + username + ".local_auth_keys" + ".pin.enc_alias");
					} else if (authType.equals("pattern")) {
						if (authVersion.equals("v0"))
							encAlias = this.component
									.globalStorageService()
									.readValue("compat.per_user." + username + ".local_auth_keys" + ".pattern.enc_alias");
					}

					AppLog.error(logTag, String.format("auth name of type %s. alias: %s", authType, encAlias));

					if (encAlias != null) {
						// The last tag segment is Base64-decoded and used as the AES key that
						// decrypts the stored alias; the decrypted bytes, read as UTF-8, form the
						// old key name after the user name.
						SecretKeySpec secret = new SecretKeySpec(
								Base64.decode(authName, Base64.NO_WRAP),
								"AES");

						try {
							byte[] usernameBytes =
									this.component.encryptor()
											.decrypt(
													encAlias,
													secret,
													false);

							return username + "." + new String(usernameBytes, "UTF-8");

						} catch (Exception e) {
							AppLog.error(logTag, "failed to decrypt key alias. error: " + e.getMessage());
						}
					} else {
						AppLog.error(logTag, "failed to find encrypted key alias. encAlias is null");
					}
				}
			}
		}

		AppLog.error(logTag, "failed to deploy backward compatibility transform for tag: " + tag);
		return null;
	}

	@Override
	public String calcHexStringEncodedHmacSha1HashWithHexEncodedKey(
			String dataKey, String data) {
		// Both key and data are hex strings decoded to raw bytes; the 20-byte HMAC-SHA1 result
		// comes back as hex, and any failure yields null instead of an exception.
		try {
			Mac mac = Mac.getInstance("HMACSHA1");
			mac.init(new SecretKeySpec(
					HexUtils.hexToBytes(dataKey),
					mac.getAlgorithm()));

			byte[] digest = mac.doFinal(
					HexUtils.hexToBytes(data));
			return HexUtils.bytesToHex(digest);
		} catch (Throwable e) {
			AppLog.errorWithCause(logTag, "failed to sign data", e);
		}
		return null;
	}

	@Override
	public String calcHexStringEncodedSha256Hash(String data) {
		// Input is hex, hashed as raw bytes; the 32-byte digest is returned as hex, or null on any
		// failure.
		try {
			return HexUtils.bytesToHex(
					MessageDigest.getInstance("SHA256")
							.digest(HexUtils.hexToBytes(data)));
		} catch (Throwable e) {
			AppLog.errorWithCause(logTag, "failed to sign data", e);
		}
		return null;
	}

	@Override
	public String calcHexStringEncodedSha512Hash(String data) {
		// Same as the SHA-256 helper but with a 64-byte digest, giving a 128-character hex string.
		try {
			return HexUtils.bytesToHex(
					MessageDigest.getInstance("SHA512")
							.digest(HexUtils.hexToBytes(data)));
		} catch (Throwable e) {
			AppLog.errorWithCause(logTag, "failed to sign data", e);
		}
		return null;
	}

	@Override
	public Promise<Calendar, AuthenticationError> createDelayedPromise(final Integer milliseconds) {
		// Never rejected: the posted Runnable resolves with the current time when it fires on the
		// main looper. The Handler is created lazily on first use and reused afterwards.
		final Promise<Calendar, AuthenticationError> result = new Promise<>();
		if (mainHandler == null) {
			mainHandler = new Handler(component.context().getMainLooper());
		}
		mainHandler.postDelayed(
				new Runnable() {
					@Override
					public void run() {
						result.resolve(Calendar.getInstance());
					}
				},
				milliseconds);
		return result;
	}

	@Override
	public void deleteKeyPair(String tag) {
		// The legacy alias is tried only when deleting the primary tag throws; a successful
		// primary delete never touches the alias.
		if (!this.deleteKeyForTag(tag)) {
			String legacyTag = toLegacyKeyTag(tag);
			if (legacyTag != null) {
				AppLog.debug(
						logTag,
						String.format(
								"trying backward compatibility fallback for key '%s', as '%s'",
								tag,
								legacyTag));
				this.deleteKeyForTag(legacyTag);
			}
		}
	}

	@Override
	public void deleteSessionStorageKey(String namespacedKey) {
		sessionStorage.remove(namespacedKey);
	}

	@Override
	public void deleteStorageKey(String namespacedKey) {
		component.globalStorageService().deleteValue(namespacedKey);
	}

	@Override
	public void dyadicClearAllData() throws AuthenticationError {
		// All failures are logged and swallowed, so this method returns normally even when
		// clearing fails; for AuthenticationError only its cause is logged.
		try {
			new DyadicDataCleaner().clearAllData();
		} catch (AuthenticationError e) {
			AppLog.warnWithCause(logTag, "Dyadic clear all data failed", e.getCause());
		} catch (Throwable e) {
			AppLog.warnWithCause(logTag, "Dyadic clear all data failed", e);
		}
	}

	@Override
	public Promise<DyadicOperationHandle, AuthenticationError> dyadicDelete(String userId) {
		AppLog.debug(logTag, "Initiating Dyadic Delete");
		Promise<DyadicOperationHandle, AuthenticationError> promise = new Promise<>();
		try {
			promise.resolve(new DyadicDeleteOperation(userId, context));
		} catch (AuthenticationError e) {
			promise.reject(e);
		} catch (Throwable e) {
			AppLog.errorWithCause(logTag, "Dyadic delete creation failed", e);
			promise.reject(
					new AuthenticationErrorImpl(
							AuthenticationErrorCode.Internal,
							"Dyadic delete creation failed"));
		}
		return promise;
	}

	@Override
	public Promise<DyadicOperationHandle, AuthenticationError> dyadicEnroll(
			String requestId, JSONObject dyadicProvisionData) {
		AppLog.debug(logTag, "Initiating Dyadic Enroll");
		Promise<DyadicOperationHandle, AuthenticationError> promise = new Promise<>();
		try {
			promise.resolve(new DyadicEnrollOperation(context, requestId, dyadicProvisionData));
		} catch (AuthenticationError e) {
			promise.reject(e);
		} catch (Throwable e) {
			AppLog.errorWithCause(logTag, "Dyadic enroll creation failed", e);
			promise.reject(
					new AuthenticationErrorImpl(
							AuthenticationErrorCode.Internal,
							"Dyadic enroll creation failed"));
		}
		return promise;
	}

	@Override
	public Promise<DyadicOperationHandle, AuthenticationError> dyadicRefreshToken(
			String userId, DyadicTokenType dyadicTokenType) {
		AppLog.debug(logTag, "Initiating Dyadic Refresh");
		Promise<DyadicOperationHandle, AuthenticationError> promise = new Promise<>();
		try {
			promise.resolve(new DyadicRefreshTokenOperation(context, userId, dyadicTokenType));
		} catch (AuthenticationError e) {
			promise.reject(e);
		} catch (Throwable e) {
			AppLog.errorWithCause(logTag, "Dyadic refresh creation failed", e);
			promise.reject(
					new AuthenticationErrorImpl(
							AuthenticationErrorCode.Internal,
							"Dyadic refresh creation failed"));
		}
		return promise;
	}

	@Override
	public Promise<DyadicOperationHandle, AuthenticationError> dyadicSign(String userId, String requestId) {
		AppLog.debug(logTag, "Initiating Dyadic Sign");
		Promise<DyadicOperationHandle, AuthenticationError> promise = new Promise<>();
		try {
			// requestId arrives as hex and is decoded to bytes before the operation is built; a
			// decoding failure lands in the catch blocks like any constructor failure.
			promise.resolve(new DyadicSignOperation(userId, context, HexUtils.hexToBytes(requestId)));
		} catch (AuthenticationError e) {
			promise.reject(e);
		} catch (Throwable e) {
			AppLog.errorWithCause(logTag, "Dyadic sign creation failed", e);
			promise.reject(
					new AuthenticationErrorImpl(
							AuthenticationErrorCode.Internal,
							"Dyadic sign creation failed"));
		}
		return promise;
	}

	@Override
	public Promise<JSONObject, AuthenticationError> fido2CredentialsOp(
			final UIHandler uiHandler, final Map<String, Object> callbackData,
			final PolicyAction pendingAction, final Fido2CredentialsOpType opType,
			final JSONObject options){
		// The promise settles later. If the pending intent cannot be built, onReject settles it.
		// Otherwise the promise is registered with CommActivity under a key passed as an extra,
		// and the launched activity settles it when it completes.
		final Promise<JSONObject, AuthenticationError> promise = new Promise<>();
		// Ask the class to translate the request into a pending intent
		Fido2Utils.beginFido2Operation(
				this.context, opType, options
		).then(new Callback2<PendingIntent, AuthenticationError>() {
			@Override
			public void onComplete(PendingIntent intent) {
				AppLog.debug(getLogTag(), "FIDO2 Intent created successfully, launching.");
				// The launch goes through uiHandler rather than context, together with the pending
				// policy action and callback data, so the UI layer decides how the activity is
				// started.
				uiHandler.startActivity(
						// Activity to use to handle
						new Intent(context, Fido2CommActivity.class)
								// Promise to resolve when the activity completes
								.putExtra(
										"completionPromise",
										CommActivity.registerPromise(promise))
								// Type of the FIDO2 operation
								.putExtra("CREDS_CREATION_OPTIONS_EXTRA", opType)
								// Pending intent of the FIDO2 operation
								.putExtra("CREDS_REQUEST_OPTIONS_EXTRA", intent),
						// Reason for the possible policy action
						StartActivityReason.FidoAuthentication,
						pendingAction,
						callbackData);
			}

			@Override
			public void onReject(AuthenticationError error) {
				AppLog.error(getLogTag(), "Failed to create FIDO2 pending intent");
				promise.reject(error);
			}
		});

		return promise;
	}

	@Override
	public Promise<String, AuthenticationError> generateHexSeededKeyPairExternalRepresentation(
			KeyClass keyClass, String seedHex, String currentVersion, String seedProviderVersion) {

		// Only FidoECCSigningKey is supported; any other class is turned into an Internal
		// rejection through the thrown Exception.
		final Promise<String, AuthenticationError> promise = new Promise<>();

		try {
			switch (keyClass) {
				case FidoECCSigningKey:
					byte[] seed = HexUtils.hexToBytes(seedHex);
					VolatileKeyPair keyPair = new VolatileRawEcKeyPairImpl(seed, component.encryptor(), false);

					// On API levels above R, the key pair is checked against seedProviderVersion,
					// but only when that value is present and currentVersion sorts below "s2". It
					// is compared with the SHA-256 of the raw public key, and a mismatch
					// regenerates the pair with the flag set to true. The comparison is
					// lexicographic: "s1" is checked, while "s2" and "s3" skip it.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
						if (seedProviderVersion != null && currentVersion.compareTo("s2") < 0) {
							byte [] pubRaw = (Base64.decode(keyPair.publicKeyToJson().getString("key"), Base64.NO_WRAP));

							if (!calcHexStringEncodedSha256Hash(HexUtils.bytesToHex(pubRaw)).equals(seedProviderVersion)) {
								AppLog.debug(logTag, "falling back to Android 12 native random BigInteger on raw seeded EC key pair generation");
								keyPair = new VolatileRawEcKeyPairImpl(seed, component.encryptor(), true);
							}
						}
					}
					// The external representation is taken before closeKeyPair, which runs after
					// the promise is resolved.
					promise.resolve(keyPair.toExternalRepresentation());
					keyPair.closeKeyPair();
					break;
				default:
					throw new Exception("Key class does not support external representation generation: " + keyClass);
			}
		} catch(Exception e) {
			promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Error generating key external representation: " + e));
		}

		return promise;
	}

	@Override
	public Promise<KeyPair, AuthenticationError> generateKeyPair(String tag, KeyClass keyClass, KeyBiometricProtectionMode biometricProtectionMode, Boolean regenerate) {
		// The promise is rejected at once when a key already exists and regenerate is false;
		// otherwise it settles in the loadEntry callback.
		final Promise<KeyPair, AuthenticationError> promise = new Promise<>();
		final boolean isBiometricInteractable = biometricProtectionMode != KeyBiometricProtectionMode.None;
		final CryptoService cryptoService = this.component.encryptor();
		final SecureRequests secureRequests = isBiometricInteractable ?
				this.component.biometricSignatureProvider(): (SecureRequests) cryptoService;
		try {
			// A normal return means a key already exists under tag; the public key is also kept in
			// the publicKey field as a side effect.
			this.publicKey = cryptoService.getPublicKey(tag);
			AppLog.warn(logTag, "key for already exists for tag: " + tag);
			if (!regenerate){
				AppLog.error(logTag, "key regenerate is not allowed");
				promise.reject(
						new AuthenticationErrorImpl(
								AuthenticationErrorCode.Internal,
								"key for already exists for tag: " + tag));
				return promise;
			} else {
				AppLog.debug(logTag, "key regenerate is allowed");
			}
		} catch (Exception e) {
		}

		// An exception from the probe above means no key exists under tag, so control reaches
		// here. The last argument asks for an encryption-capable key only for StdEncryptionKey and
		// HardwareProtectedSignAndEncryptKey.
		secureRequests.loadEntry(
				tag,
				new CryptoService.TokenCallback() {
					@Override
					public void onSuccess(CryptoService.KeyDescriptor keyDescriptor) {
						AppLog.debug(
								getLogTag(),
								"key pair generated for tag: " + tag);
						// The resolved key pair signs through the same provider chosen above:
						// biometric for non-None modes, the crypto service otherwise.
						promise.resolve(
								new PersistentKeyPairImpl(
										tag,
										keyClass,
										biometricProtectionMode,
										secureRequests,
										keyDescriptor,
										component.encryptor()));
					}

					@Override
					public void onError(com.ts.common.api.core.Error error) {
						AppLog.errorWithCause(
								getLogTag(),
								"failed to generate key pair for tag: " + tag,
								error);
						promise.reject(
								PersistentKeyPairImpl.toAuthenticationError(error));
					}
				},
				isBiometricInteractable,
				keyClass == KeyClass.StdEncryptionKey
						|| keyClass == KeyClass.HardwareProtectedSignAndEncryptKey);

		return promise;
	}

	@Override
	public Promise<String, AuthenticationError> generateKeyPairExternalRepresentation(
			KeyClass keyClass) {
		// Same key-class rule as the seeded variant, but the pair is built without a seed and with
		// no version check.
		final Promise<String, AuthenticationError> promise = new Promise<>();

		try {
			switch (keyClass) {
				case FidoECCSigningKey:
					VolatileKeyPair keyPair = new VolatileRawEcKeyPairImpl(null, false, component.encryptor());

					promise.resolve(keyPair.toExternalRepresentation());
					keyPair.closeKeyPair();
					break;

				default:
					throw new Exception("Key class does not support external representation generation: " + keyClass);
			}
		} catch(Exception e) {
			promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, "Error generating key external representation: " + e));
		}

		return promise;
	}

	@Override
	public Promise<String, Void> generatePbkdf2HmacSha1HexString(
			String salt, String secretHex, Integer byteCount, Integer iterationCount) {
		Promise<String, Void> result = new Promise<>();
		// The salt is hex-decoded to bytes. The secret is hex-decoded and then read as text in the
		// platform default charset before it becomes a char array, so bytes that are not valid
		// text are not preserved.
		byte[] saltBytes = HexUtils.hexToBytes(salt);
		char[] secretChars = (new String(HexUtils
				.hexToBytes(secretHex))).toCharArray();
		// byteCount is a length in bytes, converted to bits here; for example 32 gives a 256-bit
		// key and a 64-character hex result.
		Key key = this.component.encryptor().deriveKey(
				secretChars,
				saltBytes,
				iterationCount,
				byteCount * 8);
		result.resolve(
				HexUtils.bytesToHex(key.getEncoded()));
		return result;
	}

	@Override
	public String generateRandomHexString(Integer byteCount) {
		if (this.secureRandom == null)
			this.secureRandom = new SecureRandom();
		// byteCount is halved before drawing bytes, so the result has byteCount hex characters
		// when it is even; for example 32 gives 16 random bytes and 32 characters, and 7 gives 3
		// bytes and 6 characters.
		byte[] random = new byte[byteCount / 2];
		this.secureRandom.nextBytes(random);
		return HexUtils.bytesToHex(random);
	}

	@Override
	public Calendar getCurrentTime() {
		return Calendar.getInstance();
	}

	@Override
	public KeyPair getKeyPair(
			String tag, KeyClass keyClass, KeyBiometricProtectionMode biometricProtectionMode) {
		// A null from the primary tag triggers one retry under the legacy alias, when one can be
		// derived.
		KeyPair keyPair =
				this.loadKeyPair(tag, keyClass, biometricProtectionMode);
		if (keyPair == null) {
			String legacyTag = this.toLegacyKeyTag(tag);
			if (legacyTag != null) {
				AppLog.debug(
						logTag,
						String.format(
								"trying backward compatibility fallback for key '%s', as '%s'",
								tag,
								legacyTag));
				keyPair = this.loadKeyPair(
						legacyTag,
						keyClass,
						biometricProtectionMode);
			}
		}

		// The usability check uses the tag of the pair actually found, which may be the legacy
		// one. It applies only to the two signing key classes; other classes are returned even
		// when their key is unusable.
		if (keyPair != null &&
				(KeyClass.StdSigningKey == keyClass ||
						KeyClass.HardwareProtectedSignAndEncryptKey == keyClass) &&
				isKeyUnusable(keyPair.getTag(), biometricProtectionMode)
		)
			return null;
		else
			return keyPair;
	}

	@Override
	public String getPreferredLocale() {
		Locale currentLocale;
		// Because getString may have switched the cached resources, this reports the language
		// loaded most recently, or the context's language when the cache is null.
		if (resources != null)
			currentLocale = resources.getConfiguration().locale;
		else
			currentLocale = context.getResources().getConfiguration().locale;
		return currentLocale.getLanguage();
	}

	@Override
	public String getString(String key, String locale) {
		String result = "";
		// A null or empty key gives "", and a name with no string resource gives the key itself.
		// An unsupported locale also gives the key itself and clears the resource cache. A null or
		// empty locale uses the context's default resources.
		if (key != null && !key.isEmpty()) {
			// get string id from string variables
			int resId =
					context.getResources().getIdentifier(
							key,
							"string",
							context.getPackageName());

			// getIdentifier returns 0 when no string resource has this name.
			if (resId == 0) {
				return key;
			}
			result = key;
			if (locale != null && !locale.isEmpty()) {
				locale = locale.toLowerCase();
				if (locale.equals(this.locale)) {
					resources =
							context.getResources();
					result = resources.getString(resId);
				} else if (isLocaleSupported(locale)) {
					// A copy of the current configuration with the requested locale yields
					// localized resources. Both the resources and the language are cached so the
					// next call with the same locale takes the branch above.
					Configuration config = new Configuration(context.getResources().getConfiguration());
					Locale l = new Locale(locale);
					config.setLocale(l);
					resources =
							context.createConfigurationContext(config)
									.getResources();
					this.locale = locale;
					result = resources.getString(resId);
				} else {
					resources = null;
				}
			} else {
				resources =
						context.getResources();
				result = resources.getString(resId);
			}
		}
		return result;
	}

	@Override
	public String getUIStyles() {
		// Reads the raw resource named ts_styles line by line and joins the lines without
		// separators. A missing resource gives an empty string; a read error returns whatever was
		// read before it.
		StringBuilder SB = new StringBuilder();
		Resources resources;
		try {
			resources =
							context.getResources();
			int resId =
							context.getResources().getIdentifier(
									"ts_styles",
									"raw",
									context.getPackageName());
			if (resId == 0) {
				AppLog.error(logTag, "ts_styles file not found");
				return SB.toString();
			}
			InputStream input = resources.openRawResource(resId);
			InputStreamReader inputreader = new InputStreamReader(input);
			BufferedReader buffreader = new BufferedReader(inputreader);
			String line;
			while ((line = buffreader.readLine()) != null)
				SB.append(line);
		} catch (Exception e) {
			AppLog.error(logTag, "Failed getUIStyles: " + e.getMessage());
		}

		return SB.toString();
	}

	@Override
	public KeyPair importVolatileKeyPair(KeyClass keyClass, String encodedPrivateKey) {
		// Returns null for any key class other than FidoECCSigningKey, or when building the pair
		// fails; the failure is only logged.
		KeyPair keyPair = null;

		try {
			switch (keyClass) {
				case FidoECCSigningKey:
					keyPair = new VolatileRawEcKeyPairImpl(encodedPrivateKey, component.encryptor());
					break;

				default:
					throw new Exception("Key class does not support external representation import: " + keyClass);
			}
		} catch(Exception e) {
			AppLog.errorWithCause(logTag, "Error generating key external representation", e);
		}

		return keyPair;
	}

	@Override
	public KeyPair importVolatileKeyPairFromPublicKeyHex(KeyClass keyClass, String publicKeyHex) {
		// Same rule as importVolatileKeyPair, but built from a hex public key, so the pair holds
		// no private key material.
		KeyPair keyPair = null;

		try {
			switch (keyClass) {
				case FidoECCSigningKey:
					keyPair = new VolatileRawEcKeyPairImpl(publicKeyHex, true, component.encryptor());
					break;

				default:
					throw new Exception("Key class does not support external representation import: " + keyClass);
			}
		} catch(Exception e) {
			AppLog.errorWithCause(logTag, "Error generating key external representation", e);
		}

		return keyPair;
	}

	@Override
	public SymmetricKey importVolatileSymmetricKey(String encodedPrivateKey, KeyClass keyClass) {
		// Unlike the key pair imports, nothing here is caught, and the key material arrives as
		// hex.
		return new VolatileSymmetricKeyImpl(keyClass,  component.encryptor(), HexUtils.hexToBytes(encodedPrivateKey));
	}

	@Override
	public Promise<Boolean, AuthenticationError> initialize(List<CollectorType> collectors) {
		// Translates each collector type into the analytics key name it unlocks and installs the
		// list as the allowed keys. An empty list allows none, a repeated type adds its name
		// twice, and unknown types are logged and skipped. The promise always resolves true.
		Promise<Boolean, AuthenticationError> promise = new Promise<>();
		List<String> allowedKeys = new ArrayList<>(collectors.size());
		for(CollectorType type : collectors) {
			switch (type) {
				case DeviceDetails:
					allowedKeys.add("device_details");
					break;
				case Location:
					allowedKeys.add("location");
					break;
				case Contacts:
					allowedKeys.add("contacts");
					break;
				case Accounts:
					allowedKeys.add("accounts");
					break;
				case Bluetooth:
					allowedKeys.add("bt_accessories");
					break;
				case Owner:
					allowedKeys.add("owner_details");
					break;
				case LocationCountry:
					allowedKeys.add("country");
					break;
				case HWAuthenticators:
					allowedKeys.add("hw_authenticators");
					break;
				case AppPermissions:
					allowedKeys.add("app_permissions");
					break;
				case ExternalSDKDetails:
					allowedKeys.add("external_sdk_details");
					break;
				default:
					AppLog.warn(logTag, "Unhandled collector type: " + type.name());
					break;
			}
		}

		AnalyticsLogger.setAllowedKeys(allowedKeys.toArray(new String[0]));
		promise.resolve(true);
		return promise;
	}

	@Override
	public Promise<TarsusPlugin, AuthenticationError> loadPlugin(String pluginName) {
		Promise<TarsusPlugin, AuthenticationError> promise = new Promise<>();
		try {
			// Only AuthenticationError is turned into a rejection; any other exception from the
			// loader propagates to the caller.
			promise.resolve(pluginLoader.loadPlugin(pluginName));
		} catch(AuthenticationError e) {
			promise.reject(e);
		}
		return promise;
	}

	@Override
	public void log(LogLevel level, String tag, String entry) {
		// Error and Critical share the error channel; any other level, such as Off, writes
		// nothing.
		switch (level){
			case Debug:
				AppLog.debug(tag, entry);
				break;
			case Info:
				AppLog.info(tag, entry);
				break;
			case Warning:
				AppLog.warn(tag, entry);
				break;
			case Error:
			case Critical:
				AppLog.error(tag, entry);
				break;
		}
	}

	@Override
	public Promise<CollectionResult, Void> promiseCollectionResult(List<CollectorType> collectors) {
		// Resolves with the payload of the first event the collection API delivers; the promise
		// stays pending until that callback fires.
		Promise<CollectionResult, Void> promise = new Promise<>();
		this.component.collectionAPI().collect(new AnalyticsLogger.EventCallback() {
			@Override
			public void onEvent(EventPayload event) {
				promise.resolve(new CollectionResultImpl(event));
			}
		}, null);
		return promise;
	}

	@Override
	public Promise<String, Void> queryAsyncHostInfo(final AsyncHostInformationKey infoKey) {
		// Never rejected. The FIDO2 platform-authenticator check resolves "true" or "false", a
		// failed check resolves "false" after logging, and any other key resolves "false" at once.
		final Promise<String, Void> promise = new Promise<>();
		switch(infoKey) {
			case Fido2UserVerifyingPlatformAuthenticatorAvailable:
				Fido2Utils.isUserVerifyingAvailable(this.context).then(new Callback2<Boolean, AuthenticationError>() {
					@Override
					public void onComplete(Boolean result) {
						promise.resolve(result ? "true" : "false");
					}

					@Override
					public void onReject(AuthenticationError error) {
						AppLog.error(getLogTag(), String.format(
								"queryAsyncHostInfo: failed for key %s (%s)",
								infoKey.name(),
								error.getMessage()));
						promise.resolve("false");
					}
				});
				break;
			default:
				AppLog.warn(logTag, "queryAsyncHostInfo: Unhandled infoKey: " + infoKey.name());
				promise.resolve("false");
				break;
		}
		return promise;
	}

	@Override
	public String queryHostInfo(HostInformationKey infoKey) {
		// Every answer is a string, with booleans as "true" or "false"; unhandled keys are logged
		// and answered "false".
		switch (infoKey) {
		 	case Version:
				return String.format(
						Locale.US,
						"%s (%d)",
						"7.3.17",
						Integer.valueOf(10868));
	        case Platform:
            	return "android";
			case FingerprintSupported:
				return isNativeBioUnavailable(
						this.component.biometricSignatureProvider())
						? "true"
						: "false";
            case DeviceBiometricsSupported:
            	// A single "face" or "fingerprint" feature is returned by name. Any other
            	// non-empty set, including a single "iris", gives "multi". No features, or an
            	// unavailable provider, gives "false".
            	if (isNativeBioAvailable(this.component.biometricSignatureProvider())) {
            		List<String> features = getBiometricFeatureNames(component.getPackageManager());
            		if (1 == features.size()) {
            			String theFeature = features.get(0);
            			if (theFeature.equals("face") || theFeature.equals("fingerprint"))
            				return theFeature;
	            	}
	            	if (!features.isEmpty()) {
						return "multi";
					}
            	}
            	return "false";
            case ImageAcquitisionSupported:
            	return component.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) ? "true" : "false";
            case AudioAcquitisionSupported:
            	return component.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE) ? "true" : "false";
			case FaceIdKeyBioProtectionSupported:
				return "false";
			case HostProvidedFeatures:
				// Joined with commas, so the single code here yields just its decimal text.
				return TextUtils.join(",", new Integer[] {
						Consts.FeatureCodeAutoRequestForSignContent });
			case Fido2ClientPresent:
				return "true";
			case DyadicPresent:
                try {
					// Touching the class literal forces the class to be resolved, and if it cannot
					// be linked at runtime the NoClassDefFoundError is caught and "false" is
					// returned.
					dyadicClass = com.evderex.mobile.a_2.class;
					return "true";
				} catch (NoClassDefFoundError e) {
					return "false";
				}
			case StdSigningKeyIsHardwareProtectedSignAndEncryptKey:
				return "false";
			case PersistentKeysSupported:
				return "true";
			case DeviceBiometricsUsesSign:
				return "true";
			case DeviceBiometricsFPContinuation:
				// True only when native biometrics are available and the package manager reports
				// the fingerprint feature.
				return isNativeBioAvailable(this.component.biometricSignatureProvider()) &&
						getBiometricFeatureNames(component.getPackageManager()).contains("fingerprint") ?
						"true" :
						"false";
            default:
                AppLog.warn(logTag, "queryHostInfo: Unhandled infoKey: " + infoKey.name());
                return "false";
		}
	}

	@Override
	public JSONObject readSessionStorageKey(String namespacedKey) {
		// Returns null for keys never written or already deleted.
		return sessionStorage.get(namespacedKey);
	}

	@Override
	public JSONObject readStorageKey(String namespacedKey) {
		try {
			// A missing value reads as an empty JSON object, while stored text that does not parse
			// gives null.
			String data = this.component.globalStorageService().readValue(namespacedKey);
			if (data == null) {
				data = "{}";
			}
			return new JSONObject(data);
		} catch (JSONException e) {
			AppLog.errorWithCause(logTag, "Failed to get data for key: " + namespacedKey, e);
			return null;
		}
	}

	@Override
	public void setDebugIndicatorVisible(Boolean debugIndicatorVisible) {
		// Shows one of two long toasts on each call; the argument is unboxed, so it must not be
		// null.
		if (debugIndicatorVisible)
			Toast.makeText(context, "Journey is being debugged", Toast.LENGTH_LONG).show();
		else
			Toast.makeText(context, "Journey execution resumed", Toast.LENGTH_LONG).show();
	}

	@Override
	public void setExternalLogger(final TransmitSDKLogger transmitLogger) {
		// Maps AppLog's numeric priorities 1 to 4 onto Error, Warning, Info and Debug, the same
		// scale setLogLevel uses, and sends anything else as Off. A throwable is appended in
		// parentheses; for example, message "m" with an IOException becomes
		// "m(java.io.IOException: ...)".
		AppLog.setListener(new LogListener() {
			@Override
			public void log(int priority, String tag, String message, Throwable t) {
				LogLevel level;
				switch (priority) {
					case 1:
						level = LogLevel.Error;
						break;
					case 2:
						level = LogLevel.Warning;
						break;
					case 3:
						level = LogLevel.Info;
						break;
					case 4:
						level = LogLevel.Debug;
						break;
					default:
						level = LogLevel.Off;
				}
				transmitLogger.log(level, tag, message + (t != null ? "(" + t.toString() + ")" : ""));
			}
		});
	}

	@Override
	public void setLogLevel(LogLevel logLevel) {
		// Sets the inverse of the listener mapping above: Debug becomes 4 and Error or Critical
		// become 1. Off and any other level become 0.
		switch (logLevel) {
			case Debug:
				AppLog.setLevel(4);
				break;
			case Info:
				AppLog.setLevel(3);
				break;
			case Warning:
				AppLog.setLevel(2);
				break;
			case Error:
			case Critical:
				AppLog.setLevel(1);
				break;
			default:
				AppLog.setLevel(0);
				break;
		}
	}

	@Override
	public void writeSessionStorageKey(String namespacedKey, JSONObject data) {
		// The map keeps a reference to the given object, so changes the caller makes to it later
		// show up in later reads.
		sessionStorage.put(namespacedKey, data);
	}

	@Override
	public void writeStorageKey(String namespacedKey, JSONObject data) {
		// Stored as the object's JSON text, which readStorageKey parses back into a new
		// JSONObject.
		this.component.globalStorageService().storeValue(namespacedKey, data.toString());
	}
}
