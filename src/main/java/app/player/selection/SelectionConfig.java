/*
 * Defaults set no bitrate cap and allow exceeding renderer capabilities.
 */
package app.player.selection;

/**
 * The limits a track must meet to be chosen.
 */
public class SelectionConfig {
    public int maxBitrate = Integer.MAX_VALUE;
    public boolean exceedRendererCapabilitiesIfNecessary = true;
}
