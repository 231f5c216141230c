package com.lanbenia.calendar.col.g01;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the two screens, MainCategory and CalendarActivity. It hosts fragments, so both can
 * show the colour picker dialog through m(), and binds General to the app before either reads its
 * settings (a screen may be the first thing a process runs).
 */
public abstract class MasterActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        General.ensurePrefs(this);
    }
}
