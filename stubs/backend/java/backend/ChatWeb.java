package backend;

import java.util.Map;
import java.util.UUID;

import fi.iki.elonen.NanoHTTPD;

/**
 * The chat web server part of the backend (JSON bodies, answers {"code":200,"data":...}): login/in. Its accounts
 * are kept in the store's table "chat_accounts" (accountName = the user's phone, shortName, image, ticket).
 */
class ChatWeb {

    /** Answers a chat web path, or null when the path is not one. */
    static NanoHTTPD.Response serve(Backend backend, String path, Call call) {
        if (path.equals("/login/in")) {
            synchronized (backend.store) {
                return Backend.json(login(backend.store, call));
            }
        }
        return null;
    }

    /** Logs the account in (making it on its first login): a new ticket for the chat socket, and its account id. */
    private static Map<String, Object> login(Store store, Call call) {
        String accountName = call.param("accountName");
        if (accountName.isEmpty() || call.param("shortName").isEmpty()) {
            return Call.map("code", 400, "msg", "账号和昵称不能为空");
        }
        Map<String, Object> account = store.find("chat_accounts", "accountName", accountName);
        if (account == null) {
            account = store.insert("chat_accounts", Call.map("accountName", accountName));
        }
        account.put("shortName", call.param("shortName"));
        account.put("image", call.param("image"));
        account.put("ticket", UUID.randomUUID().toString().replace("-", ""));
        return Call.map("code", 200, "data", Call.map("ticket", account.get("ticket"), "accountId", account.get("id")));
    }
}
