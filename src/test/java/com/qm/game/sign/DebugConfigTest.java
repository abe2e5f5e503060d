/*
 * Checks that DebugConfig turns its log debug switch on only when the debug provider's package is
 * signed with the same key as the app. Setup gives the app package the APP_KEY signature and
 * clears DebugConfig's static instance through reflection, so each getInstance call builds a new
 * config from the providers installed in that test. installDebugger registers a package that holds
 * the DebugRows provider under the given signature, and creates the provider in Robolectric so
 * that queries on its authority return its single row.
 */
package com.qm.game.sign;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The debug switches come only from a debug provider signed with the app's own key. */
@RunWith(RobolectricTestRunner.class)
public class DebugConfigTest {

    /**
     * The same Signature is given to the app and to the matching debugger, so their signatures
     * compare equal.
     */
    private static final Signature APP_KEY = new Signature("0a0b0c0d");

    /** A debug provider with the log debug switch on. */
    public static class DebugRows extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row in the key, type and value layout, holding the log debug key with the value
            // true.
            MatrixCursor rows = new MatrixCursor(new String[]{"_id", "key", "type", "value"});
            rows.addRow(new Object[]{1, "com.kmxs.reader.log.debug", 4, "true"});
            return rows;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signTheAppAndForgetTheLastConfig() throws ReflectiveOperationException {
        shadowPackageManager().getInternalMutablePackageInfo(context.getPackageName()).signatures = new Signature[]{APP_KEY};
        // Without clearing the cached instance, getInstance would return the config built in an
        // earlier test from that test's provider.
        Field instance = DebugConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private ShadowPackageManager shadowPackageManager() {
        return shadowOf(context.getPackageManager());
    }

    /** Installs a package, signed with the key given, that holds the debug provider. */
    private void installDebugger(String packageName, Signature key) {
        ProviderInfo provider = new ProviderInfo();
        // The authority the app's debug lookup must resolve; the positive test passes only if it
        // matches.
        provider.authority = "com.km.debug.contentprovider";
        provider.name = DebugRows.class.getName();
        provider.packageName = packageName;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        provider.applicationInfo = info.applicationInfo;
        info.providers = new ProviderInfo[]{provider};
        // The signature checked against the app's own; the two tests differ only here and in the
        // package name.
        info.signatures = new Signature[]{key};
        shadowPackageManager().installPackage(info);
        // Creating the provider with this ProviderInfo makes Robolectric answer queries on the
        // authority with a DebugRows instance.
        Robolectric.buildContentProvider(DebugRows.class).create(provider);
    }

    @Test
    public void aDebugProviderOfAnotherSignerSwitchesNothingOn() {
        installDebugger("com.other.debugger", new Signature("0badc0de"));
        assertFalse(DebugConfig.getInstance(context).isLogDebug());
    }

    @Test
    public void aDebugProviderSignedLikeTheAppSwitchesLogDebugOn() {
        installDebugger("com.km.debugger", APP_KEY);
        assertTrue(DebugConfig.getInstance(context).isLogDebug());
    }
}
