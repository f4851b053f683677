package publish;

import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;

/**
 * The post detail after publishing, shown again.
 */
public class PostRefreshEvent {
    public ModuleDataEntity.DataEntity data;

    public PostRefreshEvent() {
    }

    public PostRefreshEvent(ModuleDataEntity.DataEntity data) {
        this.data = data;
    }

    public ModuleDataEntity.DataEntity getData() {
        return data;
    }

    public void setData(ModuleDataEntity.DataEntity data) {
        this.data = data;
    }
}
