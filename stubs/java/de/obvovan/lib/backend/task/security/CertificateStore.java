// Stand-in for a class missing from the in-tree library de.obvovan.lib: the key store settings
// BackendProvider loads from a raw resource, written from its callers.
package de.obvovan.lib.backend.task.security;

import java.security.KeyStore;

public class CertificateStore {
    private final int mKeystoreResourceId;
    private final String mPassword;
    private final String mKeystoreFormat;
    private KeyStore mKeyStore;

    public CertificateStore(int keystoreResourceId, String password, String keystoreFormat) {
        mKeystoreResourceId = keystoreResourceId;
        mPassword = password;
        mKeystoreFormat = keystoreFormat;
    }

    public int getKeystoreResourceId() {
        return mKeystoreResourceId;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getKeystoreFormat() {
        return mKeystoreFormat;
    }

    public KeyStore getKeyStore() {
        return mKeyStore;
    }

    public void setKeyStore(KeyStore keyStore) {
        mKeyStore = keyStore;
    }
}
