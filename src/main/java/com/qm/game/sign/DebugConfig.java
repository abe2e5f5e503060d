/*
 * Loads debug switches once per process from an external content provider into a map of typed
 * values. Lookups return false or null when a key is absent or holds another type. The constructor
 * queries the provider, converts each row's text with ValueResolver by its numeric type code, and
 * stores the result by key. getInstance builds the single instance on first use, so rows changed
 * in the provider later are not seen until the process restarts.
 */
package com.qm.game.sign;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.tinker.lib.util.TinkerLog;

import java.util.HashMap;

/**
 * description: debug模式时才会获取到的值, debugger 获取更改数据
 */

public class DebugConfig {

    /**
     * Maps each key to its parsed value. A row whose value failed to parse is stored as null,
     * which every getter treats like a missing key.
     */
    private final HashMap<String, Object> values = new HashMap<>();
    private static final Uri CONTENT_URI;
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile DebugConfig instance;
    private static final String TAG = "DebugHelper";

    static {
        CONTENT_URI = Uri.parse("content://com.km.debug.contentprovider/config");
    }

    private DebugConfig(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // 读取column 获取column序号
            String[] columns = new String[]{"_id", "key", "type", "value"};
            // If the query throws, such as when the provider is absent, the cursor stays null and
            // the map stays empty. Every getter then returns false or null. Only a provider signed
            // with this app's key is read, so no other app can switch a debug mode on.
            PackageManager packageManager = context.getPackageManager();
            ProviderInfo provider = packageManager.resolveContentProvider(CONTENT_URI.getAuthority(), 0);
            if (provider != null && packageManager.checkSignatures(context.getPackageName(), provider.packageName)
                    == PackageManager.SIGNATURE_MATCH) {
                cursor = contentResolver.query(CONTENT_URI, columns, null, null, null);
            }
        } catch (Exception e) {
            TinkerLog.e(TAG, "Get contentProvider error", e);
        }
        if (cursor == null) {
            TinkerLog.w(TAG, "debugger not attached cursor == null");
        } else {
            if (cursor.getCount() <= 0) {
                TinkerLog.w(TAG, "debugger not attached cursor size == 0");
                cursor.close();
                return;
            }
            TinkerLog.w(TAG, "debugger attached");
            // Columns are looked up by name, so the provider's column order does not matter.
            int keyColumnIndex = cursor.getColumnIndex("key");
            int typeColumnIndex = cursor.getColumnIndex("type");
            int valueColumnIndex = cursor.getColumnIndex("value");
            while (cursor.moveToNext()) {
                int type = cursor.getInt(typeColumnIndex);
                String stringValue = cursor.getString(valueColumnIndex);
                // A later row with the same key replaces an earlier one.
                Object value = ValueResolver.parseValue(type, stringValue);
                this.values.put(cursor.getString(keyColumnIndex), value);
            }
            cursor.close();
        }
    }

    /**
     * Only the first call's context is used; later arguments are ignored once the instance exists,
     * and the constructor keeps no reference to the context.
     */
    public static DebugConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (DebugConfig.class) {
                if (instance == null) {
                    instance = new DebugConfig(context);
                }
            }
        }
        return instance;
    }

    /**
     * Each flag reads true only when the provider sent that key as a type-4 row holding "true".
     */
    public boolean isHotfixDebug() {
        return getBoolean("com.kmxs.reader.hotfix.debug");
    }

    public boolean isLogDebug() {
        return getBoolean("com.kmxs.reader.log.debug");
    }

    public boolean isBookHotfixDebug() {
        return getBoolean("com.book2345.reader.hotfix.debug");
    }

    public boolean isBookLogDebug() {
        return getBoolean("com.book2345.reader.log.debug");
    }

    /**
     * Boolean.valueOf gives true only for "true" in any letter case, so a type-4 row holding "1"
     * or "yes" reads as false.
     */
    private Boolean getBoolean(String key) {
        Object value = this.values.get(key);
        Boolean ret;
        if (value == null) {
            ret = false;
        } else if (value instanceof Boolean) {
            TinkerLog.d(TAG, "getBoolean(): key=" + key + ", value=" + value.toString());
            ret = (Boolean) value;
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Null when the key is missing or holds another type. A type-2 row is a Long, so getInteger
     * returns null for it.
     */
    public String getString(String key) {
        Object value = this.values.get(key);
        String ret;
        if (value instanceof String) {
            TinkerLog.d(TAG, "getString(): key=" + key + ", value=" + value.toString());
            ret = (String) value;
        } else {
            ret = null;
        }
        return ret;
    }

    /**
     * Only type-1 rows yield an Integer. Digits outside the int range fail to parse and are stored
     * as null.
     */
    public Integer getInteger(String key) {
        Object value = this.values.get(key);
        Integer ret;
        if (value instanceof Integer) {
            TinkerLog.d(TAG, "getInteger(): key=" + key + ", value=" + value.toString());
            ret = (Integer) value;
        } else {
            ret = null;
        }
        return ret;
    }

    /**
     * Only type-2 rows yield a Long; a type-1 row with the same digits is an Integer and returns
     * null here.
     */
    public Long getLong(String key) {
        Object value = this.values.get(key);
        Long ret;
        if (value instanceof Long) {
            TinkerLog.d(TAG, "getLong(): key=" + key + ", value=" + value.toString());
            ret = (Long) value;
        } else {
            ret = null;
        }
        return ret;
    }

    static final class ValueResolver {
        private static final String TAG = "DebugHelper.Resolver";
        private static final int TYPE_INT = 1;
        private static final int TYPE_LONG = 2;
        private static final int TYPE_STRING = 3;
        private static final int TYPE_BOOLEAN = 4;
        private static final int TYPE_FLOAT = 5;
        private static final int TYPE_DOUBLE = 6;

        private ValueResolver() {
        }

        /**
         * A malformed or null number for types 1, 2, 5 or 6 is caught and gives null. A null value
         * gives false for type 4 and stays null for type 3. An unknown code such as 7 is logged
         * and gives null.
         */
        static Object parseValue(int type, String value) {
            Object result = value;
            try {
                switch (type) {
                    case TYPE_INT:
                        result = Integer.valueOf(value);
                        break;
                    case TYPE_LONG:
                        result = Long.valueOf(value);
                        break;
                    case TYPE_STRING:
                        break;
                    case TYPE_BOOLEAN:
                        result = Boolean.valueOf(value);
                        break;
                    case TYPE_FLOAT:
                        result = Float.valueOf(value);
                        break;
                    case TYPE_DOUBLE:
                        result = Double.valueOf(value);
                        break;
                    default:
                        TinkerLog.e(TAG, "unknown type");
                        result = null;
                        break;
                }
            } catch (Exception e) {
                TinkerLog.printErrStackTrace(TAG, e, "");
                result = null;
            }
            return result;
        }
    }
}
