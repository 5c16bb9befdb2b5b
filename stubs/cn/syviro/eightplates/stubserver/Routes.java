// Stand-in for the app's own backend: the route table of BackendStandIn, one handler per path of
// UserAppService.kt and DNetAppService.java, answering in the shapes of the app's response classes.
package cn.syviro.eightplates.stubserver;

import com.google.gson.JsonParseException;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static cn.syviro.eightplates.stubserver.BackendStandIn.*;

final class Routes {

    private Routes() { }

    static final List<String> BIRTHDAYS = List.of("spouse_birthday", "son_birthday", "daughter_birthday", "father_birthday",
            "mother_birthday", "fatherInLaw_birthday", "motherInLaw_birthday");
    static final Set<String> PROFILE_KEYS = Set.of("avatar", "nickname", "sex", "identity", "role", "age");

    static void register() {
        account();
        catalogue();
        addresses();
        mall();
        orders();
        follows();
        parties();
        coupons();
        wallet();
        promotion();
        misc();
    }

    // ---------------------------------------------------------------- account

    static void account() {
        r("/common/sendsms", q -> {
            String ph = phone(q.s("phone")), c = code();
            sms.put(ph, c);
            // The code is only printed to standard output and kept in sms, where checkCode
            // compares against it; no text message reaches the phone.
            System.out.println("[stand-in SMS] " + ph + ": " + c);
            return ok();
        });
        r("/common/checkSms", q -> { checkCode(phone(q.s("phone")), q.s("code")); return ok(); });
        r("/common/activeLogin", q -> {
            String ph = phone(q.s("phone"));
            UserState known = users.get(ph);
            boolean byPassword = known != null && !known.pwd.isEmpty() && known.pwd.equals(q.s("code"));
            if (!byPassword) checkCode(ph, q.s("code"));
            UserState u = user(ph);
            String t = token();
            tokens.put(t, u);
            return ok(Json.of("token", t, "issetPayPwd", u.payPwd.isEmpty() ? 0L : 1L));
        });
        r("/common/register", q -> {
            String ph = phone(q.s("phone"));
            if (users.containsKey(ph) && !users.get(ph).pwd.isEmpty()) throw fail("E008", "该手机号已注册");
            if (q.s("password").length() < 6) throw fail("E007", "密码至少6位");
            checkCode(ph, q.s("code"));
            user(ph).pwd = q.s("password");
            return ok();
        });
        r("/common/changePwd", q -> {
            UserState u = q.me();
            if (!u.pwd.isEmpty() && !u.pwd.equals(q.s("oldPwd"))) throw fail("E002", "原密码错误");
            if (q.s("newPwd").length() < 6) throw fail("E007", "密码至少6位");
            u.pwd = q.s("newPwd");
            return ok();
        });
        r("/common/changePhone", q -> {
            UserState u = q.me();
            String ph = phone(q.s("phone"));
            if (users.containsKey(ph) && users.get(ph) != u) throw fail("E008", "该手机号已被使用");
            checkCode(ph, q.s("code"));
            users.remove(u.phone);
            u.phone = ph;
            users.put(ph, u);
            return ok();
        });
        Route logout = q -> { tokens.remove(q.token); return ok(); };
        r("/common/logOut", logout);
        r("/api/Identity/ExitLoginApp", logout);
        r("/api/Identity/BindUserTokenUDID", q -> ok());
        r("/api/Identity/GrantUDIDToken", q -> ok(token()));
        r("/custom/user/getInfo", q -> ok(profile(q.me())));
        r("/custom/user/someInfo", q -> {
            UserState u = q.me();
            return ok(Json.of("is_vip", vip(u) ? "1" : "0", "isAgent", u.agent ? "1" : "0",
                    "carNumber", (long) u.cart.size(),
                    "applyParty", (long) filter(parties, p -> join(p, u) != null).size(),
                    "submitParty", (long) filter(parties, p -> p.l("ownerUid") == u.uid).size(),
                    "coupon", (long) filter(u.coupons, c -> couponStatus(c) == 1).size(),
                    "shopOrder", (long) filter(u.mall, o -> o.l("status") < 4).size(),
                    "waitPay", (long) filter(u.orders, o -> o.l("status") == 1).size()));
        });
        r("/custom/user/update", q -> {
            UserState u = q.me();
            json(q.s("keyValueJson").isEmpty() ? "{}" : q.s("keyValueJson")).forEach((k, v) -> {
                if (!PROFILE_KEYS.contains(k)) throw fail("E007", "不能修改 " + k);
                long sex = toLong(v);
                u.p.put(k, k.equals("sex") && sex > 0 ? (sex == 1 ? "男" : "女") : str(v));
            });
            return ok();
        });
        r("/common/changeProfile", q -> {
            UserState u = q.me();
            q.f.forEach((k, v) -> { if (BIRTHDAYS.contains(k)) u.p.put(k, v.trim()); });
            return ok();
        });
        r("/common/feedback", q -> {
            UserState u = q.maybe();
            feedback.add(Json.of("uid", u == null ? 0L : u.uid, "text", q.need("text", "反馈内容"), "time", now()));
            return ok();
        });
    }

    static Json profile(UserState u) {
        Json p = Json.of("id", u.uid, "nickname", nickname(u), "avatar", "", "phone", u.phone, "age", 0L, "sex", "", "identity", "",
                "role", "", "login", true, "vip_type", "", "vip_expire_date", "", "vip_bar_progress", 0.0);
        for (String b : BIRTHDAYS) p.put(b, "");
        p.putAll(u.p);
        boolean v = vip(u);
        return p.with("is_vip", v ? "1" : "0", "vip_type", v ? u.p.s("vip_type") : "",
                "share_count", String.valueOf(u.p.l("share_count")));
    }

    static String nickname(UserState u) {
        return u.p.s("nickname").isEmpty() ? "用户" + u.phone.substring(Math.max(0, u.phone.length() - 4)) : u.p.s("nickname");
    }

    static boolean vip(UserState u) { return u.vipUntil > now(); }

    static String phone(String ph) {
        if (!ph.matches("1\\d{10}")) throw fail("E007", "请输入正确的手机号");
        return ph;
    }

