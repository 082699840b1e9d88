/*
 * A named type parameter together with its list of upper bound types.
 */
package app.reflect3;

import java.util.List;

public interface KTypeParameter extends AreaDialogHelper {
    String getName();

    List<KType> getUpperBounds();
}
