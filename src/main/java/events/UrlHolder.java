/*
 * Immutable holder for one url string, fixed at construction; its format is not checked.
 */
package events;

public final class UrlHolder {
    public final String url;

    public UrlHolder(String url) {
        this.url = url;
    }
}
