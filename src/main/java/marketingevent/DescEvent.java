/*
 * Carries edited text and, when a form has several goods rows, that row's id. Both can come from
 * setters, the text also from the constructor, and each stays null unless given.
 */
package marketingevent;



/** A description was edited (id: the goods row it belongs to, when a form has several). */
public class DescEvent {
    private String desc;

    public DescEvent() {
    }

    public DescEvent(String desc) {
        this.desc = desc;
    }


    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
