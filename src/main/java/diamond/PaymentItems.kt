package diamond

/** The payment list's balance row; balance is the shown text. */
class DiamondBalanceData {
    var balance: String = ""
}

/** A section title row of the payment list. */
data class TitleItem(val title: String)

/** The payment list's pay-way row. */
class HeaderItem

/** The payment list's submit row. */
class SubmitItem
