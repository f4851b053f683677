/*
 * Checks how EntityCallback sorts the answers of a Retrofit call to a MockWebServer. Each call
 * runs synchronously on the test thread. The response, or the IOException, is handed to the
 * callback, whose hooks append markers to seen. Three queued answers cover ret 0, a nonzero ret
 * with a text, and HTTP 404. For each one, the matching hook must fire and then onAfter must fire
 * exactly once.
 */
package app.http2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.cyrofen.base.entity.BaseEntity;
import com.quadalio.qfim.http.converter.FastJsonConverterFactory;
import com.wangjing.utilslibrary.ActivityUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;

/** Every answer of every service call goes through EntityCallback: ret 0 is success, any other ret or HTTP status is not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EntityCallbackTest {

    interface Probe {
        @GET("probe")
        Call<BaseEntity<String>> probe();
    }

    private MockWebServer server;
    private Probe probe;
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ActivityUtils.init(RuntimeEnvironment.getApplication());
        server = new MockWebServer();
        server.start();
        // The base URL comes from the running server, so start() has to come first. The FastJson
        // converter parses each body into a BaseEntity.
        probe = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(FastJsonConverterFactory.create()).build().create(Probe.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Creates a new Call each time, because a Retrofit Call can be executed only once.
     */
    private void call() throws Exception {
        Call<BaseEntity<String>> c = probe.probe();
        EntityCallback<BaseEntity<String>> cb = new EntityCallback<BaseEntity<String>>() {
            @Override public void onSuc(BaseEntity<String> response) { seen.add("suc:" + response.getData()); }
            @Override public void onFail(Call<BaseEntity<String>> call, Throwable t, int code) { seen.add("fail:" + code); }
            @Override public void onAfter() { seen.add("after"); }
            @Override public void onOtherRet(BaseEntity<String> response, int ret) { seen.add("ret:" + ret + ":" + response.getText()); }
        };
        // the callback runs on this thread, as Retrofit hands it on the main thread in the app
        try {
            // execute returns a Response for non-2xx statuses as well, so the 404 also arrives
            // through onResponse, not onFailure.
            cb.onResponse(c, c.execute());
        } catch (java.io.IOException e) {
            // Only transport errors reach this branch, and they are routed to the callback just as
            // an asynchronous call would route them.
            cb.onFailure(c, e);
        }
    }

    @Test
    public void retZeroIsSuccessOtherRetAndHttpErrorsAreNotEachEndingOnce() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"text\":\"\",\"data\":\"hello\"}"));
        server.enqueue(new MockResponse().setBody("{\"ret\":-1,\"text\":\"please log in\",\"data\":null}"));
        // An empty body with status 404 produces an unsuccessful Response, which the callback must
        // report through onFail with code 404.
        server.enqueue(new MockResponse().setResponseCode(404).setBody(""));
        call();
        call();
        call();
        // The order matters: each answer's own hook comes first and its "after" follows, so each
        // call contributes two entries.
        assertEquals(List.of("suc:hello", "after", "ret:-1:please log in", "after", "fail:404", "after"), seen);
    }
}
