/*
 * Event with two mutable strings, name and code, both null until set; the class adds no equality
 * or validation.
 */
package shopevent;



/** A store was chosen in the store picker (name and code). */
public class ShopSelectedEvent {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
