/*
 * Field annotation retained at runtime with two switches, both true by default, that mark whether
 * a field is serialized and whether it is deserialized.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
@Documented
public @interface SerializationOptions {
    boolean serialize() default true;

    boolean deserialize() default true;
}
