/*
 * Pretty-prints a JSON object or array string with four-space indentation. It picks the parser
 * from the first character and turns every failure into an xLog FormatException.
 */
package app.json;

import com.elvishew.xlog.formatter.FormatException;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonFormatter implements Formatter {
    private static final int INDENT = 4; // indentation

    public JsonFormatter() {

    }

    @Override
    public String format(String data) {
        // Null input or input of whitespace only fails before any parsing is tried.
        if (data == null || data.trim().length() == 0) {
            throw new FormatException("JSON empty.");
        }

        String json = null;

        try {
            // The check uses the untrimmed string, so input such as " {}" with a leading space
            // goes to the else branch.
            if (data.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(data);
                json = jsonObject.toString(INDENT);
            } else if (data.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(data);
                json = jsonArray.toString(INDENT);
            } else {
                // This FormatException is caught by the catch below and rethrown wrapped under the
                // "Parse JSON error" message.
                throw new FormatException("JSON should start with { or [, but found " + data);
            }
            return json;
        } catch (Exception e) {
            throw new FormatException("Parse JSON error. JSON string:" + data, e);
        }
    }
}
