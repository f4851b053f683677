package com.brivatix.forum.activity.Chat.adapter;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.activity.Chat.TextAppendUtil;
import com.brivatix.forum.util.UrlRouter;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.core.MessageSender;
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.cyrofen.base.entity.chat.KeyWordReplyEntity;
import com.cyrofen.base.entity.chat.ServicePushImageEntity;
import com.cyrofen.base.entity.event.chat.SendClassifyEvent;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.base.wedgit.ChatLongClickPopupWindow;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import user.UserManager;
import fileprovider.UriUtils;

import imageloader.ImageHelper;
import image.ImageOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

/**
 * 聊天室消息适配器
 */
public class ChatActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public static final int VIEW_TYPE_SENT_PICTURE = 2;
	public static final int VIEW_TYPE_RECEIVED_PICTURE = 3;
	public static final int VIEW_TYPE_SENT_LOCATION = 4;
	public static final int VIEW_TYPE_RECEIVED_LOCATION = 5;
	public static final int VIEW_TYPE_SENT_VOICE = 6;
	public static final int VIEW_TYPE_RECEIVED_VOICE = 7;
	public static Context appContext;
	public final AppCompatActivity activity;

	public final String chatId;
	public final String chatId2;
	public String chatId3;
	public final String avatarUrl;
	public final String chatTitle;
	public final LayoutInflater inflater;
	public final QfConversation conversation;
	public final ImCore.ImSendMessageStatusListener sendStatusListener;
	public final Handler handler2;
	public List<QfMessage> messages;
	/**
	 * Timers are kept in a Hashtable, so single puts and gets are synchronized, and null keys or
	 * values throw.
	 */
	public final Map<String, Timer> timers = new Hashtable<String, Timer>();
	public final List<String> pendingIds = new ArrayList<>();
	public final List<String> failedIds = new ArrayList<>();
	public final ClipboardManager clipboardManager;
	/**
	 * 占位图
	 */
	public final Drawable placeholderDrawable = ActivityUtils.getContext().getDrawable(R.drawable.corner_3_c3c3c3);
	public final float density;
	/**
	 * The pair card image shows a fully transparent placeholder while loading rather than the grey
	 * box used for pictures.
	 */
	public final ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
	/**
	 * 脉聊
	 */
	public boolean meetMode;
	public List<QfMessage> tipMessages = new ArrayList<>();
	public Custom2btnDialog confirmDialog;
	public ProgressDialog progressDialog;

	public static class ReceivedPictureViewHolder extends RecyclerView.ViewHolder {
		public TextView timestamp;
		public TextView receiveName;
		public ImageView avatar;
		public ImageView picture;
		public ProgressBar progressBar;
		public TextView percentage;
		
		public ReceivedPictureViewHolder(View itemView) {
			super(itemView);
			timestamp = itemView.findViewById(R.id.timestamp);
			receiveName = itemView.findViewById(R.id.tv_receive_name);
			avatar = itemView.findViewById(R.id.iv_userhead);
			picture = itemView.findViewById(R.id.iv_receive_Picture);
			progressBar = itemView.findViewById(R.id.progressBar);
			percentage = itemView.findViewById(R.id.percentage);
		}
	}
	
	public static class GroupHintViewHolder extends RecyclerView.ViewHolder {
		public TextView timestamp;
		public TextView groupNotice;
		
		public GroupHintViewHolder(View itemView) {
			super(itemView);
			timestamp = itemView.findViewById(R.id.timestamp);
			groupNotice = itemView.findViewById(R.id.tv_group_notice);
		}
	}
	
	/**
	 * Binds the sender-side pair card: timestamp, send and read state, the sayHi image, and taps
	 * that lead to the current user's page or the card's redirect.
	 */
	public final void bindPairCard(RecyclerView.ViewHolder vh, int position, QfMessage message) {
		SendPictureHolder holder = (SendPictureHolder) vh;
		try {
			bindTimestamp(holder.timestamp, position);
			updateSendStatus(position, holder.progressBar, holder.sendFail);
			updateReadStatus(holder.readStatus, holder.userNum, message);
			JSONObject sayHi = message.getJsonObjectExt("sayHi");
			String photo = "";
			String redirect = "";
			if (sayHi != null) {
				// Each getString throws when its key is absent, so the sayHi object must carry
				// age, distance, height, image and msg. A missing key ends the whole bind through
				// the outer catch, leaving the avatar and both click handlers unset.
				sayHi.getString("age");
				sayHi.getString("distance");
				sayHi.getString("height");
				photo = sayHi.getString("image");
				sayHi.getString("msg");
				if (sayHi.has("redirect_url")){
					redirect = sayHi.getString("redirect_url");
				}
				if (null==photo){photo="";}
			
			}
			
			// Uri.parse rejects a null string, so the empty-string append keeps a null avatarUrl
			// from throwing; it is parsed as the literal text "null" instead.
			ImageLoader.INSTANCE.loadAvatar(holder.avatar, Uri.parse(avatarUrl + ""));
			
			
			final ImageOptions.ImageOptionsBuilder options = ImageOptions.Companion.builder();
			options.placeholderDrawable = transparentDrawable;
			options.placeholderRes = 0;
			options.errorRes = R.mipmap.icon_pai_friend_failure;
			options.listener = null;
			ImageOptions imageOptions = options.build();
			// A raw '#' would start the URI fragment and cut the path short, so it is escaped to
			// keep the image path whole, e.g. "a#1.jpg" becomes "a%231.jpg".
			ImageHelper.INSTANCE.loadUrl(holder.paiFriendImage, photo.replace("#", "%23"), imageOptions);
			
			String finalRedirect = redirect;
			holder.userNumLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// With no redirect_url the card opens the current user's own home page,
						// tagged with enter_type; any other value goes through the URL router.
						// Failures are swallowed so a bad link never crashes the tap.
						if (StringUtils.isEmpty(finalRedirect)){
							Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
							intent.putExtra("uid", String.valueOf(UserManager.getInstance().getUid()));
							intent.putExtra("enter_type", "enter_jiayou");
							appContext.startActivity(intent);
						}else {
							UrlRouter.open(getAppContext(),finalRedirect,false);
						}
					}catch (Exception e){
					
					}
				}
			});
			
			holder.avatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getAppContext(), PersonHomeActivity.class);
					// The sent card's avatar always opens the current user's own page.
					intent.putExtra("uid", String.valueOf(UserManager.getInstance().getUid()));
					appContext.startActivity(intent);
				}
			});
			
		} catch (Exception e) {
		
		}
	}
	
	/**
	 * Binds nothing, so the row shows its layout as inflated.
	 */
	public final void bindEmpty(QfMessage message) {
	
	}
	
	/**
	 * Any failure, including a holder of the wrong type, is swallowed and leaves the row as it
	 * was.
	 */
	public final void bindGroupHint(RecyclerView.ViewHolder vh, int position,  QfMessage message) {
		
		try {
			GroupHintViewHolder holder = (GroupHintViewHolder) vh;
			bindTimestamp(holder.timestamp, position);
			String content = message.getContent();
			holder.groupNotice.setText(content);
		} catch (Exception e) {
			
		}
	}
	
	
	
	public void scheduleRefresh() {
		// This coalesces refreshes. While a what=0 message is still queued, further calls add
		// nothing, so a burst of calls gives a single refresh.
		if (!handler.hasMessages(0)) {
			Message message = handler.obtainMessage(0);
			handler.sendMessage(message);
		}
	}
	
	public final void bindReceivedPicture(RecyclerView.ViewHolder vh, int position, QfMessage message) {
		ReceivedPictureViewHolder holder = (ReceivedPictureViewHolder) vh;
		try {
			bindTimestamp(holder.timestamp, position);
			bindAvatar(message, holder.avatar);
			bindNickname(message, holder.receiveName);
			holder.progressBar.setTag(position);
			
			int width = 0;
			int height = 0;
			String cover = "";
			String url = "";
			
			// This binder serves two view types. Only the received-picture type carries image
			// content; the other reads a ServicePushImageEntity from the "showData" extra and uses
			// its icon for both cover and full URL.
			if (getItemViewType(position) == VIEW_TYPE_RECEIVED_PICTURE) {
				QfImageMessageContent ic = (QfImageMessageContent) message.getContentObject();
				width = ic.getWidth();
				height = ic.getHeight();
				cover = ic.getCover();
				url = ic.getUrl();
				// An empty cover falls back to the full image URL.
				if (StringUtils.isEmpty(cover)) {
					cover = url;
				}
				
			} else {
				ServicePushImageEntity serviceModelEntity = JSON.parseObject(message.getStringExt("showData"), ServicePushImageEntity.class);
				width = serviceModelEntity.getWidth();
				height = serviceModelEntity.getHeight();
				cover = serviceModelEntity.getIcon();
				url = serviceModelEntity.getIcon();
			}
			
			FloatPoint size = new FloatPoint();
			size.width = width;
			size.height = height;
			
			FloatPoint bounds = fitBounds(size);
			// The fitted float size is truncated to whole pixels for the layout params.
			RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams((int) bounds.width, (int) bounds.height);
			holder.picture.setLayoutParams(imageParam);
			
			
			// Appending "" turns a null cover into the string "null", so Uri.parse does not throw.
			Uri data = Uri.parse(cover + "");
			final ImageOptions.ImageOptionsBuilder options = ImageOptions.Companion.builder();
			options.cornerRadius(3);
			options.placeholderDrawable = placeholderDrawable;
			options.placeholderRes = 0;
			options.errorRes = R.color.color_c3c3c3;
			options.listener = null;
			ImageOptions imageOptions = options.build();
			ImageHelper.INSTANCE.loadUri(holder.picture, data, imageOptions);
			
			
			String finalUrl = url;
			holder.picture.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ChatActivityAdapter.showMessageMenu(ChatActivityAdapter.this, finalUrl, message);
				}
			});
			
			holder.picture.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					LogUtils.e("setOnLongClickListener", "iv_receive_Picture");
					// URLs containing "bigface" get the content menu. Everything else gets the
					// save, quote and copy popup.
					if (finalUrl.contains("bigface")) {
						ChatActivityAdapter.showContentMenu(ChatActivityAdapter.this, holder.picture, finalUrl, message);
					} else {
						ChatLongClickPopupWindow popupWindow = ChatLongClickPopupWindow.create(getAppContext());
						popupWindow.setType(1);
						
						popupWindow.addItem(new SaveFileMenuItem(finalUrl));
						popupWindow.addItem(new QuoteItem(message));
						popupWindow.addItem(new CopyItem2(message));
						popupWindow.showAt(holder.picture);
					}
					
					// Returning true consumes the long press, so the click listener does not also
					// fire.
					return true;
				}
			});
			
			
		} catch (Exception e) {
		
		}
	}
	
	public void postUpdate(int position) {
		// Unlike scheduleRefresh this always enqueues what=0, even when one is pending. It is
		// queued before the what=2 message carrying the position, so the general refresh is
		// handled first.
		handler.sendMessage(handler.obtainMessage(0));
		Message msg = handler.obtainMessage(2);
		msg.arg1 = position;
		handler.sendMessage(msg);
	}
	
	public final void bindSentPicture(RecyclerView.ViewHolder vh, int position,  QfMessage message) {
		try {
			SentPictureViewHolder holder = (SentPictureViewHolder) vh;
			bindTimestamp(holder.timestamp, position);
			bindUserAvatar(holder.avatar);
			updateReadStatus(holder.readStatus, holder.userNum, message);
			QfImageMessageContent ic = (QfImageMessageContent) message.getContentObject();
			final String filePath = ic.getLocal_path();
			
			if (filePath != null && new File(filePath).exists()) {
				//显示本地图片
				LogUtils.e("图片", "文件存在");
				BitmapFactory.Options options1 = new BitmapFactory.Options();
				// With inJustDecodeBounds set, only the dimensions are read and no bitmap is
				// allocated.
				options1.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(filePath, options1);
				FloatPoint size = new FloatPoint();
				size.width = options1.outWidth;
				size.height = options1.outHeight;
				LogUtils.e("bitmap", "bitmapWidth==>" + size.width);
				LogUtils.e("bitmap", "bitmapHeight==>" + size.height);
				// A file that cannot be decoded reports non-positive sizes. Scaling is skipped and
				// the view gets a fixed 200 by 200 box.
				if (options1.outWidth > 0 && options1.outHeight > 0) {
					size = fitBounds(size);
				} else {
					size.width = 200;
					size.height = 200;
				}
				
				holder.pictureContainer.setGravity(Gravity.RIGHT);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) size.width, (int) size.height);
				holder.picture.setLayoutParams(params);
				Uri fileUri = UriUtils.fromFilePath(appContext, filePath);
				final ImageOptions.ImageOptionsBuilder options = ImageOptions.Companion.builder();
				options.errorRes = R.color.color_c3c3c3;
				options.listener = null;
				options.cornerRadius(3);
				options.placeholderDrawable = placeholderDrawable;
				options.placeholderRes = 0;
				ImageOptions imageOptions = options.build();
				ImageHelper.INSTANCE.loadUri(holder.picture, fileUri, imageOptions);
				holder.picture.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ChatActivityAdapter.showMessageMenu(ChatActivityAdapter.this, filePath, message);
					}
				});
				
				updateReadStatus(holder.readStatus, holder.userNum, message);
			} else {
				//显示网络图片
				String url = ic.getUrl();
				String cover = ic.getCover();
				if (StringUtils.isEmpty(cover)) {
					cover = url;
				}
				FloatPoint size = new FloatPoint();
				size.width = ic.getWidth();
				size.height = ic.getHeight();
				fitBounds(size);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) size.width, (int) size.height);
				holder.picture.setLayoutParams(params);
				// The network branch loads with Glide directly. CenterCrop runs before
				// RoundedCorners, so the 3 dp corners are cut on the cropped bitmap.
				Glide.with(holder.picture).load(Uri.parse(cover)).placeholder(placeholderDrawable) //站位图
						.error(R.color.color_c3c3c3).listener(new RequestListener<Drawable>() {
					
					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						// Returning false lets Glide go on to show the error color.
						return false;
					}
					
					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						
						// Read and time views are rebound once the image has arrived. Returning
						// false still lets Glide place the drawable into the view.
						ChatActivityAdapter.bindTimeViews(ChatActivityAdapter.this, holder.readStatus, holder.userNum, message);
						return false;
					}
				}).transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(appContext, 3f))))
						.into(holder.picture);
				holder.picture.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ChatActivityAdapter.showMessageMenu(ChatActivityAdapter.this, url, message);
					}
				});
			}
			
			holder.picture.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					ChatLongClickPopupWindow popupWindow = ChatLongClickPopupWindow.create(getAppContext());
					popupWindow.addItem(new CopyItem2(message));
					popupWindow.addItem(new QuoteItem(message));
					popupWindow.addItem(new RecallItem(message));
					popupWindow.setType(2);
					popupWindow.showAt(holder.picture);
					
					return true;
				}
			});
			
			updateSendStatus(position, holder.progressBar, holder.sendFail);
			
			// Status 1 is the in-progress state set by sendMessage. The percentage is reset to 0%
			// because a reused holder may still show an earlier upload's progress.
			if (message.getSend_status() == 1) {
				holder.percentage.setVisibility(View.VISIBLE);
				holder.percentage.setText("0%");
				message.setMessageSendStatusListener(new QfMessage.MessageSendStatusListener() {
					@Override
					public void onError(int status, String message) {
						// Sender callbacks touch views, so each one is posted to the activity's
						// main thread whatever thread it arrives on.
						ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								holder.progressBar.setVisibility(View.GONE);
								holder.percentage.setVisibility(View.GONE);
								holder.sendFail.setVisibility(View.VISIBLE);
							}
						});
					}
					
					@Override
					public void onProgress(final int progress) {
						ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								
								TextAppendUtil.appendAndSet(new StringBuilder(), progress, "%", holder.percentage);
							}
						});
					}
					
					@Override
					public void onSuccess() {
						ChatActivityAdapter.getActivity(ChatActivityAdapter.this).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								holder.progressBar.setVisibility(View.GONE);
								holder.percentage.setVisibility(View.GONE);
							}
						});
					}
				});
			} else {
				// A holder reused from an in-flight upload would otherwise keep its percentage
				// text visible.
				holder.percentage.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		
		}
	}
	
	public void restartDelayedTasks() {
		// Pending 0 and 1 messages are dropped and rescheduled 50 ms out. Calls within 50 ms of
		// each other keep pushing both back, so they run once after the last call.
		handler.removeMessages(0);
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(0, 50L);
		handler.sendEmptyMessageDelayed(1, 50L);
	}
	
	public final void bindKeyWordReply(RecyclerView.ViewHolder vh, int position, QfMessage message) {
		ItemKeyWordReply_ViewHolder holder = (ItemKeyWordReply_ViewHolder) vh;
		List<KeyWordReplyEntity> models = JSON.parseArray(message.getStringExt("showData"), KeyWordReplyEntity.class);
		bindTimestamp(holder.timestamp, position);
		bindAvatar(message, holder.avatar);
		bindNickname(message, holder.nickname);
		// The guard covers both absent and empty "showData". A parse exception is not caught here,
		// since this binder has no try block.
		if (models != null && models.size() > 0) {
			holder.replyView.setData(models);
			holder.replyView.setOnTextClickListener(text -> dispatchText(text));
		}
	}
	
	//脉聊模式下，移除提示
	public void removeMeetTips() {
		// The probe message carries only the meet_tips extra. Whether contains and remove match a
		// stored tip depends entirely on how QfMessage equality treats that extra.
		if (meetMode) {
			QfMessage metmsg = new QfMessage();
			metmsg.putExt("meet_tips", "tips");
			if (tipMessages != null && tipMessages.contains(metmsg)) {
				tipMessages.remove(metmsg);
			}
		}
		
	}
	
	public final void bindClassify(RecyclerView.ViewHolder vh, int position, QfMessage message) {
		ItemSentButton_ViewHolder holder = (ItemSentButton_ViewHolder) vh;
		bindTimestamp(holder.timestamp, position);
		try {
			JSONObject jsonObject = null;
			// Without classify_temp only the timestamp is bound and the button keeps whatever
			// listener it had.
			if (message.containsKey("classify_temp")) {
				jsonObject = message.getJsonObjectExt("classify_temp");
			}
			if (jsonObject != null) {
				String classify_info_content = "";
				String classify_info_image = "";
				if (jsonObject.has("classify_info_content")) {
					classify_info_content = jsonObject.getString("classify_info_content");
				}
				
				if (jsonObject.has("classify_info_image")) {
					classify_info_image = jsonObject.getString("classify_info_image");
				}
				
				if (jsonObject.has("classify_info_direct")) {
					jsonObject.getString("classify_info_direct");
				}
				
				holder.contentText.setText("" + classify_info_content);
				
				final ImageOptions.ImageOptionsBuilder options = ImageOptions.Companion.builderWithPlaceholder(R.mipmap.bg_classify_noimage);
				options.errorRes = R.mipmap.bg_classify_noimage;
				options.listener = null;
				options.centerCrop = true;
				ImageOptions imageOptions = options.build();
				ImageHelper.INSTANCE.loadUrl(holder.classifyImage, classify_info_image, imageOptions);
				
				holder.postButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Rapid repeat taps are dropped so a single press posts one
						// SendClassifyEvent.
						if (!ClickUtils.isFastClick()) {
							MyApplication.getBus().post(new SendClassifyEvent());
						}
					}
				});
			}
		} catch (Exception e) {
		
		}
		
	}
	
	public final void sendMessage(QfMessage message, int position) {
		// The message is marked as sending before it is dispatched, so a rebind triggered by
		// postUpdate shows the progress state. Types outside 1 to 5 are not sent but still get the
		// status and the update.
		message.setSend_status(1);
		
		
		switch (message.getType()) {
			case 1:
				MessageSender.INSTANCE.sendTextMessage(conversation.getType(), message, sendStatusListener);
				break;
			case 2:
				MessageSender.INSTANCE.sendImageMessage(conversation.getType(), message, sendStatusListener);
				break;
			case 3:
				MessageSender.INSTANCE.sendPairMessage(conversation.getType(), message, sendStatusListener);
				break;
			case 4:
				MessageSender.INSTANCE.sendInteractMessage(conversation.getType(), message, sendStatusListener);
				break;
			case 5:
				MessageSender.INSTANCE.sendCardMessage(conversation.getType(), message, sendStatusListener);
				break;
		}
		postUpdate(position);
	}
	
	
	/**
	 * Plain width and height pair. Being an inner class, each instance keeps a reference to the
	 * adapter.
	 */
	public class FloatPoint {
		public float width;
		public float height;
	}
	
	public class SaveFileMenuItem implements ChatLongClickPopupWindow.Item {
		public final String filePath;
		
		public SaveFileMenuItem(String fileUrl) {
			this.filePath = fileUrl;
		}
		
		@NonNull
		@Override
		public String getText() {
			return "保存";
		}
		
		@NonNull
		@Override
		public View.OnClickListener getClickListener() {
			return new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ChatActivityAdapter.openVideo(ChatActivityAdapter.this, filePath);
				}
			};
		}
	}
	
	public class QuoteItem implements ChatLongClickPopupWindow.Item {
		public final QfMessage message;
		
		public QuoteItem(QfMessage message) {
			this.message = message;
		}
		
		@NonNull
		@Override
		public String getText() {
			return "引用";
		}
		
		@NonNull
		@Override
		public View.OnClickListener getClickListener() {
			return new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					refreshSelectTextHelpers();
					if (messageListener != null) {
						messageListener.onQuote(message);
					}
				}
			};
		}
	}
	
	public class RecallItem implements ChatLongClickPopupWindow.Item {
		public final QfMessage message ;
		
		public RecallItem(QfMessage message) {
			this.message = message;
		}
		
		@NonNull
		@Override
		public String getText() {
			return "撤回";
		}
		
		@NonNull
		@Override
		public View.OnClickListener getClickListener() {
			return new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ChatActivityAdapter.getConversation(ChatActivityAdapter.this)!=null){
						// Conversation type 1 is treated as private; every other type is recalled
						// as a group message.
						if (conversation.getType()==1){
							ImCore.Companion.recallPrivateMessage(message);
						}else {
							ImCore.Companion.recallGroupMessage(message);
						}
					}
				}
			};
		}
	}
}
