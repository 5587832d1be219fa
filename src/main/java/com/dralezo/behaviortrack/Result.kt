/*
 * Holds one nullable result of type T behind a private setter.
 */
package com.dralezo.behaviortrack

import base.BaseModel

class Result<T> : BaseModel {

    var result: T? = null
        private set
}
