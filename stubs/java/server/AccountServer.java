/*
 * Serves the account routes over loopback HTTP: handle looks each path up in ROUTES, checks its
 * method, merges query and form-body fields (body fields win; bodies over 64 KiB get 413), runs
 * the route while holding the server's monitor and wraps its Reply in the JSON envelope. That lock
 * serializes, across four pool threads, every route's reads and writes of the shared in-memory
 * accounts, sessions, codes and orders. A code from get_vcode lives ten minutes and is dropped
 * after five wrong tries; sessions come only from loginData. url, mailbox and lastCode throw
 * IllegalStateException unless start has run and stop has not since.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * STAND-IN for the app's own account server, which can't be had here. A small HTTP server (JDK
 * com.sun.net.httpserver, on 127.0.0.1 only) that serves the routes account/api/AccountApi and
 * WxpayApi call, with every account, code, session and order held in memory (gone when it stops).
 *
 * - E-mail accounts work for real: api/get_vcode issues a 6-digit code and "mails" it by writing
 *   it to this server's log (stdout) and to its in-memory mailbox ({@link #mailbox()},
 *   {@link #lastCode(String)}); verify_email, register, login, resetpwd, userinfo, edit_userinfo,
 *   bind_email and delete_account check and change the accounts held here. Sessions (ltoken) are
 *   issued at login/register and checked on every call that takes one.
 * - WeChat and Huawei sign-in are outside services that are not rebuilt: the auth_code the app
 *   sends is taken as the WeChat/Huawei identity it names (login ltype 2/3, bind_*, unbind_*).
 * - Pro/VIP: nothing here grants VIP. A new account's VIP is not available and no route changes
 *   it: api/wxpay answers a prepay order whose payment never completes, api/user_info_after_wxpay
 *   returns the user unchanged, api/redeem always refuses, api/bind_huawei_order finds no order.
 *
 * Replies are HTTP 200 with {"code": 0 | error, "msg": text, "data": object | null}; the error
 * codes are those of com.braronor.deviceinfo.pro.account.mode.ApiException. Requests are
 * application/x-www-form-urlencoded POSTs (api/get_skus is a GET). Unknown route: HTTP 404; wrong
 * method: HTTP 405.
 *
 * Start: {@code java -cp target/classes server.AccountServer [port]} (default 8090), or from a
 * test: {@code int port = AccountServer.start(0); ... AccountServer.stop();}.
 */
public final class AccountServer {
    public static final int DEFAULT_PORT = 8090;

    // Error codes shared with the app (mode.ApiException).
    static final int OK = 0;
    static final int BAD_PARAMETER = 1;
    static final int NOT_LOGGED_IN = 2;
    static final int ACCOUNT_NOT_FOUND = 3;
    static final int WRONG_PASSWORD = 4;
    static final int WRONG_VCODE = 5;
    static final int EMAIL_REGISTERED = 6;
    static final int REDEEM_CODE_INVALID = 7;
    static final int ORDER_NOT_FOUND = 8;

    // Code purposes (vtype) as the app sends them.
    static final int VTYPE_REGISTER = 1;
    static final int VTYPE_RESET_PASSWORD = 2;
    static final int VTYPE_CURRENT_EMAIL = 3;
    static final int VTYPE_NEW_EMAIL = 4;

    static final int LTYPE_EMAIL = 1;
    static final int LTYPE_WECHAT = 2;
    static final int LTYPE_HUAWEI = 3;

