// Stand-in for the K4LVideoTrimmer library (not served by any registry): a view with Save and
// Cancel. Save cuts the first maxDuration seconds of the clip into a new file with Debian's ffmpeg
// and hands it to getResult; Cancel calls cancelAction.
package life.knowledge4.videotrimmer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

/**
 * Shows only the clip's file name and two buttons, where the real K4LVideoTrimmer shows a video
 * preview and a timeline for choosing the part to keep. The trimmed copy goes to a timestamped
 * file in the app cache, and a failed cut raises only a toast.
 */
public class K4LVideoTrimmer extends LinearLayout {
    private final TextView videoName;
    private Uri videoUri;
    private int maxDuration = 60;
    private OnTrimVideoListener listener;

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        videoName = new TextView(context);
        addView(videoName);
        Button save = new Button(context);
        save.setText("Save");
        save.setOnClickListener(v -> save());
        addView(save);
        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> listener.cancelAction());
        addView(cancel);
    }

    /** In seconds. */
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        this.listener = listener;
    }

    public void setVideoURI(Uri videoUri) {
        this.videoUri = videoUri;
        videoName.setText(videoUri.getLastPathSegment());
    }

    public void destroy() {
        videoUri = null;
    }

    private void save() {
        final File out = new File(getContext().getCacheDir(), "trimmed_" + System.currentTimeMillis() + ".mp4");
        final String in = videoUri.getPath();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean cut;
            try {
                Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-i", in, "-t", String.valueOf(maxDuration),
                        "-c", "copy", out.getPath()).redirectErrorStream(true).redirectOutput(new File("/dev/null")).start();
                process.getOutputStream().close();
                cut = process.waitFor() == 0;
            } catch (Exception e) {
                cut = false;
            }
            final boolean done = cut;
            main.post(() -> {
                if (done) {
                    listener.getResult(Uri.fromFile(out));
                } else {
                    Toast.makeText(getContext(), "Could not trim the video", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }
}
