/*
 * Declares what the analytics component hands out: the Android Context, the analytics services and
 * the shared Moshi provider as getters, plus an inject call that fills a SessionEndDetectorTask
 * from this same component.
 */
package co.ronash.pushe.analytics.component

import android.content.Context
import co.ronash.pushe.analytics.AnalyticsReporter
import co.ronash.pushe.analytics.AnalyticsStorage
import co.ronash.pushe.analytics.goal.GoalManager
import co.ronash.pushe.analytics.messages.MessageManager
import co.ronash.pushe.analytics.tasks.SessionEndDetectorTask
import co.ronash.pushe.internal.ComponentTag
import co.ronash.pushe.internal.MoshiProvider

internal interface AnalyticsComponent : ComponentTag {
    fun getContext(): Context
    /**
     * Fills the task's dependencies from this component, so it must run before the task uses any
     * of them.
     */
    fun inject(task: SessionEndDetectorTask)

    // Internal Components Getter
    fun getAnalyticsReporter(): AnalyticsReporter
    fun getAnalyticsStorage(): AnalyticsStorage
    fun getGoalManager(): GoalManager
    fun getMessageManager(): MessageManager
    fun getMoshiProvider(): MoshiProvider
}
