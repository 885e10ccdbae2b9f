package app.handlers

object DynamicLinkFailureLogger : a.f.a.d.j.d {

    /**
     * Failures are only logged; no navigation or message to the user follows.
     */
    override fun e(e: Exception) {
        e0.a.a_2.a("receive dynamic link failed: $e")
    }
}
