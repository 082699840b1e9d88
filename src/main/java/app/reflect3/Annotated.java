/*
 * Lets reflective elements expose the annotations attached to them.
 */
package app.reflect3;

import java.lang.annotation.Annotation;
import java.util.List;

public interface Annotated {
    List<Annotation> getAnnotations();
}
