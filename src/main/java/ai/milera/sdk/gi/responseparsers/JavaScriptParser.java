/*
 * Pulls one value out of a script or HTML response by text search rather than parsing. The format
 * picks a prefix spelling that actually appears in the response, such as a quoted or bare
 * assignment, a comma-separated argument, a var declaration or the cached router IP. The value is
 * the text between that prefix and the exit point, with backslash escapes and \xHH codes undone.
 * Null inputs, or a prefix that is not found, give an empty string.
 */
package ai.milera.sdk.gi.responseparsers;

import ai.milera.sdk.gi.model.RouterParameters;
import ai.milera.sdk.gi.utils.GILocalStorage;

import java.util.Objects;
import java.util.regex.Pattern;

class JavaScriptParser {
    static String getValueAtPath(String path,String format,String responseString,String exitPoint) {
        if(responseString==null || path==null || format==null){
            return "";
        }
        // The default exit point is a quote followed by a semicolon, which ends a quoted
        // assignment.
        if(exitPoint==null) exitPoint="';";

        // Each format tries the quoted spelling before the bare one, so the opening quote stays
        // out of the value. Example: for path x and text x='5'; the prefix becomes x=' and the
        // value is 5. An unknown format searches for the path as given.
        switch (format){
            case "inlinejavascriptvariable": if(responseString.contains(path+", '")){
                                                        path = path +", '";
                                                    }else if(responseString.contains(path+",'")){
                                                        path = path +",'";
                                                    }else{
                                                        path = path+",";
                                                    }
                                                        break;
            case "stringAssignment" : if(responseString.contains(path+"='")){
                                                path = path + "='";
                                            }else if(responseString.contains(path+"= '")){
                                                path = path + "= '";
                                            } else{
                                                path = path + "=";
                                            }
                                                    break;
            case "jspaths": if(responseString.contains(path+"='")){
                                        path = path+"='";
                                    }else if(responseString.contains(path+"= '")){
                                        path = path+"= '";
                                    }else{
                                        path = path +"=";
                                    }
                                                    break;
            // For text var token = 'abc'; the first check matches, so the prefix is var token = '
            // and the value is abc.
            case "jsVariable" : if(responseString.contains("var "+path+" = '")){
                                            path = "var "+path+" = '";
                                        }else if(responseString.contains("var "+path+" ='")){
                                            path = "var "+path+" ='";
                                        }else if(responseString.contains("var "+path+" =")){
                                            path = "var "+path+" =";
                                        }else if(responseString.contains("var "+path+"='")){
                                            path = "var "+path+"='";
                                        }else if(responseString.contains("var "+path+"= '")){
                                            path = "var "+path+"= '";
                                        }else{
                                            path = "var "+path+"=";
                                        }
                                                break;
            case "locVariable": if(responseString.contains(path+"='")){
                                            path = path+"='";
                                         }else if(responseString.contains(path+"= '")){
                                           path = path+"= '";
                                         }else{
                                           path = path +"=";
                                         }
                                            break;
            // Reads the segment after the cached router IP up to the next slash. With no cached
            // IP, the path and exit point stay unchanged.
            case "router_ip": String rou = GILocalStorage.GIGlobalKeyValueCache.get(RouterParameters.router_ip.name());
                                        if(rou !=null){
                                            path = rou+"/";
                                            exitPoint = "/";
                                        }
                                            break;
        }
        String value = "";
        if(responseString.contains(path)){
            // Splitting on the quoted prefix keeps only the text between its first and second
            // occurrences, so the exit point is searched only there.
            String afterPattern = responseString.split(Pattern.quote(path))[1];
            // Only the default exit point gets fallbacks, first to a quote, space and semicolon,
            // then to a bare semicolon. A caller-given exit point is used as is.
            if(!afterPattern.contains(exitPoint)) {
                if(Objects.equals(exitPoint, "';")){
                    exitPoint = "' ;";
                    if(!afterPattern.contains("' ;")) {
                        exitPoint = ";";
                    }
                }
            }
            if(afterPattern.contains(exitPoint)){
                // Undoes escaped backslashes, single quotes and double quotes, in that order.
                value = afterPattern.substring(0,afterPattern.indexOf(exitPoint)).replace("\\\\","\\").replace("\\'","'").replace("\\\"","\"");
                if(value.contains("\\x")){
                    String[] splits = value.split(Pattern.quote("\\x"));
                    StringBuilder builder = new StringBuilder(splits[0]);
                    for (int i=1;i<splits.length;i++){
                        int digit = Integer.parseInt(splits[i].substring(0,2),16);
                        // Each \xHH is replaced by the character it encodes, e.g. "\x41" gives
                        // "A". Only the two leading hex digits are replaced.
                        splits[i] = (char) digit + splits[i].substring(2);
                        builder.append(splits[i]);
                    }
                    value = builder.toString();
                }
            }
        }
        // Empty when the prefix is missing or no exit point follows it.
        return value;
    }



}
