package filepicker;

import android.content.Context;

/**
 * State of the file picker shared by its event stream and its save task: the sink that receives the
 * picking status, and the bytes, name and type of the file being saved.
 */
public class FilePickerDelegate {
    public final Context context;
    /**
     * Events reach the sink only while it is set.
     */
    public a8.EventSink eventListener;
    /**
     * bytes, saveFileName and saveFileType describe the file of the pending save; they are set
     * before the save task runs.
     */
    public byte[] bytes;
    public String saveFileName;
    public String saveFileType;
    /** The Dart call waiting for the save to finish (answered on the main thread). */
    public app.messaging.CallResult pendingResult;

    public FilePickerDelegate(Context context) {
        this.context = context;
    }
}
