/*
 * Plain holder: the setter keeps the array reference it is given, without a copy.
 */
package sharemodel;

/** The thumbnail a channel sends with a card. */
public class ChannelShareModel {
    private byte[] thumb;

    public byte[] getThumb() {
        return thumb;
    }

    public void setThumb(byte[] thumb) {
        this.thumb = thumb;
    }
}
