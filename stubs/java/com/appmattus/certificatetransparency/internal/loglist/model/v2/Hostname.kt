// Stand-in for the certificate-transparency library (com.appmattus.certificatetransparency, not
// served): the log list's host name value, as serializers/HostnameSerializer builds it.
package com.appmattus.certificatetransparency.internal.loglist.model.v2

data class Hostname(val value: String)
