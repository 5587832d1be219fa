/*
 * A generic task row as the task list returns it: the buyer's details, plus a task holder whose
 * body type M is fixed by the tab's presenter (FurnitureTaskType9Model for type 9). Every field is
 * nullable and stays null until set.
 */
package com.telvivio.furniture.model

import base.BaseModel

/** One task of a furniture task tab: the member it is about and the task with its type's body. */
class FurnitureTaskRow<M> : BaseModel {
    var buyerInfo: BuyerInfo? = null
    var taskDTO: TaskDTO<M>? = null

    class BuyerInfo : BaseModel {
        var uid: String? = null
        var photo: String? = null
        var truename: String? = null
        var nickname: String? = null
        var levelName: String? = null
    }

    class TaskDTO<M> : BaseModel {
        var taskId: String? = null
        var taskBody: M? = null
    }
}
