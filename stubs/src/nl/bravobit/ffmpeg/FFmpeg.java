// Stand-in for bravobit's FFmpeg-Android wrapper (not served by any registry): runs Debian's ffmpeg
// with the given arguments in a process and reports to the handler on the main looper.
package nl.bravobit.ffmpeg;

import android.content.Context;

public class FFmpeg {
    private static FFmpeg instance;

    public static FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    public FFtask execute(String[] command, ExecuteBinaryResponseHandler handler) {
        FFtask task = new FFtask(command, handler);
        task.start();
        return task;
    }

    public boolean isCommandRunning(FFtask task) {
        return task != null && !task.isProcessCompleted();
    }

    public boolean killRunningProcesses(FFtask task) {
        return task != null && task.killRunningProcess();
    }
}
