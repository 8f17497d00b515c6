// Stand-in for the JetpackMvvm framework: live data for app-wide events; an observer that joins later
// gets only the values set after it joined, while its fragment's view lives.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class EventLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        val joined = version
        observe(fragment.viewLifecycleOwner) { if (version > joined) observer.onChanged(it) }
    }
}
