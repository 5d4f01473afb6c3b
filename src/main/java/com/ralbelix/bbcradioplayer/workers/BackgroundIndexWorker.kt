/*
 * A WorkManager coroutine worker that runs indexInBackground on the IO dispatcher and reports
 * success once it returns. runIndexing simply calls doWork.
 */
package com.ralbelix.bbcradioplayer.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.index.notify.indexInBackground
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackgroundIndexWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        indexInBackground()
        Result.success()
    }

    suspend fun runIndexing(): Result = doWork()
}
