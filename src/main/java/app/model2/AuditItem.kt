/*
 * Holds one audited action with its value, event id and timestamp.
 */
package app.model2

import java.util.Date

data class AuditItem(
    val auditItemId: Long? = null,
    val action: EventType,
    val actionValue: String,
    val eventId: String,
    val time: Date
)
