package app.family.ui

/** The two lists of the family member screen: the owner and deputies, and the members. */
enum class FamilyMemberTab { ADMINISTRATOR, MEMBER }
