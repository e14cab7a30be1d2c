/*
 * Holds a keyboard app's display label, package name and version code as plain mutable fields,
 * with a getter and setter for each and a toString that prints all three.
 */
package com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil;

public class KeyBoardDetails
{
    private String appLabel;
    private String packageName;
    private int versionCode;

    public KeyBoardDetails(String appLabel, String packageName, int versionCode)
    {
        this.appLabel = appLabel;
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    public String getAppLabel()
    {
        return this.appLabel;
    }

    public String getPackageName()
    {
        return this.packageName;
    }

    public int getVersionCode()
    {
        return this.versionCode;
    }

    public void setAppLabel(String appLabel)
    {
        this.appLabel = appLabel;
    }

    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    public void setVersionCode(int versionCode)
    {
        this.versionCode = versionCode;
    }

    public String toString()
    {
        // For label Keys, package a.b and version 3 this yields KeyBoardDetails{appLabel='Keys',
        // packageName='a.b', versionCode=3}.
        return "KeyBoardDetails{appLabel='" + this.appLabel + '\'' + ", packageName='" + this.packageName + '\'' + ", versionCode=" + this.versionCode + '}';
    }
}
