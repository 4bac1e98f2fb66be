// STAND-IN for the product's backend server, which cannot be had here. Written from the app's own
// code (the requests it makes and the replies it parses), not from the maker's server. Plain JDK 17:
//     java stubs/server/StandInServer.java <port> [dataDir]      (listens on 127.0.0.1:<port>)
// dataDir (default stubs/server/data) holds seed.json (academies, places, alarms, events ...) and
// questions.txt (the question bank; README-format.md gives the question file built from it).
// What the app posts (members, tests, favourites, reviews, entries, counts ...) is kept in memory;
// GET /_state/<table> shows a table (members, test_results, test_answers, favorites, logs ...) for tests.
// Every reply is HTTP 200; failures are "error:<msg>" bodies, as the app expects.

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

@SuppressWarnings("unchecked")
public class StandInServer {
    static final String KEY = "YOUR_AES128_SECRET_KEY"; // the key constant of the app's util/Crypto
    static final Charset U = StandardCharsets.UTF_8, L1 = StandardCharsets.ISO_8859_1;
    static final Object LOCK = new Object();
    static final Map<String, List<M>> T = new HashMap<>();      // tables: seed data + what the app posts
    static final Map<String, byte[]> FILES = new HashMap<>();   // served under /files/<key>
    static M S, BANK;                                            // seed settings; question tables
    static int PAGE = 20;

    /** A row / JSON object with typed getters. */
    static class M extends LinkedHashMap<String, Object> {
        String s(String k) { Object v = get(k); return v == null ? null : String.valueOf(v); }
        double d(String k) { Object v = get(k); try { return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(String.valueOf(v)); } catch (Exception e) { return 0; } }
        int i(String k) { return (int) d(k); }
        boolean b(String k) { Object v = get(k); return Boolean.TRUE.equals(v) || "true".equals(String.valueOf(v)) || d(k) == 1; }
        M m(String k) { return (M) get(k); }
        List<Object> l(String k) { Object v = get(k); return v == null ? new ArrayList<>() : (List<Object>) v; }
        M with(Object... kv) { for (int n = 0; n < kv.length; n += 2) put((String) kv[n], kv[n + 1]); return this; }
    }
    static M m(Object... kv) { return new M().with(kv); }
    static List<M> t(String n) { return T.computeIfAbsent(n, k -> new ArrayList<>()); }
    static List<M> rows(Object o) { return (List<M>) (List<?>) o; }

