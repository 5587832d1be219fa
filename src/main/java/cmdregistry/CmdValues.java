package cmdregistry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a module's cmd-value list (a class with kwFindValueByCmd(String)); the router loads the
 * marked lists by name (RouteTables.CMD_VALUE_CLASSES).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CmdValues {
}
