// Stand-in for Flutter's ListenableEditingState: the editable text the IME works on, with its selection, composing region and watchers.
package io.flutter.plugin.editing;

import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import z7.TextEditState;

public class ListenableEditingState extends SpannableStringBuilder {
    public final View view;
    public int composingStart = -1;
    public int composingEnd = -1;
    public final List<Object> watchers = new ArrayList<>();

    public ListenableEditingState(TextEditState initialState, View view) {
        this.view = view;
        if (initialState != null) {
            f(initialState);
        }
    }

    /** Takes the framework's editing state: text, selection and composing region. */
    public void f(TextEditState state) {
        replace(0, length(), state.a);
        if (state.b >= 0 && state.c >= 0 && state.b <= length() && state.c <= length()) {
            Selection.setSelection(this, state.b, state.c);
        } else {
            Selection.removeSelection(this);
        }
        boolean composing = state.d >= 0 && state.e > state.d && state.e <= length();
        composingStart = composing ? state.d : -1;
        composingEnd = composing ? state.e : -1;
    }

    public void a(Object watcher) {
        watchers.add(watcher);
    }

    public void e(Object watcher) {
        watchers.remove(watcher);
    }
}
