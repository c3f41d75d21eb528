/*
 * Concurrent, non-blocking FIFO queue of TimedTask objects, given its own named type.
 */
package app.download.model

import app.download.core.TimedTask
import java.util.concurrent.ConcurrentLinkedQueue

class ActiveTaskQueue : ConcurrentLinkedQueue<TimedTask>()
