// Stand-in for the app's backend (the REST API under /rest/ that data/network/ApiInterface calls)
// and for the bookkeeping behind the receipt-extraction service: accounts, sessions, merchants,
// rewards, schools, points, relations and activities, all kept in memory and loaded from a seed
// file. Every answer is computed from this state and the request.
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Backend {

    static final String SESSION_EXPIRED = "Session expired. Please login again.";
    static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    static final int LEVEL_SIZE = 500;
    static final int PROMOTER_LEVEL_SIZE = 500;
    static final int SIGN_UP_BONUS = 100;
    static final int FIRST_RECEIPT_BONUS = 50;
    static final int REFERRAL_POINTS = 100;
    static final int DAY_DONE_POINTS = 10;
    static final int POINTS_PER_UNIT = 10;
    static final double POINTS_PER_MONEY = 100.0;
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    /** A refusal: answered as {"error": {"visible": message}}. */
    static final class Refuse extends RuntimeException {
        Refuse(String visible) { super(visible); }
    }

    /** What the HTTP layer sends back. */
    static final class Reply {
        final int status; final String body; final String cookie;
        Reply(int status, String body, String cookie) { this.status = status; this.body = body; this.cookie = cookie; }
    }

    // ---- seed-shaped records (read with snake_case field naming) ----
    static class Category { int id; String title, color, imageUrl; }
    static class Merchant { int id, categoryId; String name, receiptName, address, description, phone, website, openingTime, closingTime, specials, imageUrl; double latitude, longitude; boolean doublePoints, comingSoon; }
    static class Reward { int id, merchantId, points; String name, description, type, imageUrl; double price; }
    static class Campaign { int id; String title, subtitle, imageUrl; double amountNeeded, amountRaised; transient School school; }
    static class School { int id; String name, area, address, phones; double latitude, longitude; List<Campaign> campaigns = new ArrayList<>(); }
    static class Option { int id; String name; }
    static class RatingOptions { List<Option> fourStars = new ArrayList<>(), fiveStars = new ArrayList<>(); }
    static class Avatar { int id; String imageUrl; }
    static class Announcement { String date, title, description, url; }
    static class User {
        int id, points, earned, promoterPoints; String email, password, name, surname, role, referralCode; Integer campaignId, avatarId; Boolean show;
        transient boolean verified = true; transient String code, apiKey, social, avatarImage; transient Integer referredBy;
        transient List<String> pushTokens = new ArrayList<>(); transient Set<String> badges = new HashSet<>();
        transient int announcedLevel, announcedPromoterLevel; transient String transactionPopup; transient boolean promoterPopup;
        transient Map<String, Map<String, Object>> badgePopups = new HashMap<>();
    }
    static class Relation { int parentId, kidId, invitedBy; String status; }
    static class Referral { int referrerId, userId; }
    static class Txn { int id, userId, points; Integer merchantId; String supplier, date, receiptNumber; double total; transient int documentId; transient byte[] image; }
    static class Donation { int userId, campaignId; double amount; }
    static class Rating { int userId, merchantId; Double rate; Integer superlativeId; String description, email; }
    static class Activity { int id, kidId, parentId; String title, week; Map<String, Integer> days = new HashMap<>(); transient LocalDate weekStart; }
    static class Redemption { int userId, rewardId; String stamp, usedStamp; }
    static class Seed {
        String workflowId; List<Category> categories; List<Merchant> merchants; List<Reward> rewards; List<School> schools;
        RatingOptions ratingOptions; List<Avatar> avatars; List<Announcement> announcements; List<User> users; List<Relation> relations;
        List<Referral> referrals; List<Txn> transactions; List<Donation> donations; List<Rating> ratings; List<Activity> activities;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Gson seedGson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private final SecureRandom random = new SecureRandom();
    private final String seedPath;
    private String baseUrl = "";

    private Seed seed;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> pendingSocial = new HashMap<>();
    private final Map<String, Integer> socialAccounts = new HashMap<>();
    private final List<Relation> relations = new ArrayList<>();
    private final List<Txn> txns = new ArrayList<>();
    private final List<Donation> donations = new ArrayList<>();
    private final List<Rating> ratings = new ArrayList<>();
    private final List<Activity> activities = new ArrayList<>();
    private final List<Redemption> redemptions = new ArrayList<>();
    private final List<Map<String, Object>> suggestions = new ArrayList<>();
    private final Set<String> subscriptions = new HashSet<>(), ratePopups = new HashSet<>(), pushPopups = new HashSet<>(), daysCredited = new HashSet<>();
    private final Map<String, List<String>> mails = new HashMap<>();
    private int nextId;
    private boolean socialSignUp;

    Backend(String seedPath) {
        this.seedPath = seedPath;
        reset();
    }

    void setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; }

    // ================================================================ state and test hooks

    synchronized void reset() {
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(seedPath)), StandardCharsets.UTF_8)) {
            seed = seedGson.fromJson(reader, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed file " + seedPath, e);
        }
        users.clear(); sessions.clear(); pendingSocial.clear(); socialAccounts.clear(); relations.clear(); txns.clear();
        donations.clear(); ratings.clear(); activities.clear(); redemptions.clear(); suggestions.clear(); subscriptions.clear();
        ratePopups.clear(); pushPopups.clear(); daysCredited.clear(); mails.clear(); socialSignUp = false;
        nextId = 1000;
        for (School s : seed.schools) for (Campaign c : s.campaigns) c.school = s;
        for (User u : seed.users) {
            u.verified = true;
            u.apiKey = token(16);
            if (u.show == null) u.show = true;
            users.put(u.id, u);
        }
        if (seed.relations != null) relations.addAll(seed.relations);
        if (seed.referrals != null) for (Referral r : seed.referrals) users.get(r.userId).referredBy = r.referrerId;
        if (seed.donations != null) donations.addAll(seed.donations);
        if (seed.ratings != null) ratings.addAll(seed.ratings);
        if (seed.transactions != null) for (Txn t : seed.transactions) {
            Merchant m = merchant(t.merchantId);
            t.id = ++nextId; t.documentId = ++nextId; t.receiptNumber = "R" + t.id;
            t.supplier = m != null ? m.receiptName : t.supplier;
            t.points = receiptPoints(t.total, m);
            txns.add(t);
        }
        LocalDate monday = thisMonday();
        if (seed.activities != null) for (Activity a : seed.activities) {
            a.id = ++nextId;
            a.weekStart = "next".equals(a.week) ? monday.plusDays(7) : monday;
            for (String d : DAYS) if (!a.days.containsKey(d)) a.days.put(d, 0);
            for (String d : DAYS) if (a.days.get(d) == 1) daysCredited.add(a.id + ":" + d);
            activities.add(a);
        }
        for (User u : users.values()) {
            u.announcedLevel = level(u.earned);
            u.announcedPromoterLevel = level(u.promoterPoints);
            for (Map<String, Object> b : allBadges(u)) if (Boolean.TRUE.equals(b.get("earned"))) u.badges.add((String) b.get("name"));
        }
    }

    synchronized void expireSessions() { sessions.clear(); }

    synchronized void ageRedemptions(int hours) {
        for (Redemption r : redemptions) r.stamp = LocalDateTime.parse(r.stamp, STAMP).minusHours(hours).format(STAMP);
    }

    synchronized void setSocialSignUp(boolean requireRegistration) { socialSignUp = requireRegistration; }

    synchronized String lastVerificationCode(String email) {
        User u = userByEmail(email);
        return u == null ? null : u.code;
    }

    synchronized List<String> pushTokens(String email) {
        User u = userByEmail(email);
        return u == null ? null : new ArrayList<>(u.pushTokens);
    }

    synchronized String lastMail(String email) {
        List<String> list = mails.get(norm(email));
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private void mail(String email, String subject, String body) {
        String text = subject + "\n" + body;
        List<String> list = mails.get(norm(email));
        if (list == null) mails.put(norm(email), list = new ArrayList<>());
        list.add(text);
        System.out.println("[stub mail to " + email + "] " + subject + " | " + body.replace('\n', ' '));
    }

    // ================================================================ HTTP entry

    synchronized Reply handle(String method, String path, String query, String version, String cookieHeader, String body) {
        String sessionId = sessionId(cookieHeader);
        Ctx ctx = new Ctx(sessionId, new HashMap<String, String>());
        try {
            ctx.q.putAll(parseQuery(query));
            if (!"1".equals(version)) throw new Refuse("This version of the app is no longer supported. Please update it.");
            String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            Object out = "GET".equals(method) ? get(p, ctx) : "POST".equals(method) ? post(p, ctx, parseBody(body)) : null;
            if (out == null) return new Reply(404, gson.toJson(error("Not found.")), null);
            return new Reply(200, gson.toJson(out), ctx.setCookie);
        } catch (Refuse r) {
            return new Reply(200, gson.toJson(error(r.getMessage())), ctx.setCookie);
        }
    }

    static final class Ctx {
        final String sessionId; final Map<String, String> q; String setCookie;
        Ctx(String sessionId, Map<String, String> q) { this.sessionId = sessionId; this.q = q; }
    }

    private static final Pattern REWARD_DETAILS = Pattern.compile("rewards/([^/]+)/details");
    private static final Pattern MERCHANT_DETAILS = Pattern.compile("merchants/([^/]+)/details");
    private static final Pattern SCHOOL_DETAILS = Pattern.compile("schools/([^/]+)/details");
    private static final Pattern KID_ACTIVITIES = Pattern.compile("kids/activities/([^/]+)");

    private Object get(String p, Ctx c) {
        Matcher m;
        switch (p) {
            case "profile": return payload(me(c), null);
            case "transactions": return transactions(me(c));
            case "rewards/search": return rewardsSearch(me(c), c.q);
            case "rewards/map": return rewardsMap(me(c), c.q);
            case "profile/rewards": return userRewards(me(c));
            case "leaderboard/fundraising": return fundraising(me(c));
            case "leaderboard/promoters": return promoters(me(c));
            case "merchants/categories": me(c); return json("categories", categories());
            case "merchants/search": return merchantsSearch(me(c), c.q);
            case "merchants/map": return merchantsMap(me(c), c.q);
            case "schools/search": return schoolsSearch(me(c), c.q);
            case "announcements": return announcements(me(c));
            case "parents": return connections(me(c), "kid");
            case "kids": return connections(me(c), "parent");
            case "kids/kid/activities": return missions(me(c));
            case "kids/avatars": me(c); return avatars();
            default:
        }
        if ((m = REWARD_DETAILS.matcher(p)).matches()) return rewardDetails(me(c), m.group(1));
        if ((m = MERCHANT_DETAILS.matcher(p)).matches()) return merchantDetails(me(c), m.group(1));
        if ((m = SCHOOL_DETAILS.matcher(p)).matches()) return schoolDetails(me(c), m.group(1));
        if ((m = KID_ACTIVITIES.matcher(p)).matches()) return kidActivities(me(c), m.group(1));
        return null;
    }

    private Object post(String p, Ctx c, JsonObject b) {
        switch (p) {
            case "register": return register(c, b);
            case "login": return b.has("social") || b.has("token") ? socialLogin(c, b) : login(c, b);
            case "verify": return verify(c, b);
            case "forgot": return forgot(b);
            case "settings": return settings(me(c), b);
            case "rewards/use": return useReward(me(c), b);
            case "rewards/redeem": return redeem(me(c), b);
            case "merchants/suggest": return suggestMerchant(me(c), b);
            case "merchants/rating": return rate(me(c), b);
            case "merchants/notifications": return notifications(me(c), b);
            case "schools/support": return support(me(c), b);
            case "schools/suggest": return suggestSchool(me(c), b);
            case "schools/campaign/suggest": return suggestCampaign(me(c), b);
            case "relatives/action": return relativeAction(me(c), b);
            case "parents/invite": return invite(me(c), b, "parent");
            case "kids/invite": return invite(me(c), b, "kid");
            case "kids/activities/actions": return activityAction(me(c), b);
            case "kids/activities/days": return activityDay(me(c), b);
            case "user/push/notifications": return push(me(c), b);
            case "cash/points": return donate(me(c), b);
            default: return null;
        }
    }

    // ================================================================ accounts

    private Object register(Ctx c, JsonObject b) {
        String email = norm(string(b, "email")), first = trim(string(b, "first_name")), last = trim(string(b, "last_name"));
        String password = string(b, "password"), confirm = string(b, "confirm_password"), invitation = trim(string(b, "invitation_code")), role = string(b, "role");
        if (!"kid".equals(role) && !"parent".equals(role)) throw new Refuse("Please choose whether you are a kid or a parent.");
        if (!validEmail(email)) throw new Refuse("Please enter a valid e-mail address.");
        if (first.isEmpty() || last.isEmpty()) throw new Refuse("Please enter your name and surname.");
        if (password == null || password.length() < 6) throw new Refuse("The password must have at least 6 characters.");
        if (confirm != null && !confirm.equals(password)) throw new Refuse("The passwords do not match.");
        if (userByEmail(email) != null) throw new Refuse("An account with this e-mail already exists.");
        User referrer = null;
        if (!invitation.isEmpty()) {
            for (User u : users.values()) if (invitation.equalsIgnoreCase(u.referralCode)) referrer = u;
            if (referrer == null) throw new Refuse("The invitation code is not valid.");
        }
        User u = newUser(email, password, first, last, role);
        u.verified = false;
        u.referredBy = referrer == null ? null : referrer.id;
        String social = c.sessionId == null ? null : pendingSocial.remove(c.sessionId);
        if (social != null) { u.social = social; socialAccounts.put(social, u.id); }
        sendCode(u);
        c.setCookie = newSession(u);
        return json("status", "We sent a verification code to " + email + ".");
    }

    private Object verify(Ctx c, JsonObject b) {
        String code = trim(string(b, "code"));
        if (code.isEmpty()) throw new Refuse("Please enter the verification code.");
        User u = null;
        Integer sid = c.sessionId == null ? null : sessions.get(c.sessionId);
        User bySession = sid == null ? null : users.get(sid);
        if (bySession != null && !bySession.verified) u = code.equals(bySession.code) ? bySession : null;
        else for (User x : users.values()) if (!x.verified && code.equals(x.code)) u = x;
        if (u == null) throw new Refuse("The verification code is not valid.");
        u.verified = true;
        u.code = null;
        credit(u, SIGN_UP_BONUS);
        if (u.referredBy != null && users.containsKey(u.referredBy)) {
            User ref = users.get(u.referredBy);
            ref.promoterPoints += REFERRAL_POINTS;
            awardBadges(ref, true);
        }
        c.setCookie = newSession(u);
        return payload(u, action("first_login_100_points", u));
    }

    private Object login(Ctx c, JsonObject b) {
        String email = norm(string(b, "email")), password = string(b, "password");
        if (email.isEmpty() || password == null || password.isEmpty()) throw new Refuse("Please enter your e-mail and password.");
        User u = userByEmail(email);
        if (u == null || !password.equals(u.password)) throw new Refuse("Wrong e-mail or password.");
        c.setCookie = newSession(u);
        if (!u.verified) {
            sendCode(u);
            return json("action", action("verify", u));
        }
        return payload(u, null);
    }

    private Object socialLogin(Ctx c, JsonObject b) {
        String provider = trim(string(b, "social")), tok = trim(string(b, "token"));
        if (provider.isEmpty() || tok.isEmpty()) throw new Refuse("Social sign-in failed. Please try again.");
        String key = provider.toLowerCase(Locale.ENGLISH) + ":" + tok;
        Integer id = socialAccounts.get(key);
        User u = id == null ? null : users.get(id);
        if (u == null && socialSignUp) {
            String sid = c.sessionId != null ? c.sessionId : token(16);
            if (c.sessionId == null) c.setCookie = cookie(sid);
            pendingSocial.put(sid, key);
            Map<String, Object> a = json("action", "register");
            return json("action", a);
        }
        if (u == null) {
            int n = nextId + 1;
            u = newUser("member" + n + "@social.example", token(8), "New", "Member", "parent");
            u.social = key;
            socialAccounts.put(key, u.id);
            credit(u, SIGN_UP_BONUS);
        }
        c.setCookie = newSession(u);
        if (!u.verified) {
            sendCode(u);
            return json("action", action("verify", u));
        }
        return payload(u, null);
    }

    private Object forgot(JsonObject b) {
        String email = norm(string(b, "email"));
        if (!validEmail(email)) throw new Refuse("Please enter a valid e-mail address.");
        User u = userByEmail(email);
        if (u == null) throw new Refuse("There is no account with this e-mail.");
        u.password = token(4);
        mail(email, "Your new password", "Your new password is " + u.password + ". You can change it in the settings.");
        return json("status", "We sent a new password to " + email + ".");
    }

    private Object settings(User u, JsonObject b) {
        String email = string(b, "email"), first = string(b, "first_name"), last = string(b, "last_name"), password = string(b, "password");
        String repeat = string(b, "repeatPassword"), image = string(b, "image");
        Integer avatarId = integer(b, "avatar_id");
        if (email != null) {
            email = norm(email);
            if (!validEmail(email)) throw new Refuse("Please enter a valid e-mail address.");
            User other = userByEmail(email);
            if (other != null && other != u) throw new Refuse("An account with this e-mail already exists.");
        }
        if ((first != null && first.trim().isEmpty()) || (last != null && last.trim().isEmpty())) throw new Refuse("Please enter your name and surname.");
        if (password != null) {
            if (repeat != null && !repeat.equals(password)) throw new Refuse("The passwords do not match.");
            if (password.length() < 6) throw new Refuse("The password must have at least 6 characters.");
        }
        if (avatarId != null && avatar(avatarId) == null) throw new Refuse("Please choose one of the avatars.");
        if (email != null) u.email = email;
        if (first != null) u.name = first.trim();
        if (last != null) u.surname = last.trim();
        if (password != null) u.password = password;
        if (b.has("show_name") && !b.get("show_name").isJsonNull()) u.show = b.get("show_name").getAsBoolean();
        if (avatarId != null) { u.avatarId = avatarId; u.avatarImage = null; }
        if (image != null && !image.trim().isEmpty()) { u.avatarImage = image.trim(); u.avatarId = null; }
        return json("status", "Your settings have been saved.");
    }

    private Object push(User u, JsonObject b) {
        String t = trim(string(b, "push_token"));
        if (t.isEmpty()) throw new Refuse("No push token to register.");
        if (!u.pushTokens.contains(t)) u.pushTokens.add(t);
        return json("status", "Push notifications registered.");
    }

    private User newUser(String email, String password, String first, String last, String role) {
        User u = new User();
        u.id = ++nextId; u.email = email; u.password = password; u.name = first; u.surname = last; u.role = role;
        u.show = true; u.apiKey = token(16);
        do { u.referralCode = (first.replaceAll("[^A-Za-z]", "") + "XXXX").substring(0, 4).toUpperCase(Locale.ENGLISH) + (100 + random.nextInt(900)); }
        while (codeTaken(u.referralCode));
        u.announcedLevel = 1; u.announcedPromoterLevel = 1;
        users.put(u.id, u);
        return u;
    }

    private boolean codeTaken(String code) {
        for (User u : users.values()) if (code.equalsIgnoreCase(u.referralCode)) return true;
        return false;
    }

    private void sendCode(User u) {
        if (u.code == null) {
            String code;
            do { code = String.valueOf(100000 + random.nextInt(900000)); } while (codeInUse(code));
            u.code = code;
        }
        mail(u.email, "Your verification code", "Your verification code is " + u.code + ".");
    }

    private boolean codeInUse(String code) {
        for (User u : users.values()) if (code.equals(u.code)) return true;
        return false;
    }

    private String newSession(User u) {
        String sid = token(16);
        sessions.put(sid, u.id);
        return cookie(sid);
    }

    private static String cookie(String sid) { return "sessionid=" + sid + "; Max-Age=1209600; Path=/; HttpOnly"; }

    private User me(Ctx c) {
        Integer id = c.sessionId == null ? null : sessions.get(c.sessionId);
        User u = id == null ? null : users.get(id);
        if (u == null || !u.verified) throw new Refuse(SESSION_EXPIRED);
        return u;
    }

    private Map<String, Object> action(String name, User u) {
        return json("action", name, "email", u.email, "first_name", u.name);
    }

    // ================================================================ user payload (login, verify, profile)

    private Map<String, Object> payload(User u, Map<String, Object> action) {
        Map<String, Object> user = userJson(u);
        int lvl = level(u.earned), plvl = level(u.promoterPoints);
        if (lvl > u.announcedLevel) user.put("user_level_up_popup", String.valueOf(lvl));
        if (plvl > u.announcedPromoterLevel) user.put("promoter_level_up_popup", String.valueOf(plvl));
        u.announcedLevel = Math.max(u.announcedLevel, lvl);
        u.announcedPromoterLevel = Math.max(u.announcedPromoterLevel, plvl);
        if (u.transactionPopup != null) user.put("first_shared_transaction_popup", u.transactionPopup);
        u.transactionPopup = null;
        for (Map.Entry<String, Map<String, Object>> e : u.badgePopups.entrySet()) user.put(e.getKey(), e.getValue());
        u.badgePopups.clear();
        user.put("be_promoter_popup", u.promoterPopup);
        u.promoterPopup = false;
        // Only a promoter (someone with referral points) gets a promoter level; others see how to become one.
        Map<String, Object> out = json("user", user, "badges", badges(u),
                "promoter_level", u.promoterPoints > 0 ? levelJson(u.promoterPoints, u.promoterPoints, PROMOTER_LEVEL_SIZE) : null);
        if (action != null) out.put("action", action);
        return out;
    }

    private Map<String, Object> userJson(User u) {
        List<Integer> parents = new ArrayList<>();
        boolean hasKids = false;
        for (Relation r : relations) {
            if (!"approved".equals(r.status)) continue;
            if (r.kidId == u.id) parents.add(r.parentId);
            if (r.parentId == u.id) hasKids = true;
        }
        int active = 0;
        for (Redemption r : redemptions) if (r.userId == u.id && r.usedStamp == null && !expired(r)) active++;
        Campaign camp = u.campaignId == null ? null : campaign(u.campaignId);
        Map<String, Object> school = null;
        if (camp != null) {
            int open = 0;
            for (Campaign c : camp.school.campaigns) if (!completed(c)) open++;
            school = json("area", camp.school.area, "campaign", json("amount_needed", camp.amountNeeded, "amount_raised", raised(camp),
                    "id", camp.id, "image_url", url(camp.imageUrl), "my_total", round2(donatedBy(u.id, camp.id)),
                    "subtitle", camp.subtitle, "title", camp.title), "campaigns", open, "id", camp.school.id, "name", camp.school.name);
        }
        return json("name", u.name, "id", u.id, "parent_id", parents.size() > 0 ? parents.get(0) : null,
                "parent2_id", parents.size() > 1 ? parents.get(1) : null, "surname", u.surname, "avatar", avatarUrl(u),
                "email", u.email, "api_key", u.apiKey, "role", u.role, "rewards", active,
                "level", levelJson(u.earned, u.points, LEVEL_SIZE), "weekly_completion", "kid".equals(u.role) ? completion(u.id) : 0,
                "selected_school", school, "show", u.show, "has_kids", hasKids, "workflow_id", seed.workflowId,
                "referral_code", u.referralCode);
    }

    private static Map<String, Object> levelJson(int earned, int current, int size) {
        return json("level", String.valueOf(earned / size + 1), "max_points", String.valueOf(size),
                "points", String.valueOf(earned % size), "current_points", String.valueOf(current));
    }

    private static int level(int earned) { return earned / LEVEL_SIZE + 1; }

    private void credit(User u, int pts) { u.points += pts; u.earned += pts; }

    // ---- badges: computed from referrals, ratings and receipts per category

    private List<Map<String, Object>> allBadges(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (List<Map<String, Object>> group : badges(u).values()) out.addAll(group);
        return out;
    }

    /** {"Ambassador": [...], "Ratings": [...], "Category": [...]} */
    private Map<String, List<Map<String, Object>>> badges(User u) {
        int invited = 0, rated = 0;
        for (User x : users.values()) if (x.verified && x.referredBy != null && x.referredBy == u.id) invited++;
        for (Rating r : ratings) if (r.userId == u.id) rated++;
        List<Map<String, Object>> amb = new ArrayList<>(), rat = new ArrayList<>(), cat = new ArrayList<>();
        int[] steps = {1, 3, 5}, pts = {25, 50, 100};
        for (int k = 0; k < 3; k++) {
            String plural = steps[k] > 1 ? "s" : "";
            amb.add(badge("Ambassador " + (k + 1), "Invite " + steps[k] + " friend" + plural + " who join.", "ambassador", pts[k], invited, steps[k], invited, rated));
            rat.add(badge("Reviewer " + (k + 1), "Rate " + steps[k] + " merchant" + plural + ".", "reviewer", pts[k], rated, steps[k], invited, rated));
        }
        for (Category c : seed.categories) {
            int n = 0;
            for (Txn t : txns) { Merchant x = merchant(t.merchantId); if (t.userId == u.id && x != null && x.categoryId == c.id) n++; }
            cat.add(badge(c.title + " fan", "Share 2 receipts from " + c.title + " merchants.", "category-" + c.id, 50, n, 2, invited, rated));
        }
        Map<String, List<Map<String, Object>>> out = new LinkedHashMap<>();
        out.put("Ambassador", amb);
        out.put("Ratings", rat);
        out.put("Category", cat);
        return out;
    }

    private Map<String, Object> badge(String name, String description, String image, int points, int have, int need, int invited, int rated) {
        boolean earned = have >= need;
        return json("name", name, "description", description, "image", url("/media/badges/" + image + ".png"), "earned", earned,
                "points", points, "invited", invited, "rated", rated, "status", earned ? "earned" : Math.min(have, need) + "/" + need,
                "progress", Math.min(100, have * 100 / need));
    }

    /** Credits newly earned badges and queues their popups. */
    private void awardBadges(User u, boolean popups) {
        Map<String, List<Map<String, Object>>> groups = badges(u);
        String[][] keys = {{"Ambassador", "ambassador_badge_popup"}, {"Ratings", "feedback_badge_popup"}, {"Category", "category_badge_popup"}};
        for (String[] k : keys) {
            for (Map<String, Object> b : groups.get(k[0])) {
                String name = (String) b.get("name");
                if (!Boolean.TRUE.equals(b.get("earned")) || u.badges.contains(name)) continue;
                u.badges.add(name);
                int p = (Integer) b.get("points");
                if (k[0].equals("Ambassador")) u.promoterPoints += p; else credit(u, p);
                if (popups) u.badgePopups.put(k[1], json("points", String.valueOf(p), "name", name));
            }
        }
    }

    // ================================================================ merchants

    private List<Map<String, Object>> categories() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Category c : seed.categories) out.add(json("id", c.id, "title", c.title, "color", c.color, "image_url", url(c.imageUrl)));
        return out;
    }

    private Map<String, Object> merchantJson(Merchant x) {
        return json("id", x.id, "name", x.name, "latitude", x.latitude, "longitude", x.longitude, "double_points", x.doublePoints,
                "open", isOpen(x), "opening_time", x.openingTime, "closing_time", x.closingTime, "category_id", x.categoryId,
                "image_url", url(x.imageUrl), "rating", (float) averageRating(x.id), "address", x.address,
                "coming_soon", x.comingSoon, "receipt_name", x.receiptName);
    }

    private Object merchantsSearch(User u, Map<String, String> q) {
        String name = q.get("name");
        Integer category = category(q.get("category"));
        int step = intParam(q, "step", 20), page = intParam(q, "page", 0);
        Double lat = dbl(q.get("latitude")), lng = dbl(q.get("longitude"));
        List<Merchant> found = new ArrayList<>();
        for (Merchant x : seed.merchants) if (matches(x.name, name) && (category == null || x.categoryId == category)) found.add(x);
        sortByDistance(found, lat, lng);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Merchant x : page(found, step, page)) out.add(merchantJson(x));
        return json("merchants", out, "criteria", json("name", name, "category", category, "step", step, "page", page, "latitude", lat, "longitude", lng));
    }

    private Object merchantsMap(User u, Map<String, String> q) {
        String name = q.get("name");
        Integer category = category(q.get("category"));
        double[] box = bounds(q);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Merchant x : seed.merchants)
            if (matches(x.name, name) && (category == null || x.categoryId == category) && inside(box, x.latitude, x.longitude)) out.add(merchantJson(x));
        return json("merchants", out, "criteria", json("name", name, "category", category));
    }

    private Object merchantDetails(User u, String idText) {
        Merchant x = merchant(parseId(idText));
        if (x == null) throw new Refuse("This merchant does not exist.");
        String key = u.id + ":" + x.id;
        boolean spent = spentAt(u.id, x.id), rated = ratedBy(u.id, x.id);
        boolean ratePopup = ratePopups.remove(key) && !rated;
        boolean pushPopup = !ratePopup && pushPopups.remove(key) && !subscriptions.contains(key);
        List<Map<String, Object>> rewards = new ArrayList<>();
        for (Reward r : seed.rewards) if (r.merchantId == x.id && r.type.equals(rewardType(u))) rewards.add(rewardJson(r));
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Rating r : ratings) {
            Option o = r.merchantId == x.id && r.superlativeId != null ? option(r.superlativeId) : null;
            if (o != null) counts.put(o.name, counts.containsKey(o.name) ? counts.get(o.name) + 1 : 1);
        }
        List<Map<String, Object>> badges = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) badges.add(json("number", e.getValue(), "title", e.getKey()));
        List<Map<String, Object>> four = new ArrayList<>(), five = new ArrayList<>();
        for (Option o : seed.ratingOptions.fourStars) four.add(json("id", o.id, "name", o.name));
        for (Option o : seed.ratingOptions.fiveStars) five.add(json("id", o.id, "name", o.name));
        return json("merchant_details", json("id", x.id, "address", json("address", x.address, "latitude", x.latitude, "longitude", x.longitude),
                "description", x.description, "phone", x.phone, "storeTime1", x.openingTime, "storeTime2", x.closingTime,
                "website", x.website, "merchant_rewards", json("rewards", rewards),
                "merchant_rating", json("badges", badges, "rating", (float) averageRating(x.id)),
                "merchant_rating_options", json("four_stars", four, "five_stars", five),
                "user_can_rate", !rated, "user_can_rate_transaction", spent, "specials", x.specials, "receipt_name", x.receiptName,
                "open", isOpen(x), "rate_popup", ratePopup, "push", subscriptions.contains(key), "push_popup", pushPopup));
    }

    private Object rate(User u, JsonObject b) {
        Integer id = integer(b, "merchant_id");
        Merchant x = id == null ? null : merchant(id);
        if (x == null) throw new Refuse("This merchant does not exist.");
        String rateText = string(b, "rate"), description = trim(string(b, "description"));
        Double rate = rateText == null ? null : dbl(rateText);
        if (rateText != null && (rate == null || rate < 1 || rate > 5)) throw new Refuse("Please choose a rating from 1 to 5 stars.");
        if (rate == null && description.isEmpty()) throw new Refuse("Please choose a rating or write a comment.");
        Integer superlative = integer(b, "superlative_id");
        if (superlative != null && superlative == 0) superlative = null;
        if (superlative != null && option(superlative) == null) throw new Refuse("Please choose one of the statements.");
        if (ratedBy(u.id, x.id)) throw new Refuse("You have already rated " + x.name + ".");
        if (!spentAt(u.id, x.id)) throw new Refuse("You can rate " + x.name + " after you have shared a receipt from there.");
        Rating r = new Rating();
        r.userId = u.id; r.merchantId = x.id; r.rate = rate; r.superlativeId = superlative;
        r.description = description.isEmpty() ? null : description; r.email = string(b, "email");
        ratings.add(r);
        awardBadges(u, true);
        return json("status", "Thank you for rating " + x.name + "!");
    }

    private Object notifications(User u, JsonObject b) {
        Integer id = integer(b, "id"), action = integer(b, "action");
        Merchant x = id == null ? null : merchant(id);
        if (x == null) throw new Refuse("This merchant does not exist.");
        if (action == null || (action != 0 && action != 1)) throw new Refuse("Bad request.");
        String key = u.id + ":" + x.id;
        if (action == 1) subscriptions.add(key); else subscriptions.remove(key);
        return json("status", action == 1 ? "You will get news from " + x.name + "." : "You will no longer get news from " + x.name + ".");
    }

    private Object suggestMerchant(User u, JsonObject b) {
        String name = trim(string(b, "business_name")), city = trim(string(b, "city"));
        if (name.isEmpty() || city.isEmpty()) throw new Refuse("Please enter the business name and city.");
        suggestions.add(json("kind", "merchant", "user_id", u.id, "business_name", name, "city", city, "info", string(b, "info")));
        return json("status", "Thank you! We will get in touch with " + name + ".");
    }

    // ================================================================ rewards

    private Map<String, Object> rewardJson(Reward r) {
        Merchant x = merchant(r.merchantId);
        return json("id", r.id, "merchant_id", r.merchantId, "name", r.name, "title", r.name, "description", r.description,
                "points", r.points, "price", r.price, "image_url", url(r.imageUrl), "category_id", x.categoryId,
                "merchant_name", x.name, "lat", x.latitude, "lng", x.longitude, "type", r.type);
    }

    private static String rewardType(User u) { return "kid".equals(u.role) ? "kid" : "parent"; }

    private static String typeParam(Map<String, String> q) { return "kid".equals(q.get("type")) ? "kid" : "parent"; }

    private Object rewardsSearch(User u, Map<String, String> q) {
        Integer category = category(q.get("category"));
        int step = intParam(q, "step", 20), page = intParam(q, "page", 0);
        Double lat = dbl(q.get("latitude")), lng = dbl(q.get("longitude"));
        String type = typeParam(q);
        List<Reward> found = new ArrayList<>();
        for (Reward r : seed.rewards) if (r.type.equals(type) && (category == null || merchant(r.merchantId).categoryId == category)) found.add(r);
        if (lat != null && lng != null) {
            final double la = lat, ln = lng;
            Collections.sort(found, Comparator.comparingDouble(r -> distance(la, ln, merchant(r.merchantId).latitude, merchant(r.merchantId).longitude)));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Reward r : page(found, step, page)) out.add(rewardJson(r));
        return json("rewards", out, "criteria", json("category", category, "step", step, "page", page, "latitude", lat, "longitude", lng));
    }

    private Object rewardsMap(User u, Map<String, String> q) {
        Integer category = category(q.get("category"));
        double[] box = bounds(q);
        String type = typeParam(q);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Reward r : seed.rewards) {
            Merchant x = merchant(r.merchantId);
            if (r.type.equals(type) && (category == null || x.categoryId == category) && inside(box, x.latitude, x.longitude)) out.add(rewardJson(r));
        }
        return json("rewards", out, "criteria", json("category", category, "latitude-start", box == null ? null : box[0],
                "longitude-start", box == null ? null : box[1], "latitude-end", box == null ? null : box[2], "longitude-end", box == null ? null : box[3]));
    }

    private Object rewardDetails(User u, String idText) {
        Reward r = reward(parseId(idText));
        if (r == null) throw new Refuse("This reward does not exist.");
        Merchant x = merchant(r.merchantId);
        return json("reward_details", json("id", r.id, "merchant_id", r.merchantId, "name", r.name, "description", r.description,
                "merchant_description", x.description, "points", r.points, "price", r.price, "image_url", url(r.imageUrl),
                "merchant_image_url", url(x.imageUrl), "category_id", x.categoryId));
    }

    private Object redeem(User u, JsonObject b) {
        Integer id = integer(b, "id");
        Reward r = id == null ? null : reward(id);
        if (r == null) throw new Refuse("This reward does not exist.");
        if (!r.type.equals(rewardType(u))) throw new Refuse("kid".equals(r.type) ? "This reward is for kids." : "This reward is for parents.");
        if (r.points > u.points) throw new Refuse("You don't have enough points to redeem this reward.");
        u.points -= r.points;
        Redemption red = new Redemption();
        red.userId = u.id; red.rewardId = r.id; red.stamp = LocalDateTime.now(ZoneOffset.UTC).format(STAMP);
        redemptions.add(red);
        Map<String, Object> reward = rewardJson(r);
        reward.put("stamp", red.stamp);
        return json("rewards", reward, "status", "Reward redeemed. Show it at " + merchant(r.merchantId).name + " within 24 hours.");
    }

    private Object useReward(User u, JsonObject b) {
        Integer id = integer(b, "id");
        String stamp = string(b, "stamp");
        Redemption found = null;
        for (Redemption r : redemptions)
            if (r.userId == u.id && id != null && r.rewardId == id && (stamp == null || r.stamp.equals(stamp)) && r.usedStamp == null) { found = r; break; }
        if (found == null) throw new Refuse("This reward has not been redeemed or was already used.");
        if (expired(found)) throw new Refuse("This reward has expired.");
        found.usedStamp = LocalDateTime.now(ZoneOffset.UTC).format(STAMP);
        return json("status", "Enjoy your reward!");
    }

    private Object userRewards(User u) {
        List<Map<String, Object>> redeemed = new ArrayList<>(), used = new ArrayList<>(), expired = new ArrayList<>();
        for (Redemption r : redemptions) {
            if (r.userId != u.id) continue;
            Map<String, Object> j = rewardJson(reward(r.rewardId));
            j.put("stamp", r.stamp);
            if (r.usedStamp != null) { j.put("used_stamp", r.usedStamp); used.add(j); }
            else (expired(r) ? expired : redeemed).add(j);
        }
        return json("rewards", json("redeemed", redeemed, "expired", expired, "used", used));
    }

    private static boolean expired(Redemption r) {
        return LocalDateTime.parse(r.stamp, STAMP).plusHours(24).isBefore(LocalDateTime.now(ZoneOffset.UTC));
    }

    // ================================================================ schools, campaigns, donations

    private Object schoolsSearch(User u, Map<String, String> q) {
        String name = q.get("name");
        int step = intParam(q, "step", 40), page = intParam(q, "page", 0);
        Double lat = dbl(q.get("latitude")), lng = dbl(q.get("longitude"));
        List<School> found = new ArrayList<>();
        for (School s : seed.schools) if (matches(s.name, name)) found.add(s);
        if (lat != null && lng != null) {
            final double la = lat, ln = lng;
            Collections.sort(found, Comparator.comparingDouble(s -> distance(la, ln, s.latitude, s.longitude)));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (School s : page(found, step, page)) {
            int open = 0;
            for (Campaign c : s.campaigns) if (!completed(c)) open++;
            out.add(json("area", s.area, "campaigns", open, "id", s.id, "name", s.name));
        }
        return json("schools", out, "criteria", json("name", name, "step", step, "page", page));
    }

    private Object schoolDetails(User u, String idText) {
        School s = school(parseId(idText));
        if (s == null) throw new Refuse("This school does not exist.");
        List<Map<String, Object>> open = new ArrayList<>(), done = new ArrayList<>();
        for (Campaign c : s.campaigns)
            (completed(c) ? done : open).add(json("id", c.id, "title", c.title, "subtitle", c.subtitle, "amount_needed", c.amountNeeded,
                    "amount_raised", raised(c), "image_url", url(c.imageUrl)));
        List<Map<String, Object>> board = new ArrayList<>();
        for (Map.Entry<User, Double> e : supporters(s)) {
            Map<String, Object> row = personJson(e.getKey());
            row.put("fund", round2(e.getValue()));
            row.put("level", level(e.getKey().earned));
            board.add(row);
        }
        return json("school_details", json("contact", json("address", json("address", s.address, "latitude", s.latitude, "longitude", s.longitude),
                "phones", s.phones), "campaigns", open, "completed_campaigns", done, "leaderboards", board));
    }

    private Object support(User u, JsonObject b) {
        Integer id = integer(b, "fundraising_id");
        Campaign c = id == null ? null : campaign(id);
        if (c == null) throw new Refuse("This campaign does not exist.");
        if (completed(c)) throw new Refuse("This campaign has already reached its goal.");
        u.campaignId = c.id;
        return json("status", "You now support " + c.school.name + ".");
    }

    private Object donate(User u, JsonObject b) {
        Integer pts = integer(b, "points");
        if (pts == null || pts <= 0) throw new Refuse("Please enter the points you want to donate.");
        Campaign c = u.campaignId == null ? null : campaign(u.campaignId);
        if (c == null) throw new Refuse("Please choose a school to support first.");
        if (completed(c)) throw new Refuse("This campaign has already reached its goal.");
        if (pts > u.points) throw new Refuse("You have only " + u.points + " points to donate.");
        u.points -= pts;
        Donation d = new Donation();
        d.userId = u.id; d.campaignId = c.id; d.amount = pts / POINTS_PER_MONEY;
        donations.add(d);
        return json("status", "Thank you! You gave " + pts + " points to " + c.school.name + ".", "user_points", u.points);
    }

    private Object suggestSchool(User u, JsonObject b) {
        String name = trim(string(b, "school_name")), zip = trim(string(b, "zip"));
        if (name.isEmpty() || zip.isEmpty()) throw new Refuse("Please enter the school name and zip code.");
        String goal = trim(string(b, "fundraising_goal"));
        if (!goal.isEmpty() && (dbl(goal) == null || dbl(goal) <= 0)) throw new Refuse("Please enter a valid fundraising goal.");
        suggestions.add(json("kind", "school", "user_id", u.id, "school_name", name, "zip", zip, "campaign", string(b, "campaign"),
                "organization", string(b, "organization"), "fundraising_goal", goal));
        return json("status", "Thank you! We will contact " + name + ".");
    }

    private Object suggestCampaign(User u, JsonObject b) {
        Integer id = integer(b, "id");
        School s = id == null ? null : school(id);
        if (s == null) throw new Refuse("This school does not exist.");
        String campaign = trim(string(b, "campaign")), goal = trim(string(b, "fundraising_goal"));
        if (campaign.isEmpty()) throw new Refuse("Please enter what the school should raise funds for.");
        if (dbl(goal) == null || dbl(goal) <= 0) throw new Refuse("Please enter a valid fundraising goal.");
        for (Map<String, Object> x : suggestions)
            if ("campaign".equals(x.get("kind")) && x.get("school_id").equals(s.id) && campaign.equalsIgnoreCase((String) x.get("campaign")))
                throw new Refuse("This goal has already been suggested to " + s.name + ".");
        suggestions.add(json("kind", "campaign", "user_id", u.id, "school_id", s.id, "campaign", campaign,
                "organization", string(b, "organization"), "fundraising_goal", goal));
        return json("status", "Thank you! We passed your suggestion on to " + s.name + ".");
    }

    private Object fundraising(User u) {
        Campaign mine = u.campaignId == null ? null : campaign(u.campaignId);
        List<Map.Entry<User, Double>> rows = mine != null ? supporters(mine.school) : supporters(null);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<User, Double> e : rows) {
            Map<String, Object> row = personJson(e.getKey());
            row.put("fund", round2(e.getValue()));
            row.put("level", String.valueOf(level(e.getKey().earned)));
            out.add(row);
        }
        return json("leaderboard", out);
    }

    private Object promoters(User u) {
        List<User> list = new ArrayList<>();
        for (User x : users.values()) if (x.verified && x.promoterPoints > 0) list.add(x);
        Collections.sort(list, (a, c) -> c.promoterPoints - a.promoterPoints);
        List<Map<String, Object>> out = new ArrayList<>();
        for (User x : list) { Map<String, Object> row = personJson(x); row.put("points", String.valueOf(x.promoterPoints)); out.add(row); }
        return json("leaderboard", out);
    }

    /** Donors of a school (or of all schools), most given first. */
    private List<Map.Entry<User, Double>> supporters(School s) {
        Map<User, Double> sums = new LinkedHashMap<>();
        for (Donation d : donations) {
            Campaign c = campaign(d.campaignId);
            User x = users.get(d.userId);
            if (c == null || x == null || (s != null && c.school != s)) continue;
            sums.put(x, (sums.containsKey(x) ? sums.get(x) : 0) + d.amount);
        }
        List<Map.Entry<User, Double>> rows = new ArrayList<>(sums.entrySet());
        Collections.sort(rows, (a, c) -> Double.compare(c.getValue(), a.getValue()));
        return rows;
    }

    private Map<String, Object> personJson(User x) {
        boolean show = !Boolean.FALSE.equals(x.show);
        return json("image_url", avatarUrl(x), "name", show ? x.name : "Anonymous", "surname", show ? x.surname : "Supporter");
    }

    private double raised(Campaign c) {
        double sum = c.amountRaised;
        for (Donation d : donations) if (d.campaignId == c.id) sum += d.amount;
        return round2(sum);
    }

    private boolean completed(Campaign c) { return raised(c) >= c.amountNeeded; }

    private double donatedBy(int userId, int campaignId) {
        double sum = 0;
        for (Donation d : donations) if (d.userId == userId && d.campaignId == campaignId) sum += d.amount;
        return sum;
    }

    // ================================================================ relations, activities, missions

    private Object connections(User u, String role) {
        if (!role.equals(u.role)) throw new Refuse("kid".equals(role) ? "Only kids have parents here." : "Only parents have kids here.");
        List<Map<String, Object>> approved = new ArrayList<>(), pending = new ArrayList<>(), invited = new ArrayList<>();
        for (Relation r : relations) {
            if (("kid".equals(role) ? r.kidId : r.parentId) != u.id) continue;
            User other = users.get("kid".equals(role) ? r.parentId : r.kidId);
            Map<String, Object> j = json("id", other.id, "name", other.name + " " + other.surname, "image_url", avatarUrl(other),
                    "level", level(other.earned));
            if ("approved".equals(r.status)) j.put("completion", "kid".equals(other.role) ? completion(other.id) : 0);
            j.put("progress", (float) ((other.earned % LEVEL_SIZE) * 100.0 / LEVEL_SIZE));
            j.put("email", other.email);
            if ("approved".equals(r.status)) approved.add(j);
            else (r.invitedBy == u.id ? pending : invited).add(j);
        }
        return json("connections", json("approved", approved, "pending", pending, "invited", invited));
    }

    private Object relativeAction(User u, JsonObject b) {
        Integer otherId = integer(b, "id");
        String action = string(b, "onAction");
        if (!"approve".equals(action) && !"reject".equals(action)) throw new Refuse("Bad request.");
        Relation found = null;
        for (Relation r : relations)
            if (otherId != null && "invited".equals(r.status) && r.invitedBy != u.id
                    && ((r.parentId == u.id && r.kidId == otherId) || (r.kidId == u.id && r.parentId == otherId))) found = r;
        if (found == null) throw new Refuse("There is no invitation from this person.");
        if ("approve".equals(action)) {
            if (approvedParents(found.kidId) >= 2) throw new Refuse("A kid can be connected to two parents at most.");
            found.status = "approved";
        } else relations.remove(found);
        return connections(u, u.role);
    }

    private Object invite(User u, JsonObject b, String role) {
        String mine = "kid".equals(role) ? "parent" : "kid";
        if (!mine.equals(u.role)) throw new Refuse("kid".equals(role) ? "Only parents can invite kids." : "Only kids can invite parents.");
        String email = norm(string(b, "email"));
        if (!validEmail(email)) throw new Refuse("Please enter a valid e-mail address.");
        User other = userByEmail(email);
        if (other == null || !other.verified || !role.equals(other.role))
            throw new Refuse("There is no " + role + " account with the e-mail " + email + ".");
        int parentId = "kid".equals(role) ? u.id : other.id, kidId = "kid".equals(role) ? other.id : u.id;
        for (Relation r : relations)
            if (r.parentId == parentId && r.kidId == kidId)
                throw new Refuse("approved".equals(r.status) ? "You are already connected with " + email + "." : "An invitation between you and " + email + " is already waiting.");
        if (approvedParents(kidId) >= 2) throw new Refuse("A kid can be connected to two parents at most.");
        Relation r = new Relation();
        r.parentId = parentId; r.kidId = kidId; r.invitedBy = u.id; r.status = "invited";
        relations.add(r);
        mail(email, "New invitation", u.name + " " + u.surname + " invited you to connect. Open the app to approve or reject.");
        return json("status", "We sent an invitation to " + email + ".");
    }

    private int approvedParents(int kidId) {
        int n = 0;
        for (Relation r : relations) if (r.kidId == kidId && "approved".equals(r.status)) n++;
        return n;
    }

    private User myKid(User u, Integer kidId) {
        for (Relation r : relations)
            if (kidId != null && r.parentId == u.id && r.kidId == kidId && "approved".equals(r.status)) return users.get(kidId);
        throw new Refuse("This kid is not connected to you.");
    }

    private Object kidActivities(User u, String idText) {
        return json("activities", weekJson(myKid(u, parseId(idText)).id));
    }

    private Object activityAction(User u, JsonObject b) {
        User kid = myKid(u, integer(b, "kid_id"));
        String action = string(b, "onAction"), title = trim(string(b, "title"));
        if ("add".equals(action)) {
            String flag = string(b, "flag") == null ? "this" : string(b, "flag");
            if (!"this".equals(flag) && !"next".equals(flag)) throw new Refuse("Bad request.");
            if (title.isEmpty()) throw new Refuse("Please enter a name for the activity.");
            Activity a = new Activity();
            a.id = ++nextId; a.kidId = kid.id; a.parentId = u.id; a.title = title;
            a.weekStart = "next".equals(flag) ? thisMonday().plusDays(7) : thisMonday();
            for (String d : DAYS) a.days.put(d, 0);
            activities.add(a);
        } else if ("update".equals(action) || "delete".equals(action)) {
            Activity a = activity(integer(b, "id"));
            if (a == null || a.kidId != kid.id) throw new Refuse("This activity does not exist.");
            if ("delete".equals(action)) activities.remove(a);
            else if (title.isEmpty()) throw new Refuse("Please enter a name for the activity.");
            else a.title = title;
        } else throw new Refuse("Bad request.");
        return json("activities", weekJson(kid.id));
    }

    private Object activityDay(User u, JsonObject b) {
        Activity a = activity(integer(b, "id"));
        if (a == null) throw new Refuse("This activity does not exist.");
        User kid = myKid(u, a.kidId);
        String day = null;
        for (String d : DAYS) if (d.equalsIgnoreCase(trim(string(b, "day")))) day = d;
        Integer state = integer(b, "onAction");
        if (day == null || state == null || state < 0 || state > 2) throw new Refuse("Bad request.");
        a.days.put(day, state);
        if (state == 1 && daysCredited.add(a.id + ":" + day)) credit(kid, DAY_DONE_POINTS);
        return json("status", "success");
    }

    private Object missions(User u) {
        if (!"kid".equals(u.role)) throw new Refuse("Weekly missions are for kids.");
        Map<Integer, List<Map<String, Object>>> byParent = new java.util.TreeMap<>();
        for (Activity a : activities) {
            if (a.kidId != u.id || !a.weekStart.equals(thisMonday())) continue;
            if (!byParent.containsKey(a.parentId)) byParent.put(a.parentId, new ArrayList<>());
            byParent.get(a.parentId).add(activityJson(a));
        }
        return json("activities", new ArrayList<>(byParent.values()));
    }

    private Map<String, Object> weekJson(int kidId) {
        List<Map<String, Object>> now = new ArrayList<>(), next = new ArrayList<>();
        LocalDate monday = thisMonday();
        for (Activity a : activities) {
            if (a.kidId != kidId) continue;
            if (a.weekStart.equals(monday)) now.add(activityJson(a));
            else if (a.weekStart.equals(monday.plusDays(7))) next.add(activityJson(a));
        }
        return json("this_week", now, "next_week", next);
    }

    private static Map<String, Object> activityJson(Activity a) {
        Map<String, Object> days = new LinkedHashMap<>();
        for (String d : DAYS) days.put(d, a.days.get(d));
        return json("id", a.id, "title", a.title, "days", days);
    }

    private int completion(int kidId) {
        int all = 0, done = 0;
        for (Activity a : activities) {
            if (a.kidId != kidId || !a.weekStart.equals(thisMonday())) continue;
            for (String d : DAYS) { all++; if (a.days.get(d) == 1) done++; }
        }
        return all == 0 ? 0 : Math.round(done * 100f / all);
    }

    private static LocalDate thisMonday() { return LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)); }

    // ================================================================ transactions and receipts

    private Object transactions(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int k = txns.size() - 1; k >= 0; k--) {
            Txn t = txns.get(k);
            if (t.userId != u.id) continue;
            Merchant x = merchant(t.merchantId);
            out.add(json("id", t.id, "document_id", t.documentId, "scan_date", t.date.substring(0, 16), "app_supplier", t.supplier,
                    "supplier_name", x != null ? x.name : t.supplier, "date", t.date.substring(0, 10), "time", t.date.substring(11, 16),
                    "sub_total", t.total, "gross_total", t.total, "tax_total", 0.0, "gratuity", 0,
                    "merchant_id", x != null ? (Object) (double) x.id : null, "receipt_number", t.receiptNumber, "status", "completed",
                    "points_earned", String.valueOf(t.points), "image_url", t.image != null ? url("/media/receipts/" + t.documentId + ".jpeg") : null,
                    "items", new ArrayList<>()));
        }
        return json("transactions", out);
    }

    /** Result of a receipt upload, as the receipt service answers it. */
    static final class Receipt {
        final int status; final String message; final Integer documentId;
        Receipt(int status, String message, Integer documentId) { this.status = status; this.message = message; this.documentId = documentId; }
    }

    synchronized Receipt acceptReceipt(String apiKey, String workflowId, Map<String, String> fields, byte[] image) {
        String userId = fields.get("UserId"), total = fields.get("UserTotal"), supplier = fields.get("App-Supplier");
        if (userId == null || total == null) return new Receipt(400, "Field data must name UserId and UserTotal", null);
        Double amount = dbl(total.trim().indexOf('.') < 0 ? total.trim().replace(',', '.') : total.trim());
        if (amount == null || amount <= 0 || amount > 100000) return new Receipt(400, "UserTotal is not a valid amount", null);
        User u = null;
        try { u = users.get(Integer.parseInt(userId.trim())); } catch (NumberFormatException ignored) { }
        if (u == null || !u.verified || !u.apiKey.equals(apiKey) || !seed.workflowId.equals(workflowId))
            return new Receipt(401, "Invalid api key or workflow", null);
        Merchant x = null;
        for (Merchant candidate : seed.merchants) if (supplier != null && (supplier.equalsIgnoreCase(candidate.receiptName) || supplier.equalsIgnoreCase(candidate.name))) x = candidate;
        Txn t = new Txn();
        t.id = ++nextId; t.documentId = ++nextId; t.userId = u.id; t.merchantId = x == null ? null : x.id;
        t.supplier = supplier == null ? "" : supplier; t.total = round2(amount); t.receiptNumber = "R" + t.id;
        t.date = LocalDateTime.now().format(STAMP); t.image = image; t.points = receiptPoints(amount, x);
        boolean first = true;
        for (Txn o : txns) if (o.userId == u.id) first = false;
        txns.add(t);
        credit(u, t.points);
        if (first) { credit(u, FIRST_RECEIPT_BONUS); u.transactionPopup = String.valueOf(FIRST_RECEIPT_BONUS); }
        int count = 0;
        for (Txn o : txns) if (o.userId == u.id) count++;
        if (count == 3) u.promoterPopup = true;
        if (x != null) {
            String key = u.id + ":" + x.id;
            if (!ratedBy(u.id, x.id)) ratePopups.add(key);
            if (!subscriptions.contains(key)) pushPopups.add(key);
        }
        awardBadges(u, true);
        return new Receipt(200, "Succeeded to upload", t.documentId);
    }

    synchronized byte[] receiptImage(int documentId) {
        for (Txn t : txns) if (t.documentId == documentId) return t.image;
        return null;
    }

    private static int receiptPoints(double total, Merchant x) {
        int pts = (int) Math.floor(total * POINTS_PER_UNIT);
        return x != null && x.doublePoints ? pts * 2 : pts;
    }

    private boolean spentAt(int userId, int merchantId) {
        for (Txn t : txns) if (t.userId == userId && t.merchantId != null && t.merchantId == merchantId) return true;
        return false;
    }

    private boolean ratedBy(int userId, int merchantId) {
        for (Rating r : ratings) if (r.userId == userId && r.merchantId == merchantId) return true;
        return false;
    }

    private double averageRating(int merchantId) {
        double sum = 0; int n = 0;
        for (Rating r : ratings) if (r.merchantId == merchantId && r.rate != null) { sum += r.rate; n++; }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    // ================================================================ misc lists

    private Object announcements(User u) {
        List<Announcement> list = new ArrayList<>(seed.announcements);
        Collections.sort(list, (a, b) -> b.date.compareTo(a.date));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Announcement a : list) out.add(json("date", a.date, "title", a.title, "description", a.description, "url", a.url));
        return json("announcements", out);
    }

    private Object avatars() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Avatar a : seed.avatars) out.add(json("id", a.id, "image_url", url(a.imageUrl)));
        return json("avatars", out);
    }

    private String avatarUrl(User u) {
        if (u.avatarImage != null) return url(u.avatarImage);
        Avatar a = u.avatarId == null ? null : avatar(u.avatarId);
        return a == null ? null : url(a.imageUrl);
    }

    // ================================================================ lookups and helpers

    private User userByEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(norm(email))) return u;
        return null;
    }
    private Merchant merchant(Integer id) { if (id != null) for (Merchant x : seed.merchants) if (x.id == id) return x; return null; }
    private Reward reward(Integer id) { if (id != null) for (Reward x : seed.rewards) if (x.id == id) return x; return null; }
    private School school(Integer id) { if (id != null) for (School x : seed.schools) if (x.id == id) return x; return null; }
    private Avatar avatar(int id) { for (Avatar x : seed.avatars) if (x.id == id) return x; return null; }
    private Activity activity(Integer id) { if (id != null) for (Activity x : activities) if (x.id == id) return x; return null; }
    private Campaign campaign(int id) { for (School s : seed.schools) for (Campaign c : s.campaigns) if (c.id == id) return c; return null; }
    private Option option(int id) {
        for (Option o : seed.ratingOptions.fourStars) if (o.id == id) return o;
        for (Option o : seed.ratingOptions.fiveStars) if (o.id == id) return o;
        return null;
    }

    private String url(String path) { return path == null ? null : path.startsWith("/") ? baseUrl + path : path; }

    private static boolean isOpen(Merchant x) {
        try {
            LocalTime now = LocalTime.now(), open = LocalTime.parse(x.openingTime), close = LocalTime.parse(x.closingTime);
            return !x.comingSoon && !now.isBefore(open) && now.isBefore(close);
        } catch (Exception e) {
            return false;
        }
    }

    private static <T> List<T> page(List<T> all, int step, int page) {
        if (step <= 0 || page < 0) throw new Refuse("Bad request.");
        long from = (long) step * page;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + step)));
    }

    private static void sortByDistance(List<Merchant> list, Double lat, Double lng) {
        if (lat == null || lng == null) return;
        final double la = lat, ln = lng;
        Collections.sort(list, Comparator.comparingDouble(x -> distance(la, ln, x.latitude, x.longitude)));
    }

    private static double distance(double la1, double ln1, double la2, double ln2) {
        double dLat = Math.toRadians(la2 - la1), dLng = Math.toRadians(ln2 - ln1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** sw/ne corners from latitude-start, longitude-start, latitude-end, longitude-end; null when any is missing. */
    private static double[] bounds(Map<String, String> q) {
        Double a = dbl(q.get("latitude-start")), b = dbl(q.get("longitude-start")), c = dbl(q.get("latitude-end")), d = dbl(q.get("longitude-end"));
        if (a == null || b == null || c == null || d == null) return null;
        return new double[]{a, b, c, d};
    }

    private static boolean inside(double[] box, double lat, double lng) {
        if (box == null) return true;
        boolean inLat = lat >= Math.min(box[0], box[2]) && lat <= Math.max(box[0], box[2]);
        boolean inLng = box[1] <= box[3] ? lng >= box[1] && lng <= box[3] : lng >= box[1] || lng <= box[3];
        return inLat && inLng;
    }

    private static boolean matches(String name, String query) {
        return query == null || query.trim().isEmpty() || name.toLowerCase(Locale.ROOT).contains(query.trim().toLowerCase(Locale.ROOT));
    }

    private static Integer category(String text) {
        if (text == null || text.trim().isEmpty() || "0".equals(text.trim())) return null;
        return parseId(text);
    }

    private static Integer parseId(String text) {
        try { return Integer.valueOf(text.trim()); } catch (Exception e) { throw new Refuse("Bad request."); }
    }

    private static int intParam(Map<String, String> q, String key, int dflt) {
        String v = q.get(key);
        return v == null || v.isEmpty() ? dflt : parseId(v);
    }

    private static Double dbl(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        try { double d = Double.parseDouble(text.trim()); return Double.isNaN(d) || Double.isInfinite(d) ? null : d; } catch (NumberFormatException e) { return null; }
    }

    private static double round2(double v) { return Math.round(v * 100) / 100.0; }

    /** The body's value under key as text, or null when absent. */
    private static String string(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) throw new Refuse("Bad request.");
        return e.getAsString();
    }

    /** The body's value under key as a whole number, or null when absent or blank. */
    private static Integer integer(JsonObject body, String key) {
        String v = string(body, key);
        if (v == null || v.trim().isEmpty()) return null;
        try { return Integer.valueOf(v.trim()); } catch (NumberFormatException e) {
            Double d = dbl(v);
            if (d != null && d == Math.floor(d)) return d.intValue();
            throw new Refuse("Bad request.");
        }
    }

    private static String trim(String v) { return v == null ? "" : v.trim(); }
    private static String norm(String email) { return email == null ? "" : email.trim().toLowerCase(Locale.ROOT); }
    private static boolean validEmail(String email) { return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static JsonObject parseBody(String body) {
        try {
            JsonElement e = new JsonParser().parse(body == null || body.isEmpty() ? "{}" : body);
            if (!e.isJsonObject()) throw new Refuse("Bad request.");
            return e.getAsJsonObject();
        } catch (RuntimeException e) {
            if (e instanceof Refuse) throw e;
            throw new Refuse("Bad request.");
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> q = new HashMap<>();
        if (query == null) return q;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String k = java.net.URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                q.put(k, eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception e) {
                throw new Refuse("Bad request.");
            }
        }
        return q;
    }

    private static String sessionId(String cookieHeader) {
        if (cookieHeader == null) return null;
        for (String part : cookieHeader.split(";")) {
            String p = part.trim();
            if (p.startsWith("sessionid=")) return p.substring("sessionid=".length());
        }
        return null;
    }

    private static Map<String, Object> error(String visible) { return json("error", json("visible", visible)); }

    /** A JSON object with the given keys and values, in their order. */
    static Map<String, Object> json(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k < keysAndValues.length; k += 2) map.put((String) keysAndValues[k], keysAndValues[k + 1]);
        return map;
    }
}
