/*
 * Stand-in for a Realtime Database location (see FirebaseDatabase).
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

public class DatabaseReference {
    private static final Gson GSON = new Gson();
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    static String normalize(String path) {
        return path.replaceAll("^/+|/+$", "").replaceAll("/+", "/");
    }

    public DatabaseReference child(String pathString) {
        String child = normalize(pathString);
        return new DatabaseReference(database, path.isEmpty() ? child : path + "/" + child);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Stores a value (a map, list, string, number or boolean, or an object read as JSON). */
    public Task<Void> setValue(Object value) {
        // Gson turns nested numbers into Double; Firebase keeps whole numbers as Long.
        Object plain = value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                ? value : GSON.fromJson(GSON.toJson(value), Object.class);
        database.write(path, plain);
        return Tasks.forResult(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listenersOf(path).add(listener);
        // onDataChange runs before this returns; Firebase calls it later, on the main thread.
        listener.onDataChange(new DataSnapshot(path, database.read(path)));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listenersOf(path).remove(listener);
    }
}
