/*
 * Receives broadcasts and acts according to the kind chosen at construction. Kind 0 forwards each
 * intent into a coroutine channel, so its target must be a ProducerScope. Every other kind treats
 * the target as a WebViewActivity and finishes it on a matching action.
 */
package app.retry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProducerScope;

import io.flutter.plugins.urllauncher.WebViewActivity;

public final class ActionReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public ActionReceiver(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                // A null context or intent is dropped without sending, so this channel only
                // receives real intents.
                if (context != null && intent != null) {
                    ChannelsKt.trySendBlocking((ProducerScope) this.target, intent);
                    return;
                }
                return;
            default:
                // The comparison starts from the literal, so an intent without an action is just
                // ignored.
                if ("close action".equals(intent.getAction())) {
                    ((WebViewActivity) this.target).finish();
                    return;
                }
                return;
        }
    }
}
