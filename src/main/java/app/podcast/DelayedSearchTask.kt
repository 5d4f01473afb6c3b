package app.podcast

import android.view.View
import kotlinx.coroutines.isActive

// Shows the indicator once the delay has passed, unless the scope was cancelled
internal suspend fun kotlinx.coroutines.CoroutineScope.delayedSearchTask(
    delayMillis: Long,
    typingInd: com.google.android.material.progressindicator.CircularProgressIndicator?
) {
    // Cancellation during the delay throws, so a newer keystroke suppresses the indicator.
    kotlinx.coroutines.delay(delayMillis)
    if (isActive) {
        typingInd?.visibility = View.VISIBLE
    }
}
