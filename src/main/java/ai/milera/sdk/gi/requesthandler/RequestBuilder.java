/*
 * Fills request templates for gateway calls from a shared key-value cache. buildPostBody walks a
 * URL's update attributes and hands each one to updateAttrs. updateAttrs either generates a value
 * (random hex, a login formula, a hashed auth string or a boolean) or reads it from the cache,
 * then substitutes it into the body or puts it into a caller's map. Generated values are written
 * back to the cache unless the key is an admin credential, so later requests reuse them. Helpers
 * also build Basic auth values, cookie headers and URLs from the same cache.
 */
package ai.milera.sdk.gi.requesthandler;

import ai.milera.sdk.discovery.utils.SdkLogs;
import ai.milera.sdk.gi.model.RouterParameters;
import ai.milera.sdk.gi.model.config.Action;
import ai.milera.sdk.gi.model.config.PostData;
import ai.milera.sdk.gi.model.config.UpdateAttrs;
import ai.milera.sdk.gi.model.config.Url;
import ai.milera.sdk.gi.utils.GiUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import static ai.milera.sdk.gi.utils.GILocalStorage.GICOOKIES;
import static ai.milera.sdk.gi.utils.GILocalStorage.GIGlobalKeyValueCache;

class RequestBuilder {
    private static final String TAG = "RequestBuilder";
    /**
     * The single shared instance; every method here is static, so the instance carries no state of
     * its own.
     */
    private static final RequestBuilder requestBuilder = new RequestBuilder();
    private static final SecureRandom secureRandom = new SecureRandom();
    /**
     * Cache keys that generation never overwrites, so a generated value cannot replace the stored
     * admin name or password.
     */
    private static List<String> doNotUpdateList = Arrays.asList(RouterParameters.admin_password.name(), RouterParameters.admin_name.name());

    static RequestBuilder getInstance(){
        return requestBuilder;
    }

    private RequestBuilder(){}


    /**
     * Returns null when the URL has no post data, and the template body unchanged when there are
     * no update attributes. Otherwise each attribute is substituted in list order, so a later
     * attribute works on the body as already changed by earlier ones.
     */
    static String buildPostBody(Action action, Url url) {
        PostData postdata = url.getPostData();
        if (postdata==null)
            return null;

        String body = postdata.getBody();
        List<UpdateAttrs> updateAttributes = postdata.getUpdateAttrs();
        if(GiUtils.isEmpty(updateAttributes)){
            return body;
        }

        for(UpdateAttrs updateAttrs : updateAttributes){
            body = updateAttrs(action,updateAttrs,body,null);
        }

        SdkLogs.Companion.i(TAG, "Body built");
        return body;
    }

