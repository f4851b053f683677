package event;

import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;

/**
 * Bus event with a special topic's module data.
 */
public class SpecialTopicDataEvent {

    public ModuleDataEntity.DataEntity data;

    public SpecialTopicDataEvent(ModuleDataEntity.DataEntity data) {
        this.data = data;
    }

    public ModuleDataEntity.DataEntity getData() {
        return data;
    }
}
