/*
 * Two arrays read separately: names for dropping, statements for creating.
 */
package com.quarinex.kidim.db.comm;

/** The tables of one database: their names and the statements that create them. */
public interface TableSet {

    String[] getTableNames();

    String[] getCreateStatements();
}
