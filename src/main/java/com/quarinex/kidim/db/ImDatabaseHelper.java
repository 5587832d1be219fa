package com.quarinex.kidim.db;

/** Schema helper of the IM tables ({@link ImTableSet}). */
public class ImDatabaseHelper extends BaseTableHelper {
}
