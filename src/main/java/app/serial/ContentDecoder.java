/*
 * A module-aware Decoder that also exposes a serial context and a value decoder.
 */
package app.serial;

import app.serial.base.SerialModuleDecoder;

import kotlinx.serialization.encoding.Decoder;

public interface ContentDecoder extends Decoder, SerialModuleDecoder {
    AreaDialogHelper getSerialContext();

    CommonPushSettings getValueDecoder();
}
