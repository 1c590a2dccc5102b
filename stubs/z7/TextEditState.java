// Stand-in for Flutter's TextInputChannel.TextEditState: text a, selection b..c, composing region d..e (-1 when none).
package z7;

import org.json.JSONException;
import org.json.JSONObject;

public class TextEditState {
    public final String a;
    public final int b;
    public final int c;
    public final int d;
    public final int e;

    public TextEditState(String text, int selectionStart, int selectionEnd, int composingStart, int composingEnd) {
        this.a = text;
        this.b = selectionStart;
        this.c = selectionEnd;
        this.d = composingStart;
        this.e = composingEnd;
    }

    public static TextEditState fromJson(JSONObject state) throws JSONException {
        return new TextEditState(state.getString("text"), state.getInt("selectionBase"), state.getInt("selectionExtent"),
                state.getInt("composingBase"), state.getInt("composingExtent"));
    }
}
