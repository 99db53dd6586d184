/*
 * Fetches a reporting strategy for one app key, preferring a fresh copy from the server and
 * falling back to the copy last stored in ReportDatabase. getStrategy reads the stored
 * StrategyBean, and requestServer makes up to three GET attempts, sending that bean's policy
 * number as policySeq. A usable response is XML whose policyContent text is hex-decoded,
 * AES-decrypted, Base64-decoded and uncompressed into a second XML document. parseContent turns
 * that inner document into a Strategy, and parse stores the uncompressed bytes back in the
 * database. Cached bytes later go through the same parseContent, so fresh and stored content are
 * read identically.
 */
package com.ju.lib.datareport;

import android.content.Context;
import android.util.Base64;
import android.util.Pair;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.Logger2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class StrategyHelper {

    private static final String TAG = StrategyHelper.class.getSimpleName();

    /**
     * Default endpoint, used on any attempt where no external URL is set.
     */
    private static final String STRATEGY_URL = "https://api.strategy.example/log/get_dotexception_strategy";

    /**
     * {@link #mStrategyUrlExternal} 默认null, 提供主动调用{@link #setExternalStrategyUrl(String)}设置的能力.
     * 优先级: 外部的>默认服务器
     */
    private String mStrategyUrlExternal = null;

    /**
     * Key and IV strings given to the AES instance below; the same pair decrypts every response.
     */
    private static final String D_A_K = "AES_KEY_PLACEHOLDER";
    private static final String D_A_V = "AES_IV_PLACEHOLDER";
    private Context mContext;
    private String mAppKey;
    private String mDeviceId;
    private String mVersion;
    private AES aes = new AES(D_A_K, D_A_V);
    private Zip zip = new Zip();


    /**
     * Only stores the arguments; no network or database work happens until getStrategy is called.
     */
    public StrategyHelper(Context context, String appKey, String deviceId, String version) {
        Logger2.info(TAG, "getStrategy: " + deviceId + ", " + appKey);
        mContext = context;
        mAppKey = appKey;
        mDeviceId = deviceId;
        mVersion = version;
    }

    /**
     * Blocks the calling thread: failed attempts can add up to eight minutes of sleeping. Returns
     * null when the server gives nothing usable and the cached copy is missing or unparsable.
     */
    public Strategy getStrategy() {
        StrategyBean last = ReportDatabase.getInstance(mContext).getStrategyBean(mAppKey);
        Strategy strategy = requestServer(last);
        if (null != strategy) {
            return strategy;
        }
        // The stored content is the already decrypted and uncompressed XML saved by parse, so it
        // goes straight to parseContent without the hex, AES, Base64 and zip steps.
        if (null != last) {
            try {
                return parseContent(new ByteArrayInputStream(last.getContent()));
            } catch (Exception ignored) { }
        }
        return null;
    }

    /**
     * The loop runs with index 0, 1 and 2, making three attempts that are separated by waits of
     * minutesStep[0]=3 and minutesStep[1]=5 minutes. After the third failure, index equals the
     * array length, so it breaks without sleeping again.
     */
    private Strategy requestServer(StrategyBean last) {
        // 最多请求3次, 失败后依次等待3、5分钟再重试
        int minutesStep[] = new int[]{3, 5};
        for (int index = 0; index <= minutesStep.length; index++) {
            Pair<Strategy, Boolean> pair = requestServerOnce(last);
            // second is true once a response body was received, even if parsing gave a null
            // Strategy; that case stops retrying, and getStrategy falls back to the cache.
            if (pair.second) {
                return pair.first;
            }
            if (index >= minutesStep.length) {
                break;
            }
            Logger2.info(TAG, "requestServer fail, will retry after ", minutesStep[index], "min");
            try {
                // For example, 3 * 60 * 1000 = 180000 ms. An interrupt only ends the current wait,
                // and the loop goes on to the next attempt.
                Thread.sleep(minutesStep[index] * 60 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Any exception, null response, unsuccessful status or missing body yields (null, false),
     * which tells requestServer to retry.
     */
    private Pair<Strategy, Boolean> requestServerOnce(StrategyBean last) {
        Logger2.info(TAG, "last = " + last);
        InputStream is = null;
        try {
            String strategyUrlTemp = STRATEGY_URL;
            Logger2.info(TAG, "requestServer mStrategyUrlExternal = " + mStrategyUrlExternal);
            // The field is read on every attempt, so a setExternalStrategyUrl call made between
            // retries applies to the next one.
            strategyUrlTemp = null != mStrategyUrlExternal ? mStrategyUrlExternal : strategyUrlTemp;
            Logger2.info(TAG, "requestServer strategyUrlTemp = ", strategyUrlTemp);

            GetBuilder getBuilder = HttpManager.getHttpApi().get()
                    .url(strategyUrlTemp)
                    .addQueryParams("version", "7.3")
                    .addQueryParams("policySeq", null == last ? "0" : String.valueOf(last.getPolicy()))
                    .addQueryParams("deviceId", mDeviceId)
                    .addQueryParams("appKey", mAppKey)
                    .addQueryParams("reportTag", "1")
                    .addQueryParams("receiveTag", "0")
                    .addQueryParams("appVersion", mVersion)
                    ;
            Logger2.info(TAG, "request strategy: ", getBuilder.toString());
            HiResponse response = getBuilder.execute();

            if (null != response && response.isSuccessful() && null != response.getBody()) {
                is = response.getBody().getInputStream();
                return new Pair<>(parse(is), true);
            }
        } catch (Exception e) {
            Logger2.error(TAG, e, "requestServer strategy error! ");
        } finally {
            // Runs on every path, including after parse has consumed the body.
            Util.close(is);
        }
        return new Pair<>(null, false);
    }

    /**
     * Reads only resultCode and policyContent from the outer envelope. Failures anywhere in the
     * decoding chain are logged and turned into null, never thrown.
     */
    private Strategy parse(InputStream is) {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = builder.parse(is);
            Element root = document.getDocumentElement();
            int resultCode = getNodeValueInteger(root, "resultCode");

            Logger2.info(TAG, "resultCode = " + resultCode);

            if (0 != resultCode) {
                return null;
            }

            String policyContent = getNodeValue(root, "policyContent");
            Logger2.info(TAG, "policyContent = " + policyContent);

            // Each step undoes one layer, in this order: hex text, then AES, then UTF-8 Base64
            // text, then compressed bytes, then XML. For example, policyContent "1f0a" becomes the
            // bytes {0x1f, 0x0a} before decryption.
            byte[] encryptContent = hexStringToByteArray(policyContent);
            byte[] decryptContent = aes.decrypt(encryptContent);

            byte[] policyByte = Base64.decode(new String(decryptContent, "UTF-8"), Base64.DEFAULT);

            byte[] content = zip.uncompress(policyByte);

            Strategy bean = parseContent(new ByteArrayInputStream(content));
            // Only content that parsed is cached, keyed by app key. The policySeq it stores comes
            // from the inner XML, so the next request reports that value.
            if (null != bean) {
                Logger2.info(TAG, "content: " + new String(content, "UTF-8"));
                ReportDatabase.getInstance(mContext)
                        .putStrategyBean(new StrategyBean(mAppKey, content,
                                bean.getPolicySeq()));
            }
            return bean;
        } catch (Exception e) {
            Logger2.error(TAG, e, "");
            return null;
        }
    }

    /**
     * Parses the inner policy XML. Missing numeric or flag nodes read as 0 or false through the
     * helpers below. Any uncaught exception is logged and gives null.
     */
    private Strategy parseContent(InputStream is) {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = builder.parse(is);
            Element root = document.getDocumentElement();

            Strategy bean = new Strategy();

            int resultCode = getNodeValueInteger(root, "resultCode");
            Logger2.info(TAG, "resultCode = " + resultCode);

            // The inner document has its own resultCode, and a non-zero value rejects the content
            // even when it comes from the cache.
            if (0 != resultCode) {
                return null;
            }
            bean.setResultCode(resultCode);
            bean.setNetType(getNodeValueInteger(root, "netType"));
            bean.setPolicySeq(getNodeValueInteger(root, "policySeq"));
            bean.setEncrypt(getNodeValueBoolean(root, "encrypt"));
            bean.setCompress(getNodeValueBoolean(root, "compress"));

            // Each of the three type strategies is built in its own try. If building one throws,
            // only that type falls back to CloseTypeStrategy.INSTANCE, and the rest of the parse
            // continues.
            try {
                Strategy.TypeStrategy business = new Strategy.TypeStrategy(
                        getNodeValueBoolean(root, "serStatus"),
                        getNodeValue(root, "serAddress"),
                        getNodeValueLong(root, "serduration"),
                        getNodeValueInteger(root, "serfileSize"));
                bean.setBusinessStrategy(business);
            } catch (Exception ignore) {
                bean.setBusinessStrategy(Strategy.CloseTypeStrategy.INSTANCE);
            }

            try {
                Strategy.TypeStrategy debug = new Strategy.TypeStrategy(
                        getNodeValueBoolean(root, "dotStatus"),
                        getNodeValue(root, "dotAddress"),
                        getNodeValueLong(root, "dotduration"),
                        getNodeValueInteger(root, "dotfileSize"));
                bean.setDebugStrategy(debug);
            } catch (Exception ignore) {
                bean.setDebugStrategy(Strategy.CloseTypeStrategy.INSTANCE);
            }

            try {
                Strategy.TypeStrategy exception = new Strategy.TypeStrategy(
                        getNodeValueBoolean(root, "excStatus"),
                        getNodeValue(root, "excAddress"),
                        getNodeValueLong(root, "excduration"),
                        getNodeValueInteger(root, "excfileSize"));
                bean.setExceptionStrategy(exception);
            } catch (Exception ignore) {
                bean.setExceptionStrategy(Strategy.CloseTypeStrategy.INSTANCE);
            }

            // Only eventCodes whose eventStatus is non-zero are kept. For example, items (A, 1)
            // and (B, 0) give {A}. An absent list leaves the set empty, never null.
            NodeList eventList = getNodeList(root, "dotExcTagList");
            Set<String> allowEventTagSet = new HashSet<>(null != eventList ? eventList.getLength() : 0);
            Logger2.info(TAG, "count = " + (null != eventList ? eventList.getLength() : "null"));
            int eventLen = null != eventList ? eventList.getLength() : 0;
            for (int index = 0; index < eventLen; index++) {
                Element item = getItem(eventList, index);
                if (getNodeValueBoolean(item, "eventStatus")) {
                    allowEventTagSet.add(getNodeValue(item, "eventCode"));
                }
            }
            bean.setTags(allowEventTagSet);

            // Each child of paramsTagList becomes an entry keyed by its tag name. For example,
            // <k>v</k> gives k=v and <k/> gives k="". An absent list gives an empty map, so the
            // value set is never null.
            Element paramsTagList = getNode(root, "paramsTagList");
            if (null != paramsTagList) {
                NodeList params = paramsTagList.getChildNodes();
                Map<String, String> ext = new HashMap<>(params.getLength());
                int len = params.getLength();
                for (int index = 0; index < len; index++) {
                    Element item = getItem(params, index);
                    if (item.getChildNodes().getLength() == 0) {
                        ext.put(item.getNodeName(), "");
                    } else {
                        ext.put(item.getNodeName(), item.getChildNodes().item(0).getNodeValue());
                    }
                }
                bean.setExt(ext);
            } else {
                bean.setExt(Collections.<String, String>emptyMap());
            }


            Logger2.info(TAG, "BEAN: " + bean);
            return bean;
        } catch (Exception e) {
            Logger2.error(TAG, e, "parseContent error! ");
            return null;
        }
    }

    /**
     * A missing node, empty text or non-numeric text all become 0. A missing resultCode therefore
     * reads as 0 and passes the success checks above.
     */
    private int getNodeValueInteger(Element root, String node) {
        try {
            return Integer.parseInt(getNodeValue(root, node));
        } catch (Exception e) {
            return 0;
        }
    }

    private long getNodeValueLong(Element root, String node) {
        try {
            return Long.parseLong(getNodeValue(root, node));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Flags are encoded as integers: "0" or a missing node gives false, and any other number, for
     * example "2", gives true.
     */
    private boolean getNodeValueBoolean(Element root, String node) {
        return 0 != getNodeValueInteger(root, node);
    }

    /**
     * getNode finds the first element with this tag anywhere below root, in document order. The
     * result is its first child's text, or null when no such element exists.
     */
    private String getNodeValue(Element root, String node) {
        Element element = getNode(root, node);
        if (null == element) {
            Logger2.info(TAG, "unless: " + node);
            return null;
        }
        return element.getFirstChild().getNodeValue();
    }

    private Element getNode(Element root, String node) {
        Node item = root.getElementsByTagName(node).item(0);
        if (null == item) {
            Logger2.info(TAG, "unless: " + node);
            return null;
        }
        return (Element) item;
    }

    private Element getItem(NodeList item, int index) {
        return (Element) item.item(index);
    }

    /**
     * Returns the children of the first matching element, or null when the tag is absent.
     */
    private NodeList getNodeList(Element root, String node) {
        Node item = root.getElementsByTagName(node).item(0);
        if (null == item) {
            Logger2.info(TAG, "unless: " + node);
            return null;
        }
        return item.getChildNodes();
    }

    /**
     * Reads two hex characters per byte, high nibble first. For example, "a3" gives (10 << 4) | 3
     * = 0xA3. The array length is s.length() / 2 rounded down, so a trailing odd character is
     * never read. A null s throws, and parse catches it.
     */
    private static byte[] hexStringToByteArray(String s) {
        char[] hex = s.toCharArray();
        byte result[] = new byte[s.length() / 2];
        int index = 0;
        for (int i = 0; i < result.length; i++) {
            int h = (Character.digit(hex[index], 16) << 4);
            index++;
            int l = Character.digit(hex[index], 16);
            index++;
            result[i] = (byte) (h | l);
        }
        return result;
    }

    /**
     * 【非必需】
     * 设置用户私有的策略Url。
     */
    public StrategyHelper setExternalStrategyUrl(String url) {
        // Takes effect from the next request attempt. Passing null restores the default URL.
        // Returns this so calls can be chained.
        this.mStrategyUrlExternal = url;
        return this;
    }
}
