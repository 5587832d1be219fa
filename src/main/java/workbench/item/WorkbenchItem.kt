/*
 * Single-property contract that every workbench card implements, so the adapter can pick its view
 * type.
 */
package workbench.item

/**
 * A card of the workbench list. The type is the card's view type and its key in the adapter, so
 * each kind of card has its own number (8 to 17).
 */
interface WorkbenchItem {
    val type: Int
}
