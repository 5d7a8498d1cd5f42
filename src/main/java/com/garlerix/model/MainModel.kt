/*
 * Holds the online config, the one piece of state here besides eventListener. The other methods
 * forward to Models.service and turn bean results into this class's data types before the
 * callbacks see them. Pages drives paged lists on top of any such loader, tracking the next index
 * and whether more remain. Most loaders turn a null service result into an empty list or an empty
 * string. loadChannels and matchChannel are exceptions: a null page reaches neither callback, and
 * a null match reaches onSuccess as null.
 */
package com.garlerix.model

/**
 * The home data: the online config, hall channel lists, banners, rankings, search and matching.
 */
class MainModel {

    /**
     * Connection sends app-exception pushes here; while it is null they are dropped.
     */
    var eventListener: MainEventListener? = null

    /** Set by loadOnlineConfig; null until the first load succeeds. */
    var onlineConfig: OnlineConfig? = null
        /**
         * Connection reads socketServerUri from it, so no socket opens before this is set.
         */
        private set

    enum class ListType { Banner, RoomList, Entertainment }
    /**
     * Passed to the service by ordinal, so the order matters: Wealthy is 0, Broadcaster is 1.
     */
    enum class RankingsId { Wealthy, Broadcaster }
    /**
     * Also sent by ordinal: Day 0, Week 1, Month 2.
     */
    enum class Period { Day, Week, Month }

    /**
     * For example, page 2 of 3 has more, and page 3 of 3 does not.
     */
    data class Page<T>(val currentPage: Int, val totalPageCount: Int, val pageSize: Int, val totalItemCount: Int, val items: List<T>) {
        /** Whether a later page is left to load. */
        val hasMore: Boolean get() = currentPage < totalPageCount
    }

    /**
     * Loads pages one after another through loader (given the last item so far, the page index from
     * 1, the page size and the two callbacks) and hands each loaded page to onPage.
     */
    class Pages<T>(
        val pageSize: Int,
        private val loader: (T?, Int, Int, (Page<T>) -> Unit, (String) -> Unit) -> Unit,
        private val onPage: (Int, List<T>) -> Unit,
        private val onFailure: (String) -> Unit
    ) {
        /**
         * Holds every loaded page in load order. reloadAll empties it in place.
         */
        val items: MutableList<T> = ArrayList()
        var hasMore = true
            private set
        /**
         * The next request asks for loadedPages + 1, so a fresh or reloaded Pages asks for page 1.
         */
        private var loadedPages = 0
        /**
         * Stops a second loadMore from asking for the same index while one is still in flight.
         */
        private var loading = false
        /**
         * Each callback captures the generation it started in and ignores its result if reloadAll
         * ran since. For example, a page from generation 1 arriving after a reload to 2 neither
         * adds items nor clears the new load's loading flag.
         */
        private var generation = 0

        /**
         * The property items already compiles to a getItems() getter. The JVM name itemList avoids
         * a clash of two identical signatures.
         */
        @JvmName("itemList")
        fun getItems(): MutableList<T> = items

        fun reloadAll() {
            generation++
            items.clear()
            loadedPages = 0
            hasMore = true
            // Clearing the flag lets the reload start even while an older load is pending; the
            // generation check drops that older result.
            loading = false
            loadMore()
        }

        fun loadMore() {
            if (loading || !hasMore) return
            loading = true
            val index = loadedPages + 1
            val gen = generation
            // The loader gets the last item so far (null for the first page), so it can page by
            // cursor as well as by index.
            loader(items.lastOrNull(), index, pageSize, done@{ page ->
                if (gen != generation) return@done
                loading = false
                loadedPages = index
                items.addAll(page.items)
                // An empty page ends paging even if the server reports more pages. For example,
                // page 2 of 5 with no items sets hasMore to false.
                hasMore = page.currentPage < page.totalPageCount && page.items.isNotEmpty()
                onPage(index, page.items)
            }, failed@{ msg ->
                if (gen != generation) return@failed
                // loadedPages stays as it was, so the next loadMore asks for the same index again.
                loading = false
                onFailure(msg)
            })
        }
    }

    data class Banner(val title: String, val imageUrl: String, val linkType: LinkType, val linkValue: String) {
        enum class LinkType { ChannelId, WebUrl, RankingsPage, Unknown }
    }

