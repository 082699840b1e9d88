/*
 * Represents a data-source I/O error that records a reason alongside its error code. Every
 * constructor passes its code through resolveErrorCode. fromIoException maps an IOException to a
 * code by its type or its message, and returns the cleartext subclass for the cleartext case.
 */
package data.source;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

import util.TextUtils2;

public class IoSourceException extends DataSourceException {

  public final int reason;

  public IoSourceException() {
    super(resolveErrorCode(2008, 1));
    this.reason = 1;
  }

  public IoSourceException(String message, int errorCode) {
    super(message, resolveErrorCode(errorCode, 1));
    this.reason = 1;
  }

  public IoSourceException(IOException cause, int errorCode, int reason) {
    super(cause, resolveErrorCode(errorCode, reason));
    this.reason = reason;
  }

  public IoSourceException(
          String message, @Nullable IOException cause, int errorCode) {
    super(message, cause, resolveErrorCode(errorCode, 1));
    this.reason = 1;
  }

  /**
   * Only one pair changes: 2000 with reason 1 becomes 2001. For example, 2000 with reason 2 stays
   * 2000, and any other code passes through unchanged.
   */
  public static int resolveErrorCode(int errorCode, int reason) {
    if (errorCode == 2000
            && reason == 1) {
      errorCode = 2001;
    }
    return errorCode;
  }

  public static IoSourceException fromIoException(IOException e, int reason) {
    int errorCode;
    String message = e.getMessage();
    // Order matters: SocketTimeoutException is an InterruptedIOException, so it must be tested
    // first to get 2002 rather than 1004.
    if (e instanceof SocketTimeoutException) {
      errorCode = 2002;
    } else if (e instanceof InterruptedIOException) {
      errorCode = 1004;
    } else if (message != null && TextUtils2.toLowerCase(message).matches("cleartext.*not permitted.*")) {
      errorCode = 2007;
    } else {
      errorCode = 2001;
    }

    return errorCode == 2007
            ? new CleartextNotPermittedException(
            "Cleartext HTTP traffic not permitted. See"
                    + " https://developer.android.com/guide/topics/media/issues/"
                    + "cleartext-not-permitted",
            e,
            2007)
            : new IoSourceException(e, errorCode, reason);
  }
}
