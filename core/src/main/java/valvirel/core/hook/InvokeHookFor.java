package valvirel.core.hook;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static method that replaces calls to the named method, as owner/Name.name(descriptor).
 * The receiver, if any, comes first, followed by the call's arguments.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface InvokeHookFor {

  String method();

  /**
   * Further methods that the same hook replaces.
   */
  String[] methods() default {};

  /**
   * The JREs the hook applies to, such as "ANY_6_PLUS".
   */
  String jre() default "ANY";

  boolean appliesToSelf() default false;
}
