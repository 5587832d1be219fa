package com.quarinex.component.util.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import base.BaseModel

/**
 * cacheKey alone is the primary key, so the same key under another file or account overwrites the
 * earlier row.
 */
@Entity(tableName = "kv_cache")
data class AppKVDbEntity(
    @PrimaryKey
    @ColumnInfo(name = "cacheKey", defaultValue = "")
    val cacheKey: String,
    @ColumnInfo(name = "cacheValue")
    val cacheValue: String?,
    @ColumnInfo(name = "cacheFileName", defaultValue = "")
    val cacheFileName: String?,
    /*user account */
    @ColumnInfo(name = "cacheAccount", defaultValue = "")
    val cacheAccount: String?,
) : BaseModel
