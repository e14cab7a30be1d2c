// Stand-in for the Glassbox session-recording SDK's start configuration builder (renamed b_2.a_2 in the app).
// It keeps what it is given; the stand-in SDK records nothing.
package com.soltefen.mobile.b_2;

import android.app.Application;

public class a_2 {
    private Application application;
    private String configPath;
    private String reportUrl;
    private String appId;

    public static a_2 a() {
        return new a_2();
    }

    public a_2 f(Application application) {
        this.application = application;
        return this;
    }

    public a_2 c(String configPath) {
        this.configPath = configPath;
        return this;
    }

    public a_2 g(String reportUrl) {
        this.reportUrl = reportUrl;
        return this;
    }

    public a_2 e(String appId) {
        this.appId = appId;
        return this;
    }

    public a_2 h() {
        return this;
    }

    public a_2 d() {
        return this;
    }

    public a_2 b() {
        return this;
    }
}
