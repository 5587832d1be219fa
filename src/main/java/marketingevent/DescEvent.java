package marketingevent;



/** The campaign description was edited. */
public class DescEvent {
    private String desc;

    public DescEvent() {
    }

    public DescEvent(String desc) {
        this.desc = desc;
    }


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
