/*
 * The default getter gives implementers that are a LifecycleOwner their lifecycleScope, and gives
 * null to anything else, so callers must handle a missing scope.
 */
package cn.syviro.eightplates.library.ui.inter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * A main-thread coroutine scope bound to the implementing screen's lifecycle, cancelled on destroy.
 */
interface MainScoped {
    val mainScope: CoroutineScope?
        get() = (this as? LifecycleOwner)?.lifecycleScope
}
