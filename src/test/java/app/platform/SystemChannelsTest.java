/*
 * Tests the platform-side handlers of several Flutter system channels. Method calls go through an
 * in-process EngineExecutor with DartSide.call, and the tests check the decoded replies along with
 * the Android state those calls change. That state covers the clipboard, orientation, finishing
 * the activity, string resources, pointer icons, key event replies, keyboard state and
 * accessibility events. Each test attaches its handler to the engine before its first call. The
 * last test builds a spannable from string attributes without any channel.
 */
package app.platform;

import static app.platform.DartSide.NOT_IMPLEMENTED;
import static app.platform.DartSide.call;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.view.PointerIcon;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import app.adapter.PlatformCallHandler;
import app.adapter.PlatformPlugin;
import app.core.ResourceHolder;
import app.engine.EngineExecutor;
import app.keys.KeyEventResponder;
import app.keys.KeyboardStateSource;
import app.messaging.FlutterException;
import app.messaging.JsonMessageCodec;
import app.messaging.JsonMethodCodec;
import app.messaging.Messenger;
import app.messaging.MethodCodec;
import app.messaging.StandardMessageCodec;
import app.reflect.MultiCallback;
import app.secure.StorageHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemChannelsTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own engine and no handlers
     * carry over.
     */
    private final EngineExecutor engine = new EngineExecutor();

    private Activity platformActivity() {
        // setup drives the activity to the resumed state, so orientation changes and finishing act
        // on a live activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The plugin is not kept, because the test relies only on its construction hooking it to
        // the channel.
        new PlatformPlugin(activity, new u0.PlatformChannel(engine, 27), null);
        return activity;
    }

    private Object platform(String method, Object args) {
        // flutter/platform uses the JSON method codec, so arguments and replies are JSONObject or
        // JSONArray values.
        return call(engine, "flutter/platform", JsonMethodCodec.INSTANCE, method, args);
    }

    @Test
    public void platformChannelSetsAndReadsTheClipboardAndFinishesTheActivity() throws Exception {
        Activity activity = platformActivity();
        // setData answers null on success. getData with text/plain then returns an object whose
        // text field holds the value that was set.
        assertNull(platform("Clipboard.setData", new JSONObject().put("text", "copied")));
        assertEquals("copied", ((JSONObject) platform("Clipboard.getData", "text/plain")).getString("text"));
        assertTrue(((JSONObject) platform("Clipboard.hasStrings", null)).getBoolean("value"));
        assertNull(platform("SystemChrome.setPreferredOrientations", new JSONArray().put("DeviceOrientation.landscapeLeft")));
        // A single landscapeLeft preference maps to SCREEN_ORIENTATION_LANDSCAPE.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertNull(platform("SystemNavigator.pop", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void platformChannelAnswersUnknownMethodsAndBadArguments() {
        platformActivity();
        // An unknown method answers the shared NOT_IMPLEMENTED marker. A known method given an
        // unexpected value instead throws FlutterException with code "error".
        assertSame(NOT_IMPLEMENTED, platform("Clipboard.unknown", null));
        FlutterException e = assertThrows(FlutterException.class, () -> platform("HapticFeedback.vibrate", "HapticFeedbackType.none"));
        assertEquals("error", e.code);
    }

    @Test
    public void localizationChannelLooksUpStringResources() throws Exception {
        // Reporting the package as "android" makes the lookup by key resolve against framework
        // strings such as android.R.string.ok.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "android";
            }
        };
        new u0.PlatformChannel(engine, 25).messageHandler = new PlatformCallHandler(context);
        assertEquals(context.getString(android.R.string.ok), call(engine, "flutter/localization", JsonMethodCodec.INSTANCE,
                "Localization.getStringResource", new JSONObject().put("key", "ok")));
        // An unknown key answers null rather than an error.
        assertNull(call(engine, "flutter/localization", JsonMethodCodec.INSTANCE,
                "Localization.getStringResource", new JSONObject().put("key", "no_such_string")));
    }

    @Test
    public void mouseCursorChannelSetsThePointerIcon() {
        Context context = RuntimeEnvironment.getApplication();
        p7.FlutterView view = new p7.FlutterView(context);
        // Constructing the holder is enough to tie the view to the cursor channel, so the holder
        // itself is not kept.
        new ResourceHolder(view, new PlatformBridge(engine, 26));
        Map<String, Object> args = new HashMap<>();
        args.put("kind", "click");
        assertEquals(Boolean.TRUE, call(engine, "flutter/mousecursor", MethodCodec.INSTANCE, "activateSystemCursor", args));
        assertEquals(PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND), view.getPointerIcon());
        // resizeDownLeft maps to the top-right diagonal double arrow, since both lie on the same
        // diagonal axis.
        args.put("kind", "resizeDownLeft");
        call(engine, "flutter/mousecursor", MethodCodec.INSTANCE, "activateSystemCursor", args);
        assertEquals(PointerIcon.getSystemIcon(context, PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW), view.getPointerIcon());
        // A list passed where a map is expected surfaces as an unhandled error whose message
        // starts with that prefix.
        FlutterException e = assertThrows(FlutterException.class,
                () -> call(engine, "flutter/mousecursor", MethodCodec.INSTANCE, "activateSystemCursor", Arrays.asList("click")));
        assertTrue(e.getMessage().startsWith("Unhandled error: "));
    }

    @Test
    public void keyEventReplyReachesTheResponder() {
        engine.engineMessenger.setDartHandler("flutter/keyevent", (message, reply) -> {
            JSONObject event = (JSONObject) JsonMessageCodec.INSTANCE.decodeMessage(message);
            reply.reply(JsonMessageCodec.INSTANCE.encodeMessage(Collections.singletonMap("handled", event.optInt("keyCode") == 29)));
        });
        PlatformBridge keyEvents = new PlatformBridge((Messenger) engine);
        List<Boolean> handled = new ArrayList<>();
        KeyEventResponder responder = handled::add;
        HashMap<String, Object> event = new HashMap<>();
        event.put("type", "keydown");
        event.put("keyCode", 29);
        ((StorageHelper) keyEvents.delegate).send(event, new MultiCallback(new MultiCallback(responder, 0), 0));
        // A single true means the reply was delivered once and decoded as handled.
        assertEquals(Arrays.asList(true), handled);
    }

    @Test
    public void keyboardChannelAnswersThePressedKeys() {
        PlatformChannelHandler keyboard = new PlatformChannelHandler((Messenger) engine);
        // getKeyboardState is expected to answer the delegate's map unchanged, with Long keys and
        // values.
        keyboard.delegate = (KeyboardStateSource) () -> Collections.singletonMap(0x70004L, 0x61L);
        assertEquals(Collections.singletonMap(0x70004L, 0x61L), call(engine, "flutter/keyboard", MethodCodec.INSTANCE, "getKeyboardState", null));
    }

    @Test
    public void accessibilityMessagesSendEventsForTheirNodes() {
        Context context = RuntimeEnvironment.getApplication();
        // Android views send accessibility events only while the manager reports accessibility as
        // enabled.
        shadowOf((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
        List<AccessibilityEvent> sent = new ArrayList<>();
        // View forwards accessibility events to its parent through requestSendAccessibilityEvent,
        // so this parent records every event the child sends.
        FrameLayout root = new FrameLayout(context) {
            @Override
            public boolean requestSendAccessibilityEvent(View child, AccessibilityEvent event) {
                return sent.add(event);
            }
        };
        View flutterView = new View(context);
        root.addView(flutterView);
        new p7.AccessibilityChannel(engine).handler = new io.flutter.view.AccessibilityMessageHandler(new io.flutter.view.AccessibilityBridge(flutterView));
        Map<String, Object> tap = new HashMap<>();
        tap.put("type", "tap");
        tap.put("nodeId", 7);
        // The raw message is encoded with the standard codec. A tap on node 7 is expected to get a
        // null reply and to produce exactly one click event.
        assertNull(DartSide.send(engine, "flutter/accessibility", StandardMessageCodec.INSTANCE.encodeMessage(tap)));
        assertEquals(1, sent.size());
        assertEquals(AccessibilityEvent.TYPE_VIEW_CLICKED, sent.get(0).getEventType());
    }

    @Test
    public void spannableCarriesSpeechLocaleAndUrlSpans() {
        io.flutter.view.StringAttribute spell = new io.flutter.view.StringAttribute();
        spell.start = 0;
        spell.end = 5;
        spell.type = io.flutter.view.StringAttribute.Type.SPELLOUT;
        io.flutter.view.LocaleStringAttribute french = new io.flutter.view.LocaleStringAttribute();
        french.start = 6;
        french.end = 11;
        french.type = io.flutter.view.StringAttribute.Type.LOCALE;
        french.locale = "fr";
        // spell covers "hello" (0 to 5) and french covers "monde" (6 to 11). Over 6 to 11 the test
        // expects two LocaleSpans, one more than the single fr attribute there, plus a URLSpan
        // spanning the text.
        android.text.SpannableString text = new StorageHelper("hello monde", Arrays.asList(spell, french), "en", "https://x.test", 0, true).toSpannable();
        assertEquals(1, text.getSpans(0, 5, android.text.style.TtsSpan.class).length);
        android.text.style.LocaleSpan[] locales = text.getSpans(6, 11, android.text.style.LocaleSpan.class);
        assertEquals(2, locales.length);
        assertEquals("https://x.test", text.getSpans(0, 11, android.text.style.URLSpan.class)[0].getURL());
        // A null text yields null rather than an empty spannable.
        assertNull(new StorageHelper(null, null, null, null, 0, true).toSpannable());
    }
}
