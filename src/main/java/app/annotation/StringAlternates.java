/*
 * A runtime-visible annotation that holds one string plus optional alternates, which default to
 * empty.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StringAlternates {

    String value();

    String[] alternate() default { };
}
