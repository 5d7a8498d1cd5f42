package contract

/**
 * What the contract editor holds while a contract is created or edited: the contract being
 * edited (no contractId when creating), its chosen template and the chosen months (memberIds).
 */
class ContractFormState {
    var contractId: Int? = null
    var contractName: String? = null
    var createDate: String? = null
    var validDateList: List<Int>? = null
    var defaultContract: Boolean? = null
    var contractUpDateTime: Long? = null
    var templateId: Int? = null
    var templateName: String? = null
    var templateContent: String? = null
    var templateUpdateTime: Long? = null
    var memberIds: List<Int>? = null

    /** The same template time, under the list item's spelling. */
    var templateUpDateTime: Long?
        get() = templateUpdateTime
        set(value) {
            templateUpdateTime = value
        }
}
