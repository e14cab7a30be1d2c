// Stand-in for the OTP token SDK's secure channel message (the parsed server message), under the app's renamed name.
package keys;

public class ServerKey implements java.io.Serializable {
    private final String body;

    public ServerKey(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
