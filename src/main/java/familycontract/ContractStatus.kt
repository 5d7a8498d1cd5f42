package familycontract

/** What the request operation screen shows a broadcaster: a sign or renewal to send, to answer or to recall, or the plain state. */
enum class ContractStatus {
    BroadCaster_common,
    BroadCaster_Sign,
    BroadCaster_Renewal,
    BroadCaster_Sign_Respond,
    BroadCaster_Renewal_Respond,
    BroadCaster_Sign_Recall,
    BroadCaster_Renewal_Recall,
}
