package app.language.viewmodel

import com.branelor.app.main.activity.MainActivity

/** What the activity does on a start event: it loads its section and opens it ([ActivityStartupCoroutine]). */
internal suspend fun collectStartEvents(activity: MainActivity) = ActivityStartupCoroutine(activity)()
