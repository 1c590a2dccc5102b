/*
 * Tests Flutter's platform view, text input and process-text channels from the Android side. Calls
 * are encoded with the standard or JSON method codec and sent through an in-process engine. The
 * tests then check the views added to or removed from containers, the editable text and caret
 * rect, and the intents started for text processing. The map helper builds argument maps from
 * alternating key and value pairs.
 */
package app.platform;

import static app.platform.DartSide.call;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.text.Selection;
import android.view.View;
import android.widget.FrameLayout;

import app.adapter.DelegatingAdapter;
import app.channel.SystemChromeHandler;
import app.core.ResourceHolder;
import app.engine.EngineExecutor;
import app.messaging.FlutterException;
import app.messaging.JsonMethodCodec;
import app.messaging.MethodCodec;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.systemchannels.TextInputChannel;
import io.flutter.plugin.editing.TextInputPlugin;
import io.flutter.plugin.platform.PlatformViewRegistry;
import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.plugin.platform.PlatformViewsController2;
import io.flutter.plugin.text.ProcessTextPlugin;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsAndInputTest {
    private final EngineExecutor engine = new EngineExecutor();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Keys sit at even positions with their values right after them. An odd count throws
     * ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
     */
    private static Map<String, Object> map(Object... entries) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < entries.length; i += 2) {
            map.put((String) entries[i], entries[i + 1]);
        }
        return map;
    }

    @Test
    public void platformViewsAreCreatedAndDisposed() {
        PlatformViewRegistry registry = new PlatformViewRegistry();
        registry.registerViewFactory("label", (ctx, id, params) -> new View(ctx));
        FrameLayout container = new FrameLayout(context);
        // Setting the controller as the bridge's delegate is what routes create and dispose calls
        // on flutter/platform_views to it.
        new PlatformBridge(engine, 29).delegate = new PlatformViewsController(registry, container);
        Object textureId = call(engine, "flutter/platform_views", MethodCodec.INSTANCE, "create",
                map("id", 3, "viewType", "label", "width", 40.0, "height", 20.0, "direction", 0));
        // The reply is a Long, so the comparison uses 0L; a plain 0 would box to Integer and fail
        // equals.
        assertEquals(0L, textureId);
        assertEquals(1, container.getChildCount());
        // dispose answers null and removes the view again, leaving the container empty.
        assertNull(call(engine, "flutter/platform_views", MethodCodec.INSTANCE, "dispose", map("id", 3)));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void platformViews2CreatesTouchesAndDisposesViewsAndRejectsUnregisteredTypes() {
        PlatformViewRegistry registry = new PlatformViewRegistry();
        float[] touchedAt = new float[2];
        registry.registerViewFactory("label", (ctx, id, params) -> {
            View view = new View(ctx);
            view.setOnTouchListener((v, event) -> { touchedAt[0] = event.getX(); touchedAt[1] = event.getY(); return true; });
            return view;
        });
        PlatformViewsController2 views = new PlatformViewsController2(registry, context, new FlutterJNI());
        new PlatformChannelHandler(engine).delegate = new DelegatingAdapter(views, 1);
        assertNull(call(engine, "flutter/platform_views_2", MethodCodec.INSTANCE, "create", map("id", 9, "viewType", "label", "direction", 0)));
        FrameLayout parent = new FrameLayout(context);
        // The view is placed under a parent so the test can check that dispose detaches it as well
        // as forgetting it.
        parent.addView(views.platformViews.get(9));
        // The touch listener is expected to see x 2 and y 3, the last two values of the pointer
        // coordinate list, so those values reach the motion event unchanged.
        assertNull(call(engine, "flutter/platform_views_2", MethodCodec.INSTANCE, "touch", Arrays.asList(9, 0, 0, 0, 1,
                Arrays.asList(Arrays.asList(0, 1)), Arrays.asList(Arrays.asList(0.0, 1.0, 1.0, 0.0, 0.0, 0.0, 0.0, 2.0, 3.0)),
                0, 0, 1.0, 1.0, 0, 0, 0, 0, 0)));
        assertArrayEquals(new float[] {2f, 3f}, touchedAt, 0f);
        assertNull(call(engine, "flutter/platform_views_2", MethodCodec.INSTANCE, "dispose", map("id", 9)));
        assertNull(views.platformViews.get(9));
        assertEquals(0, parent.getChildCount());
        assertEquals(Boolean.FALSE, call(engine, "flutter/platform_views_2", MethodCodec.INSTANCE, "isSurfaceControlEnabled", null));
        // Creating an unregistered viewType is reported as an error naming the type.
        FlutterException e = assertThrows(FlutterException.class, () -> call(engine, "flutter/platform_views_2", MethodCodec.INSTANCE, "create",
                map("id", 1, "viewType", "nope", "direction", 0)));
        assertTrue(e.getMessage().contains("unregistered type: nope"));
    }

    @Test
    public void textInputSetsClientStateAndCaretRect() throws Exception {
        View view = new View(context);
        TextInputPlugin plugin = new TextInputPlugin(view, new TextInputChannel(engine));
        // setClient takes the client id and a config object; an empty config is enough here, and
        // id 5 becomes inputTarget.id.
        assertNull(call(engine, "flutter/textinput", JsonMethodCodec.INSTANCE, "TextInput.setClient", new JSONArray().put(5).put(new JSONObject())));
        assertEquals(5, plugin.inputTarget.id);
        JSONObject state = new JSONObject().put("text", "hello").put("selectionBase", 1).put("selectionExtent", 3)
                .put("composingBase", -1).put("composingExtent", -1);
        assertNull(call(engine, "flutter/textinput", JsonMethodCodec.INSTANCE, "TextInput.setEditingState", state));
        assertEquals("hello", plugin.mEditable.toString());
        assertEquals(1, Selection.getSelectionStart(plugin.mEditable));
        assertEquals(3, Selection.getSelectionEnd(plugin.mEditable));
        JSONArray transform = new JSONArray();
        // This is a 4x4 matrix in column-major order: identity with a translation of 5 and 6 in
        // the last column.
        for (double d : new double[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 5, 6, 0, 1}) {
            transform.put(d);
        }
        assertNull(call(engine, "flutter/textinput", JsonMethodCodec.INSTANCE, "TextInput.setEditableSizeAndTransform",
                new JSONObject().put("width", 10).put("height", 20).put("transform", transform)));
        float density = context.getResources().getDisplayMetrics().density;
        // The expected rect is the 10 by 20 box moved by (5, 6) and scaled by density. Left and
        // top are truncated while right and bottom are rounded up, so at density 1.0 it is (5, 6,
        // 15, 26).
        assertEquals(new Rect((int) (5 * density), (int) (6 * density), (int) Math.ceil(15 * density), (int) Math.ceil(26 * density)), plugin.lastClientRect);
    }

    @Test
    public void processTextListsActivitiesAndAnswersWithTheirText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.translate";
        info.activityInfo.name = "com.example.translate.Translate";
        info.nonLocalizedLabel = "Translate";
        // The resolve info makes this activity the one found for ACTION_PROCESS_TEXT with type
        // text/plain.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), info);
        ProcessTextPlugin plugin = new ProcessTextPlugin(new SystemChromeHandler(engine), activity);
        // queryTextActions answers a map from each activity's class name to its label.
        assertEquals(Collections.singletonMap("com.example.translate.Translate", "Translate"),
                call(engine, "flutter/processtext", MethodCodec.INSTANCE, "ProcessText.queryTextActions", null));
        ByteBuffer[] answer = new ByteBuffer[1];
        // The call is dispatched raw with a reply callback because the answer only arrives after
        // the started activity returns a result.
        engine.engineMessenger.dispatchFromDart("flutter/processtext", MethodCodec.INSTANCE.encodeMethodCall(
                new ResourceHolder("ProcessText.processTextAction", Arrays.asList("com.example.translate.Translate", "hola", false), 6, false)),
                reply -> answer[0] = reply);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("hola", started.getStringExtra(Intent.EXTRA_PROCESS_TEXT));
        // The plugin is expected to claim this result, and the returned text, not the original
        // "hola", settles the pending reply.
        assertTrue(plugin.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_PROCESS_TEXT, "hello")));
        assertEquals("hello", MethodCodec.INSTANCE.decodeEnvelope(answer[0]));
    }
}
