/*
 * Nullable share settings for a page: channel list, text, image, link and a disable flag.
 */
package com.quarinex.template.v3.model.pagedata

import base.BaseModel

data class CmsShareInfo(
    var channel: List<String>? = null,
    var desc: String? = null,
    var disable: Boolean? = null,
    var imgUrl: String? = null,
    var link: String? = null,
    var title: String? = null
) : BaseModel
