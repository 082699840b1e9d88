/*
 * A single shared instance whose describe, and therefore toString, always returns the text null.
 */
package app.serial;

public final class NullValueSerializer extends NamedSerialValue {
    public static final NullValueSerializer INSTANCE = new NullValueSerializer();
    public static final String NULL_TEXT = "null";

    @Override // app.serial.NamedSerialValue
    public final String describe() {
        return NULL_TEXT;
    }
}
