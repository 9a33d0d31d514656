/*
 * Extends AppCompatActivity and adds no members or overrides of its own.
 */
package com.telmenix.horoscope.astrology;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
