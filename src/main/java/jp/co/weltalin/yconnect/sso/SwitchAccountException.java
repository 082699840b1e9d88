/*
 * Carries one SwitchAccountError in the public error field for callers to branch on, with that
 * constant's name as the message.
 */
package jp.co.weltalin.yconnect.sso;

/** Switching the account failed with error. */
public class SwitchAccountException extends Exception {
    private static final long serialVersionUID = 1L;
    public final SwitchAccountError error;

    public SwitchAccountException(SwitchAccountError error) {
        super(error.name());
        this.error = error;
    }
}
