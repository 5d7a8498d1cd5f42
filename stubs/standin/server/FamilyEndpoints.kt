/*
 * Registers one handler per family route on the StandInServer, and every handler reads and changes
 * the same family State on the caller's Store, with families keyed by id, sign records in one
 * shared list and messages added to the Store's chat notices. Rights are checked first:
 * managedFamily requires the caller to be the owner or a deputy of their own family, and sign()
 * lets only the sign's broadcaster or that family's owner and deputies through; otherwise they
 * throw StandInServer.Failure with a numeric code. A sign starts at status 0 and operateSign moves
 * it to 1, 2 or 3. renewalSign accepts only a sign at status 4 and moves it to 5, and operateSign
 * then settles it as 1, or as 4 again when the renewal is refused or recalled. operate and
 * operateSign set the auditState of the matching notices, and the list answers are cut into pages
 * by page(), using current and size.
 */
package standin.server

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Stand-in endpoints for families and their contracts (jobs 7 and 8): create, edit, look up and
 * list families, apply to join (the owner and deputies get a family message, ChatEndpoints'
 * msgType2 2), accept/refuse/remove/appoint/discharge members, quit and disband; the family's
 * contracts (list, search by name, save, detail, default, delete), the contract notice and the
 * templates; signing broadcasters (the family invites a user by account id to one of its members'
 * rooms, msgType2 7 to the invited user; the other side agrees, refuses or the sender recalls;
 * renewal asked in the renewal period, answered or recalled the same way; unbinding by the family's
 * owner or deputies; the signed broadcasters by room, matched by name or account id; a family's answer says whether
 * it has signed broadcasters, familyAnchor); a member applies to sign with the family's default contract (the owner
 * and deputies get a family message, msgType2 8, and answer it as an invite). All on the [Store]'s family state;
 * nothing is made up in advance.
 */
object FamilyEndpoints : StandInServer.Endpoints {

    const val OWNER = "OWNER"
    const val DEPUTY = "DEPUTYCHIEF"
    const val MEMBER = "NORMAL"
    /** The sign statuses of a signed broadcaster: agreed, in its renewal period, renewal asked. */
    private val SIGNED = setOf(1, 4, 5)

    class Family(val id: String, val accountId: Int, var ownerId: String) {
        var name = ""
        var declaration = ""
        var avatarUrl = ""
        var announcement: String? = null
        var announcementTime: Long? = null
        val createTime = System.nanoTime()
        /** userId to powerType, in joining order. */
        val members = LinkedHashMap<String, String>()
        /** Users waiting for an answer to their application. */
        val applicants = LinkedHashSet<String>()
        val contracts = ArrayList<Contract>()
    }

    class Contract(val contractId: Int) {
        var contractName = ""
        var templateId = 0
        var validDateList: List<Int> = emptyList()
        var templateUpDateTime = 0L
        var contractUpDateTime = System.currentTimeMillis()
        var isDefault = 0
        val createDate: String = SimpleDateFormat("yyyy-MM-dd").format(Date())
    }

    /**
     * A sign record: source 0 the family sent the open request (invite or renewal), 1 the broadcaster did; status 0 waiting,
     * 1 agreed, 2 refused, 3 recalled, 4 signed and in its renewal period (set on the Store), 5 renewal asked, 6 unbound.
     */
    class Sign(val recordId: Int, val familyId: String, val userId: String, var channelId: String, val contract: Contract, var source: Int) {
        var status = 0
        var renewalMonths: Int? = null
        var renewalDate: String? = null
        var validDate: Int? = null
        var startDate: String? = null
        var expireDate: String? = null
    }

    class Template(val templateId: Int, val templateName: String, val templateContent: String) {
        val templateUpDateTime = System.currentTimeMillis()
    }

