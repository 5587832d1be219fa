/*
 * WorkbenchItem holding an optional communication result, which the empty constructor leaves null;
 * type code 17.
 */
package workbench.item

import com.quarinex.workbench.model.CommunicationContentResult

class OpportunityItem : WorkbenchItem {
    var opportunity: CommunicationContentResult? = null

    constructor() {}
    constructor(opportunity: CommunicationContentResult?) {
        this.opportunity = opportunity
    }

    override val type: Int
        get() = 17
}
