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
    public final View mView;
    public final InputMethodManager mImm;
    /** The current input target. */
    public InputTarget inputTarget;
    /** The current client's configuration. */
    public Configuration configuration;
    /** The editable the IME sees. */
    public ListenableEditingState mEditable;
    /** Whether the IME must be restarted at the next editing-state update. */
    public boolean mRestartInputPending;
    /** The last input connection handed to the IME. */
    public InputConnection lastInputConnection;
    /** The client's caret rectangle in pixels, once the framework has sent its transform. */
    public Rect lastClientRect;
    /** The last editing state the framework sent. */
    public TextEditState mLastKnownFrameworkTextEditingValue;
    /** Whether the platform view's input connection is locked. */
    public boolean isInputConnectionLocked;
    private final AutofillManager autofill;
    private String autofillId;

    public TextInputPlugin(View view, TextInputChannel channel) {
        this.mView = view;
        this.mImm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.autofill = view.getContext().getSystemService(AutofillManager.class);
        this.inputTarget = new InputTarget(InputTargetType.NO_TARGET, 0);
        this.mEditable = new ListenableEditingState(null, view);
        channel.handler = new DelegatingAdapter(this, 3);
    }

    /** The previous client's autofill field is left. */
    public void notifyViewExited() {
        if (autofill != null && autofillId != null) {
            autofill.notifyViewExited(mView, autofillId.hashCode());
        }
    }

    /** Remembers the new client's autofill field. */
    public void updateAutofillConfigurationIfNeeded(Configuration configuration) {
        // Only the id is kept here, while Flutter also records every field of the client's
        // autofill group.
        autofillId = configuration.autofill == null ? null : configuration.autofill.uniqueIdentifier;
    }
}
