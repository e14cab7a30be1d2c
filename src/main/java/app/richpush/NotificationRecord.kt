/*
 * Holds a notification's id, campaign, expiry and payload, and compares by identity.
 */
package app.richpush

class NotificationRecord(
     val id: Long,
     val campaignId: String,
     val expiry: Long,
     val payload: String,
)
