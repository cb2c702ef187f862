/*
 * Names two digest algorithms by the standard Java names SHA-1 and SHA-256; getAll returns a new
 * array of both on each call.
 */
package com.zenlavo.zenrazo.backend.services.sync;

public enum HashAlgorithm {
    SHA1("SHA-1"),
    SHA256("SHA-256");

    public final String algorithmName;

    private HashAlgorithm(final String name) {
        this.algorithmName = name;
    }

    public final String getAlgorithmName() {
        return algorithmName;
    }

    public static final HashAlgorithm[] getAll() {
        return new HashAlgorithm[]{SHA1, SHA256};
    }
}
