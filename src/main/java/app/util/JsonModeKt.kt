/*
 * Picks how a structure is written from its descriptor kind. Maps with primitive or enum keys are
 * written as objects. Other key kinds are written as a list only when structured map keys are
 * allowed, and otherwise an exception is thrown.
 */
package app.util

import app.serial.CommonPushSettings
import app.serial.json.WriteMode
import app.serial.json.invalidKeyException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

internal fun CommonPushSettings.switchMode(desc: SerialDescriptor) : WriteMode =
    when (desc.kind) {
        StructureKind.LIST -> WriteMode.LIST
        StructureKind.MAP -> {
            // Element 0 of a map descriptor is the key.
            val elemDescriptor = desc.getElementDescriptor(0)
            when (elemDescriptor.kind) {
                // Primitive and enum keys can be written as object keys
                is PrimitiveKind, SerialKind.ENUM ->
                    WriteMode.MAP
                else ->
                    if (configuration.allowStructuredMapKeys) WriteMode.LIST else throw invalidKeyException(elemDescriptor)

            }
        }
        // Default mode: all structures are serialized as JSON objects
        else -> WriteMode.OBJ
    }
