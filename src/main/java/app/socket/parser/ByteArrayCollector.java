/*
 * Sink that adds each consumed packet to the list passed in, the same list the caller holds, so
 * results appear there; non-byte[] input throws ClassCastException.
 */
package app.socket.parser;

import app.socket.parser.PacketCodec.PacketSink;

import java.io.Serializable;
import java.util.ArrayList;

final public class ByteArrayCollector implements PacketSink<byte[]> {
	
	final public ArrayList chunks;
	
	public ByteArrayCollector(ArrayList chunks) {
		this.chunks = chunks;
	}
	
	public void consume(Serializable serializable) {
		ArrayList arrayList = chunks;
		arrayList.add((byte[]) serializable);
	}
}
