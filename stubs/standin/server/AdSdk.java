/*
 * The in-tree ad SDK's own servers for the stand-in (com.selvavio: the mediation config host,
 * the SDK config host and the bid hosts of every ad type, which "standin.server" points here).
 * A test or the start command registers a media (its id, its hex app secret and its ad slots);
 * the config answers are built for that media and encrypted with its secret the way the SDK
 * decrypts them (AES-CBC, the IV in front, as hex), every slot being served by the SDK's own ad
 * platform. The bid host serves no ads: a known slot answers "no fill".
 */
package standin.server;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class AdSdk {
    /** Bid answer code of a known slot: no ad to serve. */
    static final int NO_FILL = 204;
    static final int UNKNOWN_MEDIA = 40001, UNKNOWN_SLOT = 40002, BAD_KEY = 40003, BAD_BODY = 40004;

    private static final class Media {
        final int id;
        final String secret;
        final List<String> slots;

        Media(int id, String secret, List<String> slots) {
            this.id = id;
            this.secret = secret;
            this.slots = slots;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Media> media = new HashMap<>();
    private int bidRequests;

    void addMedia(int id, String secretHex, List<String> slots) {
        media.put(String.valueOf(id), new Media(id, secretHex, slots));
    }

    int getBidRequests() {
        return bidRequests;
    }

    static boolean handles(String path) {
        return path.startsWith("/sdk_config/") || path.equals("/bid") || path.equals("/uapi/crashLog");
    }

    /** The answer to a request of the SDK; params hold the query, headers are lower-case. */
    byte[] answer(String path, Map<String, String> params, Map<String, String> headers, byte[] body) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (path.equals("/uapi/crashLog")) {
            out.put("code", 0);
        } else if (path.equals("/bid")) {
            bidRequests++;
            bid(params.get("mid"), headers, body, out);
        } else {
            config(path, headers, body, out);
        }
        return gson.toJson(out).getBytes(StandardCharsets.UTF_8);
    }

    private Media check(String mediaId, Map<String, String> headers, Map<String, Object> out) {
        Media m = mediaId == null ? null : media.get(mediaId);
        if (m == null) {
            fail(out, UNKNOWN_MEDIA, "unknown media " + mediaId);
        } else if (!StandInServer.md5(headers.getOrDefault("x-ads-time", "") + m.secret).equalsIgnoreCase(headers.getOrDefault("x-ads-key", ""))) {
            fail(out, BAD_KEY, "wrong X-ADS-KEY");
            return null;
        }
        return m;
    }

    private void config(String path, Map<String, String> headers, byte[] body, Map<String, Object> out) {
        Media m = check(headers.get("clientid"), headers, out);
        if (m == null) {
            return;
        }
        Map<?, ?> device;
        try {
            device = gson.fromJson(new String(crypt(Cipher.DECRYPT_MODE, m.secret, hex(new String(body, StandardCharsets.UTF_8))), StandardCharsets.UTF_8), Map.class);
        } catch (Exception e) {
            fail(out, BAD_BODY, "body is not the media's encrypted device info");
            return;
        }
        if (device == null || !(device.get("media_id") instanceof Number) || ((Number) device.get("media_id")).intValue() != m.id) {
            fail(out, BAD_BODY, "media_id does not match clientId");
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (path.endsWith("/third_config")) {
            // The mediation config: each slot is served by platform 1, the SDK's own ads.
            Map<String, Object> slots = new LinkedHashMap<>();
            for (String slot : m.slots) {
                slots.put(slot, List.of(map("slot_id", Integer.parseInt(slot), "slot_type", 1, "media_slot_key", m.secret,
                        "third_app_id", String.valueOf(m.id), "third_slot_id", slot, "platform", 1, "head_bidding", false,
                        "is_bottom", true, "sort_price", 0, "imp_freq_by_day", 0, "imp_freq_by_hour", 0, "min_imp_interval", 0,
                        "ext_data", "")));
            }
            data.put("third_config", List.of(slots));
        } else {
            List<Object> slots = new ArrayList<>();
            for (String slot : m.slots) {
                slots.add(map("slot_id", Integer.parseInt(slot), "slot_type", 1, "media_slot_key", m.secret, "timeout", 3000,
                        "countdown", 5, "close_countdown", 5));
            }
            data.put("slot_config", slots);
        }
        out.put("code", 0);
        out.put("encrypted", true);
        try {
            out.put("data", hex(crypt(Cipher.ENCRYPT_MODE, m.secret, gson.toJson(data).getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void bid(String mid, Map<String, String> headers, byte[] body, Map<String, Object> out) {
        Media m = check(mid, headers, out);
        if (m == null) {
            return;
        }
        Object slot;
        try {
            slot = gson.fromJson(new String(body, StandardCharsets.UTF_8), Map.class).get("slot_id");
        } catch (RuntimeException e) {
            slot = null;
        }
        if (!(slot instanceof Number) || !m.slots.contains(String.valueOf(((Number) slot).intValue()))) {
            fail(out, UNKNOWN_SLOT, "unknown slot " + slot);
        } else {
            fail(out, NO_FILL, "no fill");
            out.put("ads", List.of());
        }
    }

    private static void fail(Map<String, Object> out, int code, String message) {
        out.put("code", code);
        out.put("message", message);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** AES-CBC with PKCS5 padding keyed by the hex secret; the 16-byte IV goes in front. */
    private byte[] crypt(int mode, String secretHex, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec key = new SecretKeySpec(hex(secretHex), "AES");
        if (mode == Cipher.DECRYPT_MODE) {
            cipher.init(mode, key, new IvParameterSpec(data, 0, 16));
            return cipher.doFinal(data, 16, data.length - 16);
        }
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        cipher.init(mode, key, new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data);
        byte[] result = new byte[16 + encrypted.length];
        System.arraycopy(iv, 0, result, 0, 16);
        System.arraycopy(encrypted, 0, result, 16, encrypted.length);
        return result;
    }

    private static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02x", b));
        }
        return s.toString();
    }
}
