package crypto;

/** AES-CBC output: the iv and the encrypted bytes. */
public final class CipherResult {
    public final byte[] iv;
    public final byte[] encryptedData;

    public CipherResult(byte[] iv, byte[] encryptedData) {
        this.iv = iv;
        this.encryptedData = encryptedData;
    }
}
