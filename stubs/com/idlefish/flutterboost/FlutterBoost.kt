// Stand-in for FlutterBoost (com.idlefish.flutterboost), the host of the app's Flutter pages. Flutter
// is another program and is not rebuilt here: a Flutter page opens as a plain container activity that
// carries its url and params, and pushNativeRoute plays the Dart side asking for a native route.
package com.idlefish.flutterboost

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import io.flutter.embedding.engine.FlutterEngine

class FlutterBoost private constructor() {

    private lateinit var application: Application
    private var delegate: FlutterBoostDelegate? = null
    private val activities = ArrayList<Activity>()

    /** The engine handed to setup's callback; what native sends to Dart is recorded on its channels. */
    var engine: FlutterEngine? = null
        private set

    fun setup(application: Application, delegate: FlutterBoostDelegate, callback: (FlutterEngine) -> Unit) {
        this.application = application
        this.delegate = delegate
        activities.clear()
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        engine = FlutterEngine(application).also(callback)
    }

    /** The activity on top. */
    fun currentActivity(): Activity = activities.last()

    fun open(pageName: String, arguments: Map<String, Any?>) {
        val context: Context = activities.lastOrNull() ?: application
        val intent = Intent(context, FlutterBoostActivity::class.java)
            .putExtra(FlutterBoostActivity.EXTRA_URL, pageName)
            .putExtra(FlutterBoostActivity.EXTRA_PARAMS, HashMap(arguments))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** A Flutter page opens a native url (native_page://…, native_method://…). */
    fun pushNativeRoute(pageName: String, arguments: Map<String, Any>?) {
        delegate?.pushNativeRoute(pageName, arguments)
    }

    companion object {
        private val instance = FlutterBoost()

        @JvmStatic
        fun instance() = instance
    }
}

interface FlutterBoostDelegate {
    fun pushNativeRoute(pageName: String, arguments: Map<String, Any>?)
}
