/*
 * Drives a camera preview and a live push stream through StreamManager. init attaches a camera GL
 * view and starts the preview once the camera listener reports state 1; tapping the image sets up
 * a 480 by 848 push to pushUrl and starts pushing on state 1. createLiveAndStream instead asks
 * LiveService to create a live entry and pushes to the URL from the response. Back deletes the
 * live entry and then stops streaming, while the lifecycle methods resume, pause and tear down
 * StreamManager.
 */
package com.brivatix.forum;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brivatix.forum.base.retrofit.HostManager;
import com.brivatix.forum.entity.live.LiveEntity;
import com.brivatix.forum.wedgit.CameraGLSurfaceView;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.live.listener.StreamSessionListener;
import com.cyrofen.base.live.listener.StreamStateChangedListener;
import com.wangjing.utilslibrary.ResUtils;

import app.http2.EntityCallback;

import app.http.ApiClient;

import stream.StreamManager;

import api.LiveService;

import retrofit2.Call;

public class Test extends BaseActivity {

    /**
     * Push target read by startPushStream; init assigns it before any click can happen.
     */
    public String pushUrl;
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.test_screenscream);
        CameraGLSurfaceView cameraGLSurfaceView =
                (CameraGLSurfaceView) findViewById(R.id.gl);
        ImageView img = (ImageView) findViewById(R.id.img);
        // Pushing starts only on user tap, not when the screen opens.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPushStream();
            }
        });

        pushUrl = "";

        // The preview is started from the listener, so it begins only once state 1 is reported;
        // every other state is ignored, as are the session callbacks.
        StreamManager.initCamera(mContext, cameraGLSurfaceView, "", new StreamStateChangedListener() {
            @Override
            public void streamingStateChange(int state) {
                if (state == 1) {
                    StreamManager.startCameraPreview();
                }
            }
        }, new StreamSessionListener() {
            @Override
            public void onRestartStreamingHandled(int code) {

            }

            @Override
            public void onRecordAudioFailedHandled(int code) {

            }
        }, ResUtils.getString(R.string.debug));
    }

    private void startPushStream() {
        //开始推流
        StreamManager.initPushStream(mContext, pushUrl, 480, 848, new StreamStateChangedListener() {
            @Override
            public void streamingStateChange(int state) {
                if (state == 1) {
                    StreamManager.startPushStreaming();
                }
            }
        }, new StreamSessionListener() {
            @Override
            public void onRestartStreamingHandled(int code) {

            }

            @Override
            public void onRecordAudioFailedHandled(int code) {

            }
        }, true);
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Sends a create request with the title "title", empty strings and zero numeric fields, then
     * pushes to the push_stream URL of the returned entity using the same size and state 1 rule as
     * startPushStream.
     */
    private void createLiveAndStream() {
        ApiClient.getInstance().create(LiveService.class)
                .createLive(new StringBuilder().append(HostManager.HOST).append("live/live/create").toString(),
                        "title",
                        "",
                        "",
                        "",
                        "",
                        0.0,
                        0.0,
                        0,
                        "",
                        "")
                .enqueue(new EntityCallback<BaseEntity<LiveEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<LiveEntity> result) {
                        // Relies on the success result carrying data with a push_stream value;
                        // failure and other-result callbacks do nothing, so no stream is started
                        // then.
                        StreamManager.initPushStream(Test.this.mContext,
                                result.getData().getPush_stream(),
                                480, 848, new StreamStateChangedListener() {
                                    @Override
                                    public void streamingStateChange(int state) {
                                        if (state == 1) {
                                            StreamManager.startPushStreaming();
                                        }
                                    }
                                }, new StreamSessionListener() {
                                    @Override
                                    public void onRestartStreamingHandled(int code) {

                                    }

                                    @Override
                                    public void onRecordAudioFailedHandled(int code) {

                                    }
                                }, true);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<LiveEntity>> call, Throwable t, int id) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<LiveEntity> result, int id) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs before the request is sent, so the activity is finishing while
        // the delete is still pending.
        super.onBackPressed();
        //删除直播记录
        ApiClient.getInstance().create(LiveService.class)
                .deleteLive(HostManager.HOST + "live/live/delete")
                .enqueue(new EntityCallback<BaseEntity<LiveEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<LiveEntity> result) {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<LiveEntity>> call, Throwable t, int id) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<LiveEntity> result, int id) {

                    }

                    @Override
                    public void onAfter() {
                        // Stopping sits in onAfter rather than onSuc; the success, failure and
                        // other-result handlers are empty.
                        StreamManager.stopStreaming();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Camera teardown comes before the manager is released.
        StreamManager.destroyCamera();
        StreamManager.release();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Resume pairs with pause in onStop rather than onPause, so streaming keeps running while
        // the activity is paused but still visible.
        StreamManager.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        StreamManager.pause();
    }
}
