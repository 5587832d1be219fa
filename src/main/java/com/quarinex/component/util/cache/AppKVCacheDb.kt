/*
 * Room database for the kv_cache table, reached through one process-wide instance that is created
 * on first use.
 */
package com.quarinex.component.util.cache

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.quarinex.basic.app.UVBaseApplication

import dao.KVCacheDao

@Database(
    entities = [AppKVDbEntity::class],
    version = 2,
)
abstract class AppKVCacheDb : RoomDatabase() {
    abstract fun dao(): KVCacheDao

    companion object Provider {
        @Volatile
        private var instance: AppKVCacheDb? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is set, and
         * the second check stops two threads from building two databases.
         */
        fun get(): AppKVCacheDb =
            instance ?: synchronized(this) {
                instance ?: create().also { instance = it }
            }

        /**
         * Destructive migration drops every cached row when the schema version changes without a
         * migration path.
         */
        private fun create(): AppKVCacheDb =
            Room.databaseBuilder(
                UVBaseApplication.getInstance().applicationContext,
                AppKVCacheDb::class.java,
                "kv_cache.db",
            ).enableMultiInstanceInvalidation().fallbackToDestructiveMigration().build()
    }
}
