// Stand-in for the certificate-transparency library (com.appmattus.certificatetransparency, not
// served at the API the app uses): where the interceptor keeps the log list between runs.
package com.appmattus.certificatetransparency.cache;

/** The log-list cache an interceptor is given; the stand-in interceptor reads no log list. */
public interface DiskCache {
}
