package app.events

/**
 * The takeWhile predicate of the DataStore data flow: states pass until the final one. The
 * arguments are the arity and completion of the lambda it was built as; neither is used.
 */
class FlowStep(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (Any?) -> Boolean {
    /**
     * This returns false at the first DataStoreEmpty, so takeWhile ends the flow without emitting
     * that state.
     */
    override suspend fun invoke(state: Any?): Boolean = state !is app.datastore.DataStoreEmpty
}
