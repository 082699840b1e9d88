/*
 * Checked exception, carrying a message only, that the translators throw on invalid input.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater;

public class TranslateException extends Exception {

    public TranslateException(String message) {
        super(message);
    }

}
