/*
 * Rows live only in this provider instance's map, so they are gone when the process ends. query
 * answers null for a table missing from COLUMNS, insert fills each column from the value of the
 * same key (absent keys give null), and update changes nothing.
 */
package com.ralvenex.unitecommonservicesapp.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Unite common services app's content provider (see CommonServices), authority
 * com.ralvenex.unitecommonappservices.provider. It keeps the tables SmartSense reads in memory:
 * userServers (axess, id, sessionId, firstName, lastName), getAvailabilityStatus
 * (availabilityStatus) and servers (axess). The other app's own writes are insert (one row) and
 * delete (empties a table).
 */
public class CommonServicesProvider extends ContentProvider {
    private static final Map<String, String[]> COLUMNS = new HashMap<>();
    private final Map<String, List<Object[]>> tables = new HashMap<>();

    static {
        COLUMNS.put("userServers", new String[] {"axess", "id", "sessionId", "firstName", "lastName"});
        COLUMNS.put("getAvailabilityStatus", new String[] {"availabilityStatus"});
        COLUMNS.put("servers", new String[] {"axess"});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = uri.getLastPathSegment();
        String[] columns = COLUMNS.get(table);
        if (columns == null) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        synchronized (tables) {
            for (Object[] row : tables.getOrDefault(table, new ArrayList<>())) {
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = uri.getLastPathSegment();
        String[] columns = COLUMNS.get(table);
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            row[i] = values.get(columns[i]);
        }
        synchronized (tables) {
            tables.computeIfAbsent(table, name -> new ArrayList<>()).add(row);
        }
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        synchronized (tables) {
            List<Object[]> rows = tables.remove(uri.getLastPathSegment());
            return rows == null ? 0 : rows.size();
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
