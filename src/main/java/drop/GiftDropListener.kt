package drop

/** Who hears about a dropped gift: the gift drop layout hands it to its items (nothing calls it yet). */
interface GiftDropListener
