package com.ralbelix.bbcradioplayer;

/** The programme schedule of each station. */
public class ScheduleActivity extends g.j_2 {
}
