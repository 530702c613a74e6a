// Stand-in for bravobit's FFmpeg-Android wrapper (not served by any registry): runs Debian's ffmpeg
// with the given arguments in a process and reports to the handler on the main looper.
package nl.bravobit.ffmpeg;

public class ExecuteBinaryResponseHandler {
    public void onStart() {
    }

    public void onProgress(String message) {
    }

    public void onSuccess(String message) {
    }

    public void onFailure(String message) {
    }

    public void onFinish() {
    }
}
