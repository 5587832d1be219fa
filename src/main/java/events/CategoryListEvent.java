/*
 * Carries the tapped category's child list; setLastList stores the list object it is given,
 * without copying it.
 */
package events;

import com.quarinex.decoration.editer.model.ProductCategoryInfo;

import java.util.ArrayList;

/** The children of the category tapped in the open SelectCategoryDialog. */
public class CategoryListEvent {
    private ArrayList<ProductCategoryInfo> lastList;

    public ArrayList<ProductCategoryInfo> getLastList() {
        return lastList;
    }

    public void setLastList(ArrayList<ProductCategoryInfo> lastList) {
        this.lastList = lastList;
    }
}
