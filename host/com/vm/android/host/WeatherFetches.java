/*
 * Finds the app's weather threads by their stacks and joins them, so that WallpaperHost.idle runs
 * posted work at a fixed point rather than whenever a thread happens to finish. It keeps no state;
 * each call takes a fresh snapshot of all threads.
 */
package com.vm.android.host;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app fetches the weather on threads of its own; the host waits for them, so that a run is
 * repeatable.
 */
final class WeatherFetches {

    private WeatherFetches() {
    }

    /** Waits up to 10 s for each fetch thread to post its answer and end. */
    static void await() {
        for (final Thread thread : fetchThreads()) {
            try {
                // The wait is up to 10 s per thread, so several threads can hold things up longer.
                // A thread still alive after its timeout is simply left running.
                thread.join(10000);
            } catch (final InterruptedException e) {
                // Restores the interrupt flag and skips waiting for the remaining threads.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Live threads running the app's weather code, or just started and not yet running anything. */
    private static List<Thread> fetchThreads() {
        final List<Thread> threads = new ArrayList<>();
        for (final Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            final Thread thread = entry.getKey();
            if (thread == Thread.currentThread() || !thread.isAlive()) {
                continue;
            }
            final StackTraceElement[] stack = entry.getValue();
            // A live thread with an empty stack and the default "Thread-" name is counted too,
            // since it may be about to start a fetch.
            boolean fetching = stack.length == 0 && thread.getName().startsWith("Thread-");
            for (final StackTraceElement element : stack) {
                fetching |= element.getClassName().startsWith("com.vm.android.weather.");
            }
            if (fetching) {
                threads.add(thread);
            }
        }
        return threads;
    }
}
