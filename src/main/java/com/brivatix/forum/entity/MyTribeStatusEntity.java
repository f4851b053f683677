/*
 * Holds a tribe id with an optional alert, whose message comes with a list of buttons that each
 * carry a text and a direct string. All three levels implement Serializable with no declared
 * serialVersionUID. The default id therefore follows the class shape, and changing fields stops
 * older serialized instances from reading back.
 */
package com.brivatix.forum.entity;

import java.io.Serializable;
import java.util.List;

public class MyTribeStatusEntity implements Serializable {
    public int tribe_id;
    /**
     * Null until set; the nested alert types are static, so they can be built without a
     * MyTribeStatusEntity instance.
     */
    public AlertObjEntity alert_obj;

    public int getTribe_id() {
        return tribe_id;
    }

    public void setTribe_id(int tribe_id) {
        this.tribe_id = tribe_id;
    }

    public AlertObjEntity getAlert_obj() {
        return alert_obj;
    }

    public void setAlert_obj(AlertObjEntity alert_obj) {
        this.alert_obj = alert_obj;
    }

    public static class AlertObjEntity implements Serializable {
        /**
         * Null until set and returned without copying, so edits to the list obtained from
         * getButtons change this alert.
         */
        public List<AlertObjEntity.ButtonsEntity> buttons;
        public String message;

        public List<AlertObjEntity.ButtonsEntity> getButtons() {
            return buttons;
        }

        public void setButtons(List<AlertObjEntity.ButtonsEntity> buttons) {
            this.buttons = buttons;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public static class ButtonsEntity implements Serializable {
            public String text;
            public String direct;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getDirect() {
                return direct;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }
        }
    }
}
