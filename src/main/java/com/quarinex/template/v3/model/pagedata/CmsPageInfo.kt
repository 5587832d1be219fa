/*
 * Nullable page settings: background colour or image, title and nested share details.
 */
package com.quarinex.template.v3.model.pagedata

import base.BaseModel

data class CmsPageInfo(
    var backgroundColor: String? = null, // 背景色
    var backgroundImage: String? = null,
    var share: CmsShareInfo? = null,
    var title: String? = null
) : BaseModel
