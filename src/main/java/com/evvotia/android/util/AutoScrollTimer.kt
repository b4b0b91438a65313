/*
 * Runs a coroutine that repeats every 1000 ms on the IO dispatcher, inside a scope backed by a
 * SupervisorJob. The job is launched when the object is constructed, because launch starts eagerly
 * by default.
 */
package com.evvotia.android.util

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AutoScrollTimer {

    private val job: CompletableJob = SupervisorJob()

    private val scope = CoroutineScope(Dispatchers.Default + job)

    private val timer: Job =
        startCoroutineTimer(repeatMillis = 1000L) {
            scope.launch(Dispatchers.Main) {
            }
        }

    fun startCoroutineTimer(
        delayMillis: Long = 0,
        repeatMillis: Long = 0,
        action: () -> Unit
    ): Job {
        // With repeatMillis above zero the loop runs until the job is cancelled at a delay;
        // otherwise the action runs once.
        return scope.launch(Dispatchers.IO) {
            delay(delayMillis)
            if (repeatMillis > 0) {
                while (true) {
                    action()
                    delay(repeatMillis)
                }
            } else {
                action()
            }
        }
    }

    private fun setTimeInView(){

    }

    /**
     * start the timer.
     */
    fun startTimer() {
        timer.start()
    }

    /**
     * cancel timer.
     */
    fun cancelTimer() {
        // A cancelled Job cannot be started again.
        timer.cancel()
    }
}
