package co.ronash.pushe.analytics.util

class ClickThrottle {
    private var lastTime = 0L

    // Returns the time of the last accepted call; a new time is taken at most once per second
    fun getThrottledTime(): Long {
        val currentTime = System.currentTimeMillis()
        // Strictly greater than: after accepting 5000, calls at 5800 and 6000 return 5000, and
        // 6001 returns 6001.
        if (currentTime - lastTime > 1000) {
            lastTime = currentTime
        }
        return lastTime
    }
}
