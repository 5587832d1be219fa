package bbkf;

import com.quarinex.kidim.db.BaseTableHelper;

/** Schema helper of {@link BbkfTableSet}. */
public class BbkfDatabaseHelper extends BaseTableHelper {
}
