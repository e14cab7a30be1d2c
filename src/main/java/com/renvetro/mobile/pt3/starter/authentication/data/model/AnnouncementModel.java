package com.renvetro.mobile.pt3.starter.authentication.data.model;

import java.util.List;

/**
 * An announcement with its targeting: platform letters, app, OS and device patterns, and expiry in epoch seconds.
 */
public class AnnouncementModel {
    private String title;
    private String body;
    private String platform;
    private Long expiry;
    private Filter appVersions;
    private Filter osVersions;
    private Filter deviceModels;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public Long getExpiry() {
        return expiry;
    }

    public void setExpiry(Long expiry) {
        this.expiry = expiry;
    }

    public Filter getAppVersions() {
        return appVersions;
    }

    public void setAppVersions(Filter appVersions) {
        this.appVersions = appVersions;
    }

    public Filter getOsVersions() {
        return osVersions;
    }

    public void setOsVersions(Filter osVersions) {
        this.osVersions = osVersions;
    }

    public Filter getDeviceModels() {
        return deviceModels;
    }

    public void setDeviceModels(Filter deviceModels) {
        this.deviceModels = deviceModels;
    }

    public static class Filter {
        private List<String> a;

        public List<String> getA() {
            return a;
        }

        public void setA(List<String> a) {
            this.a = a;
        }
    }
}
