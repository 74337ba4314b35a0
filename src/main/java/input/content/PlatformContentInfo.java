/*
 * Backs ContentInfoHandle with the platform InputContentInfo and forwards each call to it
 * unchanged.
 */
package input.content;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class PlatformContentInfo implements ContentInfoHandle {

    public final InputContentInfo info;

    /**
     * Wraps an existing object, which must be an InputContentInfo or the cast throws.
     */
    public PlatformContentInfo(Object obj) {
        this.info = (InputContentInfo) obj;
    }

    @Override
    public final ClipDescription description() {
        return this.info.getDescription();
    }

    @Override
    public final Object unwrap() {
        return this.info;
    }

    @Override
    public final Uri contentUri() {
        return this.info.getContentUri();
    }

    @Override
    public final void requestPermission() {
        // Asks the platform for temporary read access to the content URI before the content is
        // opened.
        this.info.requestPermission();
    }

    @Override
    public final Uri linkUri() {
        return this.info.getLinkUri();
    }

    /**
     * Builds a new InputContentInfo from a content URI, a description and a link URI.
     */
    public PlatformContentInfo(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.info = new InputContentInfo(uri, clipDescription, uri2);
    }
}
