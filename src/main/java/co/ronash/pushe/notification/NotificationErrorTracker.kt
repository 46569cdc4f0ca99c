/*
 * Counts how often each build step failed and how often each validation error occurred, per
 * notification message id. The counts are kept in a preference store with a three-day lifetime.
 * Each recording call loads the message's record, or starts an empty one, then bumps one counter
 * and writes the whole record back. isStepExhausted reads a step's count and compares it with a
 * configured or default limit, so callers can stop retrying that step. removeStats drops the
 * message's record.
 */
package co.ronash.pushe.notification

import co.ronash.pushe.internal.ConfigReader
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.notification.messages.downstream.NotificationMessage
import co.ronash.pushe.utils.PreferenceStore
import co.ronash.pushe.utils.days

internal class NotificationErrorTracker(
    private val pusheConfig: ConfigReader,
    storageFactory: PreferenceStore,
    moshi: MoshiProvider
) {
    companion object {
        private val ERROR_STATS_TTL = 3L.days()
    }

    private val errorStore =
        storageFactory.createPreference(
            "notif_error_stats",
            NotificationErrors::class.java,
            NotificationErrorsAdapter(moshi.moshi),
            ERROR_STATS_TTL
        )

    /**
     * A new empty record is not stored until a recording method writes it back.
     */
    private fun getOrCreateStats(message: NotificationMessage): NotificationErrors =
        errorStore[message.messageId] ?: NotificationErrors()

    // Uses the configured attempt limit, or a per-step default when it is unset or negative
    fun isStepExhausted(message: NotificationMessage, step: BuildStep): Boolean {
        // The config key ends with the step's Moshi JSON name (e.g. dl_image), so the key depends
        // on how BuildStep serializes.
        val maxAttempts = pusheConfig.getInt(
            "notif_build_step_max_attempts_${pusheConfig.moshiProvider.adapter(BuildStep::class.java).toJsonValue(step)}",
            -1
        ).takeIf { it >= 0 } ?: when (step) {
            BuildStep.BACKGROUND_IMAGE_DOWNLOAD -> 6
            BuildStep.IMAGE_DOWNLOAD, BuildStep.ICON_DOWNLOAD -> 5
            BuildStep.SMALL_ICON_DOWNLOAD, BuildStep.LARGE_ICON_DOWNLOAD, BuildStep.DIALOG_ICON_DOWNLOAD -> 4
            BuildStep.SOUND_DOWNLOAD, BuildStep.UNKNOWN -> 3
            BuildStep.CONTENT -> 4
            else -> 2
        }
        val attempts = errorStore[message.messageId]?.buildErrors?.get(step) ?: 0
        // A configured limit of 0 marks a step exhausted before any failure. With the default
        // limit of 5 for IMAGE_DOWNLOAD, the fifth recorded failure marks it exhausted.
        return attempts >= maxAttempts
    }

    fun recordStepFailure(message: NotificationMessage, reason: BuildStep) {
        val stats = getOrCreateStats(message)
        val map = stats.buildErrors
        map[reason] = (map[reason] ?: 0) + 1
        // Saving the updated record keeps the increment, and also stores a record that was created
        // on the first failure.
        errorStore[message.messageId] = stats
    }

    fun recordError(message: NotificationMessage, error: ValidationError) {
        val stats = getOrCreateStats(message)
        val map = stats.validationErrors
        map[error] = (map[error] ?: 0) + 1
        errorStore[message.messageId] = stats
    }

    fun removeStats(messageId: String) {
        errorStore.remove(messageId)
    }

    /**
     * Null when no record exists for the id.
     */
    fun getStepFailures(messageId: String): Map<BuildStep, Int>? =
        errorStore[messageId]?.buildErrors

    fun getErrorCounts(messageId: String): Map<ValidationError, Int>? =
        errorStore[messageId]?.validationErrors
}
