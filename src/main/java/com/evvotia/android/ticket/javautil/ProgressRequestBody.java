package com.evvotia.android.ticket.javautil;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Request body that sends a file and tells its listener, on the main thread, each new whole
 * percentage of the file written out.
 */
public class ProgressRequestBody extends RequestBody {
    /**
     * Each read moves at most 2048 bytes, so a 1,000-byte file posts only 100%.
     */
    private static final int BUFFER_SIZE = 2048;

    private final File file;
    private final String contentType;
    private final UploadCallbacks uploadCallbacks;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);
    }

    public ProgressRequestBody(File file, String contentType, UploadCallbacks uploadCallbacks) {
        this.file = file;
        this.contentType = contentType;
        this.uploadCallbacks = uploadCallbacks;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public long contentLength() {
        // Must match the bytes writeTo sends, or OkHttp rejects the body for the wrong length.
        return file.length();
    }

    /**
     * Runs on OkHttp's thread and may run again when the call is retried, starting from 0%.
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = file.length();
        byte[] buffer = new byte[BUFFER_SIZE];
        long uploaded = 0;
        int lastPercentage = -1;
        try (FileInputStream inputStream = new FileInputStream(file)) {
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // Example: 3,000 of 10,000 bytes gives 100 * 3000 / 10000 = 30. Multiplying first
                // keeps whole percents under long division.
                int percentage = (int) (100 * uploaded / fileLength);
                // Only a changed percentage is posted, so the views get at most 100 updates.
                if (percentage != lastPercentage) {
                    lastPercentage = percentage;
                    // Posted, not called, so the listener always runs on the main thread while
                    // this writer carries on.
                    mainHandler.post(new ProgressUpdater(percentage));
                }
            }
        }
    }

    private class ProgressUpdater implements Runnable {
        private final int percentage;

        ProgressUpdater(int percentage) {
            this.percentage = percentage;
        }

        @Override
        public void run() {
            uploadCallbacks.onProgressUpdate(percentage);
        }
    }
}
