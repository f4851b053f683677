// Stand-in for the runtime-permission library the app uses (not served): the answer to a permission request.
package permission;

import java.util.List;

public interface PermissionListener {
    /** @param all true when every requested permission is granted */
    void onGranted(List<String> permissions, boolean all);

    /** @param never true when the user chose not to be asked again, so only the settings screen can grant it */
    void onDenied(List<String> permissions, boolean never);
}
