/*
 * Converts packets between typed payloads and wire form: each of the seven type names has a
 * one-digit code, carried as a leading character in text packets and a leading byte in binary
 * ones. The decoders split that code off and look the name up in typeNames, the reverse of
 * typeCodes built once in the static block. encodePacket writes code and data, optionally spelling
 * text as UTF-8 bytes one per char, and hands the result to a PacketSink. utf8Settings is static
 * state read on both paths.
 */
package app.socket.parser;

import app.socket.utf8.Utf8Codec;
import app.socket.utf8.Utf8Exception;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final public class PacketCodec {
	
	final public static int maxIntDigits = String.valueOf(Integer.MAX_VALUE).length();
	final public static Utf8Codec.Options utf8Settings = new Utf8Codec.Options();
	final public static TypedPayload<String> errorPacket = new TypedPayload<>("error", "parser error");
	final public static HashMap<String, Integer> typeCodes = new HashMap<String, Integer>() {
		
		{
			put("open", 0);
			put("close", 1);
			put("ping", 2);
			put("pong", 3);
			put("message", 4);
			put("upgrade", 5);
			put("noop", 6);
		}
	};
	final public static HashMap typeNames = new HashMap();
	
	static {
		// Reverse map keyed by boxed Integer, so lookups must pass an int, not a byte or char.
		for (Map.Entry<String, Integer> entry : typeCodes.entrySet()) {
			typeNames.put(entry.getValue(), entry.getKey());
		}
		utf8Settings.strict = false;
	}
	
	final public static TypedPayload<String> decodePacket(String packet, boolean utf8) {
		TypedPayload<String> payload;
		if (packet == null) {
			payload = errorPacket;
		} else {
			int value = -1;
			try {
				// The type comes from the first raw character before any UTF-8 decoding; an empty
				// string throws here and keeps -1, which is rejected below.
				value = Character.getNumericValue(packet.charAt(0));
			} catch (IndexOutOfBoundsException ignore) {
			}
			if (utf8) {
				try {
					packet = Utf8Codec.decode(packet, utf8Settings);
				} catch (Utf8Exception ex) {
					return errorPacket;
				}
			}
			// Only 0 to 6 pass; a letter such as 'a' reads as 10 and fails. "4hi" gives message
			// with "hi", while "2" gives ping with null data.
			if (value < 0 || value >= typeNames.size()) {
				payload = errorPacket;
			} else if (packet.length() > 1) {
				payload = new TypedPayload<>((String) typeNames.get(value), packet.substring(1));
			} else {
				payload = new TypedPayload<>((String) typeNames.get(value), null);
			}
		}
		return payload;
	}
	
	final public static TypedPayload<byte[]> decodeBinaryPacket(byte[] packet) {
		// An empty array throws here; a type byte outside 0 to 6 yields a null type.
		byte type = packet[0];
		byte[] data = new byte[packet.length - 1];
		System.arraycopy(packet, 1, data, 0, data.length);
		// The int cast makes the key box as Integer to match typeNames.
		return new TypedPayload<>((String) typeNames.get((int) type), data);
	}
	
	final public static void encodePacket(TypedPayload payload, boolean utf8, PacketSink sink)
			throws Utf8Exception {
		Object data = payload.data;
		if (data instanceof byte[]) {
			byte[] arrayData = (byte[]) data;
			byte[] value = new byte[(arrayData.length + 1)];
			// Binary form is one type byte followed by the data, so 3 data bytes become 4.
			value[0] = ((Integer) typeCodes.get(payload.type)).byteValue();
			System.arraycopy(arrayData, 0, value, 1, arrayData.length);
			sink.consume(value);
		} else {
			String encodedContent = String.valueOf(typeCodes.get(payload.type));
			if (payload.data != null) {
				String text = String.valueOf(payload.data);
				if (utf8) {
					boolean useShortestRep = utf8Settings.strict;
					String packet = text;
					int length = packet.length();
					int codePointCount = packet.codePointCount(0, length);
					int i = 0;
					int[] codePointArray = new int[codePointCount];
					// index steps by charCount so a surrogate pair counts as one code point, while
					// i counts array slots.
					for (int index = 0; index < length; i++) {
						int codePoint = packet.codePointAt(index);
						codePointArray[i] = codePoint;
						index += Character.charCount(codePoint);
					}
					StringBuilder buffer = new StringBuilder();
					i = -1;
					while (true) {
						i++;
						if (i >= codePointCount) {
							break;
						}
						int codePoint = codePointArray[i];
						StringBuilder encodedString = new StringBuilder();
						// The masks test ranges: below 128 one char, below 2048 two, below 65536
						// three, otherwise four; each output char holds one UTF-8 byte value. For
						// é (233) the output is 195 then 169.
						if ((codePoint & -128) == 0) {
							encodedString.append(Character.toChars(codePoint));
						} else {
							if ((codePoint & -2048) == 0) {
								encodedString.append(Character.toChars((codePoint >> 6 & 31) | 192));
							} else if ((codePoint & -65536) == 0) {
								// Only three-byte code points are checked, and they become 65533
								// when isValidCodePoint rejects them under the shared strict
								// setting.
								if (!Utf8Codec.isValidCodePoint(codePoint, useShortestRep)) {
									codePoint = 65533;
								}
								encodedString.append(Character.toChars(((codePoint >> 12) & 15) | 224));
								encodedString.append(Character.toChars(((codePoint >> 6) & 63) | 128));
							} else if ((codePoint & -2097152) == 0) {
								encodedString.append(Character.toChars(((codePoint >> 18) & 7) | 240));
								encodedString.append(Character.toChars(((codePoint >> 12) & 63) | 128));
								encodedString.append(Character.toChars(((codePoint >> 6) & 63) | 128));
							}
							// Final continuation byte, written by every multi-byte branch.
							encodedString.append(Character.toChars((codePoint & 63) | 128));
						}
						buffer.append(encodedString);
					}
					encodedContent = androidx.constraintlayout.core.a_2.c(encodedContent).append(buffer.toString()).toString();
				} else {
					encodedContent = androidx.constraintlayout.core.a_2.c(encodedContent).append(text).toString();
				}
			}
			sink.consume(encodedContent);
		}
	}
	
	public interface PacketSink<T> {
		
		abstract void consume(Serializable t);
	}
}
