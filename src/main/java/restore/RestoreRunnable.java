/*
 * Restores app preferences from a backup file. run reads and applies the backup on the calling
 * thread, then posts ImportResultRunnable to the UI thread with the dialog and whether it worked.
 * importBackup expects {"prefs": {file: {key: {"type": ..., "value": ...}}}} and rewrites each
 * named preference file in turn.
 */
package restore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import app.podcast.ImportResultRunnable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Restores a backup (the JSON that D0.BackupRestoreTask.exportBackup writes) off the main thread,
 * then hands the restoring dialog and the outcome to ImportResultRunnable on the UI thread
 * (kind 2: from the main screen).
 */
public final class RestoreRunnable implements Runnable {
    public final Object activity;
    public final Uri uri;
    public final Dialog dialog;
    public final int kind;

    public RestoreRunnable(Object activity, Uri uri, Dialog dialog, int kind) {
        this.activity = activity;
        this.uri = uri;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // activity is cast to Context, Activity and g.j_2, and dialog to AlertDialog, so they must
        // be those types.
        boolean ok = importBackup((Context) activity, uri);
        ((Activity) activity).runOnUiThread(new ImportResultRunnable((AlertDialog) dialog, (g.j_2) activity, ok, 0));
    }

    /** Replaces each backed-up preference file with its saved entries; false when unreadable. */
    public static boolean importBackup(Context context, Uri uri) {
        try {
            // Reads the whole stream into memory in 8192-byte chunks before parsing; a null stream
            // means the uri could not be opened.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    return false;
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
            }
            // Any parse error, a missing prefs object or a non-object entry throws and ends in
            // false.
            JSONObject files = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getJSONObject("prefs");
            Iterator<String> names = files.keys();
            while (names.hasNext()) {
                String name = names.next();
                JSONObject entries = files.getJSONObject(name);
                // Calling clear() first means keys absent from the backup are removed, not kept.
                SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear();
                Iterator<String> keys = entries.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject typed = entries.getJSONObject(key);
                    // Entries with an unknown type are skipped without error; e.g. {"type": "int",
                    // "value": 5} stores 5 with putInt.
                    switch (typed.getString("type")) {
                        case "string":
                            editor.putString(key, typed.getString("value"));
                            break;
                        case "int":
                            editor.putInt(key, typed.getInt("value"));
                            break;
                        case "long":
                            editor.putLong(key, typed.getLong("value"));
                            break;
                        case "float":
                            // Read as a double and narrowed to float, so precision beyond a float
                            // is lost.
                            editor.putFloat(key, (float) typed.getDouble("value"));
                            break;
                        case "boolean":
                            editor.putBoolean(key, typed.getBoolean("value"));
                            break;
                        case "set": {
                            JSONArray values = typed.getJSONArray("value");
                            HashSet<String> set = new HashSet<>();
                            for (int i = 0; i < values.length(); i++) {
                                set.add(values.getString(i));
                            }
                            editor.putStringSet(key, set);
                            break;
                        }
                        default:
                            break;
                    }
                }
                // commit writes each file synchronously before the next begins; if a later file
                // fails, files already committed stay replaced though false is returned.
                editor.commit();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
