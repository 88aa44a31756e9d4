/*
 * Stand-in backend (not the real service): the state and the GraphQL operations of the app's backend,
 * written from the app's callers. Accounts, OTPs, tokens, flights, taxi reservations, privileges, points,
 * notifications ... live in memory; the catalogue (airports, flights, contents, banners ...) comes from
 * seed.json. Every reply is computed from that state; StubServer does the HTTP side.
 */
package stubserver;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Answers each GraphQL field through run. It looks the name up in ops, refuses a field not
 * registered through free when the token matched no session, and hands the handler a Call that
 * reads and coerces the arguments. Each handler builds maps and lists from the in-memory accounts
 * and the seed, or throws Fail, which skips stack capture and carries an error code and payload.
 * Clock-dependent answers, such as OTP expiry, flight stages, taxi progress and privilege windows,
 * are worked out from now() at the moment they are asked for.
 */
final class Backend {
    /** A refused operation: becomes {success:false, code, message, payload}. */
    static final class Fail extends RuntimeException {
        final String code;
        final Object payload;

        Fail(String code) { this(code, null); }

        Fail(String code, Object payload) {
            super(code, null, false, false);
            this.code = code;
            this.payload = payload;
        }
    }

    interface Handler { Object handle(Call c); }

    /** One operation field of a request: its arguments, the caller's headers and session. */
    final class Call {
        final Map<String, Object> args;
        final Map<String, String> headers;
        final Session session;
        final Account user;

        Call(Map<String, Object> args, Map<String, String> headers, Session session) {
            this.args = args;
            this.headers = headers;
            this.session = session;
            this.user = session == null ? null : accounts.get(session.accountId);
        }

        String str(String k) {
            Object v = args.get(k);
            if (v == null) return null;
            String s = v instanceof Double d && d == Math.rint(d) ? String.valueOf(d.longValue()) : v.toString();
            return s.isBlank() || s.equals("null") ? null : s.trim();
        }

        String need(String k) {
            String s = str(k);
            if (s == null) throw new Fail("INVALID_PARAMETER");
            return s;
        }

        Long num(String k) {
            String s = str(k);
            if (s == null) return null;
            try { return Math.round(Double.parseDouble(s)); } catch (NumberFormatException e) { return null; }
        }

        long num(String k, long dflt) { Long n = num(k); return n == null ? dflt : n; }

        Boolean bool(String k) {
            String s = str(k);
            return s == null ? null : s.equalsIgnoreCase("true") || s.equals("1");
        }

        double dbl(String k) {
            String s = str(k);
            try { return s == null ? Double.NaN : Double.parseDouble(s); } catch (NumberFormatException e) { return Double.NaN; }
        }

        String lang() {
            String l = headers.getOrDefault("lang", "en");
            return l.isBlank() ? "en" : l.toLowerCase(Locale.ROOT);
        }

        Account member() {
            if (user == null || user.guest) throw new Fail("USER_NOT_FOUND");
            return user;
        }
    }

    static final class Session {
        final String token, accountId, device;
        final boolean temp;

        Session(String token, String accountId, String device, boolean temp) {
            this.token = token;
            this.accountId = accountId;
            this.device = device;
            this.temp = temp;
        }
    }

    static final class Account {
        String id, guestId, email, countryCode, mobile, password, firstname, lastname, nickname, dob, nationality,
                passport, socialKey, notificationToken, notificationTokenType, userType = "USER"; // ProfilePayload.isMember reads "USER"
        boolean guest, flightReminder = true, flightStatus = true;
        int failedLogins;
        long lockedUntil, points;
        final Map<String, Map<String, Object>> consents = new LinkedHashMap<>();
        final Set<String> myFlights = new LinkedHashSet<>();
        final Set<Object> readNotifications = new HashSet<>();
        final Set<Object> hiddenBanners = new HashSet<>();
        final Map<String, String> biometric = new HashMap<>();
        final List<Map<String, Object>> notifications = new ArrayList<>();
        final List<Map<String, Object>> pointTx = new ArrayList<>();
        final Map<Object, Map<String, Object>> partnerIds = new HashMap<>();
        final List<Map<String, Object>> vouchers = new ArrayList<>();
        final List<Map<String, Object>> taxis = new ArrayList<>();
    }

    static final class Otp {
        String ref, code, target, purpose, accountId, email, device;
        long expiresAt;
        int wrong;
        boolean used;
    }

    static final int SEARCH_LIMIT = 30, OTP_TTL_S = 300, OTP_SEND_LIMIT = 5, OTP_SUBMIT_LIMIT = 3, LOGIN_LIMIT = 5, MY_FLIGHT_LIMIT = 10;
    static final long HOUR = 3_600_000L;

    final Map<String, Handler> ops = new HashMap<>();
    final Set<String> open = new HashSet<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    final Map<String, List<Long>> otpSends = new HashMap<>(), searches = new HashMap<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> passTokens = new HashMap<>();
    final List<Map<String, Object>> wifiSessions = new ArrayList<>();
    final List<Object> analyticsEvents = new ArrayList<>();
    final Map<String, Object> seed;
    final String base;
    final ZoneId zone;
    final SecureRandom random = new SecureRandom();
    long clockOffset, seq = 1000;

    Backend(Map<String, Object> seed, String base) {
        this.seed = seed;
        this.base = base;
        this.zone = ZoneId.of(String.valueOf(seed.getOrDefault("time_zone", "Asia/Bangkok")));
        registerAuth();
        registerProfile();
        registerHome();
        registerContent();
        registerFlight();
        registerNotification();
        registerTaxi();
        registerPrivilege();
        registerPoint();
    }

    // ---- plumbing ---------------------------------------------------------------------------------------------

    long now() { return System.currentTimeMillis() + clockOffset; }

    ZonedDateTime zNow() { return Instant.ofEpochMilli(now()).atZone(zone); }

