/*
 * Okio forwarding sink that turns IOExceptions from the wrapped sink into a flag plus a callback,
 * so callers never see those exceptions. The first failure in write, flush or close sets hasErrors
 * and passes the exception to onError. write behaves the same in every mode. Only flush and close
 * depend on mode: mode 0 still forwards them after an error, while any nonzero mode, not just 1,
 * turns them into no-ops.
 */
package diskcache;

import adcallbacks.ImageLoaderState;

import java.io.EOFException;
import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

// After an error, writes are discarded; mode 1 also stops flushing and closing.
public final class ErrorHandlingSink extends ForwardingSink {
    public final int mode;
    /**
     * Starts false and is never reset, so once an error occurs the sink stays on its error path
     * for good.
     */
    public boolean hasErrors;
    public final ImageLoaderState onError;

    public ErrorHandlingSink(Sink sink, ImageLoaderState onError, int mode) {
        super(sink);
        this.mode = mode;
        this.onError = onError;
    }

    @Override
    public final void close() {
        switch (this.mode) {
            case 0:
                try {
                    super.close();
                    return;
                } catch (IOException e) {
                    // In mode 0, close runs even after an earlier error, and a second failure
                    // calls onError again.
                    this.hasErrors = true;
                    this.onError.invoke(e);
                    return;
                }
            default:
                if (this.hasErrors) {
                    return;
                }
                try {
                    super.close();
                    return;
                } catch (IOException e) {
                    this.hasErrors = true;
                    this.onError.invoke(e);
                    return;
                }
        }
    }

    @Override
    public final void flush() {
        switch (this.mode) {
            case 0:
                try {
                    super.flush();
                    return;
                } catch (IOException e) {
                    // In mode 0, a failing flush can report to onError more than once, because the
                    // earlier error does not stop later flushes.
                    this.hasErrors = true;
                    this.onError.invoke(e);
                    return;
                }
            default:
                if (this.hasErrors) {
                    return;
                }
                try {
                    super.flush();
                    return;
                } catch (IOException e) {
                    this.hasErrors = true;
                    this.onError.invoke(e);
                    return;
                }
        }
    }

    @Override
    public final void write(Buffer source, long byteCount) throws EOFException {
        switch (this.mode) {
            case 0:
                if (this.hasErrors) {
                    // Skipping still consumes byteCount bytes from the source, so the caller sees
                    // the write as complete. If fewer bytes are buffered, skip throws
                    // EOFException, which is the only exception write declares.
                    source.skip(byteCount);
                    return;
                }
                try {
                    super.write(source, byteCount);
                    return;
                } catch (IOException e) {
                    this.hasErrors = true;
                    this.onError.invoke(e);
                    return;
                }
            default:
                if (this.hasErrors) {
                    source.skip(byteCount);
                    return;
                }
                try {
                    super.write(source, byteCount);
                    return;
                } catch (IOException e) {
                    this.hasErrors = true;
                    this.onError.invoke(e);
                    return;
                }
        }
    }
}
