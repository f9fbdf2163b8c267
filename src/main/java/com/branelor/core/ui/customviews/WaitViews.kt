package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar

/** The progress shown while a list loads. */
class WaitListProgress(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs)

/** The progress shown while a screen waits. */
class WaitProgress(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs)

/** The place a screen asks for a permission it lacks. */
class PermissionEmbedded(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
