/*
 * Build-time marker allowed only on types, kept in class files only. Unlike route.Route it takes
 * exactly one path string, and because path has no default, a use without it does not compile.
 */
package router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The route annotation in the single-path form the Kotlin screens write (@Route(path = "x")); same
 * meaning as route.Route: the module's route table (KW$$KRoute$$*) lists the class under its path.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Route {
    String path();
}
