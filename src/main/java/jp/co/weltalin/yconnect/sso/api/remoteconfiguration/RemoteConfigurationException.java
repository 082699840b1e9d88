package jp.co.weltalin.yconnect.sso.api.remoteconfiguration;

/** The remote configuration could not be read. */
public class RemoteConfigurationException extends Exception {
    private static final long serialVersionUID = 1L;

    public RemoteConfigurationException(String message) {
        super(message);
    }
}
