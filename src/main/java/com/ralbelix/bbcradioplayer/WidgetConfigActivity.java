package com.ralbelix.bbcradioplayer;

/** Chooses the station of a home-screen widget. */
public class WidgetConfigActivity extends g.j_2 {
}
