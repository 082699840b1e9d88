/*
 * Holds the packet container types and a text encoder for a packet header. The encoder writes the
 * type, then the attachment count and a dash for types 5 and 6, then the namespace with a comma,
 * the id and the data.
 */
package app.packet;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class PacketCodec {

    public static final Logger logger = Logger.getLogger(PacketCodec.class.getName());

    public static final class BinaryPacket {

        public PacketHeader header;

        public ArrayList attachments;
    }

    public static final class Frame {

        public FrameListener meta;

        public BinaryPacket packet;
    }

    public static final class HeaderEncoder {

        /**
         * Example: type 5, attachmentCount 2, namespace "/chat", id 7 and data "[\"x\"]" give
         * "52-/chat,7[\"x\"]". An empty or "/" namespace and a negative id are left out entirely.
         */
        public static String encode(final PacketHeader header) {
            final StringBuilder builder = new StringBuilder("" + header.type);
            final int type = header.type;
            if (5 == type || 6 == type) {
                builder.append(header.attachmentCount);
                builder.append("-");
            }
            if (header.namespace != null && !"".equals(header.namespace) && !"/".equals(header.namespace)) {
                builder.append(header.namespace);
                builder.append(",");
            }
            if (header.id >= 0) {
                builder.append(header.id);
            }
            if (header.data != null) {
                builder.append(header.data);
            }
            if (logger.isLoggable(Level.FINE)) {
                String format = String.format("encoded %s as %s", header, builder);
                logger.fine(format);
            }
            return builder.toString();
        }
    }
}
