/*
 * Moshi JSON qualifier, kept at runtime, that picks a matching adapter.
 */
package co.ronash.pushe.utils

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

@JsonQualifier
@Retention(RUNTIME)
annotation class Days
