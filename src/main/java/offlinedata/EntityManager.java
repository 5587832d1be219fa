/*
 * Opens the offline check SQLite database once per application context and creates the greenDAO
 * tables and a name-value settings table when they are missing. Three DAOs are exposed, all over
 * the one shared Database connection. getInstance rebuilds the whole manager when the application
 * context it sees differs from the stored one.
 */
package offlinedata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quarinex.basic.app.UVBaseApplication;
import com.telvivio.model_offline_check.dao.CheckSaveGoodsModelDao;
import com.telvivio.model_offline_check.dao.DocumentDataModelDao;
import com.telvivio.model_offline_check.dao.RePlayTaskModelDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The offline stock check's local database ("offline_check.db"): the DAOs of the counts and of the
 * downloaded document, the recount tasks, and the table of the downloaded goods data that {@link SettingsManager} reads.
 */
public class EntityManager {
    static final String DB_NAME = "offline_check.db";
    /**
     * Assigned only inside the synchronized getInstance.
     */
    private static EntityManager instance;

    private final Context context;
    private final Database database;
    private final CheckSaveGoodsModelDao checkSaveGoodsDao;
    private final DocumentDataModelDao documentDao;
    private final RePlayTaskModelDao taskModelDao;

    private EntityManager(Context context) {
        this.context = context;
        // Version 1 with an empty onCreate and onUpgrade: the schema is set up below on every open
        // rather than through the helper's versioning, so raising the version runs nothing.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // getWritableDatabase creates or opens the file during construction, so getInstance does
        // disk work on the calling thread.
        database = new StandardDatabase(helper.getWritableDatabase());
        // The true argument means IF NOT EXISTS, so existing tables and their rows are kept on
        // every open.
        CheckSaveGoodsModelDao.createTable(database, true);
        DocumentDataModelDao.createTable(database, true);
        RePlayTaskModelDao.createTable(database, true);
        // The settings table has a unique NAME key with a text VALUE; its name comes from
        // SettingsManager, so both classes use the same table.
        database.execSQL("CREATE TABLE IF NOT EXISTS \"" + SettingsManager.TABLENAME
                + "\" (\"NAME\" TEXT PRIMARY KEY, \"VALUE\" TEXT);");
        DaoConfig checkConfig = new DaoConfig(database, CheckSaveGoodsModelDao.class);
        // No identity scope: each query builds new entity objects instead of reusing cached ones,
        // so reading the same row twice gives two distinct objects.
        checkConfig.initIdentityScope(IdentityScopeType.None);
        checkSaveGoodsDao = new CheckSaveGoodsModelDao(checkConfig);
        DaoConfig documentConfig = new DaoConfig(database, DocumentDataModelDao.class);
        documentConfig.initIdentityScope(IdentityScopeType.None);
        documentDao = new DocumentDataModelDao(documentConfig);
        DaoConfig taskConfig = new DaoConfig(database, RePlayTaskModelDao.class);
        taskConfig.initIdentityScope(IdentityScopeType.None);
        taskModelDao = new RePlayTaskModelDao(taskConfig);
    }

    /** The database of the running application (opened again when the application changed). */
    public static synchronized EntityManager getInstance() {
        Context app = UVBaseApplication.instance.getApplicationContext();
        // Compared by identity; a different application context replaces the stored instance with
        // a new one.
        if (instance == null || instance.context != app) {
            instance = new EntityManager(app);
        }
        return instance;
    }

    public Database getDatabase() {
        return database;
    }

    public CheckSaveGoodsModelDao getCheckSaveGoodsDao() {
        return checkSaveGoodsDao;
    }

    public DocumentDataModelDao getDocumentDao() {
        return documentDao;
    }

    public RePlayTaskModelDao getTaskModelDao() {
        return taskModelDao;
    }
}
