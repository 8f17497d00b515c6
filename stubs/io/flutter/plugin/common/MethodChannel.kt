// Stand-in for Flutter's method channel. Dart is not here: what native invokes is recorded in
// `invoked`, and callFromDart sends a call to the handler as Dart would and returns its answer.
package io.flutter.plugin.common

class MethodChannel(messenger: BinaryMessenger, val name: String) {

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    /**
     * Only success here; Flutter's Result also has error and notImplemented.
     */
    interface Result {
        fun success(result: Any?)
    }

    private var handler: MethodCallHandler? = null
    val invoked = ArrayList<Pair<String, Any?>>()

    init {
        messenger.channels[name] = this
    }

    fun setMethodCallHandler(handler: MethodCallHandler?) {
        this.handler = handler
    }

    fun invokeMethod(method: String, arguments: Any?) {
        invoked.add(method to arguments)
    }

    fun callFromDart(method: String, arguments: Any? = null): Any? {
        var answer: Any? = null
        handler?.onMethodCall(MethodCall(method, arguments), object : Result {
            override fun success(result: Any?) {
                answer = result
            }
        })
        return answer
    }
}
