/*
 * Narrows the xLog formatter interface to String input; JsonFormatter implements it.
 */
package app.json;

public interface Formatter extends com.elvishew.xlog.formatter.Formatter<String> {

}