    static void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(sms.get(phone))) throw fail("E002", "验证码错误");
        sms.remove(phone);
    }

    // ---------------------------------------------------------------- catalogue

    static void catalogue() {
        r("/common/regionList", q -> { List<Json> out = new ArrayList<>(); regions(q.l("fid"), out); return ok(out); });
        Route config = q -> ok(Json.of("list", seed.get("config")));
        r("/common/config", config);
        Route diction = q -> {
            List<String> tags = tags(q.s("tagList"));
            List<Json> out = new ArrayList<>();
            for (Json d : seed.ls("dictions")) {
                if (!tags.isEmpty() && !tags.contains(d.s("tag"))) continue;
                List<Json> sons = new ArrayList<>();
                for (Object v : (List<?>) d.get("sons")) {
                    long i = sons.size() + 1;
                    sons.add(Json.of("id", d.l("id") * 100 + i, "value", str(v), "order", i, "image", "", "isChecked", false));
                }
                out.add(Json.of("id", d.l("id"), "tag", d.s("tag"), "name", d.s("name"), "sonSize", (long) sons.size(), "sonList", sons));
            }
            return ok(whole(out));
        };
        r("/common/diction", diction);
        r("/common/single", q -> {
            List<String> tags = tags(q.s("tagList"));
            return ok(whole(filter(seed.ls("singles"), s -> tags.isEmpty() || tags.contains(s.s("tag")))));
        });
        r("/common/ads", q -> {
            Json ads = seed.m("ads");
            String tag = ads.containsKey(q.s("tagName")) ? q.s("tagName") : "default";
            // The app appends a size suffix ("!width720") to a banner's address, so a banner without
            // one gets an address on this server; no picture is behind it: the app shows its placeholder.
            List<Json> out = new ArrayList<>();
            for (Json a : ads.ls(tag)) {
                String img = a.s("imageUrl").isEmpty() ? base() + "/img/" + tag + (out.size() + 1) + ".jpg" : a.s("imageUrl");
                out.add(copy(a).with("imageUrl", img));
            }
            return ok(whole(out));
        });
        r("/common/horn", q -> ok(seed.get("horn")));
        r("/common/foodCategoryPeople", q -> {
            long n = Math.max(1, q.l("num"));
            return ok(whole(List.of(Json.of("cold_food", n / 2 + 2, "hot_food", n + 2))));
        });
        r("/common/foodCategoryList", q -> ok(whole(dishTypes("dishTypes", menu(seed.ls("dishes"), q)))));
        r("/common/coldFoodCategoryList", q -> ok(whole(dishTypes("coldDishTypes", menu(seed.ls("coldDishes"), q)))));
        r("/common/cateFoodList", q -> ok(page(menu(dishesOf("dishes", q.l("cateId")), q), q)));
        r("/common/coldCateFoodList", q -> ok(page(menu(dishesOf("coldDishes", q.l("cateId")), q), q)));
        r("/common/wineList", q -> ok(page(map(seed.ls("wines"), w -> dish(w, null, 2)), q)));
        r("/common/changeFoodList", q -> {
            Json d = need(seed.ls("dishes"), "id", q.l("foodId"), "菜品");
            return ok(page(filter(dishesOf("dishes", d.l("category_id")), x -> x.l("id") != d.l("id")), q));
        });
        r("/api/Food/GetListDiscountFoodView", q -> ok(map(seed.ls("specials"), s -> Json.of("acteimage", s.s("acteimage"),
                "typeList", map(byIds("dishes", (List<?>) s.get("dishes")), d -> dish(d, null, 1))))));
        r("/common/selFoodSeries", q -> ok(whole(seed.ls("foodSeries"))));
        r("/common/selFoodSpecial", q -> ok(whole(seed.ls("foodSpecial"))));
        r("/api/OrderExtension/GetOrderExtensionSelectByOrderType", q -> ok(seed.get("skuData")));

        r("/common/indexCookList", q -> ok(whole(map(seed.ls("cooks"), c -> copy(c).with("companyName", company(c.l("companyId")).s("name"))))));
        r("/common/cookList", q -> ok(page(cooksOf(q.l("companyId")), q)));
        r("/common/companyList", q -> {
            UserState u = q.maybe();
            double fund = q.d("fund");
            return ok(page(map(filter(seed.ls("companies"), c -> fund <= 0 || minPrice(c) <= fund), c -> company(c, u)), q));
        });
        r("/common/newCompanyList", q -> {
            UserState u = q.maybe();
            return ok(page(map(seed.ls("companies"), c -> company(c, u).with("cookSignDetail",
                    Json.of("data", Json.of("list", schedule(c.l("id"), 7))))), q));
        });
        r("/common/companySchedule", q -> ok(Json.of("list", schedule(company(q.l("company_id")).l("id"), 30))));
        r("/common/likeCompany", q -> {
            UserState u = q.me();
            Json c = company(q.l("company_id"));
            if (find(u.liked, "id", c.l("id")) == null) {
                u.liked.add(Json.of("id", c.l("id")));
                c.put("like_num", c.l("like_num") + 1);
            }
            return ok();
        });
        r("/common/shareCompany", q -> { Json c = company(q.l("company_id")); c.put("share_num", c.l("share_num") + 1); return ok(); });
        r("/common/companyDetail", q -> {
            UserState u = q.maybe();
            Json c = company(q.l("companyId")), x = company(c, u);
            Json cook = cooksOf(c.l("id")).isEmpty() ? new Json() : cooksOf(c.l("id")).get(0);
            return ok(Json.of("id", c.l("id"), "companyId", c.l("id"), "name", c.s("name"), "at_company", c.s("at_company"),
                    "addr", c.s("addr"), "working_hour", c.s("working_hour"), "deliver_fee", c.s("deliver_fee"),
                    "min_order_price", c.s("min_order_price"), "linkname", c.s("linkname"), "linkstyle", c.s("phone"),
                    "imageUrl", c.s("imageUrl"), "image_url", c.s("imageUrl"), "cookId", cook.get("id"), "cookName", cook.s("name"),
                    "cookImg", cook.s("avatar"), "price", minPrice(c), "isFollow", x.get("isFollow"), "followNumber", followers(1, c.l("id")),
                    "shareUrl", base() + "/company/" + c.l("id"), "tagList", List.of(Json.of("type", "1", "name", c.s("subtitle")))));
        });

        Route packageList = q -> {
            UserState u = q.maybe();
            // "sence" names the list asking (1 all, 2 by type, 3 recommended, 5 a company's classics), not a filter
            return ok(page(map(filter(seed.ls("packages"), p -> match(q, "companyId", p)
                    && match(q, "series", p) && match(q, "special", p) && match(q, "typeId", p)
                    && (q.d("fund") <= 0 || p.d("price") <= q.d("fund"))
                    && p.s("name").contains(q.s("keywords"))), p -> pkg(p, u)), q));
        };
        r("/common/packageList", packageList);
        r("/common/packageTypeList", q -> ok(page(seed.ls("packageTypes"), q)));
        r("/common/packageFoodList", q -> ok(whole(packageDishes(pkg(q.l("packageId"))))));
        r("/common/packageDetail", q -> ok(pkgDetail(pkg(q.l("id")), q.maybe())));
        r("/custom/party/companyPriceList", q -> ok(Json.of("list", map(filter(seed.ls("packages"), p -> p.l("companyId") == q.l("companyId")),
                p -> Json.of("packageId", p.l("id"), "priceUnit", "元/桌", "price", p.get("price"))))));
        r("/common/evaluateList", q -> {
            List<Json> l = filter(evaluations, e -> match(q, "cookId", e) && match(q, "packageId", e) && match(q, "partyId", e) && match(q, "companyId", e));
            l.sort(Comparator.comparingLong((Json e) -> e.l("createTime")).reversed());
            return ok(page(l, q));
        });
        r("/common/search", q -> {
            String key = q.need("key", "关键词");
            UserState u = q.maybe();
            List<Json> out = map(filter(seed.ls("packages"), p -> p.s("name").contains(key)), p -> pkg(p, u).with("type", 1L));
            out.addAll(filter(dishesOf("dishes", 0), d -> d.s("name").contains(key)));
            for (Json d : out) if (d.containsKey("category_id")) d.with("type", 2L, "companyId", dishCompany(d.l("id")));
            return ok(page(out, q));
        });

        r("/common/shop/category", q -> ok(whole(seed.ls("productCategories"))));
        r("/common/shop/goodList", q -> ok(page(map(products(q.l("categoryId")), Routes::product), q)));
        r("/common/shop/index", q -> ok(Json.of("list", map(seed.ls("productCategories"), c -> {
            List<Json> goods = map(products(c.l("id")), p -> Json.of("id", p.l("id"), "price", p.d("price"), "indexImg", p.s("indexImg"),
                    "goodSize", p.l("stock")));
            return Json.of("cateId", c.l("id"), "cateName", c.s("name"), "size", (long) goods.size(), "goodList", goods);
        }))));
        r("/common/shop/pointGoodsList", q -> {
            List<Json> top = map(filter(products(q.l("categoryId")), p -> p.l("location") == 1), Routes::product),
                    mid = map(filter(products(q.l("categoryId")), p -> p.l("location") == 2), Routes::product);
            return ok(Json.of("topList", top, "topCount", (long) top.size(), "midList", mid, "midCount", (long) mid.size()));
        });
        r("/common/shop/goodDetail", q -> {
            Json p = need(seed.ls("products"), "id", q.l("id"), "商品");
            return ok(Json.of("list", product(p).with("remark", p.s("remark"), "freight", p.d("freight"), "origin", p.s("origin"),
                    "countdown_sec", p.l("countdown_sec"), "tagList", p.get("tagList"))));
        });
    }

    static void regions(long fid, List<Json> out) {
        for (Object o : (List<?>) seed.get("regions")) {
            List<?> x = (List<?>) o;
            if (toLong(x.get(2)) != fid) continue;
            out.add(Json.of("id", toLong(x.get(0)), "name", x.get(1), "fid", fid, "type", x.get(3)));
            regions(toLong(x.get(0)), out);
        }
    }

    static Json region(long id) {
        for (Object o : (List<?>) seed.get("regions")) {
            List<?> x = (List<?>) o;
            if (toLong(x.get(0)) == id) return Json.of("id", id, "name", x.get(1), "fid", toLong(x.get(2)), "type", x.get(3));
        }
        throw fail("E006", "地区不存在");
    }

    static List<String> tags(String s) {
        List<String> out = new ArrayList<>();
        for (String t : s.replaceAll("[\\[\\]\"]", "").split(",")) if (!t.trim().isEmpty()) out.add(t.trim());
        return out;
    }

    static List<Json> dishTypes(String types, List<Json> dishes) {
        return map(filter(seed.ls(types), t -> find(dishes, "category_id", t.l("id")) != null), t -> Json.of("id", t.l("id"), "name", t.s("name"),
                "isSelect", 0L, "count", 0L, "dishCount", 0L, "number", (long) filter(dishes, d -> d.l("category_id") == t.l("id")).size()));
    }

    /** The dishes of the list that are on the menu of the company (or ludish shop) asked: its "dishes" in the seed. */
    static List<Json> menu(List<Json> dishes, Req q) {
        List<?> ids = (List<?>) company(q.l("companyId")).get("dishes");
        return filter(dishes, d -> ids.contains(d.l("id")));
    }

    static List<Json> dishesOf(String list, long cate) {
        return map(filter(seed.ls(list), d -> cate == 0 || d.l("category_id") == cate), d -> dish(d, null, 1));
    }

    /** The company serving a dish in one of its packages (the first such), else the first company. */
    static long dishCompany(long dishId) {
        for (Json p : seed.ls("packages")) if (((List<?>) p.get("dishes")).contains(dishId)) return p.l("companyId");
        return seed.ls("companies").get(0).l("id");
    }

    static String typeName(long cate) {
        for (String l : List.of("dishTypes", "coldDishTypes")) {
            Json t = find(seed.ls(l), "id", cate);
            if (t != null) return t.s("name");
        }
        return "酒水";
    }

    /** A Dish; dishes of a package carry the companyId (the app then does not let them be counted). */
    static Json dish(Json d, Object companyId, int type) {
        return Json.of("id", d.l("id"), "name", d.s("name"), "imageUrl", d.s("imageUrl"), "price", d.get("price"), "count", 0L,
                "type", (long) type, "category_id", d.l("category_id"), "categoryName", typeName(d.l("category_id")),
                "typeNmae", typeName(d.l("category_id")), "description", d.s("description"), "position", 0L, "bSelect", false,
                "stock", d.l("stock"), "refund_price", d.get("refund_price"), "systemtime", 0L, "companyId", companyId);
    }

    static List<Json> byIds(String list, List<?> ids) {
        List<Json> out = new ArrayList<>();
        for (Object id : ids) out.add(need(seed.ls(list), "id", toLong(id), "菜品"));
        return out;
    }

    /** A company, or a ludish shop (the app names a shop by its id wherever it names a company). */
    static Json company(long id) {
        Json shop = find(seed.ls("shops"), "id", id);
        return shop != null ? shop : need(seed.ls("companies"), "id", id, "商家");
    }

    static List<Json> cooksOf(long companyId) {
        return map(filter(seed.ls("cooks"), c -> c.l("companyId") == companyId), c -> Json.of("id", c.l("id"), "name", c.s("name"),
                "avatar", c.s("avatar"), "star", c.l("star"), "goodAt", c.get("goodAt"), "story", c.s("story")));
    }

    static double minPrice(Json c) {
        return filter(seed.ls("packages"), p -> p.l("companyId") == c.l("id")).stream().mapToDouble(p -> p.d("price")).min().orElse(0);
    }

    /** A Company, with the fields of a home-tab card (NewCompanyList) and of a favourite. */
    static Json company(Json c, UserState u) {
        Json best = filter(seed.ls("packages"), p -> p.l("companyId") == c.l("id")).stream().findFirst().orElse(new Json());
        return Json.of("id", c.l("id"), "name", c.s("name"), "at_company", c.s("at_company"), "cookList", cooksOf(c.l("id")),
                "isFollow", followed(u, 1, c.l("id")) ? 1L : 0L, "bestPackage", best.s("name"), "bestPackageId", best.s("id"),
                "title", c.s("title"), "subtitle", c.s("subtitle"), "bestPackageUrl", best.s("imageUrl"), "type", c.l("type"),
                "cook_image", c.s("cook_image"), "like_num", c.l("like_num"), "share_num", c.l("share_num"),
                "comments_num", (long) filter(comments, x -> x.l("company_id") == c.l("id")).size(), "video_url", c.s("video_url"));
    }

    /** Lunch and dinner of the next days: 1 free, 0 taken by an order of that company. */
    static List<Json> schedule(long companyId, int days) {
        List<Json> out = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            long day = LocalDate.now().plusDays(i).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            out.add(Json.of("type", 2L, "date", day, "isChooseDay", false,
                    "lunchStatus", booked(companyId, day, day + 15 * 3600) ? 0L : 1L,
                    "dinnerStatus", booked(companyId, day + 15 * 3600, day + 86400) ? 0L : 1L));
        }
        return out;
    }

    static boolean booked(long companyId, long from, long to) {
        for (UserState u : users.values())
            for (Json o : u.orders)
                if (o.l("companyId") == companyId && o.l("status") >= 2 && o.l("dinnerTime") >= from && o.l("dinnerTime") < to) return true;
        return false;
    }

    static boolean match(Req q, String key, Json m) { return q.l(key) <= 0 || m.l(key) == q.l(key); }

    static Json pkg(long id) { return need(seed.ls("packages"), "id", id, "套餐"); }

    static Json pkg(Json p, UserState u) {
        Json c = company(p.l("companyId"));
        return Json.of("id", p.l("id"), "name", p.s("name"), "numberText", p.s("numberText"), "imageUrl", p.s("imageUrl"),
                "peopleRange", p.s("peopleRange"), "price", p.get("price"), "upPrice", p.get("upPrice"), "downPrice", p.get("downPrice"),
                "sellNumber", p.l("sellNumber"), "isFollow", followed(u, 2, p.l("id")) ? 1L : 0L, "followNumber", followers(2, p.l("id")),
                "shopNumber", p.l("sellNumber"), "likeNum", p.l("likeNum"), "foodNumber", (long) ((List<?>) p.get("dishes")).size(),
                "cookList", filter(cooksOf(c.l("id")), k -> k.l("id") == p.l("cookId")), "type", p.l("type"), "position", 0L);
    }

    static Json pkgDetail(Json p, UserState u) {
        Json c = company(p.l("companyId")), cook = need(seed.ls("cooks"), "id", p.l("cookId"), "厨师");
        return Json.of("id", p.l("id"), "name", p.s("name"), "numberText", p.s("numberText"), "cookName", cook.s("name"),
                "at_company", c.s("at_company"), "cookId", cook.l("id"), "cookImg", cook.s("avatar"), "companyId", c.l("id"),
                "price", p.d("price"), "peopleRange", p.s("peopleRange"), "working_hour", c.s("working_hour"),
                "deliver_fee", c.s("deliver_fee"), "min_order_price", c.s("min_order_price"),
                "isFollow", followed(u, 2, p.l("id")) ? 1L : 0L, "canChange", p.containsKey("canChange") ? p.l("canChange") : 1L, "followNumber", followers(2, p.l("id")),
                "tagList", List.of(Json.of("type", "1", "name", p.s("subTitle"))), "imageUrl", p.s("imageUrl"), "image_url", p.s("imageUrl"),
                "shopNumber", p.l("sellNumber"), "foodNumber", (long) ((List<?>) p.get("dishes")).size(), "discount", p.d("discount"),
                "addr", c.s("addr"), "shareUrl", base() + "/package/" + p.l("id"), "linkname", c.s("linkname"), "linkstyle", c.s("phone"));
    }

    /** The dishes of a package grouped by category (TypeDishList). */
    static List<Json> packageDishes(Json p) {
        Map<Long, Json> groups = new LinkedHashMap<>();
        for (Json d : byIds("dishes", (List<?>) p.get("dishes"))) {
            Json g = groups.computeIfAbsent(d.l("category_id"), c -> Json.of("typeName", typeName(c), "typeId", c, "typeNumber", 0L));
            g.ls("typeList").add(dish(d, p.l("companyId"), 1));
            g.put("typeNumber", g.l("typeNumber") + 1);
        }
        return new ArrayList<>(groups.values());
    }

    static List<Json> products(long cate) { return filter(seed.ls("products"), p -> cate == 0 || p.l("categoryId") == cate); }

    static Json product(Json p) {
        return Json.of("id", p.l("id"), "imageUrl", p.s("imageUrl"), "logo", p.s("logo"), "name", p.s("name"), "note", p.s("note"),
                "buyNumber", p.l("buyNumber"), "postType", p.l("postType"), "price", p.d("price"), "stock", p.l("stock"),
                "location", p.l("location"));
    }

    // ---------------------------------------------------------------- addresses

    static void addresses() {
        r("/custom/user/addrList", q -> ok(q.me().addrs.isEmpty() ? null : page(q.me().addrs, q))); // no data: callers show "no address"
        r("/custom/user/selAddr", q -> {
            UserState u = q.me();
            List<Long> ids = ids(q.s("idList"));
            return ok(whole(filter(u.addrs, a -> ids.contains(a.l("id")))));
        });
        r("/custom/user/getDefaultAddr", q -> ok(filter(q.me().addrs, a -> a.l("default") == 1).stream().findFirst().orElse(null)));
        r("/custom/user/addressMif", q -> {
            UserState u = q.me();
            String name = q.need("name", "联系人"), ph = phone(q.s("phone")), addr = q.need("addr", "详细地址");
            Json reg = region(q.l("regionId")), a = q.l("id") > 0 ? need(u.addrs, "id", q.l("id"), "地址") : Json.of("id", id());
            for (Json x = reg; ; x = region(x.l("fid"))) {
                String key = x.s("type").equals("state") ? "stateInfo" : x.s("type").equals("city") ? "cityInfo" : "regionInfo";
                a.put(key, Json.of("id", x.l("id"), "name", x.s("name")));
                if (x.s("type").equals("state")) break;
            }
            a.putIfAbsent("regionInfo", Json.of("id", reg.l("id"), "name", reg.s("name")));
            if (!u.addrs.contains(a)) u.addrs.add(a);
            if (q.l("default") == 1) for (Json o : u.addrs) o.put("default", 0L);
            a.with("default", q.l("default") == 1 ? 1L : 0L, "addr", addr, "name", name, "phone", ph);
            fixDefault(u);
            return ok(a.s("id"));
        });
        r("/custom/user/defaultAddress", q -> {
            UserState u = q.me();
            Json a = need(u.addrs, "id", q.l("id"), "地址");
            for (Json o : u.addrs) o.put("default", 0L);
            a.put("default", 1L);
            return ok();
        });
        r("/custom/user/delAddr", q -> {
            UserState u = q.me();
            List<Long> ids = ids(q.s("idList"));
            if (!u.addrs.removeIf(a -> ids.contains(a.l("id")))) throw fail("E006", "地址不存在");
            fixDefault(u);
            return ok();
        });
    }

    /** Exactly one default address while there are any: the first one when none is marked. */
    static void fixDefault(UserState u) {
        if (!u.addrs.isEmpty() && filter(u.addrs, a -> a.l("default") == 1).isEmpty()) u.addrs.get(0).put("default", 1L);
        u.addrs.sort(Comparator.comparingLong((Json a) -> -a.l("default")));
    }

    // ---------------------------------------------------------------- mall: cart and mall orders

    static void mall() {
        r("/common/shop/carList", q -> ok(Json.of("list", q.me().cart)));
        r("/common/shop/carAdd", q -> {
            UserState u = q.me();
            Json p = need(seed.ls("products"), "id", q.l("goodId"), "商品"), tag = tag(p, q.l("tagId"));
            Json line = q.has("carId") ? need(u.cart, "id", q.l("carId"), "购物车商品")
                    : filter(u.cart, c -> c.l("goodId") == p.l("id") && c.l("tagId") == tag.l("tagId")).stream().findFirst().orElse(null);
            long n = q.has("carId") || line == null ? q.l("num") : line.l("num") + q.l("num");
            if (n <= 0) throw fail("E007", "数量至少为1");
            if (n > p.l("stock")) throw fail("E010", "库存不足");
            if (line == null) u.cart.add(line = Json.of("id", id()));
            line.with("goodId", p.l("id"), "tagId", tag.l("tagId"), "tagName", tag.s("tagName"), "name", p.s("name"),
                    "imageUrl", p.s("imageUrl"), "price", str(num(tag.d("price"))), "num", n, "mNumber", n, "selected", false);
            return ok();
        });
        r("/common/shop/carDel", q -> {
            List<Long> ids = ids(q.s("idList"));
            q.me().cart.removeIf(c -> ids.contains(c.l("id")));
            return ok();
        });
        r("/common/shop/addOrder", q -> {
            UserState u = q.me();
            Json a = need(u.addrs, "id", q.l("addressId"), "收货地址");
            List<Json> sons = new ArrayList<>();
            double total = 0;
            for (Object o : jsonList(q.s("goodsInfo"))) {
                Json g = (Json) conv(o), p = need(seed.ls("products"), "id", g.l("goodId"), "商品"), tag = tag(p, g.l("tagId"));
                if (g.l("num") <= 0) throw fail("E007", "数量至少为1");
                if (g.l("num") > p.l("stock")) throw fail("E010", p.s("name") + " 库存不足");
                total += tag.d("price") * g.l("num");
                sons.add(Json.of("goodId", p.l("id"), "goodName", p.s("name"), "img", p.s("imageUrl"), "num", g.l("num"),
                        "priceAll", tag.d("price") * g.l("num"), "tagId", tag.l("tagId"), "tagName", tag.s("tagName")));
            }
            if (sons.isEmpty()) throw fail("E007", "请选择商品");
            for (Json s : sons) {
                Json p = need(seed.ls("products"), "id", s.l("goodId"), "商品");
                p.put("stock", p.l("stock") - s.l("num"));
                if (q.l("isCar") == 1) u.cart.removeIf(c -> c.l("goodId") == s.l("goodId") && c.l("tagId") == s.l("tagId"));
            }
            Json o = Json.of("orderId", id(), "orderNo", orderNo(), "price", num(total), "status", 1L, "sonSize", (long) sons.size(),
                    "num", String.valueOf(sons.stream().mapToLong(s -> s.l("num")).sum()), "name", a.s("name"), "phone", a.s("phone"),
                    "addrName", a.s("name"), "addrPhone", a.s("phone"), "addrInfo", addressText(a), "logistics", "",
                    "createTime", now(), "sonList", sons);
            u.mall.add(0, o);
            return ok(Json.of("orderNo", o.s("orderNo"), "price", total, "orderId", o.l("orderId")));
        });
        r("/common/shop/orderList", q -> {
            long st = q.l("status");
            List<Json> mine = filter(q.me().mall, o -> st == 5 || st == 0 || o.l("status") == st);
            return ok(mine.isEmpty() ? null : page(mine, q)); // no data: the list shows its empty state
        });
        r("/common/shop/orderDetail", q -> {
            Json o = need(q.me().mall, "orderId", q.l("orderId"), "订单");
            return ok(copy(o).with("num", o.l("num")));
        });
        r("/common/shop/orderUpdate", q -> {
            UserState u = q.me();
            Json o = need(u.mall, "orderId", q.l("orderId"), "订单");
            long to = q.l("status"), from = o.l("status");
            if (to == -1 && (from == 1 || from == 4)) u.mall.remove(o);
            else if (to == 4 && from == 3) o.put("status", 4L);
            else throw fail("E011", "订单当前状态不能进行此操作");
            return ok();
        });
        r("/common/shop/alert", q -> {
            UserState u = q.me();
            Json o = find(u.mall, "orderId", q.l("orderId"));
            if (o == null) o = need(u.orders, "orderId", q.l("orderId"), "订单");
            o.put("alerts", o.l("alerts") + 1);
            return ok().with("msg", "已提醒商家尽快处理");
        });
    }

    static Json tag(Json product, long tagId) {
        List<Json> tags = product.ls("tagList");
        Json t = find(tags, "tagId", tagId);
        if (t == null && tagId == 0 && !tags.isEmpty()) t = tags.get(0);
        if (t == null) throw fail("E006", "商品规格不存在");
        return t;
    }

    static String addressText(Json a) {
        StringBuilder b = new StringBuilder();
        for (String k : List.of("stateInfo", "cityInfo", "regionInfo"))
            if (a.get(k) != null && !b.toString().contains(a.m(k).s("name"))) b.append(a.m(k).s("name")).append(' ');
        return b.append(a.s("addr")).toString();
    }

    static String orderNo() { return "SO" + System.currentTimeMillis() + id(); }

    // ---------------------------------------------------------------- feast orders, comments

    static void orders() {
        r("/custom/order/postOrder", q -> {
            UserState u = q.me();
            // a cook booked from tab 2 (chef_only) comes without a company: the platform's first one serves it
            Json c = q.l("chef_only") == 1 && q.l("companyId") == 0 ? seed.ls("companies").get(0) : company(q.l("companyId"));
            long pkgId = q.l("packageId");
            if (pkgId > 0) pkg(pkgId);
            // a ludish shop's order: 5 pickup, 6 delivery
            boolean ludish = find(seed.ls("shops"), "id", c.l("id")) != null;
            int type = ludish ? (q.l("driverPackage") == 1 ? 6 : 5) : q.l("chef_only") == 1 ? 2 : pkgId > 0 ? 1 : 3;
            Json o = newOrder(u, type, c.l("id"), q.d("packagePrice"), q.l("time"), q.need("orderLinkMan", "联系人"), phone(q.s("orderPhone")),
                    q.need("address", "用餐地址"), q.l("couponId"));
            o.with("packageId", pkgId > 0 ? pkgId : null, "tableNumber", Math.max(1, q.l("number")), "personNumber", q.l("personNumber"),
                    "teaNumber", q.l("teaNumber"), "waiterNumber", q.l("waiterNumber"), "sommNumber", q.l("sommNumber"),
                    "remark", q.s("remark"), "mileageCost", q.s("mileageCost"), "driverPackage", q.l("driverPackage"),
                    "dishes", q.has("ServerList") ? jsonList(q.s("ServerList")) : List.of());
            return ok(Json.of("orderNo", o.s("orderNo"), "price", o.d("price"), "message", "下单成功", "orderId", o.l("orderId")));
        });
        r("/custom/banquet/apply", q -> {
            UserState u = q.me();
            Json c = seed.ls("companies").get(0);
            Json o = newOrder(u, 2, c.l("id"), q.d("costService"), q.l("serverTime"), q.need("linkMan", "联系人"), phone(q.s("linkPhone")),
                    q.need("linkAddress", "用餐地址"), q.l("couponId"));
            o.with("tableNumber", Math.max(1, q.l("tableNumber")), "personNumber", q.l("personNumber"), "teaNumber", q.l("tea"),
                    "waiterNumber", q.l("waiter"), "remark", q.s("remark"), "options", q.s("optionList"), "dishes", List.of());
            return ok(Json.of("orderNo", o.s("orderNo"), "price", o.d("price"), "message", "定制需求已提交，客服将尽快与您联系", "orderId", o.l("orderId")));
        });
        r("/api/Order/VerificationFoodPeople", q -> {
            long people = Math.max(1, q.l("people_num")), tables = Math.max(1, q.l("table_num"));
            long least = Math.max(4, (people + tables - 1) / tables), chosen = 0;
            for (Object o : jsonList(q.s("modelList").isEmpty() ? "[]" : q.s("modelList"))) {
                Json d = (Json) conv(o);
                if (d.l("type") != 2) chosen += Math.max(1, d.l("count") + d.l("num"));
            }
            if (chosen >= least) return ok(List.of());
            List<Json> hot = dishesOf("dishes", 2);
            return err("E998", "菜品数量不足，请加菜").with("data", List.of(Json.of("food_num", chosen, "food_size", (long) hot.size(),
                    "least_food_num", least, "category_name", typeName(2), "modelList", hot)));
        });
        r("/api/OrderExtension/SaveAppOrderExtensionSelect", q -> {
            need(q.me().orders, "orderId", q.l("order_id"), "订单").put("skus", jsonList(q.s("modelList")));
            return ok();
        });
        r("/custom/order/oList", q -> {
            long st = q.l("status"), kind = q.l("package_type");
            List<Json> mine = filter(q.me().orders, o -> (st == 0 || o.l("status") == st) && (kind == 0 || o.l("type") >= 5));
            return ok(mine.isEmpty() ? null : page(map(mine, Routes::orderBean), q)); // no data: the list shows its empty state
        });
        r("/custom/order/detail", q -> ok(orderDetail(need(q.me().orders, "orderId", q.l("orderId"), "订单"))));
        r("/custom/order/orderStatus", q -> {
            List<Json> log = need(q.me().orders, "orderId", q.l("orderId"), "订单").ls("log");
            return ok(Json.of("size", (long) log.size(), "list", log));
        });
        r("/custom/order/update", q -> {
            UserState u = q.me();
            Json o = need(u.orders, "orderId", q.l("orderId"), "订单");
            long to = q.l("customStatus"), from = o.l("status");
            if ((to == 0 && from == 1) || (to == 5 && from == 4)) u.orders.remove(o);
            else throw fail("E011", "订单当前状态不能进行此操作");
            return ok();
        });
        r("/custom/order/orderConfirm", q -> {
            Json o = need(q.me().orders, "orderId", q.l("orderId"), "订单");
            if (o.l("status") != 2 && o.l("status") != 3) throw fail("E011", "订单当前状态不能确认完成");
            o.put("status", 4L);
            log(o, "订单已完成", "感谢您的使用");
            return ok();
        });
        r("/custom/order/updateRemark", q -> {
            need(q.me().orders, "orderId", q.l("orderId"), "订单").with("remark", q.s("remark"), "invoiceTitle", q.s("invoicetitle"));
            return ok();
        });
        r("/custom/order/foodList", q -> ok(whole(foods(need(q.me().orders, "orderId", q.l("orderId"), "订单")))));
        r("/custom/order/foodListPreview", q -> {
            Json p = previewPackage(q);
            List<Json> list = new ArrayList<>();
            for (Json g : packageDishes(p))
                for (Json d : g.ls("typeList"))
                    list.add(Json.of("name", d.s("name"), "num", 1L, "feature", d.l("category_id") == 5 ? 1L : 0L, "image", d.s("imageUrl"),
                            "category_id", d.l("category_id")));
            return ok(Json.of("list", Json.of("price", str(p.get("price")), "title", p.s("name"), "sub_title", p.s("subTitle"), "list", list)));
        });
        r("/custom/order/foodListOrderDetail", q -> {
            Json p = previewPackage(q);
            UserState u = q.maybe();
            Json o = u == null ? null : find(u.orders, "orderId", q.l("orderId"));
            Json d = o == null ? need(seed.ls("orders"), "orderId", q.l("orderId"), "订单") : o;
            if (o == null && u != null) u.orders.add(0, d = copy(d)); // the seeded order is the signed-in user's
            return ok(Json.of("orderId", d.l("orderId"), "dinnerTime", d.l("dinnerTime"), "tableNumber", d.s("tableNumber"),
                    "price", str(d.get("price")), "orderNo", d.s("orderNo"), "userLink", d.s("userLink"), "userAddress", d.s("userAddress"),
                    "waiter", d.s("waiterNumber"), "teaNumber", d.s("teaNumber"), "personNumber", d.s("personNumber"), "reducetablenum", "0",
                    "food_price", str(p.get("price")), "reducemoney", "0", "serverMoney", str(config("serverMoney")),
                    "waiterMoney", str(num(d.l("waiterNumber") * config("serverMoney"))), "teaMoney", str(num(d.l("teaNumber") * config("teaMoney")))));
        });
        r("/custom/order/haveAdditionFee", q -> {
            UserState u = q.me();
            Json o = filter(u.orders, x -> x.d("overtimeFee") > 0 && x.l("overtimePaid") == 0 && (q.l("orderId") == 0 || x.l("orderId") == q.l("orderId")))
                    .stream().findFirst().orElse(null);
            return ok(o == null ? Json.of("isHave", 0L, "orderId", 0L, "overTime", 0L, "fee", 0.0)
                    : Json.of("isHave", 1L, "orderId", o.l("orderId"), "overTime", o.l("overtimeMinutes"), "fee", o.d("overtimeFee")));
        });
        r("/custom/order/voiceOrder", q -> ok());
        r("/custom/order/evaluateAdd", q -> {
            UserState u = q.me();
            Json e = Json.of("id", id(), "uid", u.uid, "userName", q.l("anonymous") == 1 ? "匿名用户" : nickname(u), "avatar", u.p.s("avatar"),
                    "text", q.s("text") + (q.s("assignText").isEmpty() ? "" : " " + q.s("assignText")), "createTime", now(),
                    "imageList", list(q.s("imageList")), "partyId", q.l("partyId"), "companyId", 0L, "packageId", 0L, "cookId", 0L);
            long scores = 0, n = 0;
            for (String k : List.of("cookServer", "texture", "partyServer")) if (q.l(k) > 0) { scores += q.l(k); n++; }
            e.put("star", n == 0 ? 5L : Math.round((double) scores / n));
            if (q.l("orderId") > 0) {
                Json o = need(u.orders, "orderId", q.l("orderId"), "订单");
                if (o.l("status") != 4 || o.l("haveEvaluate") == 1) throw fail("E011", "该订单暂不能评价");
                o.put("haveEvaluate", 1L);
                Json p = o.l("packageId") > 0 ? pkg(o.l("packageId")) : null;
                e.with("companyId", o.l("companyId"), "packageId", o.l("packageId"), "cookId", p == null ? 0L : p.l("cookId"));
            } else if (q.l("partyId") > 0) {
                Json p = need(parties, "id", q.l("partyId"), "约聚");
                Json j = join(p, u);
                if (j == null || j.l("paid") == 0 || j.l("evaluated") == 1) throw fail("E011", "该约聚暂不能评价");
                j.put("evaluated", 1L);
                e.put("companyId", p.l("companyId"));
            } else throw fail("E007", "请选择评价的订单");
            evaluations.add(e);
            return ok(Json.of("url", base() + "/evaluate/" + e.l("id")));
        });
        r("/custom/order/orderComment", q -> {
            UserState u = q.me();
            Json o = need(u.orders, "orderId", q.l("order_id"), "订单");
            if (o.l("status") != 4 || o.l("haveEvaluate") == 1) throw fail("E011", "该订单暂不能评价");
            o.put("haveEvaluate", 1L);
            comments.add(Json.of("id", String.valueOf(id()), "order_id", o.s("orderId"), "company_id", o.l("companyId"),
                    "food_quality", stars(q, "food_quality"), "cook_quality", stars(q, "cook_quality"), "ontime_quality", stars(q, "ontime_quality"),
                    "serve_quality", stars(q, "serve_quality"), "timestamp", String.valueOf(now()), "uid", String.valueOf(u.uid),
                    "remark", q.s("remark"), "image_url", q.s("image_url"), "user_info", Json.of("name", nickname(u), "avatar", u.p.s("avatar"))));
            return ok();
        });
        r("/custom/order/orderCommentList", q -> {
            UserState u = q.has("company_id") && q.l("company_id") > 0 ? null : q.me();
            long type = q.l("type");
            List<Json> l = filter(comments, c -> (u == null ? c.l("company_id") == q.l("company_id") : c.l("uid") == u.uid) && (type == 0
                    || type == (score(c) >= 4 ? 1 : score(c) >= 3 ? 2 : 3)));
            l.sort(Comparator.comparingLong((Json c) -> c.l("timestamp")).reversed());
            return ok(l);
        });
    }

    /** A score is kept in whole stars ("4.0" from the rating bar is 4). */
    static String stars(Req q, String k) { return String.valueOf(Math.round(q.d(k))); }

    static double score(Json c) {
        return (c.d("food_quality") + c.d("cook_quality") + c.d("ontime_quality") + c.d("serve_quality")) / 4;
    }

    static double config(String key) { return seed.m("config").d(key); }

    static Json newOrder(UserState u, int type, long companyId, double price, long time, String man, String phone, String address, long couponId) {
        if (price <= 0) throw fail("E007", "订单金额不正确");
        if (time <= now()) throw fail("E007", "请选择正确的用餐时间");
        Json coupon = null;
        if (couponId > 0) {
            coupon = need(u.coupons, "id", couponId, "优惠券");
            if (couponStatus(coupon) != 1) throw fail("E012", "优惠券不可用");
            coupon.put("status", 2L);
        }
        Json o = Json.of("orderId", id(), "orderNo", orderNo(), "type", (long) type, "status", 1L, "createTime", now(), "dinnerTime", time,
                "companyId", companyId, "price", num(price), "userLink", man, "userPhone", phone, "userAddress", address,
                "couponId", couponId, "couponPrice", coupon == null ? 0.0 : coupon.d("price"), "couponName", coupon == null ? "" : coupon.s("name"),
                "haveEvaluate", 0L, "partyId", 0L);
        log(o, "订单已提交", "请尽快完成支付");
        u.orders.add(0, o);
        return o;
    }

    static void log(Json o, String name, String note) {
        o.ls("log").add(Json.of("statusName", name, "time", now(), "note", note, "tel", company(o.l("companyId")).s("phone"),
                "type", (long) o.ls("log").size() + 1));
    }

    static Json orderBean(Json o) {
        Json c = company(o.l("companyId")), p = o.l("packageId") > 0 ? pkg(o.l("packageId")) : null;
        long st = o.l("status");
        return Json.of("orderId", o.l("orderId"), "orderNo", o.s("orderNo"), "partyId", o.l("partyId"), "type", o.l("type"),
                "price", o.d("price"), "refund_price", "0", "status", st,
                "statusText", st == 1 ? "待付款" : st == 2 ? "进行中" : st == 3 ? "待开始" : "已完成",
                "foodNumber", String.valueOf(foods(o).stream().mapToLong(f -> f.l("num")).sum()), // the dishes, not the people
                "createTime", o.l("createTime"), "dinnerTime", o.l("dinnerTime"),
                "haveEvaluate", o.l("haveEvaluate"), "tableNumber", o.l("tableNumber"),
                "cookPhone", st >= 2 ? List.of(c.s("phone")) : List.of(), "review_status", st == 4 && o.l("haveEvaluate") == 0,
                "orderAvatar", c.s("cook_image"), "packageAvatar", p == null ? "" : p.s("imageUrl"),
                "company_info", Json.of("name", c.s("name"), "addr", c.s("addr"), "working_hour", c.s("working_hour"), "phone", c.s("phone")));
    }

    /** Both detail shapes of /custom/order/detail (OrderDetailBean and OrderDetails) in one object. */
    static Json orderDetail(Json o) {
        Json c = company(o.l("companyId")), p = o.l("packageId") > 0 ? pkg(o.l("packageId")) : null;
        return orderBean(o).with("id", o.l("orderId"), "packageId", o.get("packageId"), "packageName", p == null ? "单点菜品" : p.s("name"),
                "foodNumber", o.l("personNumber"), "personNumber", o.l("personNumber"), "userAddress", o.s("userAddress"),
                "userLink", o.s("userLink"), "remark", o.s("remark"), "invoiceTitle", o.s("invoiceTitle"), "waiter", o.s("waiterNumber"),
                "waiterNumber", o.l("waiterNumber"), "teaNumber", o.l("teaNumber"), "couponPrice", o.d("couponPrice"),
                "coupon_price", str(num(o.d("couponPrice"))), "couponName", o.s("couponName"),
                "waiterMoney", o.l("waiterNumber") * config("serverMoney"), "serverMoney", config("serverMoney"),
                "teaMoney", o.l("teaNumber") * config("teaMoney"), "packageAvatar", p == null ? "" : p.s("imageUrl"),
                "companyInfo", Json.of("name", c.s("name"), "addr", c.s("addr"), "working_hour", c.s("working_hour"), "phone", c.s("phone"),
                        "deliver_fee", c.s("deliver_fee"), "linkname", c.s("linkname")));
    }

    /** The dishes of an order (FoodBean): what was sent in ServerList, else the package's dishes. */
    static List<Json> foods(Json o) {
        List<Json> out = new ArrayList<>();
        for (Object x : (List<?>) o.getOrDefault("dishes", List.of())) {
            Json d = (Json) conv(x);
            Json s = find(seed.ls("dishes"), "id", d.l("id"));
            if (s == null) s = find(seed.ls("wines"), "id", d.l("id"));
            if (s == null) s = find(seed.ls("coldDishes"), "id", d.l("id"));
            if (s != null) out.add(Json.of("id", s.l("id"), "name", s.s("name"), "price", str(s.get("price")), "image_url", s.s("imageUrl"),
                    "num", Math.max(1, d.l("num") + d.l("count"))));
        }
        if (out.isEmpty() && o.l("packageId") > 0)
            for (Json d : byIds("dishes", (List<?>) pkg(o.l("packageId")).get("dishes")))
                out.add(Json.of("id", d.l("id"), "name", d.s("name"), "price", str(d.get("price")), "image_url", d.s("imageUrl"), "num", 1L));
        return out;
    }

    /** foodListPreview / foodListOrderDetail name a package by id (the screens pass 2079 / 2059), or one of my orders. */
    static Json previewPackage(Req q) {
        UserState u = q.maybe();
        Json o = u == null ? null : find(u.orders, "orderId", q.l("orderId"));
        return pkg(o != null && o.l("packageId") > 0 ? o.l("packageId") : q.l("orderId"));
    }

    // ---------------------------------------------------------------- favourites (type 1 company, 2 package, 6 party)

    static void follows() {
        r("/custom/follow/doFollow", q -> {
            UserState u = q.me();
            target(q.l("type"), q.l("oid"));
            if (!followed(u, q.l("type"), q.l("oid"))) u.follows.add(0, Json.of("id", id(), "type", q.l("type"), "oid", q.l("oid")));
            return ok();
        });
        r("/custom/follow/quit", q -> {
            q.me().follows.removeIf(f -> f.l("type") == q.l("type") && f.l("oid") == q.l("oid"));
            return ok();
        });
        r("/custom/follow/isFollow", q -> ok(Json.of("isFollow", followed(q.me(), q.l("type"), q.l("oid")) ? 1L : 0L)));
        r("/custom/follow/oList", q -> {
            UserState u = q.me();
            return ok(page(map(filter(u.follows, f -> f.l("type") == q.l("type")),
                    f -> Json.of("id", f.l("id"), "type", f.l("type"), "extra", f.l("type") == 1 ? company(company(f.l("oid")), u) : f.l("type") == 2 ? pkg(pkg(f.l("oid")), u)
                            : partyRow(need(parties, "id", f.l("oid"), "约聚"), u))), q));
        });
    }

    static Json target(long type, long oid) {
        if (type == 1) return company(oid);
        if (type == 2) return pkg(oid);
        if (type == 6) return need(parties, "id", oid, "约聚");
        throw fail("E007", "收藏类型不正确");
    }

    static boolean followed(UserState u, long type, long oid) {
        return u != null && !filter(u.follows, f -> f.l("type") == type && f.l("oid") == oid).isEmpty();
    }

    static long followers(long type, long oid) {
        long n = 0;
        for (UserState u : users.values()) if (followed(u, type, oid)) n++;
        return n;
    }

    // ---------------------------------------------------------------- parties (约聚)

    static void parties() {
        r("/custom/party/backgroundList", q -> ok(Json.of("list", seed.get("partyBackgrounds"))));
        r("/custom/party/apply", q -> {
            UserState u = q.me();
            if (q.l("partyNumber") <= 0) throw fail("E007", "请填写约聚人数");
            if (q.l("partyTime") <= now() || q.l("applyEndTime") > q.l("partyTime")) throw fail("E007", "约聚时间或报名截止时间不正确");
            long id = id();
            Json p = Json.of("id", id, "ownerUid", u.uid, "theme", q.need("theme", "约聚主题"), "ownerName", nickname(u),
                    "ownerAvatar", u.p.s("avatar"), "ownerPhone", u.phone, "ownerIdentity", u.p.s("identity"),
                    "cost", str(num(q.d("cost"))), "costPer", str(num(q.d("costPer"))), "partyNumber", q.l("partyNumber"), "hasNumber", 0L,
                    "closingTime", q.l("applyEndTime"), "partyTime", q.l("partyTime"), "partyAddress", q.need("partyAddress", "约聚地点"),
                    "status", 0L, "url", base() + "/party/" + id, "linkPhone", u.phone, "createTime", now(), "publishTime", 0L,
                    "picTheme", q.s("picTheme"), "videoContent", "", "picContent", new ArrayList<Json>(),
                    "description", q.s("description"), "descOne", q.s("descOne"), "descTwo", q.s("descTwo"), "descThree", q.s("descThree"),
                    "packageId", q.l("packageId"), "companyId", q.l("companyId"), "tableNumber", q.l("tableNumber"));
            for (String img : list(q.s("picContent"))) p.ls("picContent").add(Json.of("img", img, "width", 0L, "height", 0L));
            parties.add(0, p);
            return ok(Json.of("partyAddress", p.s("partyAddress"), "partyId", id, "url", p.s("url")));
        });
        Route open = q -> {
            Json p = need(parties, "id", q.l("partyId"), "约聚");
            if (p.l("ownerUid") != q.me().uid) throw fail("E011", "只有发起人可以发布约聚");
            if (p.l("status") == 0) p.with("status", 1L, "publishTime", now());
            return ok();
        };
        r("/custom/party/open", open);
        r("/custom/banquet/open", open);
        r("/custom/party/oList", q -> {
            UserState u = q.me();
            long type = q.l("type"), st = q.l("status");
            String text = q.s("content");
            List<Json> l = filter(parties, p -> (type == 2 ? p.l("ownerUid") == u.uid : type == 3 ? join(p, u) != null : status(p) >= 1)
                    && (st == 4 || (type == 3 && st == 0 ? join(p, u).l("paid") == 0 : status(p) == st)) // joined, 0: awaiting payment
                    && (p.s("theme") + p.s("partyAddress")).contains(text));
            return ok(page(map(l, p -> partyRow(p, u)), q));
        });
        r("/custom/party/detail", q -> {
            UserState u = q.maybe();
            Json p = need(parties, "id", q.l("id"), "约聚"), row = partyRow(p, u);
            return ok(row.with("hasNumber", p.l("hasNumber"), "description", p.s("description"), "picContent", p.get("picContent"),
                    "myRole", u == null ? "" : p.l("ownerUid") == u.uid ? "owner" : join(p, u) != null ? "join" : "",
                    "descOne", p.s("descOne"), "descTwo", p.s("descTwo"), "descThree", p.s("descThree"), "ownerPhone", p.s("ownerPhone"),
                    "packageId", p.l("packageId"), "tableNumber", p.l("tableNumber")));
        });
        r("/custom/party/partIn", q -> {
            UserState u = q.me();
            Json p = need(parties, "id", q.l("partyId"), "约聚");
            if (p.l("ownerUid") == u.uid) throw fail("E011", "不能报名自己发起的约聚");
            if (status(p) != 1) throw fail("E011", "约聚当前不在报名中");
            if (q.l("number") <= 0) throw fail("E007", "请选择人数");
            if (p.l("hasNumber") + q.l("number") > p.l("partyNumber")) throw fail("E013", "约聚名额不足");
            Json j = join(p, u);
            if (j != null && j.l("paid") == 1) throw fail("E011", "您已报名该约聚");
            if (j == null) p.ls("joins").add(j = Json.of("applyId", id(), "uid", u.uid));
            j.with("number", q.l("number"), "cost", q.d("cost"), "anonymous", q.l("anonymous"), "paid", 0L);
            return ok(Json.of("applyId", j.s("applyId")));
        });
        r("/custom/party/partInList", q -> ok(Json.of("list", map(filter(need(parties, "id", q.l("partyId"), "约聚").ls("joins"),
                j -> j.l("paid") == 1), j -> {
                    UserState x = byUid(j.l("uid"));
                    boolean anon = j.l("anonymous") == 1 || x == null;
                    return Json.of("id", j.l("applyId"), "avatar", anon ? "" : x.p.s("avatar"), "sex", 0L,
                            "nickname", anon ? "匿名用户" : nickname(x), "money", j.d("cost"), "phone", anon ? "" : x.phone,
                            "number", j.l("number"), "remark", "", "anonymous", j.l("anonymous"));
                }))));
    }

    static Json join(Json party, UserState u) {
        return u == null ? null : find(party.ls("joins"), "uid", u.uid);
    }

    /** -1 failed, 0 not published, 1 signing up, 2 full / about to start, 3 over; time moves it on. */
    static long status(Json p) {
        long st = p.l("status");
        if (st >= 1 && now() > p.l("partyTime")) return 3;
        if (st == 1 && now() > p.l("closingTime")) return p.l("hasNumber") > 0 ? 2 : -1;
        return st;
    }

    static Json partyRow(Json p, UserState u) {
        Json j = join(p, u);
        return Json.of("id", p.l("id"), "theme", p.s("theme"), "ownerName", p.s("ownerName"), "ownerAvatar", p.s("ownerAvatar"),
                "cost", p.s("cost"), "costPer", p.s("costPer"), "hasNumber", p.s("hasNumber"), "partyNumber", p.l("partyNumber"),
                "closingTime", p.l("closingTime"), "partyTime", p.l("partyTime"), "partyAddress", p.s("partyAddress"), "status", status(p),
                "partyInStatus", j == null ? 0L : j.l("paid"), "url", p.s("url"), "linkPhone", p.s("linkPhone"),
                "createTime", p.l("createTime"), "myNumber", j == null ? 0L : j.l("number"),
                "myAllMoney", j == null ? 0L : Math.round(j.d("cost")), "publishTime", p.l("publishTime"),
                "ownerIdentity", p.s("ownerIdentity"), "picTheme", p.s("picTheme"), "videoContent", p.get("videoContent"));
    }

    // ---------------------------------------------------------------- coupons

    static void coupons() {
        r("/custom/coupon/oList", q -> {
            UserState u = q.me();
            // With an order's price, only the coupons whose threshold it reaches are offered.
            List<Json> l = filter(u.coupons, c -> (q.l("flat") <= 0 || c.l("flat") == q.l("flat")) && (!q.has("status") || couponStatus(c) == q.l("status"))
                    && (q.d("price") <= 0 || c.d("money") <= q.d("price")));
            return ok(page(map(l, c -> copy(c).with("status", couponStatus(c))), q));
        });
        r("/custom/coupon/obtain", q -> {
            Json t = q.has("couponNo") ? filter(seed.ls("couponTemplates"), x -> x.s("code").equalsIgnoreCase(q.s("couponNo"))).stream().findFirst()
                    .orElseThrow(() -> fail("E006", "兑换码无效")) : need(seed.ls("couponTemplates"), "id", q.l("couponId"), "优惠券");
            return ok(grant(q.me(), t));
        });
        r("/custom/coupon/coldFood/obtain", q -> {
            grant(q.me(), filter(seed.ls("couponTemplates"), t -> t.containsKey("coldFood")).get(0));
            return ok();
        });
        r("/custom/coupon/getByType", q -> ok(coupon(need(seed.ls("couponTemplates"), "id", q.l("oid"), "优惠券"))));
        r("/custom/user/chefCouponList", q -> {
            UserState u = q.me();
            long total = vip(u) ? toLong(vipType(u).get("month_chef_num")) : 0, used = chefUsed(u);
            List<Json> result = new ArrayList<>();
            for (long i = 0; i < total; i++)
                result.add(Json.of("id", i + 1, "timestamp", String.valueOf(u.vipUntil), "status", i < used ? 2L : 1L, "name", "厨师上门券"));
            return ok(Json.of("result", result, "total_use", used, "total_num", total - used, "chef_fee", str(config("serverMoney"))));
        });
        r("/custom/user/availableNum", q -> {
            UserState u = q.me();
            return ok(Json.of("num", vip(u) ? Math.max(0, toLong(vipType(u).get("month_chef_num")) - chefUsed(u)) : 0L));
        });
    }

    static Json coupon(Json t) {
        return Json.of("id", t.l("id"), "templateId", t.l("id"), "name", t.s("name"), "desc", t.s("desc"), "money", t.d("money"),
                "price", t.s("price"), "flat", t.l("flat"), "status", 1L, "overTime", now() + t.l("days") * 86400,
                "alert", t.l("days") + "天内有效");
    }

    static Json grant(UserState u, Json template) {
        if (find(u.coupons, "templateId", template.l("id")) != null) throw fail("E014", "您已领取过该优惠券");
        Json c = coupon(template).with("id", id());
        u.coupons.add(0, c);
        return c;
    }

    /** 1 usable, 2 used, 0 expired. */
    static long couponStatus(Json c) { return c.l("status") == 1 && c.l("overTime") < now() ? 0 : c.l("status"); }

    static long chefUsed(UserState u) { return filter(u.orders, o -> o.l("type") == 2 && o.l("status") >= 2).size(); }

    // ---------------------------------------------------------------- wallet, payments

    static void wallet() {
        r("/common/Fund/curFund", q -> { UserState u = q.me(); return ok(Json.of("fundsCur", u.funds, "stampCur", u.stamps)); });
        r("/common/fund/log", q -> {
            UserState u = q.me();
            long cur = q.l("currency"), type = q.l("type"), from = q.l("startTime"), to = q.l("endTime");
            return ok(page(filter(u.bills, b -> (cur < 1 || cur > 2 || b.l("currency") == cur) && (type < 1 || type > 2 || b.l("type") == type)
                    && (from <= 0 || b.l("createTime") >= from) && (to <= 0 || b.l("createTime") <= to)), q));
        });
        r("/common/fund/pay", q -> {
            UserState u = q.me();
            Json pay = target(u, q);
            long type = q.l("payType");
            double amount = pay.d("amount");
            if (amount <= 0) throw fail("E007", "支付金额不正确");
            if (type == 3) {
                if (pay.l("scene") == 1) throw fail("E007", "余额不能用于充值");
                if (u.payPwd.isEmpty()) throw fail("E005", "请先设置支付密码");
                if (!u.payPwd.equals(q.s("payPwd"))) throw fail("E004", "支付密码错误");
                if (pay.l("scene") == 4) {
                    if (u.stamps < amount) throw fail("E003", "粮票余额不足");
                    u.stamps -= (long) Math.ceil(amount);
                    bill(u, 2, 2, Math.ceil(amount), "商城消费", 4);
                } else {
                    if (u.funds < amount) throw fail("E003", "余额不足，请先充值");
                    u.funds -= amount;
                    bill(u, 1, 2, amount, pay.s("title"), pay.l("scene"));
                }
                settle(u, pay, "余额");
                return ok(Json.of("text", "支付成功"));
            }
            if (type != 1 && type != 2 && type != 4) throw fail("E007", "不支持的支付方式");
            String no = "PAY" + System.currentTimeMillis() + id();
            payments.add(pay.with("no", no, "uid", u.uid, "paid", 0L, "payType", type));
            // WeChat Pay's app SDK checks appid, partnerid and sign against a real merchant
            // account, so these fixed values cannot open a real WeChat payment.
            if (type == 2) return ok(Json.of("text", Json.of("appid", "stand-in", "partnerid", "stand-in", "prepayid", no, "package", "Sign=WXPay",
                    "noncestr", token(), "timestamp", String.valueOf(now()), "sign", "stand-in")));
            // Alipay's app payment needs a signed order string with a real app_id; this one
            // carries a fixed app_id and no sign, so the Alipay SDK cannot complete a payment with
            // it.
            return ok(Json.of("text", type == 4 ? no : "app_id=stand-in&method=alipay.trade.app.pay&biz_content="
                    + GSON.toJson(Json.of("out_trade_no", no, "total_amount", money(amount), "subject", pay.s("title")))));
        });
        r("/common/fund/setPayPassword", q -> {
            UserState u = q.me();
            if (!q.s("payPwd").matches("\\d{6}")) throw fail("E007", "支付密码为6位数字");
            checkCode(u.phone, q.s("code"));
            u.payPwd = q.s("payPwd");
            return ok();
        });
        r("/common/fund/bindAli", q -> {
            UserState u = q.me();
            String no = q.need("aliNo", "支付宝账号"), name = q.need("realName", "真实姓名");
            checkCode(u.phone, q.s("code"));
            u.alipay = Json.of("aliNo", no, "realName", name);
            return ok();
        });
        // The app reads the account of every S000 answer: none bound is an empty account.
        r("/common/fund/aliInfo", q -> ok(q.me().alipay != null ? q.me().alipay : Json.of("aliNo", "", "realName", "")));
        r("/common/fund/withdrawApply", q -> {
            UserState u = q.me();
            double money = q.d("money");
            if (money <= 0) throw fail("E007", "请输入提现金额");
            if (money < config("minWithdraw")) throw fail("E007", "单次提现不能少于" + str(seed.m("config").get("minWithdraw")) + "元");
            if (q.l("type") == 2 && u.alipay == null) throw fail("E015", "请先绑定支付宝");
            if (money > u.earnings) throw fail("E003", "可提现金额不足");
            checkCode(u.phone, q.s("code"));
            earn(u, -money, "收益提现");
            u.withdrawals.add(0, Json.of("id", id(), "status", 0L, "money", Math.round(money), "applyTime", System.currentTimeMillis(), "reason", "",
                    "aliInfo", q.l("type") == 2 ? u.alipay.s("aliNo") : "", "cardId", q.s("cardId"), "sence", q.l("sence")));
            return ok();
        });
        r("/common/fund/withdrawDetail", q -> ok(need(q.me().withdrawals, "id", q.l("id"), "提现记录")));
        r("/common/fund/reloadPackage", q -> ok(seed.get("reloadPackages")));
        r("/common/fund/openPartner", q -> {
            UserState u = q.me();
            if (u.partner != null && u.partner.l("paid") == 1) throw fail("E011", "您已经是社区团长");
            u.partner = new Json();
            u.partner.putAll(q.f);
            u.partner.with("paid", 0L, "time", now());
            return ok();
        });
        r("/custom/coupon/partner/obtain", q -> ok(seed.get("partnerCoupons")));
        r("/custom/user/getVipType", q -> {
            Json v = copy(seed.m("vipTypes"));
            long start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            return ok(v.with("promotion_start_date", LocalDate.now().toString(), "promotion_end_date", LocalDate.now().plusDays(7).toString(),
                    "promotion_end_date_int", start + 7 * 86400));
        });
        r("/custom/user/checkVipValid", q -> ok(Json.of("isvip", vip(q.me()) ? 1L : 0L)));
        r("/custom/user/userFirstFund", q -> ok(Json.of("isfrist", q.me().paidVip ? 1L : 0L)));
    }

    /** What a /common/fund/pay request pays for: scene, amount, and the thing that becomes paid. */
    static Json target(UserState u, Req q) {
        long scene = q.l("paySence"), oid = q.l("orderId");
        Json pay = Json.of("scene", scene, "orderId", oid);
        switch ((int) scene) {
            case 1: return pay.with("amount", q.d("money"), "title", "账户充值");
            case 8: return pay.with("amount", q.d("money"), "title", "购买粮票");
            case 9: vipByFee(q.d("money")); return pay.with("amount", q.d("money"), "title", "开通会员");
            case 11:
                if (u.partner == null) throw fail("E011", "请先提交团长申请");
                return pay.with("amount", q.d("money"), "title", "社区团长服务费");
            case 2: {
                Json o = need(u.orders, "orderId", oid, "订单");
                if (o.l("status") != 1) throw fail("E011", "订单已支付");
                return pay.with("amount", o.d("price"), "title", "订单支付");
            }
            case 4: case 20: {
                Json o = need(u.mall, "orderId", oid, "订单");
                if (o.l("status") != 1) throw fail("E011", "订单已支付");
                return pay.with("amount", o.d("price"), "title", "商城订单");
            }
            case 6: {
                for (Json p : parties)
                    for (Json j : p.ls("joins"))
                        if (j.l("uid") == u.uid && j.l("paid") == 0 && (j.l("applyId") == oid || p.l("id") == oid))
                            return pay.with("amount", j.d("cost"), "title", "约聚报名", "applyId", j.l("applyId"));
                throw fail("E006", "报名记录不存在或已支付");
            }
            case 7: {
                Json o = filter(u.orders, x -> x.d("overtimeFee") > 0 && x.l("overtimePaid") == 0 && (oid == 0 || x.l("orderId") == oid))
                        .stream().findFirst().orElseThrow(() -> fail("E006", "没有待支付的超时费"));
                return pay.with("amount", o.d("overtimeFee"), "title", "超时费", "orderId", o.l("orderId"));
            }
            default: throw fail("E007", "不支持的支付场景");
        }
    }

    /** Gives what a payment paid for (also called by BackendStandIn.markPaid). */
    static void settle(UserState u, Json pay, String channel) {
        long scene = pay.l("scene");
        double amount = pay.d("amount");
        if (scene == 1) {
            double bonus = 0;
            for (Json r : seed.ls("reloadPackages")) if (r.d("money") == amount) bonus = r.d("refund");
            u.funds += amount + bonus;
            bill(u, 1, 1, amount + bonus, "账户充值（" + channel + "）", 1);
        } else if (scene == 8) {
            u.stamps += Math.round(amount * 5);
            bill(u, 2, 1, Math.round(amount * 5), "购买粮票", 8);
        } else if (scene == 9) {
            Json v = vipByFee(amount);
            u.vipUntil = Math.max(u.vipUntil, now()) + 365 * 86400L;
            u.paidVip = true;
            u.p.with("vip_type", v.s("vip_title"), "vip_expire_date", LocalDate.now().plusYears(1).toString(), "vip_id", v.s("id"));
        } else if (scene == 11) {
            u.partner.put("paid", 1L);
        } else if (scene == 2) {
            orderPaid(u, need(u.orders, "orderId", pay.l("orderId"), "订单"));
        } else if (scene == 4 || scene == 20) {
            orderPaid(u, need(u.mall, "orderId", pay.l("orderId"), "订单"));
        } else if (scene == 7) {
            need(u.orders, "orderId", pay.l("orderId"), "订单").put("overtimePaid", 1L);
        } else if (scene == 6) {
            for (Json p : parties)
                for (Json j : p.ls("joins"))
                    if (j.l("applyId") == pay.l("applyId") && j.l("paid") == 0) {
                        j.put("paid", 1L);
                        p.put("hasNumber", p.l("hasNumber") + j.l("number"));
                        if (p.l("hasNumber") >= p.l("partyNumber")) p.put("status", 2L);
                    }
        }
    }

    static void orderPaid(UserState u, Json o) {
        o.put("status", 2L);
        if (u.orders.contains(o)) log(o, "支付成功", "等待厨师接单");
    }

    static Json vipByFee(double fee) {
        for (Object v : seed.m("vipTypes").values()) if (((Json) v).d("vip_fee") == fee && fee > 0) return (Json) v;
        throw fail("E006", "会员类型不存在");
    }

    static Json vipType(UserState u) { return seed.m("vipTypes").m(u.p.s("vip_id").isEmpty() ? "1" : u.p.s("vip_id")); }

    static void bill(UserState u, long currency, long type, double number, String title, long scene) {
        u.bills.add(0, Json.of("createTime", now(), "currency", currency, "title", title, "channel", 0L, "type", type, "number", number,
                "sence", String.valueOf(scene), "note", "", "after_funds", GSON.toJson(Json.of("funds_cur", money(u.funds),
                        "stamp_cur", String.valueOf(u.stamps)))));
    }

    // ---------------------------------------------------------------- promotion (推广), enterprise events, community head

    static void promotion() {
        r("/common/agent/apply", q -> {
            UserState u = q.me();
            if (u.agent) throw fail("E011", "您已经是推广人");
            UserState up = q.l("uid") > 0 ? byUid(q.l("uid")) : null;
            if (q.l("uid") > 0 && (up == null || up == u)) throw fail("E006", "推荐人不存在");
            u.agent = true;
            u.upline = up == null ? 0 : up.uid;
            u.p.put("agentTime", now());
            return ok();
        });
        r("/common/agent/info", q -> {
            UserState u = q.me(), up = byUid(u.upline);
            long level1 = lower(u, 1).size(), start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            long today = lower(u, 1).stream().filter(x -> x.p.l("agentTime") >= start).count(); // came under me today
            return ok(Json.of("uidMd5", u.agent ? md5(u.uid) : "", "underNumber", String.valueOf(level1),
                    "upLineUid", up == null ? "" : String.valueOf(up.uid), "upLineName", up == null ? "" : nickname(up),
                    "upLineAvatar", up == null ? "" : up.p.s("avatar"), "allMoney", money(u.earnings), "reg", level1,
                    "upLineNum", up == null ? 0L : 1L, "code", level1, "shareUrlNumber", (long) seed.ls("articles").size(), "toayReq", today,
                    "waitShare", 0L, "todayCode", today));
        });
        r("/common/agent/qrcode", q -> {
            UserState u = q.me();
            if (!u.agent) throw fail("E011", "请先成为推广人");
            return ok(Json.of("qrcode_url", base() + "/img/qrcode/" + md5(u.uid) + ".png")); // the app shows it as an image
        });
        r("/common/agent/underlineList", q -> {
            UserState u = q.me();
            List<Json> out = new ArrayList<>();
            for (UserState x : lower(u, q.l("level") == 2 ? 2 : 1)) {
                UserState up = byUid(x.upline);
                out.add(Json.of("id", x.uid, "avatar", x.p.s("avatar"), "name", nickname(x), "upLineName", nickname(up),
                        "upLineAvatar", up.p.s("avatar"), "upLineUid", up.uid, "createTime", x.p.l("agentTime")));
            }
            return ok(page(out, q));
        });
        r("/common/agent/incomeList", q -> {
            long from = q.l("timeStart"), to = q.l("timeEnd");
            List<Json> l = filter(q.me().incomes, i -> (from <= 0 || i.l("createTime") >= from) && (to <= 0 || i.l("createTime") <= to));
            return ok(page(l, q).with("allMoney", money(l.stream().mapToDouble(i -> i.d("money")).sum())));
        });
        r("/common/agent/toPocket", q -> {
            UserState u = q.me();
            double money = q.d("money");
            if (money <= 0) throw fail("E007", "请输入金额");
            if (money > u.earnings) throw fail("E003", "可转出金额不足");
            earn(u, -money, "收益转入钱包");
            u.funds += money;
            bill(u, 1, 1, money, "收益转入", 0);
            return ok();
        });
        r("/common/agent/shareArticle", q -> ok(page(seed.ls("articles"), q)));
        r("/common/agent/enterprise_event", q -> {
            UserState u = q.me();
            Json e = Json.of("id", id(), "event_name", q.need("event_name", "活动名称"), "event_datetime", q.need("event_datetime", "活动时间"),
                    "event_ppl", q.s("event_ppl"), "event_host", q.s("event_host"), "event_phone", phone(q.s("event_phone")),
                    "gift_code_status", q.s("gift_code_status"), "event_enter_status", q.s("event_enter_status"),
                    "event_address", q.need("event_address", "活动地址"), "timestamp", now());
            u.events.add(0, e);
            return ok(e.s("id"));
        });
        r("/common/agent/enterprise_isfirst", q -> ok(Json.of("is_first", q.me().events.isEmpty())));
        r("/common/agent/enterpriseEventList", q -> ok(map(q.me().events, e -> Json.of("id", e.s("id"), "timestamp", e.l("timestamp"),
                "event_name", e.s("event_name")))));
        r("/common/agent/enterprise_qrcode", q -> {
            Json e = need(q.me().events, "id", q.l("event_id"), "活动");
            return ok(Json.of("qrcode_url", base() + "/event/" + e.l("id")));
        });
        r("/common/agent/enterprise_invite_add", q -> {
            UserState u = q.me();
            need(u.events, "id", q.l("event_id"), "活动");
            u.invites.add(Json.of("id", id(), "event_id", q.l("event_id"), "name", q.need("name", "姓名"), "phone", phone(q.s("phone")),
                    "createTime", now()));
            return ok();
        });
        r("/common/agent/enterprise_invite_list", q -> ok(map(filter(q.me().invites, i -> i.l("event_id") == q.l("event_id")),
                i -> Json.of("id", i.l("id"), "name", i.s("name"), "phone", i.s("phone")))));
        r("/common/agent/enterprise_invite_del", q -> {
            if (!q.me().invites.removeIf(i -> i.l("id") == q.l("id"))) throw fail("E006", "邀请不存在");
            return ok();
        });
        r("/common/agent/enterprise_incomelist", q -> ok(promoteBill(q.me(), List.of(), null, q)));
        r("/common/agent/enterprise_underlinelist", q -> {
            UserState u = q.me();
            Json e = need(u.events, "id", q.l("event_id"), "活动");
            return ok(promoteBill(u, map(filter(u.invites, i -> i.l("event_id") == e.l("id")), i -> {
                UserState x = users.get(i.s("phone"));
                return Json.of("avatar", x == null ? "" : x.p.s("avatar"), "name", i.s("name"), "remark", "", "createTime", i.l("createTime"),
                        "level", 1L, "underLineId", x == null ? 0L : x.uid, "orderId", 0L, "underlineName", i.s("name"), "money", "0.00",
                        "phone", i.s("phone"), "is_vip", x != null && vip(x) ? "1" : "0");
            }), e, q));
        });
        for (String kind : List.of("enterprise", "agent")) {
            r("/common/agent/" + kind + "_remark_add", q -> {
                q.me().remarks.add(Json.of("id", id(), "kind", kind, "remark_uid", q.l("remark_uid"), "remark", q.need("remark", "备注"),
                        "timestamp", now()));
                return ok();
            });
            r("/common/agent/" + kind + "_remark_list", q -> ok(map(filter(q.me().remarks, m -> m.s("kind").equals(kind)
                    && m.l("remark_uid") == q.l("remark_uid")), m -> Json.of("id", m.l("id"), "remark", m.s("remark"), "timestamp", m.l("timestamp")))));
        }
    }

    /** A change of the user's earnings, kept as a line of the earnings detail (also called by BackendStandIn.setEarnings). */
    static void earn(UserState u, double change, String remark) {
        u.earnings += change;
        u.incomes.add(0, Json.of("money", money(change), "createTime", now(), "remark", remark, "orderId", ""));
    }

    static List<UserState> lower(UserState u, int level) {
        List<UserState> out = new ArrayList<>();
        for (UserState x : users.values()) {
            UserState up = byUid(x.upline);
            if (x.upline == u.uid && level == 1 || up != null && up.upline == u.uid && level == 2) out.add(x);
        }
        return out;
    }

    static Json promoteBill(UserState u, List<Json> list, Json event, Req q) {
        return page(list, q).with("allMoney", money(u.earnings), "allPayOut", "0.00",
                "vipCount", String.valueOf(filter(list, x -> x.s("is_vip").equals("1")).size()),
                "event_id", event == null ? "" : event.s("id"), "event_name", event == null ? "" : event.s("event_name"));
    }

    static String md5(long uid) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(("eightplates-" + uid).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, h));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- ludish shops, kitchen, misc

    static void misc() {
        r("/app/android/client", q -> ok(seed.get("version")));
        r("/community/list", q -> ok(seed.get("communities")));
        r("/common/qrcode", q -> {
            String s = q.need("source", "二维码内容");
            for (UserState u : users.values())
                if (u.agent && s.contains(md5(u.uid))) return ok(Json.of("name", nickname(u), "oid", u.uid, "type", 1L));
            for (Json t : seed.ls("couponTemplates"))
                if (s.equalsIgnoreCase(t.s("code"))) return ok(Json.of("name", t.s("name"), "oid", t.l("id"), "type", 2L));
            Matcher m = Pattern.compile("party\\D*(\\d+)").matcher(s);
            if (m.find() && find(parties, "id", Long.parseLong(m.group(1))) != null)
                return ok(Json.of("name", find(parties, "id", Long.parseLong(m.group(1))).s("theme"), "oid", Long.parseLong(m.group(1)), "type", 3L));
            throw fail("E006", "无法识别的二维码");
        });
        r("/custom/user/shareCount", q -> { UserState u = q.me(); u.p.put("share_count", u.p.l("share_count") + 1); return ok(); });
        r("/custom/user/kitchenImageList", q -> {
            UserState u = q.me();
            Json k = u.kitchenImages != null ? u.kitchenImages : Json.of("id", "0", "image_url", "[]", "uid", String.valueOf(u.uid), "timestamp", "0");
            return ok(List.of(k));
        });
        r("/custom/user/updateKitchenImage", q -> {
            UserState u = q.me();
            if (list(q.s("image_url")).size() > 6) throw fail("E007", "最多上传6张照片");
            u.kitchenImages = Json.of("id", String.valueOf(id()), "image_url", GSON.toJson(list(q.s("image_url"))), "uid", String.valueOf(u.uid),
                    "timestamp", String.valueOf(now()));
            return ok();
        });
        r("/custom/user/kitchenCondition", q -> {
            UserState u = q.me();
            return ok(u.kitchenCond != null ? u.kitchenCond
                    : Json.of("id", "0", "condition_text", "[]", "uid", String.valueOf(u.uid), "timestamp", "0", "remark", ""));
        });
        r("/custom/user/updateKitchenCondition", q -> {
            UserState u = q.me();
            jsonList(q.s("condition_text").isEmpty() ? "[]" : q.s("condition_text"));
            u.kitchenCond = Json.of("id", String.valueOf(id()), "condition_text", q.s("condition_text"), "uid", String.valueOf(u.uid),
                    "timestamp", String.valueOf(now()), "remark", q.s("remark"));
            return ok();
        });
        r("/common/coldFoodHome", q -> ok(page(shops("", q.d("lng"), q.d("lat")), q)));
        r("/common/coldFoodShopList", q -> ok(page(shops(q.s("search"), q.d("lng"), q.d("lat")), q)));
        r("/custom/user/getNearByShopList", q -> {
            q.me();
            String a = q.need("address", "地址");
            List<?> at = List.of(0.0, 0.0); // the point of the most precise region the address names (regions go from state down)
            for (Object o : (List<?>) seed.get("regions"))
                if (((List<?>) o).size() > 4 && a.contains(str(((List<?>) o).get(1)))) at = ((List<?>) o).subList(4, 6);
            return ok(page(filter(shops("", toDouble(at.get(0)), toDouble(at.get(1))), s -> a.contains(s.s("city"))), q));
        });
        Route mileage = q -> {
            q.me();
            Json c = company(q.l("company_id"));
            if (q.has("lng")) return ok(String.format(java.util.Locale.ROOT, "%.1f", km(c.d("lng"), c.d("lat"), q.d("lng"), q.d("lat"))));
            String a = q.need("address", "地址");
            return ok(str(num(c.d("mileageFee") * (a.contains(c.s("city")) ? 1 : 2))));
        };
        r("/custom/user/getMileage", mileage);
        r("/custom/user/getMileageCost", mileage);
        r("/custom/user/checkShopRange", q -> {
            q.me();
            Json c = company(q.l("company_id"));
            boolean in = q.need("address", "地址").contains(c.s("city"));
            return ok(Json.of("withInRange", in, "msg", in ? "在配送范围内" : "该地址不在" + c.s("name") + "的服务范围内"));
        });
        r("/custom/user/checkAllShopRange", q -> {
            q.me();
            String a = q.need("address", "地址");
            // in range: the address names a shop's city, or starts with the district (…区) of a shop
            boolean in = !filter(seed.ls("shops"), s -> a.contains(s.s("city"))
                    || a.contains("区") && s.s("addr").contains(a.substring(0, a.indexOf("区") + 1))).isEmpty();
            return ok(Json.of("withInRange", in, "msg", in ? "在配送范围内" : "该地址附近暂无门店"));
        });
    }

    /** Ludish shops (NearByAddress), nearest first when a position is given. */
    static List<Json> shops(String search, double lng, double lat) {
        List<Json> l = map(filter(seed.ls("shops"), s -> (s.s("name") + s.s("addr")).contains(search)), s -> Json.of("id", s.s("id"),
                "name", s.s("name"), "addr", s.s("addr"), "working_hour", s.s("working_hour"), "image_url", s.s("image_url"),
                "delivery_type", s.l("delivery_type"), "ranking", s.l("ranking"), "city", s.s("city"),
                "distance", lng == 0 && lat == 0 ? "" : String.format(java.util.Locale.ROOT, "%.1f", km(s.d("lng"), s.d("lat"), lng, lat))));
        if (lng != 0 || lat != 0) l.sort(Comparator.comparingDouble((Json s) -> Double.parseDouble(s.s("distance"))));
        return l;
    }

    static double km(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- small helpers

    static List<Json> map(List<Json> l, Function<Json, Json> f) {
        List<Json> out = new ArrayList<>();
        for (Json m : l) out.add(f.apply(m));
        return out;
    }

    static Json json(String s) {
        try {
            return (Json) conv(GSON.fromJson(s, Json.class));
        } catch (JsonParseException | ClassCastException e) {
            throw fail("E007", "参数格式不正确");
        }
    }

    static List<?> jsonList(String s) {
        try {
            List<?> l = GSON.fromJson(s, List.class);
            return l == null ? List.of() : l;
        } catch (JsonParseException e) {
            throw fail("E007", "参数格式不正确");
        }
    }

    /** A list sent as a JSON array or as comma-separated text. */
    static List<String> list(String s) {
        List<String> out = new ArrayList<>();
        if (s.startsWith("[")) for (Object o : jsonList(s)) out.add(str(o));
        else for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }
}
