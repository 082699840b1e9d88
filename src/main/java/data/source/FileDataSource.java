/*
 * Reads bytes from a local file through a RandomAccessFile, following the open, read and close
 * cycle of its base class. open resolves the URI path, seeks to the requested position, works out
 * how many bytes may be read and reports that the transfer has started. read draws down
 * bytesRemaining and returns -1 once it reaches zero. close releases the file and reports the end
 * of the transfer only if open succeeded. Failures are rethrown as FileDataSourceException with a
 * numeric code.
 */
package data.source;

import android.net.Uri;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.text.TextUtils;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Objects;

import common.Util;

/**
 * A data source for reading from a local file.
 */
@Deprecated
public final class FileDataSource extends BaseDataSource {
    @Nullable
    public Uri uri;
    @Nullable
    public RandomAccessFile file;
    /**
     * Bytes still readable in the current span; read never asks the file for more than this.
     */
    public long bytesRemaining;
    /**
     * Set only after open fully succeeds, so close reports transferEnded at most once per
     * successful open.
     */
    public boolean opened;

    /**
     * Thrown when IOException is encountered during local file read operation.
     */
    public static final class FileDataSourceException extends DataSourceException {

        public FileDataSourceException(Throwable cause, int type) {
            super(cause, type);
        }

        public FileDataSourceException(String message,
                                       Throwable cause, int type) {
            super(message, cause, type);
        }
    }

    public FileDataSource(boolean isNetwork) {
        super((isNetwork));
    }

    @Override
    public long open(DataSpec dataSpec) throws FileDataSourceException {
        uri = dataSpec.uri;
        transferInitializing(dataSpec);
        try {
            // A null path makes requireNonNull throw, which lands in the RuntimeException branch
            // below with code 2000.
            file = new RandomAccessFile(Objects.requireNonNull(uri.getPath()), "r");
        } catch (FileNotFoundException e) {
            // A missing file whose URI carries a query or fragment gets code 1004, with a message
            // that explains the parsing mistake.
            if (!TextUtils.isEmpty(uri.getQuery()) || !TextUtils.isEmpty(uri.getFragment())) {
                throw new FileDataSourceException(
                        String.format(
                                "uri has query and/or fragment, which are not supported. Did you call"
                                        + " Uri.parse() on a string containing '?' or '#'? Use Uri.fromFile(new"
                                        + " File(path)) to avoid this. path=%s,query=%s,fragment=%s",
                                uri.getPath(), uri.getQuery(), uri.getFragment()),
                        e,
                        1004);
            }
            // Otherwise the code is 2006 only on API 21 and later when the cause is an EACCES
            // errno; in every other case it is 2005.
            throw new FileDataSourceException(
                    e,
                    Util.SDK_INT < 21 || !PermissionErrnoHelper.isPermissionDenied(e.getCause())
                            ? 2005
                            : 2006);
        } catch (SecurityException e) {
            throw new FileDataSourceException(e, 2006);
        } catch (RuntimeException e) {
            throw new FileDataSourceException(e, 2000);
        }

        try {
            file.seek(dataSpec.position);
            // A length of -1 means "read up to the end of the file"
            bytesRemaining =
                    dataSpec.length == -1L
                            ? (file.length() - dataSpec.position)
                            : dataSpec.length;
        } catch (IOException e) {
            throw new FileDataSourceException(e, 2000);
        }
        // Example: a file of length 100 opened at position 120 with length -1 gives -20, so open
        // fails with code 2008 and leaves the file for close to release.
        if (bytesRemaining < 0) {
            throw new FileDataSourceException(null, null, 2008);
        }

        opened = true;
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws FileDataSourceException {
        // A zero-length request returns 0 before end of data is checked; once nothing is left, -1
        // signals the end.
        if (readLength == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return -1;
        }
        int bytesRead;
        try {
            // Example: with 10 bytes left and readLength 4096, only 10 bytes are requested; the
            // min also keeps the int cast no larger than readLength.
            bytesRead =
                    file.read(
                            buffer, offset, (int) Math.min(bytesRemaining, readLength));
        } catch (IOException e) {
            throw new FileDataSourceException(e, 2000);
        }
        // A -1 from the file is returned unchanged and leaves the counters untouched.
        if (bytesRead > 0) {
            bytesRemaining -= bytesRead;
            bytesTransferred(bytesRead);
        }
        return bytesRead;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws FileDataSourceException {
        // Cleared first so that getUri returns null even if closing throws; the finally block
        // likewise drops the file and ends the transfer on every path.
        uri = null;
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException e) {
            throw new FileDataSourceException(e, 2000);
        } finally {
            file = null;
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }


    @RequiresApi(21)
    public static final class PermissionErrnoHelper {

        public static boolean isPermissionDenied(Throwable cause) {
            return isEaccesError(cause);
        }

        /**
         * A null cause or a cause that is not an errno error yields false.
         */
        @DoNotInline
        private static boolean isEaccesError(@Nullable Throwable cause) {
            return cause instanceof ErrnoException
                    && ((ErrnoException) cause).errno == OsConstants.EACCES;
        }
    }
}
