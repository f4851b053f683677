package com.brivatix.forum.activity.Chat.adapter;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;
import com.quadalio.qfim.http.download.DownloadListener;

import java.io.File;

import app.download.VoiceDownloader;
import dao.MessageDao;

/**
 * Plays one voice message of the chat list when its bubble is tapped; a second tap stops it. Only one
 * voice plays at a time (the adapter's currentPlayer). A received voice is marked listened and its
 * unread dot hidden; when playNextUnread is set, the next unread received voice plays after it.
 */
public class VoiceMessagePlayer implements View.OnClickListener {
    public final QfMessage message;
    public final ImageView voiceImage;
    public final ImageView unreadImage;
    public final ChatActivityAdapter adapter;
    public final boolean playNextUnread;
    private boolean playing;
    private MediaPlayer mediaPlayer;

    public VoiceMessagePlayer(QfMessage message, ImageView voiceImage, ImageView unreadImage,
                              ChatActivityAdapter adapter, boolean playNextUnread) {
        this.message = message;
        this.voiceImage = voiceImage;
        this.unreadImage = unreadImage;
        this.adapter = adapter;
        this.playNextUnread = playNextUnread;
    }

    @Override
    public void onClick(View v) {
        VoiceMessagePlayer current = adapter.currentPlayer;
        if (current == this && playing) {
            stopPlay();
            return;
        }
        if (current != null && current.isPlaying()) {
            current.stopPlay();
        }
        start();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void start() {
        playing = true;
        adapter.currentPlayer = this;
        voiceImage.setActivated(true);
        QfVoiceMessageContent content = (QfVoiceMessageContent) message.getContentObject();
        if (message.getDirect() == 0) {
            if (!content.getListened()) {
                content.setListened(true);
                message.setContentObject(content);
                MessageDao.Companion.updateMessage(message);
            }
            if (unreadImage != null) {
                unreadImage.setVisibility(View.GONE);
            }
            if (adapter.unreadVoiceMessages != null) {
                adapter.unreadVoiceMessages.remove(message);
            }
        }
        String path = content.getLocal_path();
        if (path != null && new File(path).exists()) {
            play(path);
            return;
        }
        VoiceDownloader.INSTANCE.downloadVoice(message, new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(@NonNull String path) {
                if (playing) {
                    play(path);
                }
            }

            @Override
            public void onFailure(@NonNull String reason) {
                stopPlay();
            }
        });
    }

    private void play(String path) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlay();
                    if (playNextUnread) {
                        playNext();
                    }
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            stopPlay();
        }
    }

    private void playNext() {
        if (adapter.unreadVoiceMessages == null || adapter.unreadVoiceMessages.isEmpty()) {
            return;
        }
        QfMessage next = adapter.unreadVoiceMessages.get(0);
        VoiceMessagePlayer player = adapter.downloadTasks.get(next.getId());
        if (player != null) {
            player.start();
        }
    }

    public void stopPlay() {
        playing = false;
        voiceImage.setActivated(false);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (adapter.currentPlayer == this) {
            adapter.currentPlayer = null;
        }
    }
}
