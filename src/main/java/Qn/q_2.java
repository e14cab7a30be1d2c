package Qn;

import java.security.SecureRandom;

import org.bouncycastle.crypto.KeyGenerationParameters;

/**
 * The renamed Bouncy Castle {@link KeyGenerationParameters}.
 */
public class q_2 extends KeyGenerationParameters {

    public q_2(SecureRandom random, int strength) {
        super(random, strength);
    }
}
