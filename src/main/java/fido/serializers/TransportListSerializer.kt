package fido.serializers

import com.google.android.gms.fido.common.Transport
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import yb.q0_2

object TransportListSerializer : KSerializer<List<Transport>> {
  val listSerializer = yb.c_2(q0_2.b)

  override val descriptor: SerialDescriptor = listSerializer.descriptor

  /**
   * Each element goes through Transport.fromString, so one element that fails there fails the
   * whole list. An empty list gives an empty list.
   */
  override fun deserialize(decoder: Decoder): List<Transport> = decoder.decodeSerializableValue(listSerializer).map { Transport.fromString(it) }

  override fun serialize(encoder: Encoder, value: List<Transport>) {
    // Nothing is written; only deserialization is supported.
  }
}
