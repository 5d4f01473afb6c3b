/*
 * Runs one of several UI or backup jobs chosen by kind, casting first and second to the types that
 * job needs; a mismatch throws ClassCastException when run. The export cases call exportBackup on
 * whatever thread runs this task, then post the result to the activity's UI thread. exportBackup
 * reads every preference file under the app's data directory, tags each value with its type and
 * writes the JSON to a document URI.
 */
package D0;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.media3.exoplayer.audio.AudioSink;

import app.podcast.DeferredTask;
import app.podcast.ExportResultRunnable;

import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.NowPlayingActivity;
import com.ralbelix.bbcradioplayer.SettingsDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

/**
 * Case picks the job: 11 shows a message on the settings screen, 12 and 19 export a backup to the
 * chosen document (from the main and the settings screen), 15 and 17 refresh the now-playing
 * views, 23 reports a released audio track to the audio sink's listener.
 */
public final class BackupRestoreTask implements Runnable {
    /**
     * Any kind other than 11, 12, 15, 17 or 19, not only 23, falls to the audio-track branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public BackupRestoreTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11: {
                Toast.makeText((SettingsDetailActivity) first, (String) second, Toast.LENGTH_SHORT).show();
                return;
            }
            case 12: {
                MainActivity activity = (MainActivity) first;
                // The export does file and content-resolver I/O first. The result is then posted
                // with runOnUiThread, so the follow-up runs on the main thread whichever thread
                // ran this task.
                boolean ok = exportBackup(activity, (Uri) second);
                activity.runOnUiThread(new ExportResultRunnable(activity, ok, 0));
                return;
            }
            case 15: {
                ((MainActivity) first).updateMiniPlayer();
                return;
            }
            case 17: {
                ((NowPlayingActivity) first).updatePlaybackUi();
                return;
            }
            case 19: {
                SettingsDetailActivity activity = (SettingsDetailActivity) first;
                boolean ok = exportBackup(activity, (Uri) second);
                activity.runOnUiThread(new DeferredTask(ok, activity));
                return;
            }
            default: {
                // first's b is called back only when it is an AudioSink.Listener; otherwise the
                // release is not reported.
                Object listener = ((c2.a_2) first).b;
                if (listener instanceof AudioSink.Listener) {
                    ((AudioSink.Listener) listener).onAudioTrackReleased(((q0.G_2) second).a);
                }
                return;
            }
        }
    }

    /**
     * Writes every preference file of the app as JSON:
     * {"version":1,"prefs":{file:{key:{"type":t,"value":v}}}}, t one of string, int, long, float,
     * boolean, set. Returns false when the document cannot be written.
     */
    public static boolean exportBackup(Context context, Uri uri) {
        try {
            JSONObject files = new JSONObject();
            // Preference files are XML files under dataDir/shared_prefs. If the directory is
            // missing, list() returns null and the backup holds an empty prefs object.
            File dir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
            String[] names = dir.list();
            if (names != null) {
                for (String fileName : names) {
                    // Only .xml entries are preference files. The name without its 4-char suffix
                    // is what getSharedPreferences takes, e.g. "settings.xml" becomes "settings".
                    if (!fileName.endsWith(".xml")) {
                        continue;
                    }
                    String name = fileName.substring(0, fileName.length() - 4);
                    SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                    JSONObject entries = new JSONObject();
                    for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                        Object value = entry.getValue();
                        JSONObject typed = new JSONObject();
                        // String sets become JSON arrays tagged "set".
                        if (value instanceof Set) {
                            typed.put("type", "set");
                            typed.put("value", new JSONArray((Set<?>) value));
                        } else if (value != null) {
                            // SharedPreferences stores only strings, ints, longs, floats, booleans
                            // and string sets, so a value that is none of the first four here is a
                            // Boolean.
                            typed.put("type", value instanceof String ? "string" : value instanceof Integer ? "int" : value instanceof Long ? "long" : value instanceof Float ? "float" : "boolean");
                            typed.put("value", value);
                        } else {
                            // Null values are skipped, so their keys are absent from the backup.
                            continue;
                        }
                        entries.put(entry.getKey(), typed);
                    }
                    files.put(name, entries);
                }
            }
            JSONObject backup = new JSONObject();
            backup.put("version", 1);
            backup.put("prefs", files);
            // Mode "wt" truncates the document first, so a longer older backup leaves no trailing
            // bytes. Try-with-resources closes the stream even when the write throws.
            try (OutputStream out = context.getContentResolver().openOutputStream(uri, "wt")) {
                // openOutputStream can return null when the provider gives no stream; that counts
                // as a failed export.
                if (out == null) {
                    return false;
                }
                out.write(backup.toString().getBytes(StandardCharsets.UTF_8));
            }
            return true;
        } catch (Exception e) {
            Log.e("BackupRestore", "Backup export failed", e);
            return false;
        }
    }
}
