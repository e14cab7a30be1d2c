// Stand-in for the MoEngage SDK's ModuleInfo (no registry serves the SDK): the name and version of an
// SDK module.
package com.moengage.core.internal.model;

public class ModuleInfo {
    private final String moduleName;
    private final String version;

    public ModuleInfo(String moduleName, String version) {
        this.moduleName = moduleName;
        this.version = version;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getVersion() {
        return version;
    }
}
