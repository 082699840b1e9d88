/*
 * Reads an array of strings and turns each one into a Transport with Transport.fromString, keeping
 * order and duplicates. The descriptor is borrowed from the string-list serializer, so formats see
 * a plain list.
 */
package fido.serializers

import com.google.android.gms.fido.common.Transport
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

object TransportListSerializer : KSerializer<List<Transport>> {
  val listSerializer = ListSerializer(String.serializer())

  override val descriptor: SerialDescriptor = listSerializer.descriptor

  /**
   * An empty array yields an empty list.
   */
  override fun deserialize(decoder: Decoder): List<Transport> = decoder.decodeSerializableValue(listSerializer).map { Transport.fromString(it) }

  override fun serialize(encoder: Encoder, value: List<Transport>) {
    // Nothing is written; only deserialization is supported.
  }
}
