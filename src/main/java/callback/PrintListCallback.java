/*
 * A queue row passes its position in the list to have that order printed first.
 */
package callback;

/** A row of an order print queue list asks for its order to be printed next. */
public interface PrintListCallback {
    void printFirst(int position);
}
