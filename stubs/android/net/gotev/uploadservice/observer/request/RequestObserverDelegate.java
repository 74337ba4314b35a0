// Stand-in for android-upload-service's observer (4.x is not served), written for this project:
// MultipartUploadRequest reports the upload's outcome to it on the main thread.
package net.gotev.uploadservice.observer.request;

import android.content.Context;

import net.gotev.uploadservice.network.ServerResponse;

public interface RequestObserverDelegate {
    void onSuccess(Context context, ServerResponse serverResponse);

    void onError(Context context, Throwable exception);
}
