/*
 * Records one logged event for a module or page. It holds up to six timed sub-calls, each slot
 * having a name, start and end strings and a long elapsed value, plus action, message, status,
 * sequence and source fields. LogRequest carries a list of these under the error key, and Info
 * declares the same fields with the same JSON names. The accessors are plain, so slot contents and
 * their order are whatever the caller sets.
 */
package com.renvetro.mobile.framework.logger.model;

import com.google.gson.annotations.SerializedName;

/**
 * Inside this package the simple name Error refers to this class, not java.lang.Error, so
 * List<Error> in LogRequest means this model. Code that imports both must qualify one of them.
 */
public class Error {

    /**
     * Gson's default serialization omits null String fields but writes primitives even when never
     * set. An instance with only action set to "x" still sends every ttime value, moduletime and
     * sequenceId as 0.
     */
    @SerializedName("action")
    private String action;

    /**
     * Slot 1 of six parallel groups. Slot N uses the keys apiNfname, apiNtstarttime, apiNtendtime
     * and apiNttime, so adding a seventh slot needs all four fields plus their accessors.
     */
    @SerializedName("api1fname")
    private String api1fname;

    /**
     * Start and end times are opaque strings, so nothing in this class computes or checks the
     * elapsed value from them.
     */
    @SerializedName("api1tendtime")
    private String api1tendtime;

    @SerializedName("api1tstarttime")
    private String api1tstarttime;

    /**
     * A primitive long defaulting to 0, so an unused slot and a call that took no time look the
     * same on the wire.
     */
    @SerializedName("api1ttime")
    private long api1ttime;

    /**
     * Slot 2 follows the same four-field layout as slot 1.
     */
    @SerializedName("api2fname")
    private String api2fname;

    @SerializedName("api2tendtime")
    private String api2tendtime;

    @SerializedName("api2tstarttime")
    private String api2tstarttime;

    @SerializedName("api2ttime")
    private long api2ttime;

    @SerializedName("api3fname")
    private String api3fname;

    @SerializedName("api3tendtime")
    private String api3tendtime;

    @SerializedName("api3tstarttime")
    private String api3tstarttime;

    @SerializedName("api3ttime")
    private long api3ttime;

    @SerializedName("api4fname")
    private String api4fname;

    @SerializedName("api4tendtime")
    private String api4tendtime;

    @SerializedName("api4tstarttime")
    private String api4tstarttime;

    @SerializedName("api4ttime")
    private long api4ttime;

    @SerializedName("api5fname")
    private String api5fname;

    @SerializedName("api5tendtime")
    private String api5tendtime;

    @SerializedName("api5tstarttime")
    private String api5tstarttime;

    @SerializedName("api5ttime")
    private long api5ttime;

    @SerializedName("api6fname")
    private String api6fname;

    @SerializedName("api6tendtime")
    private String api6tendtime;

    @SerializedName("api6tstarttime")
    private String api6tstarttime;

    @SerializedName("api6ttime")
    private long api6ttime;

    /**
     * The wire key is spelled erromsg, and the field and its accessors share that spelling.
     * Changing the SerializedName would change the JSON key the server receives.
     */
    @SerializedName("erromsg")
    private String erromsg;

    @SerializedName("moduleName")
    private String moduleName;

    /**
     * A primitive long like the slot times, so it is sent as 0 when never set.
     */
    @SerializedName("moduletime")
    private long moduletime;

    @SerializedName("pagename")
    private String pagename;

    /**
     * An int defaulting to 0. This class never assigns or increments it, so ordering across
     * entries depends on whoever calls setSequenceId.
     */
    @SerializedName("sequenceId")
    private int sequenceId;

    @SerializedName("sourceApplication")
    private String sourceApplication;

    @SerializedName("status")
    private String status;

    public String getAction() {
        return action;
    }

    public String getApi1fname() {
        return api1fname;
    }

    public String getApi1tendtime() {
        return api1tendtime;
    }

    public String getApi1tstarttime() {
        return api1tstarttime;
    }

    public long getApi1ttime() {
        return api1ttime;
    }

    public String getApi2fname() {
        return api2fname;
    }

    public String getApi2tendtime() {
        return api2tendtime;
    }

    public String getApi2tstarttime() {
        return api2tstarttime;
    }

    public long getApi2ttime() {
        return api2ttime;
    }

    public String getApi3fname() {
        return api3fname;
    }

    public String getApi3tendtime() {
        return api3tendtime;
    }

    public String getApi3tstarttime() {
        return api3tstarttime;
    }

    public long getApi3ttime() {
        return api3ttime;
    }

    public String getApi4fname() {
        return api4fname;
    }

    public String getApi4tendtime() {
        return api4tendtime;
    }

    public String getApi4tstarttime() {
        return api4tstarttime;
    }

    public long getApi4ttime() {
        return api4ttime;
    }

    public String getApi5fname() {
        return api5fname;
    }

    public String getApi5tendtime() {
        return api5tendtime;
    }

    public String getApi5tstarttime() {
        return api5tstarttime;
    }

    public long getApi5ttime() {
        return api5ttime;
    }

    public String getApi6fname() {
        return api6fname;
    }

