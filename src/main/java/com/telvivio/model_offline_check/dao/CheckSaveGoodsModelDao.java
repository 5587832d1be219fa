/*
 * Maps CheckSaveGoodsModel to the CHECK_SAVE_GOODS_MODEL SQLite table for greenDAO. createTable
 * makes the table, bindValues writes an entity into an insert or update statement, and readEntity
 * fills an entity from a cursor row. Three orders must stay in step: the columns in createTable,
 * the ordinals in Properties, and the positions used to bind (ordinal plus one) and to read
 * (offset plus ordinal). Every field except the key is stored as TEXT, and the batch list is
 * turned into a JSON string on write and back into a list on read.
 */
package com.telvivio.model_offline_check.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvivio.model_offline_check.daomodel.CheckSaveGoodsBatchModel;
import com.telvivio.model_offline_check.daomodel.CheckSaveGoodsModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/** DAO for table "CHECK_SAVE_GOODS_MODEL" (written by hand in greenDAO's generated style; the batches are kept as JSON). */
public class CheckSaveGoodsModelDao extends AbstractDao<CheckSaveGoodsModel, Long> {

    /**
     * greenDAO's DaoConfig reads this field to name the table in the statements it builds, so it
     * must match the name in createTable.
     */
    public static final String TABLENAME = "CHECK_SAVE_GOODS_MODEL";

