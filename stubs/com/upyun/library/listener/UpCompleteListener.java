// Stand-in for the UPYUN upload SDK (not served by Maven Central): end of an upload, with the JSON answer or an error text.
package com.upyun.library.listener;

public interface UpCompleteListener {
    void onComplete(boolean isSuccess, String result);
}
