/*
 * Data-class value pairing accountId with signRecordId; equality compares both fields.
 */
package app.event

data class SignRecordIdChangeEvent(
    val accountId: String,
    val signRecordId: String // 点签记录id
)
