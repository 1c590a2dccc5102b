/*
 * Runs VpnService directly through Robolectric, using start and stop command intents from
 * SupportUtils. It checks the broadcasts sent when the service is created and destroyed, the
 * shared run state and core, and the text of its foreground notification. The after hook puts the
 * static run state and core back to stopped, since both outlive each test.
 */
package com.follow.clash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.follow.clash.core.Core;
import com.follow.clash.service.VpnService;
import com.follow.clash.service.models.NotificationParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.clash.support.SupportUtils;
import app.events.RunState;
import app.events.VpnPlugin;
import app.retry.AppScope;
import app.retry.ServiceCommand;
import app.retry.ServiceEvent;
import filepicker.PluginCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class ServiceStartTest {
    private ServiceController<VpnService> controller;

    private static Intent command(ServiceCommand command) {
        return SupportUtils.createComponentIntent(command);
    }

    /**
     * Reads the most recent broadcast's action; it throws if nothing has been broadcast yet.
     */
    private static String lastBroadcast() {
        java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1).getAction();
    }

    private Notification notification() {
        return shadowOf(controller.get()).getLastForegroundNotification();
    }

    @After
    public void stopped() {
        VpnPlugin.INSTANCE.getRunState().setValue(RunState.STOP);
        Core.INSTANCE.stop();
    }

    @Test
    public void startBringsTheServiceUpAndStopBringsItDown() {
        // AppScope.application must already be the app's Application subclass before the service
        // is built.
        assertTrue(AppScope.application instanceof Application);
        controller = Robolectric.buildService(VpnService.class, command(ServiceCommand.START)).create();
        // Creating the service already broadcasts SERVICE_CREATED, while the run state changes
        // only after startCommand.
        assertEquals(SupportUtils.getBroadcastAction(ServiceEvent.SERVICE_CREATED), lastBroadcast());
        controller.startCommand(0, 1);
        assertEquals(RunState.START, VpnPlugin.INSTANCE.getRunState().getValue());
        assertTrue(Core.INSTANCE.isRunning());
        // With no traffic reported yet, both speeds read 0B/s.
        assertEquals("↑ 0B/s ↓ 0B/s", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The stop arrives as a second start command carrying the STOP intent with start id 2. The
        // service then stops itself, and destroy broadcasts SERVICE_DESTROYED.
        controller.withIntent(command(ServiceCommand.STOP)).startCommand(0, 2);
        assertEquals(RunState.STOP, VpnPlugin.INSTANCE.getRunState().getValue());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        assertEquals(SupportUtils.getBroadcastAction(ServiceEvent.SERVICE_DESTROYED), lastBroadcast());
    }

    @Test
    public void notificationUpdateShowsTheParamsAndTheCoreSpeed() throws Exception {
        controller = Robolectric.buildService(VpnService.class, command(ServiceCommand.START)).create().startCommand(0, 1);
        // The text shows the traffic reported with true: 1536 bytes reads as 1.5KB/s and 512 as
        // 512B/s. The later 4096 pair, reported with false, does not appear.
        Core.INSTANCE.onTraffic(1536, 512, true);
        Core.INSTANCE.onTraffic(4096, 4096, false);
        Object binder = controller.get().onBind(new Intent());
        NotificationParams params = new NotificationParams("Running", "Halt", true);
        // runBlocking runs the update to completion, so the new notification is in place before it
        // is read.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) new PluginCoroutine(binder, null, params));
        Notification shown = notification();
        assertEquals("Running", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("↑ 1.5KB/s ↓ 512B/s", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The stop text from the params labels the first notification action.
        assertEquals("Halt", shown.actions[0].title.toString());
    }
}
