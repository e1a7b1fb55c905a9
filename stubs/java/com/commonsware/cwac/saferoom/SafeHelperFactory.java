// Stand-in for CWAC-SafeRoom's SafeHelperFactory (SQLCipher-encrypted Room helper factory), which no
// registry serves here. It keeps the passphrase it is given and opens plain, unencrypted SQLite
// through the framework helper.
package com.commonsware.cwac.saferoom;

import android.text.Editable;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SafeHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final char[] passphrase;

    private SafeHelperFactory(char[] passphrase) {
        this.passphrase = passphrase;
    }

    public static SafeHelperFactory fromUser(Editable editable) {
        char[] passphrase = new char[editable.length()];
        // The Editable keeps its text here, whereas SafeRoom's fromUser clears it after copying.
        editable.getChars(0, editable.length(), passphrase, 0);
        return new SafeHelperFactory(passphrase);
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
