/*
 * Keeps one session's AES key, IV and server and client random numbers in instance fields, and
 * uses them for an end-to-end exchange with a server. generateAESKey creates the key and IV and
 * wraps the key with certificate-based encryption. decryptE2EDetails then decrypts server fields
 * with that key and IV and stores the server random number. encryptFormdata and decryptActPass
 * chain the random numbers, and a validated reply replaces srvRandomNumber and posts the key
 * details on the event bus. Anything reading aesKey or ivNumber needs generateAESKey or
 * setAESKeyDetails to have run first.
 */
package com.renvetro.mobile.framework.security.encryption;

import events.BusEvent;

import events.EventBus;

import dagger.Lazy;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.common.utils.CommonUtils;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.encryption.helpers.EncryptionHelper;
import com.renvetro.mobile.framework.security.utils.Constants;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import app.context2.LoggerSink;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptionManagerImpl implements EncryptionManager
{
	private static final String CHAR_SET_UTF8 = "UTF-8";
	/**
	 * Set by decryptE2EDetails, by setAESKeyDetails or by a validated decryptActPass reply, and
	 * reset to "" by clearE2EDetails.
	 */
	private String srvRandomNumber;
	/**
	 * Regenerated as 32 random characters on every encryptFormdata call, then compared with the
	 * first 32 characters of a decrypted decryptActPass reply.
	 */
	private String clientRandomNumber;
	/**
	 * Session IV shared by encrypt, decrypt and decryptE2EDetails. encryptFormdata does not use it
	 * and draws its own IV each call.
	 */
	private byte[] ivNumber;
	/**
	 * Hex text of the raw key bytes. Each use converts it back with hexStringToByteArray, and
	 * getHMACHash also takes it as the HMAC key.
	 */
	private String aesKey;
	/**
	 * Snapshot of srvRandomNumber taken in encryptFormdata, expected at characters 64 to 96 of the
	 * next decryptActPass reply.
	 */
	private String oldSrvRandomNumber;
	private IKeyValueStore mIKeyValueStore;
	private Lazy<LoggerSink> mLoggerManager;
	private CertConfig mCertConfig;

	/**
	 * Stores collaborators only; no key material exists until generateAESKey or setAESKeyDetails
	 * runs.
	 */
	public EncryptionManagerImpl(CertConfig certConfig, IKeyValueStore iKeyValueStore, Lazy<LoggerSink> iLoggerManager)
	{
		mCertConfig = certConfig;
		mIKeyValueStore = iKeyValueStore;
		mLoggerManager = iLoggerManager;
	}

	@Override
	public JSONObject generateAESKey(Context context) {
		// A failure to wire the logger is swallowed so key generation still proceeds.
		try{
			EncryptionHelper.setLoggerManager(mLoggerManager.get());
		} catch(Exception e){

		}
		try
		{
			KeyGenerator inlineKeyGen = KeyGenerator.getInstance("AES");
			inlineKeyGen.init(EncryptionAlgorithmProvider.getAESKeyLenInBits());
			SecretKey inlineKey = inlineKeyGen.generateKey();
			aesKey = EncryptionHelper.byteArrayToHexString(inlineKey.getEncoded());
			if (EncryptionAlgorithmProvider.isGCMEncryptionEnabled())
			{
				// GCM mode gets a 12-byte IV; otherwise the helper's default-length random value
				// is used.
				ivNumber = EncryptionHelper.generateRandomNum(12);
			}
			else
			{
				ivNumber = EncryptionHelper.generateRandomNum();
			}

			// The wrapped payload is the letter "c" followed by the hex key, not the raw key
			// bytes.
			String aesTextToEncrypt = "c" + aesKey;
			String encryptedAESKey = null;
			// The proxy path checks eligibility under "api" and the RSA path under "e2e", so each
			// reads its own stored version key.
			if (EncryptionAlgorithmProvider.isAPIProxyEncryptionOrInitAPIProxyCertEnabled())
			{
				encryptedAESKey = EncryptionHelper.encryptApiProxy(context, aesTextToEncrypt.getBytes(), mCertConfig, checkEligibilityFlag("api"));
			}
			else
			{
				encryptedAESKey = EncryptionHelper.encrypRSA(context, "", aesTextToEncrypt.getBytes(), mCertConfig, checkEligibilityFlag("e2e"));
			}

			JSONObject data = new JSONObject();
			// With a 12-byte IV the value starts with 24 hex characters, then ",c", then the
			// wrapped key.
			data.put("encryptedAESKey", EncryptionHelper.byteArrayToHexString(ivNumber) + ",c" + encryptedAESKey);
			data.put("enableCounterMode", EncryptionAlgorithmProvider.isGCMEncryptionEnabled());
			data.put("enableEnhancedKeySize", EncryptionAlgorithmProvider.isEnhancedKeySizeEnabled());
			EncryptionHelper.logData("GenerateAESKey", "success");
			return data;
		}
		catch (Exception e)
		{
			EncryptionHelper.logData("GenerateAESKey", Log.getStackTraceString(e));
			EncryptionHelper.logData("GenerateAESKey", "failure");
			// Any failure yields an empty object rather than null, and aesKey or ivNumber may
			// already hold new values set before the failure.
			return new JSONObject();
		}
	}

	/**
	 * Defaults to true; only a JSONException forces false, and other exceptions reach the caller.
	 * Each store read waits via blockingGet, and a key other than "e2e" or "api" leaves the
	 * version empty.
	 */
	private boolean checkEligibilityFlag(String key)
	{
		boolean e2eEligibilityFlag = true;
		try
		{
			JSONObject eligibilityJSONObject = mIKeyValueStore.retrieveJSONObject("certs_pinning_key", new JSONObject()).blockingGet();
			// Use the stored key version when present, otherwise check by key alone
			String currentKeyVersion = "";
			switch (key)
			{
				case "e2e":
					currentKeyVersion = mIKeyValueStore.retrieveString("E2E_VERSION", "").blockingGet();
					break;
				case "api":
					currentKeyVersion = mIKeyValueStore.retrieveString("API_VERSION", "").blockingGet();
					break;
			}
			// With no stored version the eligibility JSON is checked by key alone; otherwise the
			// key and version are checked together.
			if (TextUtils.isEmpty(currentKeyVersion))
			{
				e2eEligibilityFlag = CommonUtils.checkEligilityFlagWithKey(eligibilityJSONObject, key);
			}
			else
			{
				e2eEligibilityFlag = CommonUtils
						.checkEligibilityFlagWithVersion(eligibilityJSONObject, key, currentKeyVersion);
			}

		}
		catch (JSONException exception)
		{
			Logger2.error("checkEligibilityFlag JSONException " + exception.getMessage());
			e2eEligibilityFlag = false;
		}
		return e2eEligibilityFlag;
	}


	@Override
	public String encryptApiProxyData(Context context, String data)
	{
		return EncryptionHelper
				.encryptApiProxy(context, data, mCertConfig, checkEligibilityFlag("api"));
	}

	@Override
	public String encryptFieldData(String strType, String fieldData, Context context)
	{
		// The Base64 encode and decode round trip gives back fieldData.getBytes(), so both
		// branches start from the same bytes. A null fieldData throws here, outside the try block.
		String base64EncodedFieldData = Base64.encodeToString(fieldData.getBytes(), Base64.DEFAULT);
		// 32 random characters followed by strType, passed to encrypRSA with the payload.
		String rndNum = EncryptionHelper.generateRandomString(32) + strType;
		try
		{
			String encryptedData;
			// A type containing ",a" means fieldData is hex text, so "0a0b" is sent as the two
			// bytes 0x0a and 0x0b; any other type sends the bytes as they are.
			if (strType.contains(",a"))
			{
				byte[] decodedBytes = Base64.decode(base64EncodedFieldData, Base64.DEFAULT);
				fieldData = new String(decodedBytes);
				encryptedData = EncryptionHelper
						.encrypRSA(context, rndNum, EncryptionHelper.hexDecode(fieldData), mCertConfig, checkEligibilityFlag("e2e"));
			}
			else
			{
				encryptedData = EncryptionHelper
						.encrypRSA(context, rndNum, Base64.decode(base64EncodedFieldData, Base64.DEFAULT), mCertConfig, checkEligibilityFlag("e2e"));
			}
			return encryptedData;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	@Override
	public String encryptFormdata(String checkSum)
	{
		// Message bytes are the UTF-8 text of clientRandomNumber plus srvRandomNumber, followed by
		// the Base64-decoded checkSum. A 32-character client value, a 32-character server value
		// and 10 decoded bytes give 74 bytes. If building fails, the empty array is still
		// encrypted.
		Logger2.debug( "Encrypting M63Core formdata srvRandomNumber:" + srvRandomNumber);
		this.clientRandomNumber = EncryptionHelper.generateRandomString(32);
		byte[] messageBytesForCheckSum = new byte[0];
		try
		{
			final byte[] messageRandomStringBytes = (this.clientRandomNumber + this.srvRandomNumber).getBytes(CHAR_SET_UTF8);
			final byte[] decodedPayload = Base64.decode(checkSum, Base64.DEFAULT);

			messageBytesForCheckSum = new byte[messageRandomStringBytes.length + decodedPayload.length];
			System.arraycopy(messageRandomStringBytes, 0, messageBytesForCheckSum, 0, messageRandomStringBytes.length);
			System.arraycopy(decodedPayload, 0, messageBytesForCheckSum, messageRandomStringBytes.length, decodedPayload.length);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Must be taken before the reply arrives, because decryptActPass compares the reply
		// against this value.
		this.oldSrvRandomNumber = this.srvRandomNumber;
		try
		{
			final byte[] messageIv = EncryptionAlgorithmProvider.isGCMEncryptionEnabled()
					? EncryptionHelper.generateRandomNum(12) : EncryptionHelper.generateRandomNum();
			final String checkSumFromMessage = EncryptionHelper.getHMACHash(messageBytesForCheckSum, aesKey);
			final String encryptedCheckSum = EncryptionHelper
					.encryptData(messageBytesForCheckSum, EncryptionHelper.hexStringToByteArray(aesKey), messageIv);
			// Output is hex IV, then HMAC hex, then ciphertext; decryptActPass splits its input
			// the same way using the provider's lengths.
			return EncryptionHelper.byteArrayToHexString(messageIv) + checkSumFromMessage + encryptedCheckSum;
		}
		catch (Exception e)
		{
			return null;
		}

	}

	/**
	 * Form-encrypts the message, encrypts that result again with the session IV, then takes a
	 * salted SHA-256 of the text.
	 */
	private String getFormEncryptedChecksumFromNative(String salt, String checksumMessage) {
		final String checksum = encrypt(encryptFormdata(checksumMessage));
		String checksumSH256 = EncryptionHelper.getSHA256Checksum(checksum.getBytes(StandardCharsets.UTF_8), getSaltForChecksum(salt));
		Logger2.debug("form encrypt checksum - " + checksumSH256);
		return checksumSH256;
	}

	/**
	 * Field-encrypts with type ",b", feeds that output to encryptFormdata as its Base64 checksum,
	 * encrypts again with the session IV and hashes. Each call regenerates clientRandomNumber and
	 * re-snapshots oldSrvRandomNumber as a side effect.
	 */
	private String getDoubleEncryptedChecksumFromNative(Context androidContext, String salt, String checksumMessage) {
		final String encryptFieldDataResponse = encryptFieldData(",b", checksumMessage, androidContext);
		final String formDataFirst = encryptFormdata(encryptFieldDataResponse);
		final String encrypted = encrypt(formDataFirst);
		String checksumSH256 = EncryptionHelper.getSHA256Checksum(encrypted.getBytes(StandardCharsets.UTF_8), getSaltForChecksum(salt));
		Logger2.debug("double encrypt checksum - " + checksumSH256);
		return checksumSH256;
	}

	private String getRawChecksumFromNative(String salt, String checksumMessage) {
		String checksumSH256 = EncryptionHelper.getSHA256Checksum(checksumMessage.getBytes(StandardCharsets.UTF_8), getSaltForChecksum(salt));
		Logger2.debug("raw checksum - " + checksumSH256);
		return checksumSH256;
	}

	/**
	 * Returns the salt unchanged; all three checksum paths pass their salt through here.
	 */
	private String getSaltForChecksum(String rawSaltData) {
		return rawSaltData;
	}

	@Override
	public String getSerialNumberFromCert(String encodedCertificate)
	{
		// Empty input or a certificate that does not parse yields null.
		if (!TextUtils.isEmpty(encodedCertificate))
		{
			X509Certificate certificate = (X509Certificate) EncryptionHelper.processEncodedCert(encodedCertificate);
			if (certificate != null)
			{
				String serialNoCertInHex = certificate.getSerialNumber().toString();
				// convert the serial no. (decimal) to hex string
				BigInteger bigInteger = new BigInteger(serialNoCertInHex);
				String serialNumber = bigInteger.toString(16);
				Logger2.debug("cert service | serialNumber - " + serialNumber.toUpperCase());
				return serialNumber.toUpperCase();
			}
		}
		return null;

	}

	/**
	 * Publishes the IV as Base64, the hex key and the current server random as event
	 * "native_e2e_change" with code 121. setAESKeyDetails reads the same IV and key names but
	 * takes the server random from "decrypt_srv_ran".
	 */
	private void notifyHybridAboutE2EChange()
	{
		Map<String, String> map = new HashMap<>();
		Map<String, String> aesKeyDetails = getAESKeyDetails();
		map.put("ivNumber", aesKeyDetails.get("ivNumber"));
		map.put("aesKey", aesKeyDetails.get("aesKey"));
		map.put("srvRandomNumber", aesKeyDetails.get("srvRandomNumber"));
		BusEvent busEvent = new BusEvent("native_e2e_change", 121, map);
		EventBus.getInstance().post(busEvent);
	}

	@Override
	public String decryptActPass(String dataToDecrypt)
	{
		// The one-argument form always validates both random numbers before accepting the reply.
		return decryptActPass(dataToDecrypt, true);
	}

	@Override
	public String getMessageChecksum(Context androidContext, String salt, String checksumMessage, Constants.CheckSumImplType type) {
		Logger2.debug("checksum salt - " + salt);
		Logger2.debug("checksum message - " + checksumMessage);
		switch (type) {
			case RAW :
				return getRawChecksumFromNative(salt, checksumMessage);
			case FORM_ENCRYPTION:
				return getFormEncryptedChecksumFromNative(salt, checksumMessage);
			case DOUBLE_ENCRYPTION:
				return getDoubleEncryptedChecksumFromNative(androidContext, salt, checksumMessage);
		}
		return null;
	}

	@Override
	public String decryptActPass(String dataToDecrypt, boolean needToCheckOldSrvRandomNo)
	{
		// Input is split by provider lengths: if these are 24 and 64, characters 0 to 24 are the
		// hex IV, 24 to 88 the HMAC and the rest the ciphertext. Input too short for this throws
		// before the try block.
		final int initialIVStringLength = EncryptionAlgorithmProvider.getIVStringLen();
		final int checkSumStringLength= EncryptionAlgorithmProvider.getHmacStringLen();
		final String eIV = dataToDecrypt.substring(0, initialIVStringLength); // retrieve the hex IV from the encrypted message
		final String checksumInEncryptedFormatFromString = dataToDecrypt.substring(initialIVStringLength, initialIVStringLength + checkSumStringLength); // retrieve the HMAC from the encrypted message
		final String encryptedDataStringPart = dataToDecrypt.substring(initialIVStringLength + checkSumStringLength);
		try
		{
			final String decryptedServerResponse = EncryptionHelper
					.decryptInitData(encryptedDataStringPart, EncryptionHelper.hexStringToByteArray(aesKey), EncryptionHelper.hexStringToByteArray(eIV));
			// The HMAC is computed over the decrypted UTF-8 plaintext and compared without regard
			// to case; a mismatch falls through to null.
			final String checkSumFromMessage = EncryptionHelper.getHMACHash(decryptedServerResponse.getBytes(CHAR_SET_UTF8), aesKey);
				if(checkSumFromMessage.equalsIgnoreCase(checksumInEncryptedFormatFromString)) {
					// Plaintext layout is 32 characters of client random, 32 of new server random,
					// 32 of previous server random, then the payload.
					final String clientRanNumber = decryptedServerResponse.substring(0, 32);
					final String serverRanNumber = decryptedServerResponse.substring(32, 64);
					final String oldServerRanNumberFromSubString = decryptedServerResponse.substring(64, 96);
					final String actpass = decryptedServerResponse.substring(96);
					// Without validation the payload is returned and the session state is left
					// untouched.
					if(!needToCheckOldSrvRandomNo)
					{
						return actpass;
					}
					else if ((clientRanNumber.equalsIgnoreCase(this.clientRandomNumber)) && (oldServerRanNumberFromSubString.equalsIgnoreCase(oldSrvRandomNumber))) {
						// Only when both the client random and the previous server random match
						// does the server random advance and the change get broadcast; otherwise
						// null is returned and state is unchanged.
						this.srvRandomNumber = serverRanNumber;
						notifyHybridAboutE2EChange();
						return actpass;
					}
				}
		}
		catch (Exception e)
		{
			Logger2.error("Error while decryptActPass");
		}
		return null;
	}

	@Override
	public String compressGZIP(String input)
	{
		return CommonUtils.compressGZIP(input);
	}

	@Override
	public String decryptAESGCMNoPadding(String encodedData, byte[] cusdk, byte[] iv)
	{
		// Empty input returns null without decrypting; the session key is combined with the
		// supplied cusdk and iv.
		if (!TextUtils.isEmpty(encodedData))
		{
			try
			{
				return EncryptionHelper.decryptAESGCMNoPaddingData(encodedData, EncryptionHelper.hexStringToByteArray(aesKey), cusdk, iv);
			}
			catch (Exception exception)
			{
				Logger2.error("decryptAESGCMNoPadding exception" + exception.getMessage());
			}
		}
		return null;
	}

	@Override
	public String getClientDetails(Map<String, String> data)
	{
		// Serialises the map with Gson and gzips the JSON text through CommonUtils.
		String json = new Gson().toJson(data);
		String compressedText = null;
		if (!TextUtils.isEmpty(json))
		{
			compressedText = compressGZIP(json);
		}
		return compressedText;
	}

	@Override
	public String encrypt(String dataToEncrypt)
	{
		// Uses the session ivNumber rather than a fresh IV; any failure, including null input,
		// returns null.
		String encryptedDataStringPartV1 = null;
		try
		{
			encryptedDataStringPartV1 = EncryptionHelper
					.encryptData(dataToEncrypt.getBytes(), EncryptionHelper.hexStringToByteArray(aesKey),
							ivNumber);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return encryptedDataStringPartV1;
	}

	@Override
	public int optimiseServerExpiryTime(int srvExpTime) {
		return EncryptionHelper.optimiseServerExpiryTime(srvExpTime);
	}

	@Override
	public JSONObject decryptE2EDetails(JSONObject data)
	{
		// optString gives "" for missing keys. Each field is decrypted only when it is neither ""
		// nor the text "null"; skipped fields stay "" in the result.
		String encrpSrvRandomNum = data.optString("srv_ran");
		String encrpScreenWiseEli = data.optString("screenwise_eli");
		String encrpIsE2EApplicable = data.optString("isE2EApplicable");
		String encrpiSrvExpTime = data.optString("srv_exptime");
		String encrpWhitelist = data.optString("whitelist");
		String encrpFedChallengCode = data.optString("fedChallengCode");
		String encrpSkipUImfaModuleNames = data.optString("skipUImfaModuleNames");
		String encrpServerFeatureConfig = data.optString("serverFeatureConfig");
		String decrypeSrvRandomNum = "";
		String decrypeScreenWiseEli = "";
		String decrypeIsE2EApplicable = "";
		String decrypeSrvExpTime = "";
		String decrypeWhitelist = "";
		String decrypeFedChallengCode = "";
		String decryptSkipUImfaModuleNames = "";
		String decrypeServerFeatureConfig = "";

		try
		{
			if (encrpSrvRandomNum != null && !encrpSrvRandomNum.equalsIgnoreCase("") && !encrpSrvRandomNum.equalsIgnoreCase("null"))
			{
				decrypeSrvRandomNum = EncryptionHelper
						.decryptInitData(encrpSrvRandomNum, EncryptionHelper.hexStringToByteArray(aesKey), ivNumber);
				// The only decrypted field kept in instance state. It is set before the later
				// fields, so a later failure still leaves it updated.
				srvRandomNumber = decrypeSrvRandomNum;

			}

			if (encrpScreenWiseEli != null && !encrpScreenWiseEli.equalsIgnoreCase("") && !encrpScreenWiseEli.equalsIgnoreCase("null"))
			{
				decrypeScreenWiseEli = EncryptionHelper
						.decryptInitData(encrpScreenWiseEli, EncryptionHelper.hexStringToByteArray(aesKey), ivNumber);
			}

			if (encrpIsE2EApplicable != null && !encrpIsE2EApplicable.equalsIgnoreCase("") && !encrpIsE2EApplicable.equalsIgnoreCase("null"))
			{
				decrypeIsE2EApplicable = EncryptionHelper
						.decryptInitData(encrpIsE2EApplicable, EncryptionHelper.hexStringToByteArray(aesKey), ivNumber);

			}

			if (encrpiSrvExpTime != null && !encrpiSrvExpTime.equalsIgnoreCase("") && !encrpiSrvExpTime.equalsIgnoreCase("null"))
			{
				// The decrypted expiry text goes through the helper's expiry adjustment before it
				// is stored.
				decrypeSrvExpTime = EncryptionHelper.optimiseServerExpiryTime(EncryptionHelper
						.decryptInitData(encrpiSrvExpTime, EncryptionHelper.hexStringToByteArray(aesKey), ivNumber));

			}

			if (encrpWhitelist != null && !encrpWhitelist.equalsIgnoreCase("") && !encrpWhitelist.equalsIgnoreCase("null"))
			{
				decrypeWhitelist = EncryptionHelper
						.decryptInitData(encrpWhitelist, EncryptionHelper.hexStringToByteArray(aesKey), ivNumber);

			}

			if (encrpFedChallengCode != null && !encrpFedChallengCode.equalsIgnoreCase("") && !encrpFedChallengCode.equalsIgnoreCase("null"))
			{
				decrypeFedChallengCode = EncryptionHelper
						.decryptInitData(encrpFedChallengCode, EncryptionHelper.hexStringToByteArray(aesKey), ivNumber);
			}

			if (encrpSkipUImfaModuleNames != null && !encrpSkipUImfaModuleNames.isEmpty() && !encrpSkipUImfaModuleNames.equalsIgnoreCase("null"))
			{
				decryptSkipUImfaModuleNames = EncryptionHelper
						.decryptInitData(encrpSkipUImfaModuleNames, EncryptionHelper.hexStringToByteArray(aesKey), ivNumber);
			}

			if (encrpServerFeatureConfig != null && !encrpServerFeatureConfig.isEmpty() && !encrpServerFeatureConfig.equalsIgnoreCase("null"))
			{
				decrypeServerFeatureConfig = EncryptionHelper
						.decryptInitData(encrpServerFeatureConfig, EncryptionHelper.hexStringToByteArray(aesKey), ivNumber);
			}

			// Output names mostly add a "decrypt_" prefix, while the last two keep their input
			// names. Any exception above discards all results and returns null.
			JSONObject json = new JSONObject();
			json.put("decrypt_srv_ran", decrypeSrvRandomNum);
			json.put("decrypt_screenwise_eli", decrypeScreenWiseEli);
			json.put("decrypt_isE2EApplicable", decrypeIsE2EApplicable);
			json.put("decrypt_srv_exptime", decrypeSrvExpTime);
			json.put("decrypt_whitelist", decrypeWhitelist);
			json.put("decrypt_fedChallengeCode", decrypeFedChallengCode);
			json.put("skipUImfaModuleNames", decryptSkipUImfaModuleNames);
			json.put("serverFeatureConfig", decrypeServerFeatureConfig);

			Logger2.debug("decrypt_srv_ran" + decrypeSrvRandomNum);
			Logger2.debug("decrypt_screenwise_eli" + decrypeScreenWiseEli);
			Logger2.debug("decrypt_isE2EApplicable" + decrypeIsE2EApplicable);
			Logger2.debug("decrypt_srv_exptime" + decrypeSrvExpTime);
			Logger2.debug("decrypt_whitelist" + decrypeWhitelist);
			Logger2.debug("decrypt_fedChallengeCode" + decrypeFedChallengCode);
			Logger2.debug("skipUImfaModuleNames" + decryptSkipUImfaModuleNames);
			Logger2.debug("serverFeatureConfig" + decrypeServerFeatureConfig);
			return json;
		}
		catch (Exception exception)
		{
			return null;
		}
	}

	@Override
	public Map<String, String> getAESKeyDetails()
	{
		Map<String, String> aesKeyDetails = new HashMap<>();
		// The IV is Base64.DEFAULT text, which setAESKeyDetails decodes with the same flag.
		aesKeyDetails.put("ivNumber", Base64.encodeToString(ivNumber, Base64.DEFAULT));
		aesKeyDetails.put("aesKey", aesKey);
		aesKeyDetails.put("srvRandomNumber", srvRandomNumber);
		return aesKeyDetails;
	}

	@Override
	public void clearE2EDetails()
	{
		// Only the server random is reset; the key and IV remain usable.
		srvRandomNumber = "";
	}

	@Override
	public void setAESKeyDetails(Map aesKeyDetails)
	{
		try
		{
			// String.valueOf turns a missing entry into the text "null". The server random is read
			// from "decrypt_srv_ran", the name decryptE2EDetails writes, and a failure partway
			// leaves the earlier fields already assigned.
			ivNumber = Base64.decode(String.valueOf(aesKeyDetails.get("ivNumber")), Base64.DEFAULT);
			aesKey = String.valueOf(aesKeyDetails.get("aesKey"));
			srvRandomNumber = String.valueOf(aesKeyDetails.get("decrypt_srv_ran"));
			Logger2.debug( "Setting M63Core e2e params from BAU: srvRandomNumber:"+ srvRandomNumber);
		}
		catch (Exception exception)
		{
			Logger2.error("Error while accessing aeskeydetails");
		}
	}

	@Override
	public String decrypt(String data)
	{
		// Null, "" or the text "null" return null without touching the cipher; otherwise the
		// session key and IV are used.
		if (data == null || data.equalsIgnoreCase("") || data.equalsIgnoreCase("null"))
		{
			return null;
		}
		try
		{
			return EncryptionHelper.decryptInitData(data, EncryptionHelper.hexStringToByteArray(aesKey), ivNumber);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

}
