/*
 * Checks KVCacheUtil.INSTANCE's put, get, query, contains and delete calls. Each test body runs as
 * one task on a single-thread executor, and the test thread blocks on the returned Future.
 */
package com.quarinex.fwbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quarinex.component.util.cache.KVCacheUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The key-value cache (Room table kv_cache, its implementation made by Room's processor in the
 * build): entries per file and account, a key stored again replaces its row. Room refuses the
 * main thread, so the calls run on a worker.
 */
@RunWith(RobolectricTestRunner.class)
public class KVCacheTest {

    /**
     * One worker thread keeps all cache calls in order, one after another, off the main thread.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        // shutdownNow stops the worker so a thread from one test does not outlive it.
        worker.shutdownNow();
    }

    @Test
    public void entriesAreKeptPerFileAndAccountAndAKeyStoredAgainReplacesItsRow() throws Exception {
        // Future.get rethrows a failed assertion from the worker, wrapped in ExecutionException,
        // so the test fails on the test thread.
        worker.submit(() -> {
            KVCacheUtil cache = KVCacheUtil.INSTANCE;
            assertTrue(cache.putString("prefs", "k1", "v1", "u1"));
            assertEquals("v1", cache.getString("prefs", "k1", null, "u1"));
            // Account u2 has no row for this key, so the given default "none" comes back.
            assertEquals("none", cache.getString("prefs", "k1", "none", "u2"));
            // A blank file name must give null, not an empty list.
            assertNull(cache.queryByFileName(" ", "u1"));

            assertTrue(cache.putString("prefs", "k1", "v2", "u1"));
            // The second put under the same file, key and account leaves one row, now holding
            // "v2".
            assertEquals(1, cache.queryByFileName("prefs", "u1").size());
            assertEquals("v2", cache.getString("prefs", "k1", null, "u1"));

            assertTrue(cache.deleteEntry("prefs", "k1", "u1"));
            // Deleting the file's only key leaves no entry for the file under that account.
            assertFalse(cache.containsFile("prefs", "u1"));
            return null;
        }).get();
    }

    @Test
    public void theSameKeyUnderAnotherFileOrAccountIsAnotherEntry() throws Exception {
        worker.submit(() -> {
            KVCacheUtil cache = KVCacheUtil.INSTANCE;
            // Key k2 is stored three times, differing only in file or account. Each value must be
            // read back unchanged.
            assertTrue(cache.putString("shop", "k2", "shop-u1", "u1"));
            assertTrue(cache.putString("shop", "k2", "shop-u2", "u2"));
            assertTrue(cache.putString("order", "k2", "order-u1", "u1"));
            assertEquals("shop-u1", cache.getString("shop", "k2", null, "u1"));
            assertEquals("shop-u2", cache.getString("shop", "k2", null, "u2"));
            assertEquals("order-u1", cache.getString("order", "k2", null, "u1"));
            return null;
        }).get();
    }
}
