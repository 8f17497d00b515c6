// Stand-in for FlutterBoost's page container: shows the Flutter page's url and params as text.
package com.idlefish.flutterboost.containers

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class FlutterBoostActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "${intent.getStringExtra(EXTRA_URL)}\n${intent.getSerializableExtra(EXTRA_PARAMS)}"
        })
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_PARAMS = "params"
    }
}
