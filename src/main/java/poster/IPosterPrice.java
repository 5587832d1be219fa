package poster;

import posterview.TextColorEditable;

/** The poster's price element. */
public interface IPosterPrice extends TextColorEditable {
}
