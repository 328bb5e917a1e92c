/*
 * Backs up the app's default shared preferences file through the Android backup framework. It
 * registers a single SharedPreferencesBackupHelper under a fixed key when the agent is created.
 */
package com.dorviria.radarx.app

import android.app.backup.BackupAgentHelper
import android.app.backup.SharedPreferencesBackupHelper
import android.content.Context

class AppBackupAgent : BackupAgentHelper() {
    override fun onCreate() {
        addHelper(
            PREFERENCES_BACKUP_KEY,
            SharedPreferencesBackupHelper(this, getSharedPreferencesName(this))
        )
    }

    companion object {
        /**
         * A key to uniquely identify the preferences [BackupHelper].
         */
        const val PREFERENCES_BACKUP_KEY = "preferences"

        /**
         * A package name "a.b" yields "a.b_preferences".
         */
        fun getSharedPreferencesName(context: Context) =
            context.packageName + "_preferences"
    }
}
