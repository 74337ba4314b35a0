package seekable;

import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link ByteOrderedDataInput} that can seek, reading from a wrapped {@link InputStream} or a byte array. Seeking forwards is
 * implemented using {@link #skipBytes(int)}, i.e., skipping forwards in the input stream. Seeking backwards is implemented by using
 * {@link InputStream#mark(int)} and {@link InputStream#reset}: the stream goes back to the mark set at construction and skips from there.
 * When creating an instance of this class, the {@code readLimit} is set to {@link Integer#MAX_VALUE}. Caution must be exercised as this
 * means that the input stream retains enough buffer space to hold all of the input stream data; this is most certainly not a good
 * implementation for use with large amounts of data.
 */
public final class SeekableByteOrderedInput extends ByteOrderedDataInput {


    /**
     * Constructs a new {@link SeekableByteOrderedInput} over the given {@link InputStream}.
     *
     * @param input the wrapped {@link InputStream}, which must support mark/reset
     */
    public SeekableByteOrderedInput(InputStream input) {
        super(input);

        if (!input.markSupported()) {
            throw new IllegalArgumentException("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
        }

        // set the mark at the origin
        this.stream.mark(Integer.MAX_VALUE);
    }

    /**
     * Constructs a new {@link SeekableByteOrderedInput} over the given byte array.
     *
     * @param bytes  the source byte buffer
     */
    public SeekableByteOrderedInput(byte[] bytes) {
        super(bytes);

        // set the mark at the origin
        this.stream.mark(Integer.MAX_VALUE);
    }


    public final void seekTo(final long where) throws IOException {

        /*
         * We may only be able to skip forwards from our current position to the desired seek position,
         * and so if this isn't possible, we need to seek back to position 0 and skip to the desired seek position.
         */

        long offset = where;

        if (this.buffered > offset) {
            // seek back to the mark and then skip to the desired position
            this.buffered = 0;
            this.stream.reset();
        } else {
            offset -= this.buffered;
        }

        skipBytes((int)offset);
    }
}
