/*
 * Holds one picked track as a row. It keeps a title and a singer, a duration as text, and three
 * ways to reach the audio: a file name, a local path and a url. The class has accessors only.
 * Which of path and url is filled is up to the caller, and nothing here checks that the file
 * exists.
 */
package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * A music track picked for a post (the recently used list).
 * Stored by greenDAO (com.greendao.SongEntityDao, table "SONG_ENTITY").
 */
public class SongEntity implements Serializable {

    /**
     * A Long so that it can be null before the row has a key.
     */
    private Long id;
    private String title;
    private String singer;
    /**
     * Text rather than a number, so callers show it or parse it as they need.
     */
    private String duration;
    private String fileName;
    private String filePath;
    private String fileUrl;

    public SongEntity() {
    }

    /**
     * Takes all seven fields in declaration order. Six of them are Strings, so the compiler cannot
     * catch arguments passed in the wrong order.
     */
    public SongEntity(Long id, String title, String singer, String duration, String fileName, String filePath, String fileUrl) {
        this.id = id;
        this.title = title;
        this.singer = singer;
        this.duration = duration;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileUrl = fileUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

}
