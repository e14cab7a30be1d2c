/*
 * Base for password-based key generators: init stores password, salt and iteration count as given,
 * and subclasses build key parameters of a requested size.
 */
package unnamed;

import org.bouncycastle.crypto.CipherParameters;

public abstract class PbeKeyGenerator
{

    public byte password[];
    public byte salt[];
    public int iterations;

    public final void init(byte password[], byte salt[], int iterations)
    {
        this.password = password;
        this.salt = salt;
        this.iterations = iterations;
    }

    public abstract CipherParameters generateKey(int keySize);
}
