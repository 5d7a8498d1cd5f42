/*
 * Turns server message records into Message objects for four lists. Each loader makes one
 * Models.service.loadMessages call and hands the mapped list to its onSuccess. Every record's type
 * code is read twice: once to pick a MessageType and once to pick a MessageAffiliateType, so both
 * choices come from the same string but through separate tables. The loaders share no state and
 * can be called in any order. Only loadOrderMessages recognises the two order codes.
 */
package com.garlerix.model

import com.garlerix.model.MessageModel.Message
import com.garlerix.model.MessageModel.MessageAffiliateType
import com.garlerix.model.MessageModel.MessageType

/**
 * MessageModel's four message-list loaders (new, family, order, system) as another version of the
 * program wrote them: they map each record's type code to a MessageType themselves, read a `data`
 * list that LoadMessagesResponse does not have and record fields (type, content, nickName,
 * examineStage, messageReceiver, typeStr, dateTime, msgTopic) that SystemMessageBean does not have,
 * and fail with that version's AppError. MessageModel hands the response to the first commit's
 * response handlers instead; this file stays out of the build.
 */
internal object MessageModelOtherVersion {

    /**
     * Fetches one fixed page: category 0, page index 0 and page size 5 are hard-coded, so callers
     * cannot page through this list.
     */
    fun loadNewMessage(onSuccess: (List<Message>) -> Unit, onFailure: (AppError) -> Unit) {
        // onFailure is handed to the service unchanged, so errors reach the caller without any
        // mapping here.
        Models.service.loadMessages(0, 0, 5, { result ->
            val messages = result.data.map {
                // Codes in the SYSTEM group have no MessageType branch, so a record with type
                // "fwjl" becomes MessageType.Unknown with MessageAffiliateType.SYSTEM. A code
                // found in neither table gets Unknown and UNKNOWN. The fifth constructor argument
                // is always false.
                Message(when (it.type) {
                    "jzgb" -> MessageType.FamilyBroadcast
                    "sqjz" -> MessageType.MemberApplication
                    "tyjz" -> MessageType.MemberAccepted
                    "yjjz" -> MessageType.MemberQuit
                    "tcjz" -> MessageType.MemberRemoved
                    "jsjzz" -> MessageType.FamilyDisbanded
                    "jzljss" -> MessageType.FamilyAdminInviteSign
                    "jzbbss" -> MessageType.FamilyBroadCasterApplySign
                    "jzljxq" -> MessageType.FamilyAdminInviteRenewal
                    "jzbbxq" -> MessageType.FamilyBroadCasterApplyRenewal
                    "dsj" -> MessageType.FamilyAdminRescindContract
                    else -> MessageType.Unknown
                }, when (it.type) {
                    "jzgb", "sqjz", "tyjz", "yjjz", "tcjz", "jsjzz", "jzljss", "jzbbss", "jzljxq", "jzbbxq", "dsj" -> MessageAffiliateType.FAMILY
                    "fwjl", "fwbz", "fwcr", "zbfs", "dpjl", "dppb" -> MessageAffiliateType.SYSTEM
                    else -> MessageAffiliateType.UNKNOWN
                },it.id,
                    it.content, false, it.userId, it.nickName, it.avatarUrl, it.examineStage, it.msgTargetId, it.messageReceiver, it.typeStr,
                    it.dateTime, it.msgTopic, it.targetUserId)
            }

            // Called once with the whole list, in the order of result.data. An empty data list
            // still triggers the call, with an empty list.
            onSuccess(messages)
        }, onFailure)
    }

    /**
     * Same mapping as loadNewMessage, but for category 1, with the caller's page index and size
     * passed through untouched.
     */
    fun loadFamilyMessages(pageIndex: Int, pageSize: Int, onSuccess: (List<Message>) -> Unit, onFailure: (AppError) -> Unit) {
        Models.service.loadMessages(1, pageIndex, pageSize, { result ->
            val messages = result.data.map {
                // These tables match loadNewMessage's exactly. A code added or changed here must
                // be changed in all four loaders, or the same record will be typed differently
                // depending on which list loaded it.
                Message(when (it.type) {
                    "jzgb" -> MessageType.FamilyBroadcast
                    "sqjz" -> MessageType.MemberApplication
                    "tyjz" -> MessageType.MemberAccepted
                    "yjjz" -> MessageType.MemberQuit
                    "tcjz" -> MessageType.MemberRemoved
                    "jsjzz" -> MessageType.FamilyDisbanded
                    "jzljss" -> MessageType.FamilyAdminInviteSign
                    "jzbbss" -> MessageType.FamilyBroadCasterApplySign
                    "jzljxq" -> MessageType.FamilyAdminInviteRenewal
                    "jzbbxq" -> MessageType.FamilyBroadCasterApplyRenewal
                    "dsj" -> MessageType.FamilyAdminRescindContract
                    else -> MessageType.Unknown
                }, when (it.type) {
                    "jzgb", "sqjz", "tyjz", "yjjz", "tcjz", "jsjzz", "jzljss", "jzbbss", "jzljxq", "jzbbxq", "dsj" -> MessageAffiliateType.FAMILY
                    "fwjl", "fwbz", "fwcr", "zbfs", "dpjl", "dppb" -> MessageAffiliateType.SYSTEM
                    else -> MessageAffiliateType.UNKNOWN
                },it.id,
                    it.content, false, it.userId, it.nickName, it.avatarUrl, it.examineStage, it.msgTargetId, it.messageReceiver, it.typeStr,
                    it.dateTime, it.msgTopic, it.targetUserId)
            }

            onSuccess(messages)
        }, onFailure)
    }

