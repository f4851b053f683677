package com.brivatix.forum.activity.My;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivatix.forum.R;
import com.cyrofen.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.forum.publish.UploadFloatManager;
import app.forum.publish.UploadTask;

/**
 * The posts being uploaded (the tasks of UploadFloatManager): how many files, how far, their
 * state, refreshed every second; a task can be cancelled. The upload badge is not shown over it.
 */
public class UploadFileDetailActivity extends BaseActivity {

    public SwipeRefreshLayout srfRefresh;
    public RecyclerView recyclerView;
    public final List<UploadTask> tasks = new ArrayList<>();
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            refresh();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_upload_file_detail);
        setSlideBack();
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        srfRefresh = findViewById(R.id.srf_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_task, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final UploadTask task = tasks.get(position);
                int files = task.getAllFile() == null ? 0 : task.getAllFile().size();
                double total = task.getTotalProgress();
                int percent = total > 0 ? (int) Math.min(100, task.getCurrentProgress() * 100 / total) : 0;
                ((TextView) holder.itemView.findViewById(R.id.tv_task)).setText("上传 " + files + " 个文件");
                ((ProgressBar) holder.itemView.findViewById(R.id.pb_task)).setProgress(percent);
                ((TextView) holder.itemView.findViewById(R.id.tv_state)).setText(stateText(task.getTaskState()) + "  " + percent + "%");
                holder.itemView.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                    task.cancel();
                    UploadFloatManager.getInstance().removeUploadTask(task);
                    refresh();
                });
            }

            @Override
            public int getItemCount() {
                return tasks.size();
            }
        };
        recyclerView.setAdapter(adapter);
        srfRefresh.setOnRefreshListener(() -> {
            refresh();
            srfRefresh.setRefreshing(false);
        });
    }

    /** Task states: 1 sending, 2 sent, 3 failed, anything else waiting. */
    private static String stateText(int state) {
        switch (state) {
            case 1:
                return "上传中";
            case 2:
                return "已完成";
            case 3:
                return "上传失败";
            default:
                return "等待上传";
        }
    }

    public void refresh() {
        tasks.clear();
        tasks.addAll(UploadFloatManager.getInstance().tasks);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(ticker);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(ticker);
    }
}
