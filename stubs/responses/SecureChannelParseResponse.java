// Stand-in for the Vasco DIGIPASS SDK (no registry serves it), under the app's renamed name.
// Result of parsing a secure channel message.
package responses;

public class SecureChannelParseResponse extends ReturnCodeResponse {
    private final SecureChannelMessage message;

    public SecureChannelParseResponse(int returnCode, SecureChannelMessage message) {
        super(returnCode);
        this.message = message;
    }

    public SecureChannelMessage getMessage() {
        return message;
    }
}
