/*
 * Tests an event binder that joins byte chunks into strings per stream id and passes each finished
 * string to a callback. One test drives it through raw Binder transactions that carry an
 * acknowledgement binder, interleaving a large chunked stream with a one-chunk stream. The other
 * calls emit directly from eight threads to check that concurrent streams stay apart and that no
 * partial stream is left pending.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.clash.support.SupportUtils;
import app.ipc.IAckInterface;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class EventBinderTest {
    /**
     * Counts acknowledge calls; attachInterface makes a local interface query for the descriptor
     * return this object itself.
     */
    static final class Ack extends Binder implements IAckInterface {
        int count;

        Ack() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public void acknowledge() {
            count++;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /**
     * Fields are written in the order the binder reads them: token, stream id, chunk bytes, end
     * flag as 1 or 0, then the ack binder. Rewinding to position 0 is needed so reading starts at
     * the token rather than at the end of the written data.
     */
    private static void send(Binder binder, String id, byte[] chunk, boolean end, IBinder ack) throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.follow.clash.service.IEventInterface");
        data.writeString(id);
        data.writeByteArray(chunk);
        data.writeInt(end ? 1 : 0);
        data.writeStrongBinder(ack);
        data.setDataPosition(0);
        binder.transact(1, data, Parcel.obtain(), 0);
    }

    @Test
    public void interleavedChunksGiveOneStringPerIdAndOneAckPerChunk() throws Exception {
        List<Object> sink = new ArrayList<>();
        EventBinder binder = new EventBinder(new HashMap(), value -> {
            sink.add(value);
            return Unit.INSTANCE;
        });
        Ack ack = new Ack();
        // The text holds multi-byte UTF-8 characters and is 160000 characters long, so its byte
        // length is larger than its character count; the assertion requires that the chunks from
        // splitIntoChunks join back into exactly this string.
        String big = "grüße ✓ ".repeat(20000);
        List<byte[]> chunks = SupportUtils.splitIntoChunks(big);
        send(binder, "big", chunks.get(0), false, ack);
        // The small stream ends between the first and the later chunks of the big one, so it is
        // delivered first, as the expected sink order shows.
        send(binder, "small", "one".getBytes(), true, ack);
        for (int i = 1; i < chunks.size(); i++) {
            send(binder, "big", chunks.get(i), i == chunks.size() - 1, ack);
        }
        assertEquals(List.of("one", big), sink);
        // One acknowledgement per transaction: every chunk of the big stream plus the single small
        // one.
        assertEquals(chunks.size() + 1, ack.count);
    }

    @Test
    public void streamsFromSeveralBinderThreadsAtOnceEachArriveWhole() throws Exception {
        List<Object> sink = Collections.synchronizedList(new ArrayList<>());
        EventBinder binder = new EventBinder(new HashMap(), value -> {
            sink.add(value);
            return Unit.INSTANCE;
        });
        List<Callable<Void>> senders = new ArrayList<>();
        // Each thread has its own id prefix, so 8 threads times 2000 ids give 16000 separate
        // streams, each built from "a" then "b".
        for (int thread = 0; thread < 8; thread++) {
            String prefix = thread + "/";
            senders.add(() -> {
                for (int i = 0; i < 2000; i++) {
                    binder.emit(prefix + i, "a".getBytes(), false, null);
                    binder.emit(prefix + i, "b".getBytes(), true, null);
                }
                return null;
            });
        }
        ExecutorService threads = Executors.newFixedThreadPool(8);
        for (Future<Void> sender : threads.invokeAll(senders)) {
            sender.get();
        }
        threads.shutdown();
        assertEquals(16000, Collections.frequency(sink, "ab"));
        // No stream may stay pending once every stream has sent its end chunk.
        assertTrue(binder.pending.isEmpty());
    }
}