    private static final long CODE_VALID_MS = TimeUnit.MINUTES.toMillis(10);
    private static final int CODE_MAX_TRIES = 5;
    private static final int NICKNAME_MIN = 2;
    private static final int NICKNAME_MAX = 16;
    private static final int MAX_BODY = 64 * 1024;
    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9_\\-.+]+@[A-Za-z0-9_\\-.]+\\.[A-Za-z]{2,8}$");

    /** The one product on sale (api/get_skus, api/wxpay): id, name, price in fen, period text. */
    private static final long SKU_ID = 1L;
    private static final String SKU_NAME = "Pro";
    private static final int SKU_AMOUNT = 1800;
    private static final String SKU_DURATION = "";

    private static AccountServer running;

    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService executor;

    // ---- state (guarded by this) ----
    private final Map<Long, Account> accounts = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final List<String> mailbox = new ArrayList<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final byte[] signKey = new byte[32];
    private long nextUid = 1;

    private AccountServer(int port) throws IOException {
        random.nextBytes(signKey);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "account-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    // ---- start / stop ----

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("[account-server] stand-in account server at " + url()
                + " (state in memory; verification codes are printed here)");
    }

    /**
     * Starts the stand-in on 127.0.0.1 (port 0: a free port), with empty state; a server this
     * class already runs is stopped first. Returns the bound port.
     */
    public static synchronized int start(int port) throws IOException {
        if (running != null) {
            stop();
        }
        AccountServer server = new AccountServer(port);
        server.http.start();
        running = server;
        return server.http.getAddress().getPort();
    }

    /** Stops the running stand-in (its state is dropped). */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /** The running stand-in's base URL, "http://127.0.0.1:PORT/" (the app's account_server_url). */
    public static synchronized String url() {
        return "http://127.0.0.1:" + server().http.getAddress().getPort() + "/";
    }

    /** Every mail the stand-in has "sent", oldest first, as the lines it logged. */
    public static List<String> mailbox() {
        AccountServer server = server();
        synchronized (server) {
            return Collections.unmodifiableList(new ArrayList<>(server.mailbox));
        }
    }

    /** The last verification code mailed to an address, or null. */
    public static String lastCode(String email) {
        AccountServer server = server();
        synchronized (server) {
            return server.lastCodes.get(normalizeEmail(email));
        }
    }

    private static synchronized AccountServer server() {
        if (running == null) {
            throw new IllegalStateException("account server not started");
        }
        return running;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Route route = routeOf(path);
            if (route == null) {
                sendStatus(exchange, 404, "no such route: " + path);
                return;
            }
            if (!route.method.equals(method)) {
                exchange.getResponseHeaders().set("Allow", route.method);
                sendStatus(exchange, 405, route.method + " only");
                return;
            }
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(method)) {
                byte[] body = readBody(exchange.getRequestBody());
                if (body == null) {
                    sendStatus(exchange, 413, "body too large");
                    return;
                }
                params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            Reply reply;
            synchronized (this) {
                reply = route.run(this, new Params(params));
            }
            log(method + " " + path + " -> code " + reply.code + (reply.code == OK ? "" : " (" + reply.msg + ")"));
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("code", reply.code);
            envelope.put("msg", reply.msg);
            envelope.put("data", reply.data);
            byte[] out = Json.write(envelope).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            log("error: " + e);
            sendStatus(exchange, 500, "server error");
        } finally {
            exchange.close();
        }
    }

    private static void sendStatus(HttpExchange exchange, int status, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
            if (buffer.size() > MAX_BODY) {
                return null;
            }
        }
        return buffer.toByteArray();
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                // a malformed pair is left out; the route then reports the missing field
            }
        }
        return map;
    }

    private static void log(String line) {
        System.out.println("[account-server] " + line);
    }

    // ---- routes ----

    private interface Handler {
        Reply run(AccountServer server, Params p);
    }

    private static final class Route {
        final String method;
        final Handler handler;

        Route(String method, Handler handler) {
            this.method = method;
            this.handler = handler;
        }

        Reply run(AccountServer server, Params p) {
            return handler.run(server, p);
        }
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();

    static {
        ROUTES.put("/api/get_skus", new Route("GET", (s, p) -> s.getSkus()));
        ROUTES.put("/api/get_vcode", new Route("POST", AccountServer::getVcode));
        ROUTES.put("/api/verify_email", new Route("POST", AccountServer::verifyEmail));
        ROUTES.put("/api/register", new Route("POST", AccountServer::register));
        ROUTES.put("/api/resetpwd", new Route("POST", AccountServer::resetPassword));
        ROUTES.put("/api/login", new Route("POST", AccountServer::login));
        ROUTES.put("/api/userinfo", new Route("POST", AccountServer::userInfo));
        ROUTES.put("/api/edit_userinfo", new Route("POST", AccountServer::editUserInfo));
        ROUTES.put("/api/bind_email", new Route("POST", AccountServer::bindEmail));
        ROUTES.put("/api/delete_account", new Route("POST", AccountServer::deleteAccount));
        ROUTES.put("/api/bind_wechat", new Route("POST", (s, p) -> s.bindOther(p, LTYPE_WECHAT)));
        ROUTES.put("/api/unbind_wechat", new Route("POST", (s, p) -> s.unbindOther(p, LTYPE_WECHAT)));
        ROUTES.put("/api/bind_huawei", new Route("POST", (s, p) -> s.bindOther(p, LTYPE_HUAWEI)));
        ROUTES.put("/api/unbind_huawei", new Route("POST", (s, p) -> s.unbindOther(p, LTYPE_HUAWEI)));
        ROUTES.put("/api/wxpay", new Route("POST", AccountServer::wxpay));
        ROUTES.put("/api/user_info_after_wxpay", new Route("POST", AccountServer::userInfoAfterWxpay));
        ROUTES.put("/api/redeem", new Route("POST", AccountServer::redeem));
        ROUTES.put("/api/bind_huawei_order", new Route("POST", AccountServer::bindHuaweiOrder));
    }

    private static Route routeOf(String path) {
        return ROUTES.get(path);
    }

    /** api/get_skus: the product on sale. */
    private Reply getSkus() {
        Map<String, Object> sku = new LinkedHashMap<>();
        sku.put("id", SKU_ID);
        sku.put("name", SKU_NAME);
        sku.put("amount", SKU_AMOUNT);
        sku.put("duration", SKU_DURATION);
        return Reply.ok(sku);
    }

    /**
     * api/get_vcode: vtype 1 (register; email not yet registered), 2 (reset password; email
     * registered), 3 (ltoken: to the account's current address), 4 (ltoken + email: to a new
     * address no account uses). The code goes to the mailbox.
     */
    private Reply getVcode(Params p) {
        Integer vtype = p.integer("vtype");
        if (vtype == null) {
            return Reply.error(BAD_PARAMETER, "vtype missing");
        }
        String email;
        Long uid = null;
        switch (vtype) {
            case VTYPE_REGISTER:
            case VTYPE_RESET_PASSWORD: {
                email = normalizeEmail(p.get("email"));
                if (!validEmail(email)) {
                    return Reply.error(BAD_PARAMETER, "invalid e-mail address");
                }
                Account owner = accountByEmail(email);
                if (vtype == VTYPE_REGISTER && owner != null) {
                    return Reply.error(EMAIL_REGISTERED, "e-mail already registered");
                }
                if (vtype == VTYPE_RESET_PASSWORD && owner == null) {
                    return Reply.error(ACCOUNT_NOT_FOUND, "no account with this e-mail");
                }
                break;
            }
            case VTYPE_CURRENT_EMAIL: {
                Account account = session(p);
                if (account == null) {
                    return Reply.error(NOT_LOGGED_IN, "not signed in");
                }
                if (account.email == null) {
                    return Reply.error(BAD_PARAMETER, "no e-mail bound to this account");
                }
                email = account.email;
                uid = account.uid;
                break;
            }
            case VTYPE_NEW_EMAIL: {
                Account account = session(p);
                if (account == null) {
                    return Reply.error(NOT_LOGGED_IN, "not signed in");
                }
                email = normalizeEmail(p.get("email"));
                if (!validEmail(email)) {
                    return Reply.error(BAD_PARAMETER, "invalid e-mail address");
                }
                if (accountByEmail(email) != null) {
                    return Reply.error(EMAIL_REGISTERED, "e-mail already registered");
                }
                uid = account.uid;
                break;
            }
            default:
                return Reply.error(BAD_PARAMETER, "unknown vtype " + vtype);
        }
        String value = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        long now = System.currentTimeMillis();
        codes.put(codeKey(vtype, email), new Code(value, now + CODE_VALID_MS, uid));
        lastCodes.put(email, value);
        String line = new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(new Date(now))
                + " mail to " + email + ": verification code " + value
                + " (vtype " + vtype + " " + purpose(vtype) + "), valid 10 minutes";
        mailbox.add(line);
        log(line);
        return Reply.ok(null);
    }

    /** api/verify_email: whether the code is right for the address and purpose (not used up). */
    private Reply verifyEmail(Params p) {
        Integer vtype = p.integer("vtype");
        String email = normalizeEmail(p.get("email"));
        if (vtype == null || !validEmail(email)) {
            return Reply.error(BAD_PARAMETER, "invalid e-mail address");
        }
        if (!checkCode(vtype, email, p.get("vcode"), null)) {
            return Reply.error(WRONG_VCODE, "wrong or expired verification code");
        }
        return Reply.ok(null);
    }

    /** api/register: a new e-mail account (rtype 1) with the code of vtype 1; signed in. */
    private Reply register(Params p) {
        Integer rtype = p.integer("rtype");
        if (rtype == null || rtype != 1) {
            return Reply.error(BAD_PARAMETER, "unknown rtype");
        }
        String email = normalizeEmail(p.get("email"));
        if (!validEmail(email)) {
            return Reply.error(BAD_PARAMETER, "invalid e-mail address");
        }
        String password = p.get("password");
        if (password == null || password.isEmpty()) {
            return Reply.error(BAD_PARAMETER, "password missing");
        }
        if (accountByEmail(email) != null) {
            return Reply.error(EMAIL_REGISTERED, "e-mail already registered");
        }
        if (!checkCode(VTYPE_REGISTER, email, p.get("vcode"), null)) {
            return Reply.error(WRONG_VCODE, "wrong or expired verification code");
        }
        codes.remove(codeKey(VTYPE_REGISTER, email));
        Account account = newAccount(nicknameFrom(email.substring(0, email.indexOf('@'))));
        account.email = email;
        account.setPassword(password, random);
        return Reply.ok(loginData(account));
    }

    /** api/resetpwd: a new password for the e-mail account, with the code of vtype 2. */
    private Reply resetPassword(Params p) {
        String email = normalizeEmail(p.get("email"));
        String password = p.get("password");
        if (!validEmail(email) || password == null || password.isEmpty()) {
            return Reply.error(BAD_PARAMETER, "e-mail or password missing");
        }
        Account account = accountByEmail(email);
        if (account == null) {
            return Reply.error(ACCOUNT_NOT_FOUND, "no account with this e-mail");
        }
        if (!checkCode(VTYPE_RESET_PASSWORD, email, p.get("vcode"), null)) {
            return Reply.error(WRONG_VCODE, "wrong or expired verification code");
        }
        codes.remove(codeKey(VTYPE_RESET_PASSWORD, email));
        account.setPassword(password, random);
        return Reply.ok(null);
    }

    /**
     * api/login: ltype 1 e-mail and password; ltype 2 (WeChat) / 3 (Huawei): auth_code is taken as
     * the identity it names, signing in the account bound to it or a new account for it.
     */
    private Reply login(Params p) {
        Integer ltype = p.integer("ltype");
        if (ltype == null) {
            return Reply.error(BAD_PARAMETER, "ltype missing");
        }
        if (ltype == LTYPE_EMAIL) {
            String email = normalizeEmail(p.get("email"));
            String password = p.get("password");
            if (!validEmail(email) || password == null || password.isEmpty()) {
                return Reply.error(BAD_PARAMETER, "e-mail or password missing");
            }
            Account account = accountByEmail(email);
            if (account == null) {
                return Reply.error(ACCOUNT_NOT_FOUND, "no account with this e-mail");
            }
            if (!account.passwordMatches(password)) {
                return Reply.error(WRONG_PASSWORD, "wrong password");
            }
            return Reply.ok(loginData(account));
        }
        if (ltype == LTYPE_WECHAT || ltype == LTYPE_HUAWEI) {
            String code = trimmed(p.get("auth_code"));
            if (code == null) {
                return Reply.error(BAD_PARAMETER, "auth_code missing");
            }
            Account account = accountByIdentity(ltype, code);
            if (account == null) {
                account = newAccount(nicknameFrom(code));
                account.setIdentity(ltype, code);
            }
            return Reply.ok(loginData(account));
        }
        return Reply.error(BAD_PARAMETER, "unknown ltype " + ltype);
    }

    /**
     * api/userinfo: the signed-in user. sync_order 1 asks to sync store orders first; this
     * stand-in has no order that could be synced, so the user is the same either way.
     */
    private Reply userInfo(Params p) {
        Account account = session(p);
        if (account == null) {
            return Reply.error(NOT_LOGGED_IN, "not signed in");
        }
        return Reply.ok(account.toJson());
    }

    /** api/edit_userinfo: a new nickname, 2..16 characters. */
    private Reply editUserInfo(Params p) {
        Account account = session(p);
        if (account == null) {
            return Reply.error(NOT_LOGGED_IN, "not signed in");
        }
        String nickname = trimmed(p.get("nickname"));
        int length = nickname == null ? 0 : nickname.codePointCount(0, nickname.length());
        if (length < NICKNAME_MIN || length > NICKNAME_MAX) {
            return Reply.error(BAD_PARAMETER, "nickname must be 2 to 16 characters");
        }
        account.nickname = nickname;
        return Reply.ok(account.toJson());
    }

    /**
     * api/bind_email: binds a new address (its code of vtype 4) to the signed-in account; an
     * account that already has an address also needs the code sent there (vcode_ori, vtype 3).
     * The password must be the account's own; an account without one (WeChat/Huawei only) gets it.
     */
    private Reply bindEmail(Params p) {
        Account account = session(p);
        if (account == null) {
            return Reply.error(NOT_LOGGED_IN, "not signed in");
        }
        String email = normalizeEmail(p.get("email"));
        String password = p.get("password");
        if (!validEmail(email)) {
            return Reply.error(BAD_PARAMETER, "invalid e-mail address");
        }
        if (password == null || password.isEmpty()) {
            return Reply.error(BAD_PARAMETER, "password missing");
        }
        if (email.equals(account.email)) {
            return Reply.error(BAD_PARAMETER, "this e-mail is already the account's");
        }
        if (accountByEmail(email) != null) {
            return Reply.error(EMAIL_REGISTERED, "e-mail already registered");
        }
        if (account.email != null
                && !checkCode(VTYPE_CURRENT_EMAIL, account.email, p.get("vcode_ori"), account.uid)) {
            return Reply.error(WRONG_VCODE, "wrong or expired verification code (current e-mail)");
        }
        if (!checkCode(VTYPE_NEW_EMAIL, email, p.get("vcode_new"), account.uid)) {
            return Reply.error(WRONG_VCODE, "wrong or expired verification code (new e-mail)");
        }
        if (account.hasPassword() && !account.passwordMatches(password)) {
            return Reply.error(WRONG_PASSWORD, "wrong password");
        }
        if (account.email != null) {
            codes.remove(codeKey(VTYPE_CURRENT_EMAIL, account.email));
        }
        codes.remove(codeKey(VTYPE_NEW_EMAIL, email));
        if (!account.hasPassword()) {
            account.setPassword(password, random);
        }
        account.email = email;
        return Reply.ok(account.toJson());
    }

    /** api/delete_account: the account, its sessions and orders are removed. */
    private Reply deleteAccount(Params p) {
        Account account = session(p);
        if (account == null) {
            return Reply.error(NOT_LOGGED_IN, "not signed in");
        }
        accounts.remove(account.uid);
        sessions.values().removeIf(uid -> uid == account.uid);
        orders.values().removeIf(order -> order.uid == account.uid);
        for (Iterator<Code> it = codes.values().iterator(); it.hasNext(); ) {
            Code code = it.next();
            if (code.uid != null && code.uid == account.uid) {
                it.remove();
            }
        }
        return Reply.ok(null);
    }

    /** api/bind_wechat, api/bind_huawei: auth_code is the identity bound to the account. */
    private Reply bindOther(Params p, int type) {
        Account account = session(p);
        if (account == null) {
            return Reply.error(NOT_LOGGED_IN, "not signed in");
        }
        String code = trimmed(p.get("auth_code"));
        if (code == null) {
            return Reply.error(BAD_PARAMETER, "auth_code missing");
        }
        Account owner = accountByIdentity(type, code);
        if (owner != null && owner != account) {
            return Reply.error(BAD_PARAMETER, serviceName(type) + " account is bound to another account");
        }
        account.setIdentity(type, code);
        return Reply.ok(account.toJson());
    }

    /** api/unbind_wechat, api/unbind_huawei: refused when it is the account's only sign-in. */
    private Reply unbindOther(Params p, int type) {
        Account account = session(p);
        if (account == null) {
            return Reply.error(NOT_LOGGED_IN, "not signed in");
        }
        if (account.identity(type) == null) {
            return Reply.error(BAD_PARAMETER, "no " + serviceName(type) + " account bound");
        }
        if (account.signInMethods() <= 1) {
            return Reply.error(BAD_PARAMETER, "can't unbind the only way to sign in");
        }
        account.setIdentity(type, null);
        return Reply.ok(account.toJson());
    }

    /**
     * api/wxpay: a WeChat Pay prepay order for the SKU. There is no payment service behind this
     * stand-in: the order is recorded as unpaid and nothing ever marks it paid.
     */
    private Reply wxpay(Params p) {
        Account account = session(p);
        if (account == null) {
            return Reply.error(NOT_LOGGED_IN, "not signed in");
        }
        Long skuId = p.longValue("sku_id");
        if (skuId == null || skuId != SKU_ID) {
            return Reply.error(BAD_PARAMETER, "unknown sku_id");
        }
        String prepayId = "wx" + hex(randomBytes(14));
        String nonce = hex(randomBytes(16));
        long timestamp = System.currentTimeMillis() / 1000L;
        orders.put(prepayId, new Order(account.uid, SKU_ID, SKU_AMOUNT));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("partner_id", "account-server-stand-in");
        data.put("prepay_id", prepayId);
        data.put("package_value", "Sign=WXPay");
        data.put("nonce_str", nonce);
        data.put("timestamp", timestamp);
        data.put("sign", sign(prepayId + "&" + nonce + "&" + timestamp));
        return Reply.ok(data);
    }

    /** api/user_info_after_wxpay: the order stays unpaid, so the user comes back unchanged. */
    private Reply userInfoAfterWxpay(Params p) {
        Account account = session(p);
        if (account == null) {
            return Reply.error(NOT_LOGGED_IN, "not signed in");
        }
        if (trimmed(p.get("prepay_id")) == null) {
            return Reply.error(BAD_PARAMETER, "prepay_id missing");
        }
        return Reply.ok(account.toJson());
    }

    /** api/redeem: this stand-in holds no redeem codes; every code is refused. */
    private Reply redeem(Params p) {
        Account account = session(p);
        if (account == null) {
            return Reply.error(NOT_LOGGED_IN, "not signed in");
        }
        if (trimmed(p.get("code")) == null) {
            return Reply.error(BAD_PARAMETER, "code missing");
        }
        return Reply.error(REDEEM_CODE_INVALID, "redeem code invalid");
    }

    /** api/bind_huawei_order: no Huawei order can be looked up here; none is found. */
    private Reply bindHuaweiOrder(Params p) {
        Account account = session(p);
        if (account == null) {
            return Reply.error(NOT_LOGGED_IN, "not signed in");
        }
        if (trimmed(p.get("order_token")) == null) {
            return Reply.error(BAD_PARAMETER, "order_token missing");
        }
        return Reply.error(ORDER_NOT_FOUND, "no order found");
    }

    // ---- state helpers ----

    private Account session(Params p) {
        String token = p.get("ltoken");
        if (token == null) {
            return null;
        }
        Long uid = sessions.get(token);
        return uid == null ? null : accounts.get(uid);
    }

    private Map<String, Object> loginData(Account account) {
        String token = hex(randomBytes(24));
        sessions.put(token, account.uid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ltoken", token);
        data.put("user", account.toJson());
        return data;
    }

    private Account newAccount(String nickname) {
        Account account = new Account(nextUid++, nickname, System.currentTimeMillis());
        accounts.put(account.uid, account);
        return account;
    }

    private Account accountByEmail(String email) {
        for (Account account : accounts.values()) {
            if (email.equals(account.email)) {
                return account;
            }
        }
        return null;
    }

    private Account accountByIdentity(int type, String openId) {
        for (Account account : accounts.values()) {
            if (openId.equals(account.identity(type))) {
                return account;
            }
        }
        return null;
    }

    /** Whether vcode is the live code for (vtype, email) [and uid]; wrong tries use it up. */
    private boolean checkCode(int vtype, String email, String vcode, Long uid) {
        String key = codeKey(vtype, email);
        Code code = codes.get(key);
        if (code == null) {
            return false;
        }
        if (System.currentTimeMillis() > code.expiresAt) {
            codes.remove(key);
            return false;
        }
        if (uid != null && !uid.equals(code.uid)) {
            return false;
        }
        if (vcode == null || !MessageDigest.isEqual(code.value.getBytes(StandardCharsets.UTF_8),
                vcode.trim().getBytes(StandardCharsets.UTF_8))) {
            if (++code.failures >= CODE_MAX_TRIES) {
                codes.remove(key);
            }
            return false;
        }
        return true;
    }

    private static String codeKey(int vtype, String email) {
        return vtype + ":" + email;
    }

    private static String purpose(int vtype) {
        switch (vtype) {
            case VTYPE_REGISTER:
                return "register";
            case VTYPE_RESET_PASSWORD:
                return "reset password";
            case VTYPE_CURRENT_EMAIL:
                return "confirm current e-mail";
            default:
                return "bind new e-mail";
        }
    }

    private static String serviceName(int type) {
        return type == LTYPE_WECHAT ? "WeChat" : "Huawei";
    }

    private static String normalizeEmail(String email) {
        return email == null ? null : email.trim().toLowerCase(Locale.ROOT);
    }

    private static boolean validEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    private static String trimmed(String value) {
        if (value == null) {
            return null;
        }
        value = value.trim();
        return value.isEmpty() ? null : value;
    }

    /** A first nickname from a name: at most 16 characters, at least 2 (padded with "_"). */
    private static String nicknameFrom(String name) {
        if (name.codePointCount(0, name.length()) > NICKNAME_MAX) {
            name = name.substring(0, name.offsetByCodePoints(0, NICKNAME_MAX));
        }
        while (name.length() < NICKNAME_MIN) {
            name = name + "_";
        }
        return name;
    }

    private byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        random.nextBytes(bytes);
        return bytes;
    }

    private String sign(String text) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(signKey, "HmacSHA256"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8))).toUpperCase(Locale.ROOT);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    // ---- records ----

    private static final class Account {
        final long uid;
        final long registerTime;
        String nickname;
        String email;
        String wechat;
        String huawei;
        /** Salted SHA-256 of the password the app sends (itself an MD5 hex); null: none set. */
        byte[] passwordHash;
        byte[] salt;
        /** VIP state; nothing in this stand-in grants VIP. */
        final boolean vipAvailable = false;
        final long vipExpire = 0L;

        Account(long uid, String nickname, long registerTime) {
            this.uid = uid;
            this.nickname = nickname;
            this.registerTime = registerTime;
        }

        boolean hasPassword() {
            return passwordHash != null;
        }

        void setPassword(String password, SecureRandom random) {
            salt = new byte[16];
            random.nextBytes(salt);
            passwordHash = hash(salt, password);
        }

        boolean passwordMatches(String password) {
            return passwordHash != null && MessageDigest.isEqual(passwordHash, hash(salt, password));
        }

        private static byte[] hash(byte[] salt, String password) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.update(salt);
                return digest.digest(password.getBytes(StandardCharsets.UTF_8));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        String identity(int type) {
            return type == LTYPE_WECHAT ? wechat : huawei;
        }

        void setIdentity(int type, String openId) {
            if (type == LTYPE_WECHAT) {
                wechat = openId;
            } else {
                huawei = openId;
            }
        }

        int signInMethods() {
            return (email != null && passwordHash != null ? 1 : 0) + (wechat != null ? 1 : 0) + (huawei != null ? 1 : 0);
        }

        /** The user as the app's mode.User reads it. */
        Map<String, Object> toJson() {
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("email", email);
            account.put("wechat", identityJson(wechat));
            account.put("huawei", identityJson(huawei));
            Map<String, Object> vip = new LinkedHashMap<>();
            vip.put("available", vipAvailable);
            vip.put("vip_expire", vipExpire);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("uid", uid);
            user.put("nickname", nickname);
            user.put("register_time", registerTime);
            user.put("account", account);
            user.put("vip", vip);
            return user;
        }

        /** A WeChat/Huawei identity: the auth code it was given stands for both id and name. */
        private static Map<String, Object> identityJson(String openId) {
            if (openId == null) {
                return null;
            }
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("open_id", openId);
            map.put("nickname", openId);
            return map;
        }
    }

    private static final class Code {
        final String value;
        final long expiresAt;
        final Long uid;
        int failures;

        Code(String value, long expiresAt, Long uid) {
            this.value = value;
            this.expiresAt = expiresAt;
            this.uid = uid;
        }
    }

    /** A prepay order of api/wxpay. It stays unpaid: no payment reaches this stand-in. */
    private static final class Order {
        final long uid;
        final long skuId;
        final int amount;

        Order(long uid, long skuId, int amount) {
            this.uid = uid;
            this.skuId = skuId;
            this.amount = amount;
        }
    }

    private static final class Params {
        private final Map<String, String> map;

        Params(Map<String, String> map) {
            this.map = map;
        }

        String get(String key) {
            return map.get(key);
        }

        Integer integer(String key) {
            Long value = longValue(key);
            return value == null || value != value.intValue() ? null : value.intValue();
        }

        Long longValue(String key) {
            String value = map.get(key);
            if (value == null) {
                return null;
            }
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    private static final class Reply {
        final int code;
        final String msg;
        final Object data;

        private Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        static Reply ok(Object data) {
            return new Reply(OK, "ok", data);
        }

        static Reply error(int code, String msg) {
            return new Reply(code, msg, null);
        }
    }

    /** Writes maps, lists, strings, numbers, booleans and null as JSON. */
    private static final class Json {
        static String write(Object value) {
            StringBuilder sb = new StringBuilder();
            write(sb, value);
            return sb.toString();
        }

        private static void write(StringBuilder sb, Object value) {
            if (value == null) {
                sb.append("null");
            } else if (value instanceof String) {
                string(sb, (String) value);
            } else if (value instanceof Number || value instanceof Boolean) {
                sb.append(value);
            } else if (value instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    if (!first) {
                        sb.append(',');
                    }
                    first = false;
                    string(sb, String.valueOf(e.getKey()));
                    sb.append(':');
                    write(sb, e.getValue());
                }
                sb.append('}');
            } else if (value instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object item : (List<?>) value) {
                    if (!first) {
                        sb.append(',');
                    }
                    first = false;
                    write(sb, item);
                }
                sb.append(']');
            } else {
                string(sb, value.toString());
            }
        }

        private static void string(StringBuilder sb, String s) {
            sb.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '"':
                        sb.append("\\\"");
                        break;
                    case '\\':
                        sb.append("\\\\");
                        break;
                    case '\n':
                        sb.append("\\n");
                        break;
                    case '\r':
                        sb.append("\\r");
                        break;
                    case '\t':
                        sb.append("\\t");
                        break;
                    default:
                        if (c < 0x20) {
                            sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
                        } else {
                            sb.append(c);
                        }
                }
            }
            sb.append('"');
        }
    }
}