    /** Properties of entity CheckSaveGoodsModel. */
    public static class Properties {
        /**
         * The only key. It is a Long, so null means the entity is not stored yet; column "_id" is
         * the table's INTEGER PRIMARY KEY.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The count is kept as text, like the stock, price and rate fields below, so the database
         * keeps each value exactly as set.
         */
        public final static Property Amount = new Property(1, String.class, "amount", false, "AMOUNT");
        public final static Property CommodityStocks = new Property(2, String.class, "commodityStocks", false, "COMMODITY_STOCKS");
        public final static Property BarCode = new Property(3, String.class, "barCode", false, "BAR_CODE");
        public final static Property BasicUnit = new Property(4, String.class, "basicUnit", false, "BASIC_UNIT");
        public final static Property BrandCode = new Property(5, String.class, "brandCode", false, "BRAND_CODE");
        public final static Property BrandName = new Property(6, String.class, "brandName", false, "BRAND_NAME");
        public final static Property CategoryCode = new Property(7, String.class, "categoryCode", false, "CATEGORY_CODE");
        public final static Property CategoryName = new Property(8, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property GoodsCode = new Property(9, String.class, "goodsCode", false, "GOODS_CODE");
        public final static Property GoodsName = new Property(10, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property GoodsNo = new Property(11, String.class, "goodsNo", false, "GOODS_NO");
        public final static Property GoodsSpec = new Property(12, String.class, "goodsSpec", false, "GOODS_SPEC");
        public final static Property IsDecimalControl = new Property(13, String.class, "isDecimalControl", false, "IS_DECIMAL_CONTROL");
        public final static Property LocationCode = new Property(14, String.class, "locationCode", false, "LOCATION_CODE");
        public final static Property LocationName = new Property(15, String.class, "locationName", false, "LOCATION_NAME");
        public final static Property PurchPrice = new Property(16, String.class, "purchPrice", false, "PURCH_PRICE");
        public final static Property SaleMod = new Property(17, String.class, "saleMod", false, "SALE_MOD");
        public final static Property SkuId = new Property(18, String.class, "skuId", false, "SKU_ID");
        public final static Property TaxRate = new Property(19, String.class, "taxRate", false, "TAX_RATE");
        public final static Property SalePrice = new Property(20, String.class, "salePrice", false, "SALE_PRICE");
        public final static Property UnitRate = new Property(21, String.class, "unitRate", false, "UNIT_RATE");
        public final static Property EntryTime = new Property(22, String.class, "entryTime", false, "ENTRY_TIME");
        /**
         * Declared as text but holds the JSON of the entity's batch list, so a query on this
         * property compares JSON text, not batches.
         */
        public final static Property BatchGoods = new Property(23, String.class, "batchGoods", false, "BATCH_GOODS");
    }

    /**
     * One shared instance serves both directions; a Gson instance can be used from several
     * threads.
     */
    private static final Gson GSON = new Gson();

    public CheckSaveGoodsModelDao(DaoConfig config) {
        super(config);
    }

    /**
     * With ifNotExists true it can run on every start without failing on an existing table; with
     * false, SQLite fails if the table is already there.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // This column order fixes each column's position, which must match the Properties
        // ordinals, the bind indexes and readEntity's offsets, so adding a column means changing
        // all four. AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_SAVE_GOODS_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"AMOUNT\" TEXT," +
                "\"COMMODITY_STOCKS\" TEXT," +
                "\"BAR_CODE\" TEXT," +
                "\"BASIC_UNIT\" TEXT," +
                "\"BRAND_CODE\" TEXT," +
                "\"BRAND_NAME\" TEXT," +
                "\"CATEGORY_CODE\" TEXT," +
                "\"CATEGORY_NAME\" TEXT," +
                "\"GOODS_CODE\" TEXT," +
                "\"GOODS_NAME\" TEXT," +
                "\"GOODS_NO\" TEXT," +
                "\"GOODS_SPEC\" TEXT," +
                "\"IS_DECIMAL_CONTROL\" TEXT," +
                "\"LOCATION_CODE\" TEXT," +
                "\"LOCATION_NAME\" TEXT," +
                "\"PURCH_PRICE\" TEXT," +
                "\"SALE_MOD\" TEXT," +
                "\"SKU_ID\" TEXT," +
                "\"TAX_RATE\" TEXT," +
                "\"SALE_PRICE\" TEXT," +
                "\"UNIT_RATE\" TEXT," +
                "\"ENTRY_TIME\" TEXT," +
                "\"BATCH_GOODS\" TEXT" +
                ");");
    }

    /**
     * A null list stays null and is written as a NULL column. An empty list becomes "[]" and reads
     * back as an empty list, so the two cases stay distinct.
     */
    private static String batchesToJson(List<CheckSaveGoodsBatchModel> batches) {
        return batches == null ? null : GSON.toJson(batches);
    }

    private static List<CheckSaveGoodsBatchModel> batchesFromJson(String json) {
        // The anonymous TypeToken subclass keeps the element type, which erasure would otherwise
        // lose, so Gson builds CheckSaveGoodsBatchModel items rather than maps. A NULL column
        // gives a null list.
        return json == null ? null : GSON.<List<CheckSaveGoodsBatchModel>>fromJson(json, new TypeToken<List<CheckSaveGoodsBatchModel>>() { }.getType());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckSaveGoodsModel entity) {
        // Clearing first is what makes a null field NULL. greenDAO reuses the prepared statement,
        // so a parameter left unbound would otherwise keep the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite then assigns the next id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The bind index is the property ordinal plus one, because statement parameters count from
        // 1: Amount has ordinal 1 and binds at 2. Each null field is skipped and so stays NULL.
        String amountV = entity.getAmount();
        if (amountV != null) {
            stmt.bindString(2, amountV);
        }
        String commodityStocksV = entity.getCommodityStocks();
        if (commodityStocksV != null) {
            stmt.bindString(3, commodityStocksV);
        }
        String barCodeV = entity.getBarCode();
        if (barCodeV != null) {
            stmt.bindString(4, barCodeV);
        }
        String basicUnitV = entity.getBasicUnit();
        if (basicUnitV != null) {
            stmt.bindString(5, basicUnitV);
        }
        String brandCodeV = entity.getBrandCode();
        if (brandCodeV != null) {
            stmt.bindString(6, brandCodeV);
        }
        String brandNameV = entity.getBrandName();
        if (brandNameV != null) {
            stmt.bindString(7, brandNameV);
        }
        String categoryCodeV = entity.getCategoryCode();
        if (categoryCodeV != null) {
            stmt.bindString(8, categoryCodeV);
        }
        String categoryNameV = entity.getCategoryName();
        if (categoryNameV != null) {
            stmt.bindString(9, categoryNameV);
        }
        String goodsCodeV = entity.getGoodsCode();
        if (goodsCodeV != null) {
            stmt.bindString(10, goodsCodeV);
        }
        String goodsNameV = entity.getGoodsName();
        if (goodsNameV != null) {
            stmt.bindString(11, goodsNameV);
        }
        String goodsNoV = entity.getGoodsNo();
        if (goodsNoV != null) {
            stmt.bindString(12, goodsNoV);
        }
        String goodsSpecV = entity.getGoodsSpec();
        if (goodsSpecV != null) {
            stmt.bindString(13, goodsSpecV);
        }
        String isDecimalControlV = entity.getIsDecimalControl();
        if (isDecimalControlV != null) {
            stmt.bindString(14, isDecimalControlV);
        }
        String locationCodeV = entity.getLocationCode();
        if (locationCodeV != null) {
            stmt.bindString(15, locationCodeV);
        }
        String locationNameV = entity.getLocationName();
        if (locationNameV != null) {
            stmt.bindString(16, locationNameV);
        }
        String purchPriceV = entity.getPurchPrice();
        if (purchPriceV != null) {
            stmt.bindString(17, purchPriceV);
        }
        String saleModV = entity.getSaleMod();
        if (saleModV != null) {
            stmt.bindString(18, saleModV);
        }
        String skuIdV = entity.getSkuId();
        if (skuIdV != null) {
            stmt.bindString(19, skuIdV);
        }
        String taxRateV = entity.getTaxRate();
        if (taxRateV != null) {
            stmt.bindString(20, taxRateV);
        }
        String salePriceV = entity.getSalePrice();
        if (salePriceV != null) {
            stmt.bindString(21, salePriceV);
        }
        String unitRateV = entity.getUnitRate();
        if (unitRateV != null) {
            stmt.bindString(22, unitRateV);
        }
        String entryTimeV = entity.getEntryTime();
        if (entryTimeV != null) {
            stmt.bindString(23, entryTimeV);
        }
        // The list is serialised on every bind. For example, two batches become one JSON array
        // string in parameter 24, which is ordinal 23 plus one.
        String batchGoodsV = batchesToJson(entity.getBatchGoods());
        if (batchGoodsV != null) {
            stmt.bindString(24, batchGoodsV);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckSaveGoodsModel entity) {
        // The plain SQLiteStatement is wrapped and passed to the method above, so both paths write
        // identical rows.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column at offset. It is checked with isNull first, since getLong
        // cannot return null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public CheckSaveGoodsModel readEntity(Cursor cursor, int offset) {
        // Starts from an empty entity and fills it through the three-argument readEntity, so both
        // read paths share one mapping.
        CheckSaveGoodsModel entity = new CheckSaveGoodsModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CheckSaveGoodsModel entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        // A NULL column sets null, so a field that bindValues skipped reads back as null.
        entity.setAmount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCommodityStocks(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBarCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBasicUnit(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBrandCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBrandName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCategoryCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCategoryName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGoodsCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGoodsName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGoodsNo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGoodsSpec(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsDecimalControl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLocationCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLocationName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPurchPrice(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSaleMod(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSkuId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTaxRate(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSalePrice(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUnitRate(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setEntryTime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // Goes through batchesFromJson: a NULL column gives a null list and "[]" an empty one.
        // Text that is not a JSON array of batches makes Gson throw, and the read fails.
        entity.setBatchGoods(batchesFromJson(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23)));
    }

    /**
     * greenDAO calls this after an insert with SQLite's row id, which for this INTEGER PRIMARY KEY
     * table is the _id value. Storing it in the entity lets later updates and deletes find the
     * row.
     */
    @Override
    protected final Long updateKeyAfterInsert(CheckSaveGoodsModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CheckSaveGoodsModel entity) {
        // A null entity gives a null key rather than throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CheckSaveGoodsModel entity) {
        // An entity without an id counts as not yet stored: greenDAO's save() inserts it when this
        // is false and updates it when this is true.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
