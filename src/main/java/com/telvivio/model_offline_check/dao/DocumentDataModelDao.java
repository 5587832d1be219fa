/*
 * Maps DocumentDataModel rows to and from SQLite for greenDAO. The numeric row id is the key. The
 * two nested objects are turned into JSON text with one shared Gson on write and parsed back on
 * read. greenDAO calls bindValues for inserts and updates, readKey and readEntity when loading
 * rows, and updateKeyAfterInsert after an insert. All of them rely on the column order _id,
 * DEPT_DETAIL, PLAN_DETAIL matching the Properties ordinals.
 */
package com.telvivio.model_offline_check.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.telvivio.model_offline_check.daomodel.DeptDetailModel;
import com.telvivio.model_offline_check.daomodel.DocumentDataModel;
import com.telvivio.model_offline_check.model.DataModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "DOCUMENT_DATA_MODEL" (written by hand in greenDAO's generated style; store and plan kept as JSON). */
public class DocumentDataModelDao extends AbstractDao<DocumentDataModel, Long> {

    public static final String TABLENAME = "DOCUMENT_DATA_MODEL";

    /** Properties of entity DocumentDataModel. */
    public static class Properties {
        /**
         * Ordinals are column positions: a property of ordinal n is bound at statement index n + 1
         * and read at cursor offset + n. For example, PlanDetail (2) is bound at index 3 and read
         * at offset + 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeptDetail = new Property(1, String.class, "deptDetail", false, "DEPT_DETAIL");
        public final static Property PlanDetail = new Property(2, String.class, "planDetail", false, "PLAN_DETAIL");
    }

    private static final Gson GSON = new Gson();

    public DocumentDataModelDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, SQLite raises an error in that case.
        db.execSQL("CREATE TABLE " + constraint + "\"DOCUMENT_DATA_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"DEPT_DETAIL\" TEXT," +
                "\"PLAN_DETAIL\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DocumentDataModel entity) {
        // The statement is reused from entity to entity. Clearing it first makes every value
        // skipped below go in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        if (entity.getDeptDetail() != null) {
            stmt.bindString(2, GSON.toJson(entity.getDeptDetail()));
        }
        if (entity.getPlanDetail() != null) {
            stmt.bindString(3, GSON.toJson(entity.getPlanDetail()));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DocumentDataModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public DocumentDataModel readEntity(Cursor cursor, int offset) {
        DocumentDataModel entity = new DocumentDataModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DocumentDataModel entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        // A NULL column gives a null field. Otherwise the JSON written by bindValues is parsed
        // back, so the column must hold JSON that Gson can map onto DeptDetailModel; the plan
        // column is parsed the same way into DataModel.
        entity.setDeptDetail(cursor.isNull(offset + 1) ? null : GSON.fromJson(cursor.getString(offset + 1), DeptDetailModel.class));
        entity.setPlanDetail(cursor.isNull(offset + 2) ? null : GSON.fromJson(cursor.getString(offset + 2), DataModel.class));
    }

    @Override
    protected final Long updateKeyAfterInsert(DocumentDataModel entity, long rowId) {
        // Copies the SQLite row id into the entity so that later updates and deletes by key find
        // this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DocumentDataModel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DocumentDataModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
