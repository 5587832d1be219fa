/*
 * Opens the album picker for images only, with multi-select capped at maxNum, and the result goes
 * back to the given activity.
 */
package menu;

import android.app.Activity;

import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.AlbumPicker;

/** "从相册选择": pictures from the album, up to maxNum, answered to the activity's request 1001. */
public class PicMenuItem extends MenuItem {
    /**
     * The activity's onActivityResult must match this code to receive the chosen pictures.
     */
    public static final int REQUEST_CODE = 1001;
    private final Activity activity;
    private final int maxNum;

    public PicMenuItem(Activity activity, int maxNum) {
        super("从相册选择");
        this.activity = activity;
        this.maxNum = maxNum;
    }

    @Override
    public void onSelected() {
        AlbumMediaOptions options = new AlbumMediaOptions.Builder().imageOnly().multiSelect().setMaxCount(maxNum).build();
        // The options are set on the shared picker instance right before each start.
        AlbumPicker.getInstance().setOptions(options).startForResult(activity, REQUEST_CODE);
    }
}
