/*
 * Exercises platform channels over an in-process engine. It covers method channels answering calls
 * from the Dart side, calls made toward Dart with their decoded replies, and a basic message
 * channel in both directions. It also covers header reporting while decoding a bitmap, and the
 * loader's library path and logging. Recorder turns each result callback into a list entry, so one
 * assertion checks the order of answers. DartSide plays the Dart end: an error envelope becomes
 * FlutterException, and a null reply becomes NOT_IMPLEMENTED.
 */
package app.platform;

import static app.platform.DartSide.NOT_IMPLEMENTED;
import static app.platform.DartSide.call;
import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;

import app.components.ComponentFactory;
import app.engine.EngineExecutor;
import app.imaging.DecodeRequest;
import app.imaging.HeaderListener;
import app.messaging.CallResult;
import app.messaging.FlutterException;
import app.messaging.MethodCodec;
import app.messaging.StandardMessageCodec;
import app.secure.StorageHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    /**
     * One engine per test instance, so handlers set on a channel name don't leak between tests.
     */
    private final EngineExecutor engine = new EngineExecutor();

    /** Records what a MethodChannel.Result receives, as Dart-side answers arrive. */
    private static final class Recorder implements CallResult {
        final List<Object> answers = new ArrayList<>();

        public void success(Object result) {
            answers.add(result);
        }

        public void error(String code, String message, Object details) {
            // Errors are flattened to "code: message" so they fit in the same list as successes.
            answers.add(code + ": " + message);
        }

        public void notImplemented() {
            answers.add(NOT_IMPLEMENTED);
        }
    }

    @Test
    public void methodChannelDispatchesCallsAndAnswersFailuresWithAnErrorEnvelope() {
        new StorageHelper(engine, "test/methods").setMethodCallHandler((call, result) -> {
            // The thrown exception does not escape the channel; it becomes an error envelope with
            // code "error" and the exception's message.
            if (call.primary.equals("fail")) {
                throw new IllegalStateException("broken");
            }
            // getValue reads the "name" entry from the map arguments, giving "greet Ada".
            result.success(call.primary + " " + call.getValue("name"));
        });
        assertEquals("greet Ada", call(engine, "test/methods", MethodCodec.INSTANCE, "greet", java.util.Collections.singletonMap("name", "Ada")));
        FlutterException e = assertThrows(FlutterException.class, () -> call(engine, "test/methods", MethodCodec.INSTANCE, "fail", null));
        assertEquals("error", e.code);
        assertEquals("broken", e.getMessage());
    }

    @Test
    public void componentFactoryAnswersEveryCallWithNull() {
        new StorageHelper(engine, "test/null").setMethodCallHandler(new ComponentFactory(0));
        // A null result rather than NOT_IMPLEMENTED shows the factory replies with a success
        // envelope holding null.
        assertNull(call(engine, "test/null", MethodCodec.INSTANCE, "anything", 1));
    }

    @Test
    public void invokeMethodDecodesDartAnswers() {
        engine.engineMessenger.setDartHandler("test/dart", (message, reply) -> {
            String method = (String) MethodCodec.INSTANCE.decodeMethodCall(message).primary;
            // The three replies cover three outcomes: success with 42, an error envelope, and a
            // null reply that the channel reports as not implemented.
            reply.reply(method.equals("add") ? MethodCodec.INSTANCE.encodeSuccessEnvelope(42)
                    : method.equals("bad") ? MethodCodec.INSTANCE.encodeErrorEnvelope("E1", "no", null) : null);
        });
        StorageHelper channel = new StorageHelper(engine, "test/dart");
        Recorder recorder = new Recorder();
        channel.invokeMethod("add", Arrays.asList(40, 2), recorder);
        channel.invokeMethod("bad", null, recorder);
        channel.invokeMethod("missing", null, recorder);
        assertEquals(Arrays.asList(42, "E1: no", NOT_IMPLEMENTED), recorder.answers);
    }

    @Test
    public void messageChannelEchoesAndSendsThroughTheCodec() throws Exception {
        StorageHelper basic = new StorageHelper(engine, "test/basic", StandardMessageCodec.INSTANCE, null, 3, false);
        // The reply goes back through the channel's codec, so the Dart side decodes "echo hi".
        basic.setMessageHandler((message, reply) -> reply.onKeyResult("echo " + message));
        assertEquals("echo hi", StandardMessageCodec.INSTANCE.decodeMessage(
                DartSide.send(engine, "test/basic", StandardMessageCodec.INSTANCE.encodeMessage("hi"))));
        // The Dart side echoes the raw bytes, so basic decodes its own list back; the long, double
        // and string entries show each type survives the codec.
        engine.engineMessenger.setDartHandler("test/basic", (message, reply) -> reply.reply(message));
        List<Object> replies = new ArrayList<>();
        basic.send(new ArrayList<>(Arrays.asList(1L, 2.5, "x")), replies::add);
        assertEquals(Arrays.asList(Arrays.asList(1L, 2.5, "x")), replies);
    }

    @Test
    public void decodeBitmapReportsTheHeaderAndDecodes() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 6 by 4 PNG suffices, since only the dimensions are checked.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(6, 4, java.awt.image.BufferedImage.TYPE_INT_ARGB), "png", png);
        int[] header = new int[2];
        // The listener records the width and height it is given; the test checks height 4 from it
        // and width 6 from the decoded bitmap.
        PlatformChannelHandler decoder = new PlatformChannelHandler((HeaderListener) (width, height) -> {
            header[0] = width;
            header[1] = height;
        }, 0);
        Bitmap bitmap = decoder.decodeBitmap(ByteBuffer.wrap(png.toByteArray()), new DecodeRequest());
        assertEquals(6, bitmap.getWidth());
        assertEquals(4, header[1]);
    }

    @Test
    public void loaderNamesTheLibraryAndLogsOnlyWithALogger() {
        Context context = RuntimeEnvironment.getApplication();
        StorageHelper loader = new StorageHelper(0);
        // The library file is the platform-mapped name for flutter inside the app's private lib
        // directory.
        assertEquals(new File(context.getDir("lib", Context.MODE_PRIVATE), System.mapLibraryName("flutter")), loader.getFlutterLibraryFile(context));
        // While fourth is unset, log writes nothing; once it is set, only the formatted message
        // appears under the FlutterLoader tag.
        loader.log("skipped %d", 1);
        loader.fourth = new Object();
        loader.log("loaded %s in %d ms", "flutter", 12);
        assertEquals(Arrays.asList("loaded flutter in 12 ms"), ShadowLog.getLogsForTag("FlutterLoader").stream().map(item -> item.msg).collect(java.util.stream.Collectors.toList()));
    }
}
