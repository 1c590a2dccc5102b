package app.events;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.clash.support.SupportUtils;
import app.ipc.IAckInterface;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class EventBinderTest {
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
        String big = "grüße ✓ ".repeat(20000);
        List<byte[]> chunks = SupportUtils.splitIntoChunks(big);
        send(binder, "big", chunks.get(0), false, ack);
        send(binder, "small", "one".getBytes(), true, ack);
        for (int i = 1; i < chunks.size(); i++) {
            send(binder, "big", chunks.get(i), i == chunks.size() - 1, ack);
        }
        assertEquals(List.of("one", big), sink);
        assertEquals(chunks.size() + 1, ack.count);
    }
}
