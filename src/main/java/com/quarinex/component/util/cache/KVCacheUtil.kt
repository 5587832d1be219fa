/*
 * Puts null-tolerant calls in front of KVCacheDao. Each call fetches the shared AppKVCacheDb and
 * turns a null file name or account into an empty string, so null and "" reach the same rows.
 */
package com.quarinex.component.util.cache

/*
 * Key-value cache stored in [AppKVCacheDb], entries scoped by file name and account.
 */
object KVCacheUtil {

    fun queryByFileName(fileName: String?, account: String?): List<AppKVDbEntity>? {
        // A blank file name gives null, not an empty list, so callers must handle both.
        if (fileName.isNullOrBlank()) return null
        return AppKVCacheDb.get().dao().queryByFileName(fileName, account ?: "")
    }

    fun queryByAccount(account: String?): List<AppKVDbEntity>? {
        return AppKVCacheDb.get().dao().queryByAccount(account ?: "")
    }

    fun getString(fileName: String?, key: String, defValue: String? = null, account: String?): String? {
        // Unlike queryByFileName, a null file name is not rejected here; it is looked up as "".
        return AppKVCacheDb.get().dao().queryValue(fileName ?: "", key, account ?: "") ?: defValue
    }

    fun putString(fileName: String?, key: String, value: String?, account: String?): Boolean {
        // key is a non-null String, so this check rejects only empty or whitespace keys.
        if (key.isNullOrBlank()) return false
        // Success means the DAO's insert result is above 0.
        return AppKVCacheDb.get().dao().insert(AppKVDbEntity(key, value, fileName ?: "", account ?: "")) > 0
    }

    fun deleteEntry(fileName: String?, key: String, account: String?): Boolean {
        if (key.isNullOrBlank()) return false
        return AppKVCacheDb.get().dao().deleteEntry(fileName ?: "", key, account ?: "") > 0
    }

    fun removeEntry(fileName: String?, key: String, account: String?): Boolean {
        if (key.isNullOrBlank()) return false
        return AppKVCacheDb.get().dao().removeEntry(fileName ?: "", key, account ?: "") > 0
    }

    fun containsFile(fileName: String?, account: String?): Boolean {
        if (fileName.isNullOrBlank()) return false
        // Any positive row count for this file and account counts as present.
        return AppKVCacheDb.get().dao().countFile(fileName, account ?: "") > 0
    }

}
