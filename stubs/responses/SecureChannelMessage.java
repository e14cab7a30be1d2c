// Stand-in for the Vasco DIGIPASS SDK (no registry serves it), under the app's renamed name.
// A parsed secure channel message.
package responses;

public class SecureChannelMessage {
    public String messageType;
    public String serialNumber;
    public String body;

    public SecureChannelMessage(String messageType, String serialNumber, String body) {
        this.messageType = messageType;
        this.serialNumber = serialNumber;
        this.body = body;
    }
}
