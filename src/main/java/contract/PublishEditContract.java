package contract;

import android.app.Activity;

/**
 * The photo edit step before publishing: the screen (view) and what handles its buttons
 * (presenter).
 */
public interface PublishEditContract {

    interface PublishEditView {
        void setPresenter(PublishEditPresenter presenter);

        void showPhoto(String path);

        void onDestroyView();
    }

    interface PublishEditPresenter {
        /** The user left the edit step. */
        void onCancel();

        /** The user goes on to the next step. */
        void onNextStep(Activity activity);
    }
}
