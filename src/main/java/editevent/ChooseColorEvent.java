/*
 * Carries the chosen colour model, which is fixed at construction, from the palette to the row
 * that waits for it.
 */
package editevent;

import com.quarinex.decoration.editer.model.ChooseColorModel;

/** A colour was chosen in the module editor's palette. */
public class ChooseColorEvent {
    private final ChooseColorModel colorModel;

    public ChooseColorEvent(ChooseColorModel colorModel) {
        this.colorModel = colorModel;
    }

    public ChooseColorModel getColorModel() {
        return colorModel;
    }
}
