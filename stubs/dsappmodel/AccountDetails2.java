// Stand-in for the DSAPP client SDK's secure request (renamed AccountDetails2 in the app).
package dsappmodel;

public class AccountDetails2 {
    private final String request;

    public AccountDetails2(String request) {
        this.request = request;
    }

    public String getRequest() {
        return request;
    }
}