    /**
     * isSelected sits in the body, so equals, hashCode and copy ignore it.
     */
    data class ChannelCover(val id: String, val name: String, val url: String) {
        /** Whether this is the room's current cover; the cover list marks it. */
        var isSelected: Boolean = false
    }

    data class UsersInseat(
        val channelId: String?, val userId: String?, val accountId: String?, val nickname: String?,
        val avatarUrl: String?, val status: Int?, val seat: Int?, val gender: Int?
    )

    data class ChannelInfoInSearch(
        val avatarUrl: String, val channelId: String, val channelName: String, val type: ChannelModel.Type,
        val isLocked: Boolean, val onlineNumber: Int, val displayNumber: Int, val status: Int?,
        val ownerAccountId: Long, val falseOnlineNumber: Int, val ownerNickname: String, val ownerAvatarUrl: String,
        val ownerId: String, val gameName: String, val labelBackgroundImg2: String?, val labelBackgroundImgNew: String?,
        val labelName: String?, val labels: List<String>, val colourType: Int, val isChannelPkOn: Boolean,
        val videoName: String?, val usersInSeat: List<UsersInseat>, val roomFrame: String?, val roomFrameEffect: String?
    )

    data class UserInfoInSearch(
        val userId: String, val accountId: Long, val avatarUrl: String, val birthday: String, val gender: UserModel.Gender,
        val nickname: String, val signature: String, val targetId: String?, val targetName: String?
    )

    data class UserInRankings(
        val userId: String, val nickname: String, val gender: UserModel.Gender, val avatarUrl: String?,
        val giftValue: Int, val differGiftValue: Int?, val index: Int?, val medals: List<UserModel.MetalInfo>,
        val vip: Int?, val level: Int?, val birthday: String?,
        val loverAccountId: String? = null, val loverAvatarUrl: String? = null, val loverName: String? = null,
        val loverUserId: String? = null, val reportDateTime: String? = null
    )

    data class UserRankings(val items: List<UserInRankings>, val myItem: UserInRankings?, val top1Item: UserInRankings?)

    data class ChannelInRanking(
        val channelId: String?, val name: String?, val avatarUrl: String?, val gloryValue: Int, val rank: Int,
        val vip: Int?, val level: Int
    )

    data class MatchChannelResult(
        val channelType: ChannelModel.Type?, val channelName: String?, val daquId: Int?, val duanId: Int?,
        val gameId: Int?, val gameModelId: Int?, val yuleId: Int?, val miniGameId: Int?, val channelId: String?,
        val state: MatchResultState, val message: String?, val icon: String?, val nickname: String?
    ) {
        enum class MatchResultState { SUCEESS, DISALLOWED_CREATE_WITH_FAILURE, FAILURE }
    }

    /**
     * The online config as the screens read it, made from [OnlineConfigBean].
     */
    data class OnlineConfig(
        val homePageMenus: List<Item>,
        val allPossibleGames: List<Game>,
        val allPossibleChats: List<Item>,
        val allPossibleMiniGame: List<Item>,
        val enabledMiniGames: List<Int>,
        val channelCovers: List<ChannelCover>,
        val emojiBaseUrl: String,
        val emojis: List<Emoji>,
        val seatEmojis: List<SeatEmojiGroup>?,
        val huaweiObs: OnlineConfigBean.HuaweiObs?,
        val huaweiVod: OnlineConfigBean.HuaweiObs?,
        val appTheme: AppTheme?,
        val showRankingRules: Boolean,
        val ownerLeaveSeat: Boolean,
        val requireIdentityVerification: Boolean,
        val requireAdolescentVerification: Boolean,
        val payModelNative: Boolean,
        val socketServerUri: String?,
        val paymentHost: String?,
        val imgSuffix: String?,
        val imgSuffixS: String?,
        val imgSuffixM: String?,
        val channelRefreshPeriod: Int?,
        val roomJumpURL: String?,
        val fbDisabledWithoutMcc: Boolean,
        val agoraAppId: String?,
        val useAgoraAppId: Int?,
        val levelTitles: List<TitleInfoBean>,
        val medalTitles: List<MedalTitleBean>
    ) {
        /**
         * A menu item. openChannelOnly marks a room mode offered only to users who have opened a
         * room (RoomModeSelectFragment); the config's menu labels carry no such flag, so it is false.
         */
        data class Item(val id: Int, val name: String, val iconUrl: String?, val type: Int, val level: Int?, val columnType: Int = 0, val openChannelOnly: Boolean = false)
        /**
         * A game menu item. The config's game labels carry no server, rank, mode or card-style
         * choices, so those lists are empty unless a caller fills them; the mode-setting page and
         * the game card then leave their sections out.
         */
        data class Game(
            val id: Int, val name: String, val iconUrl: String, val gameCardType: Int?, val level: Int?,
            val allPossibleServers: List<Item> = emptyList(),
            val allPossibleRanks: List<Item> = emptyList(),
            val allPossibleModes: List<Item> = emptyList(),
            val allPossibleStyles: List<Item> = emptyList()
        ) {
            /** A game goes on a game card only when the config gives it a game card type. */
            val availableInGameCard: Boolean get() = gameCardType != null
        }
        data class Emoji(val name: String, val dynamicUrl: String?, val staticUrl: String?)
        data class SeatEmojiGroup(val name: String?, val iconUrl: String?, val emojis: List<SeatEmoji>)
        data class SeatEmoji(
            val name: String?, val iconUrl: String?, val id: String?, val videoUrl: String?, val playCount: Int,
            val subEmojis: List<SeatEmoji>?
        ) {
            /** The config's emoji code (GIF_Dice, GIF_1Number ...). */
            val emojiCode: String? get() = id

            /** The effect played on the seat. */
            val effectImg: String? get() = videoUrl

            /** A Lottie (JSON) effect. */
            val isLottie: Boolean get() = videoUrl?.endsWith(".json", true) == true

            /** An animated GIF effect. */
            val isGif: Boolean get() = videoUrl?.endsWith(".gif", true) == true
        }
    }

