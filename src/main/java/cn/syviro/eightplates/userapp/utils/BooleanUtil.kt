/*
 * Runs a block when a Boolean is true (yes or invoke), or when it is false or null (no), and
 * returns the receiver for chaining.
 */
@file:JvmName("BooleanUtil")
@file:JvmMultifileClass

package cn.syviro.eightplates.userapp.utils

operator fun Boolean.invoke(block: () -> Unit): Boolean? {
    if (this == true) {
        block()
    }
    return this
}

fun Boolean?.yes(block: () -> Unit): Boolean? {
    if (this == true) {
        block()
    }
    return this
}

fun Boolean?.no(block: () -> Unit): Boolean? {
    if (!(this ?: false)) {
        block()
    }
    return this
}
