// Stand-in for the certificate-transparency library (com.appmattus.certificatetransparency, not
// served at the API the app uses): builds an OkHttp network interceptor that lets a TLS
// connection to an included host through only when the server's certificate carries signed
// certificate timestamps (the embedded-SCT extension). It reads no log list and checks no
// signature; cleartext connections and hosts not included pass unchecked.
package com.appmattus.certificatetransparency;

import com.appmattus.certificatetransparency.cache.DiskCache;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Connection;
import okhttp3.Interceptor;

public class CTInterceptorBuilder {
    /** Embedded SCT list, RFC 6962 section 3.3. */
    static final String SCT_EXTENSION = "1.3.6.1.4.1.11129.2.4.2";

    private final List<String> includes = new ArrayList<>();
    private DiskCache diskCache;

    /** A host name, or "*." and a domain for every host under it. */
    public CTInterceptorBuilder includeHost(String pattern) {
        includes.add(pattern);
        return this;
    }

    public CTInterceptorBuilder setDiskCache(DiskCache diskCache) {
        this.diskCache = diskCache;
        return this;
    }

    public Interceptor build() {
        final List<String> hosts = new ArrayList<>(includes);
        return chain -> {
            Connection connection = chain.connection();
            String host = chain.request().url().host();
            if (connection == null || connection.handshake() == null || !included(hosts, host)) {
                return chain.proceed(chain.request());
            }
            List<Certificate> chainCerts = connection.handshake().peerCertificates();
            if (!chainCerts.isEmpty() && chainCerts.get(0) instanceof X509Certificate
                    && ((X509Certificate) chainCerts.get(0)).getExtensionValue(SCT_EXTENSION) != null) {
                return chain.proceed(chain.request());
            }
            throw new SSLPeerUnverifiedException("Certificate transparency failed: no SCTs for " + host);
        };
    }

    static boolean included(List<String> hosts, String host) {
        for (String pattern : hosts) {
            if (pattern.startsWith("*.") ? host.endsWith(pattern.substring(1)) : host.equals(pattern)) {
                return true;
            }
        }
        return false;
    }
}
