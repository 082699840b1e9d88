/*
 * Lets kotlinx.serialization read an authenticator attachment that arrives as a bare string. The
 * descriptor declares a primitive string, and decoding passes the text to the library's parser.
 * Encoding does nothing, so this object only serves reads.
 */
package fido.serializers

import com.google.android.gms.fido.fido2.api.common.Attachment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AuthenticatorAttachmentSerializer : KSerializer<Attachment> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("authenticatorAttachment", PrimitiveKind.STRING)

  /**
   * Uses the [Attachment.fromString] method to deserialize the [decoder] into an [Attachment]
   */
  override fun deserialize(decoder: Decoder): Attachment = Attachment.fromString(decoder.decodeString())

  /**
   * Writes nothing; only deserialization is supported.
   */
  override fun serialize(encoder: Encoder, value: Attachment) {
  }
}
