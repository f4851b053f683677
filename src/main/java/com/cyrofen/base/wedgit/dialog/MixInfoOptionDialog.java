/*
 * Builds and shows a list menu for one post from its entity, with an optional follow toggle, an
 * optional jump to the author's page and a report item. show() assembles the labels and dispatches
 * a tap by its label text. The follow toggle goes through follow(), which sends the new state to
 * the server and, on success, writes it back into the shared entity and calls the listener.
 * Because the entity is updated in place, the next show() on the same entity offers the opposite
 * follow label.
 */
package com.cyrofen.base.wedgit.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.MixInfoOptionEntity;
import com.cyrofen.base.util.ReportUtils;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;
import router.ActivityLauncher;
import router.Router;
import user.UserManager;

/**
 * The "more" menu of a post in a mixed feed: follow / unfollow its author (when showFollow), open
 * the author's page (direct), report the post. A follow change is told to the listener as type
 * TYPE_FOLLOW with the server's message ("关注成功" / "取消关注成功").
 */
public class MixInfoOptionDialog {

    /**
     * Type code passed to OnOptionResultListener after a follow or unfollow succeeds; it is the
     * only type this class reports.
     */
    public static final int TYPE_FOLLOW = 8;

    /**
     * Called on success only, with the same message that was toasted.
     */
    public interface OnOptionResultListener {
        void onResult(int type, String msg);
    }

    private final Context context;
    /**
     * Shared with the caller and changed by follow(), so its is_followed value is what later menus
     * read.
     */
    private final MixInfoOptionEntity entity;
    private final boolean showFollow;
    /**
     * Route opened through Router.jump; null or empty hides the author-page item.
     */
    private final String direct;
    private final OnOptionResultListener listener;

    public MixInfoOptionDialog(Context context, MixInfoOptionEntity entity, boolean showFollow, String direct,
                               OnOptionResultListener listener) {
        this.context = context;
        this.entity = entity;
        this.showFollow = showFollow;
        this.direct = direct;
        this.listener = listener;
    }

    public void show() {
        final List<String> items = new ArrayList<>();
        // Read once when the menu opens, and a tap acts on this snapshot: with is_followed 1 the
        // label is "取消关注" and a tap sends 0.
        final boolean followed = entity.getIs_followed() == 1;
        // The follow item is left out for the signed-in user's own posts, compared by uid.
        if (showFollow && entity.getUser_id() != UserManager.getInstance().getUid()) {
            items.add(followed ? "取消关注" : "关注");
        }
        if (!TextUtils.isEmpty(direct)) {
            items.add("查看主页");
        }
        // The report item is added unconditionally, so the menu has at least one entry.
        items.add("举报");
        new AlertDialog.Builder(context)
                .setItems(items.toArray(new String[0]), (dialog, which) -> {
                    // Taps are resolved by label, not index, because the list holds one to three
                    // entries; with showFollow false and direct set, index 0 is "查看主页".
                    String item = items.get(which);
                    if ("举报".equals(item)) {
                        // Target type 1 is reported as a thread; any other value is reported as a
                        // feed post.
                        if (entity.getTarget_type() == 1) {
                            ReportUtils.reportThread(context, entity.getTarget_id(), entity.getUser_id());
                        } else {
                            ReportUtils.reportPai(context, entity.getTarget_id(), entity.getUser_id());
                        }
                    } else if ("查看主页".equals(item)) {
                        Router.jump(context, direct, 0);
                    } else {
                        // Only the follow label can reach this branch.
                        follow(!followed);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void follow(final boolean follow) {
        // A guest is sent to login and nothing is requested; the chosen action is not repeated
        // after login.
        if (!UserManager.getInstance().isLogin()) {
            ActivityLauncher.openLogin(context);
            return;
        }
        // The author's uid goes as a string, with 1 to follow and 0 to unfollow.
        ApiClient.getInstance().create(UserService.class).followUser(String.valueOf(entity.getUser_id()), follow ? 1 : 0)
                .enqueue(new EntityCallback<BaseEntity<String>>() {
                    @Override
                    public void onSuc(BaseEntity<String> response) {
                        // Writes the new state back so the entity matches the server.
                        entity.setIs_followed(follow ? 1 : 0);
                        String msg = follow ? "关注成功" : "取消关注成功";
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        if (listener != null) {
                            listener.onResult(TYPE_FOLLOW, msg);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> response, int ret) {
                        // A non-success ret shows the server text and leaves the entity and the
                        // listener untouched.
                        Toast.makeText(context, response.getText(), Toast.LENGTH_SHORT).show();
                    }

                    // Network failures end silently.
                    @Override
                    public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }
}
