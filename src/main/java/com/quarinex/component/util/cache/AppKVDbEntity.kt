package com.quarinex.component.util.cache

import androidx.room.ColumnInfo
import androidx.room.Entity

import base.BaseModel

/**
 * cacheKey, cacheFileName and cacheAccount together are the primary key, so the same key under
 * another file or account is another row.
 */
@Entity(tableName = "kv_cache", primaryKeys = ["cacheKey", "cacheFileName", "cacheAccount"])
data class AppKVDbEntity(
    @ColumnInfo(name = "cacheKey", defaultValue = "")
    val cacheKey: String,
    @ColumnInfo(name = "cacheValue")
    val cacheValue: String?,
    @ColumnInfo(name = "cacheFileName", defaultValue = "")
    val cacheFileName: String,
    /*user account */
    @ColumnInfo(name = "cacheAccount", defaultValue = "")
    val cacheAccount: String,
) : BaseModel
