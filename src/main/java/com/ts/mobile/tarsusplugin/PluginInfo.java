/*
 * Describes a plugin by its name, the plugin API level it requires and a three-part major, minor
 * and patch version, all held in nullable boxed fields. Instances come only from the static
 * factory, which delegates to AppPermission.create() with no arguments, so callers set the fields
 * afterwards through the setters.
 */
package com.ts.mobile.tarsusplugin;

import pluginimpl.AppPermission;

/**
 * Information about a plugin
 */
public abstract class PluginInfo {

    public static  String __tarsusInterfaceName = "PluginInfo";

    /**
    * Static factory method to create a new instance of this type.
    */
    public static PluginInfo create() {
        return AppPermission.create();
    }


    private String mPluginName;
    public String getPluginName() { return mPluginName; }
    /**
     * These setters are public, unlike the protected setters on the result types, so any code
     * holding a PluginInfo can change it.
     */
    public void setPluginName(String pluginName) {this.mPluginName = pluginName;}

    private Integer mRequiredPluginApiLevel;
    public Integer getRequiredPluginApiLevel() { return mRequiredPluginApiLevel; }
    public void setRequiredPluginApiLevel(Integer requiredPluginApiLevel) {this.mRequiredPluginApiLevel = requiredPluginApiLevel;}

    private Integer mVersionMajor;
    public Integer getVersionMajor() { return mVersionMajor; }
    public void setVersionMajor(Integer versionMajor) {this.mVersionMajor = versionMajor;}

    private Integer mVersionMinor;
    public Integer getVersionMinor() { return mVersionMinor; }
    public void setVersionMinor(Integer versionMinor) {this.mVersionMinor = versionMinor;}

    private Integer mVersionPatch;
    public Integer getVersionPatch() { return mVersionPatch; }
    public void setVersionPatch(Integer versionPatch) {this.mVersionPatch = versionPatch;}

}
