// Stand-in for Flutter's TextInputChannel.Configuration: the parts of a text field's setup the plugin reads (its autofill).
package z7;

import org.json.JSONException;
import org.json.JSONObject;

public class Configuration {
    /** Autofill setup of the field: its id and the editing state it starts from. */
    public static class Autofill {
        public final String uniqueIdentifier;
        public final Object editState;

        public Autofill(String uniqueIdentifier, TextEditState editState) {
            this.uniqueIdentifier = uniqueIdentifier;
            this.editState = editState;
        }
    }

    public final Autofill autofill;

    public Configuration(Autofill autofill) {
        this.autofill = autofill;
    }

    public static Configuration fromJson(JSONObject configuration) throws JSONException {
        JSONObject autofill = configuration.optJSONObject("autofill");
        if (autofill == null) {
            return new Configuration(null);
        }
        return new Configuration(new Autofill(autofill.getString("uniqueIdentifier"), TextEditState.fromJson(autofill.getJSONObject("editingValue"))));
    }
}
