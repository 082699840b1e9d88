/*
 * A distinct IoSourceException type for refused cleartext traffic, created by fromIoException.
 */
package data.source;

import java.io.IOException;

public final class CleartextNotPermittedException extends IoSourceException {

  public CleartextNotPermittedException(String message, IOException cause, int errorCode) {
    super(message, cause, errorCode);
  }
}
