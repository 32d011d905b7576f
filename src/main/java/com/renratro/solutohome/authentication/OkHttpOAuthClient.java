package com.renratro.solutohome.authentication;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.oltu.oauth2.client.HttpClient;
import org.apache.oltu.oauth2.client.request.OAuthClientRequest;
import org.apache.oltu.oauth2.client.response.OAuthClientResponse;
import org.apache.oltu.oauth2.client.response.OAuthClientResponseFactory;
import org.apache.oltu.oauth2.common.exception.OAuthProblemException;
import org.apache.oltu.oauth2.common.exception.OAuthSystemException;

/**
 * Sends the OAuth client's requests through an OkHttp client, so token requests use the same
 * certificate pinning as the app's other clients.
 */
public class OkHttpOAuthClient implements HttpClient {
    private final OkHttpClient mOkHttpClient;

    public OkHttpOAuthClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    @Override
    public <T extends OAuthClientResponse> T execute(OAuthClientRequest request, Map<String, String> headers, String requestMethod, Class<T> responseClass)
            throws OAuthSystemException, OAuthProblemException {
        Map<String, String> allHeaders = new HashMap<>();
        if (request.getHeaders() != null) {
            allHeaders.putAll(request.getHeaders());
        }
        if (headers != null) {
            allHeaders.putAll(headers);
        }

        Request.Builder builder = new Request.Builder().url(request.getLocationUri());
        for (Map.Entry<String, String> header : allHeaders.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        String method = requestMethod == null ? "GET" : requestMethod;
        RequestBody body = null;
        if (!"GET".equals(method)) {
            String contentType = allHeaders.get("Content-Type");
            body = RequestBody.create(contentType == null ? null : MediaType.parse(contentType),
                    request.getBody() == null ? "" : request.getBody());
        }
        builder.method(method, body);

        try (Response response = mOkHttpClient.newCall(builder.build()).execute()) {
            return OAuthClientResponseFactory.createCustomResponse(
                    response.body() == null ? "" : response.body().string(),
                    response.header("Content-Type"),
                    response.code(),
                    response.headers().toMultimap(),
                    responseClass);
        } catch (IOException e) {
            throw new OAuthSystemException(e);
        }
    }

    @Override
    public void shutdown() {
    }
}
