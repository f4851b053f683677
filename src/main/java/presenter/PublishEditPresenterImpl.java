package presenter;

import android.app.Activity;

import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.photo.FileEntity;

import contract.PublishEditContract;

/**
 * The photo edit step of the camera flow: shows the taken photo; "next" hands it to the picture
 * selector as the chosen picture, which then finishes the flow with it.
 */
public class PublishEditPresenterImpl implements PublishEditContract.PublishEditPresenter {

    private final String path;

    public PublishEditPresenterImpl(Activity activity, PublishEditContract.PublishEditView view, String path) {
        this.path = path;
        view.setPresenter(this);
        view.showPhoto(path);
    }

    /** Nothing was handed on yet, so leaving needs no undo. */
    @Override
    public void onCancel() {
    }

    @Override
    public void onNextStep(Activity activity) {
        if (path == null) {
            return;
        }
        FileEntity entity = new FileEntity();
        entity.setPath(path);
        entity.setType(0);
        PictureSelector selector = PictureSelector.PictureSelectorHolder.getInstance();
        selector.entities.clear();
        selector.entities.add(entity);
        selector.prepareEntities();
    }
}
