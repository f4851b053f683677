package com.cyrofen.base.business.photo;

import com.cyrofen.base.entity.photo.FileEntity;

import java.util.List;

/**
 * Result of the picture selector: the files the user picked or shot.
 */
public interface OnResultCallbackListener {
    void onResult(List<FileEntity> result);
}
