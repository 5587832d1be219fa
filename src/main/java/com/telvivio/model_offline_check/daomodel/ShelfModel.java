/*
 * Holds a shelf's code, description and category_code as text with one-line accessors, no checks
 * and no equality of its own.
 */
package com.telvivio.model_offline_check.daomodel;

import java.io.Serializable;

/** A shelf of the downloaded shelf list: its code, description and the goods category it holds. */
public class ShelfModel implements Serializable {
    private String shelf_code;
    private String shelf_desc;
    /**
     * Serializable without a declared serialVersionUID, so changing these fields breaks the
     * reading of instances serialized earlier.
     */
    private String category_code;

    public String getShelf_code() { return shelf_code; }
    public void setShelf_code(String shelf_code) { this.shelf_code = shelf_code; }
    public String getShelf_desc() { return shelf_desc; }
    public void setShelf_desc(String shelf_desc) { this.shelf_desc = shelf_desc; }
    public String getCategory_code() { return category_code; }
    public void setCategory_code(String category_code) { this.category_code = category_code; }
}