    public String getApi6tendtime() {
        return api6tendtime;
    }

    public String getApi6tstarttime() {
        return api6tstarttime;
    }

    public long getApi6ttime() {
        return api6ttime;
    }

    public String getErromsg() {
        return erromsg;
    }

    public String getModuleName() {
        return moduleName;
    }

    public long getModuletime() {
        return moduletime;
    }

    public String getPagename() {
        return pagename;
    }

    public int getSequenceId() {
        return sequenceId;
    }

    public String getSourceApplication() {
        return sourceApplication;
    }

    public String getStatus() {
        return status;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setApi1fname(String api1fname) {
        this.api1fname = api1fname;
    }

    public void setApi1tendtime(String api1tendtime) {
        this.api1tendtime = api1tendtime;
    }

    public void setApi1tstarttime(String api1tstarttime) {
        this.api1tstarttime = api1tstarttime;
    }

    /**
     * Stores the value as is. It is not derived from api1tstarttime and api1tendtime, so callers
     * must keep the three consistent themselves.
     */
    public void setApi1ttime(long api1ttime) {
        this.api1ttime = api1ttime;
    }

    public void setApi2fname(String api2fname) {
        this.api2fname = api2fname;
    }

    public void setApi2tendtime(String api2tendtime) {
        this.api2tendtime = api2tendtime;
    }

    public void setApi2tstarttime(String api2tstarttime) {
        this.api2tstarttime = api2tstarttime;
    }

    public void setApi2ttime(long api2ttime) {
        this.api2ttime = api2ttime;
    }

    public void setApi3fname(String api3fname) {
        this.api3fname = api3fname;
    }

    public void setApi3tendtime(String api3tendtime) {
        this.api3tendtime = api3tendtime;
    }

    public void setApi3tstarttime(String api3tstarttime) {
        this.api3tstarttime = api3tstarttime;
    }

    public void setApi3ttime(long api3ttime) {
        this.api3ttime = api3ttime;
    }

    public void setApi4fname(String api4fname) {
        this.api4fname = api4fname;
    }

    public void setApi4tendtime(String api4tendtime) {
        this.api4tendtime = api4tendtime;
    }

    public void setApi4tstarttime(String api4tstarttime) {
        this.api4tstarttime = api4tstarttime;
    }

    public void setApi4ttime(long api4ttime) {
        this.api4ttime = api4ttime;
    }

    public void setApi5fname(String api5fname) {
        this.api5fname = api5fname;
    }

    public void setApi5tendtime(String api5tendtime) {
        this.api5tendtime = api5tendtime;
    }

    public void setApi5tstarttime(String api5tstarttime) {
        this.api5tstarttime = api5tstarttime;
    }

    public void setApi5ttime(long api5ttime) {
        this.api5ttime = api5ttime;
    }

    public void setApi6fname(String api6fname) {
        this.api6fname = api6fname;
    }

    public void setApi6tendtime(String api6tendtime) {
        this.api6tendtime = api6tendtime;
    }

    public void setApi6tstarttime(String api6tstarttime) {
        this.api6tstarttime = api6tstarttime;
    }

    public void setApi6ttime(long api6ttime) {
        this.api6ttime = api6ttime;
    }

    public void setErromsg(String erromsg) {
        this.erromsg = erromsg;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * Stored as given, with no check against the slot times it might be expected to cover.
     */
    public void setModuletime(long moduletime) {
        this.moduletime = moduletime;
    }

    public void setPagename(String pagename) {
        this.pagename = pagename;
    }

    public void setSequenceId(int sequenceId) {
        this.sequenceId = sequenceId;
    }

    public void setSourceApplication(String sourceApplication) {
        this.sourceApplication = sourceApplication;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Prints every slot name and elapsed value but none of the start or end time strings, in an
     * order unlike the declarations. Numbers are quoted too, so sequenceId 3 appears as sequenceId
     * = '3'.
     */
    @Override
    public String toString(){
        return
                "Error{" +
                        "api2ttime = '" + api2ttime + '\'' +
                        ",api6fname = '" + api6fname + '\'' +
                        ",moduleName = '" + moduleName + '\'' +
                        ",api3ttime = '" + api3ttime + '\'' +
                        ",moduletime = '" + moduletime + '\'' +
                        ",erromsg = '" + erromsg + '\'' +
                        ",api3fname = '" + api3fname + '\'' +
                        ",api5ttime = '" + api5ttime + '\'' +
                        ",api4ttime = '" + api4ttime + '\'' +
                        ",api1fname = '" + api1fname + '\'' +
                        ",api5fname = '" + api5fname + '\'' +
                        ",action = '" + action + '\'' +
                        ",api2fname = '" + api2fname + '\'' +
                        ",api4fname = '" + api4fname + '\'' +
                        ",api6ttime = '" + api6ttime + '\'' +
                        ",api1ttime = '" + api1ttime + '\'' +
                        ",pagename = '" + pagename + '\'' +
                        ",status = '" + status + '\'' +
                        ",sequenceId = '" + sequenceId + '\'' +
                        ",sourceApplication = '" + sourceApplication + '\'' +
                        "}";
    }
}
