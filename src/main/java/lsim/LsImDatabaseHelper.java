package lsim;

import com.quarinex.kidim.db.BaseTableHelper;

/** Schema helper of {@link LsImTableSet}. */
public class LsImDatabaseHelper extends BaseTableHelper {
}
