/*
 * Holds one piece of content: its text, link, image and limitId, each nullable and unset until
 * assigned.
 */
package com.quarinex.workbench.model

import base.BaseModel

class Content : BaseModel {
    var text: String? = null
    var link: String? = null
    var image: String? = null
    var limitId: String? = null
}
