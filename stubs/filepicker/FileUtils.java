// Stand-in for file_picker's FileUtils: where a saved file ended up.
package filepicker;

import android.content.Context;
import android.net.Uri;

public final class FileUtils {
    private FileUtils() {
    }

    /** The saved file is the document the bytes were written to; name and type only chose it. */
    public static Uri getSavedFileUri(Context context, Uri uri, String fileName, String fileType) {
        return uri;
    }
}
