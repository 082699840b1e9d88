/*
 * Joins byte arrays end to end into one array sized by their summed lengths; no input gives an
 * empty array.
 */
package app.socket.parser;

import java.nio.ByteBuffer;

final public class ByteArrayConcat {
	
	final public static byte[] concat(byte[][] arrays) {
		byte[] result;
		int i = 0;
		for (byte[] array : arrays) {
			i += array.length;
		}
		if (arrays.length == 0) {
			result = new byte[0];
		} else if (arrays.length != 1) {
			ByteBuffer buffer = ByteBuffer.allocate(i);
			for (byte[] array : arrays) {
				buffer.put(array);
			}
			result = buffer.array();
		} else {
			// A single array is returned itself, not copied, so later writes to it show in the
			// result.
			result = arrays[0];
		}
		return result;
	}
}
