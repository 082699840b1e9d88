/*
 * Combines the Encoder contract with module-aware encoding and adds no members.
 */
package app.serial;

import app.serial.base.SerialModuleEncoder;

import kotlinx.serialization.encoding.Encoder;

public interface ContentEncoder extends Encoder, SerialModuleEncoder {
}
