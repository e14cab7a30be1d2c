// Stand-in for the OTP token SDK's token properties (read from the static and dynamic vectors).
package results;

public class KeyPair2 extends ReturnCodeResult {
    private final byte passwordFatalCounter;
    private final byte sequenceNumber;
    private final byte deviceCode;
    private final String tsn;

    public KeyPair2(int returnCode, byte passwordFatalCounter, byte sequenceNumber, byte deviceCode, String tsn) {
        super(returnCode);
        this.tsn = tsn;
        this.passwordFatalCounter = passwordFatalCounter;
        this.sequenceNumber = sequenceNumber;
        this.deviceCode = deviceCode;
    }

    public byte getPasswordFatalCounter() {
        return passwordFatalCounter;
    }

    public byte getSequenceNumber() {
        return sequenceNumber;
    }

    public byte getDeviceCode() {
        return deviceCode;
    }

    /** The token serial number. */
    public String getTsn() {
        return tsn;
    }
}
