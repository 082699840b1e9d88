/*
 * A CommonPushSettings built over a given SerialWriter, adding nothing of its own.
 */
package app.serial;

import app.serial.writer.SerialWriter;

public final class JsonElementWriter extends CommonPushSettings {
    public JsonElementWriter(SerialWriter serialWriter) {
        super(serialWriter);
    }
}