    /**
     * With keyValPair null, returns the body with the name placeholder replaced; with a map,
     * stores the value there and returns null. A failed replacement, such as a null value, returns
     * the body unchanged.
     */
    static String updateAttrs(Action action, UpdateAttrs updateAttrs, String body, Map<String,String> keyValPair) {
        if(updateAttrs==null)return body;
        String value;
        // A value is generated when the attribute asks for generation and the cache has no entry
        // for its map key yet, or every time when it asks for a new value. Example: isGenerate
        // true with the map key already cached skips generation and reads the cache.
        if((updateAttrs.isGenerate() && !GIGlobalKeyValueCache.containsKey(updateAttrs.getMap()))
                || updateAttrs.isGenerateNew()){
            String type = updateAttrs.getType();
            switch (type){
                case "hex16" : value = getRandomHexString(16);break;
                case "formula" : value = getFormulaValue(action,updateAttrs); break;
                case "authKeySagemcomFast5336TN" : value = authDataSagemcomFast5366TN();break;
                // "bool" normalises the cached text: exactly "true" stays "true", any other text
                // becomes "false", and a missing entry becomes an empty string, as does any
                // unknown type.
                case "bool" : String bool = GIGlobalKeyValueCache.get(updateAttrs.getMap());
                                value = bool!=null?(Objects.equals(bool, "true") ? "true" : "false" ) : "";break;
                default:value = "";
            }

            // Caching under the map key lets the next non-generating read of the same key, in this
            // or a later request, get the same value.
            if(doNeedToUpdateInStore(updateAttrs)){
                GIGlobalKeyValueCache.put(updateAttrs.getMap(),value);
            }
        }else{
            value = GIGlobalKeyValueCache.get(updateAttrs.getMap());
            String make = GIGlobalKeyValueCache.get("gatewayMake");
            // Only for Sagemcom gateways are "string" values URL-encoded before substitution; form
            // values are not, as the form body encodes them.
            if(keyValPair == null && make != null && make.toLowerCase().contains("sagemcom")) {
                // Only the "string" type is encoded; every other type is substituted exactly as
                // cached.
                switch (updateAttrs.getType()) {
                    case "string":
                        try {
                            value = value == null ? null : URLEncoder.encode(value, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            // If encoding fails, the raw cached value is used instead.
                            SdkLogs.Companion.i("", updateAttrs.getMap());
                            value = GIGlobalKeyValueCache.get(updateAttrs.getMap());
                        }
                        break;
                }
            }
        }
        if(keyValPair==null) {
            try {
                // String.replace substitutes every occurrence of the name placeholder. A null
                // value or null body throws here; the catch then returns the body as it was.
                return body.replace(updateAttrs.getName(), value);
            }catch (Throwable t){
                SdkLogs.Companion.i("", updateAttrs.getMap());
                return body;
            }
        }else{
            // In map mode the value is stored under the placeholder name, even when it is null,
            // and the method returns null instead of a body.
            keyValPair.put(updateAttrs.getName(),value);
        }
        return null;
    }

    private static boolean doNeedToUpdateInStore(UpdateAttrs updateAttrs){
        return !doNotUpdateList.contains(updateAttrs.getMap());
    }

    private static String getFormulaValue(Action action, UpdateAttrs updateAttrs) {
        String formulaName = updateAttrs.getFormulaName();
        // A login formula name from the action's mapping overrides the attribute's own formula
        // name; an unrecognised name yields an empty string.
        if (action.getMapping()!=null){
            formulaName = action.getMapping().getLoginFormulaName();
        }
        switch (formulaName){
            case "huwaie_633": return huwaie_633
                    (GIGlobalKeyValueCache.get(RouterParameters.admin_name.name()),GIGlobalKeyValueCache.get(RouterParameters.admin_password.name()));
            case "huwaie_635" : return huwaie_635(GIGlobalKeyValueCache.get(RouterParameters.admin_password.name()));
            case "vodafone_revolution": return vodafone_revolution(GIGlobalKeyValueCache.get(RouterParameters.admin_password.name()),
                    GIGlobalKeyValueCache.get(RouterParameters.auth_key.name()));
            default: return "";
        }
    }

    private static String vodafone_revolution(String password,String authKey){
      // MD5 of the cached password followed directly by the cached auth key, with no separator.
      return EncryptionUtil.md5(password+authKey);
    }

    private static String huwaie_635(String psswd){
        // Base64 of the hex SHA-256 of the password, with the line breaks that Base64.DEFAULT adds
        // removed.
        return EncryptionUtil.getBase64EncryptedValue(EncryptionUtil.getSha256(psswd)).replace("\n", "");
    }


    private static String huwaie_633(String userName, String password){
        String psswdpart1 = EncryptionUtil.getBase64EncryptedValue(EncryptionUtil.getSha256(password)).
                replace("\n", "");
        String csrfParam = GIGlobalKeyValueCache.get(RouterParameters.csrf_param.name());
        String csrfToken = GIGlobalKeyValueCache.get(RouterParameters.csrf_token.name());
        // Hashes the user name followed by the Base64 password hash and the cached CSRF parameter
        // and token. Missing cache entries are concatenated as the text "null".
        return EncryptionUtil.getSha256(userName+(psswdpart1+csrfParam+csrfToken));
    }

    /**
     * Integer.toHexString drops leading zeros, so each random int adds 1 to 8 characters. The loop
     * keeps appending until there are at least numchars characters, then truncates, e.g. 16
     * characters needs two or more ints.
     */
    private static String getRandomHexString(int numchars){
        StringBuffer sb = new StringBuffer();
        while (sb.length() < numchars){
            sb.append(Integer.toHexString(secureRandom.nextInt()));
        }
        return sb.toString().substring(0, numchars);
    }

    /**
     * Produces Base64 of "name:password" from the cache. Unlike the formula helpers, the line
     * break from Base64.DEFAULT is kept.
     */
    static String getBasicAuthValue(){
        String username = GIGlobalKeyValueCache.get(RouterParameters.admin_name.name());
        String password = GIGlobalKeyValueCache.get(RouterParameters.admin_password.name());
        String valueToEncode = username+":"+password;
        return EncryptionUtil.getBase64EncryptedValue(valueToEncode);
    }

    static String buildHttpUrlWithParams(StringBuilder urlBuilder, Url urlObject){
        // Query parameters are appended as given, without URL-encoding; update attributes do not
        // change the URL.
        if(!GiUtils.isEmpty(urlObject.getQueryParams())){
            urlBuilder.append(urlObject.getQueryParams());
        }
        if(GiUtils.isEmpty(urlObject.getUpdateAttrs())){
            return urlBuilder.toString();
        }
        return urlBuilder.toString();
    }

    /**
     * For this URL model nothing is built: the URL comes back as accumulated, and the post body
     * comes straight from the model.
     */
    static String buildHttpUrlWithParams(StringBuilder urlBuilder, ai.milera.sdk.gi.model.url.Url urlObject){
        return urlBuilder.toString();
    }

    static String buildPostBody(ai.milera.sdk.gi.model.url.Url urlObject) {
        return urlObject.getPostBody();
    }

    /**
     * Skips entries whose key is "path" in any letter case; pair order follows the cookie store's
     * key set.
     */
    static String buildCookie() {
        StringBuilder cookieBuilder = new StringBuilder();
        Set<String> keyset = GICOOKIES.keySet();
        for(String key : keyset){
            if(!key.toLowerCase().equals("path")) {
                cookieBuilder.append(key);
                cookieBuilder.append("=");
                cookieBuilder.append(GICOOKIES.get(key));
            }
        }
        return cookieBuilder.toString();
    }

    /**
     * Each call takes the cached request counter as the id, starting at "0" when unset, and stores
     * id+1 for the next call. The key is a chain of SHA-512 hashes. The password hash is combined
     * with the user name and the cached nonce, or an empty nonce when none is cached. That result
     * is combined with the id, a fresh client nonce and a fixed request label.
     */
    static String authDataSagemcomFast5366TN(){
        String userName = GIGlobalKeyValueCache.get(RouterParameters.admin_name.name());
        String password = GIGlobalKeyValueCache.get(RouterParameters.admin_password.name());
        String idString = GIGlobalKeyValueCache.get(RouterParameters.requestCount.name());
        String id = "0";
        if(idString != null) {
            id = idString;
        }
        GIGlobalKeyValueCache.put(RouterParameters.requestCount.name(),String.valueOf(Integer.parseInt(id)+1));

        // Masking with Integer.MAX_VALUE clears the sign bit, so the client nonce is never
        // negative.
        String cnonce = String.valueOf(secureRandom.nextInt() & Integer.MAX_VALUE);
        String hashedPassword = EncryptionUtil.getSha512(password);
        String nonce =  GIGlobalKeyValueCache.get(RouterParameters.nonce.name());

        String hashedFirstPass;
        if(nonce!=null){
            hashedFirstPass = EncryptionUtil.getSha512(userName + ":" + nonce + ":" + hashedPassword);
        }else{
            hashedFirstPass = EncryptionUtil.getSha512(userName + "::" + hashedPassword);
        }

        String hashedSecondPart = EncryptionUtil.getSha512(hashedFirstPass+":"+id+":"+cnonce+":JSON:/cgi/json-req");
        StringBuilder paramsBuilder = new StringBuilder();
        // The literal fragments are already percent-encoded; the id, client nonce and hash are
        // inserted between them as plain text.
        paramsBuilder.append("id%22%3A"+id+"%2C%22cnonce%22%3A"+cnonce+"%2C%22auth-key%22%3A"+"%22"+hashedSecondPart+"%22"+"%7D"+"%7D");
        return paramsBuilder.toString();
    }
}
