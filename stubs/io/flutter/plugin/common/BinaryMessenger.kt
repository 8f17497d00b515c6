// Stand-in for Flutter's messenger: keeps the channels opened on it by name.
package io.flutter.plugin.common

class BinaryMessenger {
    val channels = HashMap<String, MethodChannel>()
}
