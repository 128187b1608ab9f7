package unnamed

/** Posted on EventBus when the reward ad of position [type] has been watched. */
class ContinueEvent(val type: Int)
