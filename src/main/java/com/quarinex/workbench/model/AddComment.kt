/*
 * Holds a response code, a message and a list of strings, all nullable and mutable.
 */
package com.quarinex.workbench.model

import base.BaseModel

class AddComment : BaseModel {
    var code: String? = null
    var message: String? = null
    var data: List<String>? = null
}
