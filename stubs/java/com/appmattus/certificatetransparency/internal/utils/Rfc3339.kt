// Stand-in for the certificate-transparency library (com.appmattus.certificatetransparency, not
// served): the RFC 3339 timestamp parsing that serializers/Rfc3339Serializer uses.
package com.appmattus.certificatetransparency.internal.utils

import java.time.OffsetDateTime

/** Milliseconds since the epoch of an RFC 3339 date-time such as 2019-04-01T12:30:00Z. */
fun String.toRfc3339Long(): Long = OffsetDateTime.parse(uppercase()).toInstant().toEpochMilli()
