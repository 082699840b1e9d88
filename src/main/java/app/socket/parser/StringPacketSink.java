/*
 * Appends each packet to the shared builder as its length in UTF-16 chars, a colon and the text,
 * so "4hi" adds "3:4hi"; consecutive packets join without separators.
 */
package app.socket.parser;

import app.socket.parser.PacketCodec.PacketSink;

import java.io.Serializable;

final public class StringPacketSink implements PacketSink<String> {
	
	final public StringBuilder builder;
	
	public StringPacketSink(StringBuilder builder) {
		this.builder = builder;
	}
	
	@Override
	public void consume(Serializable packet) {
		String p = (String) packet;
		StringBuilder appendable = builder;
		String templ = p.length() + ":" + p;
		appendable.append(templ);
	}
}
