/*
 * Common view of committed input content: its description, content and link URIs, a permission
 * request, and the raw platform object.
 */
package input.content;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoHandle {
    ClipDescription description();

    Object unwrap();

    Uri contentUri();

    void requestPermission();

    Uri linkUri();
}
