package com.renvetro.mobile.pt3.starter.common.cordova;

/**
 * How a web view page is to be certificate-pinned: the host to load, the pin key, how often to
 * check, and (as the strings "true"/"false") whether the bundled certificate is used and pinning
 * is on.
 */
public class WebCertPinningModel {

    private String hostUrl;
    private String certPinKey;
    private String timeInterval;
    private String bundleCert;
    private String enableCertPinning;

    public String getHostUrl() {
        return hostUrl;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    public String getCertPinKey() {
        return certPinKey;
    }

    public void setCertPinKey(String certPinKey) {
        this.certPinKey = certPinKey;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(String timeInterval) {
        this.timeInterval = timeInterval;
    }

    public String getBundleCert() {
        return bundleCert;
    }

    public void setBundleCert(String bundleCert) {
        this.bundleCert = bundleCert;
    }

    public String getEnableCertPinning() {
        return enableCertPinning;
    }

    public void setEnableCertPinning(String enableCertPinning) {
        this.enableCertPinning = enableCertPinning;
    }
}
