// Stand-in for the Flutter engine (io.flutter), which is not rebuilt: it only carries the messenger
// that the app's method channels use.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor

class FlutterEngine(context: Context) {
    val dartExecutor = DartExecutor()
}
