package logs;

import android.content.Context;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.util.AppLogHelper;

import app.http.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sends the app log (AppLogHelper) to the backend when the server asks for it ("uploadlog"
 * command). The log is saved to its file first. A non-forced upload is skipped while one is
 * running.
 */
public class LogUploadManager {

    /** Retrofit service of the log upload. Path: log/upload. */
    public interface LogService {
        @FormUrlEncoded
        @POST("log/upload")
        Call<BaseEntity<Object>> upload(@Field("log") String log, @Field("error_log") String errorLog);
    }

    private static final LogUploadManager INSTANCE = new LogUploadManager();

    private Context context;
    private volatile boolean uploading;

    public static LogUploadManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void upload(boolean force) {
        if (uploading && !force) {
            return;
        }
        uploading = true;
        AppLogHelper helper = AppLogHelper.getInstance();
        helper.writeLog(null);
        String log;
        String errorLog;
        synchronized (helper.log) {
            log = helper.log.toString();
        }
        synchronized (helper.errorLog) {
            errorLog = helper.errorLog.toString();
        }
        ApiClient.getInstance().create(LogService.class).upload(log, errorLog).enqueue(new Callback<BaseEntity<Object>>() {
            @Override
            public void onResponse(Call<BaseEntity<Object>> call, Response<BaseEntity<Object>> response) {
                uploading = false;
            }

            @Override
            public void onFailure(Call<BaseEntity<Object>> call, Throwable t) {
                uploading = false;
            }
        });
    }
}
