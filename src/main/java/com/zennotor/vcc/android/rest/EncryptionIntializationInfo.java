/*
 * Holds two byte-array keys in a bean whose setters store the given array and whose getters return
 * that same array. A caller that clears the array it received therefore also clears the value held
 * here.
 */
package com.zennotor.vcc.android.rest;

/**
 * Keys for the current party (CryptoKeys/CreateKeysForCurrentParty).
 */
public class EncryptionIntializationInfo
{
	private byte[] SymmetricKey;
	private byte[] HmacKey;

	public byte[] getSymmetricKey()
	{
		return this.SymmetricKey;
	}

	public void setSymmetricKey(byte[] value)
	{
		this.SymmetricKey = value;
	}

	public byte[] getHmacKey()
	{
		return this.HmacKey;
	}

	public void setHmacKey(byte[] value)
	{
		this.HmacKey = value;
	}

	/**
	 * Arrays.toString prints every byte of both arrays.
	 */
	public String toString()
	{
		return "EncryptionIntializationInfo: [SymmetricKey: " + java.util.Arrays.toString(this.SymmetricKey) + ", HmacKey: " + java.util.Arrays.toString(this.HmacKey) + "]";
	}

} //EncryptionIntializationInfo
