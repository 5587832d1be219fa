package helper;

import android.view.View;

/**
 * Click listener of the POS toolbar's settle button; the caller gives onClick.
 */
public abstract class SerialScanner implements View.OnClickListener {
}
