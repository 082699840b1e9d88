/*
 * Lets kotlinx.serialization read an attestation conveyance preference that arrives as a bare
 * string. The descriptor declares a primitive string, and decoding hands the text to the library's
 * own parser. Encoding is left empty, so this object is only useful on the reading side.
 */
package fido.serializers

import com.google.android.gms.fido.fido2.api.common.AttestationConveyancePreference
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AttestationConveyancePreferenceSerializer : KSerializer<AttestationConveyancePreference> {
  /**
   * The STRING kind tells the format to supply one string value here, not an object or a list.
   */
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("attestation", PrimitiveKind.STRING)

  /**
   * Uses the [AttestationConveyancePreference.fromString] method to deserialize the [decoder] into an [AttestationConveyancePreference]
   */
  override fun deserialize(decoder: Decoder): AttestationConveyancePreference = AttestationConveyancePreference.fromString(decoder.decodeString())

  /**
   * Writes nothing; only deserialization is supported.
   */
  override fun serialize(encoder: Encoder, value: AttestationConveyancePreference) {
  }
}
