// Stand-in server (see TrafficServer): its tables, rows of strings by column name, seeded from a
// plain JSON data file and changed by the functions the app calls.
package standin.traffic;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, List<Map<String, String>>> tables;

    public Store(Path data) throws IOException {
        tables = new Gson().fromJson(new String(Files.readAllBytes(data), StandardCharsets.UTF_8),
                new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, String>>>>() { }.getType());
    }

    /** The table's rows, themselves: changing one changes the store. */
    public List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The rows whose columns equal the given column/value pairs. */
    public List<Map<String, String>> find(String table, String... columnsAndValues) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : table(table)) {
            boolean match = true;
            for (int i = 0; i < columnsAndValues.length; i += 2) {
                match &= columnsAndValues[i + 1] != null && columnsAndValues[i + 1].equals(row.get(columnsAndValues[i]));
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    public Map<String, String> first(String table, String... columnsAndValues) {
        List<Map<String, String>> found = find(table, columnsAndValues);
        return found.isEmpty() ? null : found.get(0);
    }
}
