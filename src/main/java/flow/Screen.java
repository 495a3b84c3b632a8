package flow;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares the layout id or the view class belonging to a screen.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Screen {
  /**
   * -1 and View.class are defaults meaning the member was not given.
   */
  int layout() default -1;
  Class<? extends View> value() default View.class;
}
