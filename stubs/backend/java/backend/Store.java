package backend;

import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The backend's data, in memory: tables of rows (each row a map of the fields the app reads, values mostly
 * strings as the app's JSON has them), logins by token, and the verification codes sent by "SMS".
 */
public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastId = 1000;
    public final List<Map<String, Object>> users;

    /** The seed files in stubs/backend (read from the class path): the accounts, then each group's data. */
    private static final String[] SEEDS = {"seed.json", "seed-shop.json", "seed-dispatch.json", "seed-chat.json", "seed-customers.json", "seed-my.json", "seed-orders.json", "seed-goods.json"};

    private Store() {
        users = table("users");
    }

    /** A store holding the seed data; rows of a table named in several seed files are joined. */
    static Store seeded() {
        Store store = new Store();
        for (String name : SEEDS) {
            try (InputStream in = Store.class.getResourceAsStream("/" + name)) {
                Map<String, List<Map<String, Object>>> seed = Backend.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() {
                        }.getType());
                for (Map.Entry<String, List<Map<String, Object>>> table : seed.entrySet()) {
                    store.table(table.getKey()).addAll(table.getValue());
                }
            } catch (Exception e) {
                throw new IllegalStateException(name + " could not be read", e);
            }
        }
        return store;
    }

    /** A table by name, made empty on first use. */
    public List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row of a table whose field equals the value, or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** Every row of a table whose field equals the value. */
    public List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Adds a row with a new id (field "id") and returns it. */
    public Map<String, Object> insert(String table, Map<String, Object> row) {
        row.put("id", nextId());
        table(table).add(row);
        return row;
    }

    public String nextId() {
        return String.valueOf(++lastId);
    }

    public Map<String, Object> userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    /** A new login for the user: a fresh token; the user's earlier tokens stop working. */
    public String login(Map<String, Object> user) {
        tokens.values().removeIf(id -> id.equals(user.get("id")));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, String.valueOf(user.get("id")));
        return token;
    }

    public void logout(String token) {
        tokens.remove(token);
    }

    /** Makes a 6-digit code for this phone and purpose, as the SMS gateway would send it, and prints it. */
    public String sendCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + type, code);
        System.out.println("[sms] code for " + phone + " (type " + type + "): " + code);
        return code;
    }

    /** The code last sent to this phone for this purpose, or null. */
    public String sentCode(String phone, String type) {
        return codes.get(phone + "|" + type);
    }

    /** True when the code is the one sent to this phone for this purpose; a matching code is used up. */
    public boolean useCode(String phone, String type, String code) {
        String sent = codes.get(phone + "|" + type);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        codes.remove(phone + "|" + type);
        return true;
    }
}
