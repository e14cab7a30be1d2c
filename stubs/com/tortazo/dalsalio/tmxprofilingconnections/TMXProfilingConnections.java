// Stand-in for the device-profiling SDK's connection settings (no registry serves the SDK): the
// certificate hashes the SDK pins its profiling connection to.
package com.tortazo.dalsalio.tmxprofilingconnections;

public class TMXProfilingConnections {
    private String certificateHashes;

    public TMXProfilingConnections setCertificateHashes(String certificateHashes) {
        this.certificateHashes = certificateHashes;
        return this;
    }

    public String getCertificateHashes() {
        return certificateHashes;
    }
}
