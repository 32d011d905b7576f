/*
 * Reads login forms out of HTML responses with Jsoup. getMethodAction reports how and where a form
 * submits. getFormSubmissionValues rebuilds a urlencoded body from the page's inputs and selects,
 * putting the caller's credentials in place of the matching fields. Together they give what is
 * needed to submit the form.
 */
package ai.milera.sdk.gi.responseparsers;

import ai.milera.sdk.discovery.utils.SdkLogs;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlParser {

    public static String[] getMethodAction(String response){
        Document doc = Jsoup.parse(response);
        Elements elements = doc.select("form");
        // Elements.attr returns the value from the first matched element that has the attribute.
        // With several forms, method and action can therefore come from different forms; either is
        // empty when no form has it.
        String action = elements.attr("action");
        String method = elements.attr("method");
        return new String[]{method, action};
    }

    /**
     * Builds a urlencoded query from form inputs and selects, overriding them with credentials.
     * Names and values are URL-encoded, and pair order follows HashMap iteration, not the page.
     * Returns null on any parse failure.
     */
    public static String getFormSubmissionValues(String response, HashMap<String, String> credentials, ArrayList<String> ignore) {
        // Parsing given HTML document using JSoup library
        try {
            Element doc = Jsoup.parse(response);

            String values = "";
            String key;
            HashMap<String, String> params = new HashMap<>();
            Elements formElement = doc.select("input");

            String value;
            HashMap<String, String> usedCredentials = new HashMap<>();
            for (Element element : formElement) {
                if (ignore != null && ignore.contains(element.attr("name")))
                    continue;
                String type = element.attr("type");
                // Unchecked checkboxes and radio buttons are left out, as a browser would omit
                // them.
                if ((type.equalsIgnoreCase("checkbox") || type.equalsIgnoreCase("radio")) && !element.hasAttr("checked"))
                    continue;
                key = element.attr("name");
                if (credentials != null && credentials.containsKey(key)) {
                    value = credentials.get(key);
                    usedCredentials.put(key, value);
                    // The caller's credentials map is changed: each matched key is removed. The
                    // value is kept in usedCredentials, so a later input with the same name still
                    // gets the credential instead of the page value.
                    credentials.remove(key);
                }
                else if (usedCredentials.containsKey(key)) {
                    value = usedCredentials.get(key);
                }
                else {
                    value = element.attr("value");
                }
                // Nameless inputs are dropped, and a later input with the same name overwrites the
                // earlier entry.
                if (key != null && key.length() > 0)
                    params.put(key, value);
            }

            Elements selectElements = doc.select("select");
            for (Element element : selectElements) {
                String selectedValue = null;
                if (ignore != null && ignore.contains(element.attr("name")))
                    continue;
                key = element.attr("name");
                ArrayList<Element> options = element.children();
                if (credentials != null && credentials.containsKey(key)) {
                    value = credentials.get(key);
                    // A credential matched by a select is removed but not remembered, so a second
                    // select with that name falls back to the page's choice.
                    credentials.remove(key);
                } else {
                    for (Element option : options) {
                        String nodeName = option.nodeName();
                        String selected = option.attr("selected");
                        String value1 = option.attr("value");
                        // The last option marked selected wins; a select with none uses its first
                        // option.
                        if (nodeName.equalsIgnoreCase("option") && selected.equalsIgnoreCase("selected")) {
                            selectedValue = value1;
                        }
                    }
                    if (selectedValue == null) {
                        // element.select finds option descendants at any depth, while the loop
                        // above only looks at direct children.
                        Elements optionElements = element.select("option");
                        if (!optionElements.isEmpty())
                            selectedValue = optionElements.first().attr("value");
                    }
                    value = selectedValue;
                }
                if (key != null && key.length() > 0)
                    params.put(key, value);
            }

            if (credentials != null)
                params.putAll(credentials);
            for (Object o : params.keySet()) {
                key = (String) o;
                values = values + URLEncoder.encode(key, "UTF-8");
                values += "=";
                value = params.get(key);
                // Both sides are form-encoded, e.g. a credential value "a b" is sent as "a+b".
                values += URLEncoder.encode(String.valueOf(value), "UTF-8");
                values += "&";
            }

            // Strip the last ampersand
            if (values.length() > 0 && values.endsWith("&"))
                values = values.substring(0, values.length() - 1);

            return values;
        }catch (Exception e){
            SdkLogs.Companion.i("exception : "+e);
        }
        return null;
    }
}