    static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneId.of("UTC"));

    /** Times go out as the app parses them: UTC, yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. */
    String iso(long t) { return UTC.format(Instant.ofEpochMilli(t)); }

    String iso(ZonedDateTime t) { return iso(t.toInstant().toEpochMilli()); }

    /** Times the app shows as sent (taxi history, notifications): its date labels' form, local to the airports. */
    String shown(long t) { return DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm", Locale.ENGLISH).format(Instant.ofEpochMilli(t).atZone(zone)); }

    String id(String prefix) { return prefix + (++seq); }

    String token() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    void on(String name, Handler h) { ops.put(name, h); }

    void free(String name, Handler h) { ops.put(name, h); open.add(name); }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String key) { return (List<Map<String, Object>>) seed.getOrDefault(key, List.of()); }

    @SuppressWarnings("unchecked")
    Map<String, Object> obj(String key) { return (Map<String, Object>) seed.getOrDefault(key, Map.of()); }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static boolean same(Object a, Object b) { return a != null && b != null && a.toString().equals(b.toString()); }

    static long asLong(Object o) { return o == null ? 0 : o instanceof Number n ? n.longValue() : Long.parseLong(o.toString()); }

    static <T> List<T> page(List<T> all, Call c) {
        int off = (int) Math.max(0, c.num("offset", 0)), lim = (int) c.num("limit", all.size());
        if (lim <= 0) lim = all.size();
        return off >= all.size() ? List.of() : all.subList(off, Math.min(all.size(), off + lim));
    }

    Map<String, Object> find(String key, String idField, Object id, String missing) {
        return list(key).stream().filter(m -> same(m.get(idField), id)).findFirst().orElseThrow(() -> new Fail(missing));
    }

    /** Dispatches one field. The session is null when the request carries no known token. */
    Object run(String field, Map<String, Object> args, Map<String, String> headers, Session session) {
        Handler h = ops.get(field);
        if (h == null) throw new IllegalArgumentException("Cannot query field \"" + field + "\"");
        if (session == null && !open.contains(field)) throw new Fail("AUTHORIZATION_FAILED");
        return h.handle(new Call(args, headers, session));
    }

    Session session(String token) {
        if (token == null || token.isBlank()) return null;
        String t = token.startsWith("Bearer ") ? token.substring(7) : token;
        Session s = sessions.get(t.trim());
        return s != null && accounts.containsKey(s.accountId) ? s : null;
    }

    String newSession(Account a, String device, boolean temp) {
        String t = token();
        sessions.put(t, new Session(t, a.id, device, temp));
        return t;
    }

    void notify(Account a, long typeId, long subTypeId, String title, String text, String actionUrl) {
        a.notifications.add(map("id", id("N"), "notification_type_id", typeId, "notification_sub_type_id", subTypeId,
                "title", title, "description", text, "image_url", null, "action_url", actionUrl, "at", now()));
    }

    // ---- accounts, OTP, tokens --------------------------------------------------------------------------------

    Account byEmail(String email) {
        return email == null ? null : accounts.values().stream()
                .filter(a -> !a.guest && email.equalsIgnoreCase(a.email)).findFirst().orElse(null);
    }

    static String digits(String s) { return s == null ? "" : s.replaceAll("\\D", ""); }

    static String mobileKey(String country, String mobile) {
        String m = digits(mobile).replaceFirst("^0+", "");
        if (m.length() < 8 || m.length() > 12) throw new Fail("INVALID_PHONE_NUMBER");
        return digits(country) + "-" + m;
    }

    Account byMobile(String country, String mobile) {
        String key = mobileKey(country, mobile);
        return accounts.values().stream().filter(a -> !a.guest && a.mobile != null && key.equals(mobileKey(a.countryCode, a.mobile)))
                .findFirst().orElse(null);
    }

    Map<String, Object> sendOtp(String target, String purpose, Account a, String email, String device) {
        List<Long> sends = otpSends.computeIfAbsent(purpose + ":" + target.toLowerCase(Locale.ROOT), k -> new ArrayList<>());
        sends.removeIf(t -> t < now() - HOUR);
        Map<String, Object> payload = map("reference_id", null, "time_remaining", 0, "count_current", sends.size(),
                "count_limit", OTP_SEND_LIMIT, "purpose", purpose);
        if (sends.size() >= OTP_SEND_LIMIT) {
            payload.put("time_remaining", sends.get(0) + HOUR - now()); // milliseconds, as the app reads it
            throw new Fail("OTP_EXCEEDED_LIMIT", payload);
        }
        sends.add(now());
        Otp o = new Otp();
        o.ref = randomRef();
        o.code = String.format("%06d", random.nextInt(1_000_000));
        o.target = target;
        o.purpose = purpose;
        o.accountId = a == null ? null : a.id;
        o.email = email;
        o.device = device;
        o.expiresAt = now() + OTP_TTL_S * 1000L;
        otps.put(o.ref, o);
        // The code is never delivered to the e-mail address or phone, as a real OTP service would
        // do. It is only printed to standard error, and otpFor gives back the newest unused code
        // for the same target.
        System.err.println("[stub server] OTP " + o.code + " (ref " + o.ref + ", " + purpose + ") sent to " + target);
        payload.put("reference_id", o.ref);
        payload.put("time_remaining", OTP_TTL_S * 1000L);
        payload.put("count_current", sends.size());
        return payload;
    }

    String randomRef() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 6; i++) b.append((char) ('A' + random.nextInt(26)));
        return b.toString();
    }

    /** The latest OTP code sent to a target (e-mail address or country-mobile), as the user would read it. */
    synchronized String otpFor(String target) {
        return otps.values().stream().filter(o -> !o.used && o.target.equalsIgnoreCase(target))
                .max(Comparator.comparingLong(o -> o.expiresAt)).map(o -> o.code).orElse(null);
    }

    Otp checkOtp(Call c, String... purposes) {
        Otp o = otps.get(c.need("reference_id"));
        if (o == null || o.used || !List.of(purposes).contains(o.purpose)) throw new Fail("OTP_INCORRECT");
        Map<String, Object> payload = map("count_current", o.wrong, "count_limit", OTP_SUBMIT_LIMIT);
        if (o.wrong >= OTP_SUBMIT_LIMIT) throw new Fail("SUBMIT_EXCEEDED_LIMIT", payload);
        if (now() > o.expiresAt) throw new Fail("OTP_EXPIRED");
        if (!Objects.equals(o.code, c.str("otp_code"))) {
            o.wrong++;
            payload.put("count_current", o.wrong);
            throw new Fail(o.wrong >= OTP_SUBMIT_LIMIT ? "SUBMIT_EXCEEDED_LIMIT" : "OTP_INCORRECT", payload);
        }
        o.used = true;
        return o;
    }

    Map<String, Object> tokenPayload(Account a, String device, boolean registered) {
        return map("access_token", newSession(a, device, false), "access_token_aot", token(), "has_password", a.password != null,
                "count_current", a.failedLogins, "count_limit", LOGIN_LIMIT, "user_id", a.id, "is_register", registered);
    }

    Map<String, Object> passwordLogin(Account a, String password, String device) {
        if (a == null) throw new Fail("USER_NOT_FOUND");
        if (a.lockedUntil != 0 && a.lockedUntil <= now()) a.failedLogins = 0; // the lock is over
        Map<String, Object> counts = map("count_current", a.failedLogins, "count_limit", LOGIN_LIMIT);
        if (a.lockedUntil > now()) throw new Fail("SUBMIT_EXCEEDED_LIMIT", counts);
        a.lockedUntil = 0;
        if (a.password == null || !a.password.equals(password)) {
            a.failedLogins++;
            counts.put("count_current", a.failedLogins);
            if (a.failedLogins >= LOGIN_LIMIT) {
                a.lockedUntil = now() + HOUR / 4;
                throw new Fail("SUBMIT_EXCEEDED_LIMIT", counts);
            }
            throw new Fail("PASSWORD_INCORRECT", counts);
        }
        a.failedLogins = 0;
        return tokenPayload(a, device, false);
    }

    Account newAccount(String email) {
        Account a = new Account();
        a.id = id("U");
        a.email = email;
        a.points = asLong(seed.getOrDefault("welcome_points", 0));
        accounts.put(a.id, a);
        if (a.points > 0) a.pointTx.add(map("point_transaction_id", ++seq, "partner_id", null, "name", "Welcome points",
                "point", a.points, "transaction_type", "EARN", "exchange_point", 0, "status", "SUCCESS", "created_at", iso(now()),
                "transaction_type_detail", "MARKETING"));
        return a;
    }

    @SuppressWarnings("unchecked")
    void approveConsents(Account a, Object approvals) {
        if (!(approvals instanceof List<?> l)) return;
        for (Object o : l) {
            if (o instanceof Map<?, ?> m) {
                Object type = m.get("consent_type");
                a.consents.put(String.valueOf(type), map("consent_version", m.get("consent_version"),
                        "user_consent_status", Boolean.TRUE.equals(m.get("user_consent_status")) || "true".equals(String.valueOf(m.get("user_consent_status"))),
                        "user_accepted_at", iso(now())));
            } else if (o != null) { // plain consent types, as the Wi-Fi consent sends them
                list("consents").stream().filter(c -> same(c.get("consent_type"), o)).findFirst().ifPresent(c ->
                        a.consents.put(o.toString(), map("consent_version", c.get("consent_version"), "user_consent_status", true,
                                "user_accepted_at", iso(now()))));
            }
        }
    }

    void registerAuth() {
        free("appCheckEmailExist", c -> map("is_exist", byEmail(c.need("email_address")) != null));
        free("appRegisterSendOTP", c -> {
            String email = c.need("email_address");
            if (byEmail(email) != null) throw new Fail("EMAIL_ALREADY_EXIST");
            return sendOtp(email, "REGISTER", null, email, c.str("device_name"));
        });
        Handler verify = c -> {
            Otp o = checkOtp(c, "REGISTER");
            String email = c.str("email_address") != null ? c.str("email_address") : o.email;
            if (!email.equalsIgnoreCase(o.email)) throw new Fail("OTP_INCORRECT");
            Account a = byEmail(email) != null ? byEmail(email) : newAccount(email);
            approveConsents(a, c.args.get("consent_approve"));
            return map("access_token", newSession(a, c.str("device_name"), false), "count_current", 0,
                    "count_limit", OTP_SUBMIT_LIMIT, "user_id", a.id);
        };
        free("appRegisterVerifyOTPV2", verify);
        free("appRegisterVerifyOTP", verify);
        on("appSetAccountPassword", c -> {
            String pw = c.need("user_password");
            Account a = c.member();
            a.password = pw;
            a.failedLogins = 0;
            a.lockedUntil = 0;
            if (c.session.temp) sessions.remove(c.session.token);
            return null;
        });
        free("appLoginWithEmailPassword", c -> passwordLogin(byEmail(c.need("user_email")), c.str("user_password"), c.str("device_name")));
        free("appLoginWithMobileNumberPassword", c -> passwordLogin(byMobile(c.str("country_code"), c.need("user_mobile_number")),
                c.str("user_password"), c.str("device_name")));
        free("appLoginWithEmailSendOTP", c -> {
            Account a = byEmail(c.need("email_address"));
            if (a == null) throw new Fail("USER_NOT_FOUND");
            return sendOtp(a.email, "LOGIN", a, a.email, null);
        });
        free("appLoginWithMobileNumberOTP", c -> {
            Account a = byMobile(c.str("country_code"), c.need("mobile_number"));
            if (a == null) throw new Fail("USER_NOT_FOUND");
            return sendOtp(mobileKey(a.countryCode, a.mobile), "LOGIN", a, a.email, null);
        });
        Handler submitLogin = c -> {
            Otp o = checkOtp(c, "LOGIN");
            Account a = accounts.get(o.accountId);
            if (a == null) throw new Fail("USER_NOT_FOUND");
            a.failedLogins = 0;
            a.lockedUntil = 0;
            return tokenPayload(a, c.str("device_name"), false);
        };
        free("appSubmitLoginWithEmailOTP", submitLogin);
        free("appSubmitLoginWithMobileNumberOTP", submitLogin);
        free("appForgotPasswordWithEmailOTP", c -> {
            Account a = byEmail(c.need("email_address"));
            if (a == null) throw new Fail("USER_NOT_FOUND");
            return sendOtp(a.email, "FORGOT_PASSWORD", a, a.email, null);
        });
        free("appForgotPasswordWithMobileNumberOTP", c -> {
            Account a = byMobile(c.str("country_code"), c.need("mobile_number"));
            if (a == null) throw new Fail("USER_NOT_FOUND");
            return sendOtp(mobileKey(a.countryCode, a.mobile), "FORGOT_PASSWORD", a, a.email, null);
        });
        Handler submitForgot = c -> {
            Otp o = checkOtp(c, "FORGOT_PASSWORD");
            Account a = accounts.get(o.accountId);
            if (a == null) throw new Fail("USER_NOT_FOUND");
            return map("temp_token", newSession(a, null, true));
        };
        free("appSubmitForgotPasswordWithEmailOTP", submitForgot);
        free("appSubmitForgotPasswordWithMobileNumberOTP", submitForgot);
        free("appLoginWithSocial", c -> {
            String key = c.need("social_channel") + ":" + c.need("social_id");
            Account a = accounts.values().stream().filter(x -> key.equals(x.socialKey)).findFirst().orElse(null);
            boolean created = false;
            if (a == null) {
                String email = c.str("email_address");
                if (email == null) throw new Fail("CANNOT_ACCESS_EMAIL"); // the provider shared no e-mail address
                a = byEmail(email);
                if (a == null) { a = newAccount(email); created = true; }
                a.socialKey = key;
            }
            return tokenPayload(a, c.str("device_name"), created);
        });
        free("appCreateGuestUser", c -> {
            Account a = new Account();
            a.id = id("G");
            a.guestId = a.id;
            a.guest = true;
            a.userType = "GUEST";
            a.nickname = c.str("user_nickname");
            accounts.put(a.id, a);
            return map("guest_account_id", a.guestId, "access_token", newSession(a, c.str("device_name"), false));
        });
        on("appCreateBiometricToken", c -> {
            String t = token();
            c.member().biometric.put(c.need("device_id"), t);
            return map("biometric_token", t);
        });
        free("appLoginWithBiometric", c -> {
            String device = c.need("device_id"), given = c.str("biometric_token");
            Account a = accounts.values().stream().filter(x -> given != null && given.equals(x.biometric.get(device))).findFirst()
                    .orElseThrow(() -> new Fail("BIOMETRIC_TOKEN_INVALID"));
            String t = token();
            a.biometric.put(device, t);
            return map("access_token", newSession(a, device, false), "biometric_token", t);
        });
        on("appRevokeBiometricToken", c -> map("revoke_status", c.user.biometric.remove(c.need("device_id")) != null));
        on("appLogout", c -> {
            sessions.remove(c.session.token);
            return "LOGOUT_SUCCESS";
        });
        free("appRevokeUserToken", c -> map("status", sessions.remove(c.need("access_token")) != null));
        free("appCheckAnotherDevice", c -> {
            Session s = session(c.need("access_token"));
            if (s == null) throw new Fail("AUTHORIZATION_FAILED");
            return map("status", sessions.values().stream().anyMatch(x -> x.accountId.equals(s.accountId) && !x.token.equals(s.token) && !x.temp));
        });
        free("appRevokeAnotherDevice", c -> {
            Session s = session(c.need("access_token"));
            if (s == null) throw new Fail("AUTHORIZATION_FAILED");
            return map("status", sessions.values().removeIf(x -> x.accountId.equals(s.accountId) && !x.token.equals(s.token)));
        });
        on("appDeleteAccountSendOTP", c -> {
            Account a = c.member();
            return sendOtp(a.email != null ? a.email : mobileKey(a.countryCode, a.mobile), "DELETE_ACCOUNT", a, a.email, null);
        });
        on("appDeleteAccountVerifyOTP", c -> {
            Otp o = checkOtp(c, "DELETE_ACCOUNT");
            if (!c.user.id.equals(o.accountId)) throw new Fail("OTP_INCORRECT");
            accounts.remove(c.user.id);
            sessions.values().removeIf(s -> s.accountId.equals(c.user.id));
            return null;
        });
        on("appUserGenerateCustomerToken", c -> map("token", passToken(c.user, "CUSTOMER"), "expired", iso(now() + HOUR)));
        on("generateFirebaseCustomToken", c -> map("firebase_custom_token", passToken(c.user, "FIREBASE")));
        on("appLoginSawasdeePass", c -> {
            String t = passToken(c.user, "PASS");
            // The pass and lost-and-found links are built on base, so the app opens pages served
            // by this stub server rather than the real service's pages.
            return map("access_token", t, "token", t, "url", base + "pages/pass?token=" + t);
        });
        on("appFetchTokenPassengerLostAndFound", c -> map("laf_url", base + "pages/lost-and-found?token=" + passToken(c.user, "LOST_AND_FOUND")));
    }

    String passToken(Account a, String kind) {
        String t = token();
        passTokens.put(t, map("kind", kind, "account", a.id, "expires", now() + HOUR));
        return t;
    }

    // ---- profile, consents, settings --------------------------------------------------------------------------

    Map<String, Object> profile(Account a) {
        Map<String, Object> country = list("countries").stream().filter(x -> same(x.get("country_code"), a.nationality)).findFirst().orElse(Map.of());
        String format = a.mobile == null ? null : "+" + digits(a.countryCode) + " " + digits(a.mobile).replaceFirst("^0+", "")
                .replaceFirst("^(\\d{2})(\\d{3})(\\d+)$", "$1 $2 $3");
        return map("user_account_id", a.guest ? null : a.id, "guest_account_id", a.guestId, "user_firstname", a.firstname,
                "user_lastname", a.lastname, "user_nickname", a.nickname, "user_dob", a.dob, "user_nationality_code", a.nationality,
                "user_nationality_name", country.get("nationality_name"), "user_passport_id", a.passport,
                "user_mobile_country_code", a.countryCode, "user_email", a.email, "user_mobile_number", a.mobile,
                "user_mobile_number_format", format, "user_type", a.userType, "verify_email", a.email != null,
                "verify_mobile_number", a.mobile != null, "user_active", true, "notification_token", a.notificationToken,
                "user_point", a.points);
    }

    void registerProfile() {
        on("appFetchProfile", c -> profile(c.user));
        on("appUpdateProfile", c -> {
            Account a = c.user;
            String dob = c.str("user_dob");
            if (dob != null) {
                LocalDate d = parseDate(dob);
                if (d == null || d.isAfter(zNow().toLocalDate())) throw new Fail("INVALID_DATE_OF_BIRTH");
            }
            if (c.str("user_mobile_number") != null) {
                String key = mobileKey(c.str("user_mobile_country_code"), c.str("user_mobile_number"));
                if (accounts.values().stream().anyMatch(x -> x != a && x.mobile != null && key.equals(mobileKey(x.countryCode, x.mobile))))
                    throw new Fail("MOBILE_NUMBER_ALREADY_EXIST");
            }
            a.firstname = c.str("user_firstname");
            a.lastname = c.str("user_lastname");
            a.nickname = c.str("user_nickname") != null ? c.str("user_nickname") : a.nickname;
            a.dob = dob;
            a.nationality = c.str("user_nationality_code");
            a.passport = c.str("user_passport_id");
            a.countryCode = c.str("user_mobile_country_code") == null ? null : "+" + digits(c.str("user_mobile_country_code")); // as the country list gives it
            a.mobile = c.str("user_mobile_number");
            if (c.str("user_type") != null) a.userType = c.str("user_type");
            return null;
        });
        on("appUpdateNotificationToken", c -> {
            c.user.notificationToken = c.str("notification_token");
            c.user.notificationTokenType = c.str("notification_token_type");
            return map("status", true);
        });
        on("appFetchUserNotification", c -> map("flight_reminder", c.user.flightReminder, "flight_status", c.user.flightStatus));
        on("appSettingUserNotification", c -> {
            if (c.bool("flight_reminder") != null) c.user.flightReminder = c.bool("flight_reminder");
            if (c.bool("flight_status") != null) c.user.flightStatus = c.bool("flight_status");
            return map("flight_reminder", c.user.flightReminder, "flight_status", c.user.flightStatus);
        });
        free("appFetchConsent", c -> list("consents"));
        free("appCoreFetchConsentV2", c -> list("consents").stream().filter(x -> c.str("consent_feature") == null
                || String.valueOf(x.get("consent_feature")).contains(c.str("consent_feature"))).toList());
        on("appFetchConsentProfile", c -> list("consents").stream().map(x -> {
            Map<String, Object> m = new LinkedHashMap<>(x);
            Map<String, Object> given = c.user.consents.get(String.valueOf(x.get("consent_type")));
            boolean current = given != null && same(given.get("consent_version"), x.get("consent_version"));
            m.put("user_consent_status", current && Boolean.TRUE.equals(given.get("user_consent_status")));
            m.put("user_accepted_at", current ? given.get("user_accepted_at") : null);
            return m;
        }).toList());
        Handler updateConsent = c -> {
            approveConsents(c.user, c.args.get("consent_approve"));
            return null;
        };
        on("appUpdateConsentProfile", updateConsent);
        on("appUserUpdateConsentProfileV2", updateConsent);
        on("appUserUpdateConsentWifi", c -> {
            approveConsents(c.user, c.args.get("consent_approve"));
            if (c.user.email == null) c.user.email = c.str("email");
            return null;
        });
        free("appFetchCountries", c -> list("countries"));
        free("mitGetNationals", c -> list("countries").stream().map(x -> map("label", x.get("nationality_name"), "value", x.get("country_code"))).toList());
        free("appFetchLanguage", c -> list("languages"));
        free("appFetchTranslate", c -> {
            // the texts are in stubs/server/translations.json (else the class-path resource), one map a language;
            // a key that the asked language lacks gets its English text
            String path = "stubs/server/translations.json";
            Map<String, Object> all;
            try (java.io.InputStream in = new java.io.File(path).isFile() ? new java.io.FileInputStream(path) : Backend.class.getResourceAsStream("/" + path)) {
                if (in == null) throw new IllegalStateException("stub server: translations not found: " + path);
                all = StubServer.GSON.fromJson(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).replace("${BASE}", base),
                        new com.google.gson.reflect.TypeToken<Map<String, Object>>() { }.getType());
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> texts = new LinkedHashMap<>((Map<String, Object>) all.getOrDefault("en", Map.of()));
            @SuppressWarnings("unchecked")
            Map<String, Object> own = (Map<String, Object>) all.getOrDefault(c.lang(), Map.of());
            texts.putAll(own);
            return texts.entrySet().stream().map(e -> map("key", e.getKey(), "value", e.getValue())).toList();
        });
        free("appFetchSupportLayout", c -> list("support_layout").stream().filter(x -> !Boolean.FALSE.equals(x.get("user_support_active"))).toList());
        Function<Call, List<Map<String, Object>>> config = c -> obj("remote_config").entrySet().stream().map(e -> map("key", e.getKey(),
                "value", e.getValue() instanceof String s ? s : StubServer.GSON.toJson(e.getValue()))).toList();
        Handler byKey = c -> config.apply(c).stream().filter(m -> c.str("key") == null || same(m.get("key"), c.str("key"))).toList();
        free("appFetchRemoteConfig", byKey);
        free("appFetchRemoteConfigByKey", byKey);
    }

    LocalDate parseDate(String s) {
        for (String f : List.of("yyyy-MM-dd", "dd/MM/yyyy", "d/M/yyyy", "yyyy/MM/dd")) {
            try { return LocalDate.parse(s.length() > 10 && s.charAt(4) == '-' ? s.substring(0, 10) : s, DateTimeFormatter.ofPattern(f)); }
            catch (RuntimeException ignored) { }
        }
        return null;
    }

    // ---- home: banners, shortcuts, facilities, sites, landing ------------------------------------------------

    List<Map<String, Object>> banners(Call c, java.util.function.Predicate<Map<String, Object>> which) {
        return list("banners").stream().filter(which)
                .filter(b -> !Boolean.FALSE.equals(b.get("banner_active")))
                .filter(b -> c.user == null || !c.user.hiddenBanners.contains(String.valueOf(b.get("app_banner_id"))))
                .sorted(Comparator.comparingLong(b -> asLong(b.get("banner_sorting_rank")))).toList();
    }

    void registerHome() {
        free("appFetchAppBanner", c -> banners(c, b -> c.str("banner_type") == null || same(b.get("type"), c.str("banner_type"))));
        free("appCoreFetchAppBannerV2", c -> banners(c, b -> (c.str("position") == null || same(b.get("position"), c.str("position")))
                && (c.str("feature") == null || same(b.get("feature"), c.str("feature")))).stream().map(b -> {
            Map<String, Object> m = new LinkedHashMap<>(b);
            m.put("banner_active", Boolean.TRUE.equals(b.get("banner_active")) ? 1 : 0); // this version counts it
            return m;
        }).toList());
        free("appFetchAllAppBanner", c -> {
            Map<String, Object> all = map("HERO_BANNER", new ArrayList<>(), "CENTER_BANNER", new ArrayList<>(), "MID_BANNER", new ArrayList<>(),
                    "VOUCHER_COUPON", new ArrayList<>());
            for (Map<String, Object> b : banners(c, b -> true))
                ((List<Object>) all.computeIfAbsent(String.valueOf(b.get("type")), k -> new ArrayList<>())).add(b);
            return all;
        });
        on("appCoreUpdateUserBanner", c -> {
            find("banners", "app_banner_id", c.need("app_banner_id"), "BANNER_NOT_FOUND");
            c.user.hiddenBanners.add(c.need("app_banner_id"));
            return null;
        });
        free("appFetchContentShortcut", c -> list("shortcuts").stream().filter(x -> !Boolean.FALSE.equals(x.get("shortcut_active")))
                .sorted(Comparator.comparingLong(x -> asLong(x.get("shortcut_sorting_rank")))).toList());
        free("appFetchAirportFacility", c -> list("facilities"));
        free("appFetchAotSite", c -> list("sites"));
        free("appMiscFetchNearestAirport", c -> map("iata_code", nearest(c.dbl("current_latitude"), c.dbl("current_longitude"), false).get("airport_iata")));
        free("appCoreFetchLandingLayout", c -> find("landing_layouts", "landing_page_id", c.need("landing_page_id"), "LANDING_PAGE_NOT_FOUND"));
        free("appFetchShareFlightTemplates", c -> {
            List<Map<String, Object>> all = list("share_templates");
            return map("count", all.size(), "templateData", page(all, c));
        });
    }

    Map<String, Object> nearest(double lat, double lng, boolean taxi) {
        if (Double.isNaN(lat) || Double.isNaN(lng)) throw new Fail("AIRPORT_NOT_FOUND");
        return list("airports").stream().filter(a -> a.get("lat") != null && (!taxi || Boolean.TRUE.equals(a.get("taxi"))))
                .min(Comparator.comparingDouble(a -> km(lat, lng, ((Number) a.get("lat")).doubleValue(), ((Number) a.get("lng")).doubleValue())))
                .filter(a -> !taxi || km(lat, lng, ((Number) a.get("lat")).doubleValue(), ((Number) a.get("lng")).doubleValue()) <= 50)
                .orElseThrow(() -> new Fail("AIRPORT_NOT_FOUND"));
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    // ---- contents -----------------------------------------------------------------------------------------------

    /** A content as the lists show it, or (detail) with its locations and opening hours as the detail screen reads them. */
    @SuppressWarnings("unchecked")
    Map<String, Object> content(Map<String, Object> x, boolean detail) {
        Map<String, Object> m = new LinkedHashMap<>(x);
        List<Map<String, Object>> locations = (List<Map<String, Object>>) m.remove("locations");
        if (locations == null) locations = List.of();
        m.put("content_image", x.get("content_image_url"));
        m.putIfAbsent("content_ga_name", x.get("content_slug"));
        m.put("is_favorite", false);
        if (detail) {
            m.put("content_badge", x.get("content_badge") instanceof Map<?, ?> b ? b.get("badge_text") : null);
            m.put("content_location", locations.stream().map(l -> l.get("location_name")).toList());
            m.put("open_time", locations.isEmpty() ? null : locations.get(0).get("hours"));
            m.put("content_location_detail", StubServer.GSON.toJson(locations.stream().map(Backend::openingHours).toList()));
        } else {
            // list items (ContentItem) read the badge as a list of badge objects
            m.put("content_badge", x.get("content_badge") == null ? List.of() : List.of(x.get("content_badge")));
            m.put("content_location", locations.stream().map(l -> map("location", Objects.toString(l.get("terminal"), "Floor " + l.get("floor"))
                    + (l.get("area") == null ? "" : ", " + l.get("area")))).toList());
        }
        return m;
    }

    /** "hours" of a seed location ("06:00-23:00", "24hr" or none = closed) as the per-day maps of a location detail. */
    static Map<String, Object> openingHours(Map<String, Object> l) {
        Map<String, Object> m = new LinkedHashMap<>(l), allDay = new LinkedHashMap<>(), closed = new LinkedHashMap<>(),
                open = new LinkedHashMap<>(), close = new LinkedHashMap<>();
        String h = (String) m.remove("hours");
        for (java.time.DayOfWeek d : java.time.DayOfWeek.values()) {
            String day = d.getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH);
            allDay.put(day, "24hr".equals(h));
            closed.put(day, h == null);
            open.put(day, h == null || !h.contains("-") ? null : h.split("-")[0]);
            close.put(day, h == null || !h.contains("-") ? null : h.split("-")[1]);
        }
        m.put("24hr", allDay);
        m.put("close", closed);
        m.put("open_time", open);
        m.put("close_time", close);
        return m;
    }

    Object category(Call c) {
        return c.str("content_category_slug") == null ? c.str("content_category_id")
                : find("content_categories", "content_category_slug", c.str("content_category_slug"), "CONTENT_CATEGORY_NOT_FOUND").get("content_category_id");
    }

    List<Map<String, Object>> contents(Call c) {
        Object cat = category(c);
        return list("contents").stream()
                .filter(x -> cat == null || same(x.get("content_category_id"), cat))
                .filter(x -> !(c.args.get("airport") instanceof List<?> l) || l.isEmpty() || x.get("airport_iata") == null || l.contains(x.get("airport_iata")))
                .filter(x -> c.str("content_sub_category_id") == null || same(x.get("content_sub_category_id"), c.str("content_sub_category_id")))
                .filter(x -> c.str("airport_iata") == null || x.get("airport_iata") == null || same(x.get("airport_iata"), c.str("airport_iata")))
                .map(x -> content(x, false)).toList();
    }

    List<Map<String, Object>> layout(Call c, String flag, String prefix) {
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> layouts = (List<Map<String, Object>>) obj("content_layouts").getOrDefault(flag, List.of());
        return layouts.stream().map(l -> {
            Map<String, Object> m = new LinkedHashMap<>(l);
            m.put(prefix + "_item", list("contents").stream().filter(x -> String.valueOf(x.get("layouts")).contains(String.valueOf(l.get(prefix + "_id"))))
                    .map(x -> content(x, false)).toList());
            return m;
        }).toList();
    }

    void registerContent() {
        free("appFetchContent", c -> {
            List<Map<String, Object>> all = contents(c);
            return map("count", all.size(), "contentData", page(all, c));
        });
        free("appFetchContentBySubCategoryId", c -> {
            List<Map<String, Object>> all = contents(c);
            return map("count", all.size(), "contentData", page(all, c));
        });
        free("appFetchContentDetail", c -> content(find("contents", "content_id", c.need("content_id"), "CONTENT_NOT_FOUND"), true));
        free("appFetchContentCategoryDetail", c -> find("content_categories", "content_category_id", c.need("content_category_id"), "CONTENT_CATEGORY_NOT_FOUND"));
        Handler sub = c -> list("content_sub_categories").stream()
                .filter(x -> category(c) == null || same(x.get("content_category_id"), category(c)))
                .filter(x -> c.str("airport_iata") == null || contents(c).stream().anyMatch(k -> same(k.get("content_sub_category_id"), x.get("content_sub_category_id"))))
                .toList();
        free("appFetchContentSubCategory", sub);
        free("appFetchContentSubCategoryV2", sub);
        free("appFetchContentByCategorySlug", c -> {
            Map<String, Object> cat = find("content_categories", "content_category_slug", c.need("content_category_slug"), "CONTENT_CATEGORY_NOT_FOUND");
            return map("contentData", list("contents").stream().filter(x -> same(x.get("content_category_id"), cat.get("content_category_id")))
                    .map(x -> content(x, false)).toList());
        });
        free("appFetchContentHighlight", c -> layout(c, "highlight", "layout_highlight"));
        free("appFetchContentRecommend", c -> layout(c, "recommend", "layout_recommend"));
    }

    // ---- flights ------------------------------------------------------------------------------------------------

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    /** Dates as the app shows and parses them (FlightDetailViewModel.isPassedDate, the search results). */
    static final DateTimeFormatter SHOWN_DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
    /** The board's "Last updated", shown as sent. */
    static final DateTimeFormatter SHOWN_TIME = DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm", Locale.ENGLISH);

    Map<String, Object> airport(Object iata) {
        return list("airports").stream().filter(a -> same(a.get("airport_iata"), iata)).findFirst().orElse(Map.of());
    }

    /** The seed holds daily flights; an instance is one flight on one day, with id = seed id + yyyyMMdd. */
    Map<String, Object> flight(Map<String, Object> f, LocalDate day, Account user) {
        String id = f.get("id") + day.format(DAY);
        // Each seed flight runs every day at the same local times, with a delay, gates and belt
        // fixed in the seed, unlike live flight data. Only the stage and labels move, as now()
        // passes the scheduled and delayed times.
        ZonedDateTime dep = day.atTime(LocalTime.parse(f.get("dep").toString())).atZone(zone);
        ZonedDateTime arr = day.atTime(LocalTime.parse(f.get("arr").toString())).atZone(zone);
        if (!arr.isAfter(dep)) arr = arr.plusDays(1);
        long delay = asLong(f.get("delay"));
        ZonedDateTime depAct = dep.plusMinutes(delay), arrAct = arr.plusMinutes(delay);
        long t = now();
        String stage = t < depAct.minusHours(1).toInstant().toEpochMilli() ? "CHECK_IN"
                : t < depAct.toInstant().toEpochMilli() ? "BOARDING" : t < arrAct.toInstant().toEpochMilli() ? "DEPARTED" : "LANDED";
        boolean cancelled = Boolean.TRUE.equals(f.get("cancelled"));
        String remark = cancelled ? "CANCELLED" : switch (stage) {
            case "CHECK_IN" -> delay > 0 ? "Delayed" : "On Time";
            case "BOARDING" -> "Boarding";
            case "DEPARTED" -> "Departed";
            default -> "Landed";
        };
        // the code FlightDetailFragment reads (Constant.FlightStatusLabel; shown as its translation): BAGGAGE while the bags are on the belt
        String label = cancelled ? "CANCEL" : switch (stage) {
            case "CHECK_IN" -> delay > 0 ? "DELAYED" : "ON_TIME";
            case "LANDED" -> f.get("belt") != null && t >= arrAct.plusMinutes(15).toInstant().toEpochMilli()
                    && t < arrAct.plusMinutes(40).toInstant().toEpochMilli() ? "BAGGAGE" : "LAND";
            case "DEPARTED" -> "DEPART";
            default -> stage;
        };
        @SuppressWarnings("unchecked")
        Map<String, Object> airline = (Map<String, Object>) obj("airlines").getOrDefault(f.get("airline"), Map.of());
        @SuppressWarnings("unchecked")
        List<Object> craft = (List<Object>) f.getOrDefault("aircraft", List.of("", "", "", 0));
        Map<String, Object> from = airport(f.get("from")), to = airport(f.get("to"));
        boolean landed = stage.equals("LANDED");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("aot_flight_id", id);
        m.put("airlab_flight_id", id);
        m.put("number", f.get("airline") + "" + f.get("number"));
        m.put("flight_number", f.get("airline") + " " + f.get("number"));
        m.put("flight_number_for_search", f.get("airline") + "" + f.get("number"));
        for (String side : List.of("origin", "destination")) {
            Map<String, Object> a = side.equals("origin") ? from : to;
            m.put(side + "_airport_iata", a.get("airport_iata"));
            m.put(side + "_airport_icao", a.get("airport_icao"));
            m.put(side + "_airport_name", a.get("airport_name"));
            m.put(side + "_airport_short_name", a.get("airport_short_name"));
            m.put(side + "_airport_country", a.get("airport_country"));
            m.put(side + "_airport_city", a.get("airport_city"));
        }
        m.put("status_remark", remark);
        m.put("status_label", label);
        m.put("status_label_active", !landed && !cancelled);
        m.put("status_remark_color", ((Map<?, ?>) obj("status_colors")).get(remark));
        m.put("status_check_point", map("current_status", Map.of("CHECK_IN", "Check-in", "BOARDING", "Boarding", "DEPARTED", "Departed", "LANDED", "Landed").get(stage),
                "status_list", List.of("Check-in", "Boarding", "Departed", "Landed")));
        m.put("aircraft_iata", craft.get(0));
        m.put("aircraft_icao", craft.get(1));
        m.put("aircraft_name", craft.get(2));
        m.put("aircraft_capacity", craft.get(3));
        m.put("airline_iata", f.get("airline"));
        m.put("airline_icao", airline.get("icao"));
        m.put("airline_name", airline.get("name"));
        m.put("airline_logo", airline.get("logo"));
        m.put("airline_logo_1_1", airline.get("logo"));
        m.put("departure_terminal", f.get("dep_terminal"));
        m.put("departure_gate", f.get("gate"));
        m.put("boarding_gate", f.get("gate"));
        m.put("check_in_counter", f.get("counter"));
        m.put("check_in_row", f.get("counter"));
        m.put("arrival_terminal", f.get("arr_terminal"));
        m.put("arrival_gate", f.get("arr_gate"));
        m.put("arrival_belt", f.get("belt"));
        m.put("baggage_belt", f.get("belt"));
        m.put("arrival_belt1_first_bag_scheduled_at", iso(arr.plusMinutes(15)));
        m.put("arrival_belt1_last_bag_scheduled_at", iso(arr.plusMinutes(40)));
        m.put("arrival_belt1_first_bag_actual_at", landed ? iso(arrAct.plusMinutes(15)) : null);
        m.put("arrival_belt1_last_bag_actual_at", t > arrAct.plusMinutes(40).toInstant().toEpochMilli() ? iso(arrAct.plusMinutes(40)) : null);
        for (String k : List.of("first_bag_scheduled_at", "last_bag_scheduled_at", "first_bag_actual_at", "last_bag_actual_at"))
            m.put("arrival_belt2_" + k, null);
        m.put("entrance", f.get("entrance"));
        m.put("is_added", user != null && user.myFlights.contains(id));
        m.put("dep_date", depAct.toLocalDate().format(SHOWN_DAY));
        m.put("dep_time", depAct.toLocalTime().toString());
        m.put("arr_date", arrAct.toLocalDate().format(SHOWN_DAY));
        m.put("arr_time", arrAct.toLocalTime().toString());
        m.put("departure_scheduled_at", iso(dep));
        m.put("arrival_scheduled_at", iso(arr));
        // the board strikes a filled one through: only a changed time (departures; the arrivals board puts the arrival)
        m.put("schedule_original_time", delay > 0 ? dep.toLocalTime().toString() : "");
        m.put("duration", java.time.Duration.between(dep, arr).toMinutes());
        m.put("duration_diff_date", arr.toLocalDate().isAfter(dep.toLocalDate()) ? "+1" : "");
        m.put("departure_delayed", delay > 0 ? String.valueOf(delay) : null);
        m.put("arrival_delayed", delay > 0 ? String.valueOf(delay) : null);
        m.put("new_update", delay > 0);
        m.put("is_updated", map("status_remark", delay > 0, "departure_terminal", false, "boarding_gate", false, "arrival_terminal", false,
                "arrival_gate", false, "departure_date", false, "arrival_date", false, "departure_time", delay > 0, "arrival_time", delay > 0));
        m.put("aot_flight_active", true);
        m.put("is_active", true);
        m.put("departure_flight_active", Boolean.TRUE.equals(from.get("aot")));
        m.put("arrival_flight_active", Boolean.TRUE.equals(to.get("aot")));
        m.put("hash_information", true);
        m.put("_dep", dep.toInstant().toEpochMilli());
        m.put("_arr", arrAct.toInstant().toEpochMilli());
        return m;
    }

    Map<String, Object> flightById(String id, Account user) {
        Matcher m = Pattern.compile("^(.+)(\\d{8})$").matcher(id == null ? "" : id);
        if (!m.matches()) throw new Fail("FLIGHT_NOT_FOUND");
        Map<String, Object> f = list("flights").stream().filter(x -> same(x.get("id"), m.group(1))).findFirst().orElseThrow(() -> new Fail("FLIGHT_NOT_FOUND"));
        return flight(f, LocalDate.parse(m.group(2), DAY), user);
    }

    List<Map<String, Object>> flightsOn(LocalDate day, Account user) {
        return list("flights").stream().map(f -> flight(f, day, user)).sorted(Comparator.comparingLong(f -> (Long) f.get("_dep"))).toList();
    }

    static String norm(String s) { return s == null ? "" : s.replaceAll("\\s", "").toUpperCase(Locale.ROOT); }

    void registerFlight() {
        free("appGetAirport", c -> {
            String k = c.str("keyword") == null ? "" : c.str("keyword").toLowerCase(Locale.ROOT);
            List<Map<String, Object>> hits = list("airports").stream().filter(a -> (a.get("airport_iata") + " " + a.get("airport_name") + " "
                    + a.get("airport_city") + " " + a.get("airport_country")).toLowerCase(Locale.ROOT).contains(k)).toList();
            Map<Object, List<Map<String, Object>>> groups = page(hits, c).stream()
                    .collect(Collectors.groupingBy(a -> a.getOrDefault("group", ""), LinkedHashMap::new, Collectors.toList()));
            return groups.entrySet().stream().map(e -> map("group_name", e.getKey(), "airports", e.getValue())).toList();
        });
        free("appSearchFlight", c -> {
            List<Long> times = searches.computeIfAbsent(c.session == null ? "anonymous" : c.session.accountId, k -> new ArrayList<>());
            times.removeIf(t -> t < now() - HOUR / 6);
            if (times.size() >= SEARCH_LIMIT) throw new Fail("SEARCH_EXCEED_LIMIT");
            times.add(now());
            LocalDate day = c.str("schedule_date") == null ? zNow().toLocalDate() : parseDate(c.str("schedule_date"));
            if (day == null) throw new Fail("INVALID_DATE");
            String no = norm(c.str("flight_number"));
            List<Map<String, Object>> hits = flightsOn(day, c.user).stream()
                    .filter(f -> c.str("from") == null || same(f.get("origin_airport_iata"), c.str("from")))
                    .filter(f -> c.str("to") == null || same(f.get("destination_airport_iata"), c.str("to")))
                    .filter(f -> no.isEmpty() || norm((String) f.get("number")).contains(no)).toList();
            return page(hits, c);
        });
        free("appFetchFlightBoard", c -> {
            String iata = c.need("airport_iata");
            if (airport(iata).isEmpty()) throw new Fail("AIRPORT_NOT_FOUND");
            List<Map<String, Object>> today = flightsOn(zNow().toLocalDate(), c.user);
            Function<Map<String, Object>, Map<String, Object>> arriving = f -> {
                Map<String, Object> m = new LinkedHashMap<>(f);
                if (!"".equals(f.get("schedule_original_time")))
                    m.put("schedule_original_time", Instant.parse((String) f.get("arrival_scheduled_at")).atZone(zone).toLocalTime().toString());
                return m;
            };
            String shown = zNow().format(SHOWN_TIME);
            return map("arrival", map("last_updated", shown, "flights", today.stream().filter(f -> same(f.get("destination_airport_iata"), iata)).map(arriving).toList()),
                    "departure", map("last_updated", shown, "flights", today.stream().filter(f -> same(f.get("origin_airport_iata"), iata)).toList()));
        });
        free("appFetchFlightDetail", c -> flightById(c.need("flight_id"), c.user));
        on("appAddUserFlight", c -> {
            Account a = c.user;
            String id = flightById(c.need("flight_id"), a).get("aot_flight_id").toString();
            if (a.myFlights.contains(id)) throw new Fail("ADD_MY_FLIGHT_DUPLICATE");
            if (activeFlights(a).size() >= MY_FLIGHT_LIMIT) throw new Fail("ADD_FLIGHT_EXCEEDED_LIMIT", map("count_active", activeFlights(a).size()));
            a.myFlights.add(id);
            if (a.flightReminder) notify(a, 1, 1, "Flight added", "Flight " + flightById(id, a).get("flight_number") + " is in My Flights", null);
            return map("count_active", activeFlights(a).size());
        });
        on("appRemoveMyFlight", c -> {
            if (!c.user.myFlights.remove(c.need("flight_id"))) throw new Fail("FLIGHT_NOT_FOUND");
            return map("count_active", activeFlights(c.user).size());
        });
        on("appFetchMyFlight", c -> {
            List<Map<String, Object>> all = c.user.myFlights.stream().map(id -> flightById(id, c.user)).toList();
            List<Map<String, Object>> active = activeFlights(c.user);
            return map("active", byDate(active, false), "history", byDate(all.stream().filter(f -> !active.contains(f)).toList(), true));
        });
        free("appScanBoardingPass", c -> {
            // Bar-coded boarding pass: ... PNR(7) FROM(3) TO(3) CARRIER(2-3) FLIGHT NO. DAY OF YEAR(3) ...
            Matcher m = Pattern.compile("([A-Z]{3})([A-Z]{3})([A-Z0-9]{2})\\s?\\s?(\\d{1,4})[A-Z]?\\s*(\\d{3})").matcher(c.need("code").toUpperCase(Locale.ROOT));
            while (m.find()) {
                String from = m.group(1), to = m.group(2), no = m.group(3) + Integer.parseInt(m.group(4));
                int doy = Integer.parseInt(m.group(5));
                LocalDate today = zNow().toLocalDate(), day = today.withDayOfYear(Math.min(doy, today.lengthOfYear()));
                if (day.isBefore(today.minusDays(180))) day = day.plusYears(1);
                LocalDate d = day;
                Map<String, Object> hit = list("flights").stream().filter(f -> same(f.get("from"), from) && same(f.get("to"), to)
                        && norm(f.get("airline") + "" + asLong(f.get("number"))).equals(no)).findFirst().map(f -> flight(f, d, c.user)).orElse(null);
                if (hit != null) return hit;
            }
            throw new Fail("FLIGHT_NOT_FOUND");
        });
    }

    List<Map<String, Object>> activeFlights(Account a) {
        long t = now();
        return a.myFlights.stream().map(id -> flightById(id, a))
                .filter(f -> (Long) f.get("_arr") + 2 * HOUR > t)
                .toList();
    }

    List<Map<String, Object>> byDate(List<Map<String, Object>> flights, boolean newestFirst) {
        Comparator<Map<String, Object>> order = Comparator.comparingLong(f -> (Long) f.get("_dep"));
        Map<Object, List<Map<String, Object>>> g = flights.stream().sorted(newestFirst ? order.reversed() : order)
                .collect(Collectors.groupingBy(f -> f.get("dep_date"), LinkedHashMap::new, Collectors.toList()));
        return g.entrySet().stream().map(e -> map("date_title", LocalDate.parse(e.getKey().toString(), SHOWN_DAY)
                .format(DateTimeFormatter.ofPattern("EEE, d MMM yyyy", Locale.ENGLISH)), "flights", e.getValue())).toList();
    }

    // ---- notifications ------------------------------------------------------------------------------------------

    List<Map<String, Object>> notifications(Account a) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> n : list("notifications"))
            all.add(map("id", n.get("id"), "notification_type_id", n.get("notification_type_id"), "notification_sub_type_id",
                    n.get("notification_sub_type_id"), "title", n.get("title"), "description", n.get("description"),
                    "image_url", n.get("image_url"), "action_url", n.get("action_url"),
                    "at", now() + asLong(n.get("hours_ago")) * -HOUR));
        if (a != null) all.addAll(a.notifications);
        all.sort(Comparator.comparingLong((Map<String, Object> n) -> (Long) n.get("at")).reversed());
        return all.stream().map(n -> {
            Map<String, Object> m = new LinkedHashMap<>(n);
            m.put("read_status", a != null && a.readNotifications.contains(n.get("id")));
            m.put("created_at", shown((Long) n.get("at")));
            m.put("updated_at", iso((Long) n.get("at")));
            return m;
        }).toList();
    }

    void registerNotification() {
        on("appFetchNotificationUnread", c -> map("unread_status", notifications(c.user).stream().anyMatch(n -> !(Boolean) n.get("read_status"))));
        on("appFetchNotificationType", c -> {
            List<Map<String, Object>> every = notifications(c.user);
            return list("notification_types").stream().map(t -> {
                List<Map<String, Object>> mine = every.stream().filter(n -> same(n.get("notification_type_id"), t.get("notification_type_id"))).toList();
                // last_message: this type holds the newest message of all
                return map("notification_type_id", t.get("notification_type_id"), "notification_type_name", t.get("notification_type_name"),
                        "unread_status", mine.stream().anyMatch(n -> !(Boolean) n.get("read_status")),
                        "last_message", !mine.isEmpty() && mine.get(0) == every.get(0));
            }).toList();
        });
        free("appFetchNotificationSubType", c -> {
            Object subs = find("notification_types", "notification_type_id", c.need("notification_type_id"), "NOTIFICATION_TYPE_NOT_FOUND").get("sub_types");
            return subs == null ? List.of() : subs;
        });
        Handler history = c -> {
            List<Map<String, Object>> all = notifications(c.user).stream()
                    .filter(n -> c.str("notification_type_id") == null || same(n.get("notification_type_id"), c.str("notification_type_id")))
                    .filter(n -> c.str("notification_sub_type_id") == null || c.num("notification_sub_type_id", 0) == 0
                            || same(n.get("notification_sub_type_id"), c.str("notification_sub_type_id"))).toList();
            List<Map<String, Object>> shown = page(all, c);
            shown.forEach(n -> c.user.readNotifications.add(n.get("id")));
            return map("count", all.size(), "notificationData", shown);
        };
        on("appFetchNotificationHistoryV2", history);
        on("appFetchNotificationHistory", history);
    }

    // ---- taxi ---------------------------------------------------------------------------------------------------

    long taxiSetting(String k, long dflt) { return asLong(obj("taxi").getOrDefault(k, dflt)); }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> taxiList(String k) { return (List<Map<String, Object>>) obj("taxi").getOrDefault(k, List.of()); }

    /** Moves a reservation on by the clock: ADVANCE -> WAIT at its date, WAIT -> READY, READY -> GONE when not confirmed, CONFIRMED -> COMPLETED. */
    void advanceTaxi(Account a, Map<String, Object> r) {
        long t = now();
        String st = (String) r.get("reservation_status");
        long since = (Long) r.get("_since");
        if (st.equals("ADVANCE") && t >= (Long) r.get("_date")) move(r, "WAIT", (Long) r.get("_date"));
        else if (st.equals("WAIT") && t >= since + taxiSetting("wait_seconds", 30) * 1000) {
            List<Map<String, Object>> drivers = taxiList("drivers");
            // The driver is not dispatched: it is picked from the seed's driver list by
            // reservation id modulo the list size. The trip duration and distance written below
            // are the same fixed numbers for every ride.
            Map<String, Object> d = drivers.get((int) (asLong(r.get("reservation_id")) % Math.max(1, drivers.size())));
            Map<String, Object> car = taxiList("car_types").stream().filter(x -> same(x.get("car_type_id"), r.get("car_type_id"))).findFirst().orElse(Map.of());
            long timeout = taxiSetting("auto_timeout", 300), readyAt = since + taxiSetting("wait_seconds", 30) * 1000;
            r.put("ready_data", map("transaction_id", "T" + r.get("reservation_id"), "lane_number", d.get("lane_number"),
                    "driver_license_plate", d.get("driver_license_plate"), "driver_id", d.get("driver_id"), "driver_phone", d.get("driver_phone"),
                    "car_type", car.get("car_type_name"), "driver_name", d.get("driver_name"), "service_type", r.get("reservation_type"),
                    "driver_picture", d.get("driver_picture"), "duration", 5, "distance", 1200, "auto_timeout", timeout,
                    "complain_url", base + "pages/taxi-complain?ref=" + r.get("swd_ref_id"), "expired_at", readyAt / 1000 + timeout)); // epoch seconds, as TaxiDriverViewModel.startTimer reads it
            r.put("driver_name", d.get("driver_name"));
            r.put("driver_license_plate", d.get("driver_license_plate"));
            move(r, "READY", readyAt);
            notify(a, 3, 5, "Your taxi is ready", "Driver " + d.get("driver_name") + " waits at lane " + d.get("lane_number"), null);
        } else if (st.equals("READY") && t >= since + taxiSetting("auto_timeout", 300) * 1000) move(r, "GONE", t); // not confirmed in time
        else if (st.equals("CONFIRMED") && t >= since + taxiSetting("trip_seconds", 1800) * 1000) move(r, "COMPLETED", t);
        else return;
        advanceTaxi(a, r);
    }

    static void move(Map<String, Object> r, String status, long at) {
        r.put("reservation_status", status);
        r.put("_since", at);
    }

    Map<String, Object> currentTaxi(Account a) {
        a.taxis.forEach(r -> advanceTaxi(a, r));
        return a.taxis.stream().filter(r -> List.of("ADVANCE", "WAIT", "READY", "CONFIRMED").contains(r.get("reservation_status")))
                .reduce((x, y) -> y).orElse(null);
    }

    Map<String, Object> taxiView(Account a, Map<String, Object> r) {
        if (r == null) return null;
        String st = (String) r.get("reservation_status");
        long ahead = a == null ? 0 : accounts.values().stream().flatMap(x -> x.taxis.stream())
                .filter(x -> "WAIT".equals(x.get("reservation_status")) && (Long) x.get("_since") < (Long) r.get("_since")).count();
        // The queue is made up rather than read from a real taxi queue. It is the number of
        // reservations from all accounts that entered WAIT earlier, plus queue_base (2 when the
        // seed has none), and the wait is three per place. For example, one earlier waiter gives
        // queue 3 and time_wait 9.
        long queue = ahead + taxiSetting("queue_base", 2);
        return map("reservation_status", st, "swd_ref_id", r.get("swd_ref_id"),
                "wait_data", st.equals("WAIT") ? map("queue_wait", queue, "time_wait", queue * 3, "last_updated", iso(now())) : null,
                "advance_data", st.equals("ADVANCE") ? map("reservation_date", r.get("reservation_date")) : null,
                "ready_data", st.equals("READY") || st.equals("CONFIRMED") ? r.get("ready_data") : null);
    }

    /** What the real backend keeps in the Realtime Database: taxi_reservation/<account> = the account's latest reservation. */
    final Map<String, Object> taxiFeed = new LinkedHashMap<>();

    void publishTaxis() {
        for (Account a : accounts.values()) {
            if (a.taxis.isEmpty()) continue;
            a.taxis.forEach(r -> advanceTaxi(a, r));
            Map<String, Object> r = a.taxis.get(a.taxis.size() - 1), view = new LinkedHashMap<>(taxiView(a, r));
            view.put("reservation_type", r.get("reservation_type"));
            if (r.get("cancel_remark") != null) view.put("cancel_data", map("cancel_remark", r.get("cancel_remark")));
            if (view.equals(taxiFeed.get(a.id))) continue;
            taxiFeed.put(a.id, view);
            // This is a real write to Firebase Realtime Database through the Firebase library, at
            // taxi_reservation/<account id>. It happens only when the view differs from the one
            // last written, which taxiFeed remembers, so repeated calls do not rewrite unchanged
            // data.
            com.google.firebase.database.FirebaseDatabase.getInstance().getReference("taxi_reservation").child(a.id).setValue(view);
        }
    }

    Map<String, Object> taxiByRef(Account a, String ref) {
        a.taxis.forEach(r -> advanceTaxi(a, r));
        return a.taxis.stream().filter(r -> same(r.get("swd_ref_id"), ref)).findFirst().orElseThrow(() -> new Fail("RESERVATION_NOT_FOUND"));
    }

    void registerTaxi() {
        free("appFetchOriginAirport", c -> {
            // the app sends empty coordinates (AppFetchOriginAirportUseCase): then the first airport with a taxi service
            Map<String, Object> a = Double.isNaN(c.dbl("current_lat")) ? list("airports").stream()
                    .filter(x -> Boolean.TRUE.equals(x.get("taxi"))).findFirst().orElseThrow(() -> new Fail("AIRPORT_NOT_FOUND"))
                    : nearest(c.dbl("current_lat"), c.dbl("current_lng"), true);
            return map("airport_iata", a.get("airport_iata"), "airport_name", a.get("airport_name"), "airport_taxi_remark", a.get("taxi_remark"));
        });
        free("appFetchTaxiCarType", c -> taxiList("car_types"));
        free("appFetchTaxiCancelReason", c -> taxiList("cancel_reasons"));
        on("appTaxiRequest", c -> {
            Account a = c.user;
            if (currentTaxi(a) != null) throw new Fail("RESERVATION_EXISTED", taxiView(a, currentTaxi(a)));
            if (!Boolean.TRUE.equals(airport(c.need("airport_iata")).get("taxi"))) throw new Fail("AIRPORT_NOT_FOUND");
            if (taxiList("car_types").stream().noneMatch(x -> same(x.get("car_type_id"), c.str("car_type_id")))) throw new Fail("CAR_TYPE_NOT_FOUND");
            boolean advance = "ADVANCE".equalsIgnoreCase(c.str("reservation_type"));
            long date = now();
            if (advance) {
                try { date = LocalDateTime.parse(c.need("reservation_date").replace(' ', 'T').substring(0, 16)).atZone(zone).toInstant().toEpochMilli(); }
                catch (RuntimeException e) { throw new Fail("INVALID_RESERVATION_DATE"); }
                if (date < now() + HOUR / 2 || date > now() + 7 * 24 * HOUR) throw new Fail("INVALID_RESERVATION_DATE");
            }
            long rid = ++seq;
            Map<String, Object> r = map("reservation_id", rid, "swd_ref_id", "SWD" + rid, "reservation_status", advance ? "ADVANCE" : "WAIT",
                    "reservation_type", advance ? "ADVANCE" : "NORMAL", "reservation_date", iso(date), "_date", date, "_since", now(),
                    "_created", now(), "airport_iata", c.str("airport_iata"), "car_type_id", c.num("car_type_id"),
                    "destination", c.str("destination_lat") + "," + c.str("destination_lng"));
            a.taxis.add(r);
            return taxiView(a, r);
        });
        on("appFetchMyTaxiReservation", c -> currentTaxi(c.user) == null ? map("reservation_status", "DEFAULT") : taxiView(c.user, currentTaxi(c.user)));
        on("appTaxiConfirmDriver", c -> {
            Map<String, Object> r = taxiByRef(c.user, c.need("swd_ref_id"));
            if (!"READY".equals(r.get("reservation_status"))) throw new Fail("RESERVATION_STATUS_INVALID");
            move(r, "CONFIRMED", now());
            return null;
        });
        on("appTaxiCancel", c -> {
            Map<String, Object> r = taxiByRef(c.user, c.need("swd_ref_id"));
            if (!List.of("ADVANCE", "WAIT", "READY").contains(r.get("reservation_status"))) throw new Fail("RESERVATION_STATUS_INVALID");
            move(r, "CANCELED", now());
            return map("taxi_status_code", "200", "message", "Reservation canceled", "status", "CANCELED",
                    "transaction_id", "T" + r.get("reservation_id"), "swd_ref_id", r.get("swd_ref_id"));
        });
        on("appTaxiUpdateCancelReason", c -> {
            Map<String, Object> r = taxiByRef(c.user, c.need("swd_ref_id"));
            Map<String, Object> reason = taxiList("cancel_reasons").stream().filter(x -> same(x.get("reason_id"), c.str("reason_id"))).findFirst()
                    .orElseThrow(() -> new Fail("REASON_NOT_FOUND"));
            if (Boolean.TRUE.equals(reason.get("required_textbox")) && c.str("reason_remark") == null) throw new Fail("REASON_REMARK_REQUIRED");
            r.put("cancel_reason", reason.get("reason_text"));
            r.put("cancel_remark", c.str("reason_remark"));
            return null;
        });
        on("appFetchTaxiReservationHistory", c -> {
            currentTaxi(c.user);
            Map<String, List<Map<String, Object>>> g = c.user.taxis.stream()
                    .filter(r -> List.of("COMPLETED", "CANCELED", "GONE").contains(r.get("reservation_status")))
                    .sorted(Comparator.comparingLong((Map<String, Object> r) -> (Long) r.get("_created")).reversed())
                    .collect(Collectors.groupingBy(r -> Instant.ofEpochMilli((Long) r.get("_created")).atZone(zone)
                            .format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)), LinkedHashMap::new, Collectors.toList()));
            return g.entrySet().stream().map(e -> map("group_name", e.getKey(), "history", e.getValue().stream().map(r -> map(
                    "reservation_id", r.get("reservation_id"), "reservation_date", shown((Long) r.get("_created")),
                    "airport_description", airport(r.get("airport_iata")).get("airport_name"))).toList())).toList();
        });
        on("appFetchTaxiReservationHistoryDetail", c -> {
            currentTaxi(c.user);
            Map<String, Object> r = c.user.taxis.stream().filter(x -> same(x.get("reservation_id"), c.need("reservation_id"))).findFirst()
                    .orElseThrow(() -> new Fail("RESERVATION_NOT_FOUND"));
            return map("swd_ref_id", r.get("swd_ref_id"), "transaction_date", iso((Long) r.get("_created")), "service_date", r.get("reservation_date"),
                    "driver_name", r.get("driver_name"), "driver_license_plate", r.get("driver_license_plate"),
                    "reservation_status", r.get("reservation_status"), "origin_airport", airport(r.get("airport_iata")).get("airport_name"),
                    "complain_url", base + "pages/taxi-complain?ref=" + r.get("swd_ref_id"));
        });
    }

    // ---- privileges, vouchers, orders ---------------------------------------------------------------------------

    long day(Map<String, Object> p, String k, long dflt) {
        Object v = p.get(k);
        return zNow().toLocalDate().plusDays(v == null ? dflt : asLong(v)).atStartOfDay(zone).toInstant().toEpochMilli();
    }

    long collected(Object privilegeId) {
        return accounts.values().stream().flatMap(a -> a.vouchers.stream()).filter(v -> same(v.get("privilege_id"), privilegeId)).count();
    }

    /** A privilege as one user sees it; windows in the seed are days from today. */
    Map<String, Object> privilege(Map<String, Object> p, Account a) {
        Map<String, Object> m = new LinkedHashMap<>(p);
        long t = now(), max = asLong(p.get("privilege_redeem_max")), sold = collected(p.get("privilege_id"));
        for (String k : List.of("publish_start", "publish_end", "collect_start", "collect_end", "redeem_start", "redeem_end"))
            m.put("privilege_" + k, iso(day(p, k, k.endsWith("start") ? -1 : 30)));
        Map<String, Object> mine = a == null ? null : a.vouchers.stream().filter(v -> same(v.get("privilege_id"), p.get("privilege_id"))).findFirst().orElse(null);
        String status = mine != null ? "COLLECTED" : t > day(p, "collect_end", 30) ? "EXPIRED" : max > 0 && sold >= max ? "OUT_OF_STOCK"
                : t < day(p, "collect_start", -1) ? "COMING_SOON" : "AVAILABLE";
        // the app reads the status in lower case ("available", "expired", "out_of_stock", "upcoming")
        m.put("privilege_status", status.equals("COMING_SOON") ? "upcoming" : status.toLowerCase(Locale.ROOT));
        m.put("privilege_redeem", mine != null);
        m.put("privilege_redeem_at", mine == null ? null : mine.get("privilege_voucher_redeem_at"));
        m.put("privilege_sold", sold);
        m.put("privilege_button_text", switch (status) {
            case "COLLECTED" -> "View voucher";
            case "AVAILABLE" -> "PAID".equals(p.get("privilege_type")) ? "Buy" : "Collect";
            default -> status.replace('_', ' ');
        });
        m.put("privilege_cover", p.get("privilege_covers") instanceof List<?> l && !l.isEmpty() ? l.get(0) : null);
        m.put("privilege_badge", p.get("privilege_badge") == null ? List.of() : List.of(p.get("privilege_badge")));
        return m;
    }

    List<Map<String, Object>> privileges(Call c, Object category) {
        String tab = c.str("privilege_tab");
        return list("privileges").stream()
                .filter(p -> now() >= day(p, "publish_start", -1) && now() <= day(p, "publish_end", 30))
                .filter(p -> tab == null || tab.equalsIgnoreCase("ALL") || same(p.get("privilege_type"), tab.toUpperCase(Locale.ROOT)))
                .filter(p -> category == null || asLong(category) == 0 || same(p.get("privilege_category_id"), category))
                .filter(p -> c.str("privilege_airport_iata") == null || p.get("airport_iata") == null || same(p.get("airport_iata"), c.str("privilege_airport_iata")))
                .map(p -> privilege(p, c.user)).toList();
    }

    Map<String, Object> voucher(Account a, Map<String, Object> p, Map<String, Object> order) {
        Map<String, Object> v = map("privilege_voucher_id", ++seq, "privilege_id", p.get("privilege_id"), "voucher_code", randomRef() + seq,
                "privilege_voucher_collect_at", iso(now()), "privilege_voucher_redeem_at", null, "privilege_voucher_first_open", true,
                "order_number", order == null ? null : order.get("order_number"), "transaction_id", order == null ? null : order.get("transaction_id"),
                "paid_at", order == null ? null : iso(now()), "payment_card_no", order == null ? null : order.get("payment_card_no"),
                "total_amount", order == null ? null : p.get("privilege_redeem_paid_amount"),
                "payment_method", order == null ? null : order.get("payment_method"), "payment_method_name", order == null ? null : order.get("payment_method"));
        v.put("voucher_qr_code", v.get("voucher_code"));
        v.put("voucher_barcode", v.get("voucher_code"));
        a.vouchers.add(v);
        notify(a, 2, 3, "Voucher collected", "Your voucher for " + p.get("privilege_name") + " is ready", null);
        return v;
    }

    Map<String, Object> voucherView(Account a, Map<String, Object> v) {
        Map<String, Object> p = privilege(find("privileges", "privilege_id", v.get("privilege_id"), "PRIVILEGE_NOT_FOUND"), a);
        Map<String, Object> m = new LinkedHashMap<>(p);
        m.putAll(v);
        m.put("logo", p.get("privilege_thumbnail"));
        m.put("privilege_logo", p.get("privilege_thumbnail"));
        m.put("privilege_redeem_at", v.get("privilege_voucher_redeem_at"));
        m.put("privilege_status", v.get("privilege_voucher_redeem_at") != null ? "USED" : now() > day(p0(v), "redeem_end", 30) ? "EXPIRED" : "ACTIVE");
        m.put("privilege_redirect_to", p.get("privilege_redirect_to"));
        m.put("privilege_redirect_to_button_text", p.get("privilege_redirect_to_button_text"));
        return m;
    }

    Map<String, Object> p0(Map<String, Object> v) { return find("privileges", "privilege_id", v.get("privilege_id"), "PRIVILEGE_NOT_FOUND"); }

    Object collect(Call c) {
        Account a = c.member();
        Map<String, Object> p = find("privileges", "privilege_id", c.need("privilege_id"), "PRIVILEGE_NOT_FOUND");
        String status = (String) privilege(p, a).get("privilege_status");
        switch (status) {
            case "collected" -> throw new Fail("PRIVILEGE_ALREADY_REDEEM");
            case "expired" -> throw new Fail("PRIVILEGE_EXPIRED");
            case "out_of_stock" -> throw new Fail("PRIVILEGE_OUT_OF_STOCK");
            case "upcoming" -> throw new Fail("PRIVILEGE_IS_NOT_AVAILABLE_TO_REDEEM");
            default -> { }
        }
        if ("PAID".equals(p.get("privilege_type"))) throw new Fail("PRIVILEGE_IS_NOT_AVAILABLE_TO_REDEEM");
        long cost = asLong(p.get("privilege_redeem_point"));
        if (cost > a.points) throw new Fail("PRIVILEGE_NOT_ENOUGH_POINT");
        if (cost > 0) addPoints(a, -cost, null, "Redeem " + p.get("privilege_name"), "PRIVILEGE_REDEEM");
        Map<String, Object> v = voucher(a, p, null);
        return map("privilege_voucher_id", v.get("privilege_voucher_id"), "privilege_status", "COLLECTED",
                "privilege_error_title", null, "privilege_error_description", null);
    }

    Map<String, Object> myVoucher(Call c) {
        Long vid = c.num("privilege_voucher_id");
        return c.member().vouchers.stream().filter(v -> vid != null ? same(v.get("privilege_voucher_id"), vid)
                        : same(v.get("privilege_id"), c.str("privilege_id")) && (c.str("privilege_voucher_code") == null || same(v.get("voucher_code"), c.str("privilege_voucher_code"))))
                .findFirst().orElseThrow(() -> new Fail("PRIVILEGE_VOUCHER_NOT_FOUND"));
    }

    /** Completes an order paid on the payment page: the voucher is issued. */
    synchronized Map<String, Object> pay(String orderNumber, String card) {
        Map<String, Object> o = orders.get(orderNumber);
        if (o == null) return null;
        if (!"PAID".equals(o.get("status"))) {
            o.put("status", "PAID");
            // No payment provider is involved: paying is only this status change. Only the card's
            // last four digits are kept, behind a fixed mask. The voucher is issued right away,
            // once per order, because a second call finds the status already PAID.
            o.put("payment_card_no", card == null ? null : "XXXX-XXXX-XXXX-" + card.substring(Math.max(0, card.length() - 4)));
            Account a = accounts.get((String) o.get("account"));
            if (a != null) o.put("voucher", voucher(a, find("privileges", "privilege_id", o.get("privilege_id"), "PRIVILEGE_NOT_FOUND"), o).get("privilege_voucher_id"));
        }
        return o;
    }

    void registerPrivilege() {
        Handler fetch = c -> {
            List<Map<String, Object>> all = privileges(c, c.str("privilege_category_id"));
            return map("count", all.size(), "privilegeData", page(all, c));
        };
        free("appFetchPrivilegeV4", fetch);
        free("appFetchPrivilege", c -> privileges(c, null));
        Handler detail = c -> {
            if (c.str("privilege_id") == null && c.user != null) {
                return voucherView(c.user, myVoucher(c));
            }
            return privilege(find("privileges", "privilege_id", c.need("privilege_id"), "PRIVILEGE_NOT_FOUND"), c.user);
        };
        free("appFetchPrivilegeDetailV4", detail);
        free("appFetchPrivilegeDetail", detail);
        free("appPrivilegeFetchCategories", c -> {
            List<Map<String, Object>> cats = list("privilege_categories").stream()
                    .filter(x -> privileges(c, null).stream().anyMatch(p -> same(p.get("privilege_category_id"), x.get("category_id")))).toList();
            return map("count", cats.size(), "privilegeCategoriesData", page(cats, c));
        });
        on("appPrivilegeCollect", this::collect);
        on("appPrivilegeRedeem", c -> {
            Object vid = ((Map<?, ?>) collect(c)).get("privilege_voucher_id");
            Map<String, Object> v = c.user.vouchers.stream().filter(x -> same(x.get("privilege_voucher_id"), vid)).findFirst().orElseThrow();
            return map("privilege_voucher_id", vid, "privilege_voucher_code", v.get("voucher_code"), "privilege_voucher_code_value", v.get("voucher_qr_code"));
        });
        on("appPrivilegeCreateOrder", c -> {
            Account a = c.member();
            Map<String, Object> p = find("privileges", "privilege_id", c.need("privilege_id"), "PRIVILEGE_NOT_FOUND");
            if (!"PAID".equals(p.get("privilege_type"))) throw new Fail("PRIVILEGE_IS_NOT_AVAILABLE_TO_REDEEM");
            String status = (String) privilege(p, a).get("privilege_status");
            if (!status.equals("available")) throw new Fail(status.equals("out_of_stock") ? "PRIVILEGE_OUT_OF_STOCK"
                    : status.equals("collected") ? "PRIVILEGE_ALREADY_REDEEM" : "PRIVILEGE_EXPIRED");
            String no = "ORD" + (++seq);
            orders.put(no, map("order_number", no, "transaction_id", "TX" + seq, "account", a.id, "privilege_id", p.get("privilege_id"),
                    "amount", p.get("privilege_redeem_paid_amount"), "payment_method", c.str("payment_method"), "status", "PENDING"));
            return map("redirect_url", base + "pay/" + no);
        });
        on("appPrivilegeFetchVoucher", c -> {
            Account a = c.member();
            String tab = c.str("privilege_tab");
            List<Map<String, Object>> all = a.vouchers.stream().map(v -> voucherView(a, v))
                    .filter(v -> tab == null || tab.equalsIgnoreCase("ALL") || same(v.get("privilege_status"), tab.toUpperCase(Locale.ROOT)))
                    .filter(v -> c.str("privilege_category") == null || c.num("privilege_category", 0) == 0 || same(v.get("privilege_category_id"), c.str("privilege_category")))
                    .toList();
            return map("count", all.size(), "unread_status", a.vouchers.stream().anyMatch(v -> Boolean.TRUE.equals(v.get("privilege_voucher_first_open"))),
                    "privilegeVoucherData", page(all, c));
        });
        on("appPrivilegeFetchVoucherDetail", c -> {
            Map<String, Object> v = myVoucher(c);
            Map<String, Object> view = voucherView(c.user, v);
            v.put("privilege_voucher_first_open", false);
            return view;
        });
        on("appPrivilegeFetchVoucherUnread", c -> map("unread_status",
                c.user.vouchers.stream().anyMatch(v -> Boolean.TRUE.equals(v.get("privilege_voucher_first_open")))));
        on("appPrivilegeUseVoucherV2", c -> {
            Map<String, Object> v = myVoucher(c);
            if (v.get("privilege_voucher_redeem_at") != null || now() < day(p0(v), "redeem_start", -1))
                throw new Fail("PRIVILEGE_IS_NOT_AVAILABLE_TO_USED");
            if (now() > day(p0(v), "redeem_end", 30)) throw new Fail("PRIVILEGE_EXPIRED");
            v.put("privilege_voucher_redeem_at", iso(now()));
            return map("privilege_redeem_at", v.get("privilege_voucher_redeem_at"));
        });
    }

    // ---- points and partners ------------------------------------------------------------------------------------

    void addPoints(Account a, long delta, Object partnerId, String name, String type) {
        a.points += delta;
        a.pointTx.add(map("point_transaction_id", ++seq, "partner_id", partnerId, "name", name, "point", delta, "transaction_type",
                delta >= 0 ? "EARN" : "BURN", "exchange_point", 0, "status", "SUCCESS", "created_at", iso(now()), "transaction_type_detail", type));
    }

    Map<String, Object> partner(Call c) { return find("partners", "partner_id", c.need("partner_id"), "PARTNER_NOT_FOUND"); }

    Map<String, Object> rate(Object partnerId, Object rateId) {
        return list("exchange_rates").stream().filter(r -> same(r.get("partner_id"), partnerId) && (rateId == null || same(r.get("exchange_rate_id"), rateId)))
                .max(Comparator.comparingLong(r -> asLong(r.get("version")))).orElseThrow(() -> new Fail("EXCHANGE_RATE_NOT_FOUND"));
    }

    void registerPoint() {
        on("appFetchUserPointBalance", c -> {
            Account a = c.member();
            String last = a.pointTx.isEmpty() ? iso(now()) : (String) a.pointTx.get(a.pointTx.size() - 1).get("created_at");
            return map("user_point_balance_id", "B" + a.id, "total_point", a.points, "updated_at", last, "last_updated", last);
        });
        on("appFetchUserPointTransactionHistoryV2", c -> {
            List<Map<String, Object>> all = new ArrayList<>(c.member().pointTx);
            java.util.Collections.reverse(all);
            return map("count", all.size(), "userPointTransactionData", page(all, c));
        });
        Handler partners = c -> {
            List<Map<String, Object>> all = list("partners");
            return map("count", all.size(), "partnerData", page(all, c));
        };
        free("appFetchPointPartners", partners);
        free("appFetchPointPartnerDetail", this::partner);
        free("appFetchPointExchangeRate", c -> {
            Map<String, Object> r = rate(partner(c).get("partner_id"), null);
            if (c.str("version") != null && asLong(r.get("version")) != c.num("version", 0) && list("exchange_rates").stream()
                    .anyMatch(x -> same(x.get("partner_id"), r.get("partner_id")) && same(x.get("version"), c.str("version"))))
                throw new Fail("EXCHANGE_RATE_VERSION_CHANGED", r);
            return r;
        });
        on("appFetchVerifyPartner", c -> {
            Map<String, Object> id = c.member().partnerIds.get(partner(c).get("partner_id").toString());
            return id != null ? id : map("firstname", null, "lastname", null, "ref_no1", null, "ref_no2", null, "ref_no3", null, "verified", false);
        });
        on("appPointPartnerVerifyIdentity", c -> {
            Map<String, Object> p = partner(c);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> members = (List<Map<String, Object>>) p.getOrDefault("members", List.of());
            Map<String, Object> hit = members.stream().filter(m -> same(m.get("ref_no1"), c.str("ref_no1"))
                    && (m.get("ref_no2") == null || same(m.get("ref_no2"), c.str("ref_no2")))).findFirst().orElse(null);
            if (hit == null) throw new Fail("MEMBER_NOT_FOUND", map("response_code", "E404", "response_msg", "Member not found"));
            Map<String, Object> id = new LinkedHashMap<>(hit);
            id.put("ref_no3", c.str("ref_no3"));
            id.put("verified", true);
            c.user.partnerIds.put(p.get("partner_id").toString(), id);
            return map("response_code", "0000", "response_msg", "Verified", "verifyPartnerPayload", id);
        });
        on("appPointTransferToPartner", c -> {
            Account a = c.member();
            Map<String, Object> p = partner(c);
            if (!Boolean.TRUE.equals(p.get("is_active"))) throw new Fail("E403", map("response_code", "E403", "response_msg", "Partner inactive"));
            Map<String, Object> id = a.partnerIds.get(p.get("partner_id").toString());
            if (id == null) throw new Fail("E401", map("response_code", "E401", "response_msg", "Identity not verified"));
            long point = c.num("point", 0);
            Map<String, Object> r = rate(p.get("partner_id"), c.str("point_exchange_rate_id"));
            @SuppressWarnings("unchecked")
            Map<String, Object> out = ((List<Map<String, Object>>) r.get("transfer_out")).get(0);
            long unit = asLong(out.get("point")), partnerUnit = asLong(out.get("partner_point"));
            long today = a.pointTx.stream().filter(t -> same(t.get("partner_id"), p.get("partner_id"))
                    && ((String) t.get("created_at")).startsWith(zNow().toLocalDate().toString())).mapToLong(t -> -asLong(t.get("point"))).sum();
            if (point <= 0 || point % unit != 0) throw new Fail("E400", map("response_code", "E400", "response_msg", "Point must be a multiple of " + unit));
            if (point > a.points) throw new Fail("PRIVILEGE_NOT_ENOUGH_POINT");
            if (today + point > asLong(p.get("partner_max_daily_points"))) throw new Fail("E429", map("response_code", "E429", "response_msg", "Daily limit reached"));
            addPoints(a, -point, p.get("partner_id"), "Transfer to " + p.get("partner_name"), "TRANSFER_OUT");
            a.pointTx.get(a.pointTx.size() - 1).put("exchange_point", point / unit * partnerUnit);
            return map("response_code", "0000", "response_msg", "Transferred " + point + " points");
        });
    }
}
