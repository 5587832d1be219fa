/*
 * Lets a row take an activity result that its host screen forwards to it.
 */
package editview;

import android.content.Intent;

/** A module editor row that asked for a result (request code 1) and takes it. */
public interface IEditView {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
