// Stand-in for the JetpackMvvm framework: an observable String that is never null.
package me.hgj.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

class StringObservableField(value: String = "") : ObservableField<String>(value) {
    override fun get(): String = super.get() ?: ""
}
