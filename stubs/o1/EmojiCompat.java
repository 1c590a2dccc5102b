// Stand-in for emoji2's EmojiCompat: the loaded metadata index, the callbacks waiting for it, and text processing.
package o1;

import android.text.Spannable;
import android.text.Spanned;

import app.emoji.GlyphSpan;
import app.secure.StorageHelper;

import emoji.MetadataNode;
import emoji.TypefaceMetadata;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EmojiCompat {
    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_SUCCEEDED = 1;

    private static final EmojiCompat INSTANCE = new EmojiCompat();

    /** Guards the load state and initCallbacks. */
    public final ReentrantReadWriteLock initLock = new ReentrantReadWriteLock();
    /** Callbacks run once the index is loaded. */
    public final Set<Runnable> initCallbacks = new LinkedHashSet<>();

    private int loadState = LOAD_STATE_LOADING;
    private StorageHelper repo;

    public static EmojiCompat get() {
        return INSTANCE;
    }

    public int getLoadState() {
        initLock.readLock().lock();
        try {
            return loadState;
        } finally {
            initLock.readLock().unlock();
        }
    }

    /** Uses repo (StorageHelper kind 16) from now on and runs the waiting callbacks. */
    public void load(StorageHelper repo) {
        ArrayList<Runnable> waiting;
        initLock.writeLock().lock();
        try {
            this.repo = repo;
            loadState = LOAD_STATE_SUCCEEDED;
            waiting = new ArrayList<>(initCallbacks);
            initCallbacks.clear();
        } finally {
            initLock.writeLock().unlock();
        }
        for (Runnable callback : waiting) {
            callback.run();
        }
    }

    /** Runs callback once loaded: now if the index is there, else when it arrives. */
    public void registerInitCallback(Runnable callback) {
        initLock.writeLock().lock();
        try {
            if (loadState != LOAD_STATE_SUCCEEDED) {
                initCallbacks.add(callback);
                return;
            }
        } finally {
            initLock.writeLock().unlock();
        }
        callback.run();
    }

    /** Marks every emoji sequence of text found in the index with a GlyphSpan, longest match first. */
    public void process(Spannable text) {
        // Before load, repo is null here and this throws NullPointerException, unlike emoji2,
        // which throws IllegalStateException when asked to process before a successful load.
        MetadataNode root = (MetadataNode) repo.third;
        int i = 0;
        while (i < text.length()) {
            MetadataNode node = root;
            TypefaceMetadata match = null;
            int matchEnd = i;
            int j = i;
            while (j < text.length() && (node = node.get(Character.codePointAt(text, j))) != null) {
                j += Character.charCount(Character.codePointAt(text, j));
                if (node.data != null) {
                    match = node.data;
                    matchEnd = j;
                }
            }
            if (match != null && text.getSpans(i, matchEnd, GlyphSpan.class).length == 0) {
                text.setSpan(new GlyphSpan(match), i, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i = matchEnd;
            } else {
                i += Character.charCount(Character.codePointAt(text, i));
            }
        }
    }
}
