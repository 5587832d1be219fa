/*
 * Holds one tab's categoryId, waitDesc, showIndex and count as nullable strings; as a data class
 * it compares by these values.
 */
package com.quarinex.workbench.model

import base.BaseModel

data class WorkBenchTabCountModel(var categoryId: String? = null, var waitDesc: String? = null, var showIndex: String? = null, var count: String? = null) : BaseModel
