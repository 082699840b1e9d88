package prefs;

/** The common store of the secret store (YConnectSecretCommon); SecretStore sets preferences. */
public final class PrefsHolder extends AccountStore {
}
