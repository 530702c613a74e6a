// Stand-in for the K4LVideoTrimmer library (not served by any registry): a view with Save and
// Cancel. Save cuts the first maxDuration seconds of the clip into a new file with Debian's ffmpeg
// and hands it to getResult; Cancel calls cancelAction.
package life.knowledge4.videotrimmer.interfaces;

import android.net.Uri;

public interface OnTrimVideoListener {
    void getResult(Uri uri);

    void cancelAction();
}
