/*
 * Exposes token activation, one-time-password generation and device-status reporting to a Cordova
 * web layer; `execute` dispatches on the action string. Activation runs as ordered calls that
 * share static fields. `initializeProtocol` keeps its protocol response. `generateSessionKey`
 * reads that response, derives and keeps the session key, activates the license and stores the
 * static and dynamic vectors. `parseActivationmsg2` or `obnezaTokenVerify` then decrypt with that
 * session key and activate the instance. Later OTP, PIN and signature actions read both vectors
 * from `SecureStorageManagerImpl` and write each returned dynamic vector back through
 * `VascoDbHelperHandler`. An unlock code can be cached in a static field for a limited time so
 * that `callVascoGenerateOtpTrans` can reuse it.
 */
package com.renvetro.mobile.pt3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManagerImpl;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;
import com.ralvirio.mobile.domain_common.common.utils.AlgorithmECHelper;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.AutoAuthDBHelper;
import com.ralvirio.mobile.domain_common.common.utils.AutoAuthSignatureHelper;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.QRScanLoginDBHelper;
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException;
import com.cyvevex.dsapp.client.exceptions.DSAPPException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import crypto.ObnezaCrypto;
import obneza.ObnezaOnboardingImpl;
import app.logging2.Logger2;
import app.device2.PreferenceUtils;
import protocol.AccountDetails2;
import protocol.AccountResponse;
import responses.ChangePinResponse;
import responses.DeviceLoginResponse;
import responses.OtpResult;
import responses.ProfileResponse;
import responses.SecureChannelParseResponse;
import responses.ValidationResponse;
import rules.RulesManager;
import sdk.DigipassSdk;

public class VascoPlugin extends CordovaPlugin {

	/**
	 * Tag used only by the `Log.d` call in the `mfaTokenVerify` branch; every other message goes
	 * through `Logger2`.
	 */
	private static String logTag = "VascoPlugin";
    /**
     * Rebuilt at the top of every `execute` call and again after license activation. Branches that
     * declare a local `dbHelper` hide this field, which is why some of them write the dynamic
     * vector through `this.dbHelper`.
     */
    private VascoDbHelperHandler dbHelper;
    /**
     * Assigned only when the hosting activity is a `BaseActivity`. While it is null,
     * `addPerfErrorLoggerFor` records nothing.
     */
    private AppFlowPerfLogger perfLogger;

    /**
     * Taken from the `BaseActivity` on each `execute` call. It supplies the stored `PairedUserId`
     * when the web layer passes an empty user id.
     */
    IKeyValueStore keyValueStore;
	/** Mandatory variables in order to start a client-server session */
	// For 1st Call
	public static AccountResponse initProtocolResponse;
	
	// For 2nd Call
	public static AccountDetails2 generateClientSessionKeyResponse;
	/**
	 * Holds the last license activation result. Its device code and both vectors are read right
	 * after it is set in `generateSessionKey`.
	 */
	public static ProfileResponse multiDeviceActivateLicenseResponse;
	/**
	 * Comes from the fourth argument of `generateSessionKey` and is used as the initial vector for
	 * decrypting that call's activation data.
	 */
	public static String serverInitialVector2;
	/**
	 * Set inside the `decryptData` argument list during `generateSessionKey`.
	 * `parseActivationmsg2` and `obnezaTokenVerify` decrypt with it, so they need a successful
	 * `generateSessionKey` earlier in the same process.
	 */
	public static String sessionKey;
	/**
	 * Refreshed by `getPlatformFingerprint` in most branches. `parseActivationmsg2` and
	 * `obnezaTokenVerify` do not refresh it and use whatever value the last refresh left.
	 */
	public static String platformFingerprint;

	/**
	 * Overwritten with this plugin's web view at the start of every `execute` call, so it always
	 * names the most recent caller's view.
	 */
	public static CordovaWebView gWebView;
	/**
	 * Started by `generateVascoOTP` whenever it caches an unlock code. It is cancelled when
	 * `callVascoGenerateOtpTrans` consumes that code.
	 */
	public static CountDownTimer storageCounter;

	/**
	 * Filled from the first argument of `initializeProtocol`. It is checksum-validated before
	 * being passed to `DigipassSdk.initializeProtocol`.
	 */
	String activationPassword;

    /**
     * Uses the application context rather than the activity, so the package manager, shared
     * preferences and database helpers are not tied to one activity instance.
     */
    public Context getApplicationContext() {
        Context context = cordova.getActivity().getApplicationContext();
        return context;
    }

    /**
     * Cached unlock code shared across calls. `generateVascoOTP` sets it when its second argument
     * is "true". `callVascoGenerateOtpTrans` takes it once when sent "NA". It is cleared by the
     * timer's `onFinish`, by that single use, or by `clearStoredUnlockCode`. Readers test it with
     * `TextUtils.isEmpty`, so null and "" are treated alike.
     */
    public static String unlockCodeVar = "";

	/** Clears the stored unlock code once the timer runs out. */
	public static class UnlockCodeTimer extends CountDownTimer
	{
		/**
		 * Both values are in milliseconds, as `CountDownTimer` expects. `generateVascoOTP` passes
		 * 45000 and 1000, so the code stays usable for 45 seconds with a tick each second.
		 */
		public UnlockCodeTimer(long startTime, long interval)
		{
			super(startTime, interval);
		}

		@Override
		public void onFinish()
		{
			// After expiry, a later "NA" request in `callVascoGenerateOtpTrans` finds no cached
			// code and fails with CUS001.
			unlockCodeVar = null;
		}

		/**
		 * Only expiry matters, so the per-second tick does nothing.
		 */
		@Override
		public void onTick(long millisUntilFinished)
		{
		}
	}

	/**
	 * Set by `initializeProtocol` from its second argument, or from the stored `PairedUserId` when
	 * that argument is empty. It is the key for every `updateDynamic` call in this class.
	 */
	public static String userid = "";
	/**
	 * Set to true on each `getVascoDetails` call; nothing in this class resets it.
	 */
	public static boolean getVascoDetailsCalled = false;

	/**
	 * Reset to "" at the start of `getVascoDetails`. Because the root checks are chained with ||,
	 * only the first check that returns true writes its reason here.
	 */
	private static String detectionReason = null;

	/**
	 * Checks whether the specified package is installed
	 * 
	 * @param pkgName
	 *            packge name, e.g. com.noshufou.android.su
	 * @return <code>true</code> is the package is installed
	 */
	private boolean isPackageInstalled(String pkgName) {
		final PackageManager packageManager = getApplicationContext().getPackageManager();
		boolean retVal = false;
		try {
			// `getPackageInfo` throws `NameNotFoundException` for a missing package, so presence
			// is inferred from the call returning at all; the `GET_ACTIVITIES` flag does not
			// change that outcome.
			packageManager.getPackageInfo(pkgName,
					PackageManager.GET_ACTIVITIES);
			retVal = true;
		} catch (PackageManager.NameNotFoundException e) {
			retVal = false;
		}
		return retVal;
	}

