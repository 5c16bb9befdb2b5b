/*
 * Logs an uncaught coroutine exception at error level under the tag "Coroutine", with its stack
 * trace, and does nothing else. Its key is CoroutineExceptionHandler, so adding it to a context
 * makes it that scope's handler.
 */
package cn.syviro.eightplates.library.helper

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Reports a failed coroutine without crashing the app; the caller's LiveData keeps its last value.
 */
class GlobalCoroutineExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("Coroutine", "coroutine failed", exception)
    }
}
