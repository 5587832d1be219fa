package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a model written to and read from a Parcel by hand (its own writeToParcel and CREATOR). */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ParcelModel {
}
