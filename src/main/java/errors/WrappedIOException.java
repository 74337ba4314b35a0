/*
 * Carries an IOException as an unchecked exception, keeping it as the super cause and in two
 * fields.
 */
package errors;

import java.io.IOException;

public final class WrappedIOException extends RuntimeException {
   public final IOException cause;
   public IOException storedCause;

   public WrappedIOException(IOException cause) {
      super(cause);
      this.cause = cause;
      this.storedCause = cause;
   }
}
