// Stand-in for the UPYUN upload SDK (not served by Maven Central): upload progress in bytes.
package com.upyun.library.listener;

public interface UpProgressListener {
    void onRequestProgress(long bytesWritten, long contentLength);
}
