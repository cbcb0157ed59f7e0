/*
 * Swaps the DAO's Retrofit for one whose OkHttp client answers every call from an interceptor, so
 * no request leaves the test. Each test sets status and body before a call; the interceptor builds
 * the response from them and records the request for the URL and header checks.
 */
package com.obrinex.swissjust.dao.news;

import com.obrinex.swissjust.AppTestCase;
import com.obrinex.swissjust.dao.TTGenericDAO;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.model.template.News;
import com.obrinex.swissjust.util.TTResultListener;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static com.obrinex.swissjust.Answers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** TTNewsDAO. Its host is outside: an interceptor records the requests and answers for it. */
public class TTNewsDAOTest extends AppTestCase {

    private final List<Request> requests = new ArrayList<>();
    private int status;
    private String body;

    private TTNewsDAO dao() throws Exception {
        TTNewsDAO dao = new TTNewsDAO(context());
        // chain.proceed is never called; the response is built here from the current status and
        // body.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            requests.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status).message("")
                    .body(ResponseBody.create(MediaType.get("application/json"), body)).build();
        }).build();
        Field retrofit = TTGenericDAO.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        // retrofit is a field of TTGenericDAO; newBuilder keeps the production base URL and
        // converters and swaps only the client.
        retrofit.set(dao, dao.getRetrofitProduction().newBuilder().client(client).build());
        return dao;
    }

    private Object news(Boolean withVideos, Integer limit, Integer offset) throws Exception {
        TTNewsDAO dao = dao();
        return await((TTResultListener<List<News>> l) -> dao.getNews(withVideos, limit, offset, l));
    }

    @Test
    public void newsFeedIsAskedOfItsOwnHostAndItsAnswerForwarded() throws Exception {
        status = 200;
        body = "[{\"title\":\"a\"},{\"title\":\"b\"}]";
        assertEquals(2, ((List<?>) news(true, 10, 20)).size());
        Request request = requests.get(0);
        // The three arguments become the withVideos, limit and offset query parameters, in that
        // order.
        assertEquals("https://feed-api.example/webapi/feed?withVideos=true&limit=10&offset=20", request.url().toString());
        assertNull(request.header("apiKey")); // the "No Api Key" placeholder sends none

        // A 503 with a JSON error body reaches the listener as a TTError carrying the body's
        // message.
        status = 503;
        body = "{\"title\":\"Down\",\"message\":\"feed unavailable\",\"code\":503}";
        assertEquals("feed unavailable", ((TTError) news(false, 1, 0)).getMessage());
    }
}
