package com.daldenia.component.location.model

import base.BaseModel

/** A place a POI search found: id, name, address, kind, phone, kind code and position. */
data class AppLocationPoiInfo(
    var id: String? = null,
    var title: String? = null,
    var address: String? = null,
    var type: String? = null,
    var tel: String? = null,
    var typeCode: Int = 0,
    var coordinate: AppLocationCoordinate? = null
) : BaseModel
