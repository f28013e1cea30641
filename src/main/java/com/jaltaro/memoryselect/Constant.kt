/*
 * Shared timings and position indices, each index written as an offset from a base, so BUTTON_PLAY
 * is 4 and BUTTON_SCORE is 8.
 */
package com.jaltaro.memoryselect

const val ANIMATION_SPEED: Long = 4800
/**
 * Passed to Timer.schedule, so it is in milliseconds: how long each sequence step stays lit.
 */
const val DELAY: Long = 500
const val WRONG_DELAY: Long = 1200

const val BUTTON_BACK = 0
const val BUTTON_PLAY = BUTTON_BACK + 4
const val BUTTON_SCORE = BUTTON_PLAY + 4

const val BUTTON_SETTINGS = 0
const val SETTINGS_DARK_MODE = BUTTON_SETTINGS + 2
const val SETTINGS_VERSION = BUTTON_SETTINGS + 3
const val SETTINGS_ANIMATE_BACKGROUND = BUTTON_SETTINGS + 4
const val SETTINGS_RESET_SCORE = BUTTON_SETTINGS + 6

const val SCORE_FIRST = 1
const val SCORE_PLAYS = SCORE_FIRST + 2
const val SCORE_EASTER_EGG = SCORE_FIRST + 1
const val SCORE_SECOND = SCORE_FIRST + 3
const val SCORE_THIRD = SCORE_FIRST + 6
