/* Stand-in for the host editor's threading helpers: the main looper and a pool of worker threads. */
package ly.img.android.pesdk.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask

class ThreadUtils {
    abstract class MainThreadRunnable : Runnable

    /** Runs on a worker thread; while one with the same key still waits, a newer one takes its place. */
    abstract class ReplaceThreadRunnable(private val key: String) : Runnable {
        operator fun invoke() {
            if (waiting.put(key, this) == null) runOnWorkerThread { waiting.remove(key)?.run() }
        }
    }

    companion object {
        private val worker = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        private val waiting = ConcurrentHashMap<String, ReplaceThreadRunnable>()

        private val isMainThread get() = Looper.myLooper() == Looper.getMainLooper()

        @JvmStatic
        fun runOnMainThread(runnable: Runnable) {
            Handler(Looper.getMainLooper()).post(runnable)
        }

        @JvmStatic
        fun runOnWorkerThread(runnable: Runnable) = worker.execute(runnable)

        /** Runs the function on the main thread and waits for its result. */
        @JvmStatic
        fun <T> syncWithMainThread(function: () -> T): T =
            if (isMainThread) function() else FutureTask(Callable(function)).also { runOnMainThread(it) }.get()
    }
}
