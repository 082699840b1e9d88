/*
 * Frames each packet for a binary payload and forwards the frame to the wrapped sink: a marker
 * byte, 0 for text or 1 for binary, each decimal digit of the length as its own byte, a 255
 * separator, then the content. Text "4hi" becomes 0, 3, 255, 52, 104, 105.
 */
package app.socket.parser;

import app.socket.parser.PacketCodec.PacketSink;

import java.io.Serializable;

final public class PayloadEncoder implements PacketSink<Object> {
	
	final public PacketSink sink;
	
	public PayloadEncoder(ByteArrayCollector sink) {
		this.sink = sink;
	}
	
	public void consume(Serializable data) {
		byte[] bytes;
		PacketSink packetSink2;
		byte[] byteArray;
		if (data instanceof String) {
			String str = (String) data;
			String valueOfLength = String.valueOf(str.length());
			byte[] content = new byte[valueOfLength.length() + 2];
			int i = 0;
			content[0] = (byte) 0;
			while (i < valueOfLength.length()) {
				content[(i + 1)] = (byte) Character.getNumericValue(valueOfLength.charAt(i));
				i++;
			}
			content[(valueOfLength.length() + 1)] = (byte) 255;
			byte[][] joinedContent = new byte[2][];
			joinedContent[0] = content;
			byte[] strContent = new byte[str.length()];
			// Each char position keeps only the low 8 bits of its code point, which preserves text
			// already spelled one byte per char by encodePacket's UTF-8 path.
			for (int index = 0; index < strContent.length; index++) {
				strContent[index] = (byte) str.codePointAt(index);
			}
			joinedContent[1] = strContent;
			packetSink2 = sink;
			byteArray = ByteArrayConcat.concat(joinedContent);
		} else {
			bytes = (byte[]) data;
			String valueOfLength2 = String.valueOf(bytes.length);
			byte[] content2 = new byte[valueOfLength2.length() + 2];
			content2[0] = (byte) 1;
			int i2 = 0;
			while (i2 < valueOfLength2.length()) {
				// A 12-byte array gives the header 1, 1, 2, 255.
				content2[(i2 + 1)] = (byte) Character.getNumericValue(valueOfLength2.charAt(i2));
				i2++;
			}
			content2[(valueOfLength2.length() + 1)] = (byte) 255;
			packetSink2 = sink;
			byteArray = ByteArrayConcat.concat(new byte[][]{content2, bytes});
		}
		packetSink2.consume(byteArray);
	}
}
