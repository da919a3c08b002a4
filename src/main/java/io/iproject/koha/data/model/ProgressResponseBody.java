package io.iproject.koha.data.model;

import e.b0;
import e.v;

import f.c_2;
import f.d_2;
import f.g_2;
import f.l;
import f.r;

import java.io.IOException;

/**
 * Wraps a delegate body so that each chunk it writes is counted and reported to the listener.
 */
public class ProgressResponseBody extends b0 {

    private b0 delegate;
    private Listener listener;

    public interface Listener {
        void onRequestProgress(long bytesWritten, long contentLength);
        void onFinish();
        void onError();
    }

    public ProgressResponseBody(b0 delegate, Listener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public v contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        // Falls back to -1 when the delegate throws, so listeners must accept an unknown length.
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void writeTo(d_2 sink) throws IOException {
        // Every byte the delegate writes passes through CountingSink.
        d_2 bufferedSink = l.a(new CountingSink(sink));
        delegate.writeTo(bufferedSink);
        bufferedSink.flush();

    }

    final class CountingSink extends g_2 {
        private long bytesWritten = 0;

        CountingSink(r sink) {
            super(sink);
        }

        /**
         * Counts only after super.write returns, so a throwing write reports nothing. Example:
         * chunks of 8192 then 4096 report 8192, then 12288.
         */
        @Override public void write(c_2 source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            listener.onRequestProgress(bytesWritten, contentLength());
        }
    }
}
