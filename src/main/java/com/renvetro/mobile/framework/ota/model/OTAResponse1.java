/*
 * Top-level OTA metadata reply that OTAService calls return: a version, a compatible binary
 * string, a Versions object and the Latest package. toString nests the toString of Versions and
 * Latest and prints null for a missing part.
 */
package com.renvetro.mobile.framework.ota.model;

public class OTAResponse1 {
	private Versions versions;
	private String compatibleBinary;
	private String version;
	private Latest latest;

	public String getCompatibleBinary() {
		return compatibleBinary;
	}

	public Latest getLatest() {
		return latest;
	}

	public String getVersion() {
		return version;
	}

	public Versions getVersions() {
		return versions;
	}

	@Override
	public String toString() {
		return "OTAResponse1{versions = '" + versions + "',compatibleBinary = '" + compatibleBinary + "',version = '" + version + "',latest = '" + latest + "'}";
	}
}
