// Stand-in for Flutter's TextInputChannel.Configuration: the parts of a text field's setup the plugin reads (its autofill j).
package z7;

import org.json.JSONException;
import org.json.JSONObject;

public class t_2 {
    /** Autofill setup of the field: its id and the editing state it starts from (W). */
    public static class Autofill {
        public final String uniqueIdentifier;
        public final Object W;

        public Autofill(String uniqueIdentifier, w_2 editState) {
            this.uniqueIdentifier = uniqueIdentifier;
            this.W = editState;
        }
    }

    public final Autofill j;

    public t_2(Autofill autofill) {
        this.j = autofill;
    }

    public static t_2 fromJson(JSONObject configuration) throws JSONException {
        JSONObject autofill = configuration.optJSONObject("autofill");
        if (autofill == null) {
            return new t_2(null);
        }
        return new t_2(new Autofill(autofill.getString("uniqueIdentifier"), w_2.fromJson(autofill.getJSONObject("editingValue"))));
    }
}
