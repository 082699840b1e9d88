/*
 * An annotated type, made of a classifier and its argument projections.
 */
package app.reflect3;

import java.util.List;

public interface KType extends Annotated {
    AreaDialogHelper getClassifier();

    List<KTypeProjection> getArguments();
}
