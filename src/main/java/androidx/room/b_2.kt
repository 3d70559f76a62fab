package androidx.room

import com.facebook.LoggingBehavior
import com.google.firebase.perf.metrics.AppStartTrace
import com.evvevo.main.activity.MainActivity
import com.evvevo.main.activity.`MainActivity$initPlay$1`
import com.evvevo.otherImg.PicHandleResultActivity
import com.evvevo.otherImg.`PicHandleResultActivity$onClick$1`
import com.evvevo.subvip.SubVipActivity
import com.evvevo.subvip.`SubVipActivity$initPlay$1`
import com.evvevo.welcome.WelcomeSubActivity
import com.evvevo.welcome.`WelcomeSubActivity$startPlayer$1`
import java.util.PriorityQueue
import sdkcore.DiskCacheTrimmer
import sdkcore.SdkLogging

// Runs the task selected by a on the object b.
class b_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    /**
     * Any a outside 0–6 runs the WelcomeSubActivity branch. A b of the wrong type throws
     * ClassCastException.
     */
    override fun run() {
        when (a) {
            0 -> AutoCloser.b(b as AutoCloser)
            1 -> QueryInterceptorDatabase.g(b as QueryInterceptorDatabase)
            2 -> {
                val trimmer = b as DiskCacheTrimmer
                val condition = trimmer.condition
                val lock = trimmer.lock
                lock.lock()
                try {
                    // The flag is cleared under the lock before any file is read, so it is already
                    // false while this trim runs.
                    trimmer.isTrimPending = false
                } finally {
                    lock.unlock()
                }
                // Deletes the oldest files until the cache is back within its size and count limits,
                // then wakes up the threads waiting for the trim.
                try {
                    val behavior = LoggingBehavior.CACHE
                    SdkLogging.log(behavior, "s", "trim started")
                    val queue = PriorityQueue<DiskCacheTrimmer.ModifiedFile>()
                    val files = trimmer.directory.listFiles(DiskCacheTrimmer.FileFilters.cacheFiles)
                    var size = 0L
                    var count = 0L
                    // listFiles returns null when the directory can't be read. Size and count then
                    // stay 0 and nothing is deleted.
                    if (files != null) {
                        for (file in files) {
                            val modifiedFile = DiskCacheTrimmer.ModifiedFile(file)
                            queue.add(modifiedFile)
                            SdkLogging.log(
                                behavior, "s",
                                "  trim considering time=" + modifiedFile.modified + " name=" + file.name
                            )
                            size += file.length()
                            count += 1L
                        }
                    }
                    // Limits are 1048576 bytes (1 MiB) and 1024 files. For example, 1100 files of
                    // 0.5 MiB in total lose the 76 files at the head of the queue. Either limit
                    // alone starts the deletion.
                    while (size > 1048576L || count > 1024L) {
                        // The queue holds one entry per counted file, so it can't run empty while
                        // count is above 1024.
                        val file = queue.remove().file
                        SdkLogging.log(behavior, "s", kotlin.jvm.internal.g_2.k(file.name, "  trim removing "))
                        // The length is read before delete, because a deleted file reports length
                        // 0.
                        size -= file.length()
                        count -= 1L
                        file.delete()
                    }
                } finally {
                    // Runs even if listing or deleting throws, so threads waiting on the condition
                    // are always woken. signalAll is only called while the lock is held.
                    lock.lock()
                    try {
                        condition.signalAll()
                    } finally {
                        lock.unlock()
                    }
                }
            }
            3 -> AppStartTrace.c(b as AppStartTrace)
            4 -> `MainActivity$initPlay$1`.onPlayerPrepared(b as MainActivity)
            5 -> `PicHandleResultActivity$onClick$1`.applyClickResult(b as PicHandleResultActivity)
            6 -> `SubVipActivity$initPlay$1`.onPlayerPrepared(b as SubVipActivity)
            else -> `WelcomeSubActivity$startPlayer$1`.onPlayerStarted(b as WelcomeSubActivity)
        }
    }
}
