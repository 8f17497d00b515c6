// Stand-in for the JetpackMvvm framework: the call adapter factory that NetworkApi adds to Retrofit.
// Every ApiService method is a suspend function, which Retrofit adapts itself, so it adapts nothing.
package me.hgj.jetpackmvvm.network

import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

class CoroutineCallAdapterFactory private constructor() : CallAdapter.Factory() {

    companion object {
        @JvmStatic
        fun create() = CoroutineCallAdapterFactory()
    }

    /**
     * This stub returns null for every return type, so Retrofit falls back to its own adapters;
     * the public coroutine call adapter factory adapts methods that return Deferred.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null
}
