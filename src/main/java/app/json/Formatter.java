package app.json;

import app.log.BaseFormatter;

/**
 * Formatter specialised to String input, so JSON text is formatted directly.
 */
public interface Formatter extends BaseFormatter<String> {

}
