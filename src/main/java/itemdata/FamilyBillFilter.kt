package itemdata

/** The family bill list's filter row (it carries no data; a tap opens the date filter). */
class FamilyBillFilter
