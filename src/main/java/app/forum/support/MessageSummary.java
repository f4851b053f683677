/*
 * Produces a one-line preview for an IM message: types 2 to 5 become bracketed labels, and any
 * other type returns the message's own content text.
 */
package app.forum.support;

import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfImageMessageContent;

public class MessageSummary {

    public static String describe(QfMessage message) {
        switch (message.getType()) {
            case 3:
                return "[语音]";

            // Assumes the content object is image content with a non-null URL; a URL containing
            // "bigface" gets the sticker label instead of the image label.
            case 2:
                QfImageMessageContent content = (QfImageMessageContent) message.getContentObject();
                String url = content.getUrl();
                if (url.contains("bigface")) {
                    return "[表情]";
                }
                return "[图片]";
            case 4:
                return "[视频]";
            case 5:
                return "[位置]";
            default:
                return message.getContent();
        }
    }
}
