/*
 * Asks the GitHub API for the latest release and returns a GitHubReleaseInfo with its version,
 * download URL and APK name, or null. i makes a fresh copy through a and runs d with Unit. d
 * rejects connections that are not HTTP and replies outside 2xx, then reads the JSON body and
 * turns tag_name into a version. It then picks an asset in two passes: an exact name match first,
 * then any APK without "wear" in its name.
 */
package app.podcast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import kotlin.io.CloseableKt;
import kotlin.ResultKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Unit;

public final class UpdateChecker extends x4.i_2 implements E4.p_2 {
    public UpdateChecker(v4.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final v4.d_2 a(Object value, v4.d_2 continuation) {
        return new UpdateChecker(continuation);
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        return ((UpdateChecker) a((N4.v_2) scope, (v4.d_2) continuation)).d(Unit.INSTANCE);
    }

    @Override
    public final Object d(Object result) {
        ResultKt.throwOnFailure(result);
        URLConnection connection;
        try {
            // An IOException from opening the connection is rethrown unchecked. Failures inside
            // the later try all become null instead.
            connection = new URL(ServerUrls.serverUrl("https://api.github.com/repos/example-dev/British-Radio-Player/releases/latest")).openConnection();
        } catch (IOException e) {
            // sneakyThrow never returns. The throw keyword only lets the compiler treat this
            // branch as ending.
            throw sneakyThrow(e);
        }
        HttpURLConnection httpURLConnection = null;
        if (connection instanceof HttpURLConnection) {
            httpURLConnection = (HttpURLConnection) connection;
        }
        if (httpURLConnection == null) {
            return null;
        }
        try {
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestProperty("Accept", "application/vnd.github+json");
            int responseCode = httpURLConnection.getResponseCode();
            // Only 2xx codes go on. A 304 or 404, for example, gives null.
            if (!(200 <= responseCode && responseCode < 300)) {
                return null;
            }
            InputStream inputStream = httpURLConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192);
            String responseText;
            try {
                responseText = TextStreamsKt.readText(reader);
            } catch (Throwable t) {
                // closeFinally closes the reader and, if closing also fails, adds that error to t
                // as suppressed before t is rethrown.
                CloseableKt.closeFinally(reader, t);
                throw t;
            }
            CloseableKt.closeFinally(reader, null);
            JSONObject json = new JSONObject(responseText);
            // Example: " v2.4.0-beta " is trimmed to "v2.4.0-beta" and its leading v or V is
            // dropped. The next step cuts at the first dash, leaving "2.4.0". A tag with no dash
            // is kept whole.
            String tag = StringsKt.trim(StringsKt.trim(json.optString("tag_name", "")).toString()).toString();
            if (StringsKt.startsWith(tag, "v", true)) {
                tag = tag.substring(1);
            }
            String version = StringsKt.substringBefore(tag, '-', tag);
            // A missing tag_name defaults to "", so such a release ends here as null.
            if (StringsKt.isBlank(version)) {
                return null;
            }
            JSONArray assets = json.optJSONArray("assets");
            if (assets == null) {
                return null;
            }
            int assetCount = assets.length();
            for (int i = 0; i < assetCount; i++) {
                JSONObject asset = assets.optJSONObject(i);
                if (asset == null) {
                    continue;
                }
                String name = StringsKt.trim(asset.optString("name", "")).toString();
                // Case-insensitive exact name match. An asset with this name but a blank download
                // URL is skipped, and the loop goes on.
                if (StringsKt.equals(name, "british-radio-player.apk", true)) {
                    String downloadUrl = asset.optString("browser_download_url", "");
                    if (!StringsKt.isBlank(downloadUrl)) {
                        return new GitHubReleaseInfo(version, downloadUrl, name);
                    }
                }
            }
            // No exact match: take the first APK that is not a Wear build
            int fallbackCount = assets.length();
            for (int i = 0; i < fallbackCount; i++) {
                JSONObject asset = assets.optJSONObject(i);
                if (asset != null) {
                    String candidateName = asset.optString("name", "");
                    // Example: "app-release.APK" qualifies but "app-wear.apk" does not. The first
                    // qualifying asset in array order with a non-blank URL wins.
                    if (StringsKt.endsWith(candidateName, ".apk", true) && !StringsKt.contains(candidateName, "wear", true)) {
                        String downloadUrl = asset.optString("browser_download_url", "");
                        if (!StringsKt.isBlank(downloadUrl)) {
                            return new GitHubReleaseInfo(version, downloadUrl, candidateName);
                        }
                    }
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every exit from the try, including each null return, so the connection is
            // always released.
            httpURLConnection.disconnect();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
