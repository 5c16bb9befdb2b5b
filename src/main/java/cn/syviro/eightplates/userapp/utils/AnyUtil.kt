/*
 * Null-check extensions on any value; the block forms run their lambda only when the check holds.
 */
@file:JvmName("AnyUtil")
@file:JvmMultifileClass

package cn.syviro.eightplates.userapp.utils

fun Any?.isNull() = this == null

fun Any?.isNotNull() = this != null

fun <T> T?.isNull(block: () -> Unit) {
    if (this.isNull()) {
        block()
    }
}

fun <T> T?.isNotNull(block: (t: T) -> Unit) {
    if (this.isNotNull()) {
        block(this!!)
    }
}
