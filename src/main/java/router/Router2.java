/*
 * Has two overloads: the second also hands a Bundle of extras to the opened target. Both return an
 * untyped Object.
 */
package router;

import android.content.Context;
import android.os.Bundle;

/**
 * The router as KWInternal hands it out: opens a path, a cmd value or a full link.
 */
public interface Router2 {

    Object kwOpenRouter(Context context, String link);

    Object kwOpenRouter(Context context, String link, Bundle extras);
}
