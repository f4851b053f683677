package com.cyrofen.base.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.cyrofen.base.apiservice.ChatService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.chat.CanAddGroupEntity;
import com.cyrofen.base.router.QfRouterClass;

import api.FriendApi;
import app.http.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import router.Router;

/**
 * Joining chat groups.
 * <p>
 * {@link #joinGroup} first asks whether the user may join ({@code friend-api/request-can-add-group}):
 * a member opens the group chat straight away; a group without verification is joined through
 * {@code chat/joinGroup} and its chat opened; a group that needs verification opens the application
 * form with the server's tip text. A full group (join answer ret {@link #RET_GROUP_FULL}) is
 * reported through {@link GroupFullListener#groupFull()}.
 */
public class GroupUtils {

    /** The join answer's ret when the group has no room left. */
    public static final int RET_GROUP_FULL = 2;

    /** Told when a group was joined. */
    public interface AddGroupListener {
        void addGroupSuccess();
    }

    /** Told when the group turned out to be full. */
    public interface GroupFullListener {
        void groupFull();
    }

    /**
     * Joins group {@code groupId} without verification; on success shows a toast and tells the
     * listener. Other answers show the server's text.
     */
    public static void addGroup(final Context context, int groupId, final AddGroupListener listener) {
        join(context, groupId, new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "加入成功", Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.addGroupSuccess();
                }
            }
        }, null);
    }

    /**
     * Checks and joins group {@code gid} (IM id {@code imGroupId}) and opens its chat titled
     * {@code name} with {@code cover}; see the class comment.
     */
    public static void joinGroup(final Context context, final int gid, final String imGroupId, final String name,
                                 final String cover, final GroupFullListener listener) {
        ApiClient.getInstance().create(FriendApi.class).requestCanAddGroup(gid).enqueue(new Callback<BaseEntity<CanAddGroupEntity.DataEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<CanAddGroupEntity.DataEntity>> call, Response<BaseEntity<CanAddGroupEntity.DataEntity>> response) {
                BaseEntity<CanAddGroupEntity.DataEntity> body = response.body();
                if (body == null) {
                    Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (body.getRet() != 0 || body.getData() == null) {
                    if (body.getRet() == RET_GROUP_FULL && listener != null) {
                        listener.groupFull();
                    } else if (body.getText() != null) {
                        Toast.makeText(context, body.getText(), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                CanAddGroupEntity.DataEntity data = body.getData();
                if (data.getIn() == 1) {
                    openGroupChat(context, imGroupId, name, cover);
                } else if (data.getNeed_verify() == 0) {
                    join(context, gid, new Runnable() {
                        @Override
                        public void run() {
                            openGroupChat(context, imGroupId, name, cover);
                        }
                    }, listener);
                } else {
                    Intent intent = new Intent(context, Router.getTargetClass(QfRouterClass.ApplyAddGroupActivity));
                    intent.putExtra("add_tips", data.getText());
                    intent.putExtra("add_gid", gid);
                    startActivity(context, intent);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<CanAddGroupEntity.DataEntity>> call, Throwable t) {
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Opens the group chat with IM id {@code imGroupId}. */
    public static void openGroupChat(Context context, String imGroupId, String name, String cover) {
        Intent intent = new Intent(context, Router.getTargetClass(QfRouterClass.ChatActivity));
        intent.putExtra("chatType", 2);
        intent.putExtra("uid", imGroupId);
        intent.putExtra("nickname", name);
        intent.putExtra("headimagename", cover);
        startActivity(context, intent);
    }

    private static void join(final Context context, int groupId, final Runnable onJoined, final GroupFullListener fullListener) {
        ApiClient.getInstance().create(ChatService.class).joinGroup(groupId).enqueue(new Callback<BaseEntity<Void>>() {
            @Override
            public void onResponse(Call<BaseEntity<Void>> call, Response<BaseEntity<Void>> response) {
                BaseEntity<Void> body = response.body();
                if (body == null) {
                    Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                } else if (body.getRet() == 0) {
                    onJoined.run();
                } else if (body.getRet() == RET_GROUP_FULL && fullListener != null) {
                    fullListener.groupFull();
                } else if (body.getText() != null) {
                    Toast.makeText(context, body.getText(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<Void>> call, Throwable t) {
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
