/*
 * Tests the emoji pipeline built on a hand-made FlatBuffers MetadataList. StorageHelper indexes
 * the metadata into a tree keyed by code point, and ConstructorFactory.deleteSurroundingText
 * removes whole emoji spans. AppCompatEditText adds GlyphSpans through EmojiCompat once the index
 * is loaded and emoji support is enabled, and DelegatingAdapter wraps key listeners at most once.
 * The same repo() metadata feeds both the index check and the EmojiCompat load.
 */
package app.emoji;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.text.method.TextKeyListener;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputConnection;

import app.adapter.DelegatingAdapter;
import app.core2.ConstructorFactory;
import app.secure.StorageHelper;

import emoji.MetadataNode;

import flatbuffers.MetadataList;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Emoji: the metadata index (StorageHelper kind 16), deletion (ConstructorFactory), the EditText helper (DelegatingAdapter kind 10). */
@RunWith(RobolectricTestRunner.class)
public class EmojiTest {
    private static final int GRIN = 0x1F600;
    private static final int MAN = 0x1F468;
    private static final int ZWJ = 0x200D;
    private static final int WOMAN = 0x1F469;
    private static final String GRIN_TEXT = new String(Character.toChars(GRIN));

    /** A FlatBuffers MetadataList whose item i has id ids[i] (field 0) and code points sequences[i] (field 6). */
    private static MetadataList metadata(int[] ids, int[][] sequences) {
        // Little-endian because FlatBuffers stores scalars that way; the 1024 bytes limit how many
        // items and code points fit.
        ByteBuffer b = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
        // The root offset at 0 points to the list table at 12.
        b.putInt(0, 12);
        // The list table at 12: its vtable at 4 holds field 1 (the item vector) at offset 4.
        b.putShort(4, (short) 8).putShort(6, (short) 8).putShort(10, (short) 4);
        // The table's soffset of 8 puts its vtable at 12 - 8 = 4. Its field at 16 points 4 bytes
        // ahead to the vector at 20, whose length is ids.length.
        b.putInt(12, 8).putInt(16, 4).putInt(20, ids.length);
        // Items start after the vector's 4-byte offset slots; with two ids, the first item's
        // vtable sits at 32.
        int pos = 24 + 4 * ids.length;
        for (int i = 0; i < ids.length; i++) {
            int table = pos + 20;
            int vector = table + 12;
            // Each item's vtable is 18 bytes long, so it covers seven fields. The table is 12
            // bytes, with field 0 at offset 4 and field 6 at offset 8 (slot pos + 4 + 2 × 6).
            b.putShort(pos, (short) 18).putShort(pos + 2, (short) 12).putShort(pos + 4, (short) 4).putShort(pos + 16, (short) 8);
            // Each vector entry holds the distance from its own slot to the item's table.
            b.putInt(24 + 4 * i, table - (24 + 4 * i));
            // The positive soffset table - pos leads back to the vtable. The id sits at +4, and
            // the code point vector is reached through a relative offset stored at +8.
            b.putInt(table, table - pos).putInt(table + 4, ids[i]).putInt(table + 8, vector - (table + 8));
            b.putInt(vector, sequences[i].length);
            for (int j = 0; j < sequences[i].length; j++) {
                b.putInt(vector + 4 + 4 * j, sequences[i][j]);
            }
            // The next item starts right after this one's code points. With one code point, the
            // first item runs from 32 to 32 + 20 + 12 + 8 = 72.
            pos = vector + 4 + 4 * sequences[i].length;
        }
        return MetadataList.root(b);
    }

    private static StorageHelper repo() {
        // Item 'a' is the single grin code point, and item 'b' is the three-point man, ZWJ, woman
        // sequence.
        return new StorageHelper(Typeface.DEFAULT, metadata(new int[] {'a', 'b'}, new int[][] {{GRIN}, {MAN, ZWJ, WOMAN}}));
    }

    private static int glyphs(CharSequence text) {
        // Counts the GlyphSpans that processing left on the text.
        return ((SpannableStringBuilder) text).getSpans(0, text.length(), GlyphSpan.class).length;
    }

    @Test
    public void indexesSingleAndMultiCodePointEmoji() {
        StorageHelper repo = repo();
        MetadataNode root = (MetadataNode) repo.third;
        assertEquals(GRIN, root.get(GRIN).data.getCodepointAt(0));
        // MAN alone only leads on to longer sequences, so its node has no data.
        assertNull(root.get(MAN).data);
        assertEquals(WOMAN, root.get(MAN).get(ZWJ).get(WOMAN).data.getCodepointAt(2));
        // The char array holds each id followed by a 0.
        assertArrayEquals(new char[] {'a', 0, 'b', 0}, (char[]) repo.second);
        try {
            // A sequence with no code points is rejected while the index is built.
            new StorageHelper(Typeface.DEFAULT, metadata(new int[] {'a'}, new int[][] {{}}));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("invalid metadata codepoint length", e.getMessage());
        }
    }

    @Test
    public void deleteSurroundingTextRemovesWholeEmoji() {
        InputConnection connection = new BaseInputConnection(new View(Robolectric.setupActivity(Activity.class)), true);
        SpannableStringBuilder text = new SpannableStringBuilder("a" + GRIN_TEXT + "b");
        // The span covers both chars of the surrogate pair, from 1 to 3.
        text.setSpan(new GlyphSpan(null), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The cursor at 2 falls between the two halves of the emoji.
        Selection.setSelection(text, 2);
        // Deleting one char from inside the emoji widens to the whole span.
        assertTrue(ConstructorFactory.deleteSurroundingText(connection, text, 1, 0, false));
        assertEquals("ab", text.toString());
        // Without an emoji in range nothing is deleted here.
        assertFalse(ConstructorFactory.deleteSurroundingText(connection, text, 1, 0, false));
        assertEquals("ab", text.toString());
    }

    @Test
    public void enablingProcessesTheTextAndDropsTheWaitingCallback() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        g.AppCompatEditText editText = new g.AppCompatEditText(activity);
        activity.setContentView(editText);
        o1.EmojiCompat compat = o1.EmojiCompat.get();
        // Before the index loads, the watcher waits for it.
        editText.setText(GRIN_TEXT);
        assertEquals(1, compat.initCallbacks.size());
        editText.setEmojiCompatEnabled(false);
        // Turning emoji support off removes the queued callback, so the later load leaves the text
        // alone.
        assertTrue(compat.initCallbacks.isEmpty());
        compat.load(repo());
        assertEquals(0, glyphs(editText.getText()));
        editText.setEmojiCompatEnabled(true);
        // Re-enabling processes the text already in the field.
        assertEquals(1, glyphs(editText.getText()));
        editText.setText("x" + GRIN_TEXT);
        // New text set afterwards is processed as well, again giving one glyph.
        assertEquals(1, glyphs(editText.getText()));
    }

    @Test
    public void wrapsKeyListenersOnce() {
        DelegatingAdapter helper = new DelegatingAdapter(new g.AppCompatEditText(Robolectric.setupActivity(Activity.class)));
        KeyListener digits = DigitsKeyListener.getInstance("0123");
        // A DigitsKeyListener is returned unwrapped.
        assertSame(digits, helper.wrapKeyListener(digits));
        KeyListener wrapped = helper.wrapKeyListener(TextKeyListener.getInstance());
        assertTrue(wrapped instanceof q1.EmojiKeyListener);
        // An already wrapped listener is not wrapped a second time.
        assertSame(wrapped, helper.wrapKeyListener(wrapped));
    }
}
