package event;

import com.brivatix.forum.entity.my.BasicInfoEntity;
import com.cyrofen.base.entity.my.AudioInfoEntity;
import com.cyrofen.base.entity.my.PhotoInfoEntity;

import java.util.List;

/**
 * General result event of the profile and picker screens. {@code type} (or {@code requestCode} for
 * list pickers) tells receivers what it carries, for example 1..9 and 17 a chosen item's text and
 * 1-based index, 10 the declaration, 11 a deleted photo, 12 an uploaded photo, 13 the new photo
 * order, 15 an audio, 23 basic info and 24 the chosen avatar photo. Posters fill the field named
 * for what they carry; the getters read whichever one the poster set.
 */
public class BusEvent {

    public int type;
    public int requestCode;
    public String tag;
    public String text;
    public String content;
    public int code;
    public int position;
    public Object data;
    public String key;
    public String url;
    public String path;
    public AudioInfoEntity audio;
    public AudioInfoEntity audioInfoEntity;
    public PhotoInfoEntity photo;
    public PhotoInfoEntity photoInfoEntity;
    public List<PhotoInfoEntity> photos;
    public BasicInfoEntity basicInfo;

    public BusEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public BusEvent(int unused) {
    }

    public int getType() {
        return type != 0 ? type : requestCode;
    }

    public String getTag() {
        return tag;
    }

    public String getText() {
        if (text != null) {
            return text;
        }
        if (content != null) {
            return content;
        }
        if (key != null) {
            return key;
        }
        return data instanceof String ? (String) data : null;
    }

    public int getCode() {
        return code != 0 ? code : position;
    }

    public String getPath() {
        return path != null ? path : url;
    }

    public AudioInfoEntity getAudio() {
        if (audio != null) {
            return audio;
        }
        if (audioInfoEntity != null) {
            return audioInfoEntity;
        }
        return data instanceof AudioInfoEntity ? (AudioInfoEntity) data : null;
    }

    public PhotoInfoEntity getPhoto() {
        return photo != null ? photo : photoInfoEntity;
    }

    public List<PhotoInfoEntity> getPhotos() {
        return photos;
    }

    public BasicInfoEntity getBasicInfo() {
        if (basicInfo != null) {
            return basicInfo;
        }
        return data instanceof BasicInfoEntity ? (BasicInfoEntity) data : null;
    }
}
