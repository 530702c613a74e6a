// The host side of a run (Robolectric stands in for the device): starts the stub web API and
// points Utils.ads_path at it, runs the main looper until a condition holds, and tells
// MediaPlayer a clip's real length, read with Debian's ffprobe.
package stubhost;

import android.os.Looper;

import com.jaltenor.videomaker.humvideo.download.Utils;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public final class AppHost {

    public static StubApiServer startServer() throws Exception {
        StubApiServer server = new StubApiServer(new File("stubs"));
        Utils.ads_path = server.baseUrl();
        ShadowMediaPlayer.setMediaInfoProvider(AppHost::mediaInfo);
        return server;
    }

    /** Runs the main looper, its clock moving as time passes, until the condition holds or 20 s pass. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        try {
            Field dataSource = DataSource.class.getDeclaredField("dataSource");
            dataSource.setAccessible(true);
            String path = ((String) dataSource.get(source)).replaceFirst("^file://", "");
            Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", path).start();
            String seconds = new BufferedReader(new InputStreamReader(ffprobe.getInputStream())).readLine();
            return new ShadowMediaPlayer.MediaInfo((int) (Double.parseDouble(seconds) * 1000), 0);
        } catch (Exception e) {
            return new ShadowMediaPlayer.MediaInfo(0, 0);
        }
    }
}
