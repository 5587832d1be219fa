/*
 * Holds one seckill entry as read from the reply, with getters only. Times are in seconds and
 * prices in cents, and the stock count, the success count and the virtual success count are kept
 * as separate fields.
 */
package com.daldenia.onlineops.model;

import java.util.List;

/** A seckill activity row: times in seconds, prices in cents. */
public class OnlineOpsSeckillModel {
    private String id;
    private String sku_id;
    private String goods_name;
    private String token;
    private List<CoverImg> cover_img;
    /**
     * In seconds, so multiply by 1000 before comparing with System.currentTimeMillis().
     */
    private long start_time;
    private long end_time;
    /**
     * In cents: 12990 is 129.90 in currency units.
     */
    private long original_price;
    private long floor_price;
    private long goods_num;
    private long success_count;
    private long virtual_success_count;

    public String getId() {
        return id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getToken() {
        return token;
    }

    public List<CoverImg> getCover_img() {
        return cover_img;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public long getOriginal_price() {
        return original_price;
    }

    public long getFloor_price() {
        return floor_price;
    }

    public long getGoods_num() {
        return goods_num;
    }

    public long getSuccess_count() {
        return success_count;
    }

    public long getVirtual_success_count() {
        return virtual_success_count;
    }

    /**
     * One cover picture. getCover_img is null or empty when the reply has none.
     */
    public static class CoverImg {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
