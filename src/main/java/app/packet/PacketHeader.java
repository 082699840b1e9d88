/*
 * Mutable header for one packet, with public fields that the header encoder reads.
 */
package app.packet;

public final class PacketHeader<T> {

    public String namespace;

    /** Number of binary attachments. */
    public int attachmentCount;

    public String extra;

    public int type;

    /**
     * -1 marks no id, and the encoder omits any negative id.
     */
    public int id = -1;

    public T data;

    public PacketHeader() {
        type = -1;
    }

    public PacketHeader(final int type) {
        this.type = type;
    }

    public PacketHeader(final int type, final T data) {
        this.type = type;
        this.data = data;
    }
}
