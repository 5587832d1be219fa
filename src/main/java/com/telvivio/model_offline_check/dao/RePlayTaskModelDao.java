/*
 * Persists RePlayTaskModel rows for greenDAO. Fifteen text fields are stored as they are, three
 * flags as 0/1 integers, and the batch and location DTO lists as JSON arrays through one shared
 * Gson. bindValues fills an insert or update statement from the entity, readEntity rebuilds the
 * entity from a cursor row, and updateKeyAfterInsert stores the new row id back. Every index in
 * both directions is tied to the Properties ordinals, so adding or moving a column means changing
 * createTable, Properties, bindValues and readEntity together.
 */
package com.telvivio.model_offline_check.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvivio.model_offline_check.daomodel.RePlayTaskModel;
import com.telvivio.model_offline_check.model.BatchGoodsDTO;
import com.telvivio.model_offline_check.model.LocationArchivesListDTO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;

/** DAO for table "RE_PLAY_TASK_MODEL" (written by hand in greenDAO's generated style; batches and locations kept as JSON). */
public class RePlayTaskModelDao extends AbstractDao<RePlayTaskModel, Long> {

    public static final String TABLENAME = "RE_PLAY_TASK_MODEL";

    /** Properties of entity RePlayTaskModel. */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable. bindValues binds ordinal n at
         * index n + 1 and readEntity reads it at offset + n; for example, BatchGoods (19) is bound
         * at 20 and read at offset + 19.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GoodsCode = new Property(1, String.class, "goodsCode", false, "GOODS_CODE");
        public final static Property GoodsName = new Property(2, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property BarCode = new Property(3, String.class, "barCode", false, "BAR_CODE");
        public final static Property GoodsSpec = new Property(4, String.class, "goodsSpec", false, "GOODS_SPEC");
        public final static Property BasicUnit = new Property(5, String.class, "basicUnit", false, "BASIC_UNIT");
        public final static Property CategoryCode1 = new Property(6, String.class, "categoryCode1", false, "CATEGORY_CODE1");
        public final static Property IsDecimalControl = new Property(7, String.class, "isDecimalControl", false, "IS_DECIMAL_CONTROL");
        public final static Property IsBatchGood = new Property(8, String.class, "isBatchGood", false, "IS_BATCH_GOOD");
        public final static Property LocationCode = new Property(9, String.class, "locationCode", false, "LOCATION_CODE");
        public final static Property LocationName = new Property(10, String.class, "locationName", false, "LOCATION_NAME");
        public final static Property StoreAmount = new Property(11, String.class, "storeAmount", false, "STORE_AMOUNT");
        public final static Property OriginalAmount = new Property(12, String.class, "originalAmount", false, "ORIGINAL_AMOUNT");
        public final static Property Amount = new Property(13, String.class, "amount", false, "AMOUNT");
        public final static Property TaskState = new Property(14, String.class, "taskState", false, "TASK_STATE");
        public final static Property StateDescribe = new Property(15, String.class, "stateDescribe", false, "STATE_DESCRIBE");
        /**
         * The three boolean properties are the only NOT NULL columns. bindValues always binds
         * them, so an insert never breaks that constraint.
         */
        public final static Property IsNewAdd = new Property(16, boolean.class, "isNewAdd", false, "IS_NEW_ADD");
        public final static Property IsNewAddExist = new Property(17, boolean.class, "isNewAddExist", false, "IS_NEW_ADD_EXIST");
        public final static Property IsMaster = new Property(18, boolean.class, "isMaster", false, "IS_MASTER");
        public final static Property BatchGoods = new Property(19, String.class, "batchGoods", false, "BATCH_GOODS");
        public final static Property LocationArchivesList = new Property(20, String.class, "locationArchivesList", false, "LOCATION_ARCHIVES_LIST");
    }

    /**
     * One Gson instance serves every bind and read; Gson instances can be shared across threads.
     */
    private static final Gson GSON = new Gson();

