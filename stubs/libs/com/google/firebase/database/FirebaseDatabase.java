/*
 * Stand-in for the Firebase Realtime Database (not served by the registry): one JSON-like tree kept
 * in memory. Whatever writes a node (setValue; the backend stand-in when it runs in the same process)
 * is delivered at once to the value listeners of that node and of its parents.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Map<String, Object> root = new LinkedHashMap<>();
    final Map<String, List<ValueEventListener>> listeners = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.normalize(path));
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    @SuppressWarnings("unchecked")
    synchronized Object read(String path) {
        Object node = root;
        if (path.isEmpty()) return root.isEmpty() ? null : root;
        for (String key : path.split("/")) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        List<String> notify = new ArrayList<>();
        synchronized (this) {
            Map<String, Object> node = root;
            String[] keys = path.split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                Object next = node.get(keys[i]);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    node.put(keys[i], next);
                }
                node = (Map<String, Object>) next;
            }
            if (value == null) node.remove(keys[keys.length - 1]);
            else node.put(keys[keys.length - 1], value);
            // Every write notifies the root listener and each listener at, above or below the
            // path, even if its value is unchanged; Firebase fires only on a change.
            for (String watched : listeners.keySet()) {
                if (watched.equals(path) || path.startsWith(watched + "/") || watched.startsWith(path + "/") || watched.isEmpty()) {
                    notify.add(watched);
                }
            }
        }
        // Listeners run on the writing thread; Firebase calls them on the main thread.
        for (String watched : notify) {
            DataSnapshot snapshot = new DataSnapshot(watched, read(watched));
            for (ValueEventListener l : new ArrayList<>(listenersOf(watched))) l.onDataChange(snapshot);
        }
    }

    synchronized List<ValueEventListener> listenersOf(String path) {
        return listeners.computeIfAbsent(path, k -> new ArrayList<>());
    }
}
