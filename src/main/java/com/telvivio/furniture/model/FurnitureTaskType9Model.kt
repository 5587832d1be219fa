/*
 * The body of one task type, read as the M of FurnitureTaskRow; both fields are null until set.
 */
package com.telvivio.furniture.model

import base.BaseModel

/** The body of a "member scanned the code" task: the member's manager and when the member scanned. */
class FurnitureTaskType9Model : BaseModel {
    var managerName: String? = null
    var scanTime: Long? = null
}