    public RePlayTaskModelDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY, so an entity inserted with a null id gets the new row id,
        // which updateKeyAfterInsert copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"RE_PLAY_TASK_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"GOODS_CODE\" TEXT,\"GOODS_NAME\" TEXT,\"BAR_CODE\" TEXT,\"GOODS_SPEC\" TEXT,\"BASIC_UNIT\" TEXT," +
                "\"CATEGORY_CODE1\" TEXT,\"IS_DECIMAL_CONTROL\" TEXT,\"IS_BATCH_GOOD\" TEXT,\"LOCATION_CODE\" TEXT," +
                "\"LOCATION_NAME\" TEXT,\"STORE_AMOUNT\" TEXT,\"ORIGINAL_AMOUNT\" TEXT,\"AMOUNT\" TEXT,\"TASK_STATE\" TEXT," +
                "\"STATE_DESCRIBE\" TEXT,\"IS_NEW_ADD\" INTEGER NOT NULL ,\"IS_NEW_ADD_EXIST\" INTEGER NOT NULL ," +
                "\"IS_MASTER\" INTEGER NOT NULL ,\"BATCH_GOODS\" TEXT,\"LOCATION_ARCHIVES_LIST\" TEXT);");
    }

    /**
     * Leaves the parameter unbound for a null value; after clearBindings in bindValues, such a
     * parameter is written as NULL.
     */
    private static void bind(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /**
     * Turns a NULL column into null, so each text field reads back as it was bound.
     */
    private static String string(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RePlayTaskModel entity) {
        // Cleared because the statement is reused from entity to entity; without it, a null field
        // would keep the value bound for the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bind(stmt, 2, entity.getGoodsCode());
        bind(stmt, 3, entity.getGoodsName());
        bind(stmt, 4, entity.getBarCode());
        bind(stmt, 5, entity.getGoodsSpec());
        bind(stmt, 6, entity.getBasicUnit());
        bind(stmt, 7, entity.getCategoryCode1());
        // isDecimalControl and isBatchGood return text, not booleans, and are stored in TEXT
        // columns like the codes around them.
        bind(stmt, 8, entity.isDecimalControl());
        bind(stmt, 9, entity.isBatchGood());
        bind(stmt, 10, entity.getLocationCode());
        bind(stmt, 11, entity.getLocationName());
        bind(stmt, 12, entity.getStoreAmount());
        bind(stmt, 13, entity.getOriginalAmount());
        bind(stmt, 14, entity.getAmount());
        bind(stmt, 15, entity.getTaskState());
        bind(stmt, 16, entity.getStateDescribe());
        // Flags are written as 1 for true and 0 for false; readEntity turns any non-zero value
        // back into true.
        stmt.bindLong(17, entity.isNewAdd() ? 1L : 0L);
        stmt.bindLong(18, entity.isNewAddExist() ? 1L : 0L);
        stmt.bindLong(19, entity.isMaster() ? 1L : 0L);
        // A null list stays NULL in the column. An empty list is written as the JSON text [] and
        // so reads back as an empty list, not null.
        bind(stmt, 20, entity.getBatchGoods() == null ? null : GSON.toJson(entity.getBatchGoods()));
        bind(stmt, 21, entity.getLocationArchivesList() == null ? null : GSON.toJson(entity.getLocationArchivesList()));
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RePlayTaskModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public RePlayTaskModel readEntity(Cursor cursor, int offset) {
        RePlayTaskModel entity = new RePlayTaskModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RePlayTaskModel entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setGoodsCode(string(cursor, offset + 1));
        entity.setGoodsName(string(cursor, offset + 2));
        entity.setBarCode(string(cursor, offset + 3));
        entity.setGoodsSpec(string(cursor, offset + 4));
        entity.setBasicUnit(string(cursor, offset + 5));
        entity.setCategoryCode1(string(cursor, offset + 6));
        entity.setDecimalControl(string(cursor, offset + 7));
        entity.setBatchGood(string(cursor, offset + 8));
        entity.setLocationCode(string(cursor, offset + 9));
        entity.setLocationName(string(cursor, offset + 10));
        entity.setStoreAmount(string(cursor, offset + 11));
        entity.setOriginalAmount(string(cursor, offset + 12));
        entity.setAmount(string(cursor, offset + 13));
        entity.setTaskState(string(cursor, offset + 14));
        entity.setStateDescribe(string(cursor, offset + 15));
        // Reads the 0/1 flag written by bindValues; the column is NOT NULL, so no null check is
        // made here.
        entity.setNewAdd(cursor.getShort(offset + 16) != 0);
        entity.setNewAddExist(cursor.getShort(offset + 17) != 0);
        entity.setMaster(cursor.getShort(offset + 18) != 0);
        String batches = string(cursor, offset + 19);
        // The TypeToken keeps the element type at runtime. Parsing with ArrayList.class alone
        // would give Gson's generic map objects instead of BatchGoodsDTO elements; the location
        // list works the same way.
        entity.setBatchGoods(batches == null ? null : GSON.<ArrayList<BatchGoodsDTO>>fromJson(batches, new TypeToken<ArrayList<BatchGoodsDTO>>() { }.getType()));
        String locations = string(cursor, offset + 20);
        entity.setLocationArchivesList(locations == null ? null : GSON.<ArrayList<LocationArchivesListDTO>>fromJson(locations, new TypeToken<ArrayList<LocationArchivesListDTO>>() { }.getType()));
    }

    @Override
    protected final Long updateKeyAfterInsert(RePlayTaskModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RePlayTaskModel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RePlayTaskModel entity) {
        // False for an entity not yet inserted, since its id stays null until updateKeyAfterInsert
        // sets it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update rows of this entity in place by their key.
        return true;
    }
}
