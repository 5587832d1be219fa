package poster;

import posterview.PicEditable;

/** The poster's picture element. */
public interface IPosterImage extends PicEditable {
}
