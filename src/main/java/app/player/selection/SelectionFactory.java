/*
 * Single-method factory given the renderer index, track group and support flags together.
 */
package app.player.selection;

import S3.Z_2;

import h0.P_2;

/**
 * Builds the candidate track selections of one renderer for one track group.
 */
public interface SelectionFactory {
    Z_2 createTrackSelections(int rendererIndex, P_2 trackGroup, int[] support);
}