    /** What the family endpoints hold, one per [Store]. */
    class State {
        val families = LinkedHashMap<String, Family>()
        /** Contract templates (rest/family/contract/contractTemplate); empty until added. */
        val templates = ArrayList<Template>()
        val signs = ArrayList<Sign>()
        /** The contract notice's texts for families and broadcasters. */
        var familyContractNotice = ""
        var anchorContractNotice = ""
        private var nextId = 1
        fun nextId() = nextId++

        fun familyOf(userId: String): Family? = families.values.firstOrNull { userId in it.members }

        /** Whether [userId] is a broadcaster signed to a family. */
        fun isSigned(userId: String) = signs.any { it.userId == userId && it.status in SIGNED }
    }

    override fun register(server: StandInServer) {
        server.on("rest/family/create", ::create)
        server.on("rest/family/edit", ::edit)
        server.on("rest/family/get") { call -> familyResponse(call, family(call)) }
        server.on("rest/family/lists", ::list)
        server.on("rest/family/apply_for", ::apply)
        server.on("rest/family/member/list", ::members)
        // the family's parties: its members' rooms open now (someone in them), busiest first
        server.on("rest/family/member/partys") { call ->
            call.requireUser()
            page(familyRooms(call, family(call)).filter { it.onlineNumber > 0 }.sortedByDescending { it.onlineNumber }.map {
                mapOf("channelId" to it.channelId, "channelName" to it.channelName, "avatarUrl" to it.avatarUrl, "labelName" to null,
                    "labelBackgroundImg2" to null, "labelBackgroundImgNew" to null, "onlineNumber" to it.onlineNumber, "lockedStatus" to it.lockedStatus)
            }, call)
        }
        server.on("rest/family/member/operate", ::operate)
        server.on("rest/family/member/exit", ::quit)
        server.on("rest/family/disband", ::disband)
        server.on("rest/family/contract/contractList", ::contracts)
        server.on("rest/family/contract/saveContract", ::saveContract)
        server.on("rest/family/contract/contractDetail") { call ->
            val contract = contract(call, managedFamily(call))
            val template = templateOf(call, contract)
            contractBean(contract) + mapOf("templateName" to template?.templateName.orEmpty(),
                "contractContent" to template?.templateContent.orEmpty(), "message" to null)
        }
        server.on("rest/family/contract/setDefaultContract") { call ->
            val family = managedFamily(call)
            val contract = contract(call, family)
            if (call.int("type") == 1) contract.isDefault = 0
            else family.contracts.forEach { it.isDefault = if (it === contract) 1 else 0 }
            null
        }
        server.on("rest/family/contract/deleteContract") { call ->
            val family = managedFamily(call)
            family.contracts.remove(contract(call, family))
            null
        }
        server.on("rest/family/contract/contractKnow") { call ->
            call.requireUser()
            mapOf("familyContent" to call.store.family.familyContractNotice, "anchorContent" to call.store.family.anchorContractNotice)
        }
        // The app reads this one's success as code 200 (Service.getFamilyChannelList).
        server.successCode["rest/family/contract/familyChannelList"] = 200
        server.on("rest/family/contract/familyChannelList") { call ->
            mapOf("records" to familyRooms(call, managedFamily(call)).map {
                mapOf("channelId" to it.channelId, "channelName" to it.channelName,
                    "ownerAccountId" to call.store.users[it.ownerId]?.accountId?.toString())
            })
        }
        server.on("rest/family/contract/inviteSign", ::inviteSign)
        // The app reads getApplySignInfo's success as code 200 (Service.getApplySignInfo).
        server.on200("rest/family/contract/getApplySignInfo") { call ->
            val me = call.requireUser()
            val family = call.store.family.familyOf(me.userId) ?: throw StandInServer.Failure(200002, "not in a family")
            val contract = family.contracts.firstOrNull { it.isDefault == 1 } ?: throw StandInServer.Failure(200012, "no default contract")
            linkedMapOf("contractContent" to templateOf(call, contract)?.templateContent.orEmpty(), "contractId" to contract.contractId,
                "contractName" to contract.contractName, "expireDate" to "", "familyAccountId" to family.accountId,
                "familyAvatarUrl" to family.avatarUrl, "familyId" to family.id, "familyName" to family.name,
                "contractUpDateTime" to contract.contractUpDateTime, "validDateList" to contract.validDateList)
        }
        server.on("rest/family/contract/applySign", ::applySign)
        server.on("rest/family/contract/signDetail", ::signDetail)
        server.on("rest/family/contract/operateSign", ::operateSign)
        server.on("rest/family/contract/signList", ::signList)
        server.on("rest/family/contract/renewalSign", ::renewalSign)
        server.on("rest/family/contract/unbindSign") { call ->
            val family = managedFamily(call)
            val sign = sign(call, "signId").first
            if (sign.familyId != family.id || sign.status !in SIGNED) throw StandInServer.Failure(200019, "not signed to this family")
            sign.status = 6
            null
        }
        server.on("rest/family/contract/contractTemplate") { call ->
            call.requireUser()
            mapOf("records" to call.store.family.templates.map {
                mapOf("templateId" to it.templateId, "templateName" to it.templateName,
                    "templateContent" to it.templateContent, "templateUpDateTime" to it.templateUpDateTime)
            })
        }
    }

