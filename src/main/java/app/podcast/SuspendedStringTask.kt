/*
 * Runs runQuery on the IO dispatcher and suspends the caller until it returns.
 */
package app.podcast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun queryOnIo(query: String) =
        withContext(Dispatchers.IO) {
            runQuery(query)
        }
