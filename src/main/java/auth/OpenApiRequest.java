package auth;

/**
 * The module, screen name and URL of one open-API one-time-code call, read from the session by
 * MfaManagerImpl before the request body is built.
 */
public class OpenApiRequest {
    private String moduleName;
    private String screenName;
    private String url;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
