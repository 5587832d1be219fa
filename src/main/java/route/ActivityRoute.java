/*
 * Build-time marker allowed only on types. CLASS retention keeps it in class files, but reflection
 * cannot see it at run time.
 */
package route;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an activity with the router path that opens it; the route tables list it under that path. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ActivityRoute {
    /**
     * Both members default to empty, so the annotation may be written bare.
     */
    String[] value() default {};

    String path() default "";
}
