/*
 * Implementers supply only an order value; no other row data passes through this type.
 */
package item;

/** A row of the daily tools list (LSToolsFragment): getOrder() is 0 for the first row of a tab's section. */
public interface ToolItem {

    int getOrder();
}
