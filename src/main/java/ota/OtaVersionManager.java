package ota;

/**
 * The over-the-air version of the web content: whether a switch to a new version is pending, and
 * the switch itself.
 */
public interface OtaVersionManager {

    boolean isVersionSwitched();

    void switchVersion();
}
