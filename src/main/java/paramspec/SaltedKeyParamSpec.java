package paramspec;

import org.bouncycastle.util.Arrays;

import java.security.spec.AlgorithmParameterSpec;

/** The key parameter spec */
public class SaltedKeyParamSpec implements AlgorithmParameterSpec {
	/** The key */
	private byte[] key;
	
	/** The salt */
	private byte[] salt;
	
	/** The iterations */
	private int iterations;
	
	/** The key size */
	private int keySize;
	
	/** The info */
	private byte[] info;
	
	/** The flag */
	private boolean flag;

	/** Constructor */
	public SaltedKeyParamSpec(
				final byte[] password,
				final byte[] salt,
				final int iterations
			) {
		// keySize defaults to -1, info to null and flag to false.
		this(password, salt, iterations, -1, null, false);
	}
	
	/** Returns the key size */
	public int getKeySize() {
		return keySize;
	}
	
	/** Returns the key */
	public byte[] getKey() {
		// Getters return copies, so callers cannot change the stored arrays; a null array stays
		// null.
		return Arrays.clone(key);
	}
	
	/** Returns the salt */
	public byte[] getSalt() {
		return Arrays.clone(salt);
	}
	
	/** Returns the iterations */
	public int getIterations() {
		return iterations;
	}
	
	/** Returns the info */
	public byte[] getInfo() {
		return Arrays.clone(info);
	}
	
	/** Returns the flag */
	public boolean isFlag() {
		return flag;
	}
	
	/** Constructor */
	public SaltedKeyParamSpec(
			final byte[] password,
			final byte[] salt,
			final int iterations,
			final int keySize,
			final byte[] info
		) {
		this(password, salt, iterations, keySize, info, false);
	}
	
	/** Constructor */
	public SaltedKeyParamSpec(
				final byte[] password,
				final byte[] salt,
				final int iterations,
				final int keySize,
				final byte[] info,
				final boolean flag
			) {
		// Password and salt are copied, so later changes to the caller's arrays do not reach this
		// spec; null stays null.
		if (null != password) {
			this.key = new byte[password.length];
			System.arraycopy(password, 0, this.key, 0, password.length);
		} else {
			this.key = null;
		}
		if (null != salt) {
			this.salt = new byte[salt.length];
			System.arraycopy(salt, 0, this.salt, 0, salt.length);
		} else {
			this.salt = null;
		}
		this.iterations = iterations;
		this.keySize = keySize;
		// Arrays.clone copies info as well and returns null for null.
		this.info = Arrays.clone(info);
		this.flag = flag;
	}
}
