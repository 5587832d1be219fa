/*
 * WorkbenchItem holding the nullable store name passed to its constructor; type code 8.
 */
package workbench.item

class StoreNameItem : WorkbenchItem {
    var belongStoreName: String? = null

    constructor(belongStoreName: String?) {
        this.belongStoreName = belongStoreName
    }

    override val type: Int
        get() = 8
}