	/**
	 * Checks whether the phone's build tags contains the string
	 * <b>test-keys</b>
	 * 
	 * @return <code>true</code> if <code>BUILD.TAGS</code> contains
	 *         <b>test-keys<b/>, <code>false</code> otherwise
	 */
	private boolean isTestKeysBuild() {
		try {
			final String buildTags = Build.TAGS;
			if (buildTags != null && buildTags.contains("test-keys")) {
				// The reason is recorded before returning so that `getVascoDetails` can send it
				// along with the Y flag.
				detectionReason = "Build tag contains test-keys";
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Checks whether an executable named <b>su</b> can be found on the phone
	 * 
	 * @return <code>true</code> if <b>which su</b> finds an executable,
	 *         <code>false</code> otherwise
	 */
	private boolean isSuExecutable() {
	
		Process process = null;
		try
		{
			// Runs `which` by absolute path with `su` as its argument; any first line of output
			// counts as a match. If the `which` binary does not exist, `exec` throws and the catch
			// returns false.
			process = Runtime.getRuntime().exec(
					new String[] { "/system/xbin/which", "su" });
			final String output = new BufferedReader(new InputStreamReader(
					process.getInputStream())).readLine();
			if (output != null) 
			{
				detectionReason = "su command execution successfull";
				// The child process is destroyed on every exit path, whether found, not found or
				// failed.
				process.destroy();
				return true;
			}
		}
		catch (Throwable t)
		{
			if (process != null) 
			{
				process.destroy();
			}
			return false;
		}
		if (process != null) 
		{
			process.destroy(); // release resources
		}
		return false;
	}

	/**
	 * Checks whether the Superuser application is installed
	 * 
	 * @return <code>true</code> if the Superuser application is installed,
	 *         <code>false</code> otherwise
	 */
	private boolean hasSuperuserApp() {
		try
		{
			// Three package names are checked with short-circuit ||, so checking stops at the
			// first installed one.
			boolean rooted = (isPackageInstalled("com.noshufou.android.su")
					|| isPackageInstalled("eu.chainfire.supersu") || isPackageInstalled("com.koushikdutta.superuser"));
			if (rooted)
			{
				detectionReason = "Superuser app exists";
				return true;
			}
		}
		catch (Exception e)
		{
		}
		return false;
	}

	/**
	 * Reports a match when any of the fixed `su` or Superuser locations exists, stopping at the
	 * first hit and recording the reason. Any exception, such as a `SecurityException` from
	 * `File.exists`, makes the result false.
	 */
	private boolean hasSuPath() {
		try
		{
			final String[] paths = { "/system/app/Superuser.apk", "/sbin/su",
					"/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
					"/data/local/bin/su", "/system/sd/xbin/su",
					"/system/bin/failsafe/su", "/data/local/su" };
			for (final String path : paths)
			{
				if (new File(path).exists())
				{
					detectionReason = "Superuser/su path exist";
					return true;
				}
			}
		}
		catch (Exception e) {
		}
		return false;
	}

	/**
	 * Get the device fingerprint.
	 */
	private String getPlatformFingerprint() {
		// The fingerprint is passed to every `ObnezaCrypto` call that takes a platform
		// fingerprint. Each caller wraps this in try/catch, so on failure the previous static
		// value is kept.
		String fingerPrint = ObnezaOnboardingImpl.getDeviceFingerprint(cordova.getActivity());
		return fingerPrint;
	}

	/**
	 * Cuts the string into consecutive pieces of `sizeOfChunk` characters, the last one possibly
	 * shorter. Example with size 8 and a 20-character input: the pieces are 0–8, 8–16 and 16–20,
	 * giving three chunks. An empty input gives an empty array.
	 */
	private String[] splitIntoChunks(String skippedPackets, int sizeOfChunk) {

		/**
		 * A list that holds string values representative of portions of the
		 * initial string.
		 */
		List<String> chunks = new ArrayList<String>();

		/**
		 * Divide the initial string into individual packets and store them in a list to be returned.
		 */
		int i = 0;
		// `Math.min` caps the end index at the string length, so the final piece never runs past
		// the end.
		while (i < skippedPackets.length()) {

			/** Take the next chunk from the initial string */
			chunks.add(skippedPackets.substring(i,
					Math.min(i + sizeOfChunk, skippedPackets.length())));

			/** Move to the starting point of the next chunk. */
			i += sizeOfChunk;
		}
		/**
		 * Convert and return the list with collected string chunks to a string
		 * array.
		 */
		return chunks.toArray(new String[0]);
	}

	/**
	 * Action names are matched case-insensitively. A handled action returns true and answers
	 * through `callbackContext`. An unknown action returns false. Any exception that escapes a
	 * branch reaches the outer catch, which sends "Error occured" and returns false.
	 */
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext)
			throws JSONException {
		try {

		/** Establish a handler to be used for database actions */
		dbHelper = new VascoDbHelperHandler(cordova.getActivity().getApplicationContext());

		// Perf logger and key-value store are only available from a `BaseActivity`; with any other
		// activity both keep their earlier values.
		if (cordova.getActivity() instanceof BaseActivity) {
			perfLogger = ((BaseActivity) (cordova.getActivity())).getPerfLogger();
			keyValueStore = ((BaseActivity)cordova.getActivity()).getKeyValueStore();
		}
		VascoPlugin.gWebView = this.webView;
		// First activation step. It may wipe old token data, then validates the activation
		// password and starts the key-exchange protocol, returning the client's public values to
		// the web layer.
		if (action.equalsIgnoreCase("initializeProtocol")) {

			Logger2.debug("Deleting SECURE_STORAGE and Reinit SECURE_STORAGE with new fp");
			if (cordova.getActivity() instanceof BaseActivity) {
				RulesManager rules_manager = ((BaseActivity) (cordova.getActivity())).getRulesManager();
				// A missing or non-Boolean rule value counts as false, so the migration cleanup
				// runs only when the rule is explicitly true.
				boolean isObnezaMigrationFixNeed = rules_manager.getRuleValue("prelogin", "isObnezaMigrationFixNeed") instanceof Boolean ? (boolean) rules_manager.getRuleValue("prelogin", "isObnezaMigrationFixNeed") : false;
				if(isObnezaMigrationFixNeed){
					String obnezaFp = PreferenceUtils.getString(getApplicationContext().getSharedPreferences("citi_store",0), "obnezaEnrollmentFp", "");
					// Any stored marker other than the literal `obnezaEnrollmentFpNew`, including
					// a missing key, deletes the stored token details and marks the device as not
					// enrolled.
					if(!obnezaFp.equals("obnezaEnrollmentFpNew")){
						dbHelper.deleteVascoDetails();
						cordova.getActivity().getSharedPreferences("citi_store", 0)
								.edit()
								.putString("isObnezaEnrolled", "false")
								.remove("obnezaEnrollmentFp")
								.apply();
					}

				}
				// Secure storage is reset for every `BaseActivity` caller, whether or not the
				// migration rule is on.
				ObnezaOnboardingImpl.resetSecureStorage(cordova.getActivity(),((BaseActivity)cordova.getActivity()).getStorageSession());
			}
			Logger2.debug("**** 1st Call to Native");
			activationPassword = args.getString(0);
			Logger2.debug("activationPassword.. <hidden>");
			userid = args.getString(1);
			if(TextUtils.isEmpty(userid)){
				// `blockingGet` waits on the calling thread until the store returns the stored
				// paired user id.
				userid = (String) keyValueStore.retrieveString("PairedUserId","").blockingGet();
			}
			Logger2.debug("userid.. " + userid);
            try
            {
                Logger2.debug("/*Step 1 validate call*/");
				// The checksum check runs before the protocol starts. A `DSAPPException` from
				// either call is sent to the web layer as that exception's error code.
				DigipassSdk.validateActivationPassword(activationPassword);
                Logger2.debug("Activation password checksum successfully validated.");
                Logger2.debug("/*Step 2 initializeProtocol*/");
                // Kept in a static field because `generateSessionKey` later reads its private keys
                // and nonce.
                initProtocolResponse = DigipassSdk.initializeProtocol(activationPassword);
           
                String clientInitialVector = initProtocolResponse.getClientInitialVector();
                String encryptedClientPublicKeyAndNonce = initProtocolResponse.getEncryptedClientPublicKeyAndNonce();
                Logger2.debug("**** initializeProtocol values received");
				
				// Successful procedure and returned to UI, create a JSON object for data parsing
				JSONObject initProtocolResponseJson = new JSONObject();
				// Only the encrypted public key with nonce and the client IV leave native code;
				// the private keys and client nonce stay in `initProtocolResponse`.
				initProtocolResponseJson.put("encryptedClientPublicKeyAndNonce", encryptedClientPublicKeyAndNonce);
				initProtocolResponseJson.put("clientInitialVector", clientInitialVector);
							
				// Successful procedure, JSON object has been generated, send it along to our UI
				callbackContext.success(initProtocolResponseJson);
				Logger2.debug("**** 1st Call to Native Ends - values sent to UI");
            }
            catch (DSAPPException dsappex)
            {
                Logger2.debug("DSAPPException.. " + dsappex.getMessage());
                addPerfErrorLoggerFor("Obneza_Error",dsappex.getMessage());
                callbackContext.error(dsappex.getErrorCode());
            }			
				return true;

		} else if (action.equalsIgnoreCase("generateSessionKey")) {
			Logger2.debug("**** 2nd Call to Native");
			// Initialized via Init funtion
			
			String clientEphemeralPrivateKey = initProtocolResponse.getClientEphemeralPrivateKey();
			String clientPrivateKey = initProtocolResponse.getClientPrivateKey();
			String clientNonce = initProtocolResponse.getClientNonce();

			Logger2.debug("chsKey: <hidden>");
			Logger2.debug("clientPrivateKey : <hidden>");
			Logger2.debug("clientNonce : " + clientNonce);
			Logger2.debug("**** Values read from call");
			
			// Argument order: encrypted server public key, encrypted nonces, first server IV,
			// second server IV, encrypted activation data, then the paired user id.
			String encryptedServerPublicKey = args.getString(0);
			String encryptedNonces = args.getString(1);
			String initialServerVector1 = args.getString(2);
			serverInitialVector2 = args.getString(3);
			String encryptedData =  args.getString(4);

			// An empty paired user id falls back to the stored `PairedUserId`, as in
			// `initializeProtocol`.
			String pairedUserId = args.getString(5);
			if(TextUtils.isEmpty(pairedUserId)){
				pairedUserId = (String) keyValueStore.retrieveString("PairedUserId","").blockingGet();
			}
			Logger2.debug("GenerateSessionKey - start:");
            Logger2.debug("encryptedServerPublicKey " + encryptedServerPublicKey);
            Logger2.debug("encryptedNonces : " + encryptedNonces);
            Logger2.debug("serverInitialVector1 : " + initialServerVector1 + "\n");
            Logger2.debug("serverInitialVector2 : " + serverInitialVector2 + "\n");
            Logger2.debug("encryptedData : " + encryptedData + "\n");
            Logger2.debug("userid : " + pairedUserId + "\n");
			SecureChannelParseResponse secureChannelResponse = null;
			try
			{
				Logger2.debug("/*Step 3 generateSessionKey*/");
				// The first server IV is used only for key derivation; the second is used for
				// decrypting the activation data.
				generateClientSessionKeyResponse = DigipassSdk.generateSessionKey(clientEphemeralPrivateKey, clientPrivateKey, encryptedServerPublicKey, encryptedNonces,
                        clientNonce, initialServerVector1);
				Logger2.debug("GenerateSessionKey - Result:");
                Logger2.debug(" Session key : <hidden>");
                Logger2.debug(" Client initial vector : " + generateClientSessionKeyResponse.getClientInitialVector());
                Logger2.debug(" Encrypted server nonce : " + generateClientSessionKeyResponse.getEncryptedServerNonce() + "\n");
                Logger2.debug("/*Step 4 decryptData*/");
				// The assignment inside the argument list stores the derived session key in the
				// static field while it is used to decrypt the activation data.
				byte[] em = DigipassSdk.decryptData(encryptedData, sessionKey = generateClientSessionKeyResponse.getSessionKey(), serverInitialVector2);
                Logger2.debug("Activation data successfully decrypted");
                Logger2.debug(" Encrypted data- activation message: " + encryptedData);
                Logger2.debug(" Decrypted data: <hidden>");

				Logger2.debug("/*Step 5 parseSecureChannelMessage*/");
				secureChannelResponse = ObnezaCrypto.parseSecureChannelMessage(new String(em));
				// A non-zero parse return code ends the call with that code as the error, and
				// license activation is not attempted.
				if (secureChannelResponse.getReturnCode() != 0)
				{
					Logger2.debug("The parseSecureChannelMessage has FAILED - [ " + secureChannelResponse.getReturnCode() + ": "
									+ ObnezaCrypto.getMessageForReturnCode(secureChannelResponse.getReturnCode()) + " ]");
					addPerfErrorLoggerFor("Obneza_Error",secureChannelResponse.getReturnCode() + ": " + ObnezaCrypto.getMessageForReturnCode(secureChannelResponse.getReturnCode()));
					callbackContext.error(secureChannelResponse.getReturnCode());
					return true;
				}
				Logger2.debug("Parse secure channel message SUCCEEDED\n");
				Logger2.debug("Message type: " + secureChannelResponse.getMessage().messageType);
				Logger2.debug("Serial number: " + secureChannelResponse.getMessage().serialNumber);
				Logger2.debug("Message body: <hidden>");
			}
			catch (DSAPPException dsappex)
			{
                Logger2.debug("Step 3 generateSessionKey exception : " + dsappex.getMessage());
                addPerfErrorLoggerFor("Obneza_Error",dsappex.getMessage());
                callbackContext.error(dsappex.getErrorCode());
				return true;
			}

			try
			{
				Logger2.debug("/*Step 6 multiDeviceActivateLicense*/");
				try {
					// A fingerprint failure is only logged; activation then continues with the
					// previous static fingerprint.
					platformFingerprint = getPlatformFingerprint();
					Logger2.debug("platformFingerprint...." + platformFingerprint);
				} catch (Exception e) {
					Logger2.debug("Step 5 parseSecureChannelMessage exception : " + e.getMessage());
				}
				// Fixed hex string passed unchanged as the second argument of
				// `multiDeviceActivateLicense`; the log lines below label it `staticVector`.
				final String paypassApplicationIdentifier = "380802B7010346444E0210DD705C623E9B4A69C51960CF8ED83A830301010401040501100601010701010801010901010A01010B01000C01010E01010F01011001013801033C0101460106470101112F120100130101140101150C524F3644333220202020202016010117040480D2021801002901062A01002B01002C0102112F120100130101140102150C524F3844333220202020202016010117040480D2021801002901082A01002B01002C0102112F120100130101140103150C524F3136483332434420202016010117040480D20218010029010F2A01002B01012C01011135120100130101140104150C43523644333220202020202016010117040583D6D21801011901062101062901062A01002B01002C0102115F120100130101140105150C534738443332202020202020160101170405DDD6D21801081901001A01001B01001C01001D01001E01001F01002001002101082201082301082401082501082601082701082801082901082A01002B01002C0102115F120100130101140106150C534738483332202020202020160101170405DDD6D21801081901001A01001B01001C01001D01001E01001F01002001002101082201082301082401082501082601082701082801082901082A01002B01002C0101115F120100130101140107150C534731364833322020202020160101170405DDD6D21801081901001A01001B01001C01001D01001E01001F01002001002101082201082301082401082501082601082701082801082901102A01002B01002C01011147120100130101140108150C5343313620202020202020201601011704058316D01801041901101A01101B01101C01102101102201102301102401102901102A01002B01002C01023D35120100130101140101150C434954494D464120202020201601011704018314D01801011901102101102901052A01002B01002C0102";

				Logger2.debug("Step 5 response.getMessage()  : " + secureChannelResponse.getMessage());
				Logger2.debug("Step 5 staticVector  : " + paypassApplicationIdentifier);
				Logger2.debug("Step 5 platformFingerprint  : " + platformFingerprint);
				Logger2.debug("Step 5 jailbreakStatus  : " + 0);
				Logger2.debug("Step 5 clientServerTimeShift  : " + 0l);
				
				// The last two arguments are logged above as `jailbreakStatus` 0 and
				// `clientServerTimeShift` 0.
				multiDeviceActivateLicenseResponse = ObnezaCrypto.multiDeviceActivateLicense(secureChannelResponse.getMessage(), paypassApplicationIdentifier, platformFingerprint, (byte) 0, 0l);

				if (multiDeviceActivateLicenseResponse.getReturnCode() == 0)
				{
					Logger2.debug("Multi-device license activation SUCCEEDED \n");

					Logger2.debug("Generated device code: <hidden>");
					Logger2.debug("dynamicVectorResponse: " + multiDeviceActivateLicenseResponse.getDynamicVector());
					Logger2.debug("staticVectorResponse: " + multiDeviceActivateLicenseResponse.getStaticVector());

					Logger2.debug("/*Step 7 Store static and dynamic vectore*/");
					
					//Store dynamic and static vector
					
					byte[] dynamicVector = multiDeviceActivateLicenseResponse.getDynamicVector();
					byte[] staticVector = multiDeviceActivateLicenseResponse.getStaticVector();
					dbHelper = new VascoDbHelperHandler(this.getApplicationContext());
					// Both vectors are stored under `pairedUserId`; later actions read them back
					// through `SecureStorageManagerImpl` under the keys `staticVector` and
					// `dynamicVector`.
					dbHelper.insertStaticDynamic(pairedUserId, staticVector, dynamicVector);
					
					Logger2.debug("**** Values stored");
					
					String encryptedservernone = generateClientSessionKeyResponse.getEncryptedServerNonce();
					String clentiIniVec = generateClientSessionKeyResponse.getClientInitialVector();
					String deviceCode = multiDeviceActivateLicenseResponse.getDeviceCode();
					
					Logger2.debug("encryptedservernone: " + encryptedservernone);
					Logger2.debug("clentiIniVec: " + clentiIniVec);
					Logger2.debug("deviceCode: <hidden>");

					JSONObject generateSessionKeyResponseJSON = new JSONObject();
					// The keys are sent exactly as spelled here, so renaming them changes what the
					// web layer receives.
					generateSessionKeyResponseJSON.put("encryptedservernone", encryptedservernone);
					generateSessionKeyResponseJSON.put("clentiIniVec", clentiIniVec);
					generateSessionKeyResponseJSON.put("deviceCode", deviceCode);

					callbackContext.success(generateSessionKeyResponseJSON);
					Logger2.debug("**** 2nd call to native ends - Values sent to UI");
				}
				else
				{
					Logger2.debug("The multiDeviceActivateLicenseResponse has FAILED - [ " + multiDeviceActivateLicenseResponse.getReturnCode() + ": "
										+ ObnezaCrypto.getMessageForReturnCode(multiDeviceActivateLicenseResponse.getReturnCode()) +" ]");
					addPerfErrorLoggerFor("Obneza_Error",multiDeviceActivateLicenseResponse.getReturnCode() + ": "
							+ ObnezaCrypto.getMessageForReturnCode(multiDeviceActivateLicenseResponse.getReturnCode()));
					callbackContext.error(multiDeviceActivateLicenseResponse.getReturnCode());
				}
				return true;
			}
			catch (DSAPPException dsappex)
			{
                Logger2.debug("Step 3 generateSessionKey exception : " + dsappex.getMessage());
                addPerfErrorLoggerFor("Obneza_Error",dsappex.getMessage());
				callbackContext.error(dsappex.getErrorCode());
				return true;
			}
		}
		else if (action.equalsIgnoreCase("parseActivationmsg2")) {
			// Third activation step. It decrypts the second activation message with the saved
			// session key, activates the instance with the unlock code, and returns a signature
			// and sequence number.
			Logger2.debug("**** 3rd call to Native");
			//Step 8
			SecureChannelParseResponse secureChannelParseResponse = null;
			String activationMessage2 = args.getString(0);
			String unlockCodeArr = args.getString(1);
			String initialServerVector3 = "";
			byte[] decryptedMessage = null;
			Logger2.debug("**** Values read from call");
			Logger2.debug("unlockCode values <hidden>");
			try {
				// A missing third argument is only logged, and `initialServerVector3` stays empty.
				initialServerVector3 = args.getString(2);
			} catch (Exception e) {
				Logger2.debug("Exception occurs in parsing of arg values: "+e.getMessage());
			}			
			Logger2.debug("activation message 2 " + activationMessage2);
			Logger2.debug("initialServerVector3 " + initialServerVector3);
			try{
				Logger2.debug("**** Generating de_activationMessage");
				// Depends on `sessionKey` set by a successful `generateSessionKey` earlier in the
				// same process.
				decryptedMessage = DigipassSdk.decryptData(activationMessage2, sessionKey, initialServerVector3);
			}
			catch(DSAPPException ex){
				Logger2.debug("Exception occurs in DSAPPClient.decryptData ="+ex.getMessage());
			}
			Logger2.debug("decrypted message ---- <hidden>");
			Logger2.debug("/*Step  8 parseSecureChannelMessage fro activation message*/");
			secureChannelParseResponse = ObnezaCrypto.parseSecureChannelMessage(new String(decryptedMessage));
			try
			{
				Logger2.debug("platformFingerprint " + platformFingerprint);
                Logger2.debug("secureChannelParseResponse.getMessage() body = <hidden>");
                Logger2.debug("secureChannelParseResponse.getMessage() ="+ secureChannelParseResponse.getMessage().toString());
				Logger2.debug("secureChannelParseResponse.getMessage() rawData = <hidden>");
                Logger2.debug("secureChannelParseResponse.getMessage() ="+ secureChannelParseResponse.getMessage().serialNumber);
				Logger2.debug("/*Step  9 multiDeviceActivateInstance*/");
				
				// Uses the stored vectors from license activation together with the parsed
				// message, the unlock code and the fingerprint.
				DeviceLoginResponse activationResponse = ObnezaCrypto.multiDeviceActivateInstance(
						SecureStorageManagerImpl.getInstance().getBytes("staticVector"), SecureStorageManagerImpl.getInstance().getBytes("dynamicVector"),
						secureChannelParseResponse.getMessage(), unlockCodeArr, platformFingerprint);
				Logger2.debug("activationResponse= " + activationResponse.getReturnCode());
				if(activationResponse.getReturnCode() != 0){
                    Logger2.debug("The password generation has FAILED - [ " + activationResponse.getReturnCode() + ": "
                            + ObnezaCrypto.getMessageForReturnCode(activationResponse.getReturnCode()) + " ]");
					addPerfErrorLoggerFor("Obneza_Error",activationResponse.getReturnCode() + ": "
							+ ObnezaCrypto.getMessageForReturnCode(activationResponse.getReturnCode()));
                        // A failed activation still returns a changed dynamic vector, from which
                        // the fatal-password counter is read. It is written back so the stored
                        // state reflects the failed attempt.
                        byte[] dynamicVector1 = activationResponse.getDynamicVector();
                        byte passwordFatalCounter = ObnezaCrypto.getObnezaProperties(SecureStorageManagerImpl.getInstance().getBytes("staticVector"), dynamicVector1).getPasswordFatalCounter();
                        Logger2.debug("The password generation has FAILED. Dynamic vector : " + dynamicVector1);
                        Logger2.debug("The password generation has FAILED. passwordFatalCounter : " + passwordFatalCounter);
					//Store dynamic vector
					dbHelper.updateDynamic(userid, dynamicVector1);				
					callbackContext.error(activationResponse.getReturnCode()); //Error code
				}
				else{
                    Logger2.debug("The password generation has SUCCEEDED");
					//Store dynamic vector
					Logger2.debug("/*Step  10  store dynamic vector*/");
					byte[] dynamicVector = activationResponse.getDynamicVector();
					// Each SDK call returns a new dynamic vector, which is saved before the next
					// call. The signature call below is given this fresh vector directly rather
					// than a reread one.
					dbHelper.updateDynamic(userid, dynamicVector);
					/*Step 11  call secure channel message*/
					Logger2.debug("/*Step 11  generateSignatureFromSecureChannelMessage*/");
					OtpResult generatePasswordResponseforDailogue = ObnezaCrypto.generateSignatureFromSecureChannelMessage(
                            SecureStorageManagerImpl.getInstance().getBytes("staticVector"), dynamicVector, secureChannelParseResponse.getMessage(), unlockCodeArr, 0l, 8,
                            platformFingerprint);

                    Logger2.debug("VascoDB StaticVector = <hidden>");
                    Logger2.debug("VascoDB dynamicVector calls from dB: <hidden>");
                    Logger2.debug("VascoDB dynamicVector : <hidden>");
                    Logger2.debug("SecureChannelParseResponse values " + secureChannelParseResponse.getMessage().toString());
                    Logger2.debug("unlockCode values <hidden>");
                    Logger2.debug("clientServerTimeShift values " + 0l);

					
					Logger2.debug("platformFingerprint values " + platformFingerprint);
                    Logger2.debug("Generate signature from secure channel message SUCCEEDED\n");
                    Logger2.debug("Generated signature: <hidden>");
					Logger2.debug("Generated DynamicVector: <hidden>");
                    Logger2.debug("Generated hostcode: " + generatePasswordResponseforDailogue.getHostCode());
                    Logger2.debug("Generated return code : " + generatePasswordResponseforDailogue.getReturnCode());
                    Logger2.debug("Generated return status : " + generatePasswordResponseforDailogue.getReturnStatus());
					Logger2.debug("/*Step 12  store dynamic vector*/");
					// The signature step returns yet another dynamic vector, which replaces the
					// one saved at Step 10.
					dbHelper.updateDynamic(userid, generatePasswordResponseforDailogue.getDynamicVector());
					Logger2.debug("/* Stored dynamic vector */");
					// The sequence number is read from the stored vectors, so this read has to
					// come after the update on the previous line.
					byte SeqNumber = ObnezaCrypto.getObnezaProperties(SecureStorageManagerImpl.getInstance().getBytes("staticVector"), SecureStorageManagerImpl.getInstance().getBytes("dynamicVector"))
							.getSequenceNumber();
					String generationResponseText = generatePasswordResponseforDailogue.getResponse();

					Logger2.debug("generationResponseText = " + generationResponseText);
					Logger2.debug("seqNumber = " + SeqNumber);
					
					
					// Returns the sequence number and the signature response text under
					// `seqNumber` and `respText`.
					JSONObject generateSessionKeyResponse = new JSONObject();
					generateSessionKeyResponse.put("seqNumber", SeqNumber);
					generateSessionKeyResponse.put("respText", generationResponseText);
					callbackContext.success(generateSessionKeyResponse);				
					Logger2.debug("/* 3rd call to Native Ends - values sent to UI */");
				}

			} catch (Exception e) {
				Logger2.debug("Step 9 exception : " + e.getMessage());
				callbackContext.error("failure");
				addPerfErrorLoggerFor("Obneza_Error",e.getMessage());
			}
			return true;		
		} else if (action.equalsIgnoreCase("obnezaTokenVerify")) {
			Logger2.debug("obnezaTokenVerify called");
			JSONObject objData = (JSONObject) args.get(0);
			String de_activationMessage2 = objData.getString("activationMeassage2");
			String unlockCodeArr = objData.getString("unlockCode");
			String initialServerVector3 = objData.getString("initialServerVector3");
			
			Logger2.debug("Obneza activation message 2 " + de_activationMessage2);
			Logger2.debug("Obneza initialServerVector3 " + initialServerVector3);
			Logger2.debug("Obneza unlockCode values <hidden>");
			
			
			SecureChannelParseResponse secureChannelResponse = null;
			String isPNEligible = "";
			String isAAEligible = "";
			// Both flags are read in one try block. If `isPNEligible` is missing, `isAAEligible`
			// is never read; for example, `{isAAEligible:"Y"}` alone leaves both flags as "".
			try{
				isPNEligible = objData.getString("isPNEligible");
				isAAEligible = objData.getString("isAAEligible");
			}
			catch (Exception e) {
				// eligibility flags are optional
			}
			
			Logger2.debug("Obneza verify isPNEligible ="+ isPNEligible);
			Logger2.debug("Obneza verify isAAEligible ="+ isAAEligible);
			byte[] decryptedMessage = null;
			try{
				Logger2.debug("**** Generating de_activationMessage");
				decryptedMessage = DigipassSdk.decryptData(de_activationMessage2, sessionKey, initialServerVector3);
			}
			catch(DSAPPException ex){
				Logger2.debug("Exception occurs in DSAPPClient.decryptData ="+ex.getMessage());
			}
			Logger2.debug("decrypted message ---- <hidden>");
			Logger2.debug("/*Step  8 parseSecureChannelMessage fro activation message*/");
			secureChannelResponse = ObnezaCrypto.parseSecureChannelMessage(new String(decryptedMessage));
			try
			{
				Logger2.debug("platformFingerprint " + platformFingerprint);
                Logger2.debug("secureChannelParseResponse.getMessage() body = <hidden>");
				Logger2.debug("secureChannelParseResponse.getMessage() ="+ secureChannelResponse.getMessage().toString());
				Logger2.debug("secureChannelParseResponse.getMessage() rawData = <hidden>");
                Logger2.debug("secureChannelParseResponse.getMessage() ="+ secureChannelResponse.getMessage().serialNumber);
				Logger2.debug("/*Step  9 multiDeviceActivateInstance*/");
				
				DeviceLoginResponse activationResponse = ObnezaCrypto.multiDeviceActivateInstance(
						SecureStorageManagerImpl.getInstance().getBytes("staticVector"), SecureStorageManagerImpl.getInstance().getBytes("dynamicVector"),
						secureChannelResponse.getMessage(), unlockCodeArr, platformFingerprint);
				Logger2.debug("activationResponse= " + activationResponse.getReturnCode());
				// On failure the changed dynamic vector is saved and the SDK's return code is sent
				// as the error, matching `parseActivationmsg2`.
				if(activationResponse.getReturnCode() != 0){
                    Logger2.debug("The password generation has FAILED - [ " + activationResponse.getReturnCode() + ": "
                            + ObnezaCrypto.getMessageForReturnCode(activationResponse.getReturnCode()) + " ]");
					addPerfErrorLoggerFor("Obneza_Error",activationResponse.getReturnCode() + ": "
							+ ObnezaCrypto.getMessageForReturnCode(activationResponse.getReturnCode()));
                        byte[] dynamicVector1 = activationResponse.getDynamicVector();
                        byte passwordFatalCounter = ObnezaCrypto.getObnezaProperties(SecureStorageManagerImpl.getInstance().getBytes("staticVector"), dynamicVector1).getPasswordFatalCounter();
                        Logger2.debug("The password generation has FAILED. Dynamic vector : " + dynamicVector1);
                        Logger2.debug("The password generation has FAILED. passwordFatalCounter : " + passwordFatalCounter);
					//Store dynamic vector
					dbHelper.updateDynamic(userid, dynamicVector1);
					callbackContext.error(activationResponse.getReturnCode()); //Error code
				}
				else{
                    Logger2.debug("The password generation has SUCCEEDED");
					//Store dynamic vector
					Logger2.debug("/*Step  10  store dynamic vector*/");
					byte[] dynamicVector = activationResponse.getDynamicVector();
					dbHelper.updateDynamic(userid, dynamicVector);
					/*Step 11  call secure channel message*/
					Logger2.debug("/*Step 11  generateSignatureFromSecureChannelMessage*/");
					OtpResult generatePasswordResponseforDailogue = ObnezaCrypto.generateSignatureFromSecureChannelMessage(
                            SecureStorageManagerImpl.getInstance().getBytes("staticVector"), dynamicVector, secureChannelResponse.getMessage(), unlockCodeArr, 0l, 8,
                            platformFingerprint);

                    Logger2.debug("VascoDB StaticVector = <hidden>");
                    Logger2.debug("VascoDB dynamicVector calls from dB: <hidden>");
                    Logger2.debug("VascoDB dynamicVector : <hidden>");
                    Logger2.debug("SecureChannelParseResponse values " + secureChannelResponse.getMessage().toString());
                    Logger2.debug("unlockCode values <hidden>");
					Logger2.debug("clientServerTimeShift values " + 0l);
					Logger2.debug("platformFingerprint values " + platformFingerprint);
                    Logger2.debug("Generate signature from secure channel message SUCCEEDED\n");
                    Logger2.debug("Generated signature: <hidden>");
					Logger2.debug("Generated DynamicVector: <hidden>");
                    Logger2.debug("Generated hostcode: " + generatePasswordResponseforDailogue.getHostCode());
                    Logger2.debug("Generated return code : " + generatePasswordResponseforDailogue.getReturnCode());
                    Logger2.debug("Generated return status : " + generatePasswordResponseforDailogue.getReturnStatus());
					Logger2.debug("/*Step 12  store dynamic vector*/");
					dbHelper.updateDynamic(userid, generatePasswordResponseforDailogue.getDynamicVector());
					Logger2.debug("/* Stored dynamic vector */");
					byte SeqNumber = ObnezaCrypto.getObnezaProperties(SecureStorageManagerImpl.getInstance().getBytes("staticVector"), SecureStorageManagerImpl.getInstance().getBytes("dynamicVector"))
							.getSequenceNumber();
					String generationResponseText = generatePasswordResponseforDailogue.getResponse();
					Logger2.debug("generationResponseText = " + generationResponseText);
					Logger2.debug("seqNumber = " + SeqNumber);
					JSONObject generateSessionKeyResponse = new JSONObject();
					generateSessionKeyResponse.put("seqNumber", SeqNumber);
					generateSessionKeyResponse.put("respText", generationResponseText);
					
					// AA
					if(isPNEligible != null && "Y".equalsIgnoreCase(isPNEligible) && GlobalConstants.isAutoAuthEnabled) {
						if(GlobalConstants.device_token != null){
							generateSessionKeyResponse.put("deviceToken", GlobalConstants.device_token);
							Logger2.debug("Obneza verify deviceToken ="+ GlobalConstants.device_token);
						}
					}
					
					// When the AA flag is "Y" and auto-auth is enabled, a public key from
					// `AutoAuthSignatureHelper` is added as `autoAuthKey`.
					if(isAAEligible != null && "Y".equalsIgnoreCase(isAAEligible) && GlobalConstants.isAutoAuthEnabled) {
						String publicKey = AutoAuthSignatureHelper.getInstance().createPublicKey();
						generateSessionKeyResponse.put("autoAuthKey", publicKey);
						Logger2.debug("Obneza verify publicKey ="+ publicKey);
					}
					
					callbackContext.success(generateSessionKeyResponse);				
					Logger2.debug(" Angular part function--m63ObnezaTokenVerification-- call back data [jsonToEnd]-- : " + generateSessionKeyResponse.toString());
				}

			} catch (Exception e) {
				Logger2.debug("Step 9 exception : " + e.getMessage());
				callbackContext.error("failure");
				addPerfErrorLoggerFor("Obneza_Error",e.getMessage());
			}

			return true;
		
		} else if (action.equalsIgnoreCase("obnezaEnrollmentSuccess")) {
			Logger2.debug("obnezaEnrollmentSuccess called");
			
			JSONObject objData = (JSONObject) args.get(0);
			Logger2.debug("AutoAuthToken from angular object : <hidden>");
			
			// `isNull` is tested first because `getString` throws for a missing key; `isNull` is
			// true both for a missing key and for JSON null.
			if(objData.isNull("autoAuthToken") == false && objData.getString("autoAuthToken") != null
					&& objData.getString("autoAuthToken").length() > 0){
				Logger2.debug("AutoAuthToken from angular before decrypt  : <hidden>");
				// The token arrives encrypted and is decrypted by `RSAPlugin.decryptAesData`
				// before the auto-auth database stores it.
				String decryptedAuthToken = RSAPlugin.decryptAesData(objData.getString("autoAuthToken"));
				AutoAuthDBHelper dbHelper = new AutoAuthDBHelper(getApplicationContext());
				dbHelper.updateAutoAuthToken(decryptedAuthToken);
				Logger2.debug("AutoAuthToken from angular generated success : <hidden>");
			}

			if(objData.isNull("uniqueId") == false && objData.getString("uniqueId") != null
					&& objData.getString("uniqueId").length() > 0){
				VascoDbHelperHandler dbHelper = new VascoDbHelperHandler(getApplicationContext());
				// Marks registration and stores the unique id, the same two writes that
				// `setVascoSuccessFlag` performs.
				dbHelper.updateRegistrationFlag();
				dbHelper.updateUniqueId(objData.getString("uniqueId"));
				Logger2.debug("uniqueId get updated when ObnezaEnrollmentSuccess");
			}
			callbackContext.success();
			return true;
		}
		else if (action.equalsIgnoreCase("generateVascoOTP")) {
			
			// Arguments: the unlock code, then "true" or anything else to say whether to cache
			// that code for the 45-second window.
			String unlockCode = args.getString(0);
			String isUnlockCode = args.getString(1);
			VascoDbHelperHandler dbHelper = new VascoDbHelperHandler(getApplicationContext());
			boolean isUnlock = isUnlockCode.equalsIgnoreCase("true");
			if (isUnlock){
				unlockCodeVar = unlockCode;
				// Each caching call starts a new 45-second timer.
				storageCounter = new UnlockCodeTimer(45000, 1000);
				storageCounter.start();
			}

			//Get time drift
			long timeDrift = dbHelper.getTimeDrift();

			Logger2.debug("Generates Vasco OTP function :: Unlock code =<hidden>");
			Logger2.debug("Generates Vasco OTP function ::platformFingerprint values ="+ platformFingerprint);
			try {
				platformFingerprint = getPlatformFingerprint();
				Logger2.debug("platformFingerprint...." + platformFingerprint);
			}
			catch (Exception e1) {
				Logger2.debug("platformFingerprint exception...." + e1.getMessage());
			}
			Logger2.debug("Generates Vasco OTP function ::platformFingerprint ="+ platformFingerprint);
			try {
				Logger2.debug("Generates generateResponseOnly function");
				// Arguments after the unlock code are the stored time drift and the constant 1.
				OtpResult MDOTPResponse = ObnezaCrypto.generateResponseOnly(SecureStorageManagerImpl.getInstance().getBytes("staticVector"), SecureStorageManagerImpl.getInstance().getBytes("dynamicVector"),
						unlockCode, timeDrift, 1, platformFingerprint);

				// The validation result is only logged; the success or failure reply depends
				// solely on the OTP return code.
				ValidationResponse validateUnLockCodeResponse = ObnezaCrypto.validatePassword(SecureStorageManagerImpl.getInstance().getBytes("staticVector"), SecureStorageManagerImpl.getInstance().getBytes("dynamicVector"),unlockCode );
				Logger2.debug("Unlock code ValidationResponse Code : " + validateUnLockCodeResponse.getReturnCode());
				Logger2.debug("Unlock code ValidationResponse Code : " + ObnezaCrypto.getMessageForReturnCode(validateUnLockCodeResponse.getReturnCode()));

                if (MDOTPResponse.getReturnCode() != 0) {
                    Logger2.debug("The password generation has FAILED - [ " + MDOTPResponse.getReturnCode() + ": "
                            + ObnezaCrypto.getMessageForReturnCode(MDOTPResponse.getReturnCode()) + " ]");
					addPerfErrorLoggerFor("Obneza_Error",MDOTPResponse.getReturnCode() + ": "
							+ ObnezaCrypto.getMessageForReturnCode(MDOTPResponse.getReturnCode()));
                    byte[] dynamicVectorMD = MDOTPResponse.getDynamicVector();
                    byte passwordFatalCounterMD = ObnezaCrypto.getObnezaProperties(SecureStorageManagerImpl.getInstance().getBytes("staticVector"), dynamicVectorMD).getPasswordFatalCounter();
                    Logger2.debug("The password generation has FAILED. Dynamic vector : " + dynamicVectorMD);
                    Logger2.debug("The password generation has FAILED. passwordFatalCounter : " + passwordFatalCounterMD);
					//Store dynamic vector
					this.dbHelper.updateDynamic(userid, dynamicVectorMD);
					// The code treats -4029 as a wrong PIN and reports it as `msg` `wrongPin`;
					// every other non-zero code is reported as `failure`. Both include `errCode`.
					if(MDOTPResponse.getReturnCode() == -4029)
					{
						JSONObject errorResponse = new JSONObject();
						errorResponse.put("msg", "wrongPin");
						errorResponse.put("errCode", MDOTPResponse.getReturnCode());
						callbackContext.error(errorResponse);
					}
					else
					{
						JSONObject errorResponse = new JSONObject();
						errorResponse.put("msg", "failure");
						errorResponse.put("errCode", MDOTPResponse.getReturnCode());
						callbackContext.error(errorResponse);
					}
				}
				else{
					byte[] dynamicVectorMD = MDOTPResponse.getDynamicVector();
					byte passwordFatalCounterMD = ObnezaCrypto.getObnezaProperties(SecureStorageManagerImpl.getInstance().getBytes("staticVector"), dynamicVectorMD).getPasswordFatalCounter();
                    Logger2.debug("The password generation has SUCCEEDED. Response code : " + MDOTPResponse.getReturnCode());
                    Logger2.debug("The password generation has SUCCEEDED. Dynamic vector : " + dynamicVectorMD);
                    Logger2.debug("The password generation has SUCCEEDED. passwordFatalCounter : " + passwordFatalCounterMD);
					//Store dynamic vector

					this.dbHelper.updateDynamic(userid, dynamicVectorMD);
					String genMDOTPResponseText = MDOTPResponse.getResponse();
                    Logger2.debug("The password generation has SUCCEEDED");
                    Logger2.debug("OTP generated: <hidden>");
						
					callbackContext.success(genMDOTPResponseText); 

				}

			} catch (Exception e) {
                Logger2.debug("OTP exception : " + e.getMessage());
				addPerfErrorLoggerFor("Obneza_Error",e.getMessage());
				callbackContext.error("failure");
			}
			return true;
		}
		else if (action.equalsIgnoreCase("mfaTokenVerify"))
		{
			Logger2.debug("mfaTokenVerify called");
			JSONObject objData = (JSONObject) args.get(0);
			String isPNEligible = "";
			String isAAEligible = "";
			try{
				isPNEligible = objData.getString("isPNEligible");
				isAAEligible = objData.getString("isAAEligible");
			}
			catch (Exception e) {
				Log.d(logTag, "mfaTokenVerify execute: empty value");
			}

			JSONObject generateSessionKeyResponse = new JSONObject();
			// Unlike `obnezaTokenVerify`, the device token here does not require auto-auth to be
			// enabled.
			if(isPNEligible != null && "Y".equalsIgnoreCase(isPNEligible)) {
				if(GlobalConstants.device_token != null){
					generateSessionKeyResponse.put("deviceToken", GlobalConstants.device_token);
					Logger2.debug("mfaTokenVerify deviceToken ="+ GlobalConstants.device_token);
				}
			}

			if(isAAEligible != null && "Y".equalsIgnoreCase(isAAEligible) && GlobalConstants.isAutoAuthEnabled) {
				String publicKey = AutoAuthSignatureHelper.getInstance().createPublicKey();
				generateSessionKeyResponse.put("autoAuthKey", publicKey);
				Logger2.debug("mfaTokenVerify publicKey ="+ publicKey);
			}

			QRScanLoginDBHelper qrScanLoginDBHelper = QRScanLoginDBHelper.getDBHelper(getApplicationContext());

			// `deviceBindKey` is added only while no dynamic or static device-bind token is stored
			// and QR-scan login is enabled.
			if(qrScanLoginDBHelper.getDynamicToken()==null && qrScanLoginDBHelper.getStaticToken() == null && GlobalConstants.isQRScanLoginEnabled) {
				String publicKey = AlgorithmECHelper.getInstance().createPublicKey();
				generateSessionKeyResponse.put("deviceBindKey", publicKey);
				Logger2.debug("mfaTokenVerify publicKey ="+ publicKey);
			}

			callbackContext.success(generateSessionKeyResponse);
			Logger2.debug(" Angular part function--mfaTokenVerify-- call back data [jsonToEnd]-- : " +generateSessionKeyResponse.toString());

			return true;
		}
		else if (action.equalsIgnoreCase("mfaTokenSuccess")) {
			Logger2.debug(action + " called");
			JSONObject objData = (JSONObject) args.get(0);
			Logger2.debug("AutoAuthToken from angular object : <hidden>");

			if(objData.isNull("autoAuthToken") == false && objData.getString("autoAuthToken") != null
					&& objData.getString("autoAuthToken").length() > 0){
				Logger2.debug("AutoAuthToken from angular before decrypt  : <hidden>");
				String decryptedAuthToken = RSAPlugin.decryptAesData(objData.getString("autoAuthToken"));
				AutoAuthDBHelper dbHelper = new AutoAuthDBHelper(getApplicationContext());
				dbHelper.updateAutoAuthToken(decryptedAuthToken);
				Logger2.debug("AutoAuthToken from angular generated success : <hidden>");
			}

			// A non-empty dynamic device-bind token takes precedence; the static token is stored
			// only when the dynamic one is missing, null or empty.
			if(objData.isNull("deviceBindDynamicToken") == false && objData.getString("deviceBindDynamicToken") != null
					&& objData.getString("deviceBindDynamicToken").length() > 0){
				String decryptedToken = RSAPlugin.decryptAesData(objData.getString("deviceBindDynamicToken"));
				QRScanLoginDBHelper helper = QRScanLoginDBHelper.getDBHelper(getApplicationContext());
				helper.updateDynamicToken(decryptedToken);
				Logger2.debug("DeviceBindDynamicToken from angular generated success : <hidden>");
			} else if(objData.isNull("deviceBindStaticToken") == false && objData.getString("deviceBindStaticToken") != null
					&& objData.getString("deviceBindStaticToken").length() > 0){
				String decryptedToken = RSAPlugin.decryptAesData(objData.getString("deviceBindStaticToken"));
				QRScanLoginDBHelper helper = QRScanLoginDBHelper.getDBHelper(getApplicationContext());
				helper.updateStaticToken(decryptedToken);
				Logger2.debug("DeviceBindStaticToken from angular generated success : <hidden>");
			}

			callbackContext.success();
			return true;
		}
		else if (action.equalsIgnoreCase("deleteVascoDetails")) {
			
			// The argument is only logged; deletion does not depend on it.
			String userDeletedUniqueId = args.getString(0);
			
			Logger2.debug("deleteVascoDetails() function - flag : "+userDeletedUniqueId);
			dbHelper.deleteVascoDetails();
			callbackContext.success();
			Logger2.debug("deleteVascoDetails() success");
			return true;
		}

		else if (action.equalsIgnoreCase("getVascoDetails")) {
			
			getVascoDetailsCalled = true;
			
			Logger2.debug("getVascoDetails() function");
			
			VascoDbHelperHandler dbHelper = new VascoDbHelperHandler(getApplicationContext());
			
			String hardwareModelName = Build.MANUFACTURER.replaceAll(" ", "_") + "_"
					+ Build.MODEL.replaceAll(" ", "_");
			String hardwareOSVersion = Build.VERSION.RELEASE;
			String isHardwareRooted = "N";
			detectionReason = "";

			// The four checks short-circuit in this order, so `detectionReason` names the first
			// one that matched and later checks do not run.
			if (isTestKeysBuild() || isSuExecutable()
					|| hasSuperuserApp() || hasSuPath()) {
				isHardwareRooted = "Y";
			}
			
			final String uniqueIdConst = "uniqueId";
			final String registrationStatusConst = "registration";
			String uniqueId = "";
			boolean vascoAvailable = false;

			try {
				// The token counts as available only when both vectors, the registration marker
				// and the unique id are all present in secure storage.
				if (SecureStorageManagerImpl.getInstance().getBytes("staticVector") != null && SecureStorageManagerImpl.getInstance().getBytes("dynamicVector") != null
						&& SecureStorageManagerImpl.getInstance().getString(registrationStatusConst) != null
						&& SecureStorageManagerImpl.getInstance().getString(uniqueIdConst) != null) {
					vascoAvailable = true;
					uniqueId = dbHelper.getUniqueId();
				}
				JSONObject initProtocolResponseJson = new JSONObject();
				initProtocolResponseJson.put("vascoAvailable", vascoAvailable);
				initProtocolResponseJson.put("uniqueId", uniqueId);
				initProtocolResponseJson.put("clientDeviceId", GMPAppUtils.getDeviceId((BaseActivity) cordova.getActivity()));
				initProtocolResponseJson.put("hardwareModelName", hardwareModelName);
				initProtocolResponseJson.put("hardwareOSVersion", hardwareOSVersion);
				initProtocolResponseJson.put("isHardwareRooted", isHardwareRooted);
				initProtocolResponseJson.put("detectionReason", detectionReason);
				initProtocolResponseJson.put("raspSDKRootStatus", GlobalConstants.RASP_ROOT_STATUS);
				initProtocolResponseJson.put("vascoRootSDKStatus", "N");
				initProtocolResponseJson.put("raspSDKRootReason", "");
				initProtocolResponseJson.put("vascoRootSDKReason", "");
				initProtocolResponseJson.put("keyboardStatus", GlobalConstants.RASP_KEYBOARD_STATUS);
				initProtocolResponseJson.put("screenreaderStatus", GlobalConstants.RASP_SCREEN_READER_STATUS);
				initProtocolResponseJson.put("nativeCodeHooksStatus", GlobalConstants.RASP_CODE_HOOK_STATUS);
				initProtocolResponseJson.put("hookingFrameworksStatus", GlobalConstants.RASP_HOOK_FRAMEWORK_STATUS);
				initProtocolResponseJson.put("raspSDKRootReason", "");
				initProtocolResponseJson.put("phoneMake", Build.MANUFACTURER);
				initProtocolResponseJson.put("phoneModel", Build.MODEL);
				initProtocolResponseJson.put("phoneOS", "Android");
				initProtocolResponseJson.put("phoneOSVersion", Build.VERSION.RELEASE);
			
				
				Logger2.debug("sending request with vascoAvailable & userid");
				Logger2.debug("vascoAvailable: " + vascoAvailable);
				Logger2.debug("uniqueId: " + uniqueId);
				
				callbackContext.success(initProtocolResponseJson);
			} catch (SecureStorageSDKException e) {
				Logger2.debug("SecureStorageSDKException - error code : " + e.getErrorCode() );
				JSONObject initProtocolResponseJson = new JSONObject();
				initProtocolResponseJson.put("vascoAvailable", vascoAvailable);
				initProtocolResponseJson.put("uniqueId", uniqueId);
				initProtocolResponseJson.put("clientDeviceId", GMPAppUtils.getDeviceId((BaseActivity) cordova.getActivity()));
				initProtocolResponseJson.put("hardwareModelName", hardwareModelName);
				initProtocolResponseJson.put("hardwareOSVersion", hardwareOSVersion);
				initProtocolResponseJson.put("isHardwareRooted", isHardwareRooted);
				initProtocolResponseJson.put("detectionReason", detectionReason);
				initProtocolResponseJson.put("raspSDKRootStatus", GlobalConstants.RASP_ROOT_STATUS);
				initProtocolResponseJson.put("vascoRootSDKStatus", "N");
				initProtocolResponseJson.put("raspSDKRootReason", "");
				initProtocolResponseJson.put("vascoRootSDKReason", "");
				initProtocolResponseJson.put("keyboardStatus", GlobalConstants.RASP_KEYBOARD_STATUS);
				initProtocolResponseJson.put("screenreaderStatus", GlobalConstants.RASP_SCREEN_READER_STATUS);
				initProtocolResponseJson.put("nativeCodeHooksStatus", GlobalConstants.RASP_CODE_HOOK_STATUS);
				initProtocolResponseJson.put("hookingFrameworksStatus", GlobalConstants.RASP_HOOK_FRAMEWORK_STATUS);
				initProtocolResponseJson.put("raspSDKRootReason", "");
				initProtocolResponseJson.put("phoneMake", Build.MANUFACTURER);
				initProtocolResponseJson.put("phoneModel", Build.MODEL);
				initProtocolResponseJson.put("phoneOS", "Android");
				initProtocolResponseJson.put("phoneOSVersion", Build.VERSION.RELEASE);
				
				
				Logger2.debug("sending request with vascoAvailable & userid");
				Logger2.debug("vascoAvailable: " + vascoAvailable);
				Logger2.debug("uniqueId: " + uniqueId);
				
				callbackContext.success(initProtocolResponseJson);
			}catch (Exception e) {
				Logger2.debug("exception in getVascoDetails() function: " + e.getMessage());
			}
			return true;
		}
		else if (action.equalsIgnoreCase("setVascoDetails")){
			// Replies success without reading arguments or touching storage.
			callbackContext.success();
			return true;
		}
		else if (action.equalsIgnoreCase("changePinObneza")) {
			try{
				platformFingerprint = getPlatformFingerprint();
				String oldPin = args.getString(0);
				String newPin = args.getString(1);
				final ChangePinResponse changePinObneZaResponse = ObnezaCrypto.changePassword(SecureStorageManagerImpl.getInstance().getBytes("staticVector"),
						SecureStorageManagerImpl.getInstance().getBytes("dynamicVector"), oldPin, newPin, platformFingerprint);

				if(changePinObneZaResponse.getReturnCode() == 0){//success
					Logger2.debug("changePinObneza success");


					byte[] dynamicVector = changePinObneZaResponse.getDynamicVector();
					Logger2.debug("changePinObneza success: dynVector: " + dynamicVector);
					dbHelper.updateDynamic(userid, dynamicVector);

					callbackContext.success("success");
				}else if(changePinObneZaResponse.getReturnCode() == -4029) {
					Logger2.debug("changePinObneza failure PASSWORD_WRONG");

					byte[] dynamicVector = changePinObneZaResponse.getDynamicVector();
					Logger2.debug("changePinObneza FAILED: dynVector: " + dynamicVector);
					dbHelper.updateDynamic(userid, dynamicVector);

					callbackContext.success("wrongPin");
				}
				else {
					Logger2.debug("changePinObneza failure");

					byte[] dynamicVector = changePinObneZaResponse.getDynamicVector();
					Logger2.debug("changePinObneza FAILED: dynVector: " + dynamicVector);
					dbHelper.updateDynamic(userid, dynamicVector);

					callbackContext.error("failure");
				}
			}catch (Exception e) {
				Logger2.debug("changePinObneza exception: " + e.getMessage());
				callbackContext.error("failure");
			}
			return true;
		}
		else if (action.equalsIgnoreCase("setVascoSuccessFlag")) {
			Logger2.debug("setVascoSuccessFlag called");
			
			VascoDbHelperHandler dbHelper = new VascoDbHelperHandler(
					this.getApplicationContext());
			dbHelper.updateRegistrationFlag();
			dbHelper.updateUniqueId(args.getString(0));
			callbackContext.success();
			Logger2.debug("setVascoSuccessFlag success : "+args.getString(0));
			return true;
		}
		else if (action.equalsIgnoreCase("resyncDP")) {
			Logger2.debug("resyncDP called");
			// The server time argument is converted by the SDK into a client-server time shift.
			// That shift is then saved and read by `generateVascoOTP` and
			// `callVascoGenerateOtpTrans`.
			long serverTime = args.getLong(0);
			long timedrift = ObnezaCrypto.computeClientServerTimeShift(serverTime);
			Logger2.debug("server time : "+serverTime);
			Logger2.debug("time drift : "+timedrift);
			VascoDbHelperHandler dbHelper = new VascoDbHelperHandler(
					this.getApplicationContext());
			dbHelper.updateTimeDrift(timedrift);
			
			callbackContext.success();
			Logger2.debug("resyncDP success");
			return true;
		}else if (action.equalsIgnoreCase("checkWeakPassword")) {
			Logger2.debug("checkWeakPassword called");
			// Both outcomes use the success callback, sending "weak" or "strong".
			boolean isWeakPwd = ObnezaCrypto.isPasswordWeak(args.getString(0));
			Logger2.debug("Pwd Status: "+isWeakPwd);
			if (isWeakPwd) {
				Logger2.debug("PWD Weak starts");
				callbackContext.success("weak");
				Logger2.debug("PWD Weak end");
			}else {
				Logger2.debug("PWD Strong starts");
				callbackContext.success("strong");
				Logger2.debug("PWD Strong end");
			}
			Logger2.debug("checkWeakPassword success");
			return true;
		}
		else if (action.equalsIgnoreCase("callVascoGenerateOtpTrans")) {

			// The transaction data is split into 8-character pieces for the signature call; a
			// 20-character value becomes 3 pieces.
			String[] chunks = splitIntoChunks(args.getString(0), 8);
			String unlockCodeReceived = args.getString(1);
			VascoPlugin.gWebView = this.webView;
			boolean shouldRetrieveStoredCode = false;
			// get time drift
			VascoDbHelperHandler dbHelper = new VascoDbHelperHandler(getApplicationContext());
			long timeDrift = dbHelper.getTimeDrift();
			// "NA" asks for the cached unlock code. If none is cached, the call fails with CUS001.
			// Otherwise the timer is cancelled and the cache cleared, so one cached code serves
			// one signature.
			if (unlockCodeReceived.equalsIgnoreCase("NA")) {
				shouldRetrieveStoredCode = true;

				unlockCodeReceived = unlockCodeVar;
				if (TextUtils.isEmpty(unlockCodeReceived)) {
					callbackContext.error("CUS001");
					return true;
				} else {
					storageCounter.cancel();
					unlockCodeVar = null;
				}
			}

			try {
				platformFingerprint = getPlatformFingerprint();
				Logger2.debug("platformFingerprint...." + platformFingerprint);
			} catch (Exception e1) {
				Logger2.debug("platformFingerprint exception...." + e1.getMessage());
			}

			Logger2.debug("Generates Vasco OTP function ::platformFingerprint =" + platformFingerprint);
			try {
				// Signs the data pieces with the stored vectors, the unlock code, the stored time
				// drift and the constant 5.
				final OtpResult MDOTPResponse = ObnezaCrypto.generateSignature(
                        SecureStorageManagerImpl.getInstance().getBytes("staticVector"), SecureStorageManagerImpl.getInstance().getBytes("dynamicVector"),
                        chunks, unlockCodeReceived, timeDrift, 5, platformFingerprint);

                if (MDOTPResponse.getReturnCode() != 0) {
                    Logger2.debug("The password generation has FAILED - [ " + MDOTPResponse.getReturnCode() + ": "
                            + ObnezaCrypto.getMessageForReturnCode(MDOTPResponse.getReturnCode()) + " ]");
					addPerfErrorLoggerFor("Obneza_Error",MDOTPResponse.getReturnCode() + ": "
							+ ObnezaCrypto.getMessageForReturnCode(MDOTPResponse.getReturnCode()));
                    // On failure the changed dynamic vector is saved and the SDK's return code is
                    // sent as the error.
                    byte[] dynamicVectorMD = MDOTPResponse.getDynamicVector();
                    byte passwordFatalCounterMD = ObnezaCrypto.getObnezaProperties(SecureStorageManagerImpl.getInstance().getBytes("staticVector"), dynamicVectorMD).getPasswordFatalCounter();
                    Logger2.debug("The password generation has FAILED. Dynamic vector : " + dynamicVectorMD);
                    Logger2.debug("The password generation has FAILED. passwordFatalCounter : " + passwordFatalCounterMD);
					//Store dynamic vector
					this.dbHelper.updateDynamic(userid, dynamicVectorMD);
					if(shouldRetrieveStoredCode)
					{
						callbackContext.error(MDOTPResponse.getReturnCode());
					}
					else
					{
						callbackContext.error(MDOTPResponse.getReturnCode());
					}

				}
				else {
					// On success the new dynamic vector is saved before the signature text is sent
					// back.
					byte[] dynamicVectorMD = MDOTPResponse.getDynamicVector();
					byte passwordFatalCounterMD = ObnezaCrypto.getObnezaProperties(SecureStorageManagerImpl.getInstance().getBytes("staticVector"), dynamicVectorMD).getPasswordFatalCounter();
                    Logger2.debug("The password generation has SUCCEEDED. Response code : " + MDOTPResponse.getReturnCode());
                    Logger2.debug("The password generation has SUCCEEDED. Dynamic vector : " + dynamicVectorMD);
                    Logger2.debug("The password generation has SUCCEEDED. passwordFatalCounter : " + passwordFatalCounterMD);
					//Store dynamic vector
					this.dbHelper.updateDynamic(userid, dynamicVectorMD);
					String genMDOTPResponseText = MDOTPResponse.getResponse();
                    Logger2.debug("The password generation has SUCCEEDED");
                    Logger2.debug("OTP generated: <hidden>");
					if(shouldRetrieveStoredCode)
					{
						callbackContext.success(genMDOTPResponseText); // OTP
					}
					else
					{
						callbackContext.success(genMDOTPResponseText); // OTP
					}

				}

			} catch (Exception e) {
				if(shouldRetrieveStoredCode)
				{
					callbackContext.error("failure"); // OTP exception
				}
				else
				{
					callbackContext.error("failure"); // OTP exception
				}
				addPerfErrorLoggerFor("Obneza_Error",e.getMessage());
                Logger2.debug("OTP exception : " + e.getMessage());
			}

			return true;
		}
		else if(action.equalsIgnoreCase("clearStoredUnlockCode"))
		{
			// Clears only the cached code; a running timer is left to expire, and its `onFinish`
			// sets the same null.
			unlockCodeVar = null;
			return true;
		}

		// Unknown actions return false, without a callback.
		return false;

		} catch (Exception e) {
			callbackContext.error("Error occured");
			return false;
		}
	}

	/**
	 * Every caller passes `Obneza_Error` as the page name; the module name is fixed. A null
	 * message skips `setError`, but the error log is still recorded.
	 */
	public void addPerfErrorLoggerFor(String pageName, String message) {
		if (!StringUtils.isNullOrEmpty(pageName) && perfLogger != null) {
			perfLogger.setErrorModuleName("Obneza");
			perfLogger.setErrorPageName(pageName);
			if (message != null)
				perfLogger.setError(message);
			perfLogger.recordTheErrorLog();
		}
	}

}
