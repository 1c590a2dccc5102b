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
            setEditingState(initialState);
        }
    }

    /** Takes the framework's editing state: text, selection and composing region. */
    public void setEditingState(TextEditState state) {
        replace(0, length(), state.text);
        if (state.selectionStart >= 0 && state.selectionEnd >= 0 && state.selectionStart <= length() && state.selectionEnd <= length()) {
            Selection.setSelection(this, state.selectionStart, state.selectionEnd);
        } else {
            Selection.removeSelection(this);
        }
        boolean composing = state.composingStart >= 0 && state.composingEnd > state.composingStart && state.composingEnd <= length();
        composingStart = composing ? state.composingStart : -1;
        composingEnd = composing ? state.composingEnd : -1;
    }

    /**
     * Listeners are only stored here; Flutter's class calls them after each batch edit or text
     * change, and this stub never calls them.
     */
    public void addEditingStateListener(Object watcher) {
        watchers.add(watcher);
    }

    public void removeEditingStateListener(Object watcher) {
        watchers.remove(watcher);
    }
}