    /**
     * Category 3, paged by the caller's pageIndex and pageSize.
     */
    fun loadOrderMessages(lastItem: Message?, pageIndex: Int, pageSize: Int, onSuccess: (List<Message>) -> Unit, onFailure: (AppError) -> Unit) {
        Models.service.loadMessages(3, pageIndex, pageSize, { result ->
            val messages = result.data.map {
                // Only this loader has the "jdfwkh" and "jdfwsj" branches, which yield the two
                // PlayWith order types and PLAYWITH_ORDER. The other three loaders file the same
                // codes under Unknown and UNKNOWN.
                Message(when (it.type) {
                    "jzgb" -> MessageType.FamilyBroadcast
                    "sqjz" -> MessageType.MemberApplication
                    "tyjz" -> MessageType.MemberAccepted
                    "yjjz" -> MessageType.MemberQuit
                    "tcjz" -> MessageType.MemberRemoved
                    "jsjzz" -> MessageType.FamilyDisbanded
                    "jzljss" -> MessageType.FamilyAdminInviteSign
                    "jzbbss" -> MessageType.FamilyBroadCasterApplySign
                    "jzljxq" -> MessageType.FamilyAdminInviteRenewal
                    "jzbbxq" -> MessageType.FamilyBroadCasterApplyRenewal
                    "dsj" -> MessageType.FamilyAdminRescindContract
                    "jdfwkh" -> MessageType.PlayWithOrderClientType
                    "jdfwsj" -> MessageType.PlayWithOrderServerType
                    else -> MessageType.Unknown
                }, when (it.type) {
                    "jzgb", "sqjz", "tyjz", "yjjz", "tcjz", "jsjzz", "jzljss", "jzbbss", "jzljxq", "jzbbxq", "dsj" -> MessageAffiliateType.FAMILY
                    "jdfwkh", "jdfwsj" -> MessageAffiliateType.PLAYWITH_ORDER
                    "fwjl", "fwbz", "fwcr", "zbfs", "dpjl", "dppb" -> MessageAffiliateType.SYSTEM
                    else -> MessageAffiliateType.UNKNOWN
                }, it.id,
                    it.content, false, it.userId, it.nickName, it.avatarUrl, it.examineStage, it.msgTargetId, it.messageReceiver, it.typeStr,
                    it.dateTime, it.msgTopic, it.targetUserId)
            }

            // The list may mix family, order, system and unknown affiliate types, since each
            // record is classified on its own code rather than by the category requested.
            onSuccess(messages)
        }, onFailure)
    }

    /**
     * Category 2. Its tables match the new and family loaders, so records here whose codes fall in
     * the SYSTEM group still carry MessageType.Unknown and can only be told apart by their
     * affiliate type.
     */
    fun loadSystemMessages(lastItem: Message?, pageIndex: Int, pageSize: Int, onSuccess: (List<Message>) -> Unit, onFailure: (AppError) -> Unit) {
        Models.service.loadMessages(2, pageIndex, pageSize, { result ->
            val messages = result.data.map {
                Message(when (it.type) {
                    "jzgb" -> MessageType.FamilyBroadcast
                    "sqjz" -> MessageType.MemberApplication
                    "tyjz" -> MessageType.MemberAccepted
                    "yjjz" -> MessageType.MemberQuit
                    "tcjz" -> MessageType.MemberRemoved
                    "jsjzz" -> MessageType.FamilyDisbanded
                    "jzljss" -> MessageType.FamilyAdminInviteSign
                    "jzbbss" -> MessageType.FamilyBroadCasterApplySign
                    "jzljxq" -> MessageType.FamilyAdminInviteRenewal
                    "jzbbxq" -> MessageType.FamilyBroadCasterApplyRenewal
                    "dsj" -> MessageType.FamilyAdminRescindContract
                    else -> MessageType.Unknown
                }, when (it.type) {
                    "jzgb", "sqjz", "tyjz", "yjjz", "tcjz", "jsjzz", "jzljss", "jzbbss", "jzljxq", "jzbbxq", "dsj" -> MessageAffiliateType.FAMILY
                    "fwjl", "fwbz", "fwcr", "zbfs", "dpjl", "dppb" -> MessageAffiliateType.SYSTEM
                    else -> MessageAffiliateType.UNKNOWN
                },it.id,
                    it.content, false, it.userId, it.nickName, it.avatarUrl, it.examineStage, it.msgTargetId, it.messageReceiver, it.typeStr,
                    it.dateTime, it.msgTopic, it.targetUserId)
            }

            // As in the other loaders, onSuccess runs only after every record has been mapped, so
            // the caller never receives a partial list.
            onSuccess(messages)
        }, onFailure)
    }
}
