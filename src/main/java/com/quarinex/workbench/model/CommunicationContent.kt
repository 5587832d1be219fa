/*
 * Wraps one optional CommunicationContentResult, which stays null when the constructor gets no
 * argument.
 */
package com.quarinex.workbench.model

import base.BaseModel

data class CommunicationContent(val result: CommunicationContentResult? = null) : BaseModel