    /**
     * The old config stays in place when a load fails; only a successful load replaces it and
     * reports (true, "").
     */
    fun loadOnlineConfig(onResult: (Boolean, String) -> Unit) {
        Models.service.loadOnlineConfig({ bean ->
            onlineConfig = bean.localized()
            onResult(true, "")
        }, OnlineConfigCallback(onResult))
    }

    fun loadMenu(onSuccess: (MenuBean) -> Unit, onFailure: (String) -> Unit) {
        Models.service.loadMenu(onSuccess, onFailure)
    }

    /**
     * Null until the first successful loadOnlineConfig.
     */
    fun getAvailableCovers(): List<ChannelCover>? = onlineConfig?.channelCovers

    fun loadBanners(pageIndex: Int, pageSize: Int, responseHandler: (Page<Banner>) -> Unit, onFailure: (String) -> Unit) {
        // Each bean page is mapped item by item through LoadBannersItemMapper before
        // responseHandler sees it.
        Models.service.loadBanners(pageIndex, pageSize, { responseHandler(it.localized(LoadBannersItemMapper)) }, onFailure)
    }

    fun loadChannels(menuId: Int, pageIndex: Int, pageSize: Int, onSuccess: (Page<ChannelInfoInSearch>) -> Unit, onFailure: (String) -> Unit) {
        Models.service.loadChannels(menuId, pageIndex, pageSize, { page ->
            page?.let { onSuccess(it.localized(ChannelInfoMapper)) }
        }, { onFailure(it ?: "") })
    }

    fun loadUserRankings(id: RankingsId, period: Period, onSuccess: (UserRankings) -> Unit, onFailure: (String) -> Unit) {
        // The enums go to the service as ordinals, and the failure object's message or "" goes to
        // onFailure.
        Models.service.loadRankings(id.ordinal, period.ordinal, UserRankingsCallback(onSuccess), { onFailure(it.message ?: "") })
    }

    fun searchUserOrChannel(text: String, onSuccess: (List<ChannelInfoInSearch>, List<UserInfoInSearch>) -> Unit, onFailure: (String) -> Unit) {
        Models.service.searchUserOrChannel(text, { response ->
            onSuccess(response?.chatchannel?.map { it.getLocalized() } ?: emptyList(),
                response?.user?.map { it.getLocalized() } ?: emptyList())
        }, { onFailure(it ?: "") })
    }

    fun matchChannel(excludeChannelId: String?, menuId: Int, onSuccess: (Any?) -> Unit, onFailure: (Any) -> Unit) {
        // A null result reaches onSuccess as null, not onFailure.
        Models.service.matchChannel(excludeChannelId, menuId, { onSuccess((it as MatchResultBean?)?.getLocalized()) }, onFailure)
    }

    fun requestHomeMatchList(onSuccess: (List<MatchItemBean>) -> Unit, onFailure: (Any?) -> Unit) {
        // A null list becomes empty.
        Models.service.requestHomeMatchList({ onSuccess(it ?: emptyList()) }, onFailure)
    }

