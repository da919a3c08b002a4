/*
 * Wraps an OkHttp request body so that upload progress can be reported. writeTo sends the
 * delegate's bytes through a CountingSink, which adds up each chunk and passes the running total
 * and the delegate's length to the listener.
 */
package io.iproject.koha.data.model;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

public class ProgressResponseBody extends RequestBody {

    private RequestBody delegate;
    private Listener listener;

    public interface Listener {
        void onRequestProgress(long bytesWritten, long contentLength);
        void onFinish();
        void onError();
    }

    public ProgressResponseBody(RequestBody delegate, Listener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        // An IOException from the delegate is printed and turned into -1, the value OkHttp uses
        // for an unknown length.
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
        delegate.writeTo(bufferedSink);
        // The flush pushes the bytes still held in the wrapping buffer through CountingSink, so
        // the last progress callback covers every byte.
        bufferedSink.flush();

    }

    final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;

        CountingSink(Sink sink) {
            super(sink);
        }

        @Override public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            // contentLength() is asked again on every chunk; if the length is unknown, the second
            // argument is -1.
            listener.onRequestProgress(bytesWritten, contentLength());
        }
    }
}
