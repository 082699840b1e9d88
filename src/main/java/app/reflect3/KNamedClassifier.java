/*
 * Adds qualified and simple names to an annotated classifier.
 */
package app.reflect3;

public interface KNamedClassifier<T> extends BundleSizeCompat, Annotated, AreaDialogHelper {
    String getQualifiedName();

    String getSimpleName();
}
