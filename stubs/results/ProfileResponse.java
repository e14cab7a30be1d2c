// Stand-in for the OTP token SDK's license activation response.
package results;

public class ProfileResponse extends ReturnCodeResult {
    private final String response;

    public ProfileResponse(int returnCode, String response) {
        super(returnCode);
        this.response = response;
    }

    public String getResponse() {
        return response;
    }
}
