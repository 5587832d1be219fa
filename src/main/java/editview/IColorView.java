/*
 * The colour row implements this and receives the palette's choice through onColorChosen.
 */
package editview;

import com.quarinex.decoration.editer.model.ChooseColorModel;

/** The module editor's colour row waiting for the colour chosen in the palette. */
public interface IColorView {
    void onColorChosen(ChooseColorModel model);
}
