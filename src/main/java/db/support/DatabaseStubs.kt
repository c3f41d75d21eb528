/*
 * Gives two static helpers that ignore the database passed in: execSql always throws
 * UnsupportedOperationException and inTransaction always returns false.
 */
package db.support

import android.annotation.SuppressLint
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseStubs {

    @JvmStatic
    fun execSql(database: SupportSQLiteDatabase?, sql: String, @SuppressLint("ArrayReturn") os: Array<Any?>?) {
        throw UnsupportedOperationException()
    }

    @JvmStatic
    fun inTransaction(database: SupportSQLiteDatabase?): Boolean {
        return false
    }
}
