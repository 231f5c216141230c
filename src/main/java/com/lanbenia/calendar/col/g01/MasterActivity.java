package com.lanbenia.calendar.col.g01;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the two screens, MainCategory and CalendarActivity. It hosts fragments, so both can
 * show the colour picker dialog through m().
 */
public abstract class MasterActivity extends FragmentActivity {
}
