/*
 * Stand-in for androidx.hilt:hilt-work, which the registry does not serve: the one member the app
 * uses, the @HiltWorker annotation. It is inert, as no annotation processor runs; the app's own
 * worker factory creates the workers.
 */
package androidx.hilt.work;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface HiltWorker {
}
