/*
 * Runtime-visible annotation that carries no elements at all.
 */
package app.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonSubtypesMarker { }
