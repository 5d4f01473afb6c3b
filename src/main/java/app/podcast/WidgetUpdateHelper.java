/*
 * Refreshes home-screen station widgets. updateAllWidgets and updateWidgets queue tasks per widget
 * id on a shared single-thread executor. updateWidget picks the widget's station, a layout sized
 * to the widget, and show text and button intents from PlaybackState, pushes those views, then
 * loads and blurs artwork and pushes the views again. blurBitmap softens that artwork with
 * RenderScript or only halves its size, depending on the platform version.
 */
package app.podcast;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.activity.WidgetSpecUpdateTask;

import com.bumptech.glide.Glide;
import com.ralbelix.bbcradioplayer.RadioService;
import com.ralbelix.bbcradioplayer.StationWidgetSmallProvider;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import app.work.Logger;
import transform.ArtworkTransformation;
import com.ralbelix.bbcradioplayer.R;

public abstract class WidgetUpdateHelper {
    /**
     * This list holds a single spec, so updateAllWidgets visits the small provider's ids once.
     */
    public static final List<WidgetProviderSpec> widgetSpecs = CollectionsKt.listOf(new WidgetProviderSpec());
    /**
     * One worker thread runs queued widget tasks one at a time, in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    // Android 12+ only downscales the bitmap; older versions blur it with RenderScript.
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        Bitmap blurred;
        try {
            if (Build.VERSION.SDK_INT >= 31) {
                // Halving uses integer division, so a 401 by 400 source becomes 200 by 200.
                blurred = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            } else {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Bitmap.Config sourceConfig = bitmap.getConfig();
                Bitmap.Config config;
                // getConfig can return null for some bitmaps, in which case the output falls back
                // to ARGB_8888.
                if (sourceConfig == null) {
                    config = Bitmap.Config.ARGB_8888;
                } else {
                    config = sourceConfig;
                }

                blurred = Bitmap.createBitmap(width, height, config);

                RenderScript renderScript = RenderScript.create(context);
                ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
                Allocation output = Allocation.createFromBitmap(renderScript, blurred);
                float radius = (float)10;
                // The fixed radius of 10 is clamped into 0 to 25, the range ScriptIntrinsicBlur
                // accepts, so it stays 10.
                radius = Float.min(radius, 25.0F);
                blur.setRadius(Float.max(radius, 0.0F));
                blur.setInput(input);
                blur.forEach(output);
                // The blurred pixels live in the output allocation until they are copied back into
                // the bitmap.
                output.copyTo(blurred);
                renderScript.destroy();
            }
        } catch (Exception e) {
            Log.w("WidgetUpdateHelper", "Blur failed: " + e.getMessage());
            // Any RenderScript failure still yields a usable image, halved the same way as on the
            // newer-platform path.
            blurred = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
        }

        return blurred;
    }

    public static void updateAllWidgets(Context context) {
        // The application context is passed on so queued tasks hold no reference to a
        // shorter-lived caller context.
        Context applicationContext = context.getApplicationContext();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(applicationContext);

        for (WidgetProviderSpec spec : widgetSpecs) {
            // Ids come from the small provider component regardless of spec, so each extra spec
            // would queue those ids again.
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(applicationContext, StationWidgetSmallProvider.class));

            for (int appWidgetId : ids) {
                WidgetSpecUpdateTask runnable = new WidgetSpecUpdateTask(applicationContext, appWidgetManager, appWidgetId, spec);
                executor.execute(runnable);
            }
        }
    }

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, int layoutResId) {
        // Station choice falls back in order: this widget's saved station, then the last played
        // station, then the first catalog entry. With none of these, the widget is left untouched.
        String station = context.getSharedPreferences("widget_prefs", 0).getString("widget_station_" + appWidgetId, null);
        if (station == null) {
            station = context.getSharedPreferences("playback_prefs", 0).getString("last_station_id", null);
            if (station == null) {
                RadioStation firstStation = (RadioStation) CollectionsKt.firstOrNull(StationCatalog.stations);
                if (firstStation != null) {
                    station = firstStation.key;
                } else {
                    station = null;
                }

                if (station == null) {
                    return;
                }
            }
        }

        // An id that the catalog does not know also leaves the widget as it was.
        RadioStation info = StationCatalog.findById(station);
        if (info == null) {
            return;
        }

        RadioStation playingStation = PlaybackState.currentStation;
        String playingKey = playingStation != null ? playingStation.key : null;
        String stationKey = info.key;
        boolean isCurrentStation = Objects.equals(playingKey, stationKey);
        // isPlayingStation is true only when playback is on and this widget's station is the one
        // loaded. Show details are read only for that current station.
        boolean isPlayingStation = PlaybackState.isPlaying && isCurrentStation;
        CurrentShow currentShow = null;
        if (isCurrentStation) {
            currentShow = PlaybackState.currentShow;
        }

        // Missing size options read as 0, which selects the smallest layout.
        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        int width = options.getInt("appWidgetMinWidth", 0);
        int height = options.getInt("appWidgetMinHeight", 0);
        int resolvedLayout;
        // Example: a minimum width of 250 and height of 120 fall below 300 and 170 but not below
        // 220 and 110, giving the medium layout, while a width of 320 gives the large one.
        if (height < 170 && width < 300) {
            if (height < 110 && width < 220) {
                resolvedLayout = layoutResId;
            } else {
                resolvedLayout = R.layout.widget_station_medium;
            }
        } else {
            resolvedLayout = R.layout.widget_station_large;
        }

        RemoteViews views = new RemoteViews(context.getPackageName(), resolvedLayout);
        views.setTextViewText(R.id.widget_station, info.name);

        String title;
        // While this station plays with a known show, the title is "artist - track" when both are
        // non-blank, and subtitle() when only one is present. With neither, it falls back to
        // the subtitle, then the show name.
        if (isCurrentStation && isPlayingStation && currentShow != null) {
            String name = "";
            String desc = currentShow.tertiary;
            String programme = currentShow.secondary;

            // This branch runs when either the secondary or tertiary text is non-empty. A null
            // secondary becomes empty, so the join test treats it as blank.
            if (programme != null && programme.length() != 0 || desc != null && desc.length() != 0) {
                if (programme == null) {
                    programme = "";
                }
                if (desc != null) {
                    name = desc;
                }

                if (!StringsKt.isBlank(programme) && !StringsKt.isBlank(name)) {
                    title = programme + " - " + name;
                } else {
                    title = currentShow.subtitle();
                }
            } else {
                String subtitle = currentShow.subtitle();
                // A null subtitle falls back to the empty name, which leads on to the show title
                // check.
                title = StringsKt.trim(subtitle != null ? subtitle : name).toString();
                if (title.length() <= 0) {
                    title = StringsKt.trim(currentShow.title).toString();
                    // A blank show title, or one matching the fixed station label ignoring case,
                    // is replaced by the live-radio string.
                    if (title.length() <= 0 || title.equalsIgnoreCase("BBC Radio")) {
                        title = context.getString(R.string.widget_live_radio);
                    }
                }
            }
        } else {
            title = context.getString(R.string.widget_tap_to_play);
        }

        views.setTextViewText(R.id.widget_show, title);
        // The toggle shows stop while this station plays and play otherwise, matching the intent
        // attached below.
        views.setImageViewResource(R.id.widget_toggle, isPlayingStation ? R.drawable.ic_stop : R.drawable.ic_play);
        Intent playIntent = new Intent(context, RadioService.class);
        playIntent.setAction("com.example.bbcradioplayer.ACTION_PLAY_STATION");
        playIntent.putExtra("com.example.bbcradioplayer.EXTRA_STATION_ID", stationKey);
        // The play button always starts this widget's station. Request codes are offset by 100000
        // here and 200000 for the toggle, so widget 7 uses 100007 and 200007.
        PendingIntent pendingIntent = PendingIntents.getForegroundService(context, 100000 + appWidgetId, playIntent);
        views.setOnClickPendingIntent(R.id.widget_play, pendingIntent);

        int toggleRequestCode = 200000 + appWidgetId;
        PendingIntent pauseIntent;
        if (isPlayingStation) {
            Intent stopIntent = new Intent(context, RadioService.class);
            stopIntent.setAction("com.example.bbcradioplayer.ACTION_STOP");
            pauseIntent = PendingIntents.getForegroundService(context, toggleRequestCode, stopIntent);
        } else {
            Intent startIntent = new Intent(context, RadioService.class);
            startIntent.setAction("com.example.bbcradioplayer.ACTION_PLAY_STATION");
            startIntent.putExtra("com.example.bbcradioplayer.EXTRA_STATION_ID", stationKey);
            pauseIntent = PendingIntents.getForegroundService(context, toggleRequestCode, startIntent);
        }

        views.setOnClickPendingIntent(R.id.widget_toggle, pauseIntent);
        // Text and buttons are pushed before the artwork load, so the widget updates without
        // waiting on the image.
        appWidgetManager.updateAppWidget(appWidgetId, views);

        String artworkUrl;
        if (isCurrentStation) {
            String imageUrl;
            if (currentShow != null) {
                imageUrl = currentShow.imageUrl;
            } else {
                imageUrl = null;
            }
            // Show artwork is used only for the current station with a non-empty image URL.
            // Otherwise the station's own artwork is loaded.
            if (imageUrl != null && imageUrl.length() != 0 && currentShow != null) {
                artworkUrl = currentShow.imageUrl;
            } else {
                artworkUrl = null;
            }
        } else {
            artworkUrl = null;
        }

        Bitmap result;
        if (artworkUrl != null && artworkUrl.length() != 0) {
            try {
                // get() blocks the calling thread until Glide finishes or fails. The image is
                // transformed and sized to 400 by 400 before blurring.
                Bitmap artwork = Glide.with(context).asBitmap().load(ServerUrls.serverUrl(artworkUrl)).transform(new ArtworkTransformation()).override(400, 400).submit().get();
                result = blurBitmap(context, artwork);
            } catch (Exception e) {
                Logger.log("Failed to load show artwork: ", e.getMessage(), "WidgetUpdateHelper");
                // A failed download falls back to the station artwork at the same 400 size.
                result = blurBitmap(context, ArtworkUtil.INSTANCE.loadStationArtwork(stationKey, 400));
            }
        } else {
            result = blurBitmap(context, ArtworkUtil.INSTANCE.loadStationArtwork(stationKey, 400));
        }

        views.setImageViewBitmap(R.id.widget_artwork, result);
        // The second push repeats the earlier views with the blurred artwork added.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    public static void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int layoutResId) {
        Context applicationContext = context.getApplicationContext();

        for (int appWidgetId : appWidgetIds) {
            // Each id gets its own StorageSizeUpdate task on the shared executor, carrying the
            // application context and the requested layout.
            StorageSizeUpdate runnable = new StorageSizeUpdate(applicationContext, appWidgetManager, appWidgetId, layoutResId);
            executor.execute(runnable);
        }
    }
}
