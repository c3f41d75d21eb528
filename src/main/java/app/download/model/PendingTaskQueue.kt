package app.download.model

import app.download.core.TimedTask
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Concurrent FIFO queue of TimedTask; a separate type from ActiveTaskQueue, with the same
 * behavior.
 */
class PendingTaskQueue : ConcurrentLinkedQueue<TimedTask>()
