/*
 * Single-method callback for a string result; OverlayCallback passes it the overlay's type.
 */
package ads.sdk.view;

public interface StringListener {
    void onResult(String callback);
}
