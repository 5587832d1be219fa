/*
 * Declares one nullable containerView property that each implementer supplies.
 */
package container

import android.view.View

interface ContainerHolder {
    val containerView: View?
}
