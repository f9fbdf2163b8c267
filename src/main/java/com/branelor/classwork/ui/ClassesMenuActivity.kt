package com.branelor.classwork.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The teacher's classes menu, started from the classwork list's button in edit mode; its screen is
 * not part of this code.
 */
class ClassesMenuActivity : AppCompatActivity()
