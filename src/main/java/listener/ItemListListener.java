package listener;

/**
 * A list adapter as the views of its rows see it.
 */
public interface ItemListListener {

    /** How many data rows the list holds. */
    int getDataSize();
}
