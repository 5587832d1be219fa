/*
 * WorkbenchItem wrapping the nullable Cms4Model52001 given to its only constructor; type code 9.
 */
package workbench.item

import com.quarinex.cms4.model.Cms4Model52001

class Cms52001Item : WorkbenchItem {
    var data: Cms4Model52001? = null

    constructor(data: Cms4Model52001?) {
        this.data = data
    }

    override val type: Int
        get() = 9
}
