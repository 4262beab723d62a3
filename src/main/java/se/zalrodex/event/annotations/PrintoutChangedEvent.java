/*
 * Marker annotation for methods, kept at runtime so reflection can find it; it carries no members.
 */
package se.zalrodex.event.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface PrintoutChangedEvent {

}
