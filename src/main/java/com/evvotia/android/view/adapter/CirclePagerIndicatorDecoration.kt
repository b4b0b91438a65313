/*
 * Declares CirclePagerIndicatorDecoration as an empty class with no members or supertype.
 */
package com.evvotia.android.view.adapter

class CirclePagerIndicatorDecoration