    private fun family(call: StandInServer.Call): Family =
        call.store.family.families[call.require("familyId")] ?: throw StandInServer.Failure(200001, "no such family")

    /** The caller's family, where the caller is its owner or a deputy. */
    private fun managedFamily(call: StandInServer.Call): Family {
        val me = call.requireUser()
        val family = call.store.family.familyOf(me.userId) ?: throw StandInServer.Failure(200002, "not in a family")
        if (family.members[me.userId] == MEMBER) throw StandInServer.Failure(200003, "no permission")
        return family
    }

    private fun create(call: StandInServer.Call): Any? {
        val me = call.requireUser()
        val state = call.store.family
        val name = call.require("name").trim()
        if (state.familyOf(me.userId) != null) throw StandInServer.Failure(200004, "already in a family")
        if (state.families.values.any { it.name == name }) throw StandInServer.Failure(200005, "name taken")
        val id = state.nextId()
        val family = Family("f$id", 800000 + id, me.userId)
        family.name = name
        family.declaration = call.str("declaration") ?: ""
        family.avatarUrl = call.str("avatarUrl") ?: ""
        family.members[me.userId] = OWNER
        state.families.values.forEach { it.applicants.remove(me.userId) }
        state.families[family.id] = family
        return familyResponse(call, family)
    }

    private fun edit(call: StandInServer.Call): Any? {
        val family = managedFamily(call)
        if (family.id != call.require("familyId")) throw StandInServer.Failure(200003, "no permission")
        call.str("name")?.trim()?.takeIf { it.isNotEmpty() }?.let { name ->
            if (call.store.family.families.values.any { it !== family && it.name == name }) throw StandInServer.Failure(200005, "name taken")
            family.name = name
        }
        call.str("declaration")?.let { family.declaration = it }
        call.str("avatarUrl")?.takeIf { it.isNotEmpty() }?.let { family.avatarUrl = it }
        call.str("announcement")?.takeIf { it != family.announcement }?.let {
            family.announcement = it
            family.announcementTime = System.currentTimeMillis()
        }
        return familyResponse(call, family)
    }

    /** Families sorted by creation or member count, matched by id, account id or name. */
    private fun list(call: StandInServer.Call): Any? {
        call.requireUser()
        val search = call.str("searchStr")?.trim().orEmpty()
        val found = call.store.family.families.values.filter {
            search.isEmpty() || it.id == search || it.accountId.toString() == search || it.name.contains(search, ignoreCase = true)
        }
        val sorted = if (call.str("sortType") == "MEMBER_COUNT") found.sortedByDescending { it.members.size }
        else found.sortedByDescending { it.createTime }
        return page(sorted.map { familyBean(it, call.store) }, call)
    }

