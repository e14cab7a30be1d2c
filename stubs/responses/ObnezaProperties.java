// Stand-in for the Vasco DIGIPASS SDK (no registry serves it), under the app's renamed name.
// Token properties read from the vectors.
package responses;

public class ObnezaProperties extends ReturnCodeResponse {
    private final byte passwordFatalCounter;
    private final byte sequenceNumber;

    public ObnezaProperties(int returnCode, byte passwordFatalCounter, byte sequenceNumber) {
        super(returnCode);
        this.passwordFatalCounter = passwordFatalCounter;
        this.sequenceNumber = sequenceNumber;
    }

    public byte getPasswordFatalCounter() {
        return passwordFatalCounter;
    }

    public byte getSequenceNumber() {
        return sequenceNumber;
    }
}
