package com.ralbelix.bbcradioplayer;

/** The Now Playing screen. */
public class NowPlayingActivity extends g.j_2 {
}
