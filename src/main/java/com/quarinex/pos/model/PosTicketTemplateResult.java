/*
 * One ticket template: its code, name and type as strings. It is both Serializable and Parcelable,
 * and its Parcelable form writes the whole object with Java serialization. So the two forms always
 * carry the same fields, and a field added later travels through a Parcel with no change to
 * writeToParcel or CREATOR.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class PosTicketTemplateResult implements java.io.Serializable, android.os.Parcelable {

    /** Passed between the settings screens in a Parcelable list; it travels as its serialized form. */
    public static final Creator<PosTicketTemplateResult> CREATOR = new Creator<PosTicketTemplateResult>() {
        @Override
        public PosTicketTemplateResult createFromParcel(android.os.Parcel source) {
            // Reads back the single value writeToParcel wrote with writeSerializable; the cast
            // holds only while the two stay paired, and if anything else were written first this
            // read or cast would fail.
            return (PosTicketTemplateResult) source.readSerializable();
        }

        @Override
        public PosTicketTemplateResult[] newArray(int size) {
            return new PosTicketTemplateResult[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Serializes this whole object, private fields included, as one value; flags are ignored.
        dest.writeSerializable(this);
    }

    /**
     * Java serialization writes fields by name, so renaming one of these three changes the
     * serialized form that both Serializable use and the Parcel path depend on.
     */
    private String temp_code;
    private String temp_name;
    private String temp_type;

    public String getTemp_code() {
        return temp_code;
    }

    public void setTemp_code(String temp_code) {
        this.temp_code = temp_code;
    }

    public String getTemp_name() {
        return temp_name;
    }

    public void setTemp_name(String temp_name) {
        this.temp_name = temp_name;
    }

    public String getTemp_type() {
        return temp_type;
    }

    public void setTemp_type(String temp_type) {
        this.temp_type = temp_type;
    }
}
