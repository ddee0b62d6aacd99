package valvirel.core.hook;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static method called on entry to the named method, as owner/Name.name(descriptor).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EnterHookFor {

  String method();

  /**
   * The operating systems the hook applies to; empty means all.
   */
  String[] os() default {};

  String jre() default "ANY";
}
