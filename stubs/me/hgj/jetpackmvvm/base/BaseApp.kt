// Stand-in for the JetpackMvvm framework (me.hgj.jetpackmvvm), which no registry serves: the
// Application base whose view model store keeps the app-wide view models for the app's lifetime.
package me.hgj.jetpackmvvm.base

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

lateinit var appContext: Application

open class BaseApp : Application(), ViewModelStoreOwner {

    private val appViewModelStore = ViewModelStore()

    override fun getViewModelStore(): ViewModelStore = appViewModelStore

    override fun onCreate() {
        super.onCreate()
        appContext = this
    }

    fun getAppViewModelProvider(): ViewModelProvider = ViewModelProvider(this)
}