    // ---------------------------------------------------------------- JSON writer and reader
    static String J(Object o) { StringBuilder b = new StringBuilder(); jw(b, o); return b.toString(); }
    static void jw(StringBuilder b, Object o) {
        if (o == null) b.append("null");
        else if (o instanceof Map) {
            b.append('{'); int n = 0;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) { if (n++ > 0) b.append(','); jq(b, String.valueOf(e.getKey())); b.append(':'); jw(b, e.getValue()); }
            b.append('}');
        } else if (o instanceof Collection) {
            b.append('['); int n = 0;
            for (Object x : (Collection<?>) o) { if (n++ > 0) b.append(','); jw(b, x); }
            b.append(']');
        } else if (o instanceof Number || o instanceof Boolean) b.append(o);
        else jq(b, o.toString());
    }
    static void jq(StringBuilder b, String s) {
        b.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        b.append('"');
    }
    static class P {
        final String s; int i;
        P(String s) { this.s = s; }
        void w() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
        Object v() {
            w(); char c = s.charAt(i);
            if (c == '{') {
                M m = new M(); i++; w();
                if (s.charAt(i) == '}') { i++; return m; }
                do { w(); String k = (String) v(); w(); i++; m.put(k, v()); w(); } while (s.charAt(i++) == ',');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>(); i++; w();
                if (s.charAt(i) == ']') { i++; return l; }
                do { l.add(v()); w(); } while (s.charAt(i++) == ',');
                return l;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder(); i++;
                for (char d; (d = s.charAt(i++)) != '"'; ) {
                    if (d == '\\') {
                        d = s.charAt(i++);
                        if (d == 'u') { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; continue; }
                        // Any escaped character other than n, t, r, b, f and u stands for itself,
                        // so \" \\ \/ decode as JSON defines, but escapes that JSON does not
                        // define are accepted here rather than rejected.
                        d = d == 'n' ? '\n' : d == 't' ? '\t' : d == 'r' ? '\r' : d == 'b' ? '\b' : d == 'f' ? '\f' : d;
                    }
                    b.append(d);
                }
                return b.toString();
            }
            int j = i;
            while (i < s.length() && ",:]} \n\r\t".indexOf(s.charAt(i)) < 0) i++;
            String x = s.substring(j, i);
            if (x.equals("null")) return null;
            if (x.equals("true") || x.equals("false")) return Boolean.valueOf(x);
            return x.matches("-?\\d+") ? (Object) Long.parseLong(x) : (Object) Double.parseDouble(x);
        }
    }

    // ---------------------------------------------------------------- util/Crypto's AES128 scheme
    static Cipher aes(int mode) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        byte[] k = String.format("%040x", new BigInteger(1, md.digest(KEY.getBytes(U)))).substring(0, 16).getBytes(U);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        return c;
    }
    static String enc(String p) {
        if (p == null) return null;
        try { Base64.Encoder e = Base64.getEncoder(); return new String(e.encode(e.encode(aes(Cipher.ENCRYPT_MODE).doFinal(p.getBytes(U)))), U); }
        catch (Exception x) { return null; }
    }
    static String dec(String c) {
        if (c == null) return null;
        try { Base64.Decoder d = Base64.getMimeDecoder(); return new String(aes(Cipher.DECRYPT_MODE).doFinal(d.decode(d.decode(c.trim().replace(' ', '+')))), U); }
        catch (Exception x) { return null; }
    }

    // ---------------------------------------------------------------- requests
    static class Q {
        String ctl, base; final Map<String, String> p = new HashMap<>(), f = new HashMap<>(), hdr = new HashMap<>();
        final List<byte[]> up = new ArrayList<>();
        String p(String k) { String v = p.get(k); return v == null || v.equals("null") ? null : v; }   // "%s" of null is "null"
        int pi(String k) { try { return Integer.parseInt(p(k).trim()); } catch (Exception e) { return 0; } }
        boolean has(String k) { return p.containsKey(k); }
        String f(String k) { return f.get(k); }
        String fd(String k) { String v = f.get(k), d = dec(v); return d != null ? d : v; }            // encrypted field
        int fi(String k) { try { return Integer.parseInt(fd(k).trim()); } catch (Exception e) { return 0; } }
        Double fnum(String k) { try { return Double.valueOf(fd(k)); } catch (Exception e) { return null; } }
        String hash() { String h = p("Hash"); return h != null ? h : f("hash") != null ? URLDecoder.decode(f("hash"), U) : null; }
    }

    static void parse(String target, Map<String, String> hd, byte[] body, Q q) {
        String host = hd.get("Host"), path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        q.base = "http://" + (host != null ? host : "127.0.0.1") + "/";
        String[] seg = pct(path).split("/", -1);                              // Controller[/Sub]/,Key/value/,Flag/
        List<String> c = new ArrayList<>(); int k = 1;
        for (; k < seg.length && !seg[k].startsWith(","); k++) if (!seg[k].isEmpty()) c.add(seg[k]);
        q.ctl = String.join("/", c);
        for (; k < seg.length; k++)
            if (seg[k].startsWith(",")) { boolean v = k + 1 < seg.length && !seg[k + 1].startsWith(","); q.p.put(seg[k].substring(1), v ? seg[++k] : ""); }
        // In the query only the values go through URLDecoder, which turns '+' into a space and
        // decodes percent escapes; the names stay as sent, unlike standard form decoding, which
        // decodes both.
        if (!path.equals(target)) for (String a : target.substring(path.length() + 1).split("&")) { int e = a.indexOf('='); if (e > 0) q.f.put(a.substring(0, e), URLDecoder.decode(a.substring(e + 1), U)); }
        String ct = hd.get("Content-Type");
        if (ct != null && ct.contains("boundary=")) {                         // review photos: file[] parts + fields
            String all = new String(body, L1), bd = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : all.split(Pattern.quote("--" + bd))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
                if (!n.find()) continue;
                String val = part.substring(h + 4);
                if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
                if (part.substring(0, h).contains("filename=")) q.up.add(val.getBytes(L1));
                else q.f.put(n.group(1), new String(val.getBytes(L1), U));
            }
        } else if (body.length > 0) {                                         // raw name=value&..., values not encoded
            // Unlike standard application/x-www-form-urlencoded decoding, '+' and percent escapes
            // in the body stay as sent. A field is split off only at an '&' followed by lower-case
            // letters or underscores and '=', so an '&' inside a value does not end it unless such
            // a name follows.
            for (String a : new String(body, U).split("&(?=[a-z_]+=)")) { int e = a.indexOf('='); if (e > 0) q.f.put(a.substring(0, e), a.substring(e + 1)); }
        }
    }
    static String pct(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()) { b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16)); i += 2; } else b.write(c);
        }
        return b.toString(U);
    }

    static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) { if (c < 0) return b.size() == 0 ? null : b.toString(L1); if (c != '\r') b.write(c); }
        return b.toString(L1);
    }
    /** One request per connection; headers are written as named (the JDK's own server would re-case them). */
    static void serve(Socket so) {
        try (so) {
            so.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(so.getInputStream());
            String l = line(in);
            if (l == null || l.isEmpty()) return;
            String[] rl = l.split(" ");
            Map<String, String> hd = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            // A header field sent more than once keeps only its last value here, while HTTP lets a
            // recipient join repeated fields into one comma-separated value.
            while ((l = line(in)) != null && !l.isEmpty()) { int c = l.indexOf(':'); if (c > 0) hd.put(l.substring(0, c).trim(), l.substring(c + 1).trim()); }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if ("chunked".equalsIgnoreCase(hd.get("Transfer-Encoding")))
                for (int n; (n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) body.write(in.readNBytes(n));
            else body.write(in.readNBytes(Integer.parseInt(hd.getOrDefault("Content-Length", "0"))));
            Q q = new Q(); byte[] out; String type = "text/plain; charset=utf-8";
            try {
                parse(rl[1], hd, body.toByteArray(), q);
                Object r;
                synchronized (LOCK) { r = route(q); }
                if (r instanceof byte[]) out = (byte[]) r;
                else { String s = String.valueOf(r); if (s.startsWith("<!DOCTYPE")) type = "text/html; charset=utf-8"; out = s.getBytes(U); }
            } catch (Exception e) { e.printStackTrace(); out = ("error:" + e).getBytes(U); }
            System.out.println(rl[0] + " " + rl[1] + " -> " + new String(out, 0, Math.min(out.length, 60), L1).replace('\n', ' '));
            StringBuilder h = new StringBuilder("HTTP/1.1 200 OK\r\nContent-Type: " + or(q.hdr.remove("Content-Type"), type) + "\r\nContent-Length: " + out.length + "\r\nConnection: close\r\n");
            q.hdr.forEach((k, v) -> h.append(k).append(": ").append(v).append("\r\n"));
            if (hd.get("Cookie") == null) h.append("Set-Cookie: standin=").append(UUID.randomUUID().toString().replace("-", "")).append("; Path=/\r\n");
            OutputStream os = so.getOutputStream();
            os.write(h.append("\r\n").toString().getBytes(L1));
            if (!rl[0].equals("HEAD")) os.write(out);
            os.flush();
        } catch (Exception e) { e.printStackTrace(); }
    }

    static Object route(Q q) throws Exception {
        String h = q.hash();
        switch (q.ctl) {
            case "Join": case "MemberPost": {                                // A1 A2 A4 A5
                if (h == null || h.isEmpty()) return "error:회원 정보가 없습니다";
                M mem = member(h);
                q.p.forEach((k, v) -> { if (!k.equals("Hash") && !k.equals("UpdateToken") && !k.equals("Type")) mem.put(snake(k), q.p(k)); });
                return "success";
            }
            case "AdIdentifierPost": {                                       // A6
                M mem = member(h);
                if (q.f("identifier") != null) mem.put("ad_identifier", q.fd("identifier"));
                if (q.f("device_id") != null) mem.put("device_id", q.fd("device_id"));
                return "success";
            }
            case "AccessInitJSON": return accessInit(q, h);
            case "NaverReverseGeocodeJSON": {                                // A7
                double[] at = pos(q, false);
                if (at == null) return "error:위치 정보가 없습니다";
                M best = nearest(t("places"), at);
                return best == null ? "error:주소를 찾을 수 없습니다" : "success:" + best.s("zipcode");
            }
            case "DownloadFileJSON": return downloadFile(q);
            case "AcademySearchListJSON": return academyList(q, q.has("DriveGuide") ? "partner" : "academy");
            case "NearAcademyJSON": return academyList(q, "academy");
            case "DriveGuideListJSON": return academyList(q, "partner".equals(q.p("Type")) ? "partner" : "license");
            case "AcademySearchZipcodeNewJSON": return zipcode(q);
            case "DriveGuideCoursesJSON": {                                  // C5
                List<M> l = new ArrayList<>();
                for (M c : t("courses")) if (c.i("academy_id") == q.pi("AcademyId")) {
                    String img = q.base + "files/pic/c" + c.i("id") + ".png";
                    l.add(m("title", c.s("title"), "type", c.s("type"), "subtitle", c.s("subtitle"), "content", c.s("content"), "youtube_video_id", c.s("youtube_video_id"),
                            "video_save_path", null, "video_url", null, "image_save_path", img, "thumb_save_path", img));
                }
                return ok(l);
            }
            case "AcademyNearSubwayStationJSON": {                           // C6
                M a = academy(q.pi("Id"));
                if (a == null) return "error:학원을 찾을 수 없습니다";
                List<M> sub = stations(a, "subway"), bus = stations(a, "bus");
                return q.has("Renewal") ? ok(m("subways", sub, "buses", bus)) : ok(sub);
            }
            case "AcademyDetailJSON": return academyDetail(q, h);
            case "AcademyPicturesJSON": {                                    // C8
                M a = academy(q.pi("Id"));
                return a == null ? "error:학원을 찾을 수 없습니다" : ok(pictures(q, a, Math.max(1, q.pi("Paging"))));
            }
            case "AcademyDetailReviewsJSON":                                 // D1
                return ok(reviewTotal(q, q.pi("Id"), h, q.p("Sort"), q.has("OnlyPhotoReview"), Math.max(1, q.pi("Paging"))));
            case "AcademyNaverBlogReviewListJSON": {                         // D2
                List<M> l = new ArrayList<>();
                for (M b : t("blog_reviews")) if (b.i("academy_id") == q.pi("Id"))
                    l.add(m("id", b.get("id"), "point", b.get("point"), "title", b.s("title"), "author", b.s("author"), "date", b.s("date"), "content", b.s("content"), "link", b.s("link")));
                l.sort(Comparator.comparing((M b) -> b.s("date")).reversed());
                return ok(page(l, q.pi("Paging")));
            }
            case "AcademyReviewWritePost": return reviewWrite(q);
            case "ReviewBlockPost": case "ReviewLikePost": {                 // D4 D5
                String viewer = q.fd("hash");
                M rv = find("reviews", "id", q.fd("review_id"));
                if (rv == null || viewer == null || !"live".equals(rv.s("status"))) return "error:리뷰를 찾을 수 없습니다";
                if (q.ctl.equals("ReviewLikePost")) {
                    M like = find2("review_likes", "review_id", rv.get("id"), "hash", viewer);
                    if (like != null) t("review_likes").remove(like); else t("review_likes").add(m("review_id", rv.i("id"), "hash", viewer, "created_at", now()));
                    return ok(reviewItem(q, rv, viewer));
                }
                if (viewer.equals(rv.s("hash"))) return "error:내 리뷰는 차단할 수 없습니다";
                M b = find2("blocks", "hash", viewer, "blocked_hash", rv.s("hash"));
                boolean block = "block_request".equals(q.p("Status"));
                if (block && b == null) t("blocks").add(m("hash", viewer, "blocked_hash", rv.s("hash"), "created_at", now()));
                if (!block && b != null) t("blocks").remove(b);
                return ok(m("message", block ? "이 작성자의 리뷰를 차단했습니다" : "차단을 해제했습니다", "review", reviewItem(q, rv, viewer)));
            }
            case "QuickTestJSON": return quickTest(q);
            case "RealTimeAnalyJSON": return ok(m("num_total_test", tests(q.p("License")).size()));   // E2
            case "QuestionFavoritePost": {                                   // E3
                if (h == null || question(q.pi("QuestionId")) == null) return "error:문제를 찾을 수 없습니다";
                if (find2("favorites", "hash", h, "question_id", q.pi("QuestionId")) == null)
                    t("favorites").add(m("hash", h, "question_id", q.pi("QuestionId"), "language", q.p("Language"), "file_version", q.p("CurrentFileVersion"), "created_at", now()));
                return "success";
            }
            case "QuestionFavoriteTop100JSON": {                             // E4
                Map<Integer, Set<String>> by = new HashMap<>();
                for (M f : t("favorites")) if (forLicense(question(f.i("question_id")), q.p("License")))
                    by.computeIfAbsent(f.i("question_id"), k -> new HashSet<>()).add(f.s("hash"));
                List<Integer> ids = new ArrayList<>(by.keySet());
                ids.sort(Comparator.comparing((Integer k) -> -by.get(k).size()).thenComparing(k -> k));
                List<M> l = new ArrayList<>();
                for (int k = 0; k < Math.min(100, ids.size()); k++) l.add(m("question_id", ids.get(k), "sequence", k + 1));
                return ok(l);
            }
            case "HashTagPost": {                                            // E5
                if (q.p("Sentence") == null || q.p("Sentence").isBlank()) return "error:검색어가 없습니다";
                t("searches").add(m("hash", h, "sentence", q.p("Sentence").trim(), "is_hashtag", q.pi("IsHashTag"), "language", q.p("Language"),
                        "file_version", q.p("CurrentFileVersion"), "license", q.p("License"), "created_at", now()));
                return "success";
            }
            case "HashTagJSON": return ok(topWords(null, 10));               // E6
            case "TodayQuestionWordJSON": {                                  // E7
                List<String> w = topWords(now().substring(0, 10), 5);
                for (Object o : S.l("today_words")) if (w.size() < 5 && !w.contains(o)) w.add((String) o);
                List<M> l = new ArrayList<>();
                for (String s : w) l.add(m("id", l.size() + 1, "word", s));
                return ok(m("title", S.s("today_title"), "words", l));
            }
            case "SaveTest40ResultNewPost": return saveTest(q, h);
            case "Test40MainJSON": return ok(m("popup_url", null, "remain_entry_num", remainEntries(h)));   // F2
            case "AlarmListJSON": {                                          // G1
                List<M> l = new ArrayList<>();
                for (M am : alarmMembers(h)) l.add(alarmItem(q, am));
                q.hdr.put("X-Total-Unread-Count", String.valueOf(unread(h)));
                return ok(page(l, q.pi("Paging")));
            }
            case "AlarmPost": {                                              // G2
                M am = find2("alarm_members", "id", q.pi("AlarmMemberId"), "hash", h);
                if (am == null) return "error:알림을 찾을 수 없습니다";
                String ty = String.valueOf(q.p("Type"));
                am.put(ty.equals("open_popup") ? "popup_opened" : ty.equals("delete") ? "deleted" : "is_read", 1);
                am.put(ty + "_at", now());
                if (q.f("link") != null) log("alarm_link", q, h);
                return "success";
            }
            case "EventListNewJSON": return eventList(q, h);
            case "EntryBoxPost": case "EntryPost":                           // G4 G5
                if (h == null) return "error:회원 정보가 없습니다";
                t("entry_actions").add(m("hash", h, "type", q.p("Type"), "entry_box_id", q.pi("EntryBoxId"), "entry_id", q.has("EntryId") ? q.pi("EntryId") : q.pi("TestEntryId"),
                        "code", q.p("Id"), "link", q.f("link") == null ? null : q.fd("link"), "created_at", now()));
                return "success";
            case "BoardListJSON": {                                          // G6
                List<M> l = new ArrayList<>();
                for (M b : boards(or(q.p("Type"), "notice")))
                    l.add(m("id", b.get("id"), "title", b.s("title"), "content", b.s("content"), "date", b.s("date"), "head_type", b.s("head_type"),
                            "is_top", b.b("is_top"), "is_new", daysAgo(b.s("date")) <= 7));
                return ok(page(l, q.pi("Paging")));
            }
            case "ExamGuideJSON": {                                          // G7
                List<M> l = new ArrayList<>();
                for (M g : t("exam_guides")) l.add(m("title", g.s("title"), "url", q.base + "ExamGuide/,Type/" + g.s("type") + "/"));
                return ok(l);
            }
            case "ViewCountPost": case "AcademyLocationCountPost": case "InitPopupCountPost":
            case "ClickAppUrlPost": case "PromotionPost": case "CallLogPost":   // H1 H2 H5 H6 H7 H8
                log(q.ctl, q, h);
                return "success";
            case "BannerCountPost": {                                        // H3 H4
                if (!"update".equals(q.p("Type"))) return "success:" + log("BannerCountPost", q, h).i("id");
                M r = find("logs", "id", q.pi("BannerCountId"));
                if (r == null) return "error:배너 기록을 찾을 수 없습니다";
                r.with("click_type", q.p("AcademyId"), "click_position", q.p("AlarmId"), "view_time", q.p("EntryId"), "updated_at", now());
                return "success";
            }
            case "AcademyAdFileNewJSON": {                                   // I1
                String loc = q.fd("location");
                M ad = ad(loc);
                return ok(m("ad_file", m("save_path", ad == null ? null : q.base + "files/pkg/" + ad.i("id") + ".zip", "file_size", ad == null ? 0 : size("pkg/" + ad.i("id") + ".zip")),
                        "all_banners", banners(q, loc, q.p("License"))));
            }
            case "DownloadMainTopBannerJSON": return ok(mainTop(q));         // I2
            case "PartnerAdsJSON": {                                         // I3
                List<M> l = new ArrayList<>(); int n = 0;
                for (M a : t("partner_ads")) l.add(m("save_path", q.base + "files/pic/partner" + (++n) + ".png", "url", q.base + a.s("url")));
                return ok(l);
            }
            default:
                if (q.ctl.startsWith("files/")) return file(q, q.ctl.substring(6));
                if (q.ctl.startsWith("_state/")) return J(t(q.ctl.substring(7)));   // for tests: a table as JSON
                String page = Pages.page(q, h);
                return page != null ? page : "error:알 수 없는 요청입니다 (" + q.ctl + ")";
        }
    }

    // ---------------------------------------------------------------- members, logs, helpers
    static M member(String h) {
        M r = find("members", "hash", h);
        if (r == null) { r = m("hash", h, "is_push", 1, "is_marketing", 0, "created_at", now()); if (h != null) t("members").add(r); }
        return r;
    }
    static M log(String kind, Q q, String h) {
        M r = m("id", newId("logs"), "kind", kind, "hash", h);
        q.p.forEach((k, v) -> { if (!k.equals("Hash")) r.put(snake(k), v); });
        q.f.forEach((k, v) -> r.put(k, q.fd(k)));
        r.put("created_at", now());
        t("logs").add(r);
        return r;
    }
    static String snake(String k) { return k.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(); }
    static String ok(Object o) { return "success:json:" + J(o); }
    static String or(String a, String b) { return a == null || a.isEmpty() ? b : a; }
    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    static long daysAgo(String date) {
        try { return (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd").parse(date.substring(0, 10)).getTime()) / 86400000L; }
        catch (Exception e) { return 9999; }
    }
    static M find(String tb, String k, Object v) { for (M r : t(tb)) if (String.valueOf(v).equals(r.s(k))) return r; return null; }
    static M find2(String tb, String k, Object v, String k2, Object v2) {
        for (M r : t(tb)) if (String.valueOf(v).equals(r.s(k)) && String.valueOf(v2).equals(r.s(k2))) return r;
        return null;
    }
    static int newId(String tb) { int n = 0; for (M r : t(tb)) n = Math.max(n, r.i("id")); return n + 1; }
    static <X> List<X> page(List<X> l, int p) {
        int a = Math.max(0, (p - 1) * PAGE);
        return a >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(a, Math.min(l.size(), a + PAGE)));
    }
    static double km(double a1, double o1, double a2, double o2) {
        double r = Math.PI / 180, x = Math.sin((a2 - a1) * r / 2), y = Math.sin((o2 - o1) * r / 2);
        return 12742 * Math.asin(Math.sqrt(x * x + Math.cos(a1 * r) * Math.cos(a2 * r) * y * y));
    }
    static double r2(double v) { return Math.round(v * 100) / 100.0; }
    /** Decrypted latitude/longitude of the request; Seoul City Hall when absent and fallback asked. */
    static double[] pos(Q q, boolean fallback) {
        Double a = q.fnum("latitude"), o = q.fnum("longitude");
        return a != null && o != null ? new double[]{a, o} : fallback ? new double[]{37.5665, 126.9780} : null;
    }
    static M nearest(List<M> l, double[] at) {
        M best = null;
        for (M r : l) if (best == null || km(at[0], at[1], r.d("latitude"), r.d("longitude")) < km(at[0], at[1], best.d("latitude"), best.d("longitude"))) best = r;
        return best;
    }
    /** Region key the app uses for ads: a special region prefix, else the first two words. */
    static String region(String loc) {
        if (loc == null) return null;
        for (Object o : S.l("special_regions")) { List<Object> p = (List<Object>) o; if (loc.startsWith((String) p.get(0))) return (String) p.get(1); }
        String[] w = loc.trim().split("\\s+");
        return w.length > 1 ? w[0] + " " + w[1] : null;
    }
    static int vcmp(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    // ---------------------------------------------------------------- A3 access init, B1 file versions
    static List<M> versions(String lang) {
        List<M> l = new ArrayList<>();
        for (M v : t("file_versions")) if (v.s("language").equals(lang)) l.add(v);
        l.sort((a, b) -> vcmp(a.s("version"), b.s("version")));
        return l;
    }
    static Object accessInit(Q q, String h) {
        String lang = or(q.p("Language"), "ko"), cur = q.p("CurrentFileVersion"), loc = q.fd("location");
        M mem = member(h).with("app_ver", q.p("AppVer"), "last_access", now());
        if (loc != null) mem.put("last_location", loc);
        List<M> vs = versions(lang);
        if (vs.isEmpty()) vs = versions("ko");
        M latest = vs.get(vs.size() - 1), r = new M();
        if (cur == null) r.with("init_version", latest.s("version"), "init_questions_save_path", q.base + "files/questions/" + latest.s("language") + "/" + latest.s("version") + ".zip");
        r.with("has_file_update", cur != null && vcmp(latest.s("version"), cur) > 0, "yellow_id", S.s("yellow_id"), "ixnevio_email", S.s("ixnevio_email"), "popups", new ArrayList<>());
        M as = new M(); as.putAll(S.m("ad_setting"));
        M ad = ad(loc);
        if (ad != null) as.with("save_path", q.base + "files/pkg/" + ad.i("id") + ".zip", "file_size", size("pkg/" + ad.i("id") + ".zip"));
        List<M> promos = new ArrayList<>(), pops = new ArrayList<>();
        for (M p : t("promotions")) {
            String img = q.base + "files/pic/promo" + p.i("id") + ".png";
            promos.add(m("id", p.get("id"), "icon_save_path", img, "btn_save_path", img, "title", p.s("title"), "url", q.base + p.s("url"), "direct_url", q.base + p.s("url"), "is_direct", p.i("is_direct")));
        }
        for (M p : t("packages")) if (p.s("kind").equals("popup"))
            pops.add(m("popup_id", p.get("id"), "type", p.s("type"), "sequence", p.get("sequence"), "start_datetime", p.s("start_datetime"), "end_datetime", p.s("end_datetime"),
                    "is_region", false, "save_path", q.base + "files/pkg/" + p.i("id") + ".zip", "file_size", size("pkg/" + p.i("id") + ".zip"), "folder_path", "", "register_datetime", p.s("register_datetime")));
        List<String> partners = new ArrayList<>();
        for (int n = 1; n <= t("partner_ads").size(); n++) partners.add(q.base + "files/pic/partner" + n + ".png");
        r.with("ad_setting", as, "special_regions", J(S.get("special_regions")), "num_alarm", unread(h), "popup_alarm_member_id", popupAlarm(h),
                "academy_sorts", S.get("academy_sorts"), "event_sorts", S.get("event_sorts"), "koroad_drive_exam_url", enc(q.base + "BasicDetail/,Type/koroad_drive_exam/"),
                "promotions", promos, "partner_ads", partners, "download_main_top_banner", mainTop(q), "download_popups", pops,
                "all_banners", banners(q, loc, q.p("License")), "main_bottom_type", 1, "visible_academysearch_entry_btn", true, "visible_academysearch_init_popup", false);
        return ok(r);
    }
    static Object downloadFile(Q q) {
        String lang = or(q.p("Language"), "ko"), cur = q.p("CurrentFileVersion");
        List<M> vs = versions(lang);
        if (vs.isEmpty()) return "error:지원하지 않는 언어입니다";
        M c = null, latest = vs.get(vs.size() - 1);
        for (M v : vs) if (v.s("version").equals(cur)) c = v;
        int ci = vs.indexOf(c);
        List<M> langs = new ArrayList<>(); Set<String> seen = new HashSet<>();
        for (M v : t("file_versions")) if (seen.add(v.s("language"))) langs.add(m("language", v.s("language"), "language_name", v.s("language_name")));
        return ok(m("current_version", ver(q, c), "new_version", c == null || vcmp(latest.s("version"), c.s("version")) > 0 ? ver(q, latest) : null,
                "prev_version", ci > 0 ? ver(q, vs.get(ci - 1)) : null, "languages", langs));
    }
    static M ver(Q q, M v) {
        if (v == null) return null;
        String tail = v.s("language") + "/" + v.s("version") + ".zip";
        return m("version", v.s("version"), "comment", v.s("comment"), "questions_save_path", q.base + "files/questions/" + tail,
                "images_save_path", q.base + "files/images/" + tail, "movies_save_path", q.base + "files/movies/" + tail);
    }

    // ---------------------------------------------------------------- C academies
    static M academy(int id) { return find("academies", "id", id); }
    static List<M> liveReviews(int academyId) {
        List<M> l = new ArrayList<>();
        for (M r : t("reviews")) if (r.i("academy_id") == academyId && "live".equals(r.s("status"))) l.add(r);
        return l;
    }
    static M acItem(Q q, M a, double[] at) {
        M r = new M(); r.putAll(a);
        List<M> rv = liveReviews(a.i("id"));
        double sum = 0; for (M x : rv) sum += x.d("point");
        return r.with("thumb_save_path", q.base + "files/pic/a" + a.i("id") + "_1.png", "distance", at == null ? 0.0 : r2(km(at[0], at[1], a.d("latitude"), a.d("longitude"))),
                "point", rv.isEmpty() ? 0.0 : r2(sum / rv.size()), "num_review", rv.size(), "num_review_has_plus", false, "is_scroll_popup_open", false);
    }
    static Object academyList(Q q, String mode) {
        double[] at = pos(q, true); String lic = q.p("License"), sort = or(q.p("Sort"), "distance");
        List<M> l = new ArrayList<>();
        for (M a : t("academies")) {
            if (mode.equals("license") != a.s("type").equals("license_test_course")) continue;
            if (mode.equals("partner") && a.i("is_contract") != 1) continue;
            if (lic != null && !Arrays.asList(a.s("licenses").split(",")).contains(lic)) continue;
            l.add(acItem(q, a, at));
        }
        Comparator<M> c = Comparator.comparingDouble(r -> r.d("distance"));
        if (sort.equals("point")) c = Comparator.comparingDouble((M r) -> -r.d("point")).thenComparing(c);
        if (sort.equals("review")) c = Comparator.comparingDouble((M r) -> -r.d("num_review")).thenComparing(c);
        if (sort.equals("price")) c = Comparator.comparingDouble((M r) -> r.s("level2_auto_price").isEmpty() ? 1e12 : r.d("level2_auto_price")).thenComparing(c);
        if (q.has("IsMain")) c = Comparator.comparing((M r) -> r.d("distance") > 50).thenComparing(r -> -r.d("is_recommend")).thenComparing(c);   // near, recommended
        l.sort(c);
        if (q.has("IsMain")) return ok(l.subList(0, Math.min(5, l.size())));
        if (!q.ctl.equals("DriveGuideListJSON")) return ok(page(l, q.pi("Paging")));
        M first = l.isEmpty() ? null : l.get(0);
        return ok(m("course_banner_academy_id", first == null ? 0 : first.get("id"), "course_banner_academy_title", first == null ? "" : first.s("title"),
                "course_banner_save_path", first == null ? null : first.s("thumb_save_path"), "academys", page(l, q.pi("Paging"))));
    }
    static Object zipcode(Q q) {
        String s = q.p("Search");
        if (s == null || s.isBlank()) return "error:검색어를 입력해 주세요";
        String[] w = s.trim().split("\\s+");
        List<M> l = new ArrayList<>();
        for (M p : t("places")) if (all(p.s("zipcode") + " " + p.s("road_zipcode") + " " + p.s("code"), w))
            l.add(m("zipcode", p.s("zipcode"), "road_zipcode", p.s("road_zipcode"), "latitude", p.get("latitude"), "longitude", p.get("longitude"), "is_academy", false));
        for (M a : t("academies")) if (all(a.s("title") + " " + a.s("address") + " " + a.s("road_address"), w))
            l.add(m("zipcode", a.s("title"), "road_zipcode", a.s("road_address"), "latitude", a.get("latitude"), "longitude", a.get("longitude"), "is_academy", true));
        return ok(l.subList(0, Math.min(30, l.size())));
    }
    static boolean all(String text, String[] words) { for (String x : words) if (!text.contains(x)) return false; return true; }
    static List<M> stations(M a, String kind) {
        List<M> l = new ArrayList<>();
        for (M s : t("stations")) if (s.s("kind").equals(kind))
            l.add(m("city", s.s("city"), "station", s.s("station"), "distance", r2(km(a.d("latitude"), a.d("longitude"), s.d("latitude"), s.d("longitude"))), "lines", s.get("lines")));
        l.sort(Comparator.comparingDouble(x -> x.d("distance")));
        return l.subList(0, Math.min(3, l.size()));
    }
    static M pictures(Q q, M a, int p) {
        List<M> l = new ArrayList<>();
        for (int k = 1; k <= a.i("num_pictures"); k++) {
            String n = "a" + a.i("id") + "_" + k + ".png", u = q.base + "files/pic/" + n;
            l.add(m("id", a.i("id") * 100 + k, "file_name", n, "save_path", u, "width", 480, "height", 270, "thumb_upfile_id", a.i("id") * 100 + k,
                    "thumb_file_name", n, "thumb_save_path", u, "thumb_width", 480, "thumb_height", 270));
        }
        return m("num_total", l.size(), "list", page(l, p));
    }
    static Object academyDetail(Q q, String h) {
        M a = academy(q.pi("Id"));
        if (a == null) return ok(m("id", null));
        M r = acItem(q, a, null), pics = pictures(q, a, 1);
        List<String> origin = new ArrayList<>();
        for (Object o : pics.l("list")) origin.add(((M) o).s("save_path"));
        List<Object> intro = new ArrayList<>();
        if (!origin.isEmpty()) intro.add(m("width", 480, "height", 270, "save_path", origin.get(0)));
        M all = reviewTotal(q, a.i("id"), h, null, false, 1);
        r.with("picture_info", pics, "origin_image_save_paths", origin, "intro_upfiles", intro, "is_add_tax", 0, "is_exam_price", 0, "is_premium", 0,
                "num_review_author", all.get("num_total"), "reviews", all.l("reviews").subList(0, Math.min(3, all.l("reviews").size())), "yellow_id", S.s("yellow_id"),
                "naver_pin_id", 0, "review_write_setting", S.get("review_write_setting"), "review_sorts", S.get("review_sorts"), "is_show_review_photo", true,
                "all_photo_review_info", reviewTotal(q, a.i("id"), h, null, true, 1), "is_share", false, "show_bottom_homepage_btn", false);
        return ok(r);
    }

    // ---------------------------------------------------------------- D reviews
    static List<M> images(Q q, int reviewId) {
        List<M> l = new ArrayList<>();
        for (M u : t("upfiles")) if (u.i("review_id") == reviewId)
            l.add(m("upfile_id", u.get("id"), "save_path", q.base + "files/upload/" + u.s("file_name"), "file_name", u.s("file_name"), "width", u.d("width"), "height", u.d("height")));
        return l;
    }
    static M reviewItem(Q q, M rv, String viewer) {
        boolean mine = rv.s("hash").equals(viewer), blocked = find2("blocks", "hash", viewer, "blocked_hash", rv.s("hash")) != null;
        int likes = 0; boolean liked = false;
        for (M l : t("review_likes")) if (l.i("review_id") == rv.i("id")) { likes++; liked |= l.s("hash").equals(viewer); }
        List<M> img = images(q, rv.i("id"));
        return m("id", rv.get("id"), "point", rv.d("point"), "title", null, "author", rv.s("author"), "date", rv.s("date"), "content", rv.s("content"), "link", null,
                "more_menus", mine ? "" : blocked ? "webview_report,block_clear" : "webview_report,block_request", "num_like", likes, "is_like", liked, "modifiable", mine,
                "num_image", img.size(), "author_thumb_save_path", q.base + "files/pic/author.png", "images", img);
    }
    static M reviewTotal(Q q, int academyId, String viewer, String sort, boolean photoOnly, int p) {
        List<M> l = new ArrayList<>();
        double sum = 0; int n = 0;
        for (M r : liveReviews(academyId)) {
            sum += r.d("point"); n++;
            if (!photoOnly || !images(q, r.i("id")).isEmpty()) l.add(reviewItem(q, r, viewer));
        }
        Comparator<M> c = Comparator.comparing((M r) -> r.s("date")).reversed();
        if ("point_high".equals(sort)) c = Comparator.comparingDouble((M r) -> -r.d("point")).thenComparing(c);
        if ("point_low".equals(sort)) c = Comparator.comparingDouble((M r) -> r.d("point")).thenComparing(c);
        if ("like".equals(sort)) c = Comparator.comparingDouble((M r) -> -r.d("num_like")).thenComparing(c);
        l.sort(c);
        return m("reviews", page(l, p), "point", n == 0 ? 0.0 : r2(sum / n), "num_total", l.size());
    }
    static Object reviewWrite(Q q) throws IOException {
        String act = or(q.f("action"), "insert"), h = q.f("hash");
        M a = academy(q.fi("academy_id")), rv = find("reviews", "id", q.f("review_id"));
        if (h == null || a == null) return "error:학원을 찾을 수 없습니다";
        if (!act.equals("insert") && (rv == null || !h.equals(rv.s("hash")) || !"live".equals(rv.s("status")))) return "error:내가 쓴 리뷰만 고치거나 지울 수 있습니다";
        if (act.equals("delete")) { rv.with("status", "deleted", "updated_at", now()); return "success:리뷰를 삭제했습니다"; }
        String content = q.f("content"), author = q.f("author"); int point = q.fi("point");
        if (author == null || author.isBlank()) return "error:" + S.m("review_write_setting").s("author_empty_msg");
        if (content == null || content.isBlank()) return "error:" + S.m("review_write_setting").s("content_empty_msg");
        if (point < 1 || point > 5) return "error:" + S.m("review_write_setting").s("point_empty_msg");
        if (q.f("is_check_policy") != null && q.fi("is_check_policy") != 1) return "error:" + S.m("review_write_setting").s("checkbox_empty_msg");
        if (act.equals("update")) {
            List<String> keep = Arrays.asList(or(q.f("upfile_ids_str"), "").split(","));
            int rid = rv.i("id");
            t("upfiles").removeIf(u -> u.i("review_id") == rid && !keep.contains(u.s("id")));
            rv.with("author", author, "content", content, "point", point, "updated_at", now());
        } else {
            rv = m("id", newId("reviews"), "academy_id", a.i("id"), "hash", h, "author", author, "content", content, "point", point, "date", now(), "status", "live");
            t("reviews").add(rv);
        }
        for (byte[] b : q.up) {
            int id = newId("upfiles"); String n = "u" + id + ".jpg";
            BufferedImage im = null;
            try { im = ImageIO.read(new ByteArrayInputStream(b)); } catch (Exception ignored) { }
            FILES.put("upload/" + n, b);
            t("upfiles").add(m("id", id, "review_id", rv.i("id"), "file_name", n, "width", im == null ? 0 : im.getWidth(), "height", im == null ? 0 : im.getHeight()));
        }
        return act.equals("update") ? "success:리뷰를 고쳤습니다" : "success:리뷰를 등록했습니다";
    }

    // ---------------------------------------------------------------- E F questions, tests
    static M question(int id) { for (Object o : BANK.l("question")) if (((M) o).i("id") == id) return (M) o; return null; }
    static boolean forLicense(M qu, String lic) { return qu != null && (lic == null || Arrays.asList(qu.s("license").split(",")).contains(lic)); }
    static M license(String name) { for (Object o : BANK.l("license")) if (((M) o).s("name").equals(name)) return (M) o; return null; }
    static List<M> tests(String lic) {
        List<M> l = new ArrayList<>();
        for (M r : t("test_results")) if (lic == null || lic.equals(r.s("license"))) l.add(r);
        return l;
    }
    static Object quickTest(Q q) {
        Map<Integer, M> st = new LinkedHashMap<>();
        for (Object o : BANK.l("question")) if (forLicense((M) o, q.p("License"))) {
            int id = ((M) o).i("id");
            st.put(id, m("question_id", id, "total_num", 0, "total_num_right", 0, "answer_1", 0, "answer_2", 0, "answer_3", 0, "answer_4", 0, "answer_5", 0, "answer_6", 0));
        }
        if (st.isEmpty()) return "error:이 면허의 문제가 없습니다";
        for (M a : t("test_answers")) {
            M s = st.get(a.i("question_id"));
            if (s == null) continue;
            s.with("total_num", s.i("total_num") + 1, "total_num_right", s.i("total_num_right") + (a.b("is_right") ? 1 : 0));
            String ch = String.valueOf(a.s("checks"));
            for (int k = 0; k < Math.min(6, ch.length()); k++) if (ch.charAt(k) == '1') s.put("answer_" + (k + 1), s.i("answer_" + (k + 1)) + 1);
        }
        List<M> l = new ArrayList<>(st.values());                            // most often missed first
        l.sort(Comparator.comparingDouble((M s) -> s.i("total_num") == 0 ? 0 : -(s.d("total_num") - s.d("total_num_right")) / s.d("total_num")));
        return ok(l.subList(0, Math.min(200, l.size())));
    }
    static List<String> topWords(String day, int n) {
        Map<String, Integer> c = new HashMap<>();
        for (M s : t("searches")) if (day == null || s.s("created_at").startsWith(day)) c.merge(s.s("sentence"), 1, Integer::sum);
        List<String> l = new ArrayList<>(c.keySet());
        l.sort(Comparator.comparing((String k) -> -c.get(k)).thenComparing(k -> k));
        return new ArrayList<>(l.subList(0, Math.min(n, l.size())));
    }
    static Object saveTest(Q q, String h) {
        if (h == null) return "error:회원 정보가 없습니다";
        String lic = q.p("License"); M lr = license(lic);
        double score = Double.parseDouble(or(q.p("Score"), "0").replace(',', '.')), pass = lr == null ? 60 : lr.d("score");
        Object res = new P(URLDecoder.decode(or(q.f("result"), "[{}]"), U)).v();
        M answers = res instanceof List && !((List<?>) res).isEmpty() ? (M) ((List<?>) res).get(0) : new M();
        M tr = m("id", newId("test_results"), "hash", h, "license", lic, "language", q.p("Language"), "file_version", q.p("CurrentFileVersion"), "start_time", q.p("StartTime"),
                "duration", q.p("Duration"), "score", score, "passed", score >= pass, "location", q.f("location") == null ? null : q.fd("location"),
                "latitude", q.fnum("latitude"), "longitude", q.fnum("longitude"), "created_at", now());
        t("test_results").add(tr);
        for (Map.Entry<String, Object> e : answers.entrySet())
            t("test_answers").add(m("test_result_id", tr.get("id"), "question_id", Integer.parseInt(e.getKey()), "is_right", ((M) e.getValue()).b("is_right"), "checks", ((M) e.getValue()).s("checks")));
        List<M> all = tests(lic); double sum = 0; int ok = 0;
        for (M r : all) { sum += r.d("score"); if (r.b("passed")) ok++; }
        int right = 0; for (Object v : answers.values()) if (((M) v).b("is_right")) right++;
        boolean passed = score >= pass;
        M r = m("new_summary", m("total_num", all.size(), "avg_score", r2(sum / all.size()), "success_num", ok, "fail_num", all.size() - ok),
                "result_title", passed ? "합격" : "불합격", "result_text", String.format("<b>%s</b> %.0f점 (합격 %.0f점), %d문제 중 %d문제 정답", passed ? "합격" : "불합격", score, pass, answers.size(), right),
                "test_result_id", tr.get("id"), "num_lottery", remainEntries(h));
        M ev = openEvent();
        if (passed && ev != null)
            r.with("entry_id", ev.get("id"), "btn_name", "이벤트 응모하기", "btn_click_type", "pop_webview", "btn_click_pop_webview_header_title", "이벤트",
                    "btn_click_url", q.base + "EntryBox/Detail/,Hash/" + h + "/,EntryBoxId/" + ev.i("entry_box_id") + "/");
        return ok(r);
    }
    /** Entries earned by passed tests minus entries applied for in the entry box pages. */
    static int remainEntries(String h) {
        int n = 0;
        for (M r : t("test_results")) if (r.s("hash").equals(h) && r.b("passed")) n += S.i("pass_entry_per_test");
        for (M e : t("entry_actions")) if (String.valueOf(h).equals(e.s("hash")) && "apply".equals(e.s("type"))) n--;
        return Math.max(0, n);
    }

    // ---------------------------------------------------------------- G alarms, events, boards
    static List<M> alarmMembers(String h) {
        List<M> al = new ArrayList<>(t("alarms")), l = new ArrayList<>();
        al.sort(Comparator.comparing((M a) -> a.s("date")).reversed());
        for (M a : al) {
            M am = find2("alarm_members", "alarm_id", a.get("id"), "hash", h);
            if (am == null && h != null) t("alarm_members").add(am = m("id", newId("alarm_members"), "alarm_id", a.i("id"), "hash", h, "is_read", 0, "popup_opened", 0, "deleted", 0));
            if (am != null && !am.b("deleted")) l.add(am);
        }
        return l;
    }
    static int unread(String h) { int n = 0; for (M am : alarmMembers(h)) if (!am.b("is_read")) n++; return n; }
    static int popupAlarm(String h) {
        for (M am : alarmMembers(h)) if (find("alarms", "id", am.get("alarm_id")).b("is_popup") && !am.b("popup_opened")) return am.i("id");
        return 0;
    }
    static M alarmItem(Q q, M am) {
        M a = find("alarms", "id", am.get("alarm_id"));
        boolean end = !a.s("end_at").isEmpty() && a.s("end_at").compareTo(now()) < 0;
        return m("id", a.get("id"), "alarm_member_id", am.get("id"), "title", a.s("title"), "sub_content", a.s("sub_content"), "date", a.s("date"),
                "is_read", am.i("is_read"), "has_content", a.i("has_content"), "is_end", end, "end_text", a.s("end_text"),
                "url", q.base + "Alarm/,Version/1/,AlarmMemberId/" + am.i("id") + "/,Type/" + a.s("type") + "/", "type", a.s("type"), "button_text", a.s("button_text"),
                "width", 0.0, "height", 0.0, "entry_id", a.get("entry_id"), "pop_webview_title", a.s("title"));
    }
    static boolean ongoing(M e) { String d = now().substring(0, 10); return e.s("start_date").compareTo(d) <= 0 && e.s("end_date").compareTo(d) >= 0; }
    static M openEvent() { for (M e : t("events")) if (ongoing(e) && e.b("is_count_type")) return e; return null; }
    static int applied(M e, String h) {
        int n = 0;
        for (M a : t("entry_actions")) if ("apply".equals(a.s("type")) && a.i("entry_box_id") == e.i("entry_box_id") && (h == null || h.equals(a.s("hash")))) n++;
        return n;
    }
    static Object eventList(Q q, String h) {
        String ty = or(q.p("Type"), "all");
        List<M> l = new ArrayList<>(); int ing = 0;
        for (M e : t("events")) {
            boolean on = ongoing(e), read = false;
            if (on) ing++;
            if (ty.equals("ing") && !on || ty.equals("end") && on) continue;
            for (M a : t("entry_actions")) read |= String.valueOf(h).equals(a.s("hash")) && (a.i("entry_box_id") == e.i("entry_box_id") || a.i("entry_id") == e.i("id"));
            l.add(m("is_read", read, "entry_id", e.get("id"), "entry_box_id", e.get("entry_box_id"), "title", e.s("title"), "url", q.base + "Entry/,Version/1/,TestEntryId/" + e.i("id") + "/",
                    "is_count_type", e.b("is_count_type"), "num_total", e.get("num_total"), "num_enable", Math.max(0, e.i("num_total") - applied(e, null)),
                    "save_path", q.base + "files/pic/ev" + e.i("id") + ".png", "start_date", e.s("start_date"), "end_date", e.s("end_date"), "period", e.s("start_date") + " ~ " + e.s("end_date"),
                    "is_end", !on, "is_new", on && daysAgo(e.s("start_date")) <= 14, "open_type", e.s("open_type"), "tags", e.get("tags")));
        }
        return ok(m("list", page(l, q.pi("Paging")), "num_total", t("events").size(), "num_ing", ing));
    }
    static List<M> boards(String type) {
        List<M> l = new ArrayList<>();
        for (M b : t("boards")) if (b.s("type").equals(type)) l.add(b);
        l.sort(Comparator.comparing((M b) -> -b.d("is_top")).thenComparing(Comparator.comparing((M b) -> b.s("date")).reversed()));
        return l;
    }

    // ---------------------------------------------------------------- I ads, banners, popups
    static M ad(String loc) {
        String rg = region(loc);
        for (M p : t("packages")) if (p.s("kind").equals("ad") && p.s("region").equals(rg)) return p;
        return null;
    }
    static List<M> banners(Q q, String loc, String lic) {
        List<M> out = new ArrayList<>();
        for (M pos : t("banner_positions")) {
            List<M> bl = new ArrayList<>();
            for (M p : t("packages")) {
                if (!p.s("kind").equals("banner") || p.i("position_id") != pos.i("id")) continue;
                if (lic != null && !p.s("licenses").isEmpty() && !Arrays.asList(p.s("licenses").split(",")).contains(lic)) continue;
                M ac = academy(p.i("academy_id"));
                String url = ac != null ? q.base + "AcademyMap/" : q.base + "Entry/,Version/1/,TestEntryId/" + p.i("entry_id") + "/";
                M btn = m("id", p.i("id") * 10, "banner_id", p.get("id"), "partner_id", 0, "academy_id", p.i("academy_id"), "alarm_id", 0, "entry_id", p.i("entry_id"), "upfile_id", 0,
                        "type", ac != null ? "academy" : "go_event_detail", "width", pos.get("width"), "height", pos.get("height"), "x", 0, "y", 0, "url", enc(url),
                        "register_datetime", p.s("register_datetime"), "save_path", null, "file_size", 0, "phone", ac == null ? null : ac.s("phone"));
                bl.add(m("id", p.get("id"), "partner_id", 0, "academy_id", p.i("academy_id"), "alarm_id", 0, "entry_id", p.i("entry_id"), "upfile_id", 0, "sequence", bl.size() + 1,
                        "title", p.s("title"), "type", "image", "contain_file_name", "banner" + p.i("id"), "width", pos.get("width"), "height", pos.get("height"), "duration", 3,
                        "url", enc(url), "bg_color", "FFFFFF", "style", "basic", "academy_title", ac == null ? null : ac.s("title"), "academy_subtitle", ac == null ? null : ac.s("subtitle"),
                        "academy_bg_save_path", null, "register_datetime", p.s("register_datetime"), "banner_config_id", p.get("banner_config_id"), "is_region", false,
                        "start_datetime", p.s("register_datetime"), "end_datetime", null, "file_size", size("pkg/" + p.i("id") + ".zip"),
                        "save_path", q.base + "files/pkg/" + p.i("id") + ".zip", "buttons", List.of(btn)));
            }
            out.add(m("banner_position", pos, "banners", bl));
        }
        return out;
    }
    static M mainTop(Q q) {
        List<M> infos = new ArrayList<>(); String reg = null;
        for (M p : t("packages")) if (p.s("kind").equals("maintop")) {
            reg = p.s("register_datetime");
            infos.add(m("id", p.get("id"), "type", "image", "random_rate", 100, "contain_file_name", p.s("file_name"), "url", enc(q.base + "Board/,Type/notice/"), "duration", 3,
                    "width", 720, "height", 300, "academy_id", p.i("academy_id"), "file_name", p.s("file_name"), "start_datetime", reg, "end_datetime", null, "is_region", 0,
                    "alarm_id", 0, "entry_id", 0, "banner_config_id", p.get("id")));
        }
        return m("save_path", infos.isEmpty() ? null : q.base + "files/pkg/maintop.zip", "file_size", size("pkg/maintop.zip"), "infos", infos, "register_datetime", reg,
                "region_save_path", null, "region_file_size", 0, "region_infos", new ArrayList<>(), "region_register_datetime", null);
    }

    // ---------------------------------------------------------------- files and zips
    static int size(String key) { byte[] b = FILES.get(key); return b == null ? 0 : b.length; }
    static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(o)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) { z.putNextEntry(new ZipEntry(e.getKey())); z.write(e.getValue()); z.closeEntry(); }
        }
        return o.toByteArray();
    }
    static Object file(Q q, String key) throws IOException {
        String[] k = key.split("/");
        byte[] b = FILES.get(key);
        if (k.length == 3 && k[2].endsWith(".zip")) {                       // questions|images|movies/<language>/<version>.zip
            M v = find2("file_versions", "language", k[1], "version", k[2].substring(0, k[2].length() - 4));
            if (v == null) return "error:없는 버전입니다";
            Map<String, byte[]> e = new TreeMap<>();
            if (k[0].equals("questions")) e.put("questions.json", J(questionFile(q, v)).getBytes(U));
            String pre = k[0].equals("images") ? "image/" : k[0].equals("movies") ? "movie/" : "-";
            FILES.forEach((n, d) -> { if (n.startsWith(pre)) e.put(n.substring(pre.length()), d); });
            b = zip(e);
        }
        if (b == null) return "error:파일이 없습니다";
        q.hdr.put("Content-Type", key.endsWith(".png") ? "image/png" : key.endsWith(".gif") ? "image/gif" : key.endsWith(".jpg") ? "image/jpeg" : "application/zip");
        return b;
    }
    /** The question file: one key per DataBases table, rows keyed by its column names (README-format.md). */
    static M questionFile(Q q, M v) {
        M f = m("config", List.of(m("key", "version", "value", v.s("version")), m("key", "language", "value", v.s("language")),
                m("key", "language_name", "value", v.s("language_name")), m("key", "version_comment", "value", v.s("comment")),
                m("key", "drive_file_domain", "value", q.base + "files/")));
        f.putAll(BANK);
        return f;
    }

    /** Builds the question tables from questions.txt and the pictures/movies of its questions. */
    static void loadBank(Path file) throws IOException {
        List<M> lic = new ArrayList<>(), cat = new ArrayList<>(), lec = new ArrayList<>(), lc = new ArrayList<>(), li = new ArrayList<>(), qs = new ArrayList<>(),
                seq = new ArrayList<>(), ans = new ArrayList<>();
        for (String line : Files.readAllLines(file, U)) {
            String[] c = line.split("\\|", -1);
            if (c[0].equals("L"))
                lic.add(m("id", lic.size() + 1, "name", c[1], "total_score", num(c[2]), "score", num(c[3]), "num_question", num(c[4]), "time", num(c[5]),
                        "sequence", lic.size() + 1, "is_select", num(c[6]), "icon_file_name", null, "icon_save_path", null));
            if (c[0].equals("C"))
                cat.add(m("id", num(c[1]), "view_name", c[2], "status", "enable", "type", c[2], "num_option", num(c[3]), "num_answer", num(c[4]), "sequence", num(c[1]),
                        "icon_file_name", null, "icon_save_path", null, "new_icon_file_name", null, "new_icon_save_path", null, "_set", num(c[5]), "_score", num(c[6])));
            if (!c[0].equals("Q")) continue;
            int id = qs.size() + 1; String media = c.length > 7 ? c[7] : "", names = "";
            for (M l : lic) names += (names.isEmpty() ? "" : ",") + l.s("name");
            M row = m("id", id, "question_category_id", num(c[1]), "question", c[3], "sub_question", "", "comment", c[6], "image_rate", 0.0, "status", "enable",
                    "image_file_name", null, "image_save_path", null, "movie_file_name", null, "movie_save_path", null, "sequence", id, "license", c[2].equals("*") ? names : c[2]);
            if (media.startsWith("img:")) {
                String n = "q" + id + ".png";
                row.with("image_file_name", n, "image_save_path", "image/" + n, "image_rate", 0.5625);
                FILES.put("image/" + n, png(img(480, 270, media.substring(4), id, -1)));
            } else if (media.startsWith("mov:")) {
                String n = "q" + id + ".gif";
                row.with("movie_file_name", n, "movie_save_path", "movie/" + n);
                FILES.put("movie/" + n, gif(media.substring(4), id));
            }
            String[] opts = c[4].split(";");
            List<String> right = Arrays.asList(c[5].split(","));
            for (int k = 0; k < opts.length; k++) ans.add(m("id", id * 10 + k + 1, "question_id", id, "option", opts[k], "is_answer", right.contains("" + (k + 1)) ? 1 : 0, "sequence", k + 1));
            qs.add(row);
        }
        for (M l : lic) {
            int s = 0;
            for (M c : cat) {
                int ec = lec.size() + 1, have = 0;
                lec.add(m("id", ec, "license_id", l.get("id"), "type", c.s("type"), "view_name", c.s("view_name"), "num_set_question", c.get("_set"), "score", c.get("_score"), "sequence", c.get("sequence")));
                lc.add(m("id", lc.size() + 1, "license_exam_category_id", ec, "question_category_id", c.get("id")));
                li.add(m("id", li.size() + 1, "question_category_id", c.get("id"), "name", l.s("name"), "num_set_question", c.get("_set"), "score", c.get("_score")));
                for (M x : qs) if (x.i("question_category_id") == c.i("id") && forLicense(x, l.s("name"))) have++;
                if (have < c.i("_set")) System.out.println("warning: " + l.s("name") + " has " + have + " questions in category " + c.get("id") + ", a paper needs " + c.get("_set"));
            }
            for (M x : qs) if (forLicense(x, l.s("name"))) seq.add(m("id", seq.size() + 1, "question_id", x.get("id"), "license_name", l.s("name"), "sequence", ++s));
        }
        for (M c : cat) { c.remove("_set"); c.remove("_score"); }
        BANK = m("license", lic, "license_exam_category", lec, "license_category", lc, "license_info", li, "question_category", cat, "question", qs, "question_sequence", seq, "answer", ans);
    }
    static Object num(String s) { return s.contains(".") ? (Object) Double.parseDouble(s) : (Object) Long.parseLong(s); }

    /** Generated pictures: a road scene (carX >= 0 draws a car) with a caption. */
    static BufferedImage img(int w, int h, String text, int seed, int carX) {
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((seed * 0.137f) % 1f, 0.3f, 0.97f)); g.fillRect(0, 0, w, h);
        g.setColor(new Color(90, 90, 96)); g.fillRect(0, h * 2 / 3, w, h / 3);
        g.setColor(Color.WHITE); for (int x = 0; x < w; x += 60) g.fillRect(x, h * 5 / 6, 30, 4);
        if (carX >= 0) { g.setColor(new Color(200, 40, 40)); g.fillRoundRect(carX, h * 2 / 3 + 8, w / 6, h / 9, 12, 12); }
        g.setColor(new Color(30, 30, 30)); g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, h / 12)));
        FontMetrics fm = g.getFontMetrics(); int y = fm.getAscent() + 8; String line = "";
        for (String word : text.split(" ")) {
            if (!line.isEmpty() && fm.stringWidth(line + " " + word) > w - 20) { g.drawString(line, 10, y); y += fm.getHeight(); line = word; }
            else line = line.isEmpty() ? word : line + " " + word;
        }
        g.drawString(line, 10, y);
        g.dispose();
        return im;
    }
    static byte[] png(BufferedImage im) throws IOException { ByteArrayOutputStream o = new ByteArrayOutputStream(); ImageIO.write(im, "png", o); return o.toByteArray(); }
    /** The JDK has no video encoder: a question "movie" is an animated GIF of its scene. */
    static byte[] gif(String text, int seed) throws IOException {
        ImageWriter w = ImageIO.getImageWritersByFormatName("gif").next();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try (ImageOutputStream io = ImageIO.createImageOutputStream(o)) {
            w.setOutput(io); w.prepareWriteSequence(null);
            for (int f = 0; f < 6; f++) w.writeToSequence(new IIOImage(img(320, 180, text, seed, 10 + f * 45), null, null), null);
            w.endWriteSequence();
        }
        return o.toByteArray();
    }
    static String html(String title, String img, String... links) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body style=\"margin:0\">");
        b.append("<img src=\"").append(img).append("\" style=\"width:100%\" alt=\"").append(Pages.h(title)).append("\"><p>");
        for (int n = 0; n + 1 < links.length; n += 2) b.append("<a href=\"").append(links[n]).append("\">").append(links[n + 1]).append("</a> ");
        return b.append("</p></body></html>").toString();
    }
    /** Ad, popup, banner and top-banner zips and the pictures the replies point at. */
    static void buildFiles() throws IOException {
        String s = "ixnevio.drive.com:";
        Map<String, byte[]> top = new TreeMap<>();
        for (M p : t("packages")) {
            int id = p.i("id"); byte[] pic = png(img(720, 300, p.s("title"), id, -1));
            Map<String, byte[]> e = new TreeMap<>();
            switch (p.s("kind")) {
                case "ad": e.put("ad.html", html(p.s("title"), "ad.png", s + "showAcademy:" + p.i("academy_id"), "학원 보기", s + "adId:" + id, "광고", s + "exitPopup", "닫기").getBytes(U)); e.put("ad.png", pic); break;
                case "popup": e.put("popup.html", html(p.s("title"), "popup.png", s + "goEventDetail:" + p.i("alarm_id"), "자세히 보기", s + "blindDayPopup:1:1:1", "오늘 하루 보지 않기", s + "goMenu:1:setting", "설정", s + "exitPopup", "닫기").getBytes(U)); e.put("popup.png", pic); break;
                case "banner": e.put("banner" + id + ".png", pic); break;
                case "maintop": top.put(p.s("file_name"), pic); continue;
            }
            FILES.put("pkg/" + id + ".zip", zip(e));
        }
        if (!top.isEmpty()) FILES.put("pkg/maintop.zip", zip(top));
        for (M a : t("academies")) for (int k = 1; k <= a.i("num_pictures"); k++) FILES.put("pic/a" + a.i("id") + "_" + k + ".png", png(img(480, 270, a.s("title") + " " + k, a.i("id") + k, -1)));
        for (M c : t("courses")) FILES.put("pic/c" + c.i("id") + ".png", png(img(480, 270, c.s("title"), c.i("id"), 40)));
        for (M e : t("events")) FILES.put("pic/ev" + e.i("id") + ".png", png(img(480, 270, e.s("title"), e.i("id") + 7, -1)));
        for (M p : t("promotions")) FILES.put("pic/promo" + p.i("id") + ".png", png(img(160, 160, p.s("title"), p.i("id"), -1)));
        for (int n = 1; n <= t("partner_ads").size(); n++) FILES.put("pic/partner" + n + ".png", png(img(720, 200, t("partner_ads").get(n - 1).s("title"), n, -1)));
        FILES.put("pic/author.png", png(img(96, 96, "", 3, -1)));
        for (M r : t("reviews")) for (Object n : r.l("images")) {                // seed review photos
            int id = newId("upfiles");
            FILES.put("upload/" + n, png(img(480, 360, r.s("content"), id, 60)));
            t("upfiles").add(m("id", id, "review_id", r.get("id"), "file_name", n, "width", 480, "height", 360));
        }
    }

    // ---------------------------------------------------------------- web pages the app's WebViews open
    static class Pages {
        static final String X = "ixnevio.drive.com:";
        static String h(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
        static String doc(String title, String body) {
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + h(title)
                    + "</title><style>body{font-family:sans-serif;margin:16px}li{margin:8px 0}.d{color:#888;font-size:12px}</style></head><body><h3>" + h(title) + "</h3>" + body + "</body></html>";
        }
        static String a(String href, String text) { return "<a href=\"" + href + "\">" + h(text) + "</a> "; }
        static String page(Q q, String hs) {
            switch (q.ctl) {
                case "Board": {
                    String ty = or(q.p("Type"), "notice"); StringBuilder b = new StringBuilder("<ul>");
                    for (M x : boards(ty)) b.append("<li>").append(ty.equals("faq") ? "<details><summary>" + h(x.s("title")) + "</summary><p>" + h(x.s("content")) + "</p></details>"
                            : a(q.base + "BoardNoticeDetail/,Id/" + x.i("id") + "/", "[" + x.s("head_type") + "] " + x.s("title")) + "<span class=d>" + h(x.s("date")) + "</span>");
                    return doc(ty.equals("faq") ? "자주 묻는 질문" : "공지사항", b + "</ul>");
                }
                case "BoardNoticeDetail": {
                    M x = find("boards", "id", q.pi("Id"));
                    return x == null ? doc("공지사항", "<p>없는 공지입니다.</p>") : doc(x.s("title"), "<p class=d>" + h(x.s("date")) + "</p><p>" + h(x.s("content")) + "</p>");
                }
                case "store/apps/details": {                             // the store page the app's update check reads: 8th .hAyfc .htlgb
                    StringBuilder b = new StringBuilder();
                    for (int n = 0; n < 8; n++) b.append("<div class=hAyfc><span class=htlgb>").append(n == 7 ? or(S.s("store_version"), "3.2.9") : "-").append("</span></div>");
                    return doc("Play", b.toString());
                }
                case "BasicDetail": {
                    M x = S.m("pages").m(String.valueOf(q.p("Type")));
                    return x == null ? doc("안내", "<p>없는 안내입니다.</p>") : doc(x.s("title"), "<p>" + h(x.s("content")) + "</p>");
                }
                case "Alarm": {                                          // detail (marks read) or popup (marks opened)
                    M am = !q.has("AlarmMemberId") ? null : hs == null ? find("alarm_members", "id", q.pi("AlarmMemberId")) : find2("alarm_members", "id", q.pi("AlarmMemberId"), "hash", hs);
                    if (am == null && q.has("AlarmId")) for (M x : alarmMembers(hs)) if (x.i("alarm_id") == q.pi("AlarmId")) am = x;
                    M al = find("alarms", "id", am != null ? am.get("alarm_id") : q.pi("AlarmId"));
                    if (al == null) return doc("알림", "<p>없는 알림입니다.</p>");
                    if (am != null) am.put(q.has("Popup") ? "popup_opened" : "is_read", 1);
                    return doc(al.s("title"), "<p class=d>" + h(al.s("date")) + "</p><p><b>" + h(al.s("sub_content")) + "</b></p><p>" + h(al.s("content")) + "</p><p>"
                            + (al.i("entry_id") > 0 ? a(X + "goEventDetail:" + al.i("entry_id"), al.s("button_text")) : "") + a(X + "exitPopup", "닫기") + "</p>");
                }
                case "Entry": case "EntryBox/Detail": {                  // event detail; entry box with the member's entries
                    M e = q.has("EntryBoxId") ? find("events", "entry_box_id", q.pi("EntryBoxId")) : find("events", "id", q.has("EntryId") ? q.pi("EntryId") : q.pi("TestEntryId"));
                    String msg = "";
                    if (e != null && "1".equals(q.f("apply")) && hs != null) {
                        if (!ongoing(e)) msg = "종료된 이벤트입니다.";
                        else if (remainEntries(hs) <= 0) msg = "응모권이 없습니다. 모의고사 40제에 합격하면 응모권을 받습니다.";
                        else if (applied(e, null) >= e.i("num_total")) msg = "응모가 마감되었습니다.";
                        else { t("entry_actions").add(m("hash", hs, "type", "apply", "entry_box_id", e.i("entry_box_id"), "entry_id", e.i("id"), "created_at", now())); msg = "응모했습니다."; }
                    }
                    StringBuilder b = new StringBuilder(msg.isEmpty() ? "" : "<p><b>" + h(msg) + "</b></p>");
                    if (e != null) b.append("<p class=d>").append(h(e.s("start_date") + " ~ " + e.s("end_date"))).append("</p><p>").append(h(e.s("content"))).append("</p><p>응모 ")
                            .append(applied(e, null)).append(" / ").append(e.i("num_total")).append("명, 남은 응모권 ").append(remainEntries(hs)).append("장</p><p>")
                            .append(a(q.base + "EntryBox/Detail/,Hash/" + hs + "/,EntryBoxId/" + e.i("entry_box_id") + "/?apply=1", "응모하기")).append("</p>");
                    b.append("<h4>내 응모 내역</h4><ul>");
                    for (M x : t("entry_actions")) if ("apply".equals(x.s("type")) && x.s("hash").equals(hs))
                        b.append("<li>").append(h(find("events", "entry_box_id", x.get("entry_box_id")).s("title"))).append(" <span class=d>").append(x.s("created_at")).append("</span>");
                    return doc(e == null ? "응모함" : e.s("title"), b + "</ul><p>" + a(X + "exitPopup", "닫기") + "</p>");
                }
                case "AcademySearch/Entry": {
                    StringBuilder b = new StringBuilder("<p>가까운 학원을 찾고 이벤트에 응모하세요.</p><ul>");
                    for (M e : t("events")) if (ongoing(e)) b.append("<li>").append(a(q.base + "Entry/,Version/1/,Hash/" + hs + "/,TestEntryId/" + e.i("id") + "/", e.s("title")));
                    return doc("학원 찾기 이벤트", b + "</ul><p>" + a(X + "exitPopup", "닫기") + "</p>");
                }
                case "Review/Report": {
                    M rv = find("reviews", "id", q.pi("ReviewId"));
                    if (rv == null) return doc("리뷰 신고", "<p>없는 리뷰입니다.</p>");
                    if (q.f("reason") != null && hs != null) {
                        t("review_reports").add(m("id", newId("review_reports"), "review_id", rv.get("id"), "hash", hs, "reason", q.f("reason"), "created_at", now()));
                        return doc("리뷰 신고", "<p>신고가 접수되었습니다.</p><p>" + a(X + "exitPopup", "닫기") + "</p>");
                    }
                    StringBuilder b = new StringBuilder("<blockquote>" + h(rv.s("content")) + "</blockquote><form method=\"get\" action=\"" + q.base + "Review/Report/,Hash/" + hs + "/,ReviewId/" + rv.i("id") + "/\">");
                    for (String r : new String[]{"욕설/비방", "광고", "허위 사실", "기타"}) b.append("<label><input type=\"radio\" name=\"reason\" value=\"").append(r).append("\" required>").append(r).append("</label><br>");
                    return doc("리뷰 신고", b + "<button>신고하기</button></form>");
                }
                case "AcademyMap": {
                    double[] at = pos(q, true); List<M> l = new ArrayList<>();
                    for (M x : t("academies")) {
                        M r = acItem(q, x, at), o = new M();
                        for (String k : "id,title,type,latitude,longitude,address,road_address,level1_manual_price,level2_manual_price,level2_auto_price,phone,recommend_status,discount_status,event_status,popup_status,distance,num_review,thumb_save_path,is_recommend,event_sentence,num_review_has_plus".split(",")) o.put(k, r.get(k));
                        l.add(o.with("url", q.base + "AcademyMap/", "point", r.s("point"), "contract_id", x.i("is_contract")));
                    }
                    return doc("학원 지도", "<ul id=\"l\"></ul><script>var A=" + J(l).replace("</", "<\\/") + ";"
                            + "function km(a,b,c,d){var r=Math.PI/180,x=Math.sin((c-a)*r/2),y=Math.sin((d-b)*r/2);return 12742*Math.asin(Math.sqrt(x*x+Math.cos(a*r)*Math.cos(c*r)*y*y));}"
                            + "function send(o){if(window.Android)Android.onMarkerClick(JSON.stringify(o));}function pick(i){send({type:'selectAcademy',academy:A[i]});}"
                            + "function reloadMap(lat,lng){A.forEach(function(a){a.distance=Math.round(km(lat,lng,a.latitude,a.longitude)*100)/100;});A.sort(function(a,b){return a.distance-b.distance;});"
                            + "document.getElementById('l').innerHTML=A.map(function(a,i){return '<li onclick=\"pick('+i+')\">'+a.title+' ('+a.distance+'km)</li>';}).join('');"
                            + "var r=A.filter(function(a){return a.is_recommend==1;});if(r.length)send({type:'recommendAcademy',academy1:r[0],academy2:r[1]||r[0]});}"
                            + "reloadMap(" + at[0] + "," + at[1] + ");</script>");
                }
                case "ExamGuide": {                                      // the guide urls of ExamGuideJSON; POST latitude/longitude
                    M g = find("exam_guides", "type", q.p("Type"));
                    double[] at = pos(q, false);
                    StringBuilder b = new StringBuilder("<p>" + h(g == null ? "" : g.s("content")) + "</p>");
                    if (at != null) {
                        List<M> l = new ArrayList<>();
                        for (M x : t("academies")) if (x.s("type").equals("license_test_course")) l.add(acItem(q, x, at));
                        l.sort(Comparator.comparingDouble(x -> x.d("distance")));
                        b.append("<h4>가까운 운전면허시험장</h4><ul>");
                        for (M x : l) b.append("<li>").append(h(x.s("title"))).append(" (").append(x.get("distance")).append("km) ").append(h(x.s("road_address"))).append(" ").append(h(x.s("phone")));
                        b.append("</ul>");
                    }
                    return doc(g == null ? "시험 안내" : g.s("title"), b.toString());
                }
            }
            return null;
        }
    }

    public static void main(String[] a) throws Exception {
        System.setProperty("java.awt.headless", "true");
        if (a.length < 1) { System.out.println("usage: java StandInServer.java <port> [dataDir]"); return; }
        Path dir = Paths.get(a.length > 1 ? a[1] : "stubs/server/data");
        M seed = (M) new P(Files.readString(dir.resolve("seed.json"), U)).v();
        S = seed.m("settings");
        PAGE = Math.max(1, S.i("page_size"));
        for (String k : seed.keySet()) if (!k.equals("settings")) T.put(k, new ArrayList<>(rows(seed.get(k))));
        loadBank(dir.resolve("questions.txt"));
        buildFiles();
        ServerSocket ss = new ServerSocket(Integer.parseInt(a[0]), 50, InetAddress.getLoopbackAddress());
        ExecutorService pool = Executors.newFixedThreadPool(8);
        System.out.println("stand-in server on http://127.0.0.1:" + a[0] + "/ (" + BANK.l("question").size() + " questions)");
        while (true) { Socket so = ss.accept(); pool.execute(() -> serve(so)); }
    }
}
