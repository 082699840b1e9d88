/*
 * A GZIP stream into a byte array that sets the deflate level on the inherited deflater right
 * after construction.
 */
package jp.co.weltalin.android.customlog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * 圧縮レベルを指定できる GZIPOutputStream
 */
public final class GzipLevelOutputStream extends GZIPOutputStream {
    
    public GzipLevelOutputStream(ByteArrayOutputStream out, int level) throws IOException {
        super(out);
        this.def.setLevel(level);
    }
}
