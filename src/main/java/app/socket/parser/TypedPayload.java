/*
 * Type name plus data; the unchecked cast to T defers mismatches to use.
 */
package app.socket.parser;

import java.io.Serializable;

final public class TypedPayload<T> {
	
	final public String type;
	final public T data;
	
	public TypedPayload(String type, Serializable data) {
		this.type = type;
		this.data = (T) data;
	}
}
