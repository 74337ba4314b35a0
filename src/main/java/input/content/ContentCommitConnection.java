/*
 * Wraps an InputConnection so that rich content committed by a keyboard reaches an
 * OnCommitContentListener first, and goes to the wrapped connection only when the listener
 * declines it.
 */
package input.content;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final InputConnectionCompat.OnCommitContentListener dispatcher;

    public ContentCommitConnection(InputConnection inputConnection, InputConnectionCompat.OnCommitContentListener action) {
        super(inputConnection, false);
        this.dispatcher = action;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        InputContentInfoCompat inputContentInfoCompat;
        // InputContentInfo exists only from API 25 on, so below that, or when no info is given,
        // the listener receives null instead of a compat wrapper.
        if (inputContentInfo == null || Build.VERSION.SDK_INT < 25) {
            inputContentInfoCompat = null;
        } else {
            inputContentInfoCompat = InputContentInfoCompat.wrap(inputContentInfo);
        }
        // A true return means the listener consumed the content; otherwise the call is passed on
        // unchanged.
        if (this.dispatcher.onCommitContent(inputContentInfoCompat, i, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
