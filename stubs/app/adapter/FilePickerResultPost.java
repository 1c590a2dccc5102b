// Stand-in for file_picker's main-thread result posts: kind 7 answers the save call with the file's path, kind 8 with the error.
package app.adapter;

import filepicker.FilePickerDelegate;

public final class FilePickerResultPost implements Runnable {
    public final FilePickerDelegate delegate;
    public final Object value;
    public final int kind;

    public FilePickerResultPost(FilePickerDelegate delegate, Object value, int kind) {
        this.delegate = delegate;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        app.messaging.CallResult result = delegate.pendingResult;
        delegate.pendingResult = null;
        if (result == null) {
            return;
        }
        if (kind == 7) {
            result.success(((android.net.Uri) value).getPath());
        } else {
            result.error("unknown_path", ((Exception) value).getMessage(), null);
        }
    }
}
