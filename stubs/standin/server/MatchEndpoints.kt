package standin.server

/**
 * Stand-in endpoints for the hall's quick match (job 3): the match entries (rest/channel/matchList: type 0 the
 * hall's row of entries, type 1 the "more" dialog's entries grouped in sets), the avatars shown while matching
 * (rest/channel/matchInfo: the owners of the menu's rooms) and the room name bank (rest/channel/channelName: the
 * names of the Store's rooms by menu). The match itself is HomeEndpoints' rest/channel/match.
 */
object MatchEndpoints : StandInServer.Endpoints {

    /** One match entry: the menu it matches in. */
    class Item(val menuId: Int, val name: String, val iconUrl: String = "", val bottomColor: String = "#FF8A65")

    /** A named group of entries, as the "more" dialog lists them. */
    class ItemSet(val name: String, val items: List<Item>, val iconUrl: String = "")

    /** What the match endpoints hold, one per [Store]. */
    class State {
        val sets = ArrayList<ItemSet>()
    }

    override fun register(server: StandInServer) {
        server.on("rest/channel/matchList") { call ->
            val sets = call.store.match.sets
            if (call.int("type") == 1) sets.map { set -> mapOf("name" to set.name, "iconUrl" to set.iconUrl, "children" to set.items.map(::itemBean)) }
            else sets.flatMap { it.items }.map(::itemBean)
        }
        server.on("rest/channel/matchInfo") { call ->
            val menuId = call.int("menuId")
            val rooms = call.store.home.rooms.filter { it.menuId == menuId }
            mapOf("iconList" to rooms.mapNotNull { call.store.users[it.ownerId]?.avatarUrl ?: it.avatarUrl })
        }
        server.on("rest/channel/channelName") { call ->
            call.store.home.rooms.groupBy { it.menuId }.map { (menuId, rooms) -> mapOf("menuId" to menuId, "names" to rooms.map { it.channelName }) }
        }
    }

    private fun itemBean(item: Item) = mapOf("menuId" to item.menuId, "name" to item.name, "iconUrl" to item.iconUrl, "bottomColor" to item.bottomColor)
}
