/*
 * A menu row with a fixed title and an onSelected that does nothing.
 */
package menu;

/** "取消": closes the menu, nothing else. */
public class CancelMenuItem extends MenuItem {
    public CancelMenuItem() {
        super("取消");
    }

    @Override
    public void onSelected() {
    }
}
