package app.family.ui

/** The family info the settings dialog edits: icon, name, declaration and announcement. */
data class FamilyData(
    var iconUrl: String = "",
    var name: String = "",
    var declaration: String = "",
    var announcement: String = "",
)
