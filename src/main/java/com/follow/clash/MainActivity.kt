package com.follow.clash

import app.engine.EngineExecutor
import app.events.VpnPlugin
import app.remote.ProxyPlugin
import io.flutter.embedding.android.FlutterActivity

/** The launcher activity: hosts the Flutter engine and registers the app's plug-ins on it. */
class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: EngineExecutor) {
        // VpnPlugin also takes this activity, while ProxyPlugin needs only the engine.
        VpnPlugin.attach(flutterEngine, this)
        ProxyPlugin.attach(flutterEngine)
    }
}
