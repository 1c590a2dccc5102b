// Stand-in for Flutter's TextInputChannel.TextEditState: text, selection and composing region (-1 when none).
package z7;

import org.json.JSONException;
import org.json.JSONObject;

public class TextEditState {
    public final String text;
    public final int selectionStart;
    public final int selectionEnd;
    public final int composingStart;
    public final int composingEnd;

    /**
     * Keeps any selection or composing range as given, while Flutter's constructor throws
     * IllegalArgumentException on invalid ranges.
     */
    public TextEditState(String text, int selectionStart, int selectionEnd, int composingStart, int composingEnd) {
        this.text = text;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
        this.composingStart = composingStart;
        this.composingEnd = composingEnd;
    }

    public static TextEditState fromJson(JSONObject state) throws JSONException {
        return new TextEditState(state.getString("text"), state.getInt("selectionBase"), state.getInt("selectionExtent"),
                state.getInt("composingBase"), state.getInt("composingExtent"));
    }
}
