/*
 * Carries one nullable paramValue string behind a private setter.
 */
package com.dralezo.behaviortrack

import base.BaseModel

class SystemParamModel : BaseModel {

    var paramValue: String? = null
        private set
}
