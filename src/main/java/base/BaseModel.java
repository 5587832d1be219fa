package base;

import java.io.Serializable;

/**
 * Marks the app's data models (server answers, page and item models). They are Serializable, as
 * the screens pass them to each other in extras (withSerializable) and keep them in saved state.
 */
public interface BaseModel extends Serializable {
}
