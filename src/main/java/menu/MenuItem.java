/*
 * Base of the menu rows: each subclass fixes the title in its constructor and supplies the tap
 * action.
 */
package menu;

/** A row of the decoration menu dialog: its title, whether it is the current choice, what choosing it does. */
public abstract class MenuItem {
    private final String title;
    /**
     * False until setChoose is called; the flag is only stored here, and nothing in this class
     * clears the flags of other rows.
     */
    private boolean choose;

    protected MenuItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    /** Called when the row is tapped. */
    public abstract void onSelected();
}
