package com.ralbelix.bbcradioplayer;

/** One settings section, named by the extra "section". */
public class SettingsDetailActivity extends g.j_2 {
}
