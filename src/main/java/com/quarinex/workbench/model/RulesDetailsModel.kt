/*
 * Holds three read-only text fields, each typed nullable but starting as an empty string.
 */
package com.quarinex.workbench.model

import base.BaseModel

class RulesDetailsModel : BaseModel {
       val opportunitytext1:String? = ""
       val opportunitytext2:String? = ""
       val opportunitytext3:String? = ""
}