    private fun apply(call: StandInServer.Call): Any? {
        val me = call.requireUser()
        val state = call.store.family
        val family = family(call)
        if (state.familyOf(me.userId) != null) throw StandInServer.Failure(200004, "already in a family")
        if (!family.applicants.add(me.userId)) throw StandInServer.Failure(200006, "already applied")
        val admins = family.members.filter { it.value != MEMBER }.keys
        admins.forEach { notice(call, it, 2, me.userId, family) }
        return mapOf("adminList" to admins.mapNotNull { call.store.users[it] }.map { memberBean(it, family) })
    }

    private fun members(call: StandInServer.Call): Any? {
        call.requireUser()
        val family = family(call)
        val order = listOf(OWNER, DEPUTY, MEMBER)
        val list = family.members.entries.sortedBy { order.indexOf(it.value) }.mapNotNull { call.store.users[it.key] }
        return page(list.map { memberBean(it, family) }, call)
    }

    /** operation 1 accept, 2 refuse, 3 remove (targetUserIds), 4 appoint deputy, 5 discharge deputy. */
    private fun operate(call: StandInServer.Call): Any? {
        val me = call.requireUser()
        val family = family(call)
        val myRole = family.members[me.userId]
        if (myRole == null || myRole == MEMBER) throw StandInServer.Failure(200003, "no permission")
        val unRemoved = ArrayList<String>()
        when (call.int("operation")) {
            1, 2 -> {
                val target = call.require("targetUserId")
                if (!family.applicants.remove(target)) throw StandInServer.Failure(200007, "no such application")
                val accepted = call.int("operation") == 1
                if (accepted && call.store.family.familyOf(target) != null) throw StandInServer.Failure(200004, "already in a family")
                call.store.chat.notices.filter { it.msgType2 == 2 && it.familyId == family.id && it.targetUserId == target && it.auditState == 0 }
                    .forEach { it.auditState = if (accepted) 1 else 2 }
                if (accepted) {
                    family.members[target] = MEMBER
                    call.store.family.families.values.forEach { it.applicants.remove(target) }
                    notice(call, target, 3, me.userId, family)
                }
            }
            3 -> {
                val targets = call.args.get("targetUserIds")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }
                    ?: listOfNotNull(call.str("targetUserId"))
                for (target in targets) {
                    val role = family.members[target]
                    // The owner goes by nobody; a deputy only by the owner.
                    if (role == null || role == OWNER || (role == DEPUTY && myRole != OWNER)) unRemoved.add(target)
                    else {
                        family.members.remove(target)
                        notice(call, target, 5, me.userId, family)
                    }
                }
            }
            4, 5 -> {
                if (myRole != OWNER) throw StandInServer.Failure(200003, "no permission")
                val target = call.require("targetUserId")
                if (family.members[target] == null || target == me.userId) throw StandInServer.Failure(200008, "not a member")
                family.members[target] = if (call.int("operation") == 4) DEPUTY else MEMBER
            }
            else -> throw StandInServer.Failure(100, "unknown operation")
        }
        return mapOf("message" to "", "unRemoveList" to unRemoved)
    }

    private fun quit(call: StandInServer.Call): Any? {
        val me = call.requireUser()
        val family = family(call)
        when (family.members[me.userId]) {
            null -> throw StandInServer.Failure(200002, "not in this family")
            OWNER -> throw StandInServer.Failure(200009, "the owner cannot quit")
        }
        family.members.remove(me.userId)
        family.members.filter { it.value == OWNER }.keys.forEach { notice(call, it, 4, me.userId, family) }
        return null
    }

    private fun disband(call: StandInServer.Call): Any? {
        val me = call.requireUser()
        val family = family(call)
        if (family.members[me.userId] != OWNER) throw StandInServer.Failure(200003, "no permission")
        family.members.keys.filter { it != me.userId }.forEach { notice(call, it, 6, me.userId, family) }
        call.store.family.families.remove(family.id)
        return null
    }

    private fun contracts(call: StandInServer.Call): Any? {
        val name = call.str("contractName")?.trim().orEmpty()
        val list = managedFamily(call).contracts.filter { name.isEmpty() || it.contractName.contains(name, ignoreCase = true) }
        return mapOf("records" to list.map(::contractBean))
    }

    /** Makes a contract, or changes the one named by contractId. */
    private fun saveContract(call: StandInServer.Call): Any? {
        val family = managedFamily(call)
        val name = call.require("contractName").trim()
        val dates = call.args.get("validDateList")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asInt }.orEmpty()
        if (dates.isEmpty()) throw StandInServer.Failure(200010, "no valid period")
        val contract = if (call.str("contractId") != null) contract(call, family)
        else Contract(call.store.family.nextId()).also { family.contracts.add(it) }
        if (family.contracts.any { it !== contract && it.contractName == name }) throw StandInServer.Failure(200011, "name taken")
        contract.contractName = name
        contract.templateId = call.int("templateId") ?: 0
        contract.validDateList = dates
        contract.templateUpDateTime = call.long("templateUpDateTime") ?: 0L
        contract.contractUpDateTime = System.currentTimeMillis()
        return mapOf("contractId" to contract.contractId)
    }

    private fun contract(call: StandInServer.Call, family: Family): Contract {
        val id = call.int("contractId")
        return family.contracts.firstOrNull { it.contractId == id } ?: throw StandInServer.Failure(200012, "no such contract")
    }

    /** The rooms of the family's members. */
    private fun familyRooms(call: StandInServer.Call, family: Family) =
        call.store.home.rooms.filter { it.ownerId in family.members }

    private fun inviteSign(call: StandInServer.Call): Any? {
        val family = managedFamily(call)
        val accountId = call.require("accountId").trim()
        val user = call.store.users.values.firstOrNull { it.accountId.toString() == accountId }
            ?: throw StandInServer.Failure(100002, "no such user")
        val channelId = call.require("channelId")
        if (familyRooms(call, family).none { it.channelId == channelId }) throw StandInServer.Failure(200013, "not a room of the family")
        val contract = contract(call, family)
        if (call.long("contractUpDateTime") != contract.contractUpDateTime) throw StandInServer.Failure(200014, "the contract has changed")
        val signs = call.store.family.signs
        if (signs.any { it.userId == user.userId && (it.status == 0 || it.status in SIGNED) }) throw StandInServer.Failure(200015, "already signed or invited")
        val sign = Sign(call.store.family.nextId(), family.id, user.userId, channelId, contract, 0)
        signs.add(sign)
        val chat = call.store.chat
        chat.notices.add(ChatEndpoints.Notice(chat.id("n"), user.userId, 1, 7, contract.contractName, user.userId, sign.recordId.toString(), family.id, family.name))
        return mapOf("signRecordId" to sign.recordId.toString(), "source" to 0, "first" to 1)
    }

    /**
     * A member's application to sign with the family's default contract for validDate months of it (familyApplySign 2);
     * the owner and deputies get a family message (msgType2 8) that opens it.
     */
    private fun applySign(call: StandInServer.Call): Any? {
        val me = call.requireUser()
        val family = call.store.family.familyOf(me.userId) ?: throw StandInServer.Failure(200002, "not in a family")
        if (applySignStatus(call, family, me) != 2) throw StandInServer.Failure(200015, "already signed or applied")
        val contract = family.contracts.firstOrNull { it.isDefault == 1 && it.contractId == call.int("contractId") }
            ?: throw StandInServer.Failure(200012, "no such contract")
        if (call.long("contractUpDateTime") != contract.contractUpDateTime) throw StandInServer.Failure(200014, "the contract has changed")
        val months = call.int("validDate") ?: throw StandInServer.Failure(100, "missing validDate")
        if (months !in contract.validDateList) throw StandInServer.Failure(200010, "no such valid period")
        val sign = Sign(call.store.family.nextId(), family.id, me.userId, "", contract, 1)
        sign.validDate = months
        call.store.family.signs.add(sign)
        val chat = call.store.chat
        family.members.filter { it.value != MEMBER }.keys.forEach {
            chat.notices.add(ChatEndpoints.Notice(chat.id("n"), it, 1, 8, contract.contractName, me.userId, sign.recordId.toString(), family.id, family.name))
        }
        return mapOf("signRecordId" to sign.recordId.toString(), "source" to 1, "first" to 1)
    }

    /**
     * familyApplySign of a member's family answer: 1 identity not verified, 4 under 16, 3 signed with (or waiting on a
     * sign request with) this family, 5 the identity signed with a family already, 2 may apply; 0 for the owner and
     * those outside.
     */
    private fun applySignStatus(call: StandInServer.Call, f: Family, me: Store.User): Int {
        val role = f.members[me.userId]
        if (role == null || role == OWNER) return 0
        val settings = call.store.settings.users[me.userId]
        if (settings?.hasCertification != 1) return 1
        if ((SettingsEndpoints.userSetting(settings)["certificationAge"] as Int?)?.let { it < 16 } == true) return 4
        val signs = call.store.family.signs
        if (openSign(call, f, me.userId) != null) return 3
        val identity = settings.identityNumber
        if (signs.any { it.status in SIGNED && (it.userId == me.userId || (identity != null && call.store.settings.users[it.userId]?.identityNumber == identity)) }) return 5
        return 2
    }

    /** The sign record, seen by its broadcaster or by the family's owner and deputies. */
    private fun sign(call: StandInServer.Call, key: String = "signRecordId"): Pair<Sign, Store.User> {
        val me = call.requireUser()
        val sign = call.store.family.signs.firstOrNull { it.recordId.toString() == call.require(key) }
            ?: throw StandInServer.Failure(200016, "no such sign record")
        val role = call.store.family.families[sign.familyId]?.members?.get(me.userId)
        if (me.userId != sign.userId && (role == null || role == MEMBER)) throw StandInServer.Failure(200003, "no permission")
        return sign to me
    }

    private fun signDetail(call: StandInServer.Call): Any? {
        val (sign, me) = sign(call)
        val family = call.store.family.families[sign.familyId]
        val user = call.store.users[sign.userId]
        return linkedMapOf(
            "signId" to sign.recordId.toString(), "contractContent" to templateOf(call, sign.contract)?.templateContent.orEmpty(),
            "contractName" to sign.contract.contractName, "expireDate" to sign.expireDate,
            "familyAccountId" to (family?.accountId ?: 0), "familyAvatarUrl" to family?.avatarUrl.orEmpty(),
            "familyId" to sign.familyId, "familyName" to family?.name.orEmpty(), "startDate" to sign.startDate,
            "status" to sign.status, "cardNumber" to null, "realName" to null, "accountId" to user?.accountId?.toString(),
            "avatarUrl" to user?.avatarUrl, "nickname" to user?.nickname, "userId" to sign.userId, "renewalDate" to sign.renewalDate,
            "validDateList" to sign.contract.validDateList, "type" to 0, "powerType" to family?.members?.get(me.userId),
            // 1 where the caller's side sent the open request: the sender's side waits and may recall it
            "source" to if ((sign.source == 1) == (me.userId == sign.userId)) 1 else 0
        )
    }

    /**
     * operation 1 agree (the side that did not send, with a validDate of the contract; a renewal for its months from
     * the expiry), 2 refuse, 3 recall (the sender); a refused or recalled renewal leaves the sign in its renewal period.
     */
    private fun operateSign(call: StandInServer.Call): Any? {
        val (sign, me) = sign(call)
        val renewal = sign.status == 5
        if (sign.status != 0 && !renewal) throw StandInServer.Failure(200017, "the request was already answered")
        val sentByMe = (sign.source == 1) == (me.userId == sign.userId)
        when (call.int("operation")) {
            1 -> {
                if (sentByMe) throw StandInServer.Failure(200003, "no permission")
                val months = if (renewal) sign.renewalMonths!! else call.int("validDate") ?: sign.validDate ?: throw StandInServer.Failure(100, "missing validDate")
                // on a member's application the family picks the room (one of its members' rooms) it signs to
                val family = call.store.family.families[sign.familyId]
                call.str("channelId")?.takeIf { id -> family != null && familyRooms(call, family).any { it.channelId == id } }?.let { sign.channelId = it }
                if (!renewal && months !in sign.contract.validDateList) throw StandInServer.Failure(200010, "no such valid period")
                val format = SimpleDateFormat("yyyy-MM-dd")
                val calendar = java.util.Calendar.getInstance()
                if (renewal) calendar.time = format.parse(sign.expireDate!!) else sign.startDate = format.format(calendar.time)
                calendar.add(java.util.Calendar.MONTH, months)
                sign.expireDate = format.format(calendar.time)
                sign.validDate = months
                sign.status = 1
            }
            2, 3 -> {
                if (sentByMe != (call.int("operation") == 3)) throw StandInServer.Failure(200003, "no permission")
                sign.status = if (renewal) 4 else call.int("operation")!!
            }
            else -> throw StandInServer.Failure(100, "unknown operation")
        }
        if (renewal) sign.renewalDate = null
        call.store.chat.notices.filter { (it.msgType2 == 7 || it.msgType2 == 8) && it.msgTargetId == sign.recordId.toString() }
            .forEach { it.auditState = sign.status }
        return mapOf("recordSignId" to sign.recordId.toString())
    }

    /**
     * Asks to renew a sign in its renewal period for validDate months (1 to 36), from the broadcaster or the family;
     * asking again while one waits gives the waiting one (first 0).
     */
    private fun renewalSign(call: StandInServer.Call): Any? {
        val (sign, me) = sign(call, "signId")
        val months = call.int("validDate") ?: throw StandInServer.Failure(100, "missing validDate")
        if (sign.status == 5) return mapOf("signRecordId" to sign.recordId.toString(), "source" to sign.source, "first" to 0)
        if (sign.status != 4) throw StandInServer.Failure(200018, "not in its renewal period")
        if (months !in 1..36) throw StandInServer.Failure(200010, "no such valid period")
        val format = SimpleDateFormat("yyyy-MM-dd")
        val calendar = java.util.Calendar.getInstance()
        calendar.time = format.parse(sign.expireDate!!)
        calendar.add(java.util.Calendar.MONTH, months)
        sign.source = if (me.userId == sign.userId) 1 else 0
        sign.renewalMonths = months
        sign.renewalDate = format.format(calendar.time)
        sign.status = 5
        return mapOf("signRecordId" to sign.recordId.toString(), "source" to sign.source, "first" to 1)
    }

    /** The family's signed broadcasters (also in or asked for renewal), by room, matched by nickname or account id. */
    private fun signList(call: StandInServer.Call): Any? {
        val family = managedFamily(call)
        val keyword = call.str("keyword")?.trim().orEmpty()
        val signed = call.store.family.signs.filter { it.familyId == family.id && it.status in SIGNED }.filter {
            val user = call.store.users[it.userId]
            keyword.isEmpty() || user?.accountId?.toString() == keyword || user?.nickname?.contains(keyword, ignoreCase = true) == true
        }
        val records = familyRooms(call, family).mapNotNull { room ->
            val anchors = signed.filter { it.channelId == room.channelId }.mapNotNull { sign ->
                val user = call.store.users[sign.userId] ?: return@mapNotNull null
                mapOf("signId" to sign.recordId, "signRecordId" to sign.recordId, "accountId" to user.accountId,
                    "avatarUrl" to user.avatarUrl, "expireDate" to sign.expireDate.orEmpty(), "nickname" to user.nickname,
                    "renewal" to if (sign.status == 4) 1 else 0, "userId" to user.userId)
            }
            if (anchors.isEmpty()) null
            else mapOf("channelId" to room.channelId, "ownerAccountId" to call.store.users[room.ownerId]?.accountId?.toString(),
                "channelName" to room.channelName, "anchorList" to anchors)
        }
        return page(records, call)
    }

    private fun templateOf(call: StandInServer.Call, contract: Contract) =
        call.store.family.templates.firstOrNull { it.templateId == contract.templateId }

    private fun contractBean(c: Contract): Map<String, Any?> = linkedMapOf(
        "contractId" to c.contractId, "contractName" to c.contractName, "createDate" to c.createDate,
        "isDefault" to c.isDefault, "validDateList" to c.validDateList, "templateId" to c.templateId,
        "templateName" to "", "templateUpDateTime" to c.templateUpDateTime, "contractUpDateTime" to c.contractUpDateTime
    )

    /** A family message to [userId] (ChatEndpoints' notices; msgType2 2 application, 3 accepted, 4 quit, 5 removed, 6 disbanded). */
    private fun notice(call: StandInServer.Call, userId: String, type: Int, fromUserId: String, family: Family) {
        val chat = call.store.chat
        chat.notices.add(ChatEndpoints.Notice(chat.id("n"), userId, 1, type, "", fromUserId, family.id, family.id, family.name))
    }

    private fun familyBean(f: Family, store: Store): Map<String, Any?> = linkedMapOf(
        "id" to f.id, "accountId" to f.accountId, "name" to f.name, "declaration" to f.declaration,
        "avatarUrl" to f.avatarUrl, "memberCount" to f.members.size, "ownerId" to f.ownerId,
        "ownerAccountId" to (store.users[f.ownerId]?.accountId?.toInt() ?: 0), "channelCount" to 0
    )

    private fun memberBean(user: Store.User, family: Family): Map<String, Any?> = linkedMapOf(
        "userId" to user.userId, "accountId" to user.accountId, "gender" to user.gender, "avatarUrl" to user.avatarUrl,
        "nickname" to user.nickname, "powerType" to family.members[user.userId], "medals" to emptyList<String>()
    )

    /** [userId]'s newest sign with the family [f] that waits for an answer or is signed, if any. */
    private fun openSign(call: StandInServer.Call, f: Family, userId: String) =
        call.store.family.signs.lastOrNull { it.familyId == f.id && it.userId == userId && (it.status == 0 || it.status in SIGNED) }

    /** The CreateFamilyResponse shape: the family as the caller sees it. */
    private fun familyResponse(call: StandInServer.Call, f: Family): Map<String, Any?> {
        val me = call.requireUser()
        val rank = call.store.family.families.values.sortedByDescending { it.members.size }.indexOf(f) + 1
        val open = openSign(call, f, me.userId)
        return linkedMapOf(
            "familyInfo" to mapOf("familyId" to f.id, "announcement" to f.announcement, "announcementTime" to f.announcementTime),
            "family" to familyBean(f, call.store),
            "powerType" to f.members[me.userId],
            "familyRank" to rank,
            "applyState" to if (me.userId in f.applicants) 0 else null,
            "signedFamily" to 0,
            "familyApplySign" to applySignStatus(call, f, me),
            "familySignRecordId" to open?.recordId,
            "familySign" to if (f.members[me.userId] == OWNER) 1 else 0,
            "familyAnchor" to if (call.store.family.signs.any { it.familyId == f.id && it.status in SIGNED }) 1 else 0,
            "familyLookSign" to if (open?.status in SIGNED) 1 else 0
        )
    }

    private fun page(records: List<Any?>, call: StandInServer.Call): Map<String, Any?> {
        val current = (call.int("current") ?: 1).coerceAtLeast(1)
        val size = (call.int("size") ?: 20).coerceAtLeast(1)
        return linkedMapOf(
            "current" to current, "total" to records.size, "pages" to (records.size + size - 1) / size, "size" to size,
            "records" to records.drop((current - 1) * size).take(size)
        )
    }
}
