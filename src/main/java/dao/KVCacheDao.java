package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quarinex.component.util.cache.AppKVDbEntity;

import java.util.List;

/** The rows of the key-value cache (table kv_cache), by file name, key and account. */
@Dao
public interface KVCacheDao {

    @Query("SELECT * FROM kv_cache WHERE cacheFileName = :fileName AND cacheAccount = :account")
    List<AppKVDbEntity> queryByFileName(String fileName, String account);

    @Query("SELECT * FROM kv_cache WHERE cacheAccount = :account")
    List<AppKVDbEntity> queryByAccount(String account);

    @Query("SELECT cacheValue FROM kv_cache WHERE cacheFileName = :fileName AND cacheKey = :key AND cacheAccount = :account")
    String queryValue(String fileName, String key, String account);

    /** A key already stored under the same file and account is replaced: the three make the primary key. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(AppKVDbEntity entity);

    @Query("DELETE FROM kv_cache WHERE cacheFileName = :fileName AND cacheKey = :key AND cacheAccount = :account")
    int deleteEntry(String fileName, String key, String account);

    @Query("DELETE FROM kv_cache WHERE cacheFileName = :fileName AND cacheKey = :key AND cacheAccount = :account")
    int removeEntry(String fileName, String key, String account);

    @Query("SELECT COUNT(*) FROM kv_cache WHERE cacheFileName = :fileName AND cacheAccount = :account")
    int countFile(String fileName, String account);
}
