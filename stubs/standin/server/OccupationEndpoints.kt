package standin.server

/**
 * Stand-in endpoints for the occupation picker (job 2): the occupation types with their occupations
 * (rest/user/userOccupation), answered from the [Store]'s list; a user's chosen occupation is kept by
 * rest/user/edit (occupationId) and answered in the user's bean.
 */
object OccupationEndpoints : StandInServer.Endpoints {

    /** An occupation type (pid 0) or an occupation of the type whose id is its pid. */
    class Occupation(val id: Long, val label: String, val pid: Int)

    /** What the occupation endpoints hold, one per [Store]. */
    class State {
        val occupations = arrayListOf(
            Occupation(1, "Students", 0), Occupation(11, "High school", 1), Occupation(12, "University", 1),
            Occupation(2, "Information technology", 0), Occupation(21, "Programmer", 2), Occupation(22, "Designer", 2)
        )

        fun byId(id: Long?) = occupations.firstOrNull { it.id == id }
    }

    override fun register(server: StandInServer) {
        server.on("rest/user/userOccupation") { call ->
            val all = call.store.occupations.occupations
            all.filter { it.pid == 0 }.map { parent ->
                mapOf("parent" to bean(parent), "children" to all.filter { it.pid.toLong() == parent.id }.map(::bean))
            }
        }
    }

    fun bean(o: Occupation): Map<String, Any?> = mapOf("id" to o.id, "label" to o.label, "pid" to o.pid)
}
