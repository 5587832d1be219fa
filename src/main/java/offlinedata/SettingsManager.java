/*
 * Reads the offline check data from the app's local database. Each named list is one row whose
 * VALUE is JSON, which Gson parses into a list of the matching model type; a setting is a row
 * named "config." plus its key. Nothing is cached: every getter runs a query and parses the whole
 * list again, and the database is taken from EntityManager on every read. The lookups by goods
 * code parse a list and scan it in order.
 */
package offlinedata;

import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvivio.model_offline_check.daomodel.BatchGoodsDetilsModel;
import com.telvivio.model_offline_check.daomodel.BindedGoodsModel;
import com.telvivio.model_offline_check.daomodel.GoodsDetailsModel;
import com.telvivio.model_offline_check.daomodel.LocationGoodsModel;
import com.telvivio.model_offline_check.daomodel.LocationModel;
import com.telvivio.model_offline_check.daomodel.PackBarCodeModel;
import com.telvivio.model_offline_check.daomodel.ShelfModel;
import com.telvivio.model_offline_check.daomodel.StocksBatchModel;
import com.telvivio.model_offline_check.daomodel.StocksLocModel;
import com.telvivio.model_offline_check.daomodel.StocksModel;
import com.telvivio.model_offline_check.daomodel.WareHouseModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The downloaded goods data and the check's settings, read from the local database's table
 * OFFLINE_DATA (one row per list or setting: NAME, VALUE as JSON or text).
 */
public class SettingsManager {
    static final String TABLENAME = "OFFLINE_DATA";
    /**
     * Eagerly created single instance; its only state is the Gson parser, so sharing it needs no
     * setup.
     */
    private static final SettingsManager INSTANCE = new SettingsManager();
    private final Gson gson = new Gson();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the VALUE of the first row with this NAME, or null when no row matches. The name is
     * a bound argument, and the cursor is closed in finally even when reading throws.
     */
    private String read(String name) {
        Cursor cursor = EntityManager.getInstance().getDatabase().rawQuery(
                "SELECT \"VALUE\" FROM \"" + TABLENAME + "\" WHERE \"NAME\" = ?", new String[]{name});
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** The list kept under the name; empty when nothing was downloaded. Always read from the database. */
    private <T> ArrayList<T> readList(String name, Type type) {
        String json = read(name);
        // Missing or empty text skips parsing, and a null parse result also becomes a new empty
        // list, so callers never receive null; malformed JSON is not caught here and reaches the
        // caller as Gson's exception.
        ArrayList<T> list = TextUtils.isEmpty(json) ? null : gson.<ArrayList<T>>fromJson(json, type);
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * A setting is read from row "config." + key, so key "x" reads row "config.x"; the default is
     * used only for no row or a null VALUE, while an empty stored text is returned as is.
     */
    public String getConfigValue(String key, String defaultValue) {
        String value = read("config." + key);
        return value == null ? defaultValue : value;
    }

    /**
     * Each list getter maps one row name to one model type, and a missing row gives an empty list.
     */
    public ArrayList<GoodsDetailsModel> getGoodsDetails(boolean refresh) {
        return readList("goodsDetails", new TypeToken<ArrayList<GoodsDetailsModel>>() { }.getType());
    }

    public ArrayList<BindedGoodsModel> getBindedGoods(boolean refresh) {
        return readList("bindedGoods", new TypeToken<ArrayList<BindedGoodsModel>>() { }.getType());
    }

    public ArrayList<BatchGoodsDetilsModel> getBatchGoodsDetails(boolean refresh) {
        return readList("batchGoodsDetails", new TypeToken<ArrayList<BatchGoodsDetilsModel>>() { }.getType());
    }

    public ArrayList<PackBarCodeModel> getPackBarCodes(boolean refresh) {
        return readList("packBarCodes", new TypeToken<ArrayList<PackBarCodeModel>>() { }.getType());
    }

    public ArrayList<StocksBatchModel> getStocksBatches(boolean refresh) {
        return readList("stocksBatches", new TypeToken<ArrayList<StocksBatchModel>>() { }.getType());
    }

    public ArrayList<WareHouseModel> getWareHouses(boolean refresh) {
        return readList("wareHouses", new TypeToken<ArrayList<WareHouseModel>>() { }.getType());
    }

    public ArrayList<LocationModel> getLocations(boolean refresh) {
        return readList("locations", new TypeToken<ArrayList<LocationModel>>() { }.getType());
    }

    public ArrayList<StocksLocModel> getStocksLocs(boolean refresh) {
        return readList("stocksLocs", new TypeToken<ArrayList<StocksLocModel>>() { }.getType());
    }

    public ArrayList<LocationGoodsModel> getLocationGoods(boolean refresh) {
        return readList("locationGoods", new TypeToken<ArrayList<LocationGoodsModel>>() { }.getType());
    }

    public ArrayList<ShelfModel> getShelfList(boolean refresh) {
        return readList("shelves", new TypeToken<ArrayList<ShelfModel>>() { }.getType());
    }

    /**
     * Parses the "stocks" row and returns the first entry whose goods code equals the argument, or
     * null when none does; TextUtils.equals lets a null code match an entry with no code.
     */
    public StocksModel getStocksByGoodsCode(String goodsCode) {
        ArrayList<StocksModel> stocks = readList("stocks", new TypeToken<ArrayList<StocksModel>>() { }.getType());
        for (StocksModel stock : stocks) {
            if (TextUtils.equals(goodsCode, stock.getGoods_code())) {
                return stock;
            }
        }
        return null;
    }

    public StocksLocModel getStocksLocByGoodsCode(String goodsCode) {
        // The same first-match search over the stocks-location list, which is parsed afresh on
        // each call, so calling this inside a loop parses the list every time.
        for (StocksLocModel stock : getStocksLocs(false)) {
            if (TextUtils.equals(goodsCode, stock.getGoods_code())) {
                return stock;
            }
        }
        return null;
    }
}
