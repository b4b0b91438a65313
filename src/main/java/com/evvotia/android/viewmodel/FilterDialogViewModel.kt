/*
 * Declares an empty FilterDialogViewModel class with no members.
 */
package com.evvotia.android.viewmodel

class FilterDialogViewModel
