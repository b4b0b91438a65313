/*
 * Declares SortViewModel, which has no members, state or behaviour.
 */
package com.evvotia.android.viewmodel

class SortViewModel
