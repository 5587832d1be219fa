/*
 * Holds the workbench's banner, entrance, notice and background image lists, each a nullable list
 * of Content, together with a belongstoreonoff string.
 */
package com.quarinex.workbench.model

import base.BaseModel

class WorkBenchModel: BaseModel{
    var belongstoreonoff: String? = null
    var banner: List<Content>? = null
    var entrance: List<Content>? = null
    var notice: List<Content>? = null
    var bgimage: List<Content>? = null
}
