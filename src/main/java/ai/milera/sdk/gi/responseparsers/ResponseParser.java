/*
 * Pulls values out of one gateway response text and stores each one in
 * GILocalStorage.GIGlobalKeyValueCache under the map key of the GetAttrs that asked for it. Each
 * GetAttrs is served by the first source it defines, checked in this order: XPath expressions, a
 * meta tag name, JSON paths, a JS path, or a fill value. XPath lookups run on a DOM document first
 * and fall back to HtmlCleaner's lenient parse. The DOM document and the jsoup document are each
 * parsed at most once per parser and then reused for later attributes.
 */
package ai.milera.sdk.gi.responseparsers;

import ai.milera.sdk.discovery.utils.SdkLogs;
import ai.milera.sdk.gi.GatewayInteraction;
import ai.milera.sdk.gi.model.RouterAction;
import ai.milera.sdk.gi.model.RouterParameters;
import ai.milera.sdk.gi.model.config.Action;
import ai.milera.sdk.gi.model.config.Config;
import ai.milera.sdk.gi.model.config.GetAttrs;
import ai.milera.sdk.gi.model.config.JSPath;
import ai.milera.sdk.gi.model.config.SoftwareVersionMapping;
import ai.milera.sdk.gi.utils.GILocalStorage;
import ai.milera.sdk.gi.utils.GiUtils;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;
import org.htmlcleaner.XPatherException;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ResponseParser {
    private static final String TAG = "ResponseParser";
    /**
     * One cleaner serves every fallback lookup; it re-cleans the full response each time it is
     * used.
     */
    private final HtmlCleaner cleaner = new HtmlCleaner();
    private List<GetAttrs> attrs;
    /**
     * The response is rewritten in place before the first DOM parse, so every later lookup sees
     * the rewritten text, including HtmlCleaner, meta, JSON and JS lookups.
     */
    private String response;
    /**
     * Set only when the first XPath attribute is handled; if parsing then fails, document stays
     * null and XPath lookups use only the HtmlCleaner fallback.
     */
    private DocumentBuilder builder;
    private Document document;
    private org.jsoup.nodes.Document jDocument;

    public ResponseParser(List<GetAttrs> attrs, String response) {
        this.attrs = attrs;
        this.response = response;
    }

    /**
     * Nothing is returned; results exist only as cache entries, and an attribute that finds no
     * value leaves its key untouched, except meta lookups, which may store null.
     */
    public void parse() {
        if (GiUtils.isEmpty(attrs)) {
            SdkLogs.Companion.i(TAG, "Parsing response :  attrs  is empty");
            return;
        }
        if (GiUtils.isEmpty(response)) {
            SdkLogs.Companion.i(TAG, "Parsing response error:  response is empty");
            return;
        }
        try {

            for (GetAttrs getAttrs : attrs) {
                if (getAttrs.getXpaths() != null) {
                    String str = null;
                    NodeList nodes = null;

                    // Checked on the text as it is before the line-break rewrite below, and only
                    // decides whether fallback results get unescaped.
                    boolean isJS = response.contains("</html>");
                    // If getSafeDocumentBuilder throws, builder stays null and the parse is tried
                    // again for the next XPath attribute.
                    if (builder == null) {
                        response = response.replace("</br />", "<br />");
                        try {
                            builder = GiUtils.getSafeDocumentBuilder();
                            document = builder.parse(new InputSource(new StringReader(response)));
                        } catch (Exception e) {
                            SdkLogs.Companion.e(TAG, "encountered exception", e);
                        }

                    }
                    XPath xPath = XPathFactory.newInstance().newXPath();
                    // Every XPath writes the same map key, and continue skips only the fallback
                    // for the current expression, so the last expression that yields a value wins.
                    for (String xpath : getAttrs.getXpaths()) {
                        if (document != null) {
                            nodes = null;
                            try {
                                nodes = (NodeList) xPath.compile(xpath).evaluate(document, XPathConstants.NODESET);
                            } catch (XPathExpressionException e) {
                                SdkLogs.Companion.e(TAG, "encountered exception", e);
                            }
                            if (nodes != null && nodes.getLength() > 0) {
                                // Element nodes have a null node value, so their text content is
                                // used; attribute and text nodes give their value directly.
                                str = nodes.item(0).getNodeValue();
                                if(GiUtils.isEmpty(str)){
                                    str = nodes.item(0).getTextContent();
                                }
                                if (str != null && !str.isEmpty()) {
                                    GILocalStorage.GIGlobalKeyValueCache.put(getAttrs.getMap(), str);
                                    continue;
                                }
                            }
                        }

                        // Fall back to HtmlCleaner when the response is not well-formed XML
                        TagNode node = cleaner.clean(response);

                        // Reached when there is no DOM document, the expression failed to compile,
                        // or it matched nothing non-empty; a failed HtmlCleaner evaluation leaves
                        // data empty, so nothing is stored.
                        Object[] data = new Object[] {};
                        try {
                            data = node.evaluateXPath(xpath);
                        } catch(XPatherException e){
                            SdkLogs.Companion.i("exception : "+e);
                        }

                        if (data != null && data.length > 0) {
                            // Only the first match is used; for a TagNode this is its toString
                            // form, for an attribute or text result its string value.
                            str = data[0].toString();
                            if (getAttrs.isExtractVariable()) {
                                str = extractVariable(data, str, getAttrs);
                            } else if(isJS) {
                                // Undoes JavaScript-style escapes: for example \"hi\" becomes "hi"
                                // and it\'s becomes it's.
                                str = str.replace("\\'", "'").replace("\\\"", "\"").replace("\\\\", "\\");
                            }
                            if (str != null && !str.isEmpty()) {
                                str = str.replace("&quot;", "\"");
                                GILocalStorage.GIGlobalKeyValueCache.put(getAttrs.getMap(), str);
                            }
                        }
                    }
                } else if (getAttrs.getMetaparam() != null) {
                    // A missing tag yields null from getMetaParamValue, and that null is stored as
                    // is.
                    String value = getMetaParamValue(getAttrs.getMetaparam(), response);
                    GILocalStorage.GIGlobalKeyValueCache.put(getAttrs.getMap(), value);
                } else if (getAttrs.getJsonPaths() != null) {

                    List<String> paths = getAttrs.getJsonPaths();

                    // Each non-empty result overwrites the previous one under the same key, so the
                    // last matching path wins.
                    for(String path :paths) {
                        String result = JsonPathReader.getValueAtPath(path, response);
                        if(!GiUtils.isEmpty(result)) {
                            GILocalStorage.GIGlobalKeyValueCache.put(getAttrs.getMap(), result);
                        }
                    }
                }
                else if (getAttrs.getJspaths() != null && (getAttrs.getJspaths().size() > 0)) {
                    // Only the first JSPath in the list is evaluated.
                    JSPath jsPath = getAttrs.getJspaths().get(0);
                    if (jsPath != null) {
                        String result = JavaScriptParser.getValueAtPath(jsPath.getPath(), jsPath.getType(), response, jsPath.getDelimiter());
                        if (!GiUtils.isEmpty(result)) {
                            GILocalStorage.GIGlobalKeyValueCache.put(getAttrs.getMap(), result);
                        }
                    }
                }
                else if (getAttrs.getFillValue() != null) {
                    // Only the one fill value handled by updateHuaweiLogin has an effect; any
                    // other value is ignored.
                    switch (getAttrs.getFillValue()){
                        case "huawei_login":
                            updateHuaweiLogin(response);
                            break;
                    }

                }
            }

        } catch (Exception e) {
            // Any exception that escapes the inner handlers, such as one from extractVariable or a
            // cache put, ends processing of all remaining attributes.
            SdkLogs.Companion.e(TAG, "encountered exception", e);
        }
    }

    /**
     * Uses the text of the first matched node whose text is non-empty and returns the slice that
     * starts two characters after the first '=' and ends two characters before the end; for
     * v="abc"; the '=' is at 1, so the slice runs from 3 to 8-2=6, giving abc. If every node's
     * text is empty, the fallback str is returned.
     */
    private String extractVariable(Object[] data, String str, GetAttrs attrs) {
        String text = "";

        for(int i=0; i<data.length; i++) {
            text = ((TagNode) data[i]).getText().toString();
            if(!GiUtils.isEmpty(text)){
                break;
            }
        }

        if(GiUtils.isEmpty(text)){
            return str;
        }

        // Take the value of an assignment such as: name = "value";
        text = text.substring(text.indexOf("=") + 2, text.length() - 2);

        return text;
    }


    /**
     * Reads DeviceName and SoftwareVersion from a JSON response and builds a lookup key from the
     * lowercased model and the version cut at its first dot, e.g. AB12 and V3.1 give ab12_V3. The
     * matching mapping is attached to the login_post action and sets the default admin. A missing
     * key or non-JSON text raises JSONException, which is logged here and leaves the config
     * unchanged.
     */
    private void updateHuaweiLogin(String response){
        if (!GiUtils.isEmpty(response)) {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                String model = jsonResponse.getString("DeviceName");
                String fwVersion = jsonResponse.getString("SoftwareVersion");
                if (fwVersion.contains(".")) {
                    fwVersion = fwVersion.substring(0, fwVersion.indexOf("."));
                }
                String lookUp = model.toLowerCase() + "_" + fwVersion;
                Config config = GatewayInteraction.getInstance().getConfig();
                SoftwareVersionMapping version = config.getSoftwareVersionMapping().get(lookUp);
                Action action = config.getActionsMap().get(RouterAction.login_post.name());
                // An unknown model/version pair has no mapping: login_post and the default admin
                // stay as they are, and parse goes on with the remaining attributes.
                if (version == null) return;
                action.setMapping(version);
                config.setDefaultAdmin(version.getDefaultAdmin());
                // The new default admin is also cached under admin_name so later requests can read
                // it from the key-value cache.
                GILocalStorage.GIGlobalKeyValueCache.put(RouterParameters.admin_name.name(), config.getDefaultAdmin());
            } catch (JSONException e) {
                SdkLogs.Companion.e(TAG, "encountered exception", e);
            }
        }
    }

    /**
     * Returns the content attribute of the first meta tag whose name equals metaParam; with no
     * match, first() gives null and the resulting exception is caught, so null is returned.
     */
    private String getMetaParamValue(String metaParam, String response) {
        try {
            if(jDocument == null) {
                jDocument = Jsoup.parse(response);
            }
            // metaParam is inserted into the CSS selector unquoted, so a name holding selector
            // characters makes select fail and the method returns null.
            return jDocument.select("meta[name=" + metaParam + "]").first().attr("content");

        }catch(Exception e){
            SdkLogs.Companion.i("exception : "+e);
            return null;
        }

    }

}