    fun requestMoreMatchList(onSuccess: (List<MatchItemSetBean>) -> Unit, onFailure: (Any?) -> Unit) {
        // A null list becomes empty.
        Models.service.requestMoreMatchList({ onSuccess(it ?: emptyList()) }, onFailure)
    }

    fun requestMatchAvatarUrls(menuId: Int, onSuccess: (List<String>) -> Unit, onFailure: (Any?) -> Unit) {
        // A missing response or icon list gives an empty list.
        Models.service.requestMatchAvatarUrls(menuId, { onSuccess(it?.iconList ?: emptyList()) }, onFailure)
    }
}

/**
 * Menus and games carry their bean fields over; a missing list reads as empty, a missing switch as
 * off (1 turns a switch on).
 */
internal fun OnlineConfigBean.localized(): MainModel.OnlineConfig {
    // Carries columnType over but not openChannelOnly, so every menu item made here keeps the
    // default false.
    val item = { it: OnlineConfigBean.MenuItemBean -> MainModel.OnlineConfig.Item(it.menuid, it.menudesc, it.iconUrl, it.indexLabelType, it.level, it.columnType) }
    // A sub-emoji keeps only its name and image. Its null id and effect make emojiCode null and
    // isLottie and isGif false, and it has no sub-emojis of its own.
    val seatEmoji = { it: OnlineConfigBean.SeatEmoji ->
        MainModel.OnlineConfig.SeatEmoji(it.name, it.img, it.emojiCode, it.effectImg, 0,
            it.subEmojis?.map { sub -> MainModel.OnlineConfig.SeatEmoji(sub.name, sub.img, null, null, 0, null) })
    }
    // Home menus get no icon or level, and games keep their empty default lists. Emoji URLs are
    // emojiBaseUrl directly joined to each file name, with no separator added. huaweiObs and
    // huaweiVod both take aliyunOss. socketServerUri comes from miniGameServer, the address
    // Connection opens. The switches are on only at 1, and a null fbDisabledWithoutMcc reads as
    // false. A null miniGameLabels, miniGameSwitch or medalTitleList becomes empty, while a null
    // seatEmojis stays null.
    return MainModel.OnlineConfig(
        homePageMenus = lobbyLabels.map { MainModel.OnlineConfig.Item(it.menuid, it.menudesc, null, it.indexLabelType, null, it.columnType) },
        allPossibleGames = gameLabels.map { MainModel.OnlineConfig.Game(it.menuid, it.menudesc, it.iconUrl, it.gameCardType, it.level) },
        allPossibleChats = yuleLabels.map(item),
        allPossibleMiniGame = miniGameLabels?.map(item) ?: emptyList(),
        enabledMiniGames = miniGameSwitch?.filter { it.enable == 1 }?.map { it.menuid } ?: emptyList(),
        channelCovers = chatChannelCovers.map { MainModel.ChannelCover(it.id, it.name, it.coverUrl) },
        emojiBaseUrl = emojiBaseUrl,
        emojis = emojis.map { MainModel.OnlineConfig.Emoji(it.name, emojiBaseUrl + it.dynamic, emojiBaseUrl + it.static) },
        seatEmojis = seatEmojis?.map { MainModel.OnlineConfig.SeatEmojiGroup(it.name, it.icon, it.emojis?.map(seatEmoji) ?: emptyList()) },
        huaweiObs = aliyunOss,
        huaweiVod = aliyunOss,
        appTheme = appTheme,
        showRankingRules = rankRuleSwitch == 1,
        ownerLeaveSeat = ownerLeaveSeat == 1,
        requireIdentityVerification = certificationSwitch == 1,
        requireAdolescentVerification = adolescentSwitch == 1,
        payModelNative = payModel == 1,
        socketServerUri = miniGameServer,
        paymentHost = paymentHost,
        imgSuffix = imgSuffix,
        imgSuffixS = imgSuffixS,
        imgSuffixM = imgSuffixM,
        channelRefreshPeriod = channelRefreshPeriod,
        roomJumpURL = roomJumpURL,
        fbDisabledWithoutMcc = fbDisabledWithoutMcc == true,
        agoraAppId = agoraAppId,
        useAgoraAppId = useAgoraAppId,
        levelTitles = levelTitleList,
        medalTitles = medalTitleList ?: emptyList()
    )
}
