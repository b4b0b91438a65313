package com.evvotia.android.interfaces

/**
 * Single no-argument callback asking the implementer to request a permission.
 */
interface RequestPermissionInterface {
    fun onRequestPermission()
}
