// Stand-in for Flutter's ProcessTextChannel.ProcessTextMethodHandler: lists the text-processing activities and runs one on a text.
package app.textprocessing;

import app.messaging.CallResult;

import java.util.Map;

public interface TextProcessor {
    /** Activity id to label. */
    Map<String, String> queryTextActions();

    /** Answers result with the processed text, or null when the activity returns none. */
    void processTextAction(String id, String text, boolean readOnly, CallResult result);
}
