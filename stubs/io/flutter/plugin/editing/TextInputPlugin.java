// Stand-in for Flutter's TextInputPlugin: the IME-side state of the focused text client; its channel handler is DelegatingAdapter(this, 3).
package io.flutter.plugin.editing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import app.adapter.DelegatingAdapter;
import b1.InputTarget;
import io.flutter.embedding.engine.systemchannels.TextInputChannel;
import z7.Configuration;
import z7.TextEditState;

public class TextInputPlugin {
    public final View a;
    public final InputMethodManager b;
    /** The current input target. */
    public InputTarget e;
    /** The current client's configuration. */
    public Configuration f;
    /** The editable the IME sees. */
    public ListenableEditingState h;
    /** Whether the IME must be restarted at the next editing-state update. */
    public boolean i;
    /** The last input connection handed to the IME. */
    public InputConnection j;
    /** The client's caret rectangle in pixels, once the framework has sent its transform. */
    public Rect m;
    /** The last editing state the framework sent. */
    public TextEditState o;
    /** Whether the platform view's input connection is locked. */
    public boolean p;
    private final AutofillManager autofill;
    private String autofillId;

    public TextInputPlugin(View view, TextInputChannel channel) {
        this.a = view;
        this.b = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.autofill = view.getContext().getSystemService(AutofillManager.class);
        this.e = new InputTarget(InputTargetType.NO_TARGET, 0);
        this.h = new ListenableEditingState(null, view);
        channel.handler = new DelegatingAdapter(this, 3);
    }

    /** The previous client's autofill field is left. */
    public void c() {
        if (autofill != null && autofillId != null) {
            autofill.notifyViewExited(a, autofillId.hashCode());
        }
    }

    /** Remembers the new client's autofill field. */
    public void d(Configuration configuration) {
        autofillId = configuration.j == null ? null : configuration.j.uniqueIdentifier;
    }
}
