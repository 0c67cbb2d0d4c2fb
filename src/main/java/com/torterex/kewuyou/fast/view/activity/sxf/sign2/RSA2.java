/*
 * Signs text with an RSA private key using SHA1WithRSA, verifies such signatures with a public
 * key, and builds the string to be signed from a parameter map. Keys and signatures travel as
 * Base64 without line breaks. Both getSignCheckContent overloads sort the map keys ascending, join
 * them as key=value with "&", and skip one named key. The first overload appends a trailing sk
 * pair. The second JSON-encodes the reqData value and strips double quotes from other string
 * values. No state is held, so each method works on its own inputs.
 */
package com.torterex.kewuyou.fast.view.activity.sxf.sign2;

import android.util.Base64;

import com.torterex.kewuyou.fast.app.utils.JsonUtil;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * RSA 签名与验签工具（SHA1WithRSA，Base64 不换行编码）
 */
public class RSA2 {
    /**
     * Every Base64 encode and decode here uses this NO_WRAP flag, so encoded signatures come out
     * as one line with no line breaks.
     */
    public static final int DEFAULT = Base64.NO_WRAP;

    /**
     * 哈希签名算法
     */
    public static final String SIGN_ALGORITHMS2 = "SHA1WithRSA";

    public static byte[] decryptBASE64(String key) {
        // The character class removes whitespace and also literal '*' characters before decoding,
        // so a key pasted across several lines still decodes.
        return Base64.decode(key.replaceAll("[\\s*\t\n\r]", ""),
                DEFAULT);
    }

    /**
     * 使用 PKCS8 私钥对内容签名
     *
     * @param text            待签名的内容
     * @param pkcs8PrivateKey 私钥（Base64）
     * @return 签名，失败时返回 null
     */
    public static String sign(String text, String pkcs8PrivateKey) {
        // Any failure is swallowed and yields null, whether from bad Base64, an invalid PKCS8 key
        // or an unavailable algorithm, so callers must check for null.
        try {
            // 加载私钥数据
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec
                    = new PKCS8EncodedKeySpec(decryptBASE64(pkcs8PrivateKey));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // 生成私钥
            PrivateKey privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
            // 签名算法
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS2);
            // 加载私钥
            signature.initSign(privateKey);
            // 添加签名需要的内容
            signature.update(text.getBytes("utf-8"));
            // 签名  取得签名字节数组
            byte[] signed = signature.sign();
            // Base64 编码签名
            return Base64.encodeToString(signed,
                    DEFAULT);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 按 key 的 ASCII 顺序把 map 拼接成 key=value，之间用"&"连接，跳过参数 key 指定的字段，
     * 最后追加 "&sk=" + sk
     *
     * @param map
     * @return
     */
    public static String getSignCheckContent(Map map, String sk, String key) {
        // A null map yields null rather than an empty string.
        if (map == null) {
            return null;
        }
        StringBuffer content = new StringBuffer();
        List keys = new ArrayList(map.keySet());
        // The raw list is sorted in natural order, and the cast below throws ClassCastException
        // for any non-String key.
        Collections.sort(keys);
        for (int i = 0; i < keys.size(); i++) {
            String Key = (String) keys.get(i);
            if (Key.equals(key)) {
                continue;
            }
            Object value = map.get(Key);
            // Given {b=2, a=1, sign=x}, key "sign" and sk "K", the result is "a=1&b=2&sk=K"; a
            // null value is written as "null".
            content.append((content.length() == 0 ? "" : "&") + Key + "=" + value);
        }

        // The sk pair always gets a leading "&", so a map left with no entries after skipping
        // gives "&sk=K".
        content.append("&" + "sk" + "=" + sk);

        return content.toString();
    }

    /**
     * 按 key 的 ASCII 顺序拼接，跳过 skipKey 指定的字段；reqData 转为 JSON，字符串值去掉双引号，不追加 sk
     *
     * @param params
     * @return
     */
    public static String getSignCheckContent(Map params, String sk, String key, String skipKey) {
        if (params == null) {
            return null;
        }
        // The TreeMap copy already orders the keys, so the sort below keeps that order and the
        // caller's map is never modified.
        Map paramsInner = new TreeMap();
        if (params.size() > 0)
            paramsInner.putAll(params);
        // 获取常规链接的拼接方式
        StringBuffer stringBuffer = new StringBuffer();
        List keys = new ArrayList(paramsInner.keySet());
        Collections.sort(keys);//默认ASCII码值顺序

        String name;
        Object objValue;
        for (int i = 0; i < keys.size(); ++i) {
            name = (String) keys.get(i);
            if (name.equals(skipKey)) {
                continue;
            }
            objValue = paramsInner.get(name);
            stringBuffer.append(stringBuffer.length() == 0 ? "" : "&");
            // Only reqData is serialized with JsonUtil.toJson, and its quotes are kept; for
            // example {a="x\"y", reqData=…} gives "a=xy&reqData=" followed by the JSON.
            if ("reqData".equals(name)) {
                stringBuffer.append(name + "=" + JsonUtil.toJson(objValue));
            } else {
                if (objValue instanceof String) {
                    stringBuffer.append(name + "=" + ((String) objValue).replaceAll("\"", ""));
                } else {
                    stringBuffer.append(name + "=" + objValue);
                }
            }

        }
        return stringBuffer.toString();
    }

    /**
     * RSA验签名检查
     *
     * @param content   待签名数据
     * @param sign      签名值
     * @param publicKey 公钥（Base64）
     * @param charset   字符集
     * @return 布尔值，出错时返回 false
     */
    public static boolean verify(String content, String sign, String publicKey,
                                 String charset) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // This public key is decoded directly, without the whitespace stripping that
            // decryptBASE64 applies to private keys.
            byte[] encodedKey = Base64.decode(publicKey,
                    DEFAULT);
            // 加载公钥
            PublicKey pubKey = keyFactory
                    .generatePublic(new X509EncodedKeySpec(encodedKey));
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS2);
            // 加载公钥
            signature.initVerify(pubKey);
            // 添加签名内容
            signature.update(content.getBytes(charset));
            // 校验签名
            return signature.verify(Base64.decode(sign, DEFAULT));
        } catch (Exception ex) {
            // A malformed key or signature is printed and reported as false, the same result as a
            // signature that does not match.
            ex.printStackTrace();
        }
        return false;
    }


}
