/*
 * Build-time marker allowed only on types, kept in class files but not visible to reflection at
 * run time.
 */
package route;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen (activity or fragment) with the router path(s) that open it. The router finds the
 * class through the route tables (com.quarinex.android.annotation.routes.KW$$KRoute$$*), which list
 * each annotated class under its path.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Route {
    /**
     * Has no default, so every use must give the array, which may hold several paths for one
     * screen.
     */
    String[] path();
}
