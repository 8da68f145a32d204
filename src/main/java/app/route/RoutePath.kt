package app.route

/** Router paths of the module screens. */
object RoutePath {
    object Main {
        /**
         * Routes are matched on this value, not on the constant's name.
         */
        const val DailyTestQuestionActivity = "/tqa/TestQuestionActivity"
    }
}
