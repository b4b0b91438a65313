/*
 * Declares an empty class that has no fields or methods.
 */
package com.evvotia.android.viewmodel

class ListBaseViewModel {
}
