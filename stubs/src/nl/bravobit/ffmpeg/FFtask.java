// Stand-in for bravobit's FFmpeg-Android wrapper (not served by any registry): runs Debian's ffmpeg
// with the given arguments in a process and reports to the handler on the main looper.
// Each line ffmpeg writes (progress lines end in a carriage return) goes to onProgress.
package nl.bravobit.ffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFtask extends Thread {
    private final String[] command;
    private final ExecuteBinaryResponseHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Process process;
    private volatile boolean completed;

    FFtask(String[] command, ExecuteBinaryResponseHandler handler) {
        this.command = command;
        this.handler = handler;
    }

    @Override
    public void run() {
        main.post(handler::onStart);
        StringBuilder output = new StringBuilder();
        boolean success = false;
        try {
            List<String> args = new ArrayList<>();
            args.add("ffmpeg");
            args.addAll(Arrays.asList(command));
            process = new ProcessBuilder(args).redirectErrorStream(true).start();
            process.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                output.append(line).append('\n');
                final String progress = line;
                main.post(() -> handler.onProgress(progress));
            }
            success = process.waitFor() == 0;
        } catch (Exception e) {
            output.append(e);
        }
        completed = true;
        final String result = output.toString();
        final boolean succeeded = success;
        main.post(() -> {
            if (succeeded) {
                handler.onSuccess(result);
            } else {
                handler.onFailure(result);
            }
            handler.onFinish();
        });
    }

    boolean isProcessCompleted() {
        return completed;
    }

    boolean killRunningProcess() {
        if (process != null) {
            process.destroy();
        }
        return true;
    }
}
